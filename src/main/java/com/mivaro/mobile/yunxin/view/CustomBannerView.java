package com.mivaro.mobile.yunxin.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每隔几秒换下一张，点击时回调当前图片的位置
 */
public class CustomBannerView extends FrameLayout {

    private final ImageView mImageView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mImageUrls = new ArrayList<>();
    private int mTimeSecond = 3;
    private int mCurrent = 0;
    private OnClickLisner mClickListener;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mImageUrls.size() > 1) {
                show((mCurrent + 1) % mImageUrls.size());
                mHandler.postDelayed(this, mTimeSecond * 1000L);
            }
        }
    };

    public CustomBannerView(Context context) {
        this(context, null);
    }

    public CustomBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null && mCurrent < mImageUrls.size()) {
                    mClickListener.onItemClick(mCurrent);
                }
            }
        });
    }

    /**
     * Seconds each image stays.
     */
    public void setTimeSecond(int second) {
        mTimeSecond = Math.max(1, second);
    }

    /**
     * Shows the first image and, with more than one, starts turning.
     */
    public void setImageUrls(List<String> urls) {
        mHandler.removeCallbacks(mNext);
        mImageUrls.clear();
        if (urls != null) {
            mImageUrls.addAll(urls);
        }
        if (!mImageUrls.isEmpty()) {
            show(0);
            mHandler.postDelayed(mNext, mTimeSecond * 1000L);
        }
    }

    public void setClickListner(OnClickLisner listener) {
        mClickListener = listener;
    }

    private void show(int index) {
        mCurrent = index;
        YXImageUtils.loadImage(getContext(), mImageView, mImageUrls.get(index), R.drawable.default_notice_background_large);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mNext);
    }

    public interface OnClickLisner {
        void onItemClick(int position);
    }
}
