package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ContactEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.task.GetStoreContactInfoTask;

public class GetStoreContactInfoProcessor {

	private static final String TAG = "GetStoreContactInfoProcessor";
	private Context context;
	private Handler handler;
	private OnGetStoreContactInfoParListener resultListener;


	public GetStoreContactInfoProcessor(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	private SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {

		@Override
		public <T> void onResult(SuningNetTask<T> arg0, SuningNetResult result) {

			if (result != null) {
				if (result.isSuccess()) {
					SuningLog.w(TAG, "_fun#onResult:result success , result = " + result.getData());
					ContactEntity contact = (ContactEntity) result.getData();
					// A success without contact data is reported with the failure code, the same
					// as a failed response.
					if (contact != null) {
						// The contact is inserted before anyone is notified, on whichever thread
						// delivers the result.
						DataBaseManager.insertContact(context, contact);
						// On every path the handler is notified first, then the listener.
						notifyResult(458793, contact);
						notifyListener(true, contact);
					} else {
						notifyResult(458800, null);
						notifyListener(false, null);
					}
				} else {
					SuningLog.w(TAG, "_fun#onResult:result is empty");
					notifyResult(458800, null);
					notifyListener(false, null);
				}
			} else {
				SuningLog.w(TAG, "_fun#onResult:result is empty");
				notifyResult(458800, null);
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

	/**
	 * Always sends a message. On failure msg.obj is null rather than the message being empty.
	 */
	private void notifyResult(int what, ContactEntity contact) {
		if (handler != null) {
			Message msg = new Message();
			msg.what = what;
			msg.obj = contact;
			handler.sendMessage(msg);
		}
	}

	public void post(String snid,String vendorcode) {
		GetStoreContactInfoTask contactTask = new GetStoreContactInfoTask(context);
		contactTask.setPamars(snid, vendorcode);
		SuningLog.i(TAG, "_fun#post:task = " + contactTask);
		contactTask.setOnResultListener(listener);
		contactTask.execute();
	}

	/**
	 * This is read when the result arrives, so it may be set after post.
	 */
	public void setResultListener(OnGetStoreContactInfoParListener resultListener) {
		this.resultListener = resultListener;
	}

	/**
	 * 获取用户信息参数后回调
	 */
	public interface OnGetStoreContactInfoParListener {
		void onSuccess(ContactEntity contact);
		void onFailed();
	}
}
