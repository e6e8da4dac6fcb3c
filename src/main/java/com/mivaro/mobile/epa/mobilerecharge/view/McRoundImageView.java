package com.mivaro.mobile.epa.mobilerecharge.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.mivaro.mobile.epa.mobilerecharge.R;

public class McRoundImageView extends ImageView {

    private Paint paint;
    private int radius;
    private int size;
    private BitmapShader shader;
    //scale matrix
    private Matrix matrix = new Matrix();

    private RectF rect;
    private int borderRadius;
    private int type;


    public McRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.McRoundImageView);

        borderRadius = a.getDimensionPixelSize(R.styleable.McRoundImageView_borderRadius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                        getResources().getDisplayMetrics()));// 默认为10DP
        type = a.getInt(R.styleable.McRoundImageView_type, 0);// 两种模式 圆形0/圆角矩形1
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        Drawable drawable = getDrawable();
        // firstly,fill an bitmap with content
        if (drawable != null) {
            Bitmap resultBitmap = null;
            if (drawable instanceof BitmapDrawable) {
                resultBitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                resultBitmap = Bitmap.createBitmap(width , height, Bitmap.Config.ARGB_8888);
                Canvas tmpCanvas = new Canvas(resultBitmap);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(tmpCanvas);
            }
            // create shader
            shader = new BitmapShader(resultBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            float scale = 1.0f;
            if (type == 0) {
                int imageSize = Math.min(resultBitmap.getWidth(), resultBitmap.getHeight());
                // zoom scale
                scale = size * 1.0f / imageSize;
            } else if (type == 1) {
                scale = Math.max(getWidth() * 1.0f / resultBitmap.getWidth(), getHeight() * 1.0f /
                        resultBitmap.getHeight());
            }
            matrix.setScale(scale, scale);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
        }

        if (type == 1) {
            canvas.drawRoundRect(rect, borderRadius, borderRadius, paint);
        } else {
            canvas.drawCircle(radius, radius, radius, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (type == 0) {
            //choose the small one as the size, half of it as the radius
            int width = Math.min(getMeasuredWidth(), getMeasuredHeight());

            size = width;
            radius = size / 2;
            setMeasuredDimension(width, width);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (type == 1) {
            rect = new RectF(0, 0, getWidth(), getHeight());
        }
    }
}
