package com.huawei.hiai.vision.image.docrefine;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.common.VisionStatus;
import com.huawei.hiai.vision.visionkit.image.ImageResult;
import com.huawei.hiai.vision.visionkit.image.detector.DocCoordinates;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import text.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class DocRefine extends VisionBase {
    private static final boolean DEBUG = true;

    private static final String TAG = "DocRefine";

    public DocRefine(Context context) {
        super(context);
    }

    @Override
    public int getEngineType() {
        return 131082;
    }

    /**
     * Maps the "doc" member to DocCoordinates with Gson. Null input, a missing key or a failed
     * read returns null. Gson mapping errors are not caught.
     */
    public DocCoordinates convertResult(JSONObject jsResult) {
        if (jsResult == null) {
            return null;
        }
        if (!jsResult.has("doc")) {
            return null;
        }
        Gson gson = new Gson();
        try {
            return gson.fromJson(jsResult.getString("doc"), DocCoordinates.class);
        } catch (JSONException e) {
            CommonUtils2.appendJsonErrorMessage(e, CommonUtils2.newBuilderString("convertResult json error: "));
            return null;
        }
    }

    /**
     * Detects document corners with detect type 131083. This value differs from the 131082 that
     * getEngineType returns. Errors come back as result-code JSON, never null.
     */
    public JSONObject docDetect(Frame frame, IVisionCallback iVisionCallback) {
        checkThread();
        int frameCheckStatus = checkFrame(frame);
        // 210 means the frame passed the check
        if (frameCheckStatus != 210) {
            return assemblerResultCode(frameCheckStatus);
        }
        VisionStatus visionStatus = prepare();
        // 521 is used only for a disconnected engine; any other non-OK status becomes -1.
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
            feature.addDetectType(131083);
            Bitmap bitmap = frame.getBitmap();
            AnnotateResult annotateResult = service.visionDetectImage(bitmap, feature, iVisionCallback);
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

    /**
     * Takes corners in the DocCoordinates form that convertResult produces. Every failure returns
     * an ImageResult with no image and a status code.
     */
    public ImageResult docRefine(Frame frame, DocCoordinates docCoordinates, IVisionCallback iVisionCallback) {
        checkThread();
        int frameCheckStatus = checkFrame(frame);
        if (frameCheckStatus != 210) {
            return new ImageResult(null, frameCheckStatus);
        }
        // Null coordinates return before prepare(), so the engine is not started.
        if (docCoordinates == null) {
            return new ImageResult(null, 210);
        }
        VisionStatus visionStatus = prepare();
        if (VisionStatus.STATUS_OK != visionStatus) {
            int status = -1;
            if (VisionStatus.STATUS_ERROR_DISCONNECTED == visionStatus) {
                status = 521;
            }
            String message = "Can't start engine, try restart app, status " + status;
            return new ImageResult(null, status);
        }
        try {
            Gson gson = new Gson();
            Feature feature = new Feature();
            feature.addDetectType(131084);
            // the detected document corners are passed to the engine as JSON parameters
            feature.setParameters(gson.toJson(docCoordinates));
            Bitmap bitmap = frame.getBitmap();
            // Unlike docDetect, a null annotateResult is passed to buildImageResult instead of
            // being turned into 101 here.
            AnnotateResult annotateResult = service.visionDetectImage(bitmap, feature, iVisionCallback);
            return buildImageResult(annotateResult);
        } catch (RemoteException e) {
            CommonUtils2.newBuilderString("detect error: ").append(e.getMessage()).toString();
            return new ImageResult(null, 521);
        }
    }
}
