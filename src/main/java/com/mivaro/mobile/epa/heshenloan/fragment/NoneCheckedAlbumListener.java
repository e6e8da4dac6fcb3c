package com.mivaro.mobile.epa.heshenloan.fragment;

import android.view.View;

import com.mivaro.mobile.epa.heshenloan.ui.HSLoanActivity;
import com.mivaro.mobile.epa.advancedauth.view.AdvancedAuthIdOcrPickDialog;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.heshenloan.R;

/**
 * Album choice in the confirm dialog. It closes the dialog, records the click, then shows
 * AdvancedAuthIdByAlbumFragment.
 */
class NoneCheckedAlbumListener implements View.OnClickListener {

  final NoneCheckedFragment fragment;

  NoneCheckedAlbumListener(NoneCheckedFragment fragment){
     this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
      // Dismissed first so the dialog does not stay over the next page.
      AdvancedAuthIdOcrPickDialog.dismissDialog();
      // 数据埋点
      EpaCommonUtils.trackClickWithCategory(fragment.getString(R.string.hsloan_statistics_page_none_checked), fragment.getString(R.string.hsloan_modid_none_checked),
              fragment.getString(R.string.hsloan_dialog_page_none_checked02));
      ((HSLoanActivity) fragment.getActivity()).showFragment(new AdvancedAuthIdByAlbumFragment(), "ADVANCEAUTH_ALBUM", true);
  }
}
