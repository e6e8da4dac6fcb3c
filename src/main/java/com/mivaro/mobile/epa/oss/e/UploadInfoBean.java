package com.mivaro.mobile.epa.oss.e;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:上传图片的返回值
 */
public class UploadInfoBean extends BasicBean {

    /**
     * No initializers on purpose: parseFields fills these from the super constructor, and an
     * initializer would run afterwards and overwrite them.
     */
    public String url;
    public String fileName;
    public String currentTime;
    public String outTime;
    public String token;

    public UploadInfoBean(JSONObject json) {
        super(json);
    }

    @Override
    public void parseFields(JSONObject json) throws JSONException {
        // A null json leaves every field null.
        if (json == null) {
            return;
        }
        if (json.has("currentTime")) {
            currentTime = json.getString("currentTime");
        }
        if (json.has("fileName")) {
            fileName = json.getString("fileName");
        }
        if (json.has("token")) {
            token = json.getString("token");
        }
        if (json.has("url")) {
            url = json.getString("url");
        }
        if (json.has("outTime")) {
            outTime = json.getString("outTime");
        }
        // Read last, so cycle wins over outTime when both keys are present.
        if (json.has("cycle")) {
            outTime = json.getString("cycle");
        }
    }
}
