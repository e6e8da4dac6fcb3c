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
import com.mivaro.mobile.yunxin.ui.network.task.QueryCustNoFollowsTask;

public class QueryCustNoFollowsProcessor {
	private static final String TAG = "QueryCustNoFollowsProcessor";
	private Context context;
	private Handler handler;
	private String mCustNum;

	public QueryCustNoFollowsProcessor(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * The entity goes in msg.obj, or an empty message is sent when it is null. Nothing is sent
	 * without a handler.
	 */
	private void notifyResult(int resultCode, SubscriptionsEntity result) {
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
	 * Success sends 589894 with the SubscriptionsEntity. A null or failed result sends an empty
	 * 589895. Successful data that is null also yields an empty 589894.
	 */
	private OnResultListener onResultListener = new OnResultListener() {

		@Override
		public <T> void onResult(SuningNetTask<T> task, SuningNetResult suningNetResult) {
			if ((suningNetResult != null) && suningNetResult.isSuccess()) {
				CommonNetResult result = (CommonNetResult) suningNetResult;
				SuningLog.i(TAG, "_fun#onResult:result success , SubscriptionListJsonBean " + result.getData());
				notifyResult(589894, (SubscriptionsEntity)result.getData());
			} else {
				SuningLog.w(TAG, "_fun#onResult:result is empty");
				notifyResult(589895, null);
			}
		}
	};

	/** 发送请求 */
	public void post(String custNum,int pageNo,String lastId) {
		// Null or empty custNum becomes "" in mCustNum only. The task gets the original custNum
		// together with pageNo and lastId.
		mCustNum = custNum;
		if (TextUtils.isEmpty(mCustNum)) {
			mCustNum = "";
		}
		QueryCustNoFollowsTask task = new QueryCustNoFollowsTask(context);
		task.setParams(custNum, pageNo,lastId);
		task.setOnResultListener(onResultListener);
		SuningLog.i(TAG, "_fun#post task = " + task);
		task.execute();
	}
}
