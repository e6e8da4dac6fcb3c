package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask.OnResultListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.QueryCustNickNameTask;

/**
 * Sends a nickname query for a user and reports the outcome to the given Handler as a message
 * code.
 */
public class QueryCustNickNameProcessor {
	private static final String TAG = "QueryCustNickNameProcessor";
	private Context context;
	private Handler handler;
	
	public QueryCustNickNameProcessor(Context context,Handler handler) {
		this.context=context;
		this.handler=handler;
	}

	/**
	 * A non-null result goes in msg.obj; a null result sends an empty message with the same code.
	 * With no handler, the outcome is dropped.
	 */
	private void notifyResult(int resultCode, String result) {
		if (handler != null) {
			if (result != null) {
				Message msg = new Message();
				msg.what = resultCode;
				msg.obj = result;
				handler.sendMessage(msg);

			} else {
				handler.sendEmptyMessage(resultCode);
			}
		}
	}

	/**
	 * Success posts the data string under 589825. A null or failed result posts an empty 589826,
	 * so receivers should not read msg.obj for that code.
	 */
	private OnResultListener onResultListener = new OnResultListener() {

		@Override
		public <T> void onResult(SuningNetTask<T> task, SuningNetResult suningNetResult) {
			if ((suningNetResult != null) && suningNetResult.isSuccess()) {
				CommonNetResult result = (CommonNetResult) suningNetResult;
				String jsonString = (String) result.getData();
				notifyResult(589825, jsonString);
			} else {
				SuningLog.w(TAG, "_fun#onResult:result is empty");
				notifyResult(589826, null);
			}
		}
	};

	/** 发送请求 */
	public void post(String userId) {
		QueryCustNickNameTask task = new QueryCustNickNameTask(context);
		task.setParams(userId);
		task.setOnResultListener(onResultListener);
		SuningLog.i(TAG, "_fun#post:task = " + task);
		task.execute();
	}

}
