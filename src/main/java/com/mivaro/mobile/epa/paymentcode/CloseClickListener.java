package com.mivaro.mobile.epa.paymentcode;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Returns codeStr to the caller with RESULT_OK and finishes the host activity; the fragment must
 * be attached when clicked.
 */
class CloseClickListener implements View.OnClickListener {

    final ScanCodeFragment fragment;

    CloseClickListener(ScanCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent();
        intent.putExtra("codeStr", fragment.codeString);
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();

    }

}
