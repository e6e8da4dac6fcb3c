package com.mivaro.mobile.yunxin.groupchat.groupconversation;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.groupchat.bean.EnterGroupWithGiftEntity;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.network.BaseGroupJsonTask;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.epa.riskinfomodule.device.DeviceFpManager2;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests the gift rewards for entering a group. This task is itself the request and reports only
 * through GroupResultListener.
 */
public class QueryGroupWithGiftProcessor extends BaseGroupJsonTask<EnterGroupWithGiftEntity> {
    protected static String TAG = "QueryGroupWithGiftProcessor";
    private Context context;
    private String mGroupId;
    private String mActivityCode;
    private GroupResultListener mListener; //回调监听器

    public QueryGroupWithGiftProcessor(Context context, GroupResultListener listener) {
        this.mListener = listener;
        this.context = context;
    }

    @Override
    protected Class<EnterGroupWithGiftEntity> getModuleClass() {
        return EnterGroupWithGiftEntity.class;
    }

    @Override
    public List<NameValuePair> getRequestBody() {

        List<NameValuePair> nameValuePairList = new ArrayList<>();
        nameValuePairList.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        nameValuePairList.add(new BasicNameValuePair("groupId", mGroupId));
        nameValuePairList.add(new BasicNameValuePair("dfpToken", DeviceFpManager2.getInstance().getToken()));
        // "detect" is always sent empty, and "channel" is fixed at "MOBILE".
        nameValuePairList.add(new BasicNameValuePair("detect", ""));
        nameValuePairList.add(new BasicNameValuePair("channel", "MOBILE"));
        nameValuePairList.add(new BasicNameValuePair("activityCode", mActivityCode));
        return nameValuePairList;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getEnterGroupWithGiftUrl();
    }

    @Override
    public int getMethod() {
        return 0;
    }

    /**
     * Returning null sends a network error into the failure branch of onResultListener.
     */
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return null;
    }

    /**
     * Both values are stored before the check because getRequestBody reads them. If either is null
     * or empty, nothing is sent and the listener is never called.
     */
    public void post(String groupId, String activityCode) {
        mGroupId = groupId;
        mActivityCode = activityCode;
        if (TextUtils.isEmpty(mGroupId) || TextUtils.isEmpty(mActivityCode)) {
            return;
        }
        setOnResultListener(onResultListener);
        execute();
    }


    private SuningNetTask.OnResultListener onResultListener
            = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // Without a listener the result is dropped, and no failure statistics are logged
            // either.
            if (mListener == null) {
                return;
            }
            if (result == null || !result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                LogStatisticsUtils.getInstance(context)
                        .doLogStatisticsFail(context, "\u4e91\u4fe1\u7fa4\u804a\u9875\u9762", getUrl(), LogStatisticsUtils.getLogCode("searchmembernumber", "2102"), "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a,\u7fa4ID_" + mGroupId, getClass());
                // onFail always receives null, so no error text is passed on.
                mListener.onFail(null);
                return;
            }
            CommonNetResult<EnterGroupWithGiftEntity> commonNetResult =
                    (CommonNetResult<EnterGroupWithGiftEntity>) result;
            EnterGroupWithGiftEntity data = commonNetResult.getData();
            // Success requires a non-null entity, a return code other than "N" and a non-empty
            // reward list. As a result, onSuccess always receives at least one reward.
            if (data == null || "N".equals(data.getReturnCode()) || data.getRewardList() == null || data.getRewardList().size() == 0) {
                LogStatisticsUtils.getInstance(context)
                        .doLogStatisticsFail(context, "\u4e91\u4fe1\u7fa4\u804a\u9875\u9762", getUrl(), LogStatisticsUtils.getLogCode("searchmembernumber", "2102"), "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a,\u7fa4ID_" + mGroupId, getClass());
                mListener.onFail(null);
                return;
            }
            mListener.onSuccess(data.getRewardList());
        }
    };

    //请求回调接口
    public interface GroupResultListener {
        void onSuccess(List<EnterGroupWithGiftEntity.Reward> data);

        void onFail(String message);
    }

}
