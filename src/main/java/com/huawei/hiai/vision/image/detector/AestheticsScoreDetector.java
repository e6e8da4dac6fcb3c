package com.huawei.hiai.vision.image.detector;

import android.content.Context;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.common.VisionStatus;
import com.huawei.hiai.vision.visionkit.image.detector.AestheticsScore;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import text.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class AestheticsScoreDetector extends VisionBase {
    private static final boolean DEBUG = true;

    private static final String TAG = "AestheticsScoreDetector";

    public AestheticsScoreDetector(Context context) {
        super(context);
    }

    @Override
    public int getEngineType() {
        return 131074;
    }

    /**
     * Reads the "aestheticsScore" member as a JSON string and maps it to AestheticsScore with
     * Gson. A null input, a missing key or a failed read gives null. Only JSONException is caught,
     * so a Gson mapping error is not handled here.
     */
    public AestheticsScore convertResult(JSONObject jsResult) {
        if (jsResult == null) {
            return null;
        }
        if (!jsResult.has("aestheticsScore")) {
            return null;
        }
        Gson gson = new Gson();
        String jsonData = null;
        try {
            jsonData = jsResult.getString("aestheticsScore");
        } catch (JSONException e) {
            CommonUtils2.appendJsonErrorMessage(e, CommonUtils2.newBuilderString("get json string error: "));
            return null;
        }
        if (jsonData != null) {
            return gson.fromJson(jsonData, AestheticsScore.class);
        }
        return null;
    }

    /**
     * The thread and frame are checked before prepare(), so a bad frame is reported without
     * starting the engine. Every failure returns a result-code object from assemblerResultCode,
     * never null.
     */
    public JSONObject detect(Frame frame, IVisionCallback iVisionCallback) {
        checkThread();
        int frameCheckStatus = checkFrame(frame);
        // 210 means the frame passed the check
        if (frameCheckStatus != 210) {
            return assemblerResultCode(frameCheckStatus);
        }
        VisionStatus visionStatus = prepare();
        // Only a disconnected engine gets 521; any other non-OK status is reported as -1.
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
            feature.addDetectType(131074);
            AnnotateResult annotateResult = service.visionDetectImage(frame.getBitmap(), feature, iVisionCallback);
            // A missing result, a remote failure and unparsable JSON all give 101, so callers
            // can't tell them apart.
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
