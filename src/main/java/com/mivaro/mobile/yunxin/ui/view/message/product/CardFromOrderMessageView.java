package com.mivaro.mobile.yunxin.ui.view.message.product;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderCardInfoEntity;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.ProRoundImageView;
import com.mivaro.mobile.yunxin.ui.view.message.BaseMessageView;

import java.util.List;

/**
 * 订单信息
 */
public class CardFromOrderMessageView extends BaseMessageView implements View.OnClickListener {

    private ProRoundImageView mOrderImage;
    private TextView mOrderCode;
    private TextView mOrderPrice;
    private TextView mOrderTime;
    private TextView mOrderStatus;
    private TextView mOrderSend;
    private View mContentView;

    public CardFromOrderMessageView(Context context) {
        this(context,null);
    }

    public CardFromOrderMessageView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    protected boolean isServerMsg() {
        return null != mMessage && mMessage.isReceiveMsg();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_from_order_view;
    }

    @CallSuper
    @Override
    protected void findView() {
        super.findView();
        mOrderImage = (ProRoundImageView) findViewById(R.id.order_image);
        mOrderCode = (TextView) findViewById(R.id.order_code);
        mOrderPrice = (TextView) findViewById(R.id.order_price);
        mOrderTime = (TextView) findViewById(R.id.order_time);
        mOrderStatus = (TextView) findViewById(R.id.order_status);
        mOrderSend = (TextView) findViewById(R.id.order_send);
        mContentView = findViewById(R.id.order_info);
        mOrderSend.setOnClickListener(this);
    }

    private void resetTopMargin(boolean isFirst) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mContentView.getLayoutParams();
        if (isFirst) {
            marginLayoutParams.topMargin = DimenUtils.dip2px(getContext(), 10.0F);
        } else {
            marginLayoutParams.topMargin = DimenUtils.dip2px(getContext(), 20.0F);
        }
    }


    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity conversation, List<MsgEntity> msgList, int position) {
        super.showMessage(activity, msg, conversation, msgList, position);
        resetTopMargin(mPosition == 0);
        if (mMessage != null && mMessage.getProductsInfo() != null) {
            if (!TextUtils.isEmpty(mMessage.getProductsInfo().getOrUrl()) && context != null) {
                Meteor.with(context).loadImage(msg.getProductsInfo().getOrUrl(), mOrderImage, R.drawable.default_background_band_edge_small);
            }
            mOrderCode.setText(msg.getProductsInfo().getOr());
            String formatStr = ChatUtils.getGoodsPrice(msg.getProductsInfo().getOrPrice());
            mOrderPrice.setText(formatStr);
            mOrderTime.setText(msg.getProductsInfo().getOrTime());
            mOrderStatus.setText(msg.getProductsInfo().getOrStatus());
        }
    }

    @Override
    public void onClick(View v) {
        if (mOrderSend == v) {
            final String orderJson = createOrderCardJson();
            mPresenter.sendMessage(7, orderJson, null, orderJson);
        }
    }

    /**
     * 创建订单卡片，转换成json数据
     *
     * @return json数据
     */
    private String createOrderCardJson() {
        if (mMessage == null || mMessage.getProductsInfo() == null) {
            return "";
        }
        OrderCardInfoEntity orderEntity = new OrderCardInfoEntity();
        orderEntity.setOmsOrderId(mMessage.getProductsInfo().getOmsOrderId());
        orderEntity.setOrderDate(mMessage.getProductsInfo().getOrTime());
        orderEntity.setOrderImageUrl(mMessage.getProductsInfo().getOrUrl());
        orderEntity.setOrderNo(mMessage.getProductsInfo().getOr());
        orderEntity.setOrderPrice(mMessage.getProductsInfo().getOrPrice());
        orderEntity.setProductNo(mMessage.getProductsInfo().getPno());
        orderEntity.setQuantity("1");
        orderEntity.setVendorCode(mMessage.getProductsInfo().getVendorCode());
        orderEntity.setOrderItemId(mMessage.getProductsInfo().getOrItemId());
        return MessageUtils.convertOrderEntityToJson(orderEntity);
    }
}
