package com.mivaro.mobile.components.view.round;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * 圆形/圆角/矩形ImageView
 */
public class EbuyRoundImageView extends AppCompatImageView {
    private static final String TAG= "EbuyRoundImageView";

    /**
     * These are bit flags, and the combined types are their ORs. For example, CORNER_TOP_ALL 3 =
     * 1|2 and CORNER_ALL 15 = 1|2|4|8.
     */
    public static final int CORNER_TOP_LEFT = 1; // 左上角圆角
    public static final int CORNER_TOP_RIGHT = 2; // 右上角圆角
    public static final int CORNER_BOTTOM_LEFT = 4; // 左下角圆角
    public static final int CORNER_BOTTOM_RIGHT = 8; // 右下角圆角

    public static final int CORNER_TOP_ALL = 3; // 上边左上右上
    public static final int CORNER_BOTTOM_ALL = 12; // 下边左下右下
    public static final int CORNER_LEFT_ALL = 5; // 左边左上左下
    public static final int CORNER_RIGHT_ALL = 10; // 右边右上右下
    public static final int CORNER_ALL = 15; // 全圆角
    private BitmapShader mBitmapShader;
    private float mBorderSize = 0; // 边框宽度
    private int mBorderColor = 0x00000000; // 边框颜色
    private float mRoundRadiusX = 0; // 圆角弧度半径
    private float mRoundRadiusY = 0; // 圆角弧度半径
    private int mCornerType = CORNER_ALL; // 默认全圆角
    /**
     * Pixel size of the current bitmap. It is null until a bitmap is set, and drives both
     * wrap-content sizing and scale mapping.
     */
    private Point mBitmapSize;

    public EbuyRoundImageView(Context context) {
        super(context);
    }

    public EbuyRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EbuyRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fills mat with the bitmap-to-view mapping and returns the rect the rounded shape is drawn
     * in, following the ImageView scale types. Without a bitmap size it returns the full view rect
     * and leaves mat unchanged.
     */
    private RectF getRoundRect(int width, int height, Matrix mat) {
        RectF roundRectangle = new RectF(0, 0, width, height);

        if (mBitmapSize == null || mBitmapSize.x <= 0 || mBitmapSize.y <= 0) {
            return roundRectangle;
        }

        RectF storageRectangle = new RectF(0, 0, mBitmapSize.x, mBitmapSize.y);

        ScaleType type = getScaleType();
        if (type == ScaleType.FIT_CENTER) {
            // For example, a 200x100 bitmap in a 100x100 view gives scale 0.5, so the rect is
            // (0,25,100,75).
            float scaleF = Math.min(width / (float) mBitmapSize.x, height / (float) mBitmapSize.y);
            mat.preScale(scaleF, scaleF);

            float dx = (width - mBitmapSize.x * scaleF) / 2.0f;
            float dy = (height - mBitmapSize.y * scaleF) / 2.0f;
            mat.postTranslate(dx, dy);

            roundRectangle.set(dx, dy, dx + mBitmapSize.x * scaleF, dy + mBitmapSize.y * scaleF);
        } else if (type == ScaleType.CENTER_INSIDE) {
            float scaleF = 1.f;
            // Only shrinks, never enlarges. Offsets are rounded to whole pixels.
            if (mBitmapSize.x > width || mBitmapSize.y > height) {
                scaleF = Math.min(width / (float) mBitmapSize.x, height / (float) mBitmapSize.y);
            }
            float dx = (width - mBitmapSize.x * scaleF) * 0.5f;
            float dy = (height - mBitmapSize.y * scaleF) * 0.5f;
            dx = Math.round(dx);
            dy = Math.round(dy);

            roundRectangle.set(dx, dy, dx + mBitmapSize.x * scaleF, dy + mBitmapSize.y * scaleF);
            mat.setScale(scaleF, scaleF);
            mat.postTranslate(dx, dy);
        } else if (type == ScaleType.CENTER) {
            // No scaling here. A bitmap larger than the view gives negative offsets, so the rect
            // extends past the view.
            float dx = Math.round((width - mBitmapSize.x) * 0.5f);
            float dy = Math.round((height - mBitmapSize.y) * 0.5f);

            roundRectangle.set(dx, dy, dx + mBitmapSize.x, dy + mBitmapSize.y);
            mat.setTranslate(dx, dy);
        } else if (type == ScaleType.CENTER_CROP) {
            final int bitmapWidth = mBitmapSize.x;
            final int bitmapHeight = mBitmapSize.y;

            float scale;
            float dx = 0, dy = 0;

            // Cross-multiplying compares aspect ratios without division. For example, a 200x100
            // bitmap in a 100x100 view gives scale 1 and dx -50. The rect stays the full view, so
            // the overflow is cut off.
            if (height * bitmapWidth > width * bitmapHeight) {
                scale = height / (float) bitmapHeight;
                dx = (width - bitmapWidth * scale) * 0.5f;
            } else {
                scale = width / (float) bitmapWidth;
                dy = (height - bitmapHeight * scale) * 0.5f;
            }
            mat.setScale(scale, scale);
            mat.postTranslate(Math.round(dx), Math.round(dy));
        } else if (type == ScaleType.MATRIX) {
            // Draws at natural size from the origin and does not use getImageMatrix.
            roundRectangle.set(0, 0, mBitmapSize.x, mBitmapSize.y);
            mat.setScale(1, 1);
            mat.postTranslate(0, 0);
        } else if (type == ScaleType.FIT_START) {
            float scaleF = Math.min(width / (float) mBitmapSize.x, height / (float) mBitmapSize.y);
            roundRectangle.set(0, 0, mBitmapSize.x * scaleF, mBitmapSize.y * scaleF);
            mat.setRectToRect(storageRectangle, roundRectangle, Matrix.ScaleToFit.START);
        } else if (type == ScaleType.FIT_END) {
            float scaleF = Math.min(width / (float) mBitmapSize.x, height / (float) mBitmapSize.y);
            roundRectangle.set(width - mBitmapSize.x * scaleF, height - mBitmapSize.y * scaleF, width, height);
            mat.setRectToRect(storageRectangle, roundRectangle, Matrix.ScaleToFit.END);
        } else {
            // ScaleType.FIT_XY
            mat.setRectToRect(storageRectangle, roundRectangle, Matrix.ScaleToFit.FILL);
        }

        return roundRectangle;
    }

