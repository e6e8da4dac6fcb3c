package com.mivaro.mobile.epa.heshenloan.fragment;

import android.view.View;

import com.mivaro.mobile.epa.advancedauth.view.AdvancedAuthIdOcrPickDialog;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.heshenloan.R;

/**
 * Retry choice in the confirm dialog. It closes the dialog, records the click and page event, then
 * restarts the pre-check.
 */
class NoneCheckedRetryListener implements View.OnClickListener {

  final NoneCheckedFragment fragment;

  NoneCheckedRetryListener(NoneCheckedFragment fragment){
     this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
      AdvancedAuthIdOcrPickDialog.dismissDialog();
      // 数据埋点
      EpaCommonUtils.trackClickWithCategory(fragment.getString(R.string.hsloan_statistics_page_none_checked), fragment.getString(R.string.hsloan_modid_none_checked),
              fragment.getString(R.string.hsloan_dialog_page_none_checked01));
      EpaCommonUtils.trackPageEvent(fragment.getActivity().getString(R.string.identityverify_pagecode05));

      // Goes through the fragment so NoneCheckedConfirm is built with that fragment.
      fragment.showConfirmDialog();
  }
}
