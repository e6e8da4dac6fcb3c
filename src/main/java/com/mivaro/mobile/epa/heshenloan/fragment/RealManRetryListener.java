package com.mivaro.mobile.epa.heshenloan.fragment;

import android.view.View;

import com.mivaro.mobile.epa.advancedauth.view.AdvancedAuthIdOcrPickDialog;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.heshenloan.R;

/**
 * Retry choice in the confirm dialog. It dismisses the dialog, records the click and page event,
 * then restarts the pre-check through the fragment.
 */
class RealManRetryListener implements View.OnClickListener {

  final RealManCheckedFragment fragment;

  RealManRetryListener(RealManCheckedFragment fragment){
     this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
      AdvancedAuthIdOcrPickDialog.dismissDialog();
      // 数据埋点
      EpaCommonUtils.trackClickWithCategory(fragment.getString(R.string.hsloan_statistics_page_real_man_checked),
              fragment.getString(R.string.hsloan_modid_real_man_checked), fragment.getString(R.string.hsloan_dialog_page_real_man_checked01));
      EpaCommonUtils.trackPageEvent(fragment.getActivity().getString(R.string.identityverify_pagecode05));
      // Goes through the fragment so RealManCheckedConfirm is built with that fragment.
      fragment.showConfirmDialog();
  }
}
