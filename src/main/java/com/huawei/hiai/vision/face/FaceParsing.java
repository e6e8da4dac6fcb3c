package com.huawei.hiai.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.common.VisionStatus;
import com.huawei.hiai.vision.visionkit.image.ImageResult;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

/**
 * Unlike the JSON-returning detectors here, this class returns an ImageResult. Every failure is an
 * ImageResult built from null and the code.
 */
public class FaceParsing extends VisionBase {
    private static final int MIN_WIDTH = 64;
    private static final String TAG = FaceParsing.class.getSimpleName();
    private static final int MIN_HEIGHT = 64;
    /**
     * 4200 * 3000 = 12,600,000 pixels, reported through getPicelLimit.
     */
    private static final int MAX_SIZE = 4200*3000;
    private static final boolean DEBUG = true;

    public FaceParsing(Context context) {
        super(context);
    }

    @Override
    public int checkFrame(Frame frame) {
        // The base checks run first. The 64 x 64 minimum applies only to frames the base accepted.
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

    public ImageResult doFaceParsing(Frame frame, IVisionCallback callback) {
        // 521: disconnected from the service, -1: any other start failure
        int visionState = -1;
        checkThread();
        int frameState = checkFrame(frame);
        if (frameState != 210) {
            // A rejected frame returns without starting the engine, and it carries the frame-check
            // code.
            return new ImageResult(null, frameState);
        }
        VisionStatus status = prepare();
        if (VisionStatus.STATUS_OK != status) {
            if (VisionStatus.STATUS_ERROR_DISCONNECTED == status) {
                visionState = 521;
            }
            String message = "Can't start engine, try restart app, status " + visionState;
            return new ImageResult(null, visionState);
        }
        Feature visionFeature = null;
        try {
            visionFeature = new com.huawei.hiai.vision.visionkit.internal.Feature();
            visionFeature.addDetectType(131089);
            Bitmap bitmap = frame.getBitmap();
            AnnotateResult annotateResult = service.visionDetectImage(bitmap, visionFeature, callback);
            // Turning the service result into an ImageResult is left to buildImageResult,
            // including when annotateResult is null.
            return buildImageResult(annotateResult);
        } catch (RemoteException e) {
            // A failed remote call is reported as 521, the same code used for a disconnected
            // service at start.
            return new ImageResult(null, 521);
        }
    }

    @Override
    public int getEngineType() {
        return 131089;
    }

    @Override
    protected int getPicelLimit() {
        return MAX_SIZE;
    }
}
