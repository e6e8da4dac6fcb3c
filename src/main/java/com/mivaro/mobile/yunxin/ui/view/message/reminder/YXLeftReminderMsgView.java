package com.mivaro.mobile.yunxin.ui.view.message.reminder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.GoodsUrlUtil;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseStateMessageView;

import text.CommonUtils2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YXLeftReminderMsgView extends BaseStateMessageView {

    private final static String REMINDER_ORDER = "001";
    private final static String REMINDER_PAY = "002";
    private static final String TAG = "YXLeftReminderMsgView";

    private TextView mTitleTV;
    private ImageView mImgIV;
    private TextView mProductPriceRMB;
    private TextView mRemindBT;

    public YXLeftReminderMsgView(Context context) {
        super(context, null);
    }

    public YXLeftReminderMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findView() {
        super.findView();
        mTitleTV = (TextView) findViewById(R.id.title_TV);
        mImgIV = (ImageView) findViewById(R.id.img_IV);
        mProductPriceRMB = (TextView) findViewById(R.id.product_price_TV);
        mRemindBT = (TextView) findViewById(R.id.order_BT);
    }

    @Override
    protected boolean isServerMsg() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_reminder_left_view;
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msgEntity, ConversationEntity conversationEntity, List<MsgEntity> msgEntityList, int position) {
        super.showMessage(activity, msgEntity, conversationEntity, msgEntityList, position);
        if (msgEntity != null && conversationEntity != null && msgEntityList != null) {

            String msgContent = msgEntity.getMsgContent();
            if (!TextUtils.isEmpty(msgContent)) {
                try {
                    final JSONObject contentJsonObject = new JSONObject(msgContent);
                    String goodName = contentJsonObject.optString("");
                    String productPrice = contentJsonObject.optString("");
                    String picUrl = contentJsonObject.optString("");
                    final String invitationType = contentJsonObject.optString("invitationType");
                    final String buyUrl = contentJsonObject.optString("buyUrl");
                    final String from = msgEntity.getFrom();

                    if (REMINDER_ORDER.equals(invitationType)) {
                        ViewUtils.setViewVisibility(mRemindBT, View.VISIBLE);
                        mRemindBT.setText("");
                    } else if (REMINDER_PAY.equals(invitationType)) {
                        ViewUtils.setViewVisibility(mRemindBT, View.VISIBLE);
                        mRemindBT.setText("");
                    }

                    mRemindBT.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (REMINDER_ORDER.equals(invitationType) && !TextUtils.isEmpty(buyUrl)) {
                                ActivityJumpUtils.jumpPageRouter(mActivity.that, buyUrl);
                                List<String> list = GoodsUrlUtil.pcOrWapDetailUrl(buyUrl);
                                if (list != null && list.size() >= 3) {
                                    String vendorCode = list.get(1);
                                    String commodityCode = list.get(2);
                                    if (!TextUtils.isEmpty(vendorCode) && !TextUtils.isEmpty(commodityCode)) {
                                        String b = CommonUtils2.buildQuint("", commodityCode, "", vendorCode, "").append(from).toString();
                                        SuningLog.i(TAG, "" + b);
                                        YunXinDepend.getInstance().setCustomEvent("comclick",
                                                "pageid$@$modid$@$eleid$@$eletp$@$prdid$@$shopid$@$yxserviceid", b);
                                    }
                                }
                            } else if (REMINDER_PAY.equals(invitationType)) {
                                // the order module is not available here, so only the lookup is logged
                                try {
                                    Integer.valueOf("1032").intValue();
                                    SuningLog.e("Module", "moduleManager is null");
                                } catch (Exception e) {
                                    SuningLog.e("Module", e);
                                }
                                String storeCode = contentJsonObject.optString("vendorCode");
                                String orderCode = contentJsonObject.optString("productCode");
                                if (!TextUtils.isEmpty(storeCode) && !TextUtils.isEmpty(orderCode)) {
                                    String b = CommonUtils2.buildQuint("", orderCode, "", storeCode, "").append(from).toString();
                                    SuningLog.i(TAG, "" + b);
                                    YunXinDepend.getInstance().setCustomEvent("comclick",
                                            "pageid$@$modid$@$eleid$@$prdid$@$shopid$@$yxserviceid", b);
                                }
                            }
                        }
                    });

                    if (!TextUtils.isEmpty(goodName)) {
                        mTitleTV.setText(goodName);
                    }

                    Meteor.with(mActivity).loadImage(picUrl, mImgIV,R.drawable.default_notice_background_small);

                    String price = "" + (TextUtils.isEmpty(productPrice) ? "0.00" : productPrice);
                    SpannableString spannableString = new SpannableString(price);
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DimenUtils.sp2px(context, 16));
                    spannableString.setSpan(sizeSpan, 1, price.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mProductPriceRMB.setText(spannableString);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                mLayoutView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showMenu();
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public int[] getMenuItems() {
        return new int[]{1};
    }
}
