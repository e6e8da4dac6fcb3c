package com.mivaro.mobile.yunxin.ui.view.message.delay;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.DelayDeliveryMsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.network.logical.DelayDeliveryConfirmProcessor;
import com.mivaro.mobile.yunxin.ui.service.helper.Template2MsgHelper;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.RoundImageView;
import com.mivaro.mobile.yunxin.ui.view.message.BaseHeaderMessageView;

import text.CommonUtils2;

import java.util.List;

/**
 * 延迟发货view 抽象类
 */
public abstract class BaseDelayDeliveryMessageView extends BaseHeaderMessageView implements View.OnClickListener {

    protected static final String TAG = "BaseDelayDeliveryMessageView";

    /**
     * Card status codes kept in the message JSON. They differ from the reply codes sent to the
     * server, where "0" means agree and "1" means disagree.
     */
    private final String USABLE_STATUS = "1"; //可用状态
    private final String CONSENT_STATUS = "2"; //同意状态
    private final String DISAGREE_STATUS = "3";//不同意状态
    private final String timeout_status ="4";//超时状态

    private RelativeLayout mOrderConfirmContent;//订单信息
    private TextView mConfirmTitle;//title
    private RoundImageView mProductIcon;//商品图片
    private TextView mProductName;//商品名称
    private TextView mProductPrice;//商品价格
    private TextView mProductNum;//商品数量
    private TextView mOrderTimeTv;//下单日期
    private TextView mApplyTextTv;//申请说明
    private Button mDisagreeBtn;//不同意
    private Button mConsentBtn;//同意

    private DelayDeliveryMsgEntity mMsgContent;//消息内容

    public BaseDelayDeliveryMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findView() {
        super.findView();
        mOrderConfirmContent = (RelativeLayout) findViewById(R.id.order_confirm_content);
        mConfirmTitle = (TextView) findViewById(R.id.confirm_title);
        mProductIcon = (RoundImageView) findViewById(R.id.product_icon);
        mProductName = (TextView) findViewById(R.id.product_name);
        mProductPrice = (TextView) findViewById(R.id.product_price);
        mProductNum = (TextView) findViewById(R.id.product_num);
        mOrderTimeTv = (TextView) findViewById(R.id.order_time_tv);
        mApplyTextTv = (TextView) findViewById(R.id.apply_text_tv);
        mDisagreeBtn = (Button) findViewById(R.id.disagree_btn);
        mConsentBtn = (Button) findViewById(R.id.consent_btn);
        // All three views share this listener, and onClick tells them apart by view id.
        mDisagreeBtn.setOnClickListener(this);
        mConsentBtn.setOnClickListener(this);
        mOrderConfirmContent.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.disagree_btn) { //拒绝
            // A reply of "1" means disagree. It becomes card status "3" only after the server
            // confirms it.
            sendDelayDelivery("1");
        } else if (i == R.id.consent_btn) { //同意
            // A reply of "0" means agree. It becomes card status "2" only after the server
            // confirms it.
            sendDelayDelivery("0");
        } else if (i == R.id.order_confirm_content) {
            if (mMsgContent != null) {
                ActivityJumpUtils.gotoOrderdetails(mActivity, mMsgContent.getOrderId(), mMsgContent.getCompanyCode());
            }
        }
    }

    @Override
    public int[] getMenuItems() {
        return new int[0];
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity conversation, List<MsgEntity> msgList, int position) {
        super.showMessage(activity, message, conversation, msgList, position);
        if (message == null) {
            return;
        }

        // mMsgContent is decoded again for every non-null message, so the card never keeps fields
        // from the one shown before.
        String text = message.getMsgContent();
        mMsgContent = Template2MsgHelper.decodeDelayDeliveryFromJsonStr(text);
        bindData();
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        if (mMsgContent == null) {
            setBtnEnable(false);
            return;
        }
        // An empty title falls back to the default delay-delivery title.
        String title = TextUtils.isEmpty(mMsgContent.getTitle()) ? mActivity.getString(R.string.yx_delay_delivery_msg_title) : mMsgContent.getTitle();
        ViewUtils.setViewText(mConfirmTitle, title);
        YXImageUtils.loadImageWithDefault(mActivity, mProductIcon, mMsgContent.getCommodityImage(), R.drawable.default_background_band_edge_small);
        ViewUtils.setViewText(mProductName, mMsgContent.getCommodityDesc());
        StringUtils.setPriceTextView(getContext(), mProductPrice, 27, context.getString(R.string.prcie_symbol) + StringUtils.formateNormalPrice(mMsgContent.getPrice(), true));
        // With no quantity the field is cleared, not formatted around an empty value.
        String goodsNum = TextUtils.isEmpty(mMsgContent.getCommodityNum()) ? "" : mActivity.getString(R.string.yx_delay_delivery_msg_goods_num, mMsgContent.getCommodityNum());
        ViewUtils.setViewText(mProductNum, goodsNum);
        ViewUtils.setViewText(mOrderTimeTv, mMsgContent.getOrderTime());
        ViewUtils.setViewText(mApplyTextTv, mActivity.getString(R.string.yx_delay_delivery_msg_apply_text, mMsgContent.getDeliveryTime()));
        initBtnStatus();
    }

    /**
     * 初始化 按钮状态
     */
    private void initBtnStatus() {
        String cardStatus = mMsgContent.getCardStatus();
        // An empty status counts as usable, so a card that has never been answered still offers
        // both buttons.
        if (TextUtils.isEmpty(cardStatus) || USABLE_STATUS.equals(cardStatus)) { //可用状态
            boolean hasLongConversationTime = DataUtils.isMsgTime24HoursLater(mActivity, mMessage.getMsgTime(), 300);
            if (hasLongConversationTime) { //距离商家发的延时发货通知是否已超时
                // The timeout is written back as status "4" and saved. Every later bind then takes
                // the final else branch.
                updateMessage(timeout_status);
                timeOut();
                mPresenter.sendLocalMsg("108", mActivity.getString(R.string.yx_delay_delivery_timeout));
            }else {
                usable();
            }
        } else if (CONSENT_STATUS.equals(cardStatus)) { //同意状态
            consent();

        } else if (DISAGREE_STATUS.equals(cardStatus)) { //不同意状态
            disagree();

        } else {
            timeOut();
        }
    }

    /**
     * 初始化不可用状态
     */
    private void timeOut() {
        ViewUtils.setViewVisibility(mDisagreeBtn, View.VISIBLE);
        ViewUtils.setViewVisibility(mConsentBtn, View.VISIBLE);
        setBtnEnable(false);
    }

    /**
     * 初始化可用状态
     */
    private void usable() {
        ViewUtils.setViewVisibility(mDisagreeBtn, View.VISIBLE);
        ViewUtils.setViewVisibility(mConsentBtn, View.VISIBLE);
        setBtnEnable(true);
    }

    /**
     * 初始化同意状态
     */
    private void consent() {
        // Only the chosen answer stays visible, and it is disabled so it cannot be sent again.
        ViewUtils.setViewVisibility(mDisagreeBtn, View.GONE);
        ViewUtils.setViewVisibility(mConsentBtn, View.VISIBLE);
        setBtnEnable(false);
    }

    /**
     * 初始化不同意状态
     */
    private void disagree() {
        ViewUtils.setViewVisibility(mDisagreeBtn, View.VISIBLE);
        ViewUtils.setViewVisibility(mConsentBtn, View.GONE);
        setBtnEnable(false);
    }

    /**
     * 发送回复
     */
    private void sendDelayDelivery(final String status) {
        DelayDeliveryConfirmProcessor processor = new DelayDeliveryConfirmProcessor(mActivity, new DelayDeliveryConfirmProcessor.DelayDeliveryConfirmBack() {
            @Override
            public void success(String status, String shopMsg) {
                if ("0".equals(status)) { //同意延时发货
                    updateMessage(CONSENT_STATUS);
                    mPresenter.sendLocalMsg("108", mActivity.getString(R.string.yx_delay_delivery_consent));
                } else if ("1".equals(status)) { //不同意延时发货
                    updateMessage(DISAGREE_STATUS);
                    mPresenter.sendLocalMsg("108", mActivity.getString(R.string.yx_delay_delivery_disagree));
                }

                //发送回话
                sendReceiptMsg(shopMsg);
            }
        });
        String orderId = mMsgContent.getOrderId();
        String reportNo = mMsgContent.getReportNo();
        String companyCode = mMsgContent.getCompanyCode();
        String storeUserId = mMessage.getFrom();
        String companyId = mMsgContent.getCompanyId();
        String chatId = mMessage.getChatId();
        // The delivery time from the card is what gets sent as msgTime.
        String msgTime = mMsgContent.getDeliveryTime();
        String onLineId = ConnectionManager.getInstance().getSessionId();
        processor.post(onLineId, orderId, reportNo, companyCode, status, storeUserId, companyId, chatId, msgTime);
    }

    /**
     * 发送回话
     */
    private void sendReceiptMsg(String shopMsg){
        // An empty shop message sends nothing.
        if (!TextUtils.isEmpty(shopMsg)) {
            mPresenter.sendMessage(17, shopMsg, null, null);
        }
    }



    /**
     * 设置button是否可点击
     */
    private void setBtnEnable(boolean enable) {
        mDisagreeBtn.setEnabled(enable);
        mConsentBtn.setEnabled(enable);
    }

    private void updateMessage(String status) {

        // The status is set on the entity and the whole entity is serialized back into the
        // message. If serializing fails or gives an empty string, the stored message stays as it
        // was, but mMsgContent already holds the new status.
        if (mMessage != null && mMsgContent != null) {
            mMsgContent.setCardStatus(status);
            String msgContent = null;
            try {
                msgContent = new Gson().toJson(mMsgContent, DelayDeliveryMsgEntity.class);
            } catch (Exception e) {
                CommonUtils2.logException("_fun#updateMessage e = ", e, TAG);
            }
            if (!TextUtils.isEmpty(msgContent)) {
                mMessage.setMsgContent(msgContent);
                mPresenter.updateMessage(mMessage);
            }
        }
    }
}
