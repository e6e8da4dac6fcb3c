package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask.OnResultListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionEntity;
import com.mivaro.mobile.yunxin.ui.network.task.QueryFirstSubscriptionMsgTask;

import java.util.List;

/**
 * Holds the SubscriptionEntity given at construction and hands it back in every callback, so
 * callers can match results to the item queried.
 */
public class QueryFirstSubscriptionMsgProcessor {
	private static final String TAG = "QueryFirstSubscriptionMsgProcessor";
	private Context context;
	private OnQueryFirstSubscriptionMsgListener listener;
	private SubscriptionEntity querySubscriptionInfo;
	
	public QueryFirstSubscriptionMsgProcessor(Context context, OnQueryFirstSubscriptionMsgListener listener,SubscriptionEntity querySubscriptionInfo) {
		this.context = context;
		this.listener = listener;
		this.querySubscriptionInfo=querySubscriptionInfo;
		
	}

	public interface OnQueryFirstSubscriptionMsgListener {
		void onSuccess(SubscriptionEntity item, List<PushMsgEntity> mResult);

		void onFailed( SubscriptionEntity item);
	}


	/**
	 * isSuccess selects onSuccess or onFailed. Without a listener the outcome is dropped.
	 */
	private void notifyListener(boolean isSuccess, SubscriptionEntity user, List<PushMsgEntity> result) {
		if (listener != null) {
			if (isSuccess) {
				listener.onSuccess(user, result);
			} else {
				listener.onFailed(user);
			}
		}
	}

	/** 查询订阅号消息监听器 */
	private OnResultListener resultListener = new OnResultListener() {

		// The data is assumed to be a List of PushMsgEntity. A success with a null list still
		// reaches onSuccess with null.
		@SuppressWarnings("unchecked")
		@Override
		public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
			if (result != null && result.isSuccess()) {
				SuningLog.w(TAG, "_fun#onResult:result success , result = " + result.getData());
				List<PushMsgEntity> msgList = (List<PushMsgEntity>) result.getData();
				notifyListener(true, querySubscriptionInfo, msgList);
			} else {
				SuningLog.w(TAG, "_fun#onResult:result is empty");
				notifyListener(false, querySubscriptionInfo, null);
			}
		}
	};

	/** 发送请求 */
	public void post(String custNum, int pageNo) {
		QueryFirstSubscriptionMsgTask task = new QueryFirstSubscriptionMsgTask(context);
		task.setParams(custNum, pageNo);
		SuningLog.i(TAG, "_fun#post:task = " + task);
		task.setOnResultListener(resultListener);
		task.execute();
	}
}
