package com.mivaro.mobile.paysdk.pay.password.fingerprint;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.IfaaSdkHelper;

/**
 * Result of closing fingerprint pay. result must be non-null. On "success" the guide's activity
 * finishes, otherwise a toast is shown and the page stays open.
 */
class FingerPrintCloseListener implements IfaaSdkHelper.FpResultCallback {

	final FingerPrintGuideFragment fragment;

	FingerPrintCloseListener(FingerPrintGuideFragment fingerprintguidefragment) {
		fragment = fingerprintguidefragment;
	}

	@Override
	public void onResult(String result, String errorMsg) {
		if (result.equals("success")) {
			ToastUtil.showMessage("关闭成功");
			fragment.getActivity().finish();
		}else{
			ToastUtil.showMessage("关闭失败");
		}
	}
}
