package com.huawei.hiai.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.common.VisionStatus;
import com.huawei.hiai.vision.visionkit.face.HeadPoseResult;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Estimates head pose from a single bitmap of one fixed size.
 */
public class HeadposeDetector extends VisionBase {
    private static final boolean DEBUG = true;
    private static final String TAG = HeadposeDetector.class.getSimpleName();
    private static final int mRequiredHeight = 480;
    private static final int mRequiredWidth = 640;

    public HeadposeDetector(Context context) {
        super(context);
    }

    /**
     * This check replaces the base checks entirely, since super.checkFrame is not called, so only
     * the rules below apply.
     */
    @Override
    public int checkFrame(Frame frame) {
        // 201: no frame or bitmap, 200: parameter error, 210: frame accepted
        if (frame == null || frame.getBitmap() == null) {
            return 201;
        }
        Bitmap bitmap = frame.getBitmap();
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        // The pixel cap is tested before the exact-size rule, and both failures return 200.
        if (height * width > getPicelLimit()) {
            String tooLarge = "Image is too large than " + getPicelLimit();
            return 200;
        }
        // Only exactly 640 wide by 480 high is accepted (307,200 pixels). A 480 x 640 portrait
        // bitmap, or any other size, is rejected.
        if (height == mRequiredHeight && width == mRequiredWidth) {
            return 210;
        }
        String message = String.format("Input illegal, width = %d, height = %d, but the required width = %d, height = %d",
                new Object[]{Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(mRequiredWidth), Integer.valueOf(mRequiredHeight)});
        return 200;
    }

    public HeadPoseResult convertResult(JSONObject jsobj) {
        String temp;
        if (jsobj == null) {
            return null;
        }
        // Returns null on null input, a missing "headposevl" key, or an error reading the value.
        if (!jsobj.has("headposevl")) {
            return null;
        }
        Gson HeadPoseResultObj = new Gson();
        try {
            temp = jsobj.getString("headposevl");
            if (temp != null) {
                Type headPoseType = new TypeToken<HeadPoseResult>() {}.getType();
                HeadPoseResult headPoseResult = HeadPoseResultObj.fromJson(temp, headPoseType);
                return headPoseResult;
            }
            return null;
        } catch (JSONException e) {
            String message = "get json string error: " + e.getMessage();
        }
        return null;
    }

    @Override
    public int getEngineType() {
        return 65539;
    }

    public JSONObject detect(Frame frame, IVisionCallback iVisionCallback) {
        // 521: disconnected from the service, -1: any other start failure
        int visionState = -1;
        checkThread();
        int frameState = checkFrame(frame);
        // A rejected frame returns before prepare(), so the engine is not started for it.
        if (frameState != 210) {
            return assemblerResultCode(frameState);
        }
        VisionStatus status = prepare();
        if (VisionStatus.STATUS_OK != status) {
            if (VisionStatus.STATUS_ERROR_DISCONNECTED == status) {
                visionState = 521;
            }
            String message = "Can't start engine, try restart app, status " + visionState;
            return assemblerResultCode(visionState);
        }
        Feature feature = new Feature();
        // The detect type is the same value that getEngineType reports.
        feature.addDetectType(65539);
        try {
            AnnotateResult annotateResult = service.visionDetectFaces(
                    frame.getBitmap(), feature, iVisionCallback);
            // A missing result, a failed remote call and a JSON parse error all end in code 101.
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
}
