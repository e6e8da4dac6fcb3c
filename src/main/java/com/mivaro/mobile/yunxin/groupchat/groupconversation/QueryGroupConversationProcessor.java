package com.mivaro.mobile.yunxin.groupchat.groupconversation;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupConversationInfoEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

/**
 * 查询群会话信息
 */

public class QueryGroupConversationProcessor{

	private static final String TAG = "QueryGroupConversationProcessor";
	private Context context;
	private Handler handler;
	private CallBackListener listener;
	/**
	 * On success the result data is cast to a single GroupConversationInfoEntity and sent with key
	 * 589865. A null or failed result sends 589872 with no entity.
	 */
	private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener(){

		@Override
		public <T> void onResult(SuningNetTask<T> task, SuningNetResult result){

			if(result != null && result.isSuccess()){
				CommonNetResult netResult = (CommonNetResult) result;
				SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + netResult.getData());
				GroupConversationInfoEntity info = (GroupConversationInfoEntity) netResult.getData();
				// 589865: 群会话信息更新
				notifyResult(589865, info);
				return;
			}
			SuningLog.w(TAG, "_fun#onResult:result is empty");
			// 589872: 获取群会话信息失败
			notifyResult(589872, null);
		}
	};

	public QueryGroupConversationProcessor(Context context, Handler handler){

		this.context = context;
		this.handler = handler;
		this.listener = null;
	}

	public QueryGroupConversationProcessor(Context context, CallBackListener listener){

		this.context = context;
		this.listener = listener;
		this.handler = null;
	}

	/**
	 * With a handler, a non-null entity is carried in msg.obj; a null entity sends an empty
	 * message that has only what set. Each constructor sets either the handler or the listener,
	 * never both, so only one path fires.
	 */
	private void notifyResult(int msgKey, final GroupConversationInfoEntity groupConversationInfo){

		if(handler != null){
			if(groupConversationInfo != null){
				Message msg = handler.obtainMessage();
				msg.what = msgKey;
				msg.obj = groupConversationInfo;
				handler.sendMessage(msg);
			}else{
				handler.sendEmptyMessage(msgKey);
			}
		}
		if(listener != null){
			listener.onResult(groupConversationInfo);
		}
	}

	/**
	 * Every call creates and runs a new task, so calls made close together issue separate
	 * requests.
	 */
	public void get(String sessionId,String conversationId){
		QueryGroupConversationTask task = new QueryGroupConversationTask(context);
		task.setParams(sessionId,conversationId);
		task.setOnResultListener(onResultListener);
		SuningLog.i(TAG, "_fun#get task = " + task);
		task.execute();
	}

	public interface CallBackListener{
		void onResult(GroupConversationInfoEntity entity);
	}
}
