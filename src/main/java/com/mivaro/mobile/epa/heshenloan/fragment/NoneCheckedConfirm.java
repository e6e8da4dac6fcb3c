package com.mivaro.mobile.epa.heshenloan.fragment;

import com.sensetime.sample.common.idcard.precheck.ConfirmCallback;
import com.sensetime.sample.common.idcard.precheck.PreCheckManager;
import com.mivaro.mobile.epa.heshenloan.ui.HSLoanActivity;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

/**
 * Runs when the pre-check confirms, and starts the upload with the fragment's own callback and
 * uom.
 */
class NoneCheckedConfirm implements ConfirmCallback {

  final NoneCheckedFragment fragment;

  NoneCheckedConfirm(NoneCheckedFragment fragment){
     this.fragment = fragment;
  }

  @Override
  public void confirm() {
      // Skips both the progress dialog and the upload once the fragment's activity is gone.
      if (ActivityLifeCycleUtil.isActivityDestory(fragment.getActivity())) {
          return;
      }
      // Progress is shown over the pre-check activity, and the callback dismisses it.
      ProgressViewDialog.getInstance().showProgressDialog(PreCheckManager.getInstance().getActivity());
      ((HSLoanActivity) fragment.getActivity()).uploadOriginalIdCardImages(fragment.requestCallback, fragment.uom);
  }
}
