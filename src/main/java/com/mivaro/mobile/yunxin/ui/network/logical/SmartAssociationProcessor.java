package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.SmartAssociationEntity;
import com.mivaro.mobile.yunxin.ui.network.task.SmartAssociationTask;

/**
 * 智能联想: asks for the suggestions of what the user is typing; the listener gets them, or null
 * when the query failed.
 */
public class SmartAssociationProcessor {

    private static final String TAG = "SmartAssociationProcessor";

    public interface OnSmartAssosiationQueryListener {
        void onResult(SmartAssociationEntity entity);
    }

    private Context context;

    private OnSmartAssosiationQueryListener listener;

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (listener == null) {
                return;
            }
            if (result != null && result.isSuccess() && result.getData() instanceof SmartAssociationEntity) {
                listener.onResult((SmartAssociationEntity) result.getData());
            } else {
                SuningLog.w(TAG, "_fun#onResult:query smart association failed");
                listener.onResult(null);
            }
        }
    };

    public SmartAssociationProcessor(Context context, OnSmartAssosiationQueryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void post(String input, String companyType, String companyCode, String isAssociation) {
        SmartAssociationTask task = new SmartAssociationTask(context);
        task.setParams(input, companyType, companyCode, isAssociation);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.execute();
    }
}
