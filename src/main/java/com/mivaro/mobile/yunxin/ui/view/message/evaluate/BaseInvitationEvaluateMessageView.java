package com.mivaro.mobile.yunxin.ui.view.message.evaluate;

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
import com.mivaro.mobile.yunxin.ui.bean.InvitationEvaluateMsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.service.helper.Template2MsgHelper;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseHeaderMessageView;

import java.util.List;

public abstract class BaseInvitationEvaluateMessageView extends BaseHeaderMessageView implements View.OnClickListener {

    protected static final String TAG = BaseInvitationEvaluateMessageView.class.getSimpleName();

    private TextView mDesTv;

    private ImageView mProductIconIV;

    private TextView mProductNameTV;

    private LinearLayout mProductPriceLl;

    private LinearLayout chat_order_layout;

    private InvitationEvaluateMsgEntity mMsgContent;

    public BaseInvitationEvaluateMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] getMenuItems() {
        return new int[0];
    }

    private void bindData(MsgEntity mMsgEntity) {
        mMsgContent = Template2MsgHelper.decodeInvitationEvaluateFromJsonStr(mMsgEntity.getMsgContent());
        if (mMsgContent != null) {
            ViewUtils.setViewText(mProductNameTV,mMsgContent.getCommodityName());
            YXImageUtils.loadImageWithDefault(mActivity, mProductIconIV, mMsgContent.getImgUrl(), R.drawable.default_background_band_edge_small);
            ViewUtils.setViewText(mDesTv,mMsgContent.getTips());
        }
    }

    private String getAdid() {
        String mOrderId = mMsgContent.getOrderId();
        String mOrderItemId = mMsgContent.getOrderItemId();
        String mOmsOrderId = mMsgContent.getOmsOrderId();
        String mOmsOrderItemId = mMsgContent.getOmsOrderItemId();
        String shopId = mMsgContent.getShopId();
        StringBuilder adid = new StringBuilder();
        adid.append(TextUtils.isEmpty(mOrderId) ? "" : mOrderId).append("_")
                .append(TextUtils.isEmpty(mOrderItemId) ? "" : mOrderItemId).append("_")
                .append(TextUtils.isEmpty(mOmsOrderId) ? "" : mOmsOrderId).append("_")
                .append(TextUtils.isEmpty(mOmsOrderItemId) ? "" : mOmsOrderItemId).append("").append("").append("")
                .append("").append("").append("").append("")
                .append(shopId).append("_")
                .append("");
        return adid.toString();
    }


    @Override
    protected void findView() {
        super.findView();
        mDesTv = (TextView) findViewById(R.id.des_tv);
        mProductIconIV = (ImageView) findViewById(R.id.product_icon);
        mProductNameTV = (TextView) findViewById(R.id.product_name);
        mProductPriceLl = (LinearLayout) findViewById(R.id.product_price_ll);
        chat_order_layout = (LinearLayout) findViewById(R.id.chat_order_layout);
        chat_order_layout.setOnClickListener(this);
        ViewUtils.setViewVisibility(mProductPriceLl, View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_order_layout:
                if(null!=mMsgContent){
                    if(!TextUtils.isEmpty(mMsgContent.getCommodityCode())&&!TextUtils.isEmpty(mMsgContent.getShopId())) {
                        ActivityJumpUtils.pageRouter(mActivity, 0, "1105", getAdid(), null);
                    }
                }
                break;
        }
    }

    @Override
    protected void showHeaderImageView(SuningBaseActivity mActivity, MsgEntity mMsgEntity) {
        Meteor.with(mActivity).loadImage(mCurConversation.getContactUrl(), mHeaderView, R.drawable.ic_conversation_robot);
    }

    @Override
    public void showMessage(SuningBaseActivity mActivity, MsgEntity mMsgEntity, ConversationEntity mCurConversation, List<MsgEntity> mMsgEntityList, int mStartPosition) {
        super.showMessage(mActivity,mMsgEntity,mCurConversation,mMsgEntityList,mStartPosition);
        if (isServerMsg()) {
            if (mMsgEntity != null && MessageUtils.checkMsgListParams(mMsgEntityList, mStartPosition)) {
                bindData(mMsgEntity);
            }
        }
    }
}
