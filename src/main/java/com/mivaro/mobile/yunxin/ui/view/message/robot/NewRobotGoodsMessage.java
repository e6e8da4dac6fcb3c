package com.mivaro.mobile.yunxin.ui.view.message.robot;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotOrderItemCard;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseHeaderMessageView;

import text.CommonUtils2;

import java.util.List;

public class NewRobotGoodsMessage extends BaseHeaderMessageView {
    private static final String TAG = "NewRobotGoodsMessage";
    public TextView robotSeparateTV;
    public ImageView robotGoodsImageIV;
    public TextView robotGoodsNameTV;
    public TextView robotGoodsNameRMBTV;
    public TextView robotGoodsPriceTV;
    public TextView robotGoodsPriceDotTV;
    public TextView robotGoodsNumTV;
    public TextView robotGoodsStateTV;

    public NewRobotGoodsMessage(Context context) {
        this(context, null);
    }

    public NewRobotGoodsMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] getMenuItems() {
        return new int[0];
    }

    @Override
    protected boolean isServerMsg() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_new_robot_goods_view;
    }

    @Override
    protected void findView() {
        super.findView();
        robotSeparateTV = (TextView) findViewById(R.id.robot_item_separate_tv);
        robotGoodsImageIV = (ImageView) findViewById(R.id.robot_item_goods_image_iv);
        robotGoodsNameTV = (TextView) findViewById(R.id.robot_item_goods_name);
        robotGoodsNameRMBTV = (TextView) findViewById(R.id.robot_item_goods_price_rmb);
        robotGoodsPriceTV = (TextView) findViewById(R.id.robot_item_goods_price);
        robotGoodsPriceDotTV = (TextView) findViewById(R.id.robot_item_goods_price_dot);
        robotGoodsNumTV = (TextView) findViewById(R.id.robot_item_goods_num);
        robotGoodsStateTV = (TextView) findViewById(R.id.robot_item_goods_state);
    }

    @Override
    public void showMessage(SuningBaseActivity mContext, final MsgEntity msg, ConversationEntity conversation, List<MsgEntity> msgList, int second) {
        super.showMessage(mContext, msg, conversation, msgList, second);
        SuningLog.i(TAG, "");
        if (msg == null || msg.getRobotOrderItemCard() == null) return;
        RobotOrderItemCard orderItemCard = msg.getRobotOrderItemCard();
        ViewUtils.setViewVisibility(robotGoodsStateTV, View.VISIBLE);
        Meteor.with(context).loadImage(orderItemCard.getImage(), robotGoodsImageIV, R.drawable.default_background_band_edge_small);
        robotGoodsNameTV.setText(orderItemCard.getName());
        if(TextUtils.isEmpty(orderItemCard.getPrice())){
            robotGoodsPriceTV.setText("");
            ViewUtils.setViewVisibility(robotGoodsNameRMBTV, View.GONE);
            ViewUtils.setViewVisibility(robotGoodsPriceDotTV, View.GONE);
        }else {
            ViewUtils.setViewVisibility(robotGoodsNameRMBTV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotGoodsPriceDotTV, View.VISIBLE);
            robotGoodsNameRMBTV.setText("");
            String [] price = orderItemCard.getPrice().split("\\.");
            robotGoodsPriceTV.setText(price[0]);
            CommonUtils2.setJoinedText("", price.length > 1 ? price[1] : "", robotGoodsPriceDotTV);
        }
        StringBuilder sb = CommonUtils2.newStringBuilder("");
        String num = sb.append(orderItemCard.getSize()).toString();//订单数量
        robotGoodsNumTV.setText(num);
        //订单状态
        ViewUtils.showOrderStateView(context,orderItemCard.getStatus(),robotGoodsStateTV);
    }

}
