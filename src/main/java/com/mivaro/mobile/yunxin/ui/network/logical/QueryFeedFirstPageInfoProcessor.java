package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask.OnResultListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.FeedFirstPageInfoEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.QueryFeedFirstPageInfoTask;

/**
 * Delivers the first-page entity through a callback instead of a Handler.
 */
public class QueryFeedFirstPageInfoProcessor {
	private static final String TAG = "QueryFeedFirstPageInfoProcessor";
	private Context context;
	private QueryFirstPageInfoCallback callback;

	public QueryFeedFirstPageInfoProcessor(Context context, QueryFirstPageInfoCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	/**
	 * The callback gets null both on failure and when successful data is null, so null alone does
	 * not separate the two. The cast assumes the task yields a CommonNetResult.
	 */
	private OnResultListener onResultListener = new OnResultListener() {

		@Override
		public <T> void onResult(SuningNetTask<T> task, SuningNetResult suningNetResult) {
			if ((suningNetResult != null) && suningNetResult.isSuccess()) {
				CommonNetResult result = (CommonNetResult) suningNetResult;
				SuningLog.i(TAG, "_fun#onResult:result success , QueryTemplateProcessor " + result.getData());
				FeedFirstPageInfoEntity entity = (FeedFirstPageInfoEntity) result.getData();
				if (callback != null) {
					callback.onResult(entity);
				}
			} else {
				SuningLog.w(TAG, "_fun#onResult:result is empty");
				if (callback != null) {
					callback.onResult(null);
				}
			}
		}
	};

	/** 发送请求 */
	public void post(String custNum, String pageKey) {
		QueryFeedFirstPageInfoTask task = new QueryFeedFirstPageInfoTask(context);
		task.setParams(custNum, pageKey);
		task.setOnResultListener(onResultListener);
		SuningLog.i(TAG, "_fun#post:task = " + task);
		task.execute();
	}

	public interface QueryFirstPageInfoCallback {
		void onResult(FeedFirstPageInfoEntity entity);
	}

}
