package com.mivaro.mobile.paysdk.kernel.auth;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.AccountFreezeManager;

class FreezeActionListener implements View.OnClickListener{
    final AccountFreezeFragment freezeFragment;
    FreezeActionListener(AccountFreezeFragment fragment){
        freezeFragment = fragment;
    }
    @Override
    public void onClick(View view) {
        if (freezeFragment.needChangePhone) {
            AccountFreezeManager.getInstance().startFreezeDefault(freezeFragment.getActivity());
        } else {
            if (freezeFragment.toPcUnfreeze) {
                freezeFragment.getActivity().setResult(2);
                freezeFragment.getActivity().finish();
            } else {
                AccountFreezeManager.getInstance().unfreeze(freezeFragment.getActivity());
            }
        }
    }
}
