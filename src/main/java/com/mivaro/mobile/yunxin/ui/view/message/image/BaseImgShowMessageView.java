package com.mivaro.mobile.yunxin.ui.view.message.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseStateMessageView;

/**
 * 带图片（图片、视频封面）的消息行：本地文件或网络地址的图片，加载前显示占位图
 */
public abstract class BaseImgShowMessageView extends BaseStateMessageView {

    public BaseImgShowMessageView(Context context) {
        this(context, null);
    }

    public BaseImgShowMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void loadImage(ImageView imageView, String url) {
        YXImageUtils.loadImage(context, imageView, url, R.drawable.default_background_small);
    }
}
