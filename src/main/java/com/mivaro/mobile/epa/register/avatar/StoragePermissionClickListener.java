package com.mivaro.mobile.epa.register.avatar;

import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;
import com.mivaro.mobile.epa.register.R;

/**
 * Asks for storage read permission, with an explanation dialog, before opening the album.
 * Cancelling does nothing.
 */
class StoragePermissionClickListener implements View.OnClickListener {

        final HeadImageFragment fragment;

        StoragePermissionClickListener(HeadImageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            String permission = "android.permission.READ_EXTERNAL_STORAGE";
            String productCode = "EPP_REGISTER";
            ProductPermissionUtil.showProductPermissionDialog(fragment.getActivity(), fragment.getFragmentManager(), permission, productCode,
                    R.string.rm_permission_storage_explain_rejection_register, new ProductPermissionUtil.ProductPermissionListener() {
                        @Override
                        public void onConfirm() {
                            HeadImageFragment.requestStoragePermission(fragment);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }
