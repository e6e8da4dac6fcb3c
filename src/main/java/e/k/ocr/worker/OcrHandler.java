/*
 * Runs on the Looper of the thread that created it and drives one upload: message 1 starts an
 * UploadThread bound to this handler, and messages 2, 3 and 4 from that thread pass reply text,
 * error text or a timeout to the CardIOActivity.
 */
package e.k.ocr.worker;

import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;

import io.card.payment.CardIOActivity;

import java.lang.ref.WeakReference;

public class OcrHandler extends Handler {
	
	/**
	 * A weak reference keeps queued messages from holding a closed activity alive; each case
	 * re-checks it before use.
	 */
	private final WeakReference<CardIOActivity> activityRef;

	public OcrHandler(CardIOActivity activity) {
		activityRef = new WeakReference<CardIOActivity>(activity);
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 开启子线程上传图片给SBC服务器识别
			new UploadThread(this).start();
			break;
		case 2:
			// 上传图片给SBC服务器识别成功
			if (ActivityLifeCycleUtil.isActivityDestory(activityRef.get())) {
				return;
			}
			activityRef.get().refreshOcrResult((String) msg.obj);
			break;
		case 3:
			// 上传图片给SBC服务器识别失败
			if (ActivityLifeCycleUtil.isActivityDestory(activityRef.get())) {
				return;
			}
			activityRef.get().refreshOcrError((String) msg.obj);
			break;
		case 4:
			// 上传图片给SBC服务器识别超时
			if (ActivityLifeCycleUtil.isActivityDestory(activityRef.get())) {
				return;
			}
			activityRef.get().refreshOcrTimeout();
			break;
		default:
			break;
		}
	}

}
