package com.mivaro.mobile.paysdk.pay.password.fingerprint;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.IfaaSdkHelper;
import com.mivaro.mobile.paysdk.pay.PayLeadHelper;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

import java.util.Map;

/**
 * Result of opening fingerprint pay directly. result must be non-null. On "success" the
 * pay-success source exits the SDK, and other sources finish the host activity if the fragment is
 * still attached. Failure only shows a toast and the page stays.
 */
class FingerPrintOpenListener implements IfaaSdkHelper.FpResultCallback {
	final FingerPrintGuideFragment fragment;

	FingerPrintOpenListener(FingerPrintGuideFragment fingerprintguidefragment) {
		fragment = fingerprintguidefragment;
	}

	@Override
	public void onResult(String result, String errorMsg) {
		Map<String, String> params = fragment.getStatisticsMap();
		params.put("modid", "div20200921115609001");
		params.put("eleid", "");
		// eleid is sent empty, so this report is told apart by its result and errorMsg fields.
		params.put("result", result);
		params.put("errorMsg", errorMsg);
		DeviceStatisticsUtil.reportClickMap(params);
		if (result.equals("success")) {
			ToastUtil.showMessage("开启成功");
			if (fragment.comeFrom == PayLeadHelper.GuideSource.FROM_PAYSUCCESS_GUIDE) {
				PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
			} else {
				if (fragment.getActivity()!=null){
					fragment.getActivity().finish();
				}
			}
		}else{
			ToastUtil.showMessage("开启失败");
		}
	}
}
