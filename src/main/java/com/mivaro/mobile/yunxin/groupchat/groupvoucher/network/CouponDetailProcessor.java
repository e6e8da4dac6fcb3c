package com.mivaro.mobile.yunxin.groupchat.groupvoucher.network;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.network.BaseGroupJsonTask;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.network.GroupResultListener;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean.CouponDetailEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one coupon activity's details by activityId. It reports the ActDetail, or the server's
 * message on failure, through GroupResultListener.
 */
public class CouponDetailProcessor extends BaseGroupJsonTask<CouponDetailEntity> {

    private GroupResultListener<CouponDetailEntity.ActDetail> mListener;
    private String activityId;

    private Context context;

    public CouponDetailProcessor(Context context, GroupResultListener<CouponDetailEntity.ActDetail> listener) {
        this.mListener = listener;
        this.context = context;
    }

    @Override
    protected Class<CouponDetailEntity> getModuleClass() {
        return CouponDetailEntity.class;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        params.add(new BasicNameValuePair("activityId", activityId));
        params.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return params;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getCouponDetailUrl();
    }

    /**
     * getRequestBody reads this field, so it is assigned before execute starts the request.
     */
    public void post(String activityId) {
        this.activityId = activityId;
        setOnResultListener(onResultListener);
        execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // Without a listener the result is dropped.
            if (mListener == null) {
                return;
            }

            // Transport failures give onFail(null), so the listener must supply its own text when
            // the message is null.
            if (result == null || !result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                mListener.onFail(null);
                return;
            }

            //获取数据
            CommonNetResult commonNetResult = (CommonNetResult) result;
            // A successful result is cast to CommonNetResult; any other result type would throw
            // ClassCastException here.
            CouponDetailEntity entity = (CouponDetailEntity) commonNetResult.getData();
            if (entity == null) {
                mListener.onFail(null);
                return;
            }

            // A server-level failure passes the returned message to onFail, unlike the null passed
            // for network or empty-data failures.
            if (entity.isSuccess()) { // success
                mListener.onSuccess(entity.getActDetail());
            } else {
                mListener.onFail(entity.getReturnMsg());
            }
        }
    };

}
