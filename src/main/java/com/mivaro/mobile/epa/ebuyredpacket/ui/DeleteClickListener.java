package com.mivaro.mobile.epa.ebuyredpacket.ui;

import android.view.View;

import com.mivaro.mobile.epa.kits.safekeyboard.NewSafeKeyboard;

/**
 * 删除键盘监听
 */
class DeleteClickListener implements NewSafeKeyboard.OnDeleteClickedListener {
    final SmsCodeCheckFragment fragment;

    DeleteClickListener(SmsCodeCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnDeleteClicked() {
        // The delete key removes the last shown digit and hides any wrong-code notice, so the
        // error disappears as soon as the user starts correcting.
        if (fragment.digitView != null) {
            fragment.digitView.deleteLast();
        }
        if (fragment.wrongNoticeText != null && fragment.wrongNoticeText.getVisibility() == View.VISIBLE) {
            fragment.wrongNoticeText.setVisibility(View.GONE);
        }
    }
}
