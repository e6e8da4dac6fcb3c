package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.coupon.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.network.BaseGroupJsonTask;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean.CouponGetEntity;
import com.mivaro.mobile.yunxin.ui.bean.CouponActInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;
import com.mivaro.mobile.epa.riskinfomodule.device.DeviceFpManager2;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the coupon claim for one group message, maps the returned errorCode to listener callbacks,
 * and rewrites the stored message when the coupon is claimed or sold out.
 */
public class ReceiveGroupCouponProcessor extends BaseGroupJsonTask<CouponGetEntity> {

    protected static String TAG = "CouponGetProcessor";
    private Context context;
    private MsgEntity mMsgEntity;
    private CouponActInfoEntity mActInfo;
    private String detect;
    private String token;


    private GroupResultListener mListener;

    public ReceiveGroupCouponProcessor(Context context, GroupResultListener mListener) {
        this.mListener = mListener;
        this.context = context;
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {

            // With no listener the result is dropped entirely, including the stored coupon state
            // update below.
            if (mListener == null) {
                return;
            }

            if (result != null && result.isSuccess()) {

                // The cast assumes a successful result is a CommonNetResult; any other result type
                // throws here.
                CouponGetEntity couponGetEntity = (CouponGetEntity) ((CommonNetResult) result).getData();

                if (couponGetEntity == null) {
                    mListener.onFail(null);
                    return;
                }

                analysisGetCouponResult(couponGetEntity.getErrorCode(), couponGetEntity.getTicket());

            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                mListener.onFail(null);
            }
        }
    };

    // 保存领取优惠券后的消息实体
    private void saveGetCouponMsgEntity(String couponState) {
        // Both are set only by post(); without them there is nothing to update.
        if (mMsgEntity == null || mActInfo == null) {
            return;
        }
        mActInfo.setCouponState(couponState);
        // The whole act info is serialized so the stored content carries the new state; the
        // in-memory entity and the database get the same string, so a redraw matches what is
        // saved.
        String jsonString = new Gson().toJson(mActInfo);
        mMsgEntity.setMsgContent(jsonString);
        // 更新数据库中的消息内容
        YXGroupChatDataBaseManager.updateGroupMessageContent(context, mMsgEntity, jsonString);
    }

    /**
     * Requires a non-null listener. Only codes 0 and 5/7 call onComplete and change the stored
     * state ("1" and "2"); risk codes and other failures leave the message unchanged, so the claim
     * can be tried again.
     */
    public void analysisGetCouponResult(String errorCode, String ticket) {

        // 0:领取成功   5、7:券已被抢光   10、12:风控拦截   其他:领取失败
        if ("0".equals(errorCode)) {
            saveGetCouponMsgEntity("1");
            mListener.onSuccess("领取成功,请前往\"我的优惠券\"查看");
            mListener.onComplete();
        } else if ("5".equals(errorCode) || "7".equals(errorCode)) {
            saveGetCouponMsgEntity("2");
            mListener.onFail("好遗憾，券被抢光了！");
            mListener.onComplete();
        } else if ("10".equals(errorCode) || "12".equals(errorCode)) {
            mListener.onRisk(ticket);
        } else {
            mListener.onFail("领取失败，请重试~");
        }
    }

    @Override
    protected Class<CouponGetEntity> getModuleClass() {
        return CouponGetEntity.class;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Needs post() to have set mMsgEntity and mActInfo first; otherwise this throws.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        params.add(new BasicNameValuePair("groupId", mMsgEntity.getGroupId()));
        params.add(new BasicNameValuePair("couponPuber", mMsgEntity.getFrom()));
        params.add(new BasicNameValuePair("activityId", mActInfo.getActivityId()));
        params.add(new BasicNameValuePair("activitySecretKey", mActInfo.getActivitySecretKey()));
        params.add(new BasicNameValuePair("dfpToken", DeviceFpManager2.getInstance().getToken()));
        params.add(new BasicNameValuePair("detect", detect));
        params.add(new BasicNameValuePair("channel", "MOBILE"));
        params.add(new BasicNameValuePair("ticketChannel", mActInfo.getCouponType()));
        params.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        params.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        params.add(new BasicNameValuePair("appVersion", RuntimeUtils.getAppVersion()));

        // An empty token is left out of the request rather than sent as an empty value.
        if (!TextUtils.isEmpty(token)) {
            params.add(new BasicNameValuePair("token", token));
        }
        return params;
    }


    @Override
    public int getMethod() {
        return 0;
    }


    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getReceiveGroupCouponUrl();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return null;
    }


    /**
     * Fields are assigned before the null check, so a rejected call still replaces the previous
     * values, sends nothing and calls no listener method.
     */
    public void post(MsgEntity msgEntity, CouponActInfoEntity actInfo, String detect, String token) {
        mMsgEntity = msgEntity;
        mActInfo = actInfo;
        this.detect = detect;
        this.token = token;
        if (mMsgEntity == null || mActInfo == null) {
            return;
        }
        setOnResultListener(onResultListener);
        execute();
    }


    public interface GroupResultListener {
        /**
         * 领取失败
         */
        void onFail(String hintMsg);

        /**
         * 领取成功
         */
        void onSuccess(String hintMsg);

        /**
         * 领取结束
         */
        void onComplete();

        /**
         * 风控提示
         */
        void onRisk(String ticket);

    }
}
