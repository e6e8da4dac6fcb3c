package com.mivaro.mobile.epa.advancedauth.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;

/**
 * Shows a confirm dialog with the number. Only the call button opens the dialer; the cancel button
 * just closes the dialog.
 */
class DialClickListener implements View.OnClickListener {
    final FailFragment fragment;

    DialClickListener(FailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CustomAlertDialog.showNoTitleTwoBtn(fragment.getFragmentManager(), "555-0100",
                "取消", null, "呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:555-0100"));
                        // Skips dialing when no app handles ACTION_DIAL, which avoids
                        // ActivityNotFoundException.
                        if (phoneIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
                            fragment.getActivity().startActivity(phoneIntent);
                        }
                    }
                }, false);
    }
}
