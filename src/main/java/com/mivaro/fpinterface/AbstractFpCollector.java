package com.mivaro.fpinterface;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.mivaro.fpcore.util.FieldEncryptor;
import com.mivaro.fpcore.DeviceIdCache;
import com.mivaro.fpcore.DeviceInfoUtil2;
import com.mivaro.fpcore.EmulatorDetector;
import com.mivaro.fpcore.RootDetector;
import com.mivaro.fpcore.SystemInfoUtil;
import com.mivaro.fpcore.util.CacheCleaner;
import com.mivaro.fpcore.util.NetworkClient;
import com.mivaro.fpcore.util.PackageHelper;
import com.mivaro.fpcore.executor.ThreadPool;
import com.mivaro.fpinterface.msa.IdType;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public abstract class AbstractFpCollector extends AbstractDeviceFp {

    protected String appId;
    protected Context context;
    protected DeviceFp.ENV env;
    protected String customUrl;
    private int refreshThreshold = 0;
    private volatile int callCount = 0;
    private boolean emulatorDetected = false;
    private boolean fetching = false;

    protected abstract String b(Context context);

    protected abstract String getUrl();

    private String resolveToken(FpTokenCallback callback) {
        callCount++;
        if (refreshThreshold > 0 && callCount >= refreshThreshold) {
            callCount = 0;
            startFetch(null);
        }

        if (TextUtils.isEmpty(token)) {
            startFetch(null);
            token = generateToken(context);
        } else if (token.startsWith("FF") || token.startsWith("") || token.startsWith("")) {
            startFetch(null);
        }
        String deviceToken = appendSignature(token);
        if (callback != null) {
            callback.onSuccess(deviceToken);
        }
        return deviceToken;
    }

    private String encodeFlags(boolean emulator, boolean root, boolean mockLoc, boolean debugging) {
        return "" + (emulator ? 1 : 0) +
                (root ? 1 : 0) + (mockLoc ? 1 : 0) +
                (debugging ? 1 : 0);
    }

    private void startFetch(FpTokenCallback callback) {
        synchronized (AbstractFpCollector.class) {
            if (fetching) {
                return;
            }
            fetching = true;
            ThreadPool.execute(new TokenFetchTask(callback, FpConfig.key));
        }
    }

    private class TokenFetchTask implements Runnable {
        private FpTokenCallback callback;
        private String salt;

        public TokenFetchTask(FpTokenCallback callback, String salt) {
            this.callback = callback;
            this.salt = salt;
        }

        private native String b(String payload);

        Map<String, String> buildHeaders(String body) {
            Map<String, String> h = new HashMap<String, String>();
            h.put("X-Trace", FieldEncryptor.md5Hex(body.getBytes()));
            return h;
        }

        @Override
        public void run() {
            String url = getUrl();
            if (TextUtils.isEmpty(url)) {
                if (callback != null) {
                    callback.onFail("invalid env");
                }
                fetching = false;
                return;
            }

            String errorDetail = null;
            try {
                String deviceInfo = collect(appId, 1);
                String signature = b(deviceInfo);
                String message = NetworkClient.post(url, buildHeaders(deviceInfo), signature);
                if (TextUtils.isEmpty(message)) {
                    errorDetail = "network: post data error!";
                    return;
                }
                JSONObject jsonObject = new JSONObject(message);
                String code = jsonObject.getString("");
                if ("000000".equals(code)) {
                    token = jsonObject.getString("token");
                    storeToken(context, token);
                } else {
                    errorDetail = "server error:" + jsonObject.getString("");
                }
            } catch (UnsupportedEncodingException uee) {
                errorDetail = uee.getClass().toString();
            } catch (Exception ex) {
                errorDetail = ex.getClass().toString();
            } finally {
                fetching = false;
                if (callback != null) {
                    if (TextUtils.isEmpty(errorDetail)) {
                        if (TextUtils.isEmpty(token)) {
                            token = generateToken(context);
                        }
                        callback.onSuccess(appendSignature(token));
                    } else {
                        callback.onFail(errorDetail);
                    }
                }
            }
        }

    }

    protected String collectFields() {
        String[] result = new String[72];
        String wifiExtraId = "";
        Arrays.fill(result, "");
        StringBuffer diagnostics = new StringBuffer();
        try {
            result[0] = String.valueOf(DeviceInfoUtil2.getSdkState(context));
            result[1] = DeviceInfoUtil2.getSdkInfo(context);
            result[2] = appId;
            result[3] = env.toString();
            emulatorDetected = EmulatorDetector.isEmulator(context, new String[0]);

            // 开机至今进行计时的时钟
            result[4] = String.valueOf(SystemClock.elapsedRealtime());
            // 模拟器判断
            result[5] = String.valueOf(emulatorDetected);
            // 当前系统时间
            result[6] = String.valueOf(System.currentTimeMillis());
            // 开机时间
            result[7] = String.valueOf(SystemClock.uptimeMillis());
            result[8] = PackageHelper.getApkSize(context);
            // 包名
            result[9] = context.getPackageName();
            result[10] = String.valueOf(DeviceInfoUtil2.getVersionCode(context));
            result[11] = String.valueOf(DeviceInfoUtil2.hasFrontCamera(context));
            long[] sdMem = DeviceInfoUtil2.getExternalStorageSize();
            if (null != sdMem && sdMem.length == 2) {
                result[12] = String.valueOf(sdMem[0]);
                result[13] = String.valueOf(sdMem[1]);
            }
            long[] monery = DeviceInfoUtil2.getRootStorageSize();
            if (null != monery && monery.length >= 2) {
                result[14] = String.valueOf(monery[0]);
                result[15] = String.valueOf(monery[1]);
            }
            boolean rooted = RootDetector.isRooted(context);
            result[16] = String.valueOf(rooted);
            if (rooted) {
                result[17] = RootDetector.getSuKeyword();
            }
            result[18] = DeviceInfoUtil2.getSystemLanguage(context);
            result[19] = String.valueOf(DeviceInfoUtil2.isDeveloperModeEnabled(context));

            result[22] = DeviceInfoUtil2.getNetworkExtra(context);
            try {
                String wifiResult[] = DeviceInfoUtil2.getWifiInfo(context);
                if (null != wifiResult && wifiResult.length == 10) {
                    result[20] = wifiResult[0];
                    result[21] = wifiResult[1];
                    result[23] = wifiResult[3];
                    result[24] = wifiResult[4];
                    result[25] = wifiResult[5] + "," + wifiResult[6];
                    result[26] = wifiResult[7];
                    result[27] = wifiResult[8];
                    wifiExtraId = wifiResult[9];
                }
            } catch (Exception e) {
                diagnostics.append("3" + e.toString());
            }

            try {
                String[] TelResult = DeviceInfoUtil2.getSimInfo(context);
                if (null != TelResult && TelResult.length == 16) {
                    result[28] = TelResult[2];
                    result[29] = TelResult[3];
                    result[30] = TelResult[4];
                    result[31] = TelResult[5];
                    result[32] = TelResult[6];
                    result[33] = TelResult[7];
                    result[34] = TelResult[9];
                    result[35] = TelResult[10];
                    result[36] = TelResult[11];
                    result[37] = TelResult[12];
                    result[38] = TelResult[13];
                    result[39] = TelResult[14];
                    result[40] = TelResult[15];
                }
            } catch (Exception e) {
                diagnostics.append("4" + e.toString());
                diagnostics.append("\n");
            }
            //默认语言的语种编号
            result[41] = Locale.getDefault().getLanguage();
            result[42] = DeviceInfoUtil2.getDefaultCountry();
            double[] sizeResult = DeviceInfoUtil2.getScreenSize(context);
            if (null != sizeResult && sizeResult.length >= 3) {
                result[43] = String.valueOf(sizeResult[0]);
                result[44] = String.valueOf(sizeResult[1]);
                result[45] = String.valueOf(sizeResult[2]);
            }
            result[46] = DeviceInfoUtil2.getResolution(context);

            result[47] = TextUtils.join(",", DeviceInfoUtil2.getCpuAbis());
            result[48] = SystemInfoUtil.getMemoryUsage(context);
            result[49] = CacheCleaner.getCacheState(context);
            result[50] = TextUtils.join(",", DeviceInfoUtil2.readSystemFileInfo());
            try {
                result[51] = DeviceInfoUtil2.getAndroidId(context);
            } catch (Exception e) {
                diagnostics.append("6" + e.toString());
            }
            result[52] = DeviceInfoUtil2.getProcessCount(context);
            result[53] = String.valueOf(DeviceInfoUtil2.getMacAddress(context));

            try {
                result[54] = String.valueOf(DeviceInfoUtil2.getWifiSignalLevel(context));
            } catch (Exception e) {
                diagnostics.append("8" + e.toString());
            }
            String extraDeviceId = null;
            try {
                String[] deviceIds = DeviceIdCache.getDeviceIds(context);
                if (null != deviceIds && deviceIds.length == 3) {
                    result[55] = deviceIds[0];
                    result[56] = deviceIds[1];
                    extraDeviceId = deviceIds[2];
                }
            } catch (Exception e) {
                diagnostics.append("1" + e.toString());
                diagnostics.append("\n");
            }
            try {
                result[57] = DeviceInfoUtil2.getSerialNumber(context);
            } catch (Exception e) {
                diagnostics.append("0" + e.toString());
                diagnostics.append("\n");
            }
            boolean mockLoc = false;
            try {
                mockLoc = DeviceInfoUtil2.isMockLocationEnabled(context);
                result[58] = String.valueOf(mockLoc);
            } catch (Exception e) {
                diagnostics.append("11" + e.toString());
                diagnostics.append("\n");
            }

            int[] batteryResult = DeviceInfoUtil2.getBatteryInfo(context);
            if (null != batteryResult && batteryResult.length >= 3) {
                result[59] = String.valueOf(batteryResult[0]);
                result[60] = String.valueOf(batteryResult[1]);
                result[61] = String.valueOf(batteryResult[2]);
            }
            boolean debugging = DeviceInfoUtil2.isDebugging();
            result[62] = String.valueOf(debugging);

            try {
                String str = b(context);
                result[63] = Base64.encodeToString(str.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
            } catch (Exception e) {
                diagnostics.append("9" + e.toString());
            }

            result[64] = encodeFlags(emulatorDetected, rooted, mockLoc, debugging);
            result[65] = DeviceInfoUtil2.getInstallSource(context);
            result[66] = DeviceInfoUtil2.readProperty("");
            result[67] = DeviceInfoUtil2.getKernelVersion();
            //get msa ids
            String[] oaids = DeviceInfoUtil2.getOaids(context, FpConfig.supportCode);
            JSONObject msaIds = new JSONObject();
            msaIds.put("001", getMSAID(IdType.AAID) + "," + getMSAID(IdType.OAID) + "," + getMSAID(IdType.VAID));
            msaIds.put("002", extraDeviceId);
            msaIds.put("003", DeviceInfoUtil2.getGsfId(context));
            msaIds.put("004", DeviceInfoUtil2.getAmazonAdId(context));
            if (!TextUtils.isEmpty(oaids[1])) {
                msaIds.put("005", oaids[1]);
            }
            msaIds.put("006", wifiExtraId);
            msaIds.put("007", DeviceInfoUtil2.getMotoAdId());

            result[68] = msaIds.toString();
            result[69] = oaids[0];
            result[70] = DeviceInfoUtil2.getSignatureMd5(context);

        } catch (Exception e) {
            diagnostics.append("10" + e.toString());
            diagnostics.append("\n");
        } catch (Throwable e) {
            diagnostics.append("999" + e.toString());
            diagnostics.append("\n");
        }

        // collected error messages
        result[71] = diagnostics.toString();

        return joinFields(result);
    }

    protected String joinFields(String[] parts) {
        StringBuffer joined = new StringBuffer();
        int count = parts.length;
        int idx = 0;
        while (idx < parts.length) {
            joined.append(parts[idx]);
            if (idx < count - 1) {
                joined.append("^^");
            }
            idx++;
        }
        return joined.toString();
    }

    @Override
    public String getToken() {
        return resolveToken(null);
    }

    @Override
    public void getToken(FpTokenCallback callback) {
        resolveToken(callback);
    }

    @Override
    public String getMSAID(IdType type) {
        return FpConfig.getIdByType(type);
    }

    @Override
    public void init(Context context, String appId, DeviceFp.ENV env, String customUrl) {
        this.context = context;
        this.appId = appId;
        this.env = env;
        this.customUrl = customUrl;
    }

    @Override
    public void setToken(FpTokenCallback callback) {
        if (FpConfig.keySuffix.length() >= 4) {
            try {
                refreshThreshold = Integer.parseInt(FpConfig.keySuffix);
            } catch (Exception e) {
                // keep the current threshold
            }
        }
        startFetch(callback);
    }

    @JavascriptInterface
    public String getFpToken() {
        return getToken() + "_1";
    }
}
