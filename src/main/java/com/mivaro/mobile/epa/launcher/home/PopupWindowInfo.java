package com.mivaro.mobile.epa.launcher.home;

import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response for the floating popup. It reads responseMsg and the fields inside "floatBoxInfo".
 */
public class PopupWindowInfo extends ApiResponse implements Serializable {
    /**
     * This field shadows the parent's message, and getResponseMsg below returns this copy.
     */
    protected String responseMsg;
    private JSONObject floatBoxInfoJs;
    protected String id;
    protected String type;
    protected String popupWindowImgUrl;
    protected String iconImgUrl;
    protected String linkUrl;




    public PopupWindowInfo(JSONObject jsObj) {
        super(jsObj);
    }

    public JSONObject getFloatBoxInfoJs() {
        return floatBoxInfoJs;
    }

    public String getIconImgUrl() {
        return iconImgUrl;
    }

    public String getId() {
        return id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPopupWindowImgUrl() {
        return popupWindowImgUrl;
    }

    @Override
    public String getResponseMsg() {
        return responseMsg;
    }

    public String getType() {
        return type;
    }

    @Override
    protected void setProperties(JSONObject jsObj) throws JSONException {
        // Parent fields are parsed first. When "floatBoxInfo" is missing, id, type and the three
        // URLs stay null.
        super.setProperties(jsObj);
        responseMsg = CommonUtils2.getJsonStringQuietly(jsObj,"responseMsg");
        floatBoxInfoJs = CommonUtils2.getJsonObject(jsObj,"floatBoxInfo");
        if(floatBoxInfoJs != null){
            id = CommonUtils2.getJsonStringQuietly(floatBoxInfoJs,"id");
            type = CommonUtils2.getJsonStringQuietly(floatBoxInfoJs,"type");
            popupWindowImgUrl = CommonUtils2.getJsonStringQuietly(floatBoxInfoJs,"popupWindowImgUrl");
            iconImgUrl = CommonUtils2.getJsonStringQuietly(floatBoxInfoJs,"iconImgUrl");
            linkUrl = CommonUtils2.getJsonStringQuietly(floatBoxInfoJs,"linkUrl");
        }
    }
}
