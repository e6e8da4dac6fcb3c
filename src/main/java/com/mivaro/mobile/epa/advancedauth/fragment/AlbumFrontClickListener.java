package com.mivaro.mobile.epa.advancedauth.fragment;

import android.Manifest;
import android.view.View;

import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;

/**
 * Records the front-side click before asking for storage permission, so clicks are counted even
 * when permission is refused. IMAGE_SIDE_FRONT routes the picked image to the front slot.
 */
class AlbumFrontClickListener implements View.OnClickListener {
    final AlbumAuthFragment fragment;

    AlbumFrontClickListener(AlbumAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // 点击正面锚点
        EpaCommonUtils.trackClickWithSourceCategory(fragment.getString(R.string.advan_auth_sa_pageid_album),
                fragment.getString(R.string.advan_auth_sa_modid_album), fragment.getString(R.string.advan_auth_sa_eleid_albumfront));
        ProductPermissionUtil.showProductPermissionDialog(fragment.getActivity(), fragment.getFragmentManager(),
                Manifest.permission.READ_EXTERNAL_STORAGE, "Advanced_album", R.string.advanced_storage_explain_rejection_head,
                new PermissionConfirmListener(fragment, AlbumAuthFragment.IMAGE_SIDE_FRONT));
    }
}
