package com.mivaro.mobile.epa.redpacket;

import android.view.View;

import com.mivaro.mobile.epa.ui.mybills.BillShareHelper;

class BillDetailClickListener implements View.OnClickListener {
    final BillShareHelper shareHelper;

    /**
     * The activity argument is not kept. Each click goes to shareHelper.share.
     */
    BillDetailClickListener(MybillRedPacketDetailActivity activity, BillShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public void onClick(View v) {
        shareHelper.share();
    }
}
