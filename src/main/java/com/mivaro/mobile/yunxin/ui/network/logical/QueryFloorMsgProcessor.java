package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask.OnResultListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.MsgBlockEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.QueryFloorMsgTask;

public class QueryFloorMsgProcessor {
	private static final String TAG = "QueryFloorMsgProcessor";
	private Context context;
	private OnQueryFloorMsgListener mListener;
	private String mFloorId;

	public QueryFloorMsgProcessor(Context context, OnQueryFloorMsgListener listener) {
		this.context = context;
		this.mListener = listener;
	}

	/**
	 * The listener receives null on failure and also when successful data is null. The cast
	 * assumes the task yields a CommonNetResult.
	 */
	private OnResultListener onResultListener = new OnResultListener() {

		@Override
		public <T> void onResult(SuningNetTask<T> task, SuningNetResult suningNetResult) {
			if ((suningNetResult != null) && suningNetResult.isSuccess()) {
				CommonNetResult result = (CommonNetResult) suningNetResult;
				SuningLog.i(TAG, "_fun#onResult:result success , SubscriptionListJsonBean " + result.getData());
				MsgBlockEntity entity = (MsgBlockEntity) result.getData();
				if (mListener != null) {
					mListener.onResult(entity);
				}
			} else {
				SuningLog.w(TAG, "_fun#onResult:result is empty");
				if (mListener != null) {
					mListener.onResult(null);
				}
			}
		}
	};

	/** 发送请求 */
	public void post(String floorId) {
		// A null or empty floorId is sent to the task as "", so the task never receives null.
		mFloorId = floorId;
		if (TextUtils.isEmpty(mFloorId)) {
			mFloorId = "";
		}
		QueryFloorMsgTask task = new QueryFloorMsgTask(context);
		task.setParams(mFloorId);
		task.setOnResultListener(onResultListener);
		SuningLog.i(TAG, "_fun#post task = " + task);
		task.execute();
	}

	public interface OnQueryFloorMsgListener {
		void onResult(MsgBlockEntity block);
	}
}
