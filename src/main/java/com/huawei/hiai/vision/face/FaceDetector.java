package com.huawei.hiai.vision.face;

import android.content.Context;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.common.VisionStatus;
import com.huawei.hiai.vision.visionkit.face.Face;
import com.huawei.hiai.vision.visionkit.face.FaceConfiguration;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detects faces on one bitmap and sends the current FaceConfiguration with each request.
 */
public class FaceDetector extends VisionBase {
    private static final boolean DEBUG = true;
    private static final String TAG = FaceDetector.class.getSimpleName();
    /**
     * Default configuration, used until setFaceConfiguration replaces it.
     */
    private FaceConfiguration mFaceConfiguration = new FaceConfiguration();

    public FaceDetector(Context context) {
        super(context);
    }

    /**
     * Parses the "faces" value into a list. Returns null on null input, a missing key, or a
     * JSONException.
     */
    public List<Face> convertResult(JSONObject jsobj) {
        String temp;
        if (jsobj == null) {
            return null;
        }
        if (!jsobj.has("faces")) {
            return null;
        }
        Gson faceListObj = new Gson();

        try {
            temp = jsobj.getString("faces");
            if (temp != null) {
                // The TypeToken keeps the List<Face> element type, which a plain class literal
                // would lose to erasure.
                Type faceListType = new TypeToken<List<Face>>() {}.getType();
                List<Face> faceList = faceListObj.fromJson(temp, faceListType);
                return faceList;
            }
            return null;
        } catch (JSONException e) {
            String message = "get json string error: " + e.getMessage();
        }
        return null;
    }

    @Override
    public int getEngineType() {
        return 65537;
    }

    public JSONObject detect(Frame frame, IVisionCallback iVisionCallback) {
        checkThread();
        int frameState = checkFrame(frame);
        // 210: frame accepted
        if (frameState != 210) {
            return assemblerResultCode(frameState);
        }
        VisionStatus status = prepare();
        if (VisionStatus.STATUS_OK != status) {
            // 521: disconnected from the service, -1: any other start failure
            int retCode = -1;
            if (VisionStatus.STATUS_ERROR_DISCONNECTED == status) {
                retCode = 521;
            }
            String message = "Can't start engine, try restart app, status " + retCode;
            return assemblerResultCode(retCode);
        }
        try {
            Gson gson = new Gson();
            Feature feature = new Feature();
            feature.addDetectType(65537);
            // The configuration is serialized on every call, so a change made through
            // setFaceConfiguration takes effect on the next detect.
            feature.setParameters(gson.toJson(mFaceConfiguration));
            AnnotateResult annotateResult = service.visionDetectFaces(frame.getBitmap(), feature, iVisionCallback);
            if (annotateResult == null || annotateResult.getResult() == null) {
                return assemblerResultCode(101);
            }
            JSONObject retJObj = new JSONObject(annotateResult.getResult());
            return retJObj;
        } catch (RemoteException e) {
            String message = "detect error: " + e.getMessage();
        } catch (JSONException e1) {
            String message = "convert json error: " + e1.getMessage();
        }
        return assemblerResultCode(101);
    }

    /**
     * Stores the given reference. Later changes to that same object are picked up, because it is
     * serialized again on each detect.
     */
    public void setFaceConfiguration(FaceConfiguration configuration) {
        mFaceConfiguration = configuration;
    }
}
