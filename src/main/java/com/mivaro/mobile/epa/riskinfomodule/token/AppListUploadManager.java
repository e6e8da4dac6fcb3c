package com.mivaro.mobile.epa.riskinfomodule.token;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfoUtils2;
import com.mivaro.mobile.epa.riskinfomodule.model.KeyValue;
import com.mivaro.mobile.epa.riskinfomodule.request.RiskHeaderRequest;
import com.mivaro.mobile.epaencryption.Md5Encrypt;

import text.CommonUtils2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton that sends hashed launcher package names to the high-risk app list endpoint. uploaded
 * becomes true only after a "0000" reply, and upload() does nothing after that.
 */
public class AppListUploadManager {
    //获取单例
    private static volatile AppListUploadManager instance = null;

    private Context context = EpaKitsApplication.getInstance();
    private AppListUploadTask uploadTask = new AppListUploadTask();
    boolean uploading = false;

    Boolean uploaded = false;

    private AppListUploadManager() {
    }

    public static AppListUploadManager getInstance() {

        if (instance == null) {
            synchronized (AppListUploadManager.class) {
                if (instance == null) {
                    instance = new AppListUploadManager();
                }
            }
        }

        return instance;
    }

    /**
     * Skips while uploaded is true, while a task runs, or while a finished task's request still
     * awaits a reply. Otherwise it runs the task with the two arguments.
     */
    public void upload(String eventCode, String loanSourceId) {
        if (uploaded) {
            return;
        }

        synchronized (uploaded) {
            // Checked again under the lock because a reply may have set it between the first check
            // and here.
            if (uploaded) {
                return;
            }

            if (uploadTask.getStatus() == AsyncTask.Status.RUNNING) {
                return;
            }

            // An AsyncTask executes only once, so a finished task must be replaced. A pending task
            // is reused.
            if (uploadTask.getStatus() == AsyncTask.Status.FINISHED) {
                if (uploading) {
                    return;
                }

                if (uploaded) {
                    return;
                }

                uploadTask = new AppListUploadTask();
            }

            uploadTask.execute(eventCode, loanSourceId);
        }
    }

    class AppListUploadTask extends AsyncTask<String, Void, String> {
        final AppListUploadManager manager = AppListUploadManager.this;

        @Override
        protected String doInBackground(String... param) {
            String eventCode, loanSourceId;
            // Any argument count other than two falls back to empty strings for both values.
            if (param == null || param.length != 2) {
                eventCode = "";
                loanSourceId = "";
            } else {
                eventCode = param[0];
                loanSourceId = param[1];
            }

            Map<String, String> map = CommonUtils2.mapOfTwoPairs(5, "eventCode",
                    StringUtil.isEmptyOrNull(eventCode) ? "" : eventCode, "appLoanSourceId", StringUtil.isEmptyOrNull(loanSourceId) ? "" : loanSourceId);

            map.put("deviceId", DeviceInfoUtil.getDeviceId(context));
            map.put("egoAppToken", RiskInfoProxy.getDfpToken("AppInfoUploadTask"));

            List<KeyValue> appList = DeviceInfoUtils2.getLauncherApps(context);
            JSONArray jsonAppNameList;
            // No launcher apps yields an empty JSON array, so azPkgs is still sent as "[]".
            if (appList.isEmpty()) {
                jsonAppNameList = new JSONArray();
            } else {
                List<String> pkgNameList = new ArrayList<>();
                for (KeyValue app : appList) {
                    // Entries with an empty package name are dropped. The rest are sent as MD5 hex
                    // digests, never as plain names.
                    if (!TextUtils.isEmpty(app.getValue())) {
                        LogUtils.d("PhoneAppInfoUtil", CommonUtils2.newBuilderString("packageName = ").append(app.getValue()).toString());
                        pkgNameList.add(Md5Encrypt.getMD5HexStr(app.getValue()));
                    }
                }

                jsonAppNameList = new JSONArray(pkgNameList);
            }

            // azPkgs holds the array as a string value, nested as text inside the outer JSON
            // object.
            map.put("azPkgs", jsonAppNameList.toString());

            JSONObject jsonObject = new JSONObject(map);
            LogUtils.i("AppListUploadPresenter", CommonUtils2.newBuilderString("jsonObject : ").append(jsonObject.toString()).toString());

            StringBuffer sb = new StringBuffer();
            try {
                // Unlike the app-info upload, this body is only URL-encoded, not encrypted.
                sb.append("data=").append(URLEncoder.encode(jsonObject.toString()));
            } catch (Exception e) {
            }

            LogUtils.i("AppListUploadPresenter", CommonUtils2.newBuilderString("postBody:").append(sb.toString()).toString());
            return sb.toString();
        }

        @Override
        protected void onPostExecute(String postBody) {
            if (!TextUtils.isEmpty(postBody)) {
                // Set before queuing and cleared by AppListResponseListener or
                // AppListErrorListener.
                uploading = true;
                StringBuilder urlBuilder = new StringBuilder();
                String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.mgmt,
                        urlBuilder, "whiteList/highRiskAppList");
                LogUtils.i("AppListUploadPresenter", "url:" + url);
                // RiskHeaderRequest adds the eppVersion and terminalType headers to this request.
                RiskHeaderRequest request = new RiskHeaderRequest(url, postBody, new AppListResponseListener(this),
                        new AppListErrorListener(this));
                VolleyRequestController.getInstance().addToRequestQueue(request);
            }
        }
    }

}
