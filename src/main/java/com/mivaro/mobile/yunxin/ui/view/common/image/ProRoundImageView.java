package com.mivaro.mobile.yunxin.ui.view.common.image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角图片（商品图、视频封面、群头像），四角同为 4dp
 */
public class ProRoundImageView extends YXImageView {

    private static final int CORNER_DP = 4;

    public ProRoundImageView(Context context) {
        this(context, null);
    }

    public ProRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int r = (int) (CORNER_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        setAllRadius(r, r, r, r);
    }
}
