package com.mivaro.mobile.epa.network.ui;

import android.text.TextUtils;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.network.task.DnsTask;
import com.mivaro.mobile.epa.network.task.ResultCallback;
import com.mivaro.mobile.epa.network.task.TracerouteTask;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.util.Map;

import text.CommonUtils2;

/**
 * Runs the check as a chain: ping, then traceroute, then DNS. Each step starts when the previous
 * one prints its end marker, and all text builds up in activity.output.
 */
class PingResultHandler implements ResultCallback {
    final NetWorkPingCheckActivity activity;

    @Override
    public void onResult(String taskName, String result) {
        // Results that arrive after the activity starts finishing are dropped, so no later step of
        // the chain is started.
        if (activity.isFinishing()) return;
        switch (taskName) {
            case "NetworkIpTask":
                activity.localIp = result;
                break;
            case "PingAsyncTask":
                if (!TextUtils.isEmpty(result)) {
                    activity.output.append(result);

                    // The ping end marker writes a provisional "traceroute to <domain>, 30 hops
                    // max" header and then starts the traceroute on the same domain.
                    if (result.contains("--- ping end ---")) {
                        activity.output.append("\n\n");
                        activity.output.append("traceroute to ");
                        activity.output.append(activity.domainEdit.getText().toString());
                        activity.output.append(", ");
                        activity.output.append(30);
                        activity.output.append(" hops max");
                        new TracerouteTask("TraceRouteAsyncTask", 1, activity.domainEdit.getText().toString(), null,null,activity.callback).execute();
                    }
                    activity.handler.sendEmptyMessage(1);
                }
                break;
            case "TraceRouteAsyncTask":
                if (!TextUtils.isEmpty(result)) {
                    // Traceroute output that carries its own header replaces everything from the
                    // first header onward. A header at index 0 is kept, because only pos > 0
                    // deletes.
                    if (result.contains("traceroute to ")) {
                        int pos = activity.output.indexOf("traceroute to ");
                        if (pos > 0) {
                            activity.output.delete(pos, activity.output.length());
                        }
                    }
                    activity.output.append(result);
                    activity.handler.sendEmptyMessage(1);

                    // The DNS lookup runs only after the traceroute end marker, so it never
                    // overlaps the traceroute.
                    if (result.contains("--- traceroute end ---")) {
                        new DnsTask("DnsAsyncTask", activity.callback).execute(activity.domainEdit.getText().toString());
                    }
                }
                break;
            case "DnsAsyncTask":
                if (!StringUtil.isEmptyOrNull(result)) {
                    activity.output.append("\n\n");
                    activity.output.append(result);
                    activity.handler.sendEmptyMessage(1);
                }
                // The chain ends here even when the DNS result is empty: the view is refreshed and
                // message 3 is sent 500 ms later.
                activity.flushCurrentTaskInfoOnView();

                activity.handler.sendEmptyMessageDelayed(3, 500);
                if (activity.output != null) {
                    // A missing logon ID is reported as an empty string.
                    String logonId = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId() == null ? "" : ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId();
                    String localTmsg = activity.output.toString();

                    // The whole accumulated output is sent as the "message" field.
                    Map data = CommonUtils2.mapOfTwoPairs(5
                            , "emodule", "NetworkMonitor"
                            , "user", FunctionUtil.getFormatLogonId(logonId));
                    data.put("message", localTmsg);
                    CustomStatisticsProxy.setCustomData("IPCC", "SNmobile4", data, true, true);
                }
                break;
            default:
        }
    }

    PingResultHandler(NetWorkPingCheckActivity activity) {
        this.activity = activity;
    }
}
