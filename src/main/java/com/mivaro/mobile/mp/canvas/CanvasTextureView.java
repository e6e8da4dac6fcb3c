package com.mivaro.mobile.mp.canvas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.TextureView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.mivaro.mobile.mp.util.SMPLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Drawing calls are not painted immediately. Each call queues a method name with its arguments,
 * and drawOutput replays them onto a canvas locked from the TextureView's Surface.
 */
public class CanvasTextureView extends TextureView {

    private final String TAG = "CanvasTextureView";

    private Surface mSurface;
    private Integer mBackgroundColor;
    /**
     * Static, so the flag is shared by every instance. While any view holds a locked canvas,
     * drawOutput on all views returns without drawing.
     */
    private volatile static boolean mLockCanvas;

    private CanvasRenderingContext2D renderingContext2D = new CanvasRenderingContext2D();

    /**
     * Pending actions that have not yet been drawn.
     */
    private LinkedBlockingQueue<HashMap<String, Object[]>> mBlockingQueue;

    /**
     * Every action already drawn is kept here, so a reserve draw can repaint the full history on a
     * cleared canvas.
     */
    private LinkedBlockingQueue<HashMap<String, Object[]>> mReserveBlockingQueue;

    public CanvasTextureView(Context context) {
        super(context);
        mBlockingQueue = new LinkedBlockingQueue<>();
        mReserveBlockingQueue = new LinkedBlockingQueue<>();
        // Lets the view's pixels carry alpha.
        setOpaque(false);
        setDevicePixelRatio(context);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                SMPLog.e("SMPCanvas","CanvasTextureView onSurfaceTextureAvailable ");
                // The Surface must exist before onSurfaceReady, whose drawOutput locks it. Only
                // after that first draw is JS told the canvas is ready.
                CanvasTextureView.this.mSurface = new Surface(surface);
                CanvasTextureView.this.onSurfaceReady();
                CanvasTextureView.this.onReady();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                SMPLog.e("SMPCanvas","CanvasTextureView onSurfaceTextureDestroyed ");
                surface.release();
                // With the surface nulled, the lock and unlock checks fail, and drawOutput does
                // nothing until a new texture becomes available.
                CanvasTextureView.this.mSurface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    /**
     * Returns null when there is no valid surface. Callers must then skip drawing and unlocking.
     */
    private Canvas lockSmpCanvas() {
        if (mSurface != null && mSurface.isValid()) {
            if (SMPLog.logEnabled) {
                SMPLog.e("SMPCanvas","CanvasTextureView lockCanvas ");
            }
            // The flag is set before locking and cleared in unlockSmpCanvasAndPost, or here if
            // locking fails.
            mLockCanvas = true;
            Canvas canvas;
            try {
                canvas = mSurface.lockCanvas(null);
            } catch (RuntimeException e) {
                mLockCanvas = false;
                throw e;
            }
            return canvas;
        } else {
            if (SMPLog.logEnabled) {
                SMPLog.e("SMPCanvas","CanvasTextureView lockSmpCanvas mSurface is null || mSurface is Invalid");
            }
            return null;
        }
    }

    private void onSurfaceReady() {
        // The first frame on a new surface draws only pending actions over the background.
        drawOutput(false);
    }

    /**
     * A null color makes drawOutput fill the background with white.
     */
    public void setBackgroundColor(Integer backgroundColor) {
        mBackgroundColor = backgroundColor;
    }

    private void setDevicePixelRatio(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float pixelDensity = dm.density;
        // Passes the display density, for example 2.0 on a screen where 1 dp is 2 px.
        renderingContext2D.setDevicePixelRatio(pixelDensity);
    }

    private void unlockSmpCanvasAndPost(Canvas canvas) {
        if (mSurface != null && mSurface.isValid()) {
            if (SMPLog.logEnabled) {
                SMPLog.e("SMPCanvas","CanvasTextureView unlockCanvasAndPost ");
            }
            mSurface.unlockCanvasAndPost(canvas);
            // The lock flag is cleared here after posting, or below when the surface is no longer
            // valid at unlock.
            mLockCanvas = false;
        } else {
            if (SMPLog.logEnabled){
                SMPLog.e("SMPCanvas","CanvasTextureView unlockSmpCanvasAndPost mSurface is null || mSurface is Invalid");
            }
            mLockCanvas = false;
        }
    }

    public void addColorStop(float offset, int color) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("addColorStop", new Object[]{offset, color}));
    }

    public void arc(float x, float y, float radius, float sAngle, float eAngle, boolean counterClockwise) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("arc", new Object[]{x, y, radius, sAngle, eAngle, counterClockwise}));
    }

    public void arcTo(float x1, float y1, float x2, float y2, float radius) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("arcTo", new Object[]{x1, y1, x2, y2, radius}));
    }

    public void beginPath() {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("beginPath", new Object[0]));
    }

    public void bezierCurveTo(float cp1x, float cp1y, float cp2x, float cp2y, float x, float y) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("bezierCurveTo", new Object[]{cp1x, cp1y, cp2x, cp2y, x, y}));
    }

    public void clearRect(float x, float y, float width, float height) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("clearRect", new Object[]{x, y, width, height}));
    }

    public void clip() {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("clip", new Object[0]));
    }

    public void closePath() {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("closePath", new Object[0]));
    }

    public void createCircularGradient(float x, float y, float r) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("createCircularGradient", new Object[]{x, y, r}));
    }

    public void createLinearGradient(float x0, float y0, float x1, float y1) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("createLinearGradient", new Object[]{x0, y0, x1, y1}));
    }

    public void createPattern(String image, String repetition) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("createPattern", new Object[]{image, repetition}));
    }

    /**
     * Passing true repaints everything drawn so far plus the pending actions. Passing false shows
     * only the pending actions.
     */
    public void draw(boolean reserve) {
        drawOutput(reserve);
    }

    public void drawImage(Object[] args) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("drawImage", args));
    }

    /**
     * Each frame clears the canvas and fills the background. With reserve false, only pending
     * actions are drawn and earlier content is gone. With reserve true, all previously drawn
     * actions are replayed first.
     */
    public synchronized void drawOutput(boolean reserve) {
        if (SMPLog.logEnabled) {
            SMPLog.e("SMPCanvas","CanvasTextureView drawOutput reserve = " + reserve);
        }
        if (!mLockCanvas) {
            Canvas canvas = lockSmpCanvas();
            if (canvas != null) {
                try {
                // This is set before any action runs, because each lock can return a different
                // Canvas object.
                renderingContext2D.setCanvas(canvas);
                //清除画布上一次绘画指令的内容
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                //如果设置了画布的背景颜色，就使用画布颜色背景来填充
                if (mBackgroundColor != null)
                    canvas.drawColor(mBackgroundColor);
                else //否则默认使用白色背景填充
                    canvas.drawColor(Color.rgb(255, 255, 255));

                //如果是重新绘制，先重放上一次的绘画指令
                if (reserve) {
                    // The size is read once because every polled action is appended back to the
                    // tail, so the queue never empties. With actions A, B and C, three turns
                    // restore the order A, B, C and each is drawn once.
                    int size = mReserveBlockingQueue.size();
                    for (int i = 0; !mReserveBlockingQueue.isEmpty() && i < size; i++) {
                        HashMap<String, Object[]> hashMap = mReserveBlockingQueue.poll();
                        mReserveBlockingQueue.add(hashMap);
                        // If a map held several entries, they would run in HashMap order, not in
                        // the order they were added.
                        Set<Map.Entry<String, Object[]>> entrySet = hashMap.entrySet();
                        for (Map.Entry<String, Object[]> entry : entrySet) {
                            String methodName = entry.getKey();
                            Object[] arguments = entry.getValue();
                            if (SMPLog.logEnabled) {
                                SMPLog.e("SMPCanvas","CanvasTextureView reserve methodName = " + methodName + " arguments = " + arguments);
                            }
                            CanvasMethodDelegate.invokeCanvas(renderingContext2D, methodName, arguments);
                        }
                    }
                }
                //执行绘画互斥队列方法
                while (!mBlockingQueue.isEmpty()) {
                    HashMap<String, Object[]> hashMap = mBlockingQueue.poll();
                    // The action is moved to the reserve queue before it runs, so a later reserve
                    // draw replays history in the order it was first drawn.
                    mReserveBlockingQueue.add(hashMap);
                    Set<Map.Entry<String, Object[]>> entrySet = hashMap.entrySet();
                    for (Map.Entry<String, Object[]> entry : entrySet) {
                        String methodName = entry.getKey();
                        Object[] arguments = entry.getValue();
                        if (SMPLog.logEnabled) {
                            SMPLog.e("SMPCanvas","CanvasTextureView methodName = " + methodName + " arguments = " + arguments);
                        }
                        CanvasMethodDelegate.invokeCanvas(renderingContext2D, methodName, arguments);
                    }
                }
                } finally {
                // Posting the canvas makes the frame visible and releases the shared lock flag.
                unlockSmpCanvasAndPost(canvas);
                }
            }
        }
    }

    public void fill() {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("fill", new Object[0]));
    }

    public void fillRect(float x, float y, float width, float height) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("fillRect", new Object[]{x, y, width, height}));
    }

    public void fillText(String text, float x, float y, float maxWidth) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("fillText", new Object[]{text, x, y, maxWidth}));
    }

    public void lineTo(float x, float y) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("lineTo", new Object[]{x, y}));
    }

    /**
     * This is queued like a drawing call, and no measured width is returned from here.
     */
    public void measureText(String text) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("measureText", new Object[]{text}));
    }

    public void moveTo(float x, float y) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("moveTo", new Object[]{x, y}));
    }

    /**
     * The context must be a ReactContext, or the cast throws ClassCastException. The event carries
     * the view id and no payload.
     */
    public void onReady() {
        ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(
                getId(),
                "onCanvasReady",
                null
        );
    }

    public void quadraticCurveTo(float cpx, float cpy, float x, float y) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("quadraticCurveTo", new Object[]{cpx, cpy, x, y}));
    }

    public void rect(float x, float y, float width, float height) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("rect", new Object[]{x, y, width, height}));
    }

    public void restore() {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("restore", new Object[0]));
    }

    public void rotate(float rotate) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("rotate", new Object[]{rotate}));
    }

    public void save() {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("save", new Object[0]));
    }

    public void scale(float x, float y) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("scale", new Object[]{x, y}));
    }

    public void setFillStyle(int color) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("setFillStyle", new Object[]{color}));
    }

    public void setFont(String fontStyle, String fontVariant, String fontWeight, double fontSize, double lineHeight, String fontFamily) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("setFont", new Object[]{fontStyle, fontVariant, fontWeight, fontSize, lineHeight, fontFamily}));
    }

    public void setFontSize(float fontSize) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("setFontSize", new Object[]{fontSize}));
    }

    public void setGlobalAlpha(float opacity) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("setGlobalAlpha", new Object[]{opacity}));
    }

    public void setLineCap(String lineCap) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("setLineCap", new Object[]{lineCap}));
    }

    public void setLineDash(float[] pattern, float width) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("setLineDash", new Object[]{pattern, width}));
    }

    public void setLineJoin(String lineJoin) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("setLineJoin", new Object[]{lineJoin}));
    }

    public void setLineWidth(float lineWidth) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("setLineWidth", new Object[]{lineWidth}));
    }

    public void setMiterLimit(float miterLimit) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("setMiterLimit", new Object[]{miterLimit}));
    }

    public void setShadow(float x, float y, float blur, int color) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("setShadow", new Object[]{x, y, blur, color}));
    }

    public void setStrokeStyle(int color) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("setStrokeStyle", new Object[]{color}));
    }

    public void setTextAlign(String textAlign) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("setTextAlign", new Object[]{textAlign}));
    }

    public void setTextBaseline(String textBaseline) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("setTextBaseline", new Object[]{textBaseline}));
    }

    public void setTransform(float a, float b, float c, float d, float e, float f) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("setTransform", new Object[]{a, b, c, d, e, f}));
    }

    public void stroke() {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("stroke", new Object[0]));
    }

    public void strokeRect(float x, float y, float width, float height) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("strokeRect", new Object[]{x, y, width, height}));
    }

    public void strokeText(String text, float x, float y, float maxWidth) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("strokeText", new Object[]{text, x, y, maxWidth}));
    }

    public void transform(float a, float b, float c, float d, float e, float f) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("transform", new Object[]{a, b, c, d, e, f}));
    }

    public void translate(float x, float y) {
        mBlockingQueue.add(CanvasMethodDelegate.getActionHashMap("translate", new Object[]{x, y}));
    }
}
