package com.mivaro.webview.bean;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the page's options for reading phone contacts. The values come through
 * GetJsonAttributeUtil, not optString.
 */
public class ContactBean {
	
    /**
     * 姓名处理方式
     */
    private String nameHandleType;
    /**
     * 号码处理方式
     */
    private String numberHandleType;
    /**
     * 号码编码方式
     */
    private String numberEncodeType;
    /**
     * 联系人列表处理方式
     */
    private String contactListHandleType;
    /**
     * 读取超时时间
     */
    private int timeOut;
    
    private String cbFunc;
    
    /**
     * A null object leaves the strings null and timeOut 0.
     */
    private void parse(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        nameHandleType = GetJsonAttributeUtil.getString(json, "nameHandleType");
        numberHandleType = GetJsonAttributeUtil.getString(json, "numberHandleType");
        numberEncodeType = GetJsonAttributeUtil.getString(json, "numberEncodeType");
        timeOut = GetJsonAttributeUtil.getInt(json, "timeOut");
        contactListHandleType = GetJsonAttributeUtil.getString(json, "contactListHandleType");
        cbFunc = GetJsonAttributeUtil.getString(json, "cbFunc");
    }

    public String getContactListHandleType() {
        return contactListHandleType;
    }

    public String getNameHandleType() {
        return nameHandleType;
    }

    public String getNumberEncodeType() {
        return numberEncodeType;
    }

    public String getNumberHandleType() {
        return numberHandleType;
    }

    public int getTimeOut() {
        return timeOut;
    }

    /**
     * Parse errors are logged rather than thrown, so fields read before the failure keep their
     * values.
     */
    public ContactBean(JSONObject object) {
        try {
            parse(object);
        } catch (JSONException e) {
            LogUtils.e(e);
        }
    }

	public String getCbFunc() {
		return cbFunc;
	}

}
