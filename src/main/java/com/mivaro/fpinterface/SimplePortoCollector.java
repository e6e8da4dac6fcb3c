package com.mivaro.fpinterface;

import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Patterns;

import com.mivaro.fpcore.DeviceInfoUtil2;
import com.mivaro.fpcore.SystemInfoUtil;
import com.mivaro.fpcore.util.FieldEncryptor;
import com.mivaro.fpinterface.loader.NativeLibException;
import com.mivaro.fpinterface.loader.NativeLibLoader;

import java.util.Arrays;

public class SimplePortoCollector extends AbstractFpCollector {

    private int clientType;
    private String channel;

    public SimplePortoCollector(int clientType, String channel) {
        this.clientType = clientType;
        this.channel = channel;
    }

    @Override
    protected String getUrl() {
        if (env == DeviceFp.ENV.PRE) {
            return "https://pre.fp-collector.example/dfprs-collect/fp/android-simple-porto.json";
        } else if (env == DeviceFp.ENV.PRD) {
            return "https://fp-collector.example/dfprs-collect/fp/android-simple-porto.json";
        } else if (env == DeviceFp.ENV.SIT) {
            return "https://sit.fp-collector.example/dfprs-collect/fp/android-simple-porto.json";
        } else if (env == DeviceFp.ENV.PREN) {
            return "https://pren.fp-collector.example/dfprs-collect/fp/android-simple-porto.json";
        } else if (env == DeviceFp.ENV.POC) {
            return "https://poc.fp-collector.example/dfprs-collect/fp/android-simple-porto.json";
        } else {
            if ((env == null) && !TextUtils.isEmpty(customUrl) && (Patterns.WEB_URL.matcher(customUrl).matches())) {
                customUrl = customUrl.replace("android-porto.json", "android-simple-porto.json");
                return customUrl;
            }
            return null;
        }
    }

    @Override
    public native String b();

    @Override
    public native byte[] a();

    @Override
    protected native String b(Context context);

    @Override
    public synchronized String collect(String tokenId, int tokenType) {
        String common = collectFields();
        String[] counters = new String[35];
        Arrays.fill(counters, "");
        try {
            counters[0] = Build.ID;
            counters[1] = Build.BOARD; // 主板
            counters[2] = Build.BRAND; // 品牌
            counters[3] = Build.BOOTLOADER; // 启动加载程序
            counters[4] = Build.DISPLAY; // 显示
            counters[5] = Build.USER;
            counters[6] = Build.VERSION.CODENAME;
            counters[7] = DeviceInfoUtil2.getRadioVersion();
            counters[8] = Build.TAGS; // 设备标签
            counters[9] = Build.VERSION.RELEASE;
            counters[10] = Build.MODEL;
            counters[11] = Build.MANUFACTURER;
            counters[12] = Build.HOST;
            counters[13] = Build.HARDWARE;
            counters[14] = Build.DEVICE;
            counters[15] = DeviceInfoUtil2.getDeviceName(this.context);
            counters[16] = Build.FINGERPRINT;
            counters[17] = String.valueOf(Build.VERSION.SDK_INT);
            counters[18] = DeviceInfoUtil2.getNetworkType();
            counters[19] = String.valueOf(DeviceInfoUtil2.getCpuCount());
            counters[20] = DeviceInfoUtil2.getCacheDir();
            counters[21] = SystemInfoUtil.getSystemLoad();
            try {
                String[] file = DeviceInfoUtil2.getProcFileStats();
                if (null != file && file.length == 4) {
                    counters[22] = file[0];
                    counters[23] = file[1];
                    counters[24] = file[2];
                    counters[25] = file[3];
                }
            } catch (Exception ex) {
                // these fields stay empty when unavailable
            }
            counters[26] = String.valueOf(Debug.isDebuggerConnected());
            counters[27] = "2.0.3.0";
            counters[28] = "android";
            counters[29] = String.valueOf(clientType);
            counters[30] = channel;
            counters[31] = DeviceInfoUtil2.getDisplayInfo(context);
            counters[32] = DeviceInfoUtil2.getSensorInfo(context);
            counters[33] = DeviceInfoUtil2.getInputInfo(context);
            counters[34] = DeviceInfoUtil2.getStorageInfo(context);
        } catch (Exception e) {
            common = common + "12" + e.toString();
        }
        String encrypted = FieldEncryptor.encryptFields(joinFields(counters) + "" + common, a());
        return encrypted;
    }

    @Override
    public void init(Context context, String appId, DeviceFp.ENV env, String customUrl) {
        super.init(context, appId, env, customUrl);
        try {
            NativeLibLoader.load(context, "detect2.0.3.0");
            FpConfig.flag = false;
        } catch (NativeLibException e) {
            throw new NativeLibException("cannot found so : detect" + "2.0.3.0");
        } catch (Throwable e) {
            FpConfig.flag = true;
        }
    }
}