    /**
     * Acts only when both dimensions are WRAP_CONTENT and a bitmap is known. The view then takes
     * the bitmap's pixel size.
     */
    private void handleWrapContent(ViewGroup.LayoutParams lp) {
        if (lp == null) {
            return;
        }
        if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT && mBitmapSize != null) {
            if (SuningLog.logEnabled) {
                SuningLog.d(this, "wrap content, set bitmap size.");
            }
            lp.width = mBitmapSize.x;
            lp.height = mBitmapSize.y;
        }
    }

    /**
     * A null or recycled bitmap clears the image.
     */
    private void toRoundDrawable(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            mBitmapShader = null;
            super.setImageDrawable(null);
            return;
        }
        mBitmapShader = new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP,
                BitmapShader.TileMode.CLAMP);
        mBitmapSize = new Point(bitmap.getWidth(), bitmap.getHeight());

        // Before layout the size is 0, so drawing waits for onSizeChanged, which rebuilds from the
        // stored shader.
        if ((getWidth() == 0) || (getHeight() == 0)) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            handleWrapContent(lp);
            return;
        }
        setRoundDrawable(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (SuningLog.logEnabled) {
            SuningLog.d(this, "on size changed : " + w + " , " + h);
        }
        // Rebuilt on every resize, because the rect and the radius limits depend on the view size.
        setRoundDrawable(w, h);
    }

    public void setBorderColor(int color) {
        this.mBorderColor = color;
    }

    public void setBorderColor(String color) {
        // Color.parseColor throws IllegalArgumentException for an unparseable string.
        setBorderColor(Color.parseColor(color));
    }

    /**
     * Like the other setters, this takes effect only at the next setRoundDrawable and does not
     * redraw.
     */
    public void setBorderWith(float width) {
        this.mBorderSize = width;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        toRoundDrawable(bitmap);
    }

    @Override
    public void setImageDrawable(Drawable d) {
        // Drawables that are not bitmaps are shown as given, without rounding.
        if (d == null || !(d instanceof BitmapDrawable)) {
            mBitmapShader = null;
            super.setImageDrawable(d);
            return;
        }
        BitmapDrawable bd = (BitmapDrawable) d;
        Bitmap bitmap = bd.getBitmap();
        toRoundDrawable(bitmap);
    }

    @Override
    public void setImageResource(int id) {
        try {
            // A decode that returns null leaves the view empty. Only a thrown exception falls back
            // to the plain resource.
            final Bitmap bm = BitmapFactory.decodeResource(getResources(), id);
            toRoundDrawable(bm);
        } catch (Exception e) {
            SuningLog.e(TAG, e.getMessage());
            super.setImageResource(id);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Runs before super so that WRAP_CONTENT is replaced before the next layout pass.
        handleWrapContent(params);
        super.setLayoutParams(params);
    }

    /**
     * 由外部指定位图和尺寸来生成圆角图片
     */
    public void setRoundDrawable(Bitmap bitmap, int width, int height) {
        // The given width and height replace the view size when computing the rect.
        if (bitmap == null || bitmap.isRecycled()) {
            if (SuningLog.logEnabled) {
                SuningLog.e(this, "set round drawable, bitmap is null or recycled.");
            }
            return;
        }
        mBitmapShader = new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP,
                BitmapShader.TileMode.CLAMP);
        mBitmapSize = new Point(bitmap.getWidth(), bitmap.getHeight());
        setRoundDrawable(width, height);
    }

    public void setRoundRadius(float radiusX) {
        this.mRoundRadiusX = radiusX;
        this.mRoundRadiusY = radiusX;
    }

    public void setRoundType(int type) {
        this.mCornerType = type;
    }

    public void setRoundRadius(float radiusX, float radiusY) {
        this.mRoundRadiusX = radiusX;
        this.mRoundRadiusY = radiusY;
    }

    private void setRoundDrawable(int width, int height) {
        if (mBitmapShader == null) {
            if (SuningLog.logEnabled) {
                SuningLog.e(this, "set round drawable, but bitmap shader is null.");
            }
            return;
        }
        if (SuningLog.logEnabled) {
            SuningLog.i(this, "set round drawable...");
        }
        Matrix matrix = new Matrix();
        RectF roundRect = getRoundRect(width, height, matrix);
        mBitmapShader.setLocalMatrix(matrix);

        // Radii are clamped to half the side, using integer halving (101 becomes 50). The clamped
        // value is stored, so it stays reduced even if the view later grows.
        float halfWidth = width >> 1;
        if (this.mRoundRadiusX > halfWidth) {
            mRoundRadiusX = halfWidth;
        } else if (this.mRoundRadiusX < 0) {
            mRoundRadiusX = 0;
        }

        float halfHeight = height >> 1;
        if (this.mRoundRadiusY > halfHeight) {
            mRoundRadiusY = halfHeight;
        } else if (this.mRoundRadiusY < 0) {
            mRoundRadiusY = 0;
        }

        EbuyRoundRectShape shape = new EbuyRoundRectShape(mRoundRadiusX, mRoundRadiusY);
        shape.setRoundType(mCornerType);
        shape.setRoundRect(roundRect);

        EbuyRoundShapeDrawable drawable = new EbuyRoundShapeDrawable(shape);
        drawable.getPaint().setShader(mBitmapShader);
        drawable.getPaint().setAntiAlias(true);
        drawable.getPaint().setFilterBitmap(true);
        drawable.getPaint().setDither(true);

        drawable.setBorderWith(mBorderSize);
        drawable.setBorderColor(mBorderColor);
        drawable.setRoundRectShape(shape);
        // Intrinsic size equals the target size, so wrap-content measurement matches the rounded
        // rect's frame.
        drawable.setIntrinsicWidth(width);
        drawable.setIntrinsicHeight(height);

        super.setImageDrawable(drawable);
    }
}
