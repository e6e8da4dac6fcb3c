package com.mivaro.mobile.epa.riskinfomodule.token;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfo2;
import com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfoUtils2;
import com.mivaro.mobile.epa.symencrypt.SymCrypto;
import com.mivaro.mobile.epaencryption.RSAEncrypt;

import text.CommonUtils2;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Process-wide singleton that uploads the installed-app list until DeviceInfoUtils2 reports it is
 * initialized. A "0000" reply sets that mark, and later uploads are then skipped.
 */
public class AppInfoUploadManager {
    //获取单例
    private static AppInfoUploadManager instance = null;

    private Context context = EpaKitsApplication.getInstance();
    private AppInfoUploadTask uploadTask = new AppInfoUploadTask();
    boolean uploading = false;
    private Boolean enabled = DeviceInfoUtils2.getInitialized();

    private AppInfoUploadManager() {
    }

    public static AppInfoUploadManager getInstance() {

        if (instance == null) {
            synchronized (AppInfoUploadManager.class) {
                if (instance == null) {
                    instance = new AppInfoUploadManager();
                }
            }
        }

        return instance;
    }

    /**
     * Returns without work when already initialized, while a task is running, or while a finished
     * task's request still awaits its reply. Otherwise it runs the task with the two arguments.
     */
    public void upload(String eventCode, String loanSourceId) {
        if (enabled) {
            return;
        }

        synchronized (enabled) {
            // This is an assignment, not a comparison. It re-reads the mark under the lock, caches
            // it and returns if it is now set.
            if (enabled = DeviceInfoUtils2.getInitialized()) {
                return;
            }

            if (uploadTask.getStatus() == AsyncTask.Status.RUNNING) {
                return;
            }

            // An AsyncTask executes only once, so a finished task is replaced before running
            // again. A pending task is reused as is.
            if (uploadTask.getStatus() == AsyncTask.Status.FINISHED) {
                if (uploading) {
                    return;
                }

                if ((enabled = DeviceInfoUtils2.getInitialized())) {
                    return;
                }

                uploadTask = new AppInfoUploadTask();
            }

            uploadTask.execute(eventCode, loanSourceId);
        }
    }

    /**
     * Builds the encrypted post body off the main thread, then queues the request in
     * onPostExecute.
     */
    class AppInfoUploadTask extends AsyncTask<String, Void, String> {
        final AppInfoUploadManager manager = AppInfoUploadManager.this;

        @Override
        protected String doInBackground(String... param) {
            String eventCode, loanSourceId;
            // Any argument count other than two falls back to an empty event code and loan source
            // id.
            if (param == null || param.length != 2) {
                eventCode = "";
                loanSourceId = "";
            } else {
                eventCode = param[0];
                loanSourceId = param[1];
            }

            Map<String, String> map = CommonUtils2.mapOfTwoPairs(4, "eventCode",
                    StringUtil.isEmptyOrNull(eventCode) ? "" : eventCode, "appLoanSourceId", StringUtil.isEmptyOrNull(loanSourceId) ? "" : loanSourceId);

            map.put("egoAppToken", RiskInfoProxy.getDfpToken("AppInfoUploadTask"));
            map.put("appNameList", DeviceInfoUtils2.getInstalledAppsJson(context).toString());
            JSONObject jsonObject = new JSONObject(map);
            LogUtils.i("uploadInfoRequest", jsonObject.toString());

            StringBuffer sb = new StringBuffer();
            // Each upload gets a fresh random key that encrypts the JSON as data. The key itself
            // is RSA-encrypted and sent alongside as rpd.
            String key = SymCrypto.generateRandomKey();
            try {
                sb.append("data=").append(URLEncoder.encode(SymCrypto.encrypt(key, jsonObject.toString()))).append("&rpd=")
                        .append(URLEncoder.encode(RSAEncrypt.encryptByFTISPublicKey(key, Environment_Config.getInstance().isPrd)));
            } catch (Exception e) {
            }

            LogUtils.i("uploadInfoRequest", CommonUtils2.newBuilderString("postBody:").append(sb.toString()).toString());
            // An empty result makes onPostExecute skip the request entirely.
            return sb.toString();
        }

        @Override
        protected void onPostExecute(String postBody) {
            if (!TextUtils.isEmpty(postBody)) {
                // Set before queuing and cleared by the response or error listener. Until then
                // upload() will not start another task.
                uploading = true;
                String url = DeviceInfoUtils2.getTradeServerUrlAlt() + "safe/throwAppNameList";
                LogUtils.i("uploadInfoRequest", "url:" + url);
                NetworkBeanRequest request = new NetworkBeanRequest(url, postBody, new AppInfoUploadResponseListener(this),
                        new AppInfoUploadErrorListener(this));
                //设置 header
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("eppVersion", DeviceInfo2.getCachedSubscriberNumber());
                headers.put("terminalType", DeviceInfo2.getChannelPrefix());
                request.setHeaders(headers);

                VolleyRequestController.getInstance().addToRequestQueue(request);
            }
        }
    }

}
