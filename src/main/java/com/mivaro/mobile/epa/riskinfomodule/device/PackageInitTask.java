package com.mivaro.mobile.epa.riskinfomodule.device;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.epaencryption.Md5Encrypt;

final class PackageInitTask implements Runnable {

    final Context context;
    final String name;

    PackageInitTask(String str, Context context) {
        this.name = str;
        this.context = context;
    }

    @Override
    public void run() {
        // An empty name falls back to this app's package name. finished is OR-ed in, so once true
        // it stays true here.
        String str = TextUtils.isEmpty(this.name) ? this.context.getPackageName() : this.name;
        DeviceInfoUtils2.finished |= DeviceInfoUtils2.isServerStarted(str);
        str = Md5Encrypt.getMD5HexStr(this.context.getPackageName());
        DeviceInfoUtils2.startLocalProxies(str);
        // serverStarted is set before the server starts, so later tasks skip startLocalServer.
        if (!DeviceInfoUtils2.serverStarted) {
            DeviceInfoUtils2.serverStarted = true;
            DeviceInfoUtils2.launchLocalServer(str);
        }
    }
}
