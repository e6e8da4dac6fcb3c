package com.mivaro.mobile.paysdk.pay.common.result;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.CashierPrepareActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;

import java.lang.ref.SoftReference;

/**
 * 支付错误处理
 */
public class PayErrorHandler {

	/**
	 * Soft references, so this handler does not keep the activity or fragment from being
	 * collected. Every public method returns at once if either one has been cleared.
	 */
	private SoftReference<BaseActivity> activityRef;
	private SoftReference<PayBaseFragment> fragmentHostRef;
	/**
	 * Used only by the "other payment" button in showErrorDialog's fallback dialog. It stays 0
	 * unless setRequestCode is called first.
	 */
	private int requestCode;

	public PayErrorHandler(PayBaseFragment fragmentHost, BaseActivity activity) {
		activityRef = new SoftReference<>(activity);
		fragmentHostRef = new SoftReference<>(fragmentHost);
	}

	/**
	 * 重启收银台
	 *
	 * @param errorStatus 错误码
	 * @param errorMess   错误信息
	 */
	public void restartCashier(String errorStatus, String errorMess) {
		// Both references must still be live. If either was cleared, nothing is shown and no
		// result is reported.
		if (activityRef.get() == null || fragmentHostRef.get() == null) {
			return;
		}

		// 0218 and 0219 only get a toast. The cashier is not restarted and no result is sent to
		// FastPayNavigator.
		if ("0218".equals(errorStatus) || "0219".equals(errorStatus)) {
			ToastUtil.showMessage(errorMess);
		} else {
			Intent intentCashier = new Intent(activityRef.get(), CashierPrepareActivity.class);
			// CLEAR_TOP makes an existing CashierPrepareActivity in the task come forward with the
			// activities above it finished, instead of stacking a second copy.
			intentCashier.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activityRef.get().startActivity(intentCashier);
			// ABORT is reported only after the cashier has been started again.
			FastPayNavigator.getInstance().notifyResult(KernelConfig.PayResult.ABORT, null);
		}
	}

