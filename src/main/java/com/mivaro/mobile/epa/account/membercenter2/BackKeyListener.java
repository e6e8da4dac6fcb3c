package com.mivaro.mobile.epa.account.membercenter2;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final MemberCenterHomeFragment fragment;

    BackKeyListener(MemberCenterHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP finishes the activity once per press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            final MemberCenterHomeFragment fragment = this.fragment;
            // Skips finish when isFragmentDestory reports true. Back is consumed either way.
            if (!ActivityLifeCycleUtil.isFragmentDestory(fragment.getActivity(), fragment)) {
                fragment.getActivity().finish();
            }
            // Consuming the key keeps the dialog from closing by itself and leaving the page open.
            return true;
        }
        return false;
    }
}
