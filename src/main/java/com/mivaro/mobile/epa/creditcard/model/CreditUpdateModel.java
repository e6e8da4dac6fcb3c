package com.mivaro.mobile.epa.creditcard.model;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新Model
 */
public class CreditUpdateModel extends BaseModel {


    /**
     * 是否需要更新
     */
    private boolean isNeedUpdate;

    /**
     * 服务器最新版本号
     */
    private String version;

    /**
     * Version text read from "responseData.versionDesc".
     */
    private String versionDesc;

    private String content;

    public String getContent() {
        return content;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public boolean isNeedUpdate() {
        return isNeedUpdate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNeedUpdate(boolean isNeedUpdate) {
        this.isNeedUpdate = isNeedUpdate;
    }

    @Override
    protected void setProperties(JSONObject jsonObject) throws JSONException {
        super.setProperties(jsonObject);
        JSONObject responseJson = EpaCommonUtils.getJsonObject(jsonObject, "responseData");
        // True only when "status" is exactly the string "1". Any other value or a missing key
        // means no update.
        this.isNeedUpdate = "1".equals(EpaCommonUtils.getJsonString(responseJson, "status"));
        this.versionDesc = EpaCommonUtils.getJsonString(responseJson, "versionDesc");
        this.version = EpaCommonUtils.getJsonString(responseJson, "version");
        this.content = EpaCommonUtils.getJsonString(responseJson, "content");
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public CreditUpdateModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public CreditUpdateModel() {

    }
}
