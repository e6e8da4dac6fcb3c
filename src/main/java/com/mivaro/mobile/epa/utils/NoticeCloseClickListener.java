/*
 * Close-button handler for the notice banner: it hides the shared banner, then calls the
 * registered dismiss listener if one is set.
 */
package com.mivaro.mobile.epa.utils;

import android.view.View;

final class NoticeCloseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NotificationHelper.noticeView.hide();
        if (NotificationHelper.dismissListener != null) {
            NotificationHelper.dismissListener.onDismiss();
        }
    }
}
