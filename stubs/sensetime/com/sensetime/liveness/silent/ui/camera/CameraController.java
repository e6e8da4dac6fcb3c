// Stand-in for SenseTime's silent liveness sample (com.sensetime.liveness.silent.ui.camera): the camera behind the preview. There is no
// camera here: what the camera sees is the image file that the setting "stubs.camera.frame" names (a system property, or the
// environment variable STUBS_CAMERA_FRAME). While the preview runs, the image is drawn on the preview surface and handed, as an NV21
// frame, to the preview callback every 100 ms on the main thread. Without the setting, or with a file that is no image, starting
// the preview fails with an IOException, as an unavailable camera does.
package com.sensetime.liveness.silent.ui.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

import java.io.IOException;

public class CameraController {
    private static final long FRAME_INTERVAL_MS = 100;

    private final int facing;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Camera.PreviewCallback previewCallback;
    private Bitmap frame;
    private byte[] nv21;
    private boolean previewing;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!previewing) {
                return;
            }
            if (previewCallback != null) {
                previewCallback.onPreviewFrame(nv21.clone(), null);
            }
            handler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    public CameraController(int facing) {
        this.facing = facing;
        String file = System.getProperty("stubs.camera.frame");
        if (file == null) {
            file = System.getenv("STUBS_CAMERA_FRAME");
        }
        Bitmap b = file == null ? null : BitmapFactory.decodeFile(file);
        if (b != null) {
            // NV21 needs even sides.
            frame = Bitmap.createBitmap(b, 0, 0, b.getWidth() & ~1, b.getHeight() & ~1);
            nv21 = toNv21(frame);
        }
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        this.previewCallback = callback;
    }

    public void startPreview(SurfaceHolder holder) throws IOException {
        if (frame == null) {
            throw new IOException("no camera frame: set stubs.camera.frame to an image file");
        }
        Canvas canvas = holder == null ? null : holder.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.BLACK);
            canvas.drawBitmap(frame, null, new android.graphics.Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            holder.unlockCanvasAndPost(canvas);
        }
        if (!previewing) {
            previewing = true;
            handler.post(deliver);
        }
    }

    public void stopPreview() {
        previewing = false;
        handler.removeCallbacks(deliver);
    }

    public void release() {
        stopPreview();
        previewCallback = null;
    }

    /** The size of the frames, or null when the camera has none. */
    public Size getPreviewSize() {
        return frame == null ? null : new Size(frame.getWidth(), frame.getHeight());
    }

    /** The image file is upright, so the display needs no rotation. */
    public int getDisplayRotation() {
        return 0;
    }

    /** How far the frames are turned from upright. */
    public int getOrientation() {
        return 0;
    }

    public int getFacing() {
        return facing;
    }

    private static byte[] toNv21(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] out = new byte[w * h * 3 / 2];
        int uv = w * h;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = argb[y * w + x];
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                out[y * w + x] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((y & 1) == 0 && (x & 1) == 0) {
                    out[uv++] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    out[uv++] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return out;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
