package com.mivaro.mobile.yunxin.ui.view.message.image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带图片的消息行（视频行所用的名字）：同 BaseImageMessageView
 */
public abstract class BaseImgShowMessageView extends BaseImageMessageView {

    public BaseImgShowMessageView(Context context) {
        this(context, null);
    }

    public BaseImgShowMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
