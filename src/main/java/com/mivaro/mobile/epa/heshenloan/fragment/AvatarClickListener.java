package com.mivaro.mobile.epa.heshenloan.fragment;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.heshenloan.R;

class AvatarClickListener implements View.OnClickListener {
    final AdvancedAuthIdByAlbumFragment owner;
    AvatarClickListener(AdvancedAuthIdByAlbumFragment f) {
        owner = f;
    }
    @Override
    public void onClick(View v) {
        EpaCommonUtils.trackClick(owner.getString(R.string.hsloan_statistics_page_album),owner.getString(R.string.hsloan_modid_album),owner.getString(R.string.hsloan_click_touxiang));
        AdvancedAuthIdByAlbumFragment.requestStoragePermission(owner, 1);
    }
}
