package com.mivaro.mobile.paysdk.kernel;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.auth.NewAccountFreezeActivity;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;

public class NewAccountFreezeManager {

	private static NewAccountFreezeManager instance;
	private boolean inProgress;
	private boolean isPre;
	private String refReturnUrl;
	private NewAccountFreezeCallback callback;

	public static synchronized NewAccountFreezeManager getInstance() {
		if (instance == null) {
			instance = new NewAccountFreezeManager();
		}
		return instance;
	}

	public void onResult(KernelConfig.PayResult result) {
		inProgress = false;
		if (callback != null) {
			callback.onResult(result);
		}
	}

	public boolean isInProgress() {
		return inProgress;
	}

	public void reset() {
		inProgress = false;
		ActivityStack.getInstance().finishAllActivities();
	}

	/**
	 * Stores isPre and refReturnUrl for startNewAccountFreeze. Without this call, isPre stays
	 * false and refReturnUrl stays null.
	 */
	public void startAccountFreeze(Activity activity, String refReturnUrl, String tipMsg, boolean isPre, NewAccountFreezeCallback callback) {
		this.callback = callback;
		this.isPre = isPre;
		this.refReturnUrl = refReturnUrl;
		Intent intent = new Intent(activity, NewAccountFreezeActivity.class);
		intent.putExtra("tipMsg", tipMsg);
		intent.putExtra("isPre", this.isPre);
		activity.startActivityForResult(intent, 1);
	}


	/**
	 * In pre mode, an empty or null refReturnUrl opens the identity photo URL and any other value
	 * opens refReturnUrl. Outside pre mode, the identity photo URL is always used. Every path
	 * keeps inProgress set until onResult.
	 */
	public void startNewAccountFreeze(FragmentActivity activity) {
		if (isPre) {
			inProgress = true;
			if (TextUtils.isEmpty(refReturnUrl)) {
				PayWapRouter.getInstance().openNewAccountFreeze(activity, UrlConfig.getInstance().identityPhotoUrl, new DefaultPreFreezeForwarder(this));
			} else {
				PayWapRouter.getInstance().openNewAccountFreeze(activity, refReturnUrl, new ReturnUrlFreezeForwarder(this));
			}
		} else {
			inProgress = true;
			PayWapRouter.getInstance().openNewAccountFreeze(activity, UrlConfig.getInstance().identityPhotoUrl, new DefaultFreezeForwarder(this));
		}
	}

	public interface NewAccountFreezeCallback {
		void onResult(KernelConfig.PayResult result);
	}
}
