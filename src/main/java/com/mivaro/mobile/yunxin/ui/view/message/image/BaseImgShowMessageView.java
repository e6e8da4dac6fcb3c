package com.mivaro.mobile.yunxin.ui.view.message.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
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

    /**
     * Delete (1), and recall (2) first while the user's own chat message may still be recalled.
     */
    @Override
    public int[] getMenuItems() {
        if (mMessage != null && isChatFragment() && MessageUtils.isShowCancelOption(mMessage) && "1".equals(mMessage.getChatType())) {
            return new int[]{2, 1};
        }
        return new int[]{1};
    }

    protected void loadImage(ImageView imageView, String url) {
        YXImageUtils.loadImage(context, imageView, url, R.drawable.default_background_small);
    }
}
