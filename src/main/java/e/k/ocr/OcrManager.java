/*
 * Lazily created singleton that starts the card OCR pre-check screen and holds the caller's
 * callback until notifyResult reports back. start stops at once for a destroyed activity;
 * otherwise it clears the cached image and result, sets the application context, stores the
 * callback and opens the screen, and a later start replaces the callback.
 */
package e.k.ocr;

import android.app.Activity;

import com.mivaro.bankcardocr.ui.SBCOcrPreCheckActivity;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;

import e.k.ocr.cache.ImageCache;
import e.k.ocr.result.OcrResult;

import text.CommonUtils2;

public class OcrManager {
	
	private static OcrManager instance = null;
	
	private OcrCallback callback = null;
	
	public static OcrManager getInstance() {
		if (instance == null) {
			synchronized (OcrManager.class) {
				if (instance == null) {
					instance = new OcrManager();
				}
			}
		}
		return instance;
	}
	
	public void start(Activity activity, OcrCallback callback) {
		// Activity销毁后直接return
		if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
			return;
		}
		
		// 清空缓存
		ImageCache.clear();
		
		// 设置Application的静态Context
		EpaKitsApplication.setContext(activity.getApplication());
		
		this.callback = callback;
		
		CommonUtils2.startActivityClass(activity, SBCOcrPreCheckActivity.class);
	}
	
	public void notifyResult(ResultCode2 code, OcrResult result) {
		// With no stored callback, e.g. before any successful start, results are dropped silently.
		if (callback == null) {
			return;
		}
		callback.onResult(code, result);
	}

}
