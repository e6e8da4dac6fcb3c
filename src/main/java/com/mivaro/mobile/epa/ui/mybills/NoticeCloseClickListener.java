package com.mivaro.mobile.epa.ui.mybills;

import android.view.View;

/**
 * The close mark of the bill list's notice bar hides the bar.
 */
class NoticeCloseClickListener implements View.OnClickListener {
    final MyBillsFragment fragment;

    NoticeCloseClickListener(MyBillsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.noticeLayout.setVisibility(View.GONE);
    }
}
