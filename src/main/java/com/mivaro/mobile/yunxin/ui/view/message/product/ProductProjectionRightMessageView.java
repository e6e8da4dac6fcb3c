package com.mivaro.mobile.yunxin.ui.view.message.product;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

import java.util.List;

/**
 * 单商品我发出的投屏消息
 */
public class ProductProjectionRightMessageView extends BaseProductProjectionMessageView {

    public ProductProjectionRightMessageView(Context context) {
        this(context, null);
    }

    public ProductProjectionRightMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates the right-hand single-product projection layout for messages sent by me.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_product_projection_right_view;
    }

    /**
     * Returning false marks this card as sent, which selects the card background and white tip
     * text in the row styling.
     */
    @Override
    protected boolean isServerMsg() {
        return false;
    }
    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msgEntity, ConversationEntity conversation, List<MsgEntity> msgEntities, int pos) {
        super.showMessage(activity,msgEntity,conversation,msgEntities,pos);
    }

}
