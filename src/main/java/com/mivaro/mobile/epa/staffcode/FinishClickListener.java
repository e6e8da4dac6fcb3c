package com.mivaro.mobile.epa.staffcode;

import android.view.View;

/**
 * Closes the host activity. The account-risk dialog uses it.
 */
class FinishClickListener implements android.view.View.OnClickListener {

    final StaffCodeHomeFragment fragment;

    FinishClickListener(StaffCodeHomeFragment staffCodeHomeFragment) {
        super();
        fragment = staffCodeHomeFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
