package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.GetReadMsgVerTask;

/**
 * Reports only through the listener; nothing is sent through a handler.
 */
public class GetReadMsgVerProcessor {
	private static final String TAG = "GetReadMsgVerProcessor";
	private Context context;
	private OnGetReadMsgVerListener listener;

	public GetReadMsgVerProcessor(Context context, OnGetReadMsgVerListener listener) {
		this.context = context;
		this.listener = listener;
	}

	private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
		@Override
		public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
			if (result != null && result.isSuccess()) {
				CommonNetResult commonNetResult = (CommonNetResult) result;
				SuningLog.i(TAG, "_fun#onResult:result success , result =  " + commonNetResult);
				// onSuccess takes a primitive long, so null data throws NullPointerException on
				// unboxing. Data of another type throws ClassCastException.
				Long version = (Long) commonNetResult.getData();
				if (listener != null) {
					listener.onSuccess(version);
				}
			} else {
				SuningLog.w(TAG, "_fun#onResult:result is empty");
				if (listener != null) {
					listener.onFailed();
				}
			}
		}
	};

	/**
	 *  get Read Message version
	 */
	public void post(String snid, String messageype, String dper, String messagetype, String acename, String camCname) {
		GetReadMsgVerTask task = new GetReadMsgVerTask(context);
		// Arguments reach the task in the same order they are received.
		task.setParams(snid, messageype, dper, messagetype, acename, camCname);
		task.setOnResultListener(onResultListener);
		SuningLog.i(TAG, "_fun#get task = " + task);
		task.execute();
	}

	/**
	 * 获取已读消息版本回调
	 */
	public interface OnGetReadMsgVerListener {
		void onSuccess(long version);
		void onFailed();
	}
}
