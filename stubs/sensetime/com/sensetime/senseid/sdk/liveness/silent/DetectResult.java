// Stand-in for the SenseID SDK of SenseTime (com.sensetime.senseid.sdk.liveness.silent): what a detection produced: the packed result (protobuf), the best face images and their
// rectangles, whether the local check passed, and the JSON sent with them to the cloud check.
package com.sensetime.senseid.sdk.liveness.silent;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;

import com.sensetime.senseid.sdk.liveness.silent.common.type.AbstractContentType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class DetectResult extends AbstractContentType {
    byte[] protobuf;
    List<byte[]> images = new ArrayList<byte[]>();
    List<Rect> faceRects = new ArrayList<Rect>();
    boolean passed;

    JSONObject generateContentJson(Context context, long elapsedTime, int hackInfo, String sdkVersion) {
        JSONObject o = new JSONObject();
        try {
            o.put("sdk_version", sdkVersion);
            o.put("elapsed_time", elapsedTime);
            o.put("hack_info", hackInfo);
            o.put("image_count", images.size());
            o.put("os", "Android");
            o.put("os_version", Build.VERSION.RELEASE);
            o.put("package", context == null ? "" : context.getPackageName());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    JSONObject generateAntihackJson(String livenessId, boolean returnImage, String sdkVersion) {
        JSONObject o = new JSONObject();
        try {
            o.put("liveness_id", livenessId);
            o.put("return_image", returnImage);
            o.put("sdk_version", sdkVersion);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }
}
