package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask.OnResultListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupInfoListEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.QueryMyGroupListTask;

public class QueryMyGroupListProcessor {
    private Context context;
    private Handler handler;
    private static final String TAG = "QueryMyGroupListProcessor";
    private String mCustNum;
    
    public QueryMyGroupListProcessor(Context context,Handler handler) {
        this.context=context;
        this.handler=handler;
    }

    /**
     * The entity goes in msg.obj, or an empty message is sent when it is null. A null handler
     * drops the result.
     */
    private void notifyResult(int resultCode, GroupInfoListEntity result) {
        if (handler != null) {
            if(result != null){
                Message msg = handler.obtainMessage();
                msg.what = resultCode;
                msg.obj = result;
                handler.sendMessage(msg);
            }else{
                handler.sendEmptyMessage(resultCode);
            }
        }
    }

    /**
     * Success sends 589892 with the GroupInfoListEntity. A null or failed result sends an empty
     * 589893. Null data on success gives an empty 589892.
     */
    private OnResultListener onResultListener = new OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult suningNetResult) {
            if ((suningNetResult != null) && suningNetResult.isSuccess()) {
                CommonNetResult result = (CommonNetResult) suningNetResult;
                SuningLog.i(TAG, "_fun#onResult:result success , SubscriptionListJsonBean "
                        + result.getData());
                notifyResult(589892,
                        (GroupInfoListEntity) result.getData());
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(589893,
                        null);
            }
        }
    };

    /** 发送请求 */
    public void post(String custNum, int  pageNo) {
        // Null or empty custNum becomes "" in mCustNum only. setParams receives the original
        // custNum and pageNo.
        mCustNum = custNum;
        if (TextUtils.isEmpty(mCustNum)) {
            mCustNum = "";
        }
        QueryMyGroupListTask task = new QueryMyGroupListTask(context);
        task.setParams(custNum,pageNo);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post task = " + task);
        task.execute();
    }
}
