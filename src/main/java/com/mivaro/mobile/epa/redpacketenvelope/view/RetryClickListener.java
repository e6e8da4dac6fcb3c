package com.mivaro.mobile.epa.redpacketenvelope.view;

import android.view.View;

/**
 * 点击错误布局后重新加载数据
 */
class RetryClickListener implements View.OnClickListener {
    final MyCreditsFragment owner;

    RetryClickListener(MyCreditsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        // A full reload with the progress dialog: paging is reset and the items are replaced.
        owner.loadData(true, true);
    }
}
