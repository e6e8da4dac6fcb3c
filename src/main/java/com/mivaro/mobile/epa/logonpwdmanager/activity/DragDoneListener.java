package com.mivaro.mobile.epa.logonpwdmanager.activity;

import com.example.slidingdraglayout.SlidingButtonLayout;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

import java.io.UnsupportedEncodingException;

/**
 * Runs when the slider drag completes. Only a valid account starts verification.
 */
final class DragDoneListener implements SlidingButtonLayout.OnDragDoneListener {

    final RLPAccountActivity activity;

    DragDoneListener(RLPAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinshDragDone(String arg0) {
        // 验证输入是否合法
        if (activity.isValidAccount(activity.accountInput.getText().toString())) {
            // The progress dialog is shown only once the request is actually about to start.
            ProgressViewDialog.getInstance().showProgressDialog(activity);
            try {
                activity.verifier.queryUserNo(
                        activity.accountInput.getText().toString(),
                        activity.verifyCallback,
                        activity.uomBean
                );
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // Resets the slider so the user can drag again after an encoding failure.
                activity.confirmLayout.reset();
            }
        } else {
            // Invalid input also resets the slider, and no dialog is shown.
            activity.confirmLayout.reset();
        }
    }
}
