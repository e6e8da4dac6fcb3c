package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.google.gson.Gson;
import com.mivaro.captcha.SnCaptchaApp;
import com.mivaro.mmds.Collector;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ebuy.transaction.service.model.GetEbuyCouponResult;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.coupon.net.ReceiveGroupCouponProcessor;
import com.mivaro.mobile.yunxin.groupchat.grouputils.InterestGroupHidePointUtils;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.network.CouponGetUpdataHidePaintProcessor;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.CouponActInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.CouponUtils;
import text.CommonUtils2;
import com.mivaro.mobile.yunxin.ui.view.template.CouponView;

import org.json.JSONObject;

/**
 * Coupon message view that adds tap-to-claim on top of the base coupon view. Subclasses only
 * choose the layout and whether the message counts as a server message.
 */
public abstract class BaseCouponGetMessageView extends BaseGroupCouponMessageView {

    public static final String TAG = "BaseCouponGetMessageView: ";

    public BaseCouponGetMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findView() {
        super.findView();
        // mCouponLayout exists only after super.findView(), so the listener must be set after it.
        // Fast repeat taps are dropped, so one tap sends at most one claim.
        mCouponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils2.isFastClick()) return;
                getCoupon();
            }
        });
    }

    /**
     * The stored coupon state decides what a tap does. A claimable coupon is claimed, a claimed
     * one opens the use page, and any other state is only logged. Nothing happens until
     * showMessage has parsed mActInfo and a conversation is set.
     */
    private void getCoupon() {
        if (mActInfo == null || mCurConversation == null) {
            SuningLog.d(TAG, "mActInfo is null");
            return;
        }
        if (CouponUtils.isCanCoupon(mActInfo.getCouponState())) {
            // Group type 3 claims through ReceiveGroupCouponProcessor, which can answer with a
            // captcha challenge. Every other type claims through the ebuy coupon service.
            if (3 == mGroupType) {
                // The MMDS value stays empty when no activity is attached. It is still passed on
                // as the detect value.
                String mmds = "";
                if (null != mActivity) {
                    mmds = Collector.getInstance().getMMDS(mActivity.getApplication(), Collector.SCENE.VOUCHER);
                }
                // The first attempt sends an empty validation code. A captcha result is only
                // supplied on the retry from showPuzzleDialog.
                getInterestCoupon(context, mMessage, mActInfo, mmds, "");
                if (null != currentMember) {
                    InterestGroupHidePointUtils.couponClickHidePoints(18, currentMember.getGroupId(), mCurConversation.getGroupCatalogId(), mActInfo.getActivityId());
                }
            } else {
                getCouponForEbuy("5181");
                if (null != currentMember) {
                    YunXinDepend.getInstance().setCustomEvent("comclick",
                            "pageid$@$modid$@$eleid$@$shopid$@$groupid$@$activitycode",
                            new StringBuilder("14311$@$1431102$@$10$@$").append(mActInfo.getCompanyCode()).append("$@$")
                                    .append(currentMember.getGroupId()).append("$@$").append(mActInfo.getActivityId()).toString());
                }
            }
        } else if (CouponUtils.hasGetCoupon(mActInfo.getCouponState())) {

            // Type 3 opens the use page by coupon rule id, other types by activity id.
            if (3 == mGroupType) {
                CouponUtils.goCouponUsePage(mActivity.that, mActInfo.getCouponRuleId());
                if (null != currentMember) {
                    InterestGroupHidePointUtils.couponClickHidePoints(19, currentMember.getGroupId(), mCurConversation.getGroupCatalogId(), mActInfo.getActivityId());
                }
            } else {
                CouponUtils.goCouponUsePage(mActivity.that, mActInfo.getActivityId());
            }
        } else {
            SuningLog.d(TAG, " no coupon");
        }
    }

    /**
     * Result code "0" stores state "1", and "4" or "4003" store state "2". Both persist the state
     * and refresh the chat. Any other code keeps the stored state, so the coupon stays claimable
     * for a retry. A null result shows no toast.
     */
    private void getCouponForEbuy(final String source) {
        CouponUtils.getCouponForEbuy(mActInfo.getActivityId(), mActInfo.getActivitySecretKey(), mActivity, source, new CouponView.OnGetCouponCallback() {
            @Override
            public void onResult(GetEbuyCouponResult result) {
                if (result != null) { //非空判断
                    final String code = result.getResultCode();
                    if ("0".equals(code)) {
                        //领取优惠券成功
                        updataHidePaint(result);
                        saveGetCouponMsgEntity("1");
                        mPresenter.refreshChatFragment();
                        mActivity.displayToast("领取成功,请前往\"我的优惠券\"查看");
                        SuningLog.d(TAG, "易购领券成功-> ");
                    } else if ("4".equals(code)||"4003".equals(code)) {
                        //券已经领取完
                        saveGetCouponMsgEntity("2");
                        mPresenter.refreshChatFragment();
                        mActivity.displayToast("好遗憾，券被抢光了！");
                        SuningLog.d(TAG, "易购领券失败-> " + result.getResultMsg());
                        SuningLog.d(TAG, "易购领券失败手机号-> " + result.getMobileNum());
                        doCouponGetFailStatistics(mActivity, result);
                    } else {
                        mActivity.displayToast("领取失败，请重试~");
                        doCouponGetFailStatistics(mActivity, result);
                    }
                }
            }
        });
    }

    private void doCouponGetFailStatistics(SuningBaseActivity activity, GetEbuyCouponResult ebuyCouponResult) {
        String showVar = "";
        // The log code is derived from the "coupon" category and the service result code.
        String errrorCode = LogStatisticsUtils.getLogCode("coupon", ebuyCouponResult.getResultCode());
        LogStatisticsUtils.getInstance(activity).doLogStatisticsFail(activity,
                "云信群聊页面", showVar, errrorCode, ebuyCouponResult.getResultMsg(), getClass());
    }

    /**
     * Every callback hides the loading indicator shown here. On a risk answer the captcha dialog
     * opens, and its result re-enters this method with the same message, activity info and detect
     * value.
     */
    private void getInterestCoupon(Context context, MsgEntity msgEntity, CouponActInfoEntity couponActInfoEntity, String detect, String validateCode) {
        displayInnerLoading();
        new ReceiveGroupCouponProcessor(context, new ReceiveGroupCouponProcessor.GroupResultListener() {
            @Override
            public void onSuccess(String message) {
                hideInnerLoading();
                if (mPresenter != null) {
                    mPresenter.displayToast(message);
                }
            }

            @Override
            public void onFail(String errMessage) {
                hideInnerLoading();
                if (mPresenter != null) {
                    if (TextUtils.isEmpty(errMessage)) {
                        mPresenter.displayToast("领取失败，请重试~");
                    } else {
                        mPresenter.displayToast(errMessage);
                    }
                }
            }

            @Override
            public void onComplete() {
                hideInnerLoading();
                if (mPresenter != null) {
                    mPresenter.refreshChatFragment();
                }
            }

            @Override
            public void onRisk(String message) {
                hideInnerLoading();
                showPuzzleDialog(message, context, msgEntity, couponActInfoEntity, detect);
            }

        }).post(msgEntity, couponActInfoEntity, detect, validateCode);

    }

    /**
     * 显示拼图验证码
     */
    private void showPuzzleDialog(String message, final Context context, final MsgEntity msgEntity, final CouponActInfoEntity couponActInfoEntity, final String detect) {
        // Without a challenge message no dialog is shown, and the claim ends with no toast.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        String env = YunxinChatConfig.getInstance(context).getEnv().getString();
        SnCaptchaApp.getInstance().init(context, message, 0, 0, env);
        // Only a dialog result triggers a retry. Cancel, close, error, ready and success events do
        // nothing.
        SnCaptchaApp.getInstance().setSnListener(new SnCaptchaApp.SnListener() {
            @Override
            public void snGetDialogResult(String result) {
                getInterestCoupon(context, msgEntity, couponActInfoEntity, detect, result);
            }

            @Override
            public void snCancelDialog() {

            }

            @Override
            public void snDialogClose() {

            }

            @Override
            public void snDialogOnError() {

            }

            @Override
            public void snDialogReady() {

            }

            @Override
            public void snDialogSuccess() {

            }

        });
    }

    /**
     * The new state goes into mActInfo. Its JSON then replaces the content of the in-memory
     * message and the stored group message, which is the form showMessage parses again on redraw.
     */
    private void saveGetCouponMsgEntity(String couponState) {
        if (mMessage != null && mActInfo != null) {
            mActInfo.setCouponState(couponState);
            String jsonString = "";
            try {
                jsonString = new Gson().toJson(mActInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMessage.setMsgContent(jsonString);
            YXGroupChatDataBaseManager.updateGroupMessageContent(context, mMessage, jsonString);
        }
    }

    /**
     * The claim is only reported when the response carries a non-empty couponNo. The number is
     * logged whenever a response object exists.
     */
    private void updataHidePaint(GetEbuyCouponResult ebuyCouponResult) {
        JSONObject object = ebuyCouponResult.getResponseObject();
        if (object != null) {
            String couponNo = object.optString("couponNo");
            if (!TextUtils.isEmpty(couponNo)) {
                CouponGetUpdataHidePaintProcessor processor = new CouponGetUpdataHidePaintProcessor(mActivity);
                processor.post(mMessage, mActInfo, couponNo);
            }
            SuningLog.e(TAG, "couponNo is value: " + couponNo);
        }
    }

    @Override
    protected int getDefaultHeaderRes() {
        // Prefer the base view's default head image, and fall back to the generic contact icon
        // when there is none.
        if (mBaseView != null) {
            return mBaseView.getDefaultHeadRes();
        }
        return R.drawable.icon_default_contact_head;
    }


}
