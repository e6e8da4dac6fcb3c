package com.mivaro.webview.util.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mivaro.webview.R;
import text.CommonUtils2;

import java.util.List;

/**
 * Preview surface that also paints a dimmed mask with a clear guide frame over the live camera
 * image. It opens the camera when the surface is created and releases it when the surface is
 * destroyed.
 */
public class CustomCameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private Context context;
    Camera camera;

    private SurfaceHolder surfaceHolder;
    private Paint clearPaint;
    private Paint cornerPaint;
    private Paint barPaint;
    /**
     * Equals 593/893, the same height-to-width ratio CropPictureCallback crops to, so change both
     * together.
     */
    private float aspectRatio = 0.66405374f;
    /**
     * Screen-pixel margin around the frame, kept equal to CameraActivity.optionSize.
     */
    private float marginSize = 222f;
    private float screenWidth;
    private float screenHeight;
    private float frameWidth;
    private float frameHeight;
    private float frameLeft;
    private float frameTop;
    private float frameRight;
    private float frameBottom;
    private int maskColor;
    /**
     * Mode values match the "type" extra CameraActivity passes in. Any value other than 0 or 1
     * draws the frame corners only.
     */
    private int modeIdCard = 0;
    private int modeSimple = 1;
    private int modeLandscape = 3;
    private int mode = modeIdCard;

    /**
     * 构造方法
     *
     * @param context
     */
    public CustomCameraSurfaceView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CustomCameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CustomCameraSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 获得我们所定义的自定义样式属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomCamera);
        maskColor = a.getColor(R.styleable.CustomCamera_background_color, Color.WHITE);
        this.context = context;
        init();
        a.recycle();
    }

    /**
     * 初始化SurfaceHolder和画笔
     */
    private void init() {
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        clearPaint = new Paint();
        cornerPaint = new Paint();
        barPaint = new Paint();
        maskColor = Color.parseColor("#99000000");
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStrokeWidth(10);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(Color.parseColor("#1f86ed"));
        barPaint.setColor(Color.parseColor("#1f86ed"));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(4);
    }

    public void setMode(int mode){
        this.mode = mode;
    }
    /**
     * 重启
     */
    public void restartPreview(){
        // The preview is stopped first because preview size cannot change while it is running.
        if (null != camera) {
            camera.stopPreview();
        }
        if (null != surfaceHolder) {
            startPreview(surfaceHolder);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Landscape mode treats the short screen side as width and fits a tall frame. On
        // 1080x1920, frameHeight = 1920 - 444 = 1476, frameWidth ≈ 980.1 and frameLeft ≈ 49.9.
        if(mode == modeLandscape){
            this.screenWidth = Math.min(getResources().getDisplayMetrics().widthPixels,getResources().getDisplayMetrics().heightPixels);
            this.screenHeight = Math.max(getResources().getDisplayMetrics().widthPixels,getResources().getDisplayMetrics().heightPixels);

            this.frameHeight = screenHeight - 2 * marginSize;
            this.frameWidth = aspectRatio * this.frameHeight;
            this.frameLeft = (screenWidth - this.frameWidth) / 2;
            this.frameTop = marginSize;
            this.frameRight = frameLeft + frameWidth;
            this.frameBottom = frameTop + frameHeight;
        }else{
            // Other modes treat the long side as width. On 1920x1080, frameWidth is 1476,
            // frameHeight ≈ 980.1, frameLeft is 222 and frameTop ≈ 49.9.
            this.screenWidth = Math.max(getResources().getDisplayMetrics().widthPixels,getResources().getDisplayMetrics().heightPixels);
            this.screenHeight = Math.min(getResources().getDisplayMetrics().widthPixels,getResources().getDisplayMetrics().heightPixels);

            this.frameWidth = screenWidth - 2 * marginSize;
            this.frameHeight = aspectRatio * this.frameWidth;
            this.frameLeft = marginSize;
            this.frameTop = (screenHeight - this.frameHeight) / 2;
            this.frameRight = frameLeft + frameWidth;
            this.frameBottom = frameTop + frameHeight;
        }

        canvas.drawColor(maskColor);
        clearPaint.setColor(Color.WHITE);
        // CLEAR erases the mask inside the frame to transparent so the camera preview shows
        // through.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        canvas.drawRect(frameLeft, frameTop, frameRight, frameBottom, clearPaint);

        Path path = new Path();

        // Each corner is two 100-pixel strokes meeting at a frame corner.
        path.moveTo(frameLeft + 100, frameTop);
        path.lineTo(frameLeft, frameTop);
        path.lineTo(frameLeft, frameTop + 100);
        cornerPaint.setStrokeJoin(Paint.Join.BEVEL);
        canvas.drawPath(path, cornerPaint);

        path.moveTo(frameLeft, frameBottom - 100);
        path.lineTo(frameLeft, frameBottom);
        path.lineTo(frameLeft + 100, frameBottom);
        cornerPaint.setStrokeJoin(Paint.Join.BEVEL);
        canvas.drawPath(path, cornerPaint);

        path.moveTo(frameRight - 100, frameTop);
        path.lineTo(frameRight, frameTop);
        path.lineTo(frameRight, frameTop + 100);
        cornerPaint.setStrokeJoin(Paint.Join.BEVEL);
        canvas.drawPath(path, cornerPaint);

        path.moveTo(frameRight, frameBottom - 100);
        path.lineTo(frameRight, frameBottom);
        path.lineTo(frameRight - 100, frameBottom);
        cornerPaint.setStrokeJoin(Paint.Join.BEVEL);
        canvas.drawPath(path, cornerPaint);

        // Guide boxes are laid out on an 893 by 593 grid mapped onto the frame; for example, the
        // top box starts 149/893 of frameWidth to the right of marginSize. The x offset is
        // marginSize, which equals frameLeft only outside landscape mode.
        if(mode == modeIdCard) {
            canvas.drawRect(149f * frameWidth / 893f + marginSize, frameHeight * 26f / 593f + frameTop,
                    CommonUtils2.scaleDivideAdd(frameWidth, 743, 893, marginSize), CommonUtils2.scaleDivideAdd(frameHeight, 90, 593, frameTop), barPaint);
            canvas.drawRect(CommonUtils2.scaleDivideAdd(frameWidth, 26, 893, marginSize), CommonUtils2.scaleDivideAdd(frameHeight, 311, 593, frameTop),
                    CommonUtils2.scaleDivideAdd(frameWidth, 228, 893, marginSize), CommonUtils2.scaleDivideAdd(frameHeight, 518, 593, frameTop), barPaint);
            canvas.drawRect(CommonUtils2.scaleDivideAdd(frameWidth, 670, 893, marginSize), CommonUtils2.scaleDivideAdd(frameHeight, 272, 593, frameTop),
                    CommonUtils2.scaleDivideAdd(frameWidth, 881, 893, marginSize), CommonUtils2.scaleDivideAdd(frameHeight, 581, 593, frameTop), barPaint);
        }else if(mode == modeSimple){
            canvas.drawRect(149f * frameWidth / 893f + marginSize, frameHeight * 26f / 593f + frameTop,
                    CommonUtils2.scaleDivideAdd(frameWidth, 743, 893, marginSize), CommonUtils2.scaleDivideAdd(frameHeight, 90, 593, frameTop), barPaint);
            canvas.drawRect(CommonUtils2.scaleDivideAdd(frameWidth, 26, 893, marginSize), CommonUtils2.scaleDivideAdd(frameHeight, 341, 593, frameTop),
                    CommonUtils2.scaleDivideAdd(frameWidth, 228, 893, marginSize), CommonUtils2.scaleDivideAdd(frameHeight, 540, 593, frameTop), barPaint);
        }

    }

    public void focus() {
        if (null != camera) {
            // Focus runs with no callback, so its result is ignored. Nothing happens while no
            // camera is open.
            camera.autoFocus(null);
        }
    }

    public void takePicture(Camera.PictureCallback pictureCb) {
        if (null != camera) {
            // Only the JPEG callback is supplied; there is no shutter or raw callback.
            camera.takePicture(null, null, pictureCb);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (null != camera) {
            camera.stopPreview();
        }
        startPreview(holder);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // SurfaceView skips onDraw by default, so without this the mask and frame would never be
        // painted.
        this.setWillNotDraw(false);
        // Any failure to open leaves camera null, and every public call then does nothing.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            try {
                camera = Camera.open();
            } catch (Exception e) {
                camera = null;
            }
        } else {
            camera = null;
        }
        if (null != camera) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // Release lets the next surfaceCreated, or another app, open the camera again.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 开始预览
     *
     * @param holder
     */
    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            Camera.Parameters parameters = camera.getParameters();
            //旋转90度。
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                camera.setDisplayOrientation(90);
                parameters.setRotation(90);
            } else {
                camera.setDisplayOrientation(0);
                parameters.setRotation(0);
            }
            // 获取所有支持的大小
            List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
            Camera.Size appropriateSize = null;
            for (Camera.Size size : sizeList) {
                // 宽度/高度==16/9，取第一个
                if ((float) size.width / size.height == 16f / 9f) {
                    if (appropriateSize == null) {
                        appropriateSize = size;
                    }
                }
            }
            // 获取到适当的尺寸
            if (appropriateSize != null) {
                parameters.setPreviewSize(appropriateSize.width, appropriateSize.height);
                parameters.setPictureSize(appropriateSize.width, appropriateSize.height);
            }else {
                // With no 16:9 size found, 1920x1080 is requested anyway. If the device rejects
                // it, setParameters throws and the fallback below runs.
                parameters.setPreviewSize(1920, 1080);
                parameters.setPictureSize(1920, 1080);
            }
            camera.setParameters(parameters);
            camera.startPreview();
            focus();
        } catch (Exception e) {
            // The retry keeps the device's default sizes and sets only the rotation.
            try {
                Camera.Parameters parameters = camera.getParameters();
                //旋转90度。
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    camera.setDisplayOrientation(90);
                    parameters.setRotation(90);
                } else {
                    camera.setDisplayOrientation(0);
                    parameters.setRotation(0);
                }
                camera.setParameters(parameters);
                camera.startPreview();
                focus();
            } catch (Exception ex) {
                e.printStackTrace();
                // Both attempts failed, so the camera is dropped and later focus and capture calls
                // do nothing.
                camera = null;
            }
        }
    }
}
