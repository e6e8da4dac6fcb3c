package com.mivaro.mobile.epa.messagecenter.l;

import android.os.Environment;
import android.text.TextUtils;


import com.android.volley.Response;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.CommonPreferences;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.ActivityStack;
import com.galvedor.lib.GalveDorManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送：设备注册/注销
 *
 */

public class PushDeviceRegistration extends BaseEpaRequestHelper {

    /**
     * On "0000": uploads the push token and marks this account as bound under "bind_new_" plus the
     * account number. Once the server reports deleteSuccess "1", it also sets a per-account flag
     * that stops later registerDevice calls from sending oldDeviceId.
     */
    private Response.Listener<ApiResponse> registerListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            JSONObject responseData = response.getJSONObjectData();
            String outputString = responseData != null ? responseData.toString() : "";
            if ("0000".equals(response.getResponseCode())) {
                uploadPushToken();
                //标记当前账号已绑定
                CommonPreferences.getInstance().putValue("bind_new_" + ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo(), "1");
                // Once set to true, the flag is never cleared here, so the deleteSuccess check
                // only runs until the first confirmation.
                if (!PreferenceUtil.getBoolean(EPApp.instance, ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo() +
                        "old_device_id_register_is_used", false)) {
                    if ("1".equals(CommonUtils2.getJsonStringQuietly(response.getJSONObjectData(), "deleteSuccess"))) {
                        PreferenceUtil.putBoolean(EPApp.instance, ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo() +
                                "old_device_id_register_is_used", true);
                    }
                }
            }
        }
    };

    /**
     * 上传推送token，同步推送开关状态
     */
    private void uploadPushToken() {
        // pushSwitch reflects whether system notifications are enabled for the app, not the
        // server-side switch.
        String yxToken = GalveDorManager.getCurrentToken(EPApp.instance);
        String umengToken = GalveDorManager.getCurrentToken(EPApp.instance);
        boolean pushSwitch = EpaUtils.areNotificationsEnabled(EPApp.instance);
        // The sync is skipped entirely when there is no token to send.
        if (TextUtils.isEmpty(yxToken) && TextUtils.isEmpty(umengToken)) {
            return;
        }
        MessageListRequest request = new MessageListRequest();
        StringBuilder url = new StringBuilder();
        String serverUrl = text.CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, url, "messageService/setDevicePushSwitch");
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        JSONObject object = new JSONObject();
        try {
            object.put("yxToken", yxToken);
            object.put("umengToken", umengToken);
            // Uses the same "1" or "0" format as setPushSwitch.
            object.put("pushSwitch", pushSwitch ? "1" : "0");
        } catch (JSONException e) {
            //json error do nothing
        }
        try {
            // The JSON is URL-encoded first and then RSA-encrypted, so the server must decrypt
            // before decoding.
            String data = URLEncoder.encode(object.toString(), "UTF-8");
            String rsa_temp_data = EpaUtils.rsaEncryptWithFtisKey(data);
            // If encoding or encryption fails, the request is sent without "data".
            nameValuePairs.add(new BasicNameValuePair("data", rsa_temp_data));
        } catch (Exception e) {
            //do nothing
        }
        EpaBeanRequest2 register = new EpaBeanRequest2(serverUrl, nameValuePairs,
                new MessageListResponseListener(request),
                new MessageListErrorListener(request));
        RequestManager.getInstance().addRequest(register,"VolleyRequestController",false);
    }

    /**
     * The path lies on external storage, so reading it depends on the app's storage access.
     */
    private static final String pushConfigPath = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + "/suning/push/.push.properties";

    /**
     * 从配置文件中读取push服务器地址。
     */
    private String readPushServerAddress() {
        // A missing file, a read error or a missing property all give "", so callers can put the
        // result straight into the payload.
        File file = new File(pushConfigPath);
        boolean fileExists = file != null && file.exists();
        if (!fileExists) {
            return "";
        } else {
            String file_path = pushConfigPath;
            Properties p = null;
            try {
                p = new Properties();
                FileInputStream url = new FileInputStream(file_path);
                p.load(url);
                url.close();
            } catch (Exception e) {
                e.printStackTrace();
                p = null;
            }
            if (p != null) {
                String push_pushservice_address_v2 = p.getProperty(
                        "com.mivaro.push.pushservice.address.v2", "");
                return push_pushservice_address_v2;
            }
            return "";
        }
    }

    private Response.Listener<ApiResponse> unregisterListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            JSONObject responseData = response.getJSONObjectData();
            String outputString = responseData != null ? responseData.toString() : "";
        }
    };

    /**
     * Tells the server this device no longer receives pushes. yxToken is sent only when a token
     * exists, and the payload is plain JSON.
     */
    public void unregisterDevice() {
        ArrayList<NameValuePair> nvPairs = new ArrayList<NameValuePair>();
        text.CommonUtils2.addNameValuePair("service", "unregYxDevice", nvPairs);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceId", DeviceInfoUtil.getDeviceId(EPApp.instance));
            if (GalveDorManager.getCurrentToken(EPApp.instance) != null)
                jsonObject.put("yxToken", GalveDorManager.getCurrentToken(EPApp.instance));
            nvPairs.add(new BasicNameValuePair("data", jsonObject.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The path is appended with no separator, so tradeFtisUrl must end with "/".
        StringBuffer url = new StringBuffer(EndpointConfig.getInstance().tradeFtisUrl);
        url.append("messageService/unregYxDeviceNew.do");

        //发请求
        try {
            EpaBeanRequest2 messagelistRequest = new EpaBeanRequest2(url.toString(), nvPairs, unregisterListener, this);
            messagelistRequest.setUomParams("xxzx", "EV89V", ActivityStack.getInstance().getSessionId(), true);
            RequestManager.getInstance().addRequest(messagelistRequest, this, false);
        } catch (Exception e) {
        }
    }

    public void registerDevice() {
        ArrayList<NameValuePair> nvPairs = new ArrayList<NameValuePair>();

        // The returned JSONObject collects the payload fields below, and is serialized into "data"
        // afterwards.
        JSONObject jsonObject = text.CommonUtils2.addNameValue("service", "regYxDevice", nvPairs);
        try {
            if (GalveDorManager.getCurrentToken(EPApp.instance) != null)
                jsonObject.put("yxToken", GalveDorManager.getCurrentToken(EPApp.instance));
            if (GalveDorManager.getCurrentToken(EPApp.instance) != null)
                jsonObject.put("umengToken", GalveDorManager.getCurrentToken(EPApp.instance));
            // Sends the configured push server address until the server confirms deletion for this
            // account (flag set in registerListener). After that it sends "".
            jsonObject.put(
                    "oldDeviceId",
                    !PreferenceUtil.getBoolean(EPApp.instance, ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo() +
                            "old_device_id_register_is_used", false) ? readPushServerAddress() : "");
            jsonObject.put("deviceId", DeviceInfoUtil.getDeviceId(EPApp.instance));
            readPushServerAddress();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Only URL-encoded here, unlike uploadPushToken, which also RSA-encrypts.
            String encrypt_data = URLEncoder.encode(jsonObject.toString(), "UTF-8");
            nvPairs.add(new BasicNameValuePair("data", encrypt_data));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        StringBuffer url = new StringBuffer(EndpointConfig.getInstance().tradeFtisUrl);
        url.append("messageService/regYxDevice.do");

        //发请求
        try {
            // registerListener handles success, and this helper handles errors.
            EpaBeanRequest2 messagelistRequest = new EpaBeanRequest2(url.toString(), nvPairs, registerListener, this);
            messagelistRequest.setUomParams("xxzx", "EV89V", ActivityStack.getInstance().getSessionId(), true);
            RequestManager.getInstance().addRequest(messagelistRequest, this, false);
        } catch (Exception e) {
        }
    }
}
