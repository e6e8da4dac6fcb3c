/*
 * Saves the user id in Base64 under the DIresU preference, which DnsConfigLoader.requestConfig
 * decodes and sends with config requests, and an empty id clears it. The task also clears
 * SNDnsProcessor.tmpUserId first.
 */
package com.mivaro.dnscache;

import android.text.TextUtils;
import android.util.Base64;

import com.mivaro.dnscache.task.KeyedRunnable;
import com.mivaro.dnscache.util.PrefsUtil;

final class UserDataSaveTask extends KeyedRunnable {
    final String userData;

    UserDataSaveTask(String uid) {
        userData = uid;
    }
    @Override
    protected void doWork() {
        if (SNDnsProcessor.tmpUserId!=null) {
            SNDnsProcessor.tmpUserId = null;
        }

        // 异步保存用户信息,做Base64转换并保存到本地缓存中
        if (TextUtils.isEmpty(userData)) {
            PrefsUtil.putValue(SNDnsProcessor.context, "DIresU", "");
        } else {
            String base64Uid = new String(Base64.encode(userData.getBytes(), Base64.NO_WRAP));
            String diskStr = (String) PrefsUtil.getValue(SNDnsProcessor.context, "DIresU", "");
            // Comparing first skips the preference write when the stored value already matches.
            if(!base64Uid.equals(diskStr)) {
                PrefsUtil.putValue(SNDnsProcessor.context, "DIresU", base64Uid);
            }
        }
    }

}