	/**
	 * 错误提示框
	 *
	 * @param errorStatus 错误码
	 * @param errorMess   错误信息
	 */
	public void showErrorDialog(String errorStatus, String errorMess) {
		if (activityRef.get() == null || fragmentHostRef.get() == null) {
			return;
		}

		// 1798 is toasted here, but restartCashier and showRetryDialog do not list it.
		if ("0218".equals(errorStatus) || "0219".equals(errorStatus) || "1798".equals(errorStatus)) {
			ToastUtil.showMessage(errorMess);
		} else if ("0206".equals(errorStatus)) {
			Bundle bundle = new Bundle();
			CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
			bundle.putString("content", errorMess);
			CustomDialog2.setLeftClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CustomDialog2.dismissDialog();
					PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
				}
			});
			// Marked not cancelable, so the dialog is left through its button, which ends the SDK
			// with ABORT.
			bundle.putBoolean("isCancelable", false);
			CustomDialog2.showDialog(fragmentHostRef.get().getFragmentManager(), bundle);
		} else if ("0220".equals(errorStatus)) {
			Bundle bundle = new Bundle();
			CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
			bundle.putString("content", errorMess);
			CustomDialog2.setLeftClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// 关闭dialog
					CustomDialog2.dismissDialog();
				}
			});
			CustomDialog2.showDialog(fragmentHostRef.get().getFragmentManager(), bundle);
		} else if ("A9001".equals(errorStatus) || "A9002".equals(errorStatus) || "A9009".equals(errorStatus)) {
			Bundle bundle = new Bundle();
			CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
			bundle.putString("content", errorMess);
			CustomDialog2.setLeftClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
					CustomDialog2.dismissDialog();
				}
			});
			CustomDialog2.showDialog(fragmentHostRef.get().getFragmentManager(), bundle);
		} else if ("0234".equals(errorStatus)) {
			Bundle bundle = new Bundle();
			CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
			bundle.putString("content", errorMess);
			CustomDialog2.setLeftClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// 关闭dialog
					CustomDialog2.dismissDialog();
					PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
				}
			});
			bundle.putBoolean("isCancelable", false);
			CustomDialog2.showDialog(fragmentHostRef.get().getFragmentManager(), bundle);
		} else if ("0235".equals(errorStatus) || "0236".equals(errorStatus)) {
			Bundle bundle = new Bundle();
			CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
			bundle.putString("content", errorMess);
			CustomDialog2.setLeftClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// 关闭dialog
					CustomDialog2.dismissDialog();
					PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
				}
			});
			bundle.putBoolean("isCancelable", false);
			CustomDialog2.showDialog(fragmentHostRef.get().getFragmentManager(), bundle);
		} else {
			// 其他提示框
			if (TextUtils.isEmpty(errorMess)) {
				errorMess = !TextUtils.isEmpty(errorStatus) ?
						VoiceUtils.getPayString(R.string.paysdk2_pay_failed_tip) + "(" + errorStatus + ")"
						: VoiceUtils.getPayString(R.string.paysdk2_pay_failed_tip);
			}
			if (TextUtils.isEmpty(errorStatus) && TextUtils.isEmpty(errorMess)) {
				errorMess = VoiceUtils.getPayString(R.string.paysdk2_pay_failed_tip);
			}

			Bundle bundle = new Bundle();
			// Two buttons. Cancel ends the SDK with ABORT. The right button opens the payment
			// entry again so another method can be chosen.
			CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);
			CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_select_other_payment);
			bundle.putString("content", errorMess);
			CustomDialog2.setLeftClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CustomDialog2.dismissDialog();
					PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
				}
			});
			CustomDialog2.setRightClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CustomDialog2.dismissDialog();
					// The entry is started with the stored requestCode, then the current activity
					// is finished so the entry replaces it.
					PayResultUtils.startPayEntryByModel((FragmentActivity) activityRef.get(), requestCode);
					activityRef.get().finish();
				}
			});
			CustomDialog2.showDialog(fragmentHostRef.get().getFragmentManager(), bundle);
		}
	}


	/**
	 * 提示重试的dialog
	 *
	 * @param errorStatus error状态
	 * @param errorMess   error描述
	 */
	public void showRetryDialog(String errorStatus, String errorMess, final EditText editText) {
		// Same code groups as showErrorDialog, except that 0218 and 0219 get a retry dialog
		// instead of a toast. The fallback is a single confirm button that reports FAILURE, and
		// errorMess is not given a default here.
		if (activityRef.get() == null || fragmentHostRef.get() == null) {
			return;
		}
		Bundle bundle;
		if ("0218".equals(errorStatus) || "0219".equals(errorStatus)) {
			bundle = new Bundle();
			CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);
			CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_retry);
			bundle.putString("content", errorMess);
			CustomDialog2.setLeftClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CustomDialog2.dismissDialog();
					PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
				}
			});
			CustomDialog2.setRightClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CustomDialog2.dismissDialog();
					// Retry only clears the input so the user can type again. The SDK stays open.
					editText.setText("");
				}
			});
			bundle.putBoolean("isCancelable", false);
			CustomDialog2.showDialog(fragmentHostRef.get().getFragmentManager(), bundle);
		} else if ("0206".equals(errorStatus)) {
			bundle = new Bundle();
			CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
			bundle.putString("content", errorMess);
			CustomDialog2.setLeftClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CustomDialog2.dismissDialog();
					PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
				}
			});
			bundle.putBoolean("isCancelable", false);
			CustomDialog2.showDialog(fragmentHostRef.get().getFragmentManager(), bundle);
		} else if ("A9001".equals(errorStatus) || "A9002".equals(errorStatus) || "A9009".equals(errorStatus)) {
			bundle = new Bundle();
			CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
			bundle.putString("content", errorMess);
			CustomDialog2.setLeftClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
					CustomDialog2.dismissDialog();
				}
			});
			CustomDialog2.showDialog(fragmentHostRef.get().getFragmentManager(), bundle);
		} else if ("0234".equals(errorStatus)) {
			bundle = new Bundle();
			CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
			bundle.putString("content", errorMess);
			CustomDialog2.setLeftClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CustomDialog2.dismissDialog();
					PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
				}
			});
			bundle.putBoolean("isCancelable", false);
			CustomDialog2.showDialog(fragmentHostRef.get().getFragmentManager(), bundle);
		} else if ("0235".equals(errorStatus) || "0236".equals(errorStatus)) {
			bundle = new Bundle();
			CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
			bundle.putString("content", errorMess);
			CustomDialog2.setLeftClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CustomDialog2.dismissDialog();
					PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
				}
			});
			bundle.putBoolean("isCancelable", false);
			CustomDialog2.showDialog(fragmentHostRef.get().getFragmentManager(), bundle);
		} else {
			// 其他提示框
			bundle = new Bundle();
			CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
			bundle.putString("content", errorMess);
			CustomDialog2.setLeftClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CustomDialog2.dismissDialog();
					PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
				}
			});
			bundle.putBoolean("isCancelable", false);
			CustomDialog2.showDialog(fragmentHostRef.get().getFragmentManager(), bundle);
		}
	}

	/**
	 * Must be set before the fallback dialog of showErrorDialog is clicked for the value to take
	 * effect.
	 */
	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}
}
