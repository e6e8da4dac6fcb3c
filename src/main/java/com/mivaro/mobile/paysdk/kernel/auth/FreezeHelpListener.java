package com.mivaro.mobile.paysdk.kernel.auth;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;

class FreezeHelpListener implements View.OnClickListener{
    final AccountFreezeFragment freezeFragment;
    FreezeHelpListener(AccountFreezeFragment fragment){
        freezeFragment = fragment;
    }
    @Override
    public void onClick(View view) {
        Bundle helpBundle = new Bundle();

        CustomDialog2.putLeftBtnText(helpBundle ,"");
		CustomDialog2.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CustomDialog2.dismissDialog();
			}
		});
        CustomDialog2.putContent(helpBundle , R.string.paysdk_kernel_account_freeze_show_text);
        CustomDialog2.showDialog(freezeFragment.getFragmentManager(), helpBundle);
    }
}
