package com.huawei.hiai.vision.image.detector;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.common.VisionStatus;
import com.huawei.hiai.vision.visionkit.image.detector.Scene;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import text.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneDetector extends VisionBase {
    private static final boolean DEBUG = true;

    private static final String TAG = "SceneDetector";

    public SceneDetector(Context context) {
        super(context);
    }

    @Override
    public int getEngineType() {
        return 131081;
    }

    /**
     * Maps the "scene" member to Scene with Gson. Null input or a missing key returns null, and so
     * does a failed string read.
     */
    public Scene convertResult(JSONObject jsResult) {
        if (jsResult == null) {
            return null;
        }
        if (!jsResult.has("scene")) {
            return null;
        }
        Gson gson = new Gson();
        try {
            // The string is passed straight to Gson with no null check. Only JSONException is
            // caught, so Gson mapping errors propagate.
            return gson.fromJson(jsResult.getString("scene"), Scene.class);
        } catch (JSONException e) {
            CommonUtils2.appendJsonErrorMessage(e, CommonUtils2.newBuilderString("convertResult json error: "));
            return null;
        }
    }

    /**
     * Validates the thread and frame before prepare(), so a rejected frame returns its own check
     * code without starting the engine.
     */
    public JSONObject detect(Frame frame, IVisionCallback iVisionCallback) {
        checkThread();
        int frameCheckStatus = checkFrame(frame);
        // 210 means the frame passed the check
        if (frameCheckStatus != 210) {
            return assemblerResultCode(frameCheckStatus);
        }
        VisionStatus visionStatus = prepare();
        // Only a disconnected engine maps to 521; every other non-OK status maps to -1.
        if (VisionStatus.STATUS_OK != visionStatus) {
            int status = -1;
            if (VisionStatus.STATUS_ERROR_DISCONNECTED == visionStatus) {
                status = 521;
            }
            String message = "Can't start engine, try restart app, status " + status;
            return assemblerResultCode(status);
        }
        try {
            Feature feature = new Feature();
            feature.addDetectType(131081);
            Bitmap bitmap = frame.getBitmap();
            AnnotateResult annotateResult = service.visionDetectImage(bitmap, feature, iVisionCallback);
            // A null result and both caught exceptions all return 101.
            if (annotateResult == null || annotateResult.getResult() == null) {
                return assemblerResultCode(101);
            }
            return new JSONObject(annotateResult.getResult());
        } catch (RemoteException e) {
            CommonUtils2.newBuilderString("detect error: ").append(e.getMessage()).toString();
            return assemblerResultCode(101);
        } catch (JSONException e) {
            CommonUtils2.appendJsonErrorMessage(e, CommonUtils2.newBuilderString("convert json error: "));
            return assemblerResultCode(101);
        }
    }
}
