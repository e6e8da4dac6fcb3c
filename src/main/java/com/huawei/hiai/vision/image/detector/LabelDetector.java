package com.huawei.hiai.vision.image.detector;

import android.content.Context;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.common.VisionStatus;
import com.huawei.hiai.vision.visionkit.image.detector.Label;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import text.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class LabelDetector extends VisionBase {
    private static final boolean DEBUG = true;

    private static final String TAG = "LabelDetector";

    public LabelDetector(Context context) {
        super(context);
    }

    @Override
    public int getEngineType() {
        return 131073;
    }

    /**
     * Reads the "label" member as a JSON string and maps it to Label with Gson. Null input, a
     * missing key or a failed read returns null. A Gson mapping error is not caught here.
     */
    public Label convertResult(JSONObject jsResult) {
        if (jsResult == null) {
            return null;
        }
        if (!jsResult.has("label")) {
            return null;
        }
        Gson gson = new Gson();
        String jsonData = null;
        try {
            jsonData = jsResult.getString("label");
        } catch (JSONException e) {
            CommonUtils2.appendJsonErrorMessage(e, CommonUtils2.newBuilderString("get json string error: "));
            return null;
        }
        if (jsonData != null) {
            return gson.fromJson(jsonData, Label.class);
        }
        return null;
    }

    /**
     * Checks run in order: calling thread, then the frame, then prepare(). This means an invalid
     * frame never starts the engine. Failures come back as result-code objects rather than
     * exceptions.
     */
    public JSONObject detect(Frame frame, IVisionCallback iVisionCallback) {
        checkThread();
        int frameCheckStatus = checkFrame(frame);
        // 210 means the frame passed the check
        if (frameCheckStatus != 210) {
            return assemblerResultCode(frameCheckStatus);
        }
        VisionStatus visionStatus = prepare();
        // 521 is used only for a disconnected engine; every other non-OK status becomes -1.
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
            // This is the same value getEngineType returns.
            feature.addDetectType(131073);
            AnnotateResult annotateResult = service.visionDetectImage(frame.getBitmap(), feature, iVisionCallback);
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
