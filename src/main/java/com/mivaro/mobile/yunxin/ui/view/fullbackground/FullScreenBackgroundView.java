package com.mivaro.mobile.yunxin.ui.view.fullbackground;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.options.LoadOptions;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.utils.YXSystemUIUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.BitmapUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.BlurUtils;

/**
 * @description 全屏背景图片
 */
public class FullScreenBackgroundView extends RelativeLayout {
    private Bitmap mBitmap;
    private String mBgUrl;
    private int mStatusHeight;
    private int mTitleHeight;
    private int mBackroundHeight;
    private boolean mIsSpecical;
    private boolean mHasBlackAlphaBg;
    private boolean mLastAlphaBgState;
    private BackgroundLoadListener mListener;

    public FullScreenBackgroundView(Context context) {
        this(context, null);
    }

    /**
     * Without attrs the title and container heights stay 0, so only the status bar height is
     * painted.
     */
    public FullScreenBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FullScreenBackgroundView);
            // Read with getInt, so the attribute is a plain pixel count; the default is 44dp
            // converted to pixels.
            mTitleHeight = typedArray.getInt(R.styleable.FullScreenBackgroundView_titleHeight, DimenUtils.dip2px(getContext(), 44));
            mBackroundHeight = typedArray.getInt(R.styleable.FullScreenBackgroundView_containerBgHeight, DimenUtils.dip2px(getContext(), 236));
            typedArray.recycle();
        }
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until a usable bitmap arrives, a URL-backed view still shows the orange gradient.
        if (mIsSpecical && mBitmap != null && !mBitmap.isRecycled()) {
            drawSpecicalBackground(canvas);
        } else {
            drawCommonBackground(canvas);
        }
        if (mHasBlackAlphaBg) {
            drawBlackAlphaBackground(canvas);
        }
        // Drawn last so the grey fade covers both the background and the dark overlay.
        drawShader(canvas);
    }

    private void init() {
        // A RelativeLayout skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        mStatusHeight = YXSystemUIUtils.getStatusBarHeight(getContext());
    }


    private void drawCommonBackground(Canvas canvas) {
        Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect1 = new Rect(0, 0, getWidth(), mStatusHeight + mTitleHeight + mBackroundHeight);
        Shader shader = new LinearGradient(0, rect1.top, 0, rect1.bottom, 0xffff8000, 0xffffb300, Shader.TileMode.CLAMP);
        bitmapPaint.setShader(shader);
        canvas.drawRect(rect1, bitmapPaint);
        if (mListener != null) {
            mListener.onLoadSuccess(mIsSpecical);
        }
    }

    private void drawSpecicalBackground(Canvas canvas) {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            Rect rect1 = new Rect(0, 0, getWidth(), mStatusHeight + mTitleHeight + mBackroundHeight);
            canvas.drawBitmap(mBitmap, null, rect1, null);
            if (mListener != null) {
                mListener.onLoadSuccess(mIsSpecical);
            }
        }
    }

    private int drawBlackAlphaBackground(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Translucent black dims whichever background was drawn beneath it.
        paint.setColor(Color.parseColor("#88000000"));
        RectF rectF = new RectF(0, 0, getWidth(), mStatusHeight + mTitleHeight + mBackroundHeight);
        int saved = canvas.saveLayer(rectF, paint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRect(rectF, paint);
        canvas.restore();
        return saved;
    }

    private void drawShader(Canvas canvas) {
        canvas.save();
        // The fade starts 174dp from the top and ends at the bottom of the painted area, going
        // from transparent to opaque grey.
        int shaderHeight = DimenUtils.dip2px(getContext(), 174);
        Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect1 = new Rect(0, shaderHeight, getWidth(), mStatusHeight + mTitleHeight + mBackroundHeight);
        Shader shader = new LinearGradient(0, rect1.top, 0, rect1.bottom, 0x00f2f2f2, 0xfff2f2f2, Shader.TileMode.CLAMP);
        bitmapPaint.setShader(shader);
        canvas.drawRect(rect1, bitmapPaint);
    }

    public void resetBackground(String bgUrl, BackgroundLoadListener listener) {
        mListener = listener;
        mBgUrl = bgUrl;
        // An empty URL selects the gradient background, but the load below is still issued.
        mIsSpecical = !TextUtils.isEmpty(mBgUrl);
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.callback(new LoadListener() {
            @Override
            public void onLoadCompleted(View v, ImageInfo ii) {
                // A failed load keeps any earlier bitmap.
                if (ii == null) {
                    return;
                }
                // The bitmap is cropped to the screen width and the full painted height, then
                // blurred.
                mBitmap = BitmapUtils.cropBitmap(ii.getBitmap(), DimenUtils.getScreenWidth(getContext()), mStatusHeight + mTitleHeight + mBackroundHeight);
                mBitmap = BlurUtils.doBlur(mBitmap, 85, true);
                // postInvalidate is used because this callback may not run on the UI thread.
                postInvalidate();
            }
        });
        Meteor.with(getContext()).loadImage(bgUrl, loadOptions);
    }


    public void setHasBlackAlphaBg(boolean hasBlackAlphaBg) {
        mHasBlackAlphaBg = hasBlackAlphaBg;
        // Only a change of state triggers a redraw; repeating the same value does nothing.
        if (mHasBlackAlphaBg && !mLastAlphaBgState) {
            postInvalidate();
        } else if (!mHasBlackAlphaBg && mLastAlphaBgState) {
            postInvalidate();
        }
        mLastAlphaBgState = mHasBlackAlphaBg;
    }
}
