package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.shareproductview;

import android.content.Context;

import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;

import java.util.List;

/**
 * 我分享的商品消息
 */

public class RigthtGroupShareProductView extends BaseGroupShareProductView {

    public RigthtGroupShareProductView(Context context) {
        super(context, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_group_share_product_right_view;
    }

    @Override
    protected boolean isServerMsg() {
        // Always false, so the cancel option depends on MessageUtils and the avatar long press is
        // turned off.
        return false;
    }

    @Override
    public void showMessage(SuningBaseActivity parent, MsgEntity message,
                            ConversationEntity conversation, List<MsgEntity> messages, int index) {
        super.showMessage(parent, message, conversation, messages, index);
        if (mProductView != null) {
            if (context != null) {
                // Mirrors the left view's corners: 21dp top-left, 6dp top-right, square bottom.
                // This runs after super on every bind and is skipped when context is null.
                mProductView.resetProductImgRadius(DimenUtils.dip2px(context, 21),DimenUtils.dip2px(context, 6),
                        0, 0);
            }
        }
    }
}
