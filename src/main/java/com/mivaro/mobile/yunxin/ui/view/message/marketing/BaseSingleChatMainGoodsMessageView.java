package com.mivaro.mobile.yunxin.ui.view.message.marketing;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ebuy.transaction.service.model.GetEbuyCouponResult;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.CouponActInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.MarketingRecommendEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotSpecialSendText;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.service.helper.Template2MsgHelper;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.LocationUtils;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseStateMessageView;
import com.mivaro.mobile.yunxin.ui.view.template.CouponView;
import com.mivaro.mobile.yunxin.ui.view.template.GoodsRatingView;

import text.CommonUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 挂优惠券的商品信息消息
 */
public abstract class BaseSingleChatMainGoodsMessageView extends BaseStateMessageView {

    /**
     * The card binds only the first goods item and that item's first coupon. Every handler reads
     * mGoods, mCi and mKeyword at click time, so clicks use the values from the last showMessage
     * call.
     */
    private static final String TAG = "BaseSingleChatMainGoods";
    private ImageView goodsImg;
    private TextView goodsName;
    private GoodsRatingView ratingView;
    private TextView goodsPrice;
    private TextView goodsDesc;
    private CouponView couponView;
    /**
     * Protected so a subclass can restyle the card after the base binding, as the left-side view
     * does with its background.
     */
    protected LinearLayout mGoodsWithCouponLayout;

    public BaseSingleChatMainGoodsMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findView() {
        super.findView();
        mGoodsWithCouponLayout = (LinearLayout) findViewById(R.id.goods_with_coupon_layout);
        goodsImg = (ImageView) findViewById(R.id.iv_goods_img);
        goodsName = (TextView) findViewById(R.id.tv_goods_name);
        ratingView = (GoodsRatingView) findViewById(R.id.grv_goods_rating);
        goodsPrice = (TextView) findViewById(R.id.tv_goods_price);
        goodsDesc = (TextView) findViewById(R.id.tv_goods_desc);
        couponView = (CouponView) findViewById(R.id.goods_coupon);
        moreCoupon = (TextView) findViewById(R.id.more_coupon);
        moreGoods = (TextView) findViewById(R.id.more_goods);
        mGoodsLayout = (ViewGroup) findViewById(R.id.goods_layout);
        mWholeLayout = (ViewGroup) findViewById(R.id.whole_layout);

        // 更多商品：向机器人发送特殊消息（subMsgType 1）
        moreGoods.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payload always carries the same five keys. subMsgType 1 is what marks it as
                // a request for more goods.
                RobotSpecialSendText robotSpecialSendText = new RobotSpecialSendText();
                robotSpecialSendText.setText(moreGoods.getText().toString());
                Map<String, String> sendText = new HashMap<String, String>();
                sendText.put("productId", StringUtils.getStringHasDefallt(mGoods.getPartnumber()));
                sendText.put("storeId", StringUtils.getStringHasDefallt(mGoods.getSalesCode()));
                sendText.put("threeGroupId", StringUtils.getStringHasDefallt(mGoods.getThreeGroupId()));
                sendText.put("cityId", StringUtils.getStringHasDefallt(LocationUtils.getCityCode(mActivity)));
                sendText.put("subMsgType", "1");
                robotSpecialSendText.setSendText(sendText);
                String sendStr = "";
                try {
                    sendStr = new Gson().toJson(robotSpecialSendText, RobotSpecialSendText.class);
                } catch (Exception e) {
                }
                CommonUtils2.logInfoConcat("moreCoupon = ", sendStr, TAG);

                if (mPresenter != null) {
                    // Type 14 carries the robot special-text payload. Both "more" buttons use it
                    // and differ only in their keys and subMsgType.
                    mPresenter.sendMessage(14, sendStr, null, null);
                }
            }
        });

        // 更多优惠券：向机器人发送特殊消息（subMsgType 2）
        moreCoupon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RobotSpecialSendText robotSpecialSendText = new RobotSpecialSendText();
                robotSpecialSendText.setText(moreCoupon.getText().toString());
                Map<String, String> sendText = new HashMap<String, String>();
                sendText.put("productId", StringUtils.getStringHasDefallt(mGoods.getPartnumber()));
                sendText.put("storeId", StringUtils.getStringHasDefallt(mGoods.getSalesCode()));
                // Unlike the more-goods request, this one sends client type, app version, keyword
                // and ci instead of category and city.
                sendText.put("clientType", "android");
                sendText.put("versionNo", StringUtils.getStringHasDefallt(RuntimeUtils.getAppVersion()));
                sendText.put("keyword", StringUtils.getStringHasDefallt(mKeyword));
                sendText.put("ci", StringUtils.getStringHasDefallt(mCi));
                sendText.put("subMsgType", "2");
                robotSpecialSendText.setSendText(sendText);
                String sendStr = "";
                try {
                    sendStr = new Gson().toJson(robotSpecialSendText, RobotSpecialSendText.class);
                } catch (Exception e) {
                }
                CommonUtils2.logInfoConcat("moreGoods = ", sendStr, TAG);

                if (mPresenter != null) {
                    mPresenter.sendMessage(14, sendStr, null, null);
                }
            }
        });

        // 领取优惠券
        couponView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes 0 and 4/4003 store a new coupon state and refresh the chat. Any other code
                // only shows the server message. A receipt goes to the robot for every code.
                couponView.getCoupon(mActivity, new CouponView.OnGetCouponCallback() {
                    @Override
                    public void onResult(GetEbuyCouponResult result) {
                        // 领取优惠券结果
                        String resultCode = result.getResultCode();
                        // Code 0 stores state "1". Codes 4 and 4003 store state "2". showMessage
                        // reads this state back from the message content, so it survives a rebind
                        // or reload.
                        if ("0".equals(resultCode)) {
                            // 领取优惠券成功
                            saveGetCouponMsgEntity("1");
                            mPresenter.refreshChatFragment();
                            mActivity.displayToast("领取成功,请前往\"我的优惠券\"查看");
                            SuningLog.d(TAG, "易购领券成功-> ");
                        } else if ("4".equals(resultCode) || "4003".equals(resultCode)) {
                            // 好遗憾，券被抢光了！
                            saveGetCouponMsgEntity("2");
                            mPresenter.refreshChatFragment();
                            mActivity.displayToast("好遗憾，券被抢光了！");
                            SuningLog.d(TAG, "易购领券失败-> " + result.getResultMsg());
                            SuningLog.d(TAG, "易购领券失败手机号-> " + result.getMobileNum());
                        } else {
                            // 易购领券失败
                            mActivity.displayToast(result.getResultMsg());
                        }

                        // 领取优惠券后，给机器人发送回执信息
                        sendRobotReceipt(resultCode, result.getResultMsg());
                    }
                });
            }
        });

        // 卡片跳转到对应商品页
        mGoodsLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before showMessage has filled mGoods does nothing.
                if (mActivity != null && mGoods != null) {
                    ActivityJumpUtils.jumpPageRouter(mActivity.that, mGoods.getGoodsUrl());
                }
            }
        });
    }

    /**
     * mGoods is the first element of mEntity's goods list. Changing its first coupon and
     * serialising mEntity carries the new state into the message content and the database row
     * keyed by msgId.
     */
    private void saveGetCouponMsgEntity(String couponState) {
        if (mMessage == null || mGoods == null || mGoods.getCouponList() == null || mGoods.getCouponList().get(0) == null || mMessage == null || mEntity == null) {
            return;
        }
        MarketingRecommendEntity.RecommendGoods.RecommendCoupon recommendCoupon = mGoods.getCouponList().get(0);
        recommendCoupon.setCouponState(couponState);
        String content = "";
        try {
            content = new Gson().toJson(mEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The in-memory message is updated as well, so a rebind before the next load shows the
        // same state as the database.
        mMessage.setMsgContent(content);
        DataBaseManager.updateMessageContent(context, content, "", mMessage.getMsgId());
    }

    /**
     * 给机器人发送优惠券回执信息
     */
    private void sendRobotReceipt(String resultCode, String resultMsg) {
        // The coupon name and rule come from the first coupon. They stay empty strings when the
        // list is missing or empty. Type 15 carries this receipt.
        boolean isSuccess = "0".equals(resultCode);
        String sendText = "";
        String couponName = "";
        String couponRule = "";
        if (mGoods != null && mGoods.getCouponList() != null && !mGoods.getCouponList().isEmpty()) {
            MarketingRecommendEntity.RecommendGoods.RecommendCoupon entity = mGoods.getCouponList().get(0);
            couponName = entity.getCouponName();
            couponRule = entity.getCouponUsageRule();
        }
        sendText = Template2MsgHelper.createCouponRobotReceiptMsgContent(isSuccess, resultCode, resultMsg, couponName, couponRule);
        if (mPresenter != null) {
            mPresenter.sendMessage(15, sendText, null, null);
        }
    }

    /**
     * 点击 更多商品数
     */
    private TextView moreGoods;
    /**
     * 点击 更多优惠券
     */
    private TextView moreCoupon;
    /**
     * Both fields are set in showMessage, and only the more-coupons request sends them.
     */
    private String mCi;
    private String mKeyword;
    /** 商品信息 */
    private MarketingRecommendEntity.RecommendGoods mGoods;
    /** 可点击的商品区域 */
    private ViewGroup mGoodsLayout;
    /** 整体view 用来控不需要显示的情况 */
    private ViewGroup mWholeLayout;
    /** 消息实体 用来修改领取优惠券后更变后的内容*/
    private MarketingRecommendEntity mEntity;

    /**
     * GONE rather than INVISIBLE, so a card without data takes no space in the list.
     */
    private void hideWholeView() {
        if (mWholeLayout != null) {
            mWholeLayout.setVisibility(GONE);
        }
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity conversation, List<MsgEntity> messages, int position) {
        super.showMessage(activity, message, conversation, messages, position);
        // The parent binding has already run before this check.
        if (message == null) {
            return;
        }
        MarketingRecommendEntity entity = null;
        try {
            entity = new Gson().fromJson(message.getMsgContent(), MarketingRecommendEntity.class);
        } catch (Exception e) {
            SuningLog.e(TAG, "#fun_showMessage:MarketingRecommendEntity parse error = " + e.getMessage());
        }
        // mEntity is replaced even when parsing fails. saveGetCouponMsgEntity then finds it null
        // and returns without writing.
        mEntity = entity;
        // The card needs a first goods item with at least one coupon. Extra goods and coupons are
        // ignored.
        if (entity == null || entity.getGoods() == null || entity.getGoods().isEmpty()
                || entity.getGoods().get(0).getCouponList() == null || entity.getGoods().get(0).getCouponList().isEmpty()) {
            // 如果没有商品或优惠券信息，则隐藏整个视图
            hideWholeView();
            return;
        }
        if (mWholeLayout != null) {
            mWholeLayout.setVisibility(VISIBLE);
        }
        MarketingRecommendEntity.RecommendGoods goodsEntity = entity.getGoods().get(0);
        mGoods = goodsEntity;
        mCi = entity.getCi();
        mKeyword = entity.getKeyword();
        initGoodsInfo(goodsEntity);

        MarketingRecommendEntity.RecommendGoods.RecommendCoupon couponEntity = goodsEntity.getCouponList().get(0);

        // Fields are copied one to one from the recommend coupon. This includes couponState, which
        // saveGetCouponMsgEntity writes back after a claim.
        CouponActInfoEntity infoEntity = new CouponActInfoEntity();
        infoEntity.setPreferentialType(couponEntity.getCouponValueType());
        infoEntity.setCouponRuleName(couponEntity.getCouponName());
        infoEntity.setPromotionLabel(couponEntity.getCouponUsageRule());
        infoEntity.setCouponValue(couponEntity.getCouponValue());
        infoEntity.setCouponStartTime(couponEntity.getCouponRuleStartTime());
        infoEntity.setCouponEndTime(couponEntity.getCouponRuleEndTime());
        infoEntity.setCouponType(couponEntity.getCouponType());
        infoEntity.setCouponState(couponEntity.getCouponState());
        infoEntity.setActivityId(couponEntity.getActivityId());
        infoEntity.setActivitySecretKey(couponEntity.getActivityKey());
        couponView.init(infoEntity);
    }

    private void initGoodsInfo(MarketingRecommendEntity.RecommendGoods entity) {
        if (entity == null || mActivity == null) {
            return;
        }
        goodsName.setText(entity.getGoodsName());
        if (!TextUtils.isEmpty(entity.getGoodsDesc())) {
            goodsDesc.setVisibility(VISIBLE);
            goodsDesc.setText(entity.getGoodsDesc());
        } else {
            // INVISIBLE keeps the description's space, so cards with and without a description
            // keep the same layout.
            goodsDesc.setVisibility(INVISIBLE);
        }
        YXImageUtils.loadImageWithDefault(context, goodsImg, entity.getGoodsImg(), R.drawable.default_background_small);
        String price = StringUtils.formateNormalPrice(entity.getGoodsPrice(), true);
        String formatePrice = getContext().getString(R.string.order_check_total_price, price);
        SpannableString sp = new SpannableString(formatePrice);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(DimenUtils.sp2px(context, 16.0F));
        // Enlarges everything except the first character and the last two, for example indices 1
        // to 7 of a 9-character string. This relies on order_check_total_price putting one
        // character before the price and two after it.
        sp.setSpan(ass, 1, formatePrice.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        goodsPrice.setText(sp);
    }
}
