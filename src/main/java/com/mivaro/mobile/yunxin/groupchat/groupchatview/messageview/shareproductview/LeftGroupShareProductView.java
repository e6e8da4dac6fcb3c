package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.shareproductview;

import android.content.Context;

import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;

import java.util.List;

/**
 * 其他人分享的商品消息
 */

public class LeftGroupShareProductView extends BaseGroupShareProductView {

    public LeftGroupShareProductView(Context context) {
        super(context, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_group_share_product_left_view;
    }

    /**
     * Always true, so the menu and the avatar long press follow the branch for other members'
     * messages.
     */
    @Override
    protected boolean isServerMsg() {
        return true;
    }

    @Override
    public void showMessage(SuningBaseActivity parent, MsgEntity message,
                            ConversationEntity conversation, List<MsgEntity> messages, int index) {
        super.showMessage(parent, message, conversation, messages, index);
        if (mProductView != null) {
            if (context != null) {
                // Rounds the image's top corners, 6dp top-left and 21dp top-right, and leaves the
                // bottom corners square. This runs after super on every bind and is skipped when
                // context is null.
                mProductView.resetProductImgRadius(DimenUtils.dip2px(context, 6),DimenUtils.dip2px(context, 21),
                        0, 0);
            }
        }
    }

}
