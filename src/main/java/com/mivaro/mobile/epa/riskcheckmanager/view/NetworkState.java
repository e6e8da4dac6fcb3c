package com.mivaro.mobile.epa.riskcheckmanager.view;

import android.view.View;

/**
 * 加载遮罩的点击：请求进行中时吞掉点击，不让遮罩下的页面收到。
 */
class NetworkState implements View.OnClickListener {

    final ProgressDialogManager manager;

    NetworkState(ProgressDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
    }
}
