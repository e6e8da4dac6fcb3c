package com.mivaro.mobile.epa.account.myaccount.bankcardmanage;

import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.bean.OpenWithDrawBean;
import com.mivaro.mobile.epa.model.NetResponse;
import com.mivaro.mobile.epa.net.callback.ResponseCallback;
import com.mivaro.mobile.epa.ui.dialog.LoadingDialog;
import com.mivaro.mobile.epa.utils.ToastUtils;

public class OpenWithDraw implements ResponseCallback<NetResponse> {
    final OpenWithDrawCardFragment fragment;

    public OpenWithDraw(OpenWithDrawCardFragment openWithDrawCardFragment) {
        fragment = openWithDrawCardFragment;
    }

    @Override
    public void onUpdate(NetResponse netResponse) {
        // Dismissed before the lifecycle check so the dialog never stays up when the fragment has
        // gone.
        LoadingDialog.dismiss();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached()) {
            return;
        }
        fragment.mOpenWithDrawBean = (OpenWithDrawBean) netResponse.getData();
        if (fragment.mOpenWithDrawBean.isSuccess()) {
            OpenCardSuccessFragment openCardSuccessFragment = new OpenCardSuccessFragment();
            Bundle bundle = new Bundle();
            // The "bcm_withdraw" value is passed to OpenCardSuccessFragment under the
            // "open_success" key.
            bundle.putString("open_success", "bcm_withdraw");
            openCardSuccessFragment.setArguments(bundle);
            fragment.mBaseActivity.addFragment(openCardSuccessFragment,
                    "add_deposit_card", true);
        } else {
            // The server's message is shown when it has one; otherwise a fixed service error is
            // shown.
            if (!TextUtils.isEmpty(fragment.mOpenWithDrawBean.getMessage())) {
                ToastUtils.showMessage(fragment.mOpenWithDrawBean.getMessage());
            } else {
                ToastUtils.showMessage(R.string.service_not_normal);
            }
        }
    }
}
