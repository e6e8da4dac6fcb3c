package com.mivaro.mobile.epa.transfermanager.ui.toEfb;

import android.content.Intent;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.permission2.PermissionResult;

class PermissionResultListener implements com.mivaro.mobile.permission2.PermissionResultListener {
    final TransferToEfbFillInfoFragment fragment;

    PermissionResultListener(TransferToEfbFillInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionResult(PermissionResult result) {
        // Every result is logged; only code 10010 opens the address book, and any other code does
        // nothing further.
        LogUtils.e(TransferToEfbFillInfoFragment.TAG5,
                "获得权限返回结果：" + result.code);
        if (result.code == 10010) {
            Intent intent = new Intent(this.fragment.getActivity(), AddressBookListActivity.class);
            intent.putExtra("picker", true);
            // "picker" = true starts the list in picking mode, and the result comes back to this
            // fragment under request code 103.
            this.fragment.startActivityForResult(intent, 103);
        }

    }
}
