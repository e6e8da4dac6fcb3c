package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ContactEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.task.GetInfoByParTask;

/**
 * Fetches a contact by account, undertake and site ids, merges it into the local contact table,
 * and reports through the handler and the optional listener.
 */
public class GetInfoByParProcessor {

	private static final String TAG = "GetInfoByParProcessor";
	private Context context;
	private Handler handler;
	private OnGetInfoParListener resultlistener;


	public GetInfoByParProcessor(Context context, Handler handler) {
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
					// The merge runs on a new thread. On success, the handler message and the
					// listener callbacks are both issued from that thread.
					new Thread(new SyncContactInfoRunable(contact)).start();

				} else {
					SuningLog.w(TAG, "_fun#onResult:result is empty");
					notifyResult(458802, null);
					notifyListener(false, null);
				}
			} else {
				SuningLog.w(TAG, "_fun#onResult:result is empty");
				notifyResult(458802, null);
				notifyListener(false, null);
			}
		}
	};
	/**
	 * 通知监听器
	 */
	private void notifyListener(boolean success, ContactEntity contact) {
		if (resultlistener != null) {
			if (success)
				resultlistener.onSuccess(contact);
			else
				resultlistener.onFailed();
		}
	}

	/**
	 * Always sends a message, even on failure. Receivers get msg.obj as null rather than an empty
	 * message.
	 */
	private void notifyResult(int what, ContactEntity contact) {
		if (handler != null) {
			Message msg = new Message();
			msg.what = what;
			msg.obj = contact;
			handler.sendMessage(msg);
		}
	}

	public class SyncContactInfoRunable implements Runnable {
		private ContactEntity contact;

		public SyncContactInfoRunable(ContactEntity contact) {
			this.contact = contact;
		}

		@Override
		public void run() {
			if (contact == null) {
				notifyResult(458802, null);
				notifyListener(false, null);
				return;
			}

			// Without user info the run ends silently, and neither the handler nor the listener is
			// told.
			if (YunxinChatConfig.getInstance(context).getUserInfo() == null) {
				return;
			}
			
			ContactEntity localContact = DataBaseManager.queryContactById(context, contact.getContactId(), contact.getEnContactId());
			SuningLog.i(TAG, "localContact ============= " + localContact);
			// A new contact is inserted whole. An existing one takes only these five fields from
			// the server copy.
			if (localContact == null) {
				localContact = contact;
				DataBaseManager.insertContact(context, contact);
			} else {
				localContact.setNickName(contact.getNickName());
				localContact.setPinyinName(contact.getPinyinName());
				localContact.setPortraitUrl(contact.getPortraitUrl());
				localContact.setPhoneNumber(contact.getPhoneNumber());
				localContact.setSex(contact.getSex());
			}
			DataBaseManager.updatePointConversationContactInfo(context, localContact);
			// Success carries the server contact, not the merged local record.
			notifyResult(458801, contact);
			notifyListener(true, contact);
		}
	}

	public void post(String accountid,String undertakeid,String siteid) {
		GetInfoByParTask contactTask = new GetInfoByParTask(context);
		contactTask.setPamars(accountid, undertakeid, siteid);
		SuningLog.i(TAG, "_fun#post:task = " + contactTask);
		contactTask.setOnResultListener(listener);
		contactTask.execute();
	}

	/**
	 * This is read when the result arrives, so it may be set after post.
	 */
	public void setResultlistener(OnGetInfoParListener resultlistener) {
		this.resultlistener = resultlistener;
	}

	/**
	 * 获取用户信息参数后回调
	 */
	public interface OnGetInfoParListener {
		void onSuccess(ContactEntity contact);
		void onFailed();
	}
}
