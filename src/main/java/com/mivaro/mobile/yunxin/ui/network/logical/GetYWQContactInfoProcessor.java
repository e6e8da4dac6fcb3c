package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ContactEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.task.GetYWQContactInfoTask;

/**
 * Stores a fetched contact locally and reports only through the optional listener. There is no
 * handler.
 */
public class GetYWQContactInfoProcessor {

	private static final String TAG = "GetYWQContactInfoProcessor";
	private Context context;
	private OnGetYWQContactInfoParListener resultListener;


	public GetYWQContactInfoProcessor(Context context) {
		this.context = context;
	}

	private SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {

		@Override
		public <T> void onResult(SuningNetTask<T> arg0, SuningNetResult result) {

			if (result != null) {
				if (result.isSuccess()) {
					SuningLog.w(TAG, "_fun#onResult:result success , result = " + result.getData());
					ContactEntity contact = (ContactEntity) result.getData();
					// A success without contact data counts as failure, and nothing is stored.
					if (contact != null) {
						// The insert happens even when no listener is set.
						DataBaseManager.insertContact(context, contact);
						notifyListener(true, contact);
					} else {
						notifyListener(false, null);
					}
				} else {
					SuningLog.w(TAG, "_fun#onResult:result is empty");
					notifyListener(false, null);
				}
			} else {
				SuningLog.w(TAG, "_fun#onResult:result is empty");
				notifyListener(false, null);
			}
		}
	};
	/**
	 * 通知监听器
	 */
	private void notifyListener(boolean success, ContactEntity contact) {
		if (resultListener != null) {
			if (success)
				resultListener.onSuccess(contact);
			else
				resultListener.onFailed();
		}
	}

	public void post(String snid,String zn) {
		GetYWQContactInfoTask contactTask = new GetYWQContactInfoTask(context);
		contactTask.setParams(snid, zn);
		SuningLog.i(TAG, "_fun#post:task = " + contactTask);
		contactTask.setOnResultListener(listener);
		contactTask.execute();
	}

	/**
	 * This is read when the result arrives, so it may be set after post.
	 */
	public void setResultListener(OnGetYWQContactInfoParListener resultListener) {
		this.resultListener = resultListener;
	}

	/**
	 * 获取用户信息参数后回调
	 */
	public interface OnGetYWQContactInfoParListener {
		void onSuccess(ContactEntity contact);
		void onFailed();
	}
}
