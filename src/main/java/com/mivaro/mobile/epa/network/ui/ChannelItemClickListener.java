package com.mivaro.mobile.epa.network.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.network.data.DnsDomains;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;

/**
 * The last four rows are fixed actions counted from the end: the configured address, the channel
 * list, the demo page and the IP query. Every other row fills the domain box.
 */
class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    final NetWorkPingCheckActivity activity;

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        if (arg2 == (activity.adapter.getCount() - 1)) {
            // Row positions at or past DnsDomains.domains.length do nothing here.
            if (arg2 < DnsDomains.domains.length) {
                // 跳转到该项配置的地址
                String payUrl = DnsDomains.domains[arg2][1];
                PageRouterProxy.getInstance().gotoPageRouter(activity, payUrl, null);
            }
        } else if (arg2 == (activity.adapter.getCount() - 2)) {
            Intent intent = new Intent(activity, NetWorkShowChannelActivity.class);
            activity.startActivity(intent);
        } else if (arg2 == (activity.adapter.getCount() - 3)) {
            // 按环境选择演示页地址
            String jstUrl;

            // The demo page address depends on the environment flag.
            if (Environment_Config.getInstance().isPrd) {
                jstUrl = "https://pay.example/app/html/demo_prd/index.html";
            } else {
                jstUrl = "https://pay-pre.example/app/html/js/demo/index.html";
            }
            PageRouterProxy.getInstance().gotoPageRouter(activity, jstUrl, null);
        } else if (arg2 == (activity.adapter.getCount() - 4)) {
            activity.startActivity(new Intent(activity, NetworkQueryIPActivity.class));
        } else {
            // If the edit box is null or the row is out of range, the input is left as it was.
            if (activity.domainEdit != null && arg2 < DnsDomains.domains.length) {
                // 用户选了某个URL，自动输入到编辑域框，也可以手动输入URL
                activity.domainEdit.setText(DnsDomains.domains[arg2][1]);
            }
        }

        // The popup closes after any choice, including rows that did nothing.
        if (activity.domainPopup != null && activity.domainPopup.isShowing()) {
            activity.domainPopup.dismiss();
        }
    }

    ChannelItemClickListener(NetWorkPingCheckActivity activity) {
        this.activity = activity;
    }
}
