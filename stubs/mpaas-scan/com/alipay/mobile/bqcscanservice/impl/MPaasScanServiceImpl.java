// Stand-in for the mPaaS scan service (com.alipay.mobile.bqcscanservice.impl). There is no camera:
// the frame the camera sees is the image file that the setting "stubs.camera.frame" names (a
// system property, or the environment variable STUBS_CAMERA_FRAME). Opening the camera without it
// reports a BQCScanError. The preview draws the frame on the display view; while scanning is on,
// the code engine set with setScanType reads the frame's scan region with zxing and is told what it
// finds, on a worker thread, as a camera engine would.
package com.alipay.mobile.bqcscanservice.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.TextureView;

import com.alipay.mobile.bqcscanservice.BQCScanCallback;
import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.BQCScanError;
import com.alipay.mobile.bqcscanservice.BQCScanService;
import com.alipay.mobile.bqcscanservice.CameraHandler;
import com.alipay.mobile.mascanengine.IOnMaSDKDecodeInfo;
import com.alipay.mobile.mascanengine.MaScanCallback;
import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.alipay.mobile.mascanengine.impl.MaScanEngineServiceImpl;

public class MPaasScanServiceImpl implements BQCScanService {
    private static long nextPostcode = 1;

    private HandlerThread thread;
    private Handler worker;
    private BQCScanCallback callback;
    private TextureView display;
    private Bitmap frame;
    private long postcode;
    private boolean previewing;
    private boolean scanEnabled;
    private Rect region;
    private BQCScanEngine.EngineCallback engine;
    private boolean torch;
    private int zoom;

    private final CameraHandler cameraHandler = new CameraHandler() {
        @Override
        public void init(Context context, BQCScanCallback cb) {
            callback = cb;
            openCamera();
        }

        @Override
        public void openCamera() {
            post(new Runnable() {
                @Override
                public void run() {
                    String file = System.getProperty("stubs.camera.frame");
                    if (file == null) {
                        file = System.getenv("STUBS_CAMERA_FRAME");
                    }
                    Bitmap b = file == null ? null : BitmapFactory.decodeFile(file);
                    if (b == null) {
                        if (callback != null) {
                            callback.onError(new BQCScanError(BQCScanError.CameraOpenError, "no camera frame: " + file));
                        }
                        return;
                    }
                    frame = b;
                    postcode = nextPostcode++;
                    if (callback != null) {
                        callback.onCameraOpened();
                        callback.onParametersSetted(postcode);
                    }
                }
            });
        }

        @Override
        public void onSurfaceViewAvailable() {
            post(new Runnable() {
                @Override
                public void run() {
                    if (frame == null) {
                        return;
                    }
                    previewing = true;
                    drawPreview();
                    if (callback != null) {
                        callback.onCameraReady();
                        callback.onPreviewFrameShow();
                    }
                    scan();
                }
            });
        }

        @Override
        public void closeCamera() {
            post(new Runnable() {
                @Override
                public void run() {
                    boolean wasOpen = frame != null;
                    previewing = false;
                    frame = null;
                    torch = false;
                    if (wasOpen && callback != null) {
                        callback.onCameraClose();
                    }
                }
            });
        }

        @Override
        public void release(final long code) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (code == postcode) {
                        previewing = false;
                        frame = null;
                        torch = false;
                    }
                }
            });
        }
    };

    private void post(Runnable r) {
        if (worker != null) {
            worker.post(r);
        }
    }

    @Override
    public void serviceInit() {
        if (thread == null) {
            thread = new HandlerThread("mpaas-scan");
            thread.start();
            worker = new Handler(thread.getLooper());
        }
    }

    @Override
    public void serviceOut() {
        previewing = false;
        frame = null;
        engine = null;
        if (thread != null) {
            thread.quitSafely();
            thread = null;
            worker = null;
        }
    }

    @Override
    public CameraHandler getCameraHandler() {
        return cameraHandler;
    }

    @Override
    public Camera getCamera() {
        return null;
    }

    @Override
    public void setDisplay(TextureView view) {
        display = view;
        if (view != null && view.isAvailable() && callback != null) {
            callback.onSurfaceAvaliable();
        }
    }

    @Override
    public void setScanType(String type, BQCScanEngine.EngineCallback engineCallback) {
        engine = engineCallback;
    }

    @Override
    public void setScanEnable(boolean enable) {
        scanEnabled = enable;
        if (enable) {
            post(new Runnable() {
                @Override
                public void run() {
                    scan();
                }
            });
        }
    }

    @Override
    public void setScanRegion(Rect r) {
        region = r == null ? null : new Rect(r);
    }

    @Override
    public boolean isTorchOn() {
        return torch;
    }

    @Override
    public void setTorch(boolean on) {
        torch = on && frame != null;
    }

    @Override
    public void setZoom(int value) {
        zoom = value;
    }

    private void drawPreview() {
        TextureView view = display;
        if (view == null || !view.isAvailable()) {
            return;
        }
        Canvas c = view.lockCanvas();
        if (c != null) {
            try {
                c.drawBitmap(frame, null, new Rect(0, 0, c.getWidth(), c.getHeight()), null);
            } finally {
                view.unlockCanvasAndPost(c);
            }
        }
    }

    /** Reads the frame's scan region once, while previewing with scanning on. */
    private void scan() {
        Bitmap f = frame;
        BQCScanEngine.EngineCallback e = engine;
        if (!previewing || !scanEnabled || f == null || e == null) {
            return;
        }
        Rect crop = new Rect(0, 0, f.getWidth(), f.getHeight());
        if (region != null && display != null && display.getWidth() > 0 && display.getHeight() > 0) {
            // the region is in the view's coordinates; the frame fills the view
            float sx = (float) f.getWidth() / display.getWidth();
            float sy = (float) f.getHeight() / display.getHeight();
            Rect r = new Rect(Math.round(region.left * sx), Math.round(region.top * sy),
                    Math.round(region.right * sx), Math.round(region.bottom * sy));
            if (r.intersect(crop)) {
                crop = r;
            }
        }
        int w = crop.width();
        int h = crop.height();
        int[] pixels = new int[w * h];
        f.getPixels(pixels, 0, w, crop.left, crop.top, w, h);
        if (e instanceof IOnMaSDKDecodeInfo) {
            long sum = 0;
            for (int p : pixels) {
                sum += (((p >> 16) & 0xFF) * 299 + ((p >> 8) & 0xFF) * 587 + (p & 0xFF) * 114) / 1000;
            }
            ((IOnMaSDKDecodeInfo) e).onGetAvgGray(pixels.length == 0 ? 0 : (int) (sum / pixels.length));
        }
        MaScanResult result = MaScanEngineServiceImpl.process(pixels, w, h);
        if (result != null && e instanceof MaScanCallback) {
            ((MaScanCallback) e).onResultMa(new MultiMaScanResult(new MaScanResult[] {result}));
        }
    }
}
