package com.mivaro.mobile.yunxin.ui.view.message.product;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

import java.util.List;

/**
 * 单商品投屏的文本样式
 */
public class ProductProjectionLeftMessageView extends BaseProductProjectionMessageView {

    public ProductProjectionLeftMessageView(Context context) {
        this(context, null);
    }

    public ProductProjectionLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates the left-hand single-product projection layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_product_projection_left_view;
    }

    @Override
    protected void findView() {
        super.findView();
    }

    /**
     * Returning true marks this card as received, which selects the transparent background and
     * dark tip text in the row styling.
     */
    @Override
    protected boolean isServerMsg() {
        return true;
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msgEntity, ConversationEntity conversation, List<MsgEntity> msgEntities, int pos) {
        super.showMessage(activity,msgEntity,conversation,msgEntities,pos);
    }

}
