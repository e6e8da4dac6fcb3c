// Stand-in for Huawei HiAI vision (com.huawei.hiai.vision.common): the base of the detectors. It checks a request's thread and frame,
// readies the vision engine of the detector's type and reports result codes as JSON ({"resultCode": code}). The engine is a system
// service of the vendor's phones and is not on this machine: no service is bound, so prepare() reports the engine disconnected and
// each detector answers 521.
package com.huawei.hiai.vision.common;

import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;

import com.huawei.hiai.vision.visionkit.IHwVisionService;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.common.VisionStatus;
import com.huawei.hiai.vision.visionkit.image.ImageResult;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class VisionBase {
    /** Frame accepted. */
    private static final int FRAME_OK = 210;
    /** Parameter error: the frame is too large. */
    private static final int FRAME_ILLEGAL = 200;
    /** No frame, or a frame without an image. */
    private static final int FRAME_MISSING = 201;
    /** The engine gave no readable result. */
    private static final int NO_RESULT = 101;
    private static final int DEFAULT_PIXEL_LIMIT = 4200 * 3000;

    protected final Context context;
    /** The bound engine service; null while none is bound. */
    protected IHwVisionService service;

    public VisionBase(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** The detect type of this detector's engine. */
    public abstract int getEngineType();

    /** Requests wait on the engine, so they must not run on the main thread. */
    protected void checkThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("vision requests must not run on the main thread");
        }
    }

    public int checkFrame(Frame frame) {
        if (frame == null || frame.getBitmap() == null) {
            return FRAME_MISSING;
        }
        if (frame.getBitmap().getWidth() * frame.getBitmap().getHeight() > getPicelLimit()) {
            return FRAME_ILLEGAL;
        }
        return FRAME_OK;
    }

    /** The most pixels a frame may have. */
    protected int getPicelLimit() {
        return DEFAULT_PIXEL_LIMIT;
    }

    /** Starts this detector's engine on the bound service. */
    protected VisionStatus prepare() {
        IHwVisionService bound = service;
        if (bound == null) {
            return VisionStatus.STATUS_ERROR_DISCONNECTED;
        }
        try {
            return bound.startEngine(getEngineType()) ? VisionStatus.STATUS_OK : VisionStatus.STATUS_ERROR_TIMEOUT;
        } catch (RemoteException e) {
            service = null;
            return VisionStatus.STATUS_ERROR_DISCONNECTED;
        }
    }

    protected JSONObject assemblerResultCode(int code) {
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", code);
        } catch (JSONException e) {
            // a plain int always goes in
        }
        return result;
    }

    /** The image result of an engine answer: its result code, and no image when the answer has none. */
    protected ImageResult buildImageResult(AnnotateResult annotateResult) {
        if (annotateResult == null || annotateResult.getResult() == null) {
            return new ImageResult(null, NO_RESULT);
        }
        try {
            return new ImageResult(null, new JSONObject(annotateResult.getResult()).optInt("resultCode", NO_RESULT));
        } catch (JSONException e) {
            return new ImageResult(null, NO_RESULT);
        }
    }
}
