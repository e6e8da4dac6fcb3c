package com.mivaro.mobile.yunxin.groupchat.groupvoucher.network;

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
import com.mivaro.mobile.epa.riskinfomodule.device.DeviceFpManager2;

import java.util.ArrayList;
import java.util.List;

/**
 * Claims a coupon for a group message. On success or sold-out, it writes the new coupon state back
 * into the stored message so the chat entry reflects it.
 */
public class CouponGetProcessor extends BaseGroupJsonTask<CouponGetEntity> {
    protected static String TAG = "CouponGetProcessor";

    private MsgEntity mMsgEntity;

    private CouponActInfoEntity mActInfo;

    private GroupResultListener mListener;
    private String mToken;

    private Context context;

    public CouponGetProcessor(Context context, GroupResultListener listener) {
        this.mListener = listener;
        this.context = context;
    }

    @Override
    protected Class<CouponGetEntity> getModuleClass() {
        return CouponGetEntity.class;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        // mMsgEntity and mActInfo are non-null here because post returns before execute when
        // either is null.
        params.add(new BasicNameValuePair("groupId", mMsgEntity.getGroupId()));
        params.add(new BasicNameValuePair("couponPuber", mMsgEntity.getFrom()));
        params.add(new BasicNameValuePair("activityId", mActInfo.getActivityId()));
        params.add(new BasicNameValuePair("activitySecretKey", mActInfo.getActivitySecretKey()));//活动密钥
        params.add(new BasicNameValuePair("dfpToken", DeviceFpManager2.getInstance().getToken()));
        params.add(new BasicNameValuePair("detect", ""));
        params.add(new BasicNameValuePair("channel", "MOBILE"));
        params.add(new BasicNameValuePair("ticketChannel", mActInfo.getCouponType()));
        params.add(new BasicNameValuePair("appCode", mActInfo.getAppCode()));//根据活动来源APPCODE
        params.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        // The token field is only sent when post received a non-empty token.
        if (!TextUtils.isEmpty(mToken)) {
            params.add(new BasicNameValuePair("token", mToken));
        }
        return params;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getCouponGetUrl();
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError e) {
        // Network errors map to a null result, which onResult reports as onFail(null).
        return null;
    }

    public void post(MsgEntity msgEntity, CouponActInfoEntity actInfo, String token) {
        this.mMsgEntity = msgEntity;
        this.mActInfo = actInfo;
        this.mToken = token;
        // A null message or null activity skips the request entirely, and no listener callback is
        // made.
        if (mMsgEntity == null || mActInfo == null) {
            return;
        }
        setOnResultListener(onResultListener);
        execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (mListener == null) {
                return;
            }

            if (result == null || !result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                mListener.onFail(null);
                return;
            }

            //获取数据
            CommonNetResult commonNetResult = (CommonNetResult) result;
            CouponGetEntity entity = (CouponGetEntity) commonNetResult.getData();
            if (entity == null) {
                mListener.onFail(null);
                return;
            }

            // The response ticket is only used on the risk-control path, where it is handed to
            // onRisk.
            analysisGetCouponResult(entity.getErrorCode(), entity.getTicket());
        }
    };

    /**
     * Only the success and sold-out codes persist a coupon state and call onComplete. Risk codes
     * and unknown codes leave the stored message unchanged.
     */
    public void analysisGetCouponResult(String errorCode, String token) {
        /**
         * 0=成功
         * 5/7券被抢完
         * 10/12=命中风控
         */
        if ("0".equals(errorCode)) {
            // 用户领取优惠券成功
            saveGetCouponMsgEntity("1");
            mListener.onSuccess("领取成功,请前往\"我的优惠券\"查看");
            mListener.onComplete();
        } else if ("5".equals(errorCode) || "7".equals(errorCode)) {
            // 券被抢完
            saveGetCouponMsgEntity("2");
            mListener.onFail("好遗憾，券被抢光了！");
            mListener.onComplete();
        } else if ("10".equals(errorCode) || "12".equals(errorCode)) {
            // 命中风控拦截
            // 验证 ticket
            mListener.onRisk(token);
        } else {
            // Unknown codes report failure without calling onComplete or saving a state.
            mListener.onFail("领取失败，请重试~");
        }

    }

    private void saveGetCouponMsgEntity(String couponState) {
        // The whole act info is reserialized to JSON and stored as the message content, so the
        // in-memory entry and the database both carry the new state ("1" for claimed, "2" for sold
        // out).
        if (mMsgEntity != null && mActInfo != null) {
            mActInfo.setCouponState(couponState);

            Gson gson = new Gson();
            String msgContent = gson.toJson(mActInfo);
            mMsgEntity.setMsgContent(msgContent);
            YXGroupChatDataBaseManager.updateGroupMessageContent(context, mMsgEntity, msgContent);
        }
    }

    public interface GroupResultListener {

        public void onSuccess(String msg);

        public void onFail(String msg);

        public void onRisk(String ticket);

        public void onComplete();

    }

}
