package com.mivaro.mobile.epa.heshenloan.fragment;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.heshenloan.ui.HSLoanActivity;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.heshenloan.R;

class AlbumSubmitListener implements View.OnClickListener {
    final AdvancedAuthIdByAlbumFragment owner;
    AlbumSubmitListener(AdvancedAuthIdByAlbumFragment f) {
        owner = f;
    }
    @Override
    public void onClick(View v) {
        EpaCommonUtils.trackClick(owner.getString(R.string.hsloan_statistics_page_album),owner.getString(R.string.hsloan_modid_album),owner.getString(R.string.hsloan_click_album_submit));
        ProgressViewDialog.getInstance().showProgressDialog(owner.getActivity());
        ((HSLoanActivity) owner.getActivity()).uploadIdCardImages(owner.albumUploadCallback,owner.uomBean, EpaCommonUtils.cachedKeyC,EpaCommonUtils.cachedKeyD);
    }
}
