package com.mivaro.mobile.paysdk.pay.password.fingerprint;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayLoadManager;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.IfaaSdkHelper;
import com.mivaro.mobile.paysdk.pay.PayLeadHelper;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

import java.util.Map;

/**
 * Runs after the IFAASDK load request. resultCode is not checked, so opening is attempted whatever
 * the load outcome. The fragment must still be attached when this callback and the inner one
 * arrive.
 */
class FingerPrintEnableListener implements PayLoadManager.PayLoadCallback {
	final FingerPrintGuideFragment fragment;

	FingerPrintEnableListener(FingerPrintGuideFragment fingerprintguidefragment) {
		fragment = fingerprintguidefragment;
	}

	@Override
	public void onResult(KernelConfig.PayResult resultCode, String resultMsg) {
		IfaaSdkHelper.openFpPay(fragment.getActivity(), new IfaaSdkHelper.FpResultCallback() {

			@Override
			public void onResult(String result, String errorMsg) {
				Map<String, String> params = fragment.getStatisticsMap();
				params.put("modid", "div20200921115609001");
				params.put("eleid", "");
				params.put("result", result);
				params.put("errorMsg", errorMsg);
				DeviceStatisticsUtil.reportClickMap(params);
				// Same outcome rules as FingerPrintOpenListener: the pay-success source exits the
				// SDK, other sources finish the activity, and failure only shows a toast.
				if (result.equals("success")) {
					ToastUtil.showMessage("开启成功");
					if (fragment.comeFrom == PayLeadHelper.GuideSource.FROM_PAYSUCCESS_GUIDE) {
						PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
					} else {
						fragment.getActivity().finish();
					}
				}else{
					ToastUtil.showMessage("开启失败");
				}
			}
		});
	}
}
