package com.mivaro.mobile.epa.heshenloan.fragment;

import android.view.View;

import com.mivaro.mobile.epa.heshenloan.ui.HSLoanActivity;
import com.mivaro.mobile.epa.advancedauth.view.AdvancedAuthIdOcrPickDialog;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.heshenloan.R;

/**
 * Album choice in the confirm dialog. It dismisses the dialog, records the click with the real-man
 * codes, then shows AdvancedAuthIdByAlbumFragment.
 */
class RealManAlbumListener implements View.OnClickListener {

  final RealManCheckedFragment fragment;

  RealManAlbumListener(RealManCheckedFragment fragment){
     this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
      // Dismissed before navigating so it does not remain over the album page.
      AdvancedAuthIdOcrPickDialog.dismissDialog();
      // 数据埋点
      EpaCommonUtils.trackClickWithCategory(fragment.getString(R.string.hsloan_statistics_page_real_man_checked),
              fragment.getString(R.string.hsloan_modid_real_man_checked), fragment.getString(R.string.hsloan_dialog_page_real_man_checked02));
      ((HSLoanActivity) fragment.getActivity()).showFragment(new AdvancedAuthIdByAlbumFragment(), "ADVANCEAUTH_ALBUM", true);
  }
}
