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
import com.huawei.hiai.vision.visionkit.face.FaceLandmark;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detects face landmarks on one bitmap and returns the service's raw JSON. convertResult turns
 * that JSON into a list of FaceLandmark.
 */
public class FaceLandMarkDetector extends VisionBase {
    private static final int MIN_WIDTH = 64;
    private static final String TAG = FaceLandMarkDetector.class.getSimpleName();
    private static final int MIN_HEIGHT = 64;
    /**
     * Pixel cap reported through getPicelLimit: 4200 * 3000 = 12,600,000 pixels.
     */
    private static final int MAX_SIZE = 4200*3000;
    private static final boolean DEBUG = true;

    public FaceLandMarkDetector(Context context) {
        super(context);
    }

    @Override
    public int checkFrame(Frame frame) {
        // The base checks run first. The 64 x 64 minimum applies only to frames the base accepted,
        // and other base codes pass through.
        int resultCode = super.checkFrame(frame);
        // 210: frame accepted, 200: parameter error
        if (resultCode == 210) {
            if (frame.getBitmap().getHeight() >= MIN_HEIGHT &&
                    frame.getBitmap().getWidth() >= MIN_WIDTH) {
                return 210;
            }
            return 200;
        }
        return resultCode;
    }

    /**
     * Returns null on null input, a missing "landmark" key, or a JSONException while reading it.
     */
    public List<FaceLandmark> convertResult(JSONObject jsonObject) {
        String temp = null;
        if (jsonObject == null) {
            return null;
        }
        if (!jsonObject.has("landmark")) {
            return null;
        }
        Gson sonToLandmark = new Gson();

        try {
            temp = jsonObject.getString("landmark");
            // The TypeToken keeps the element type of the list through erasure.
            Type landmarkType = new TypeToken<List<FaceLandmark>>() {}.getType();
            List<FaceLandmark> landmarks = sonToLandmark.fromJson(temp, landmarkType);
            return landmarks;
        } catch (JSONException e) {
            String message = "convertResult json error: " + e.getMessage();
            return null;
        }
    }

    @Override
    public int getEngineType() {
        return 131087;
    }

    public JSONObject detectLandMark(Frame frame, IVisionCallback callback) {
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
        try {
            Feature visionFeature = new Feature();
            visionFeature.addDetectType(131087);
            Bitmap bitmap = frame.getBitmap();
            AnnotateResult annotateResult = service.visionDetectImage(bitmap, visionFeature, callback);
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

    @Override
    protected int getPicelLimit() {
        return MAX_SIZE;
    }
}
