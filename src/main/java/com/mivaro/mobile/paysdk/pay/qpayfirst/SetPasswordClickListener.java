package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.password.MobilePayPwdActivity;

class SetPasswordClickListener implements View.OnClickListener {

    final PaySuccessFragment fragment;

    SetPasswordClickListener(PaySuccessFragment paySuccessFragment) {
        this.fragment = paySuccessFragment;
    }

    @Override
    public void onClick(View view) {
        // Does nothing unless the arguments carry a non-empty uuid, the same test that picks the
        // success tip.
        if (!TextUtils.isEmpty(this.fragment.arguments.getString("uuid"))) {
            // This is the fragment's own argument bundle, not a copy. All of its entries,
            // including payOrderId and uuid, go into the intent for MobilePayPwdActivity.
            Bundle bundle = this.fragment.arguments;
            Intent intent = new Intent(this.fragment.getActivity(), MobilePayPwdActivity.class);
            bundle.putString("payOrderId", bundle.getString("payOrderId"));
            bundle.putString("uuid", bundle.getString("uuid"));
            intent.putExtras(bundle);
            this.fragment.startActivity(intent);
        }
    }
}
