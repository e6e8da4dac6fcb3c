package com.mivaro.mobile.yunxin.ui.view.message.marketing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

import java.util.List;

/**
 * Server-side (left) variant of the goods-with-coupon card. It offers no long-press menu items.
 */
public class LeftSingleChatMainGoodsMessageView extends BaseSingleChatMainGoodsMessageView{

    public LeftSingleChatMainGoodsMessageView(Context context) {
        this(context, null);
    }

    public LeftSingleChatMainGoodsMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_single_chat_main_left_view;
    }

    @Override
    protected boolean isServerMsg() {
        return true;
    }

    @Override
    public int[] getMenuItems() {
        return null;
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity conversation, List<MsgEntity> messages, int position) {
        super.showMessage(activity, message, conversation, messages, position);
        // Runs after the base binding, so it overrides any background set there. The check covers
        // layouts without goods_with_coupon_layout.
        if (mGoodsWithCouponLayout != null) {
            mGoodsWithCouponLayout.setBackgroundResource(R.drawable.bg_top_conversation);
        }
    }
}
