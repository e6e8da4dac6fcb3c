package com.mivaro.mobile.epa.model.moreinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.response.BaseResponse2;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Maps each image domain to its image view config and mirrors that map into the
 * webp_get_image_view_config preferences file.
 */
public class ImageViewConfigBean extends BaseResponse2 {
    private HashMap<String, String> domainConfigs;

    public ImageViewConfigBean(JSONObject response) {
        super(response);
    }

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        if (domainConfigs == null) {
            domainConfigs = new HashMap<String, String>();
        } else {
            domainConfigs.clear();
        }
        if (json == null) {
            return;
        }
        Context context = EPApp.instance;
        if (null != context) {
            //清空已缓存的图片配置
            SharedPreferences preferences = context.getSharedPreferences("webp_get_image_view_config", Context.MODE_PRIVATE);
            if (preferences != null) {
                // commit writes synchronously, so the old entries are removed before the new ones
                // are stored below.
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.commit();
            }
        }

        if (json.has("imageViewConfigList")) {
            JSONArray arr = CommonUtils2.getJsonArray(json, "imageViewConfigList");
            if (arr != null) {
                int len = arr.length();
                // Walks the array from the last element down. If a domain appears twice, the
                // earlier element is handled last and its config wins.
                while (--len >= 0) {
                    JSONObject temp = arr.getJSONObject(len);
                    if (temp == null) {
                        continue;
                    }
                    String domain = CommonUtils2.getJsonStringQuietly(temp, "domain");
                    String config = CommonUtils2.getJsonStringQuietly(temp, "imageViewConfig");
                    // Entries without a domain are neither mapped nor stored.
                    if (TextUtils.isEmpty(domain)) {
                        continue;
                    }
                    domainConfigs.put(domain, config);

                    context = EPApp.instance;
                    if (context != null) {
                        if (!TextUtils.isEmpty(domain)) {
                            SharedPreferences sp = context.getSharedPreferences("webp_get_image_view_config", Context.MODE_PRIVATE);
                            if (sp == null) {
                                continue;
                            }
                            text.CommonUtils2.putString(sp, domain, config);
                        }
                    }
                }
            }
        }
    }
}
