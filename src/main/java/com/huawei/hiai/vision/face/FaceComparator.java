package com.huawei.hiai.vision.face;

import android.content.Context;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.common.VisionStatus;
import com.huawei.hiai.vision.visionkit.face.FaceCompareResult;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Compares faces in two bitmaps with a single service call. There is no checkFrame override, so
 * only the base frame checks apply here, without the 64 x 64 minimum.
 */
public class FaceComparator extends VisionBase {
    private static final boolean debug = true;
    private static final String TAG = FaceComparator.class.getSimpleName();

    public FaceComparator(Context context) {
        super(context);
    }

    public FaceCompareResult convertResult(JSONObject jsonObject) {
        String temp;
        if (jsonObject == null) {
            return null;
        }
        // Returns null on null input, a missing "faceCompare" key, or an error reading the value.
        if (!jsonObject.has("faceCompare")) {
            return null;
        }
        Gson faceCompareResultObj = new Gson();

        try {
            temp = jsonObject.getString("faceCompare");
            if (temp != null) {
                FaceCompareResult faceCompareResult = faceCompareResultObj.fromJson(temp, FaceCompareResult.class);
                return faceCompareResult;
            }
            return null;
        } catch (JSONException e) {
            String message = "get json string error: " + e.getMessage();
        }
        return null;
    }

    @Override
    public int getEngineType() {
        return 65538;
    }

    public JSONObject faceCompare(Frame frame1, Frame frame2, IVisionCallback callback) {
        int errorCode;
        checkThread();
        // 210: frame accepted
        errorCode = checkFrame(frame1);
        // frame1 is checked first. If it fails, its code is returned and frame2 is never checked.
        if (errorCode != 210) {
            return assemblerResultCode(errorCode);
        }
        errorCode = checkFrame(frame2);
        if (errorCode != 210) {
            return assemblerResultCode(errorCode);
        }
        VisionStatus visionStatus = prepare();
        if (VisionStatus.STATUS_OK != visionStatus) {
            // 521: disconnected from the service, -1: any other start failure
            if (VisionStatus.STATUS_ERROR_DISCONNECTED == visionStatus) {
                errorCode = 521;
            } else {
                errorCode = -1;
            }
            String message = "Can't start engine, try restart app, status " + errorCode;
            return assemblerResultCode(errorCode);
        }
        Feature feature = new Feature();
        feature.addDetectType(65538);
        try {
            AnnotateResult annotateResult = service.visionCompareFace(
                    frame1.getBitmap(), frame2.getBitmap(), feature, callback);
            // Only a non-null result is parsed. A null result, a RemoteException and a
            // JSONException all end in code 101.
            if (annotateResult != null && annotateResult.getResult() != null) {
                JSONObject retJObj = new JSONObject(annotateResult.getResult());
                return retJObj;
            }
        } catch (RemoteException e) {
            String message = "faceCompare error: " + e.getMessage();
        } catch (JSONException e1) {
            String message = "faceCompare json error: " + e1.getMessage();
        }
        return assemblerResultCode(101);
    }
}
