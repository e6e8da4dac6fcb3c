package com.huawei.hiai.vision.image.segmentation;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.common.VisionStatus;
import com.huawei.hiai.vision.visionkit.image.ImageResult;
import com.huawei.hiai.vision.visionkit.image.segmentation.SegmentationConfiguration;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import text.CommonUtils2;

public class ImageSegmentation extends VisionBase {
    private static final boolean DEBUG = true;

    /**
     * Pixel limit for this detector, returned by the getPicelLimit override. For example, 4200 x
     * 3000 is exactly 12,600,000.
     */
    private static final int MAX_SIZE = 12600000;

    private static final String TAG = "ImageSegmentation";

    private SegmentationConfiguration mSegmentationConfiguration;

    public ImageSegmentation(Context context) {
        super(context);
    }

    @Override
    protected int getPicelLimit() {
        return MAX_SIZE;
    }

    /**
     * Reads the configuration without a null check, so a configuration must already be set. Type 1
     * maps to 131086 and every other type to 131088.
     */
    @Override
    public int getEngineType() {
        if (mSegmentationConfiguration.getSegmentationType() == 1) {
            return 131086;
        } else {
            return 131088;
        }
    }

    // only segmentation types 0 and 1 are supported
    private boolean checkConfig() {
        // A missing configuration fails the check the same way an unsupported type does.
        if (mSegmentationConfiguration == null) {
            return false;
        }
        if (mSegmentationConfiguration.getSegmentationType() != 1
            && mSegmentationConfiguration.getSegmentationType() != 0) {
            return false;
        }
        return true;
    }

    /**
     * Nothing is validated here; the configuration is checked when doSegmentation runs.
     */
    public void setSegmentationConfiguration(SegmentationConfiguration segmentationConfiguration) {
        mSegmentationConfiguration = segmentationConfiguration;
    }

    /**
     * The frame is checked before the configuration, so a bad frame returns its own code even when
     * the configuration is also invalid. An invalid configuration returns 200 before prepare(),
     * without starting the engine.
     */
    public ImageResult doSegmentation(Frame frame, IVisionCallback iVisionCallback) {
        checkThread();
        int frameCheckStatus = checkFrame(frame);
        if (frameCheckStatus != 210) {
            return new ImageResult(null, frameCheckStatus);
        }
        if (!checkConfig()) {
            return new ImageResult(null, 200);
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
            Feature feature = new Feature();
            int featureType;
            // This repeats the mapping in getEngineType; change both together.
            if (mSegmentationConfiguration.getSegmentationType() == 1) {
                featureType = 131086;
            } else {
                featureType = 131088;
            }
            String message = "featureType = " + feature;
            feature.addDetectType(featureType);
            Bitmap bitmap = frame.getBitmap();
            AnnotateResult annotateResult = service.visionDetectImage(bitmap, feature, iVisionCallback);
            return buildImageResult(annotateResult);
        } catch (RemoteException e) {
            CommonUtils2.newBuilderString("detect error: ").append(e.getMessage()).toString();
            return new ImageResult(null, 521);
        }
    }
}
