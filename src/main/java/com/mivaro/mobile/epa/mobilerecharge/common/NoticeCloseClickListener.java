package com.mivaro.mobile.epa.mobilerecharge.common;

import android.view.View;

/**
 * Hides the banner but leaves NoticeBanner.noticeCrouton set, so a later showNotice or hideNotice
 * calls hide on it again.
 */
final class NoticeCloseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        NoticeBanner.noticeCrouton.hide();
        // The callback runs only for this close button, not for hideNotice or for replacement by
        // showNotice.
        if (NoticeBanner.dismissCallback != null) {
            NoticeBanner.dismissCallback.onDismissed();
        }
    }
}
