package com.mivaro.mobile.yunxin.groupchat.groupvoucher.network;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.BaseGroupEntity;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.network.BaseGroupJsonTask;
import com.mivaro.mobile.yunxin.ui.bean.CouponActInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends one record of a coupon taken from a group chat message. The response is only written to
 * the log and is never handed back to the caller.
 */
public class CouponGetUpdataHidePaintProcessor extends BaseGroupJsonTask<BaseGroupEntity> {
    protected static String TAG = "CouponGetUpdataHidePaintProcessor";

    private CouponActInfoEntity mActInfo;
    private MsgEntity mMsgEntity;
    private Context context;
    private String couponNo;

    public CouponGetUpdataHidePaintProcessor(Context context) {
        this.context = context;
    }


    @Override
    protected Class<BaseGroupEntity> getModuleClass() {
        return BaseGroupEntity.class;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Reads the fields that post assigns, so it must run only after post. mMsgEntity and
        // mActInfo are non-null by then, because post returns early otherwise.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        params.add(new BasicNameValuePair("groupId", mMsgEntity.getGroupId()));
        params.add(new BasicNameValuePair("activityId", mActInfo.getActivityId()));
        params.add(new BasicNameValuePair("activityName", mActInfo.getActivityName()));
        params.add(new BasicNameValuePair("sendUserId", mMsgEntity.getFrom()));
        // Sent exactly as given; post does not check couponNo for null or empty.
        params.add(new BasicNameValuePair("couponNo", couponNo));
        params.add(new BasicNameValuePair("promotionLabel", mActInfo.getPromotionLabel()));
        // A missing or empty end time is sent as "" rather than null.
        params.add(new BasicNameValuePair("verifyEndTime", formatVerifyEndTime(mActInfo.getVerifyEndTime())));
        params.add(new BasicNameValuePair("msgId", mMsgEntity.getMsgId()));
        // msgSeq carries the message version as a decimal string.
        params.add(new BasicNameValuePair("msgSeq", String.valueOf(mMsgEntity.getMsgVersion())));
        params.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return params;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getGroupSendCouponRecordUrl();
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError snError) {
        return null;
    }

    /**
     * Turns every "-" into "/", so "a-b-c" becomes "a/b/c". Null or empty input yields "", and
     * input without "-" is returned unchanged.
     */
    private String formatVerifyEndTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            if (time.contains("-")) {
                time = time.replace("-", "/");
            }
        } else {
            time = "";
        }
        return time;
    }

    /**
     * Sends nothing when the message or the activity is null. The listener is attached again on
     * every call, before execute.
     */
    public void post(MsgEntity msgEntity, CouponActInfoEntity couponActInfoEntity, String couponNo) {
        if (msgEntity != null && couponActInfoEntity != null) {
            this.mMsgEntity = msgEntity;
            this.mActInfo = couponActInfoEntity;
            this.couponNo = couponNo;
            setOnResultListener(onResultListener);
            execute();
        }
    }

    /**
     * This field is set when the instance is built, so it already exists when post runs even
     * though it is declared below post. A successful result with a body logs the server's return
     * message; any other result logs a fixed warning.
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (null != result && result.isSuccess()) {
                BaseGroupEntity bean = (BaseGroupEntity) result.getData();
                if (null != bean) {
                    SuningLog.w(TAG, new StringBuilder("店铺领券埋点：").append(bean.getReturnMsg()).toString());
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
            }
        }
    };
}
