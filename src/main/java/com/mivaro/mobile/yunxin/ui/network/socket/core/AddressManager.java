/*
 * Keeps a static, ordered list of host and port pairs for the chat socket and hands out the next
 * one to try after a failure. init must run first: it rebuilds the list from YunxinEnvConfig, and
 * until then getAddress returns null. Callers walk the list by passing back the address that just
 * failed. Failover therefore moves through the pairs in order and ends with null after the last
 * one.
 */
package com.mivaro.mobile.yunxin.ui.network.socket.core;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.KeyValueEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinEnvConfig;

import java.util.ArrayList;
import java.util.List;

public class AddressManager {

    private static final String TAG = "AddressManager";

    /**
     * Shared by every caller and changed only by init; getAddress reads it by index, so its order
     * is the failover order.
     */
    private static List<KeyValueEntity<String, Integer>> hostLs = new ArrayList<>();

    public static KeyValueEntity<String, Integer> getAddress(KeyValueEntity<String, Integer> failedAddress) {
        SuningLog.i(TAG, "_fun#getAddress:failedAddress = " + failedAddress);
        // An empty list means init has not run yet, and the null result is treated by
        // NettyConnection as no address left.
        if(hostLs.isEmpty()) {
            return null;
        }
        if(failedAddress == null) {
            return hostLs.get(0);
        }
        List<KeyValueEntity<String, Integer>> hostAddresses = hostLs;
        int size = hostAddresses.size();
        int index = hostAddresses.indexOf(failedAddress);
        SuningLog.i(TAG, "_fun#getAddress:failedAddress index = " + index
                + ",size - 1 = " + (size - 1));
        // An address that is not in the list restarts from the first entry; otherwise the entry
        // after it is returned. With 10 entries, a failure at index 3 gives index 4 and a failure
        // at index 9 gives null.
        if(index < 0) {
            return hostAddresses.get(0);
        }
        if(index < size - 1) {
            return hostAddresses.get(index + 1);
        }
        return null;
    }

    public static void init() {
        hostLs.clear();
        // Pairs each host with the main port and then the backup port, host by host, so the
        // primary host with the main port is index 0.
        List<KeyValueEntity<String, Integer>> temp = new ArrayList<>();
        //初始化地址容器
        temp.add(new KeyValueEntity<>(YunxinEnvConfig.chatTimelyConnectHost,
                YunxinEnvConfig.chatTimelyConnectPort));
        temp.add(new KeyValueEntity<>(YunxinEnvConfig.chatTimelyConnectHost,
                YunxinEnvConfig.chatTimelyConnectPortBak));
        temp.add(new KeyValueEntity<>(YunxinEnvConfig.chatTimelyConnectHostBak1,
                YunxinEnvConfig.chatTimelyConnectPort));
        temp.add(new KeyValueEntity<>(YunxinEnvConfig.chatTimelyConnectHostBak1,
                YunxinEnvConfig.chatTimelyConnectPortBak));
        temp.add(new KeyValueEntity<>(YunxinEnvConfig.chatTimelyConnectHostBak2,
                YunxinEnvConfig.chatTimelyConnectPort));
        temp.add(new KeyValueEntity<>(YunxinEnvConfig.chatTimelyConnectHostBak2,
                YunxinEnvConfig.chatTimelyConnectPortBak));
        temp.add(new KeyValueEntity<>(YunxinEnvConfig.chatTimelyConnectHostBak3,
                YunxinEnvConfig.chatTimelyConnectPort));
        temp.add(new KeyValueEntity<>(YunxinEnvConfig.chatTimelyConnectHostBak3,
                YunxinEnvConfig.chatTimelyConnectPortBak));
        temp.add(new KeyValueEntity<>(YunxinEnvConfig.chatTimelyConnectHostBak4,
                YunxinEnvConfig.chatTimelyConnectPort));
        temp.add(new KeyValueEntity<>(YunxinEnvConfig.chatTimelyConnectHostBak4,
                YunxinEnvConfig.chatTimelyConnectPortBak));

        if(!temp.isEmpty()) {
            for (KeyValueEntity<String, Integer> entity : temp) {
                // Matching uses contains, so pairs that compare equal, for instance when two
                // configured hosts are the same, are kept once at their first position.
                if(!hostLs.contains(entity)) {
                    hostLs.add(entity);
                }
            }
        }
    }
}
