package com.mivaro.mobile.epa.register.avatar;

import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;
import com.mivaro.mobile.epa.register.R;

/**
 * Asks for camera permission, with an explanation dialog, before opening the camera. Cancelling
 * does nothing.
 */
class CameraPermissionClickListener implements View.OnClickListener {

    final HeadImageFragment fragment;

    CameraPermissionClickListener(HeadImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String permission = "android.permission.CAMERA";
        String productCode = "EPP_REGISTER";
        ProductPermissionUtil.showProductPermissionDialog(fragment.getActivity(), fragment.getFragmentManager(), permission, productCode,
                R.string.rm_permission_camera_explain_rejection_register, new ProductPermissionUtil.ProductPermissionListener() {
                    @Override
                    public void onConfirm() {
                        HeadImageFragment.requestCameraPermission(fragment);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
}
