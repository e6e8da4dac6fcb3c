package com.mivaro.mobile.yunxin.ui.helper.aftersale;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.bean.robot.AlterationApplyParm;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.helper.BaseDialogHelper;
import com.mivaro.mobile.yunxin.ui.network.logical.SubmitAlterationApplyProcessor;
import com.mivaro.mobile.yunxin.ui.service.helper.Template2MsgHelper;
import com.mivaro.mobile.yunxin.ui.view.common.LoadingView;
import com.mivaro.mobile.yunxin.ui.view.template.ProductItemView;

import text.CommonUtils2;

/**
 * 退换货申请Dialog
 */
public class AlterationApplyDialogHelper extends BaseDialogHelper implements View.OnClickListener {
    /**
     * Tag
     */
    protected static final String TAG = "AlterationApplyDialogHelper";
    /**
     * 退换货申请Dialog布局
     */
    private View contentView;
    /**
     * 商品展示View
     */
    private ProductItemView productView;
    /**
     * 商品数量
     */
    private TextView refundProductNumTV;
    /**
     * 小数点前
     */
    private TextView refundProductPriceTV;
    /**
     * 小数点
     */
    private TextView refundProductPriceDotTV;
    /**
     * y
     */
    private TextView refundProductPriceYTV;
    /**
     * 退款方式
     */
    private TextView refundProductMethodTV;
    /**
     * 退款原因
     */
    private TextView refundProductCauseTV;
    /**
     * 关闭按钮
     */
    private ImageView closeIv;
    /**
     * 原因布局
     */
    private RelativeLayout refundProductCauseLayout;
    /**
     * loading布局
     */
    private View mLoadView;
    /**
     * loading加载
     */
    private LoadingView yxViewLoading;
    /**
     * 提交按钮
     */
    private Button commitBtn;
    /**
     * 卡片消息类Entity
     */
    private MsgEntity mEntity;
    /**
     * 解析后的消息Entity【Json】
     */
    private Template2MsgEntity msgContentBean;
    /**
     * 发送消息监听者
     */
    private SendMsgListener onSendMsgListener;
    /**
     * 申请原因Code
     */
    private String retReasonCode = "";
    /**
     * 申请原因描述
     */
    private String returnDesc = "";
    /**
     * 原因选项
     */
    private AlterationCauseDialogHelper causeDialogHelper;
    /**
     * 发送回调接口
     */
    public interface SendMsgListener {
        /**
         * 申请退货/换货后 发送机器人回执内容
         */
        void sendApplyReceipt(String msgContent);

        /**
         * 退换货申请成功后回调
         */
        void senApplySuccessMsg(String parseString);
    }

    /**
     * initView reads contentView, which is assigned only in setContentView, so it relies on that
     * layout existing once super(context) returns. contentView has no field initializer on
     * purpose: an initializer would run after super(context) and overwrite a value set from inside
     * it.
     */
    public AlterationApplyDialogHelper(Activity context, SendMsgListener onSendMsgListener) {
        super(context);
        this.onSendMsgListener = onSendMsgListener;
        initView();
    }

