package com.mivaro.mobile.yunxin.ui.view.message.ordercard;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderCheckEntitiy;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.logical.OrderCheckProcessor;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseStateMessageView;

import java.util.List;

import org.json.JSONObject;

/**
 * 订单核实消息体
 */
public class OrderCheckMessageView extends BaseStateMessageView {
    private static final String TAG = "OrderCheckMessageView";

    private TextView mLeftBtn;
    private TextView mRightBtn;
    private TextView mTitleTv;
    private ImageView mImageImg;
    private TextView mMainContentTv;
    private TextView mConsignee;
    private TextView mPhoneNum;
    private TextView mAddress;
    private ViewGroup orderConfirmLayout;
    private TextView mName;

    // 商品数量
    private TextView mGoodsNum;
    // 总价
    private TextView mTotalPrice;

    public OrderCheckMessageView(Context context) {
        this(context, null);
    }

    public OrderCheckMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_order_check_view;
    }

    @Override
    protected void findView() {
        super.findView();
        orderConfirmLayout = (ViewGroup) findViewById(R.id.order_confirm_content);
        mTitleTv = (TextView) findViewById(R.id.confirm_title);
        mImageImg = (ImageView) findViewById(R.id.confirm_image);
        mMainContentTv = (TextView) findViewById(R.id.confirm_content_main);
        mLeftBtn = (TextView) findViewById(R.id.confirm_right_button);
        mName = (TextView) findViewById(R.id.order_confirm_name);

        mConsignee = findItemInfoView(R.id.check_content_consignee,R.string.order_check_name);
        mPhoneNum = findItemInfoView(R.id.check_content_mobPhoneNum,R.string.order_check_phone);
        mAddress = findItemInfoView(R.id.check_content_address,R.string.order_check_address);

        mGoodsNum = (TextView) findViewById(R.id.order_check_num);
        mTotalPrice = (TextView) findViewById(R.id.order_check_price);
        mRightBtn = (TextView) findViewById(R.id.confirm_right2_button);

    }

    /**
     * Sets the row's key label and returns its value TextView. It returns null if the container or
     * either child is missing or has the wrong type.
     */
    private TextView findItemInfoView(int containerId, int keyId) {
        try {
            View containerView = findViewById(containerId);
            TextView key = (TextView) containerView.findViewById(R.id.tv_key);
            key.setText(keyId);
            return (TextView) containerView.findViewById(R.id.tv_value);
        } catch (Exception e) {
            SuningLog.e(TAG, "#_fun" + "findItemInfoView" + ": e = " + e.getMessage());
        }
        return null;
    }


    @Override
    protected boolean isServerMsg() {
        return true;
    }

    @Override
    protected void showHeaderImageView(SuningBaseActivity activity, MsgEntity msgEntity) {
        // The avatar comes from the conversation's contact URL, not from the message.
        ConversationEntity conversationEntity = mCurConversation;
        if (conversationEntity != null && mHeaderView != null) {
            YXImageUtils.loadImageWithDefault(context, mHeaderView, conversationEntity.getContactUrl(), R.drawable.default_background_small);
        }
    }

    @Override
    public int[] getMenuItems() {
        return null;
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msgEntity, ConversationEntity conversationEntity, List<MsgEntity> messages, int position) {
        super.showMessage(activity, msgEntity, conversationEntity, messages, position);
        mName.setText(R.string.order_check_service_helper);
        // A null here means findItemInfoView failed for that row. Without every row the card is
        // hidden instead of partly filled.
        if (mConsignee == null || mPhoneNum == null || mAddress == null) {
            hideAllView();
            return;
        }


        if (mActivity == null || mMessage == null || context == null) {
            hideAllView();
            return;
        }
        mTitleTv.setText("亲,请您核对订单信息");
        OrderCheckEntitiy contentInfo = getcontentInfo(mMessage.getMsgContent());
        if (contentInfo == null) {
            hideAllView();
            return;
        }

        // hideAllView sets this layout to GONE when content is invalid, so each valid bind must
        // make it visible again.
        ViewUtils.setViewsVisibility(View.VISIBLE, orderConfirmLayout);

        /**
         * 描述
         */
        mMainContentTv.setText(contentInfo.getCmmdtyName());

        // 商品数量
        String saleQty = !TextUtils.isEmpty(contentInfo.getSaleQtyTotal()) ? contentInfo.getSaleQtyTotal() : "1";
        // A missing total quantity is shown as 1 and a missing amount as 0.00.
        mGoodsNum.setText(context.getString(R.string.order_check_goods_num, saleQty));

        // 总价
        String price = "￥" + (!TextUtils.isEmpty(contentInfo.getTotalAmount()) ? contentInfo.getTotalAmount() : "0.00");
        SpannableString spannableString = new SpannableString(price);
        // Enlarges only the characters between the currency sign and the last two characters, so
        // the integer part and decimal point show at 16sp and the two trailing digits keep the
        // default size. For the default "￥0.00" (length 5) the span covers indices 1 to 3, the
        // text "0.".
        if (price.length() - 2 > 1) {
            spannableString.setSpan(new AbsoluteSizeSpan(DimenUtils.sp2px(context, 16.0f)),1,price.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTotalPrice.setText(spannableString);

        /**
         * 展示收货人地址
         */
        mConsignee.setText(contentInfo.getConsignee());
        mAddress.setText(contentInfo.getAddress());
        mPhoneNum.setText(contentInfo.getMobPhoneNum());

        /**
         * 展示商品图片
         */
        YXImageUtils.loadImageWithDefault(context, mImageImg, contentInfo.getCmmdtyImg(), R.drawable.default_background_small);

        handleButtons(contentInfo);
    }

    /**
     * 处理底部Button状态
     */
    private void handleButtons(final OrderCheckEntitiy contentInfo) {

        // Only "1" enables the left button. "0" still shows "修改" and the confirm button, but the
        // left button is greyed out.
        if("1".equals(contentInfo.getModifiable())){
            changeButtonState(true);
        } else {
            changeButtonState(false);
        }

        if("1".equals(contentInfo.getModifiable()) || "0".equals(contentInfo.getModifiable())){
            mLeftBtn.setText("修改");
            ViewUtils.setViewVisibility(mRightBtn,View.VISIBLE);
        } else if ("11".equals(contentInfo.getModifiable())){
            mLeftBtn.setText("已确认");
            ViewUtils.setViewVisibility(mRightBtn,View.GONE);
        }else {
            // A server-supplied modifiable value stored by handleButtonClick lands here on the
            // next bind, so that text itself becomes the label on the disabled button.
            mLeftBtn.setText(contentInfo.getModifiable());
            ViewUtils.setViewVisibility(mRightBtn,View.GONE);
        }

        try {

            // modifiyUrl is expected to be a JSON object whose "app" field is the jump target. If
            // parsing throws, neither click listener is set by this call.
            final String jumpUrl = !TextUtils.isEmpty(contentInfo.getModifiyUrl()) ? new JSONObject(contentInfo.getModifiyUrl()).optString("app") : "";

            // 订单修改
            mLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleButtonClick(jumpUrl,contentInfo);
                }
            });

            // 确认修改
            mRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The buttons switch to the confirmed look before the state is saved, so the
                    // change shows even when saveEnsureState returns early.
                    ViewUtils.setViewVisibility(mRightBtn,View.GONE);
                    mLeftBtn.setText("已确认");
                    changeButtonState(false);

                    // 保存状态
                    saveEnsureState(contentInfo);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存确认状态
     */
    private void saveEnsureState(OrderCheckEntitiy contentInfo){
        if(mMessage==null || context==null){
            return;
        }

        // Must match the "11" checked in handleButtons.
        final String MODIFIABLE = "11";
        contentInfo.setModifiable(MODIFIABLE);
        // If Gson fails, an empty string is stored. The next showMessage then parses nothing and
        // hides the card.
        String content = encodeOrderCheckContent(contentInfo);
        // 1. 更改数据库状态
        DataBaseManager.updateMessageContent(context, content,"",mMessage.getMsgId());
        // 2. 更改内存状态
        mMessage.setMsgContent(content);
    }

    private void changeButtonState(boolean enable) {
        if (mLeftBtn != null) {
            mLeftBtn.setEnabled(enable);
            if (enable) {
                mLeftBtn.setTextColor(ContextCompat.getColor(context, R.color.yx_color_666666));
            } else {
                mLeftBtn.setTextColor(ContextCompat.getColor(context, R.color.yx_color_CCCCCC));
            }
        }
    }

    /**
     * 处理按钮点击
     */
    private void handleButtonClick(final String url, final OrderCheckEntitiy contentInfo) {
        // 点击
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14306$@$1430600$@$143060008");

        String checkModifyDto = contentInfo.getCheckModifyDto();
        final MsgEntity clickedMessage = mMessage;
        OrderCheckProcessor serviceCardProcessor = new OrderCheckProcessor(context);
        serviceCardProcessor.post(checkModifyDto, new OrderCheckProcessor.OrderCheckListener() {
            @Override
            public void onResult(OrderCheckEntitiy data) {
                if (data != null) {
                    // The after-sale path only navigates with the URL parsed from modifiyUrl. The
                    // stored message and the button state stay unchanged.
                    if("1".equals(data.getAtferSaleFlag())){
                        // 跳转售后
                        ActivityJumpUtils.pageRouter(context, 0, "1002", url, null);
                    }else{
                        // 跳转其他
                        if(!TextUtils.isEmpty(data.getModifiable())){
                            // Any non-empty modifiable from the server locks the left button and
                            // is persisted. Its text is also shown as a toast.
                            changeButtonState(false);

                            // The database is written before the in-memory message, so both hold
                            // the same serialized content.
                            if (clickedMessage != null && context != null) {
                                // 1. 更改数据库状态
                                contentInfo.setModifiable(data.getModifiable());
                                String content = encodeOrderCheckContent(contentInfo);
                                DataBaseManager.updateMessageContent(context, content,"",clickedMessage.getMsgId());
                                // 2. 更改内存状态
                                clickedMessage.setMsgContent(content);
                            }

                            mActivity.displayToast(data.getModifiable());

                            if (mPresenter != null && context != null) {
                                if (mCurConversation != null) {
                                    mPresenter.handleCheckBtnClick(mCurConversation, data);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 对象转json串
     */
    private String encodeOrderCheckContent(OrderCheckEntitiy entitiy) {
        try {
            Gson gson = new Gson();
            return gson.toJson(entitiy);
        } catch (Exception e) {
            SuningLog.e(TAG, "#fun_encodeOrderCheckContent : toJson error = " + e);
            return "";
        }
    }


    /**
     * 获取内容信息
     */
    private OrderCheckEntitiy getcontentInfo(String msgContent) {
        // A null return for empty or unparsable content makes showMessage hide the card.
        if (TextUtils.isEmpty(msgContent)) {
            return null;
        }
        OrderCheckEntitiy entitiy = null;
        try {
            Gson gson = new Gson();
            entitiy = gson.fromJson(msgContent, OrderCheckEntitiy.class);
        } catch (Exception ex) {
            SuningLog.e(TAG, ex.getMessage());
            entitiy = null;
        }
        return entitiy;
    }

    /**
     * 隐藏所有状态View
     */
    private void hideAllView() {
        ViewUtils.setViewsVisibility(View.GONE, mTimeView);
        ViewUtils.setViewsVisibility(View.GONE, mHeaderView);
        ViewUtils.setViewsVisibility(View.GONE, orderConfirmLayout);
        ViewUtils.setViewsVisibility(View.GONE, mName);
    }
}
