package com.mivaro.mobile.paysdk.kernel.auth;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.paysdk.kernel.AccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;

class FreezeAbortListener implements View.OnClickListener{
    final AccountFreezeFragment freezeFragment;
    FreezeAbortListener(AccountFreezeFragment fragment){
        freezeFragment = fragment;
    }
    @Override
    public void onClick(View view) {
        if(freezeFragment.needChangePhone && freezeFragment.isEpaApp){
            Intent intent = new Intent();
            intent.setAction("com.mivaro.paysdk.ACTION_START_CHANGE_BINDPHONE");
            intent.setPackage(PayKernelApplication.getApplication().getPackageName());
            freezeFragment.getActivity().sendBroadcast(intent);
        }

        freezeFragment.getActivity().finish();
        AccountFreezeManager.getInstance().onResult(KernelConfig.PayResult.ABORT);
    }
}