    public void initView() {
        productView = (ProductItemView) contentView.findViewById(R.id.product_view);
        refundProductNumTV = (TextView) contentView.findViewById(R.id.refund_product_num);
        refundProductPriceTV = (TextView) contentView.findViewById(R.id.refund_product_price);
        refundProductPriceDotTV = (TextView) contentView.findViewById(R.id.refund_product_price_dot);
        refundProductPriceYTV = (TextView) contentView.findViewById(R.id.refund_product_price_y);
        refundProductMethodTV = (TextView) contentView.findViewById(R.id.refund_product_method);
        refundProductCauseTV = (TextView) contentView.findViewById(R.id.refund_product_cause);
        closeIv = (ImageView) contentView.findViewById(R.id.close);
        closeIv.setOnClickListener(this);
        refundProductCauseLayout = (RelativeLayout) contentView.findViewById(R.id.refund_product_cause_layout);
        refundProductCauseLayout.setOnClickListener(this);
        commitBtn = (Button) contentView.findViewById(R.id.commit_btn);
        commitBtn.setOnClickListener(this);
        yxViewLoading = (LoadingView) contentView.findViewById(R.id.yx_view_loading);
        mLoadView = (RelativeLayout) contentView.findViewById(R.id.loading_layout);
        // The overlay consumes every touch, so nothing under it can be tapped while a submit is in
        // progress.
        mLoadView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The overlay starts hidden and is shown only by showLoading.
        mLoadView.setVisibility(View.GONE);
    }
    @Override
    public View setContentView() {
        // The layout is inflated with a null parent, so layout_* attributes on its root element
        // are not applied.
        contentView = LayoutInflater.from(mThat).inflate(R.layout.dialog_alteration_apply, null);
        return contentView;
    }
    /**
     * 刷新UI
     */
    private void refreshView() {
        if (isDataNull()) {
            return;
        }
        // isDataNull has already checked the dialog and card for null, so these calls are safe
        // from NPE.
        Template2MsgEntity.EventCardObj cardObj = msgContentBean.getDialog().getEventCardObj();
        productView.setData(cardObj);
        String returnAmount = cardObj.getReturnAmount();
        if (TextUtils.isEmpty(returnAmount)) {
            refundProductPriceYTV.setText("");
        } else {
            // The amount is split on a literal dot, with the regex escaped. For example, "128.5"
            // shows as "128" and ".5", and "128" or "128." shows as "128" and ".00".
            String[] amountSplit = returnAmount.split("\\.");
            refundProductPriceTV.setText(amountSplit[0]);
            if (amountSplit.length == 1) {
                refundProductPriceDotTV.setText(".00");
            } else {
                CommonUtils2.setTextFromBuilder(CommonUtils2.newBuilderString("."), amountSplit[1], refundProductPriceDotTV);
            }
        }
        String quantity = cardObj.getQuantity();
        // Any fractional part of the quantity is dropped for display. For example, "2.0" shows as
        // "x2", "3" as "x3", and a null or empty value as just "x".
        quantity = CommonUtils2.concat("x", TextUtils.isEmpty(quantity) ? "" : (quantity.contains(".") ? quantity.substring(0, quantity.indexOf(".")) : quantity));
        refundProductNumTV.setText(quantity);
        refundProductMethodTV.setText(cardObj.getRefundFlagDesc());
    }
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.close) {
            closeView();

        } else if (i == R.id.refund_product_cause_layout) {
            showCauseDialog();

        } else if (i == R.id.commit_btn) {
            commit();

        }
    }
    /**
     * 提交申请
     */
    private void commit() {
        if (isDataNull()) {
            return;
        }
        // The code and description are set together when a reason is picked, and cleared together
        // in closeView, so both must be present.
        if (TextUtils.isEmpty(returnDesc) || TextUtils.isEmpty(retReasonCode)) {
            showToast("请选择您的退货原因!");
            return;
        }
        // With no logged-in user info, the submit stops without any message to the user.
        YXUserInfo userInfo = YunxinChatConfig.getInstance(mThat).getUserInfo();
        if (userInfo == null) {
            //退货申请中 YXUserInfo 不可空
            return;
        }
        Template2MsgEntity.EventCardObj eventCardObj = msgContentBean.getDialog().getEventCardObj();
        // The quantity and amount are sent as raw card strings, such as "2.0", not in their
        // display form.
        AlterationApplyParm alterationApplyParm = new AlterationApplyParm(eventCardObj.getOmsOrderId(), eventCardObj.getOmsOrderItemId(), mEntity.getMsgId(), userInfo.custNum,
                eventCardObj.getQuantity(), eventCardObj.getReturnAmount(), retReasonCode, returnDesc);
        post(alterationApplyParm);
    }
    /**
     * 数据是否为空
     * @return 判断是否为空
     */
    private boolean isDataNull() {
        return contentView == null || mEntity == null || msgContentBean == null || msgContentBean.getDialog() == null || msgContentBean.getDialog().getEventCardObj() == null;
    }
    /**
     * 申请退货/换货中
     */
    private void post(AlterationApplyParm alterationApplyParm) {
        // The loading overlay stays up until one of the two callbacks hides it.
        showLoading();
        new SubmitAlterationApplyProcessor(mThat, msgContentBean, alterationApplyParm, new SubmitAlterationApplyProcessor.ApplyProcessorBack() {
            @Override
            public void success(String entityMsgId, String dialogMsgId, String orderNo, String orderItemId) {
                hideLoading();
                showToast("提交成功");
                // The receipt goes out before the success callback and before closeView clears the
                // chosen reason.
                sendRobotReceiptMsgContent(true, dialogMsgId, orderNo, orderItemId);
                if (onSendMsgListener != null) {
                    onSendMsgListener.senApplySuccessMsg(entityMsgId);
                }
                closeView();
            }

            @Override
            public void error(String dialogMsgId, String orderNo, String orderItemId) {
                hideLoading();
                showToast("提交失败");
                // A failure still sends a receipt, with result false, and still closes the dialog.
                // The user must choose a reason again next time.
                sendRobotReceiptMsgContent(false, dialogMsgId, orderNo, orderItemId);
                closeView();
            }
        }).post();
    }
    /**
     * 申请退货/换货后 发送机器人回执内容
     */
    private void sendRobotReceiptMsgContent(boolean result, String dialogMsgId, String orderNo, String orderItemId) {
        // The receipt content is built only when there is a listener to take it.
        if (onSendMsgListener != null) {
            String msgContent = Template2MsgHelper.createRefundRobotReceiptMsgContent(result, dialogMsgId, orderNo, orderItemId);
            SuningLog.i(TAG, msgContent);
            onSendMsgListener.sendApplyReceipt(msgContent);
        }
    }
    /**
     * 关闭当前页面
     */
    private void closeView() {
        // The selection is reset in both places, this helper's fields and the cause list's
        // highlight, so the dialog reopens with no reason chosen.
        closeDialog();
        if (causeDialogHelper != null) {
            causeDialogHelper.resetCurrentCause();
        }
        retReasonCode = "";
        returnDesc = "";
        refundProductCauseTV.setText(null);
    }
    /**
     * 显示原因选择
     */
    private void showCauseDialog() {
        if (isDataNull()) {
            return;
        }
        // The cause picker is created on first open after each showView and then reused. Its
        // reasons come from the card shown at that moment.
        if (causeDialogHelper == null) {
            causeDialogHelper = new AlterationCauseDialogHelper(mThat, msgContentBean.getDialog().getEventCardObj().getReturnReasons(), new AlterationCauseDialogHelper.CallBackListener() {
                @Override
                public void checkCause(Template2MsgEntity.EventCardObj.ReturnReasonsBean returnReasonsBean) {
                    retReasonCode = returnReasonsBean.getRetReasonCode();
                    returnDesc = returnReasonsBean.getReturnDesc();
                    refundProductCauseTV.setText(returnReasonsBean.getReturnDesc());
                }

                @Override
                public void close() {
                    // Closing the picker with its close button or blank area also closes this
                    // dialog and clears the reason.
                    closeView();
                }
            });
        }
        causeDialogHelper.showDialog();
    }
    /**
     * 显示Loading
     */
    private void showLoading() {
        // The isShown check avoids restarting the loading animation when the overlay is already
        // visible.
        if (mLoadView != null && yxViewLoading != null && !mLoadView.isShown()) {
            mLoadView.setVisibility(View.VISIBLE);
            yxViewLoading.show();
        }
    }
    /**
     * 消失Loading
     */
    private void hideLoading() {

        if (mLoadView != null) {
            mLoadView.setVisibility(View.GONE);
        }
    }
    /**
     * 显示退换货申请Dialog
     */
    public void showView(MsgEntity msgEntity) {
        // msgEntity must not be null. If decoding fails, refreshView returns early but the dialog
        // is still shown.
        this.mEntity = msgEntity;
        causeDialogHelper = null;
        msgContentBean = Template2MsgHelper.decodeTemplateFromJsonStr(msgEntity.getMsgContent());
        refreshView();
        showDialog();
    }
}
