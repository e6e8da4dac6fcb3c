package com.mivaro.dnscache.net.networktype;

import com.mivaro.dnscache.task.KeyedRunnable;
import com.mivaro.dnscache.util.HttpDnsUtils;

/**
 * Recomputes the owner's network type, wifi or operator details, IP type and display names.
 */
final class NetworkUpdateTask extends KeyedRunnable {
    final NetworkTypeManager owner;

    NetworkUpdateTask(NetworkTypeManager owner, String key) {
        super(key);
        this.owner = owner;
    }

    @Override
    public final void doWork() {
        try {
            this.owner.networkType = NetworkTypeManager.NetworkMonitor.getNetworkType();

            // get ssid or operator type
            switch (this.owner.networkType) {
                case -1: // no network
                    break;
                case 0: // unknown
                    break;
                case 1: // wifi
                    this.owner.ssid = NetworkTypeManager.NetworkMonitor.getSsid();
                    this.owner.rssi = NetworkTypeManager.NetworkMonitor.getRssi();
                    this.owner.operatorType = 0;
                    break;
                case 2: // 2G
                case 3: // 3G
                case 4: // 4G
                    this.owner.operatorType = NetworkTypeManager.NetworkMonitor.getOperatorType();
                    break;
            }

            // get ip type
            if (this.owner.networkType != -1) {
                this.owner.ipType = HttpDnsUtils.detectNetIpType();
            }

            String key = "";
            //网络类型
            switch (this.owner.networkType) {
                case -1:
                    key = "无网络";
                    break;
                case 0:
                    key = "未知网络";
                    break;
                case 1:
                    key = "WIFI网络";
                    break;
                case 2:
                    key = "2G网络";
                    break;
                case 3:
                    key = "3G网络";
                    break;
                case 4:
                    key = "4G网络";
                    break;
                // Any type outside -1..4 leaves networkName empty.
                default:
                    break;
            }
            this.owner.networkName = key;
            //运营商
            if (this.owner.networkType == 1) {//wifi网络
                // On wifi, the name comes from the operatornames table, not from the operatorType
                // codes below.
                this.owner.operatorName = NetworkTypeManager.NetworkMonitor.getOperatorName(NetworkTypeManager.operatornames);
            } else {//非wifi网络
                key = "";
                // With no network, operatorType is left from before, so the previous operator's
                // name is shown again.
                switch (this.owner.operatorType) {
                    case 0:
                        key = "未知运营商";
                        break;
                    case 3:
                        key = "中国电信";
                        break;
                    case 4:
                        key = "中国移动 ";
                        break;
                    case 5:
                        key = "中国联通";
                        break;
                    default:
                        break;
                }
                this.owner.operatorName = key;
            }

        } catch (Exception e) {
            HttpDnsUtils.logDebug("network init", e.toString());
        }
    }
}
