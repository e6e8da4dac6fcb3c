package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.ChannelAndCustomerNetInfoResult;
import com.mivaro.mobile.yunxin.ui.network.task.ChannelInfoQueryByIDTask;

public class QueryChannelInfoByIdProcessor {
    private static final String TAG = "QueryChannelInfoByIdProcessor";

    private Context mContext;
    private String mChannelId;
    private OnQueryChannelInfoListener mListener;

    public QueryChannelInfoByIdProcessor(Context context) {
        this.mContext = context;
    }

    /**
     * setmChannelId must be called before this, because the id is read here at post time.
     */
    public void post(OnQueryChannelInfoListener listener){
        // Each post replaces the listener, so a response to an earlier post is delivered to the
        // latest listener.
        mListener = listener;
        ChannelInfoQueryByIDTask task = new ChannelInfoQueryByIDTask(mContext);
        task.setParams(mChannelId);
        task.setOnResultListener(onResultListener);
        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                ChannelAndCustomerNetInfoResult channelAndCustomerNetInfoResult = (ChannelAndCustomerNetInfoResult) result;
                SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + channelAndCustomerNetInfoResult.getChannelInfo());
                if (null != mListener){
                    // The channel info is passed on without a null check, so onSuccess must accept
                    // null.
                    mListener.onSuccess(channelAndCustomerNetInfoResult.getChannelInfo());
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                if (null != mListener){
                    mListener.onFailed();
                }
            }
        }
    };



    public void setmChannelId(String mChannelId) {
        this.mChannelId = mChannelId;
    }

    public interface OnQueryChannelInfoListener{
        /**
         * 查询成功
         * @param channelInfoEntity 结果
         */
        void onSuccess(ChannelInfoEntity channelInfoEntity);

        /**
         * 查询失败
         */
        void onFailed();
    }
}
