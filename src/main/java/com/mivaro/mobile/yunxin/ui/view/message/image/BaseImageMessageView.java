package com.mivaro.mobile.yunxin.ui.view.message.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.base.PreviewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.ProRoundImageView;
import com.mivaro.mobile.yunxin.ui.view.message.BaseStateMessageView;

import java.util.ArrayList;

/**
 * 带图片（图片、视频封面）的消息行：本地文件或网络地址的图片，加载前显示占位图。
 * mChatImageView 是图片消息的图（上传进度叠在图上）；点按打开它的大图，长按弹出消息菜单。
 */
public abstract class BaseImageMessageView extends BaseStateMessageView {

    protected ProRoundImageView mChatImageView;

    public BaseImageMessageView(Context context) {
        this(context, null);
    }

    public BaseImageMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findView() {
        super.findView();
        mChatImageView = (ProRoundImageView) findViewById(R.id.chat_image);
        if (mChatImageView != null) {
            mChatImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the address the row last loaded (see the rows' showMessage).
                    Object url = v.getTag();
                    if (url != null && mActivity != null) {
                        ArrayList<String> urls = new ArrayList<String>();
                        urls.add(url.toString());
                        PreviewUtils.previewImage(mActivity, urls, 0);
                    }
                }
            });
            mChatImageView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showMenu();
                    return true;
                }
            });
        }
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
