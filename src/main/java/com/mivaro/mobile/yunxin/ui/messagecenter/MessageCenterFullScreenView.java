package com.mivaro.mobile.yunxin.ui.messagecenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.options.LoadOptions;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.utils.YXSystemUIUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.BitmapUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;

/**
 * 消息中心背景图
 */
public class MessageCenterFullScreenView extends RelativeLayout {
    private Bitmap mBitmap;
    private String mBgUrl;
    private int mStatusHeight;
    private int mTitleHeight;
    private int mBackroundHeight;
    private IFestivalBg mIFestivalBg;
    private boolean mIsFestival;

    public MessageCenterFullScreenView(Context context) {
        this(context, null);
    }

    public MessageCenterFullScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A RelativeLayout does not call onDraw by default, so without this no background would be
        // painted.
        setWillNotDraw(false);
        mStatusHeight = YXSystemUIUtils.getStatusBarHeight(getContext());
        mTitleHeight = DimenUtils.dip2px(getContext(), 44);
        mBackroundHeight = DimenUtils.dip2px(getContext(), 107);

    }


    /**
     * Fills the top band with a diagonal gradient. Colours set in YunXinConfig are used only when
     * both are non-zero; 0 counts as unset and the fixed orange pair is used instead.
     */
    private void drawCommonBackground(Canvas canvas){
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Band height is the status bar plus 44 dp plus 107 dp. At density 3 with a 72 px status
        // bar, that is 72 + 132 + 321 = 525 px.
        Rect rect = new Rect(0, 0, getWidth(), mStatusHeight + mTitleHeight + mBackroundHeight);

        Shader mShader;
        if (YunXinConfig.getInstance().getMsgCenterTopBgStart() != 0
                && YunXinConfig.getInstance().getMsgCenterTopBgEnd() != 0) {
            mShader = new LinearGradient(rect.left, rect.top, rect.right, rect.bottom,
                    YunXinConfig.getInstance().getMsgCenterTopBgStart(), YunXinConfig.getInstance().getMsgCenterTopBgEnd(), Shader.TileMode.CLAMP);
        } else {
            mShader = new LinearGradient(rect.left, rect.top, rect.right, rect.bottom,
                    0xffffb300, 0xffff8000, Shader.TileMode.CLAMP);
        }
        paint.setShader(mShader);
        canvas.drawRect(rect, paint);
    }

    private void drawFestivalBackground(Canvas canvas){
        // Until the image has loaded, festival mode draws no background at all.
        if (mBitmap == null || mBitmap.isRecycled()) {
            return;
        }
        Rect rect = new Rect(0, 0, getWidth(), mStatusHeight + mTitleHeight + mBackroundHeight);
        canvas.drawBitmap(mBitmap, null, rect, null);
        if (mIFestivalBg != null){
            // This fires on every redraw, not just once after loading.
            mIFestivalBg.loadSuccess();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //只有节假日才显示背景图
        if (mIsFestival){
            drawFestivalBackground(canvas);
        } else {
            drawCommonBackground(canvas);
        }
    }

    /**
     * Festival mode is chosen from whether the URL is present, before any image loads. The loaded
     * bitmap is cropped to the screen width and the band height.
     */
    public void resetBackground(String bgUrl, IFestivalBg iFestivalBg) {
        mIFestivalBg = iFestivalBg;
        mBgUrl = bgUrl;
        mIsFestival = !TextUtils.isEmpty(bgUrl);
        LoadOptions options = new LoadOptions();
        options.callback(new LoadListener() {
            @Override
            public void onLoadCompleted(View v, ImageInfo imageInfo) {
                if (imageInfo != null) {
                    mBitmap = BitmapUtils.cropBitmap(imageInfo.getBitmap(), DimenUtils.getScreenWidth(getContext()), mStatusHeight + mTitleHeight + mBackroundHeight);
                    // postInvalidate can be called from any thread, so the load callback does not
                    // need to run on the UI thread.
                    postInvalidate();
                }
            }
        });
        Meteor.with(getContext()).loadImage(bgUrl, options);
    }
}
