package com.mivaro.mobile.yunxin.ui.view.message.ordercard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderCardInfoEntity;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseStateMessageView;

import text.CommonUtils2;

import java.util.List;

import org.json.JSONObject;

/**
 * 订单卡片消息
 */
public abstract class BaseOrderCardMessageView extends BaseStateMessageView {
    private String TAG = "BaseOrderCardMessageView";
    private ImageView ivOrderImage;
    private TextView tvOrderId;
    private TextView tvOrderAmount;
    private TextView tvOrderCardTime;
    private TextView tvQuantity;
    private LinearLayout llOrderLayout;

    public BaseOrderCardMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findView() {
        super.findView();
        ivOrderImage = (ImageView) findViewById(R.id.chat_order_img);
        tvOrderId = (TextView) findViewById(R.id.chat_order_no_value);
        tvOrderAmount = (TextView) findViewById(R.id.chat_order_price_value);
        tvOrderCardTime = (TextView) findViewById(R.id.chat_order_time_value);
        tvQuantity = (TextView) findViewById(R.id.chat_order_quantity);
        llOrderLayout = (LinearLayout) findViewById(R.id.chat_order_layout);
    }

    private void initListener() {
        // Returning true consumes the long press, so no click follows it.
        llOrderLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenu();
                return true;
            }
        });
    }

    @Override
    public int[] getMenuItems() {
        // Returns menu code 2 only in the chat fragment when the cancel option applies and the
        // chat type is "1". Otherwise it returns 1, or null when there is no message.
        if (mMessage != null) {
            if (isChatFragment()) {
                if (MessageUtils.isShowCancelOption(mMessage) && "1".equals(mMessage.getChatType())) {
                    return new int[]{2};
                }
                return new int[]{1};
            } else {
                return new int[]{1};
            }
        }
        return null;
    }

    @Override
    public void showMessage(SuningBaseActivity that, MsgEntity entity, ConversationEntity conversation, List<MsgEntity> list, int position) {
        super.showMessage(that, entity, conversation, list, position);
        if (entity == null) {
            return;
        }
        // If the content is not a JSON object the parse throws and this empty entity is shown. If
        // getOrderCardInfo returns null, nothing is bound.
        OrderCardInfoEntity orderCardInfoEntity = new OrderCardInfoEntity();
        try {
            orderCardInfoEntity = MessageUtils.getOrderCardInfo(new JSONObject(entity.getMsgContent()).toString());
        } catch (Exception e) {
            CommonUtils2.logException("exception=", e, TAG);
        }
        if (orderCardInfoEntity != null) {
            //加载商品图片
            Meteor.with(that).loadImage(orderCardInfoEntity.getOrderImageUrl(), ivOrderImage, R.drawable.default_notice_background_small);
            //设置订单信息
            tvOrderId.setText(orderCardInfoEntity.getOrderNo());
            String orderPrice = orderCardInfoEntity.getOrderPrice();
            if (TextUtils.isEmpty(orderPrice)) {
                // An empty price is shown as ¥0.00 instead of a bare symbol.
                orderPrice = "¥0.00";
            } else {
                orderPrice = CommonUtils2.concatTwo("¥", orderPrice);
            }
            tvOrderAmount.setText(orderPrice);
            tvOrderCardTime.setText(orderCardInfoEntity.getOrderDate());
            if (TextUtils.isEmpty(orderCardInfoEntity.getQuantity())) {
                ViewUtils.setViewVisibility(tvQuantity, View.GONE);
            } else {
                ViewUtils.setViewVisibility(tvQuantity, View.VISIBLE);
                tvQuantity.setText(orderCardInfoEntity.getQuantity() + "种商品");
            }
            if (!TextUtils.isEmpty(orderCardInfoEntity.getVendorCode())) {//有订单标识code才可跳转
                // Joins the order number and vendor code, so order "123" with vendor "V1" gives
                // "123_V1".
                final String adId = orderCardInfoEntity.getOrderNo() + "_" + orderCardInfoEntity.getVendorCode();// 订单标识
                llOrderLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The routing switch is read at tap time, not bind time.
                        if (YxSwitchManager.getInstance().getNeedRouteOrderSwitch(that)) {
                            ActivityJumpUtils.pageRouter(BaseOrderCardMessageView.this.mActivity.that, 0, 1033,
                                    adId, null);
                        }
                    }
                });
            } else {
                llOrderLayout.setOnClickListener(null);
            }
            // Set again on every bind that has card info, after the click listener.
            initListener();
        }

    }
}
