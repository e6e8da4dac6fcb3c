package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.live;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

import text.CommonUtils2;

public class YXQueryLiveProcessor {
    private static final String TAG = "YXQueryCatalogActivityProcessor";

    private OnYXQueryLiveTabListener mListener;

    private Context context;

    public YXQueryLiveProcessor(Context context) {
        this.context = context;
    }


    public void post(String sessionId, String liveId, String groupId) {
        YXQueryLiveTask queryCatalogActivityTask = new YXQueryLiveTask(context);
        queryCatalogActivityTask.setParams(sessionId, liveId, groupId);
        queryCatalogActivityTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:YXQueryCatalogActivityTask = " + queryCatalogActivityTask);
        queryCatalogActivityTask.execute();
    }


    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (mListener != null) {
                if (result != null) {
                    CommonNetResult commonResult = (CommonNetResult) result;
                    if (!result.isSuccess()) {
                        mListener.failed((String) commonResult.getData());
                    } else {
                        SuningLog.i(TAG, CommonUtils2.newBuilderString("").append(commonResult.getData()).toString());
                        mListener.succeed((LiveTabEntity) commonResult.getData());
                    }
                } else {
                    SuningLog.w(TAG, "_fun#onResult:LiveTabEntity is empty");
                    mListener.failed(null);


                }
            }
        }
    };

    public void setListener(OnYXQueryLiveTabListener listener) {
        mListener = listener;
    }

    public interface OnYXQueryLiveTabListener {


        public void succeed(LiveTabEntity liveTabEntity);

        public void failed(String result);
    }
}
