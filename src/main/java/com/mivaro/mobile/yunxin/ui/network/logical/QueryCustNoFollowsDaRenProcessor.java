package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask.OnResultListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionsEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.QueryCustNoFollowsDaRenTask;

public class QueryCustNoFollowsDaRenProcessor {
	private static final String TAG = "QueryCustNoFollowsDaRenProcessor";
	private Context context;
	private Handler handler;
	private String mCustNum;

	public QueryCustNoFollowsDaRenProcessor(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * The entity goes in msg.obj, or an empty message is sent when it is null. A null handler
	 * drops the result.
	 */
	private void notifyResult(int resultCode, SubscriptionsEntity result) {
		if (handler != null) {
			if (result != null) {
				Message msg = handler.obtainMessage();
				msg.what = resultCode;
				msg.obj = result;
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(resultCode);
			}
		}
	}

	/**
	 * Success sends 589904 with the SubscriptionsEntity. A null or failed result sends an empty
	 * 589905. A success whose data is null also arrives as an empty 589904.
	 */
	private OnResultListener onResultListener = new OnResultListener() {

		@Override
		public <T> void onResult(SuningNetTask<T> task, SuningNetResult suningNetResult) {
			if ((suningNetResult != null) && suningNetResult.isSuccess()) {
				CommonNetResult result = (CommonNetResult) suningNetResult;
				SuningLog.i(TAG, "_fun#onResult:result success , SubscriptionListJsonBean " + result.getData());
				notifyResult(589904, (SubscriptionsEntity) result.getData());
			} else {
				SuningLog.w(TAG, "_fun#onResult:result is empty");
				notifyResult(589905, null);
			}
		}
	};

	/** 发送请求 */
	public void post(String custNum, int pageNo,String pageKey) {
		// A null or empty custNum is kept as "" in mCustNum. The task still receives custNum
		// exactly as passed.
		mCustNum = custNum;
		if (TextUtils.isEmpty(mCustNum)) {
			mCustNum = "";
		}
		QueryCustNoFollowsDaRenTask task = new QueryCustNoFollowsDaRenTask(context);
		task.setParams(custNum, pageNo, pageKey);
		task.setOnResultListener(onResultListener);
		SuningLog.i(TAG, "_fun#post task = " + task);
		task.execute();
	}
}
