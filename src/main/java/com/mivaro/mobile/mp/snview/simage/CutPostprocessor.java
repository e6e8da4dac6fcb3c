package com.mivaro.mobile.mp.snview.simage;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BaseRepeatedPostProcessor;
import com.mivaro.mobile.mp.util.SMPLog;

import text.CommonUtils2;

/**
 * Crops the decoded bitmap to the view size without scaling, anchored by the type string. Source
 * and view sizes are compared as the same pixel units.
 */
public class CutPostprocessor extends BaseRepeatedPostProcessor {
    private int mDestWidth, mDestHeight;
    private int mSourceWidth, mSourceHeight;
    private int mViewWidth, mViewHeight;
    private int mBeginX, mBeginY;
    private String mType;

    public void setType(String type) {
        mType = type;
    }

    public void setViewWidth(int width) {
        mViewWidth = width;
    }

    public void setViewHeight(int height) {
        mViewHeight = height;
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap,
                                              PlatformBitmapFactory bitmapFactory) {
        // Cropping needs a known view size and a type; otherwise the bitmap passes through the
        // base postprocessor.
        if (mViewWidth != 0 && mViewHeight != 0 && !TextUtils.isEmpty(mType)) {
            SMPLog.i("CutPostprocessor", CommonUtils2.newBuilder("cut type:").append(mType)
                    .append("\nview width:").append(mViewWidth)
                    .append("\nview height:").append(mViewHeight).toString());
            // Source size must be stored before the anchor helpers run, because they all read it.
            mSourceWidth = sourceBitmap.getWidth();
            mSourceHeight = sourceBitmap.getHeight();
            SMPLog.i("CutPostprocessor", CommonUtils2.newBuilder("source width:").append(mSourceWidth)
                    .append("\nsource height:").append(mSourceHeight).toString());
            // Type names must match exactly, case and single space included.
            if ("top".equals(mType)) {//顶部居中
                top();
                centerX();
            } else if ("bottom".equals(mType)) {//底部居中
                bottom();
                centerX();
            } else if ("center".equals(mType)) {//居中
                centerY();
                centerX();
            } else if ("left".equals(mType)) {//左侧居中
                centerY();
                left();
            } else if ("right".equals(mType)) {//右侧居中
                centerY();
                right();
            } else if ("top left".equals(mType)) {//左上角
                top();
                left();
            } else if ("top right".equals(mType)) {//右上角
                top();
                right();
            } else if ("bottom left".equals(mType)) {//左下角
                bottom();
                left();
            } else if ("bottom right".equals(mType)) {//右下角
                bottom();
                right();
            }
            // Only crop when at least one axis actually shrinks; a crop of the full size would
            // just copy the bitmap.
            if (mDestHeight != mSourceHeight || mDestWidth != mSourceWidth) {
                SMPLog.i("CutPostprocessor", CommonUtils2.newBuilder("begin x:").append(mBeginX)
                        .append("\nbegin y:").append(mBeginY)
                        .append("\ndest width:").append(mDestWidth)
                        .append("\ndest height:").append(mDestHeight).toString());
                try {
                    return bitmapFactory
                            .createBitmap(sourceBitmap,
                                    mBeginX, mBeginY,
                                    mDestWidth, mDestHeight);
                } catch (Exception e) {
                    SMPLog.e(e.toString());
                    // If the crop fails, hand back the base postprocessor's result, so the image
                    // shows uncropped rather than not at all.
                    return super.process(sourceBitmap, bitmapFactory);
                }
            }
        }
        return super.process(sourceBitmap, bitmapFactory);
    }

    private void top() {
        mBeginY = 0;
        // Never crops beyond the source; a shorter source is kept whole.
        mDestHeight = Math.min(mSourceHeight, mViewHeight);
    }

    private void bottom() {
        if (mSourceHeight <= mViewHeight) {
            mBeginY = 0;
            mDestHeight = mSourceHeight;
        } else {
            // Keep the last view-height rows: source 1000, view 600 gives begin 400.
            mBeginY = mSourceHeight - mViewHeight;
            mDestHeight = mViewHeight;
        }
    }

    private void left() {
        mBeginX = 0;
        mDestWidth = Math.min(mSourceWidth, mViewWidth);
    }

    private void right() {
        if (mSourceWidth <= mViewWidth) {
            mBeginX = 0;
            mDestWidth = mSourceWidth;
        } else {
            mBeginX = mSourceWidth - mViewWidth;
            mDestWidth = mViewWidth;
        }
    }

    private void centerY() {
        if (mSourceHeight <= mViewHeight) {
            mBeginY = 0;
            mDestHeight = mSourceHeight;
        } else {
            // Spare rows split evenly, rounding down: source 1001, view 600 gives begin 200,
            // height 600.
            mBeginY = (mSourceHeight - mViewHeight) / 2;
            mDestHeight = mViewHeight;
        }
    }

    private void centerX() {
        if (mSourceWidth <= mViewWidth) {
            mBeginX = 0;
            mDestWidth = mSourceWidth;
        } else {
            mBeginX = (mSourceWidth - mViewWidth) / 2;
            mDestWidth = mViewWidth;
        }
    }
}
