package com.mivaro.mobile.epa.heshenloan.fragment;

import com.sensetime.sample.common.idcard.precheck.ConfirmCallback;
import com.mivaro.mobile.epa.heshenloan.ui.HSLoanActivity;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;

/**
 * Pre-check confirmation for RealManCheckedFragment. It starts the upload without showing a
 * progress dialog here.
 */
class RealManCheckedConfirm implements ConfirmCallback {

  final RealManCheckedFragment fragment;

  RealManCheckedConfirm(RealManCheckedFragment fragment){
     this.fragment = fragment;
  }

  @Override
  public void confirm() {
      // No upload happens once the fragment's activity is destroyed.
      if (ActivityLifeCycleUtil.isActivityDestory(fragment.getActivity())) {
          return;
      }
      ((HSLoanActivity) fragment.getActivity()).uploadOriginalIdCardImages(fragment.requestCallback, fragment.uom);
  }
}
