// Stand-in for the SenseID SDK of SenseTime (com.sensetime.senseid.sdk.ocr): the properties of the device and the order that go with an uploaded image, as JSON.
package com.sensetime.senseid.sdk.ocr.common.property;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class Properties {
    private static final Properties INSTANCE = new Properties();

    private Properties() {
    }

    public static Properties getInstance() {
        return INSTANCE;
    }

    /** The JSON text of the device's and the caller's properties; the extra ones are added as given. */
    public String build(Context context, String authNo, String orderNo, String userId, JSONObject extra, boolean preCheck) {
        JSONObject o = new JSONObject();
        try {
            o.put("auth_no", authNo);
            o.put("order_no", orderNo);
            o.put("user_id", userId);
            o.put("pre_check", preCheck);
            o.put("package", context == null ? "" : context.getPackageName());
            o.put("os", "Android");
            o.put("os_version", Build.VERSION.RELEASE);
            o.put("model", Build.MODEL);
            o.put("brand", Build.BRAND);
            if (extra != null) {
                for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                    String k = keys.next();
                    o.put(k, extra.get(k));
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o.toString();
    }
}
