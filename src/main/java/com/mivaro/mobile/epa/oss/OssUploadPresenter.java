package com.mivaro.mobile.epa.oss;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.d.EnvConfig;
import com.mivaro.mobile.epa.oss.e.BasicBean;
import com.mivaro.mobile.epa.oss.e.EncryptedBean;
import com.mivaro.mobile.epa.oss.e.UploadInfoBean;
import com.mivaro.mobile.epa.oss.f.MultipartUploadRequest;
import com.mivaro.mobile.epa.oss.f.ParamGetRequest;
import com.mivaro.mobile.epaencryption.RSAEncrypt;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * Gets upload entries or authority from the server and uploads file bytes as multipart. Every
 * upload is queued under the tag "upload", and any upload failure cancels all pending requests
 * with that tag, not only the one that failed.
 */
class OssUploadPresenter extends NetDataHelper {

    /**
     * Uploads one file under key. Success needs a non-empty Key in the response JSON and passes
     * that Key on. A missing or empty Key goes to parts with the response code, the message and an
     * empty third argument. A network error goes to keyIsNullCallback instead.
     */
    public void uploadFileToOss(String url, byte[] fileBytes, String key, String secret, String date, String bucket, OssManager.StringCallback ossCallback, OssManager.TripleCallback parts, OssManager.KeyCallback keyIsNullCallback) {
        Map<String, byte[]> fileMap = new HashMap<>();
        fileMap.put(key, fileBytes);
        MultipartUploadRequest request = new MultipartUploadRequest(url, fileMap, secret, date, bucket,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        JSONObject object;
                        BasicBean result = (BasicBean) response;
                        object = result.getJson();
                        LogUtils.d("OSSPresenter", CommonUtils2.newBuilderString("object = ").append(object.toString()).toString());
                        try {
                            if (object.has("Key")) {
                                if (TextUtils.isEmpty(object.getString("Key"))) {
                                    // This cancels every pending "upload" request, including
                                    // uploads started by other calls.
                                    VolleyRequestController.getInstance().cancelPendingRequests("upload");
                                    parts.onParts(result.getResponseCode(), result.getResponseMsg(), "");
                                } else {
                                    ossCallback.success(object.getString("Key"));
                                }
                            } else {
                                VolleyRequestController.getInstance().cancelPendingRequests("upload");
                                parts.onParts(result.getResponseCode(), result.getResponseMsg(), "");
                            }
                        } catch (Exception e) {
                            LogUtils.e("OSSPresenter", CommonUtils2.newBuilderString("upLoadOSS Exception = ").append(e.getMessage()).toString());
                            if (parts != null) {
                                VolleyRequestController.getInstance().cancelPendingRequests("upload");
                                parts.onParts(result.getResponseCode(), result.getResponseMsg(), "");
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyRequestController.getInstance().cancelPendingRequests("upload");
                keyIsNullCallback.onKey(VolleyErrorHelper.getMessage(error));
            }
        });
        // The request is uncached and tagged "upload"; that tag is what cancelPendingRequests
        // matches.
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, "upload");
    }

    /**
     * Same upload as uploadFileToOss, but with a single failure callback. Null or zero-length
     * bytes are rejected before any request is queued.
     */
    public void uploadBytes(String url, byte[] fileBytes, String key, String secret, String date, String bucket, OssManager.StringCallback ossCallback, OssManager.FailCallback callback) {
        if (fileBytes == null || fileBytes.length == 0) {
            callback.fail("file data is null");
            return;
        }

        Map<String, byte[]> fileMap = new HashMap<>();
        fileMap.put(key, fileBytes);
        MultipartUploadRequest request = new MultipartUploadRequest(url, fileMap, secret, date, bucket,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        JSONObject object;
                        BasicBean result = (BasicBean) response;
                        object = result.getJson();
                        // Failure texts differ by cause: an empty Key gives "Key value is empty",
                        // a missing Key gives "Key is null", and a JSON error gives a generic
                        // message.
                        try {
                            if (object.has("Key")) {
                                if (TextUtils.isEmpty(object.getString("Key"))) {
                                    VolleyRequestController.getInstance().cancelPendingRequests("upload");
                                    callback.fail("Key value is empty");
                                } else {
                                    ossCallback.success(object.getString("Key"));
                                }
                            } else {
                                VolleyRequestController.getInstance().cancelPendingRequests("upload");
                                callback.fail("Key is null");
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                VolleyRequestController.getInstance().cancelPendingRequests("upload");
                                callback.fail("上传失败");
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyRequestController.getInstance().cancelPendingRequests("upload");
                callback.fail(VolleyErrorHelper.getMessage(error));
                // Only this network-error path dismisses the shared progress dialog; the response
                // paths do not touch it.
                ProgressViewDialog.getInstance().dismissProgressDialog();
            }
        });
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, "upload");
    }

    /**
     * Error handler for NetDataHelper. It shows the Volley error through CommonUtils2.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        CommonUtils2.showVolleyError(error);
    }

    /**
     * Asks for upload entries, one per file extension in list, for the business type key. A fresh
     * random encryKey is made per call and is needed again to read the response.
     */
    public void requestUploadUrls(String key, List<String> list, OssManager.ListCallback success, OssManager.FailCallback fail) {
        String path = "loginc/uploadFile.do";
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), EnvConfig.getInstance().ftisUrl, path);
        String encryKey = EpaEncrypt.createRandomPass();
        String sign = "";
        try {
            List<NameValuePair> pairs = new ArrayList<>();
            pairs.add(new BasicNameValuePair("service", "uploadFile"));
            JSONObject object = new JSONObject();
            object.put("key", encryKey);
            // The RSA payload is serialized here, while object holds only key. fileExts and
            // businessType are added afterwards, so they go only into data. The flag is true only
            // in the PRD environment.
            sign = RSAEncrypt.encryptByFTISPublicKey(object.toString(), Environment_Config.mNetType.equals(Environment_Config.NetType.PRD));
            pairs.add(new BasicNameValuePair("key", URLEncoder.encode(sign, "UTF-8")));
            object.put("fileExts", new JSONArray(list));
            object.put("businessType", key);
            // data is the whole object, key included, encrypted with encryKey.
            sign = EpaEncrypt.encrypt(encryKey, object.toString());
            pairs.add(new BasicNameValuePair("data", URLEncoder.encode(sign, "UTF-8")));
            ParamGetRequest request = new ParamGetRequest(url, pairs, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    BasicBean objectBasicBean = (BasicBean) response;
                    // The response code is read before EncryptedBean is applied. "0000" is the
                    // only success code.
                    if ("0000".equals(objectBasicBean.getResponseCode())) {
                        JSONObject object = new EncryptedBean(encryKey, objectBasicBean.getJson()).getJson();
                        if (object.has("ossImages")) {
                            try {
                                List<UploadInfoBean> infoBeans = new ArrayList<>();
                                JSONArray array = object.getJSONArray("ossImages");
                                for (int i = 0; i < array.length(); i++) {
                                    // object is reused for each entry; the outer response object
                                    // is not needed once the array is read.
                                    object = array.getJSONObject(i);
                                    UploadInfoBean infoBean = new UploadInfoBean(object);
                                    infoBeans.add(infoBean);
                                }
                                // Succeeds only when the server returns exactly one entry per
                                // requested extension. For example, 3 extensions and 2 entries
                                // report 图片个数 不符.
                                if (infoBeans.size() == list.size()) {
                                    success.success(infoBeans);
                                } else {
                                    fail.fail("图片个数 不符");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            fail.fail("sendUploadUrlReq data is wrong");
                        }
                    } else {
                        fail.fail(objectBasicBean.getResponseMsg());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    fail.fail(VolleyErrorHelper.getMessage(error));
                    ProgressViewDialog.getInstance().dismissProgressDialog();
                }
            });
            VolleyRequestController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {

        }
    }

    /**
     * Same exchange as requestUploadUrls on another path. Here rpd carries the RSA-encrypted raw
     * encryKey, with no JSON wrapper, and is sent without URL encoding, while data is URL encoded.
     */
    public void grantOssAuth(String key, List<String> list, OssManager.ListCallback success, OssManager.FailCallback fail) {
        String path = "ossAuth/grantOssAuth.do";
        StringBuilder url = new StringBuilder();
        String requestUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.basic, url, path);
        String encryKey = EpaEncrypt.createRandomPass();
        String sign = "";
        try {
            List<NameValuePair> pairs = new ArrayList<>();
            JSONObject object = new JSONObject();
            sign = RSAEncrypt.encryptByFTISPublicKey(encryKey, Environment_Config.mNetType.equals(Environment_Config.NetType.PRD));
            pairs.add(new BasicNameValuePair("rpd", sign));
            object.put("fileExts", new JSONArray(list));
            object.put("businessType", key);
            sign = EpaEncrypt.encrypt(encryKey, object.toString());
            pairs.add(new BasicNameValuePair("data", URLEncoder.encode(sign, "UTF-8")));
            ParamGetRequest request = new ParamGetRequest(requestUrl, pairs, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    BasicBean basicBean = (BasicBean) response;
                    // Unlike requestUploadUrls, the response code is read after wrapping in
                    // EncryptedBean.
                    basicBean = new EncryptedBean(encryKey, basicBean.getJson());
                    if ("0000".equals(basicBean.getResponseCode())) {
                        JSONObject object = basicBean.getJson();
                        if (object.has("ossImages")) {
                            try {
                                List<UploadInfoBean> infoBeans = new ArrayList<>();
                                JSONArray array = object.getJSONArray("ossImages");
                                for (int i = 0; i < array.length(); i++) {
                                    object = array.getJSONObject(i);
                                    UploadInfoBean infoBean = new UploadInfoBean(object);
                                    infoBeans.add(infoBean);
                                }
                                if (infoBeans.size() == list.size()) {
                                    success.success(infoBeans);
                                } else {
                                    fail.fail("图片个数 不符");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            fail.fail("sendUploadUrlReq data is wrong");
                        }
                    } else {
                        fail.fail(basicBean.getResponseMsg());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    fail.fail(VolleyErrorHelper.getMessage(error));
                    ProgressViewDialog.getInstance().dismissProgressDialog();
                }
            });
            VolleyRequestController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {

        }
    }

    /**
     * Requests upload authority for the images in list. The body holds only imageList, with no
     * business type, and entries are read from authList. The entry count must equal list.size().
     */
    public void grantUploadAuthority(List<String> list, OssManager.ListCallback success, OssManager.FailCallback fail) {
        String path = "fviss/grantOssUploadAuthority";
        StringBuilder url = new StringBuilder();
        String requestUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.basic, url, path);
        String encryKey = EpaEncrypt.createRandomPass();
        String sign = "";
        try {
            List<NameValuePair> pairs = new ArrayList<>();
            JSONObject object = new JSONObject();
            sign = RSAEncrypt.encryptByFTISPublicKey(encryKey, Environment_Config.mNetType.equals(Environment_Config.NetType.PRD));
            pairs.add(new BasicNameValuePair("rpd", sign));
            object.put("imageList", new JSONArray(list));
            sign = EpaEncrypt.encrypt(encryKey, object.toString());
            pairs.add(new BasicNameValuePair("data", URLEncoder.encode(sign, "UTF-8")));
            ParamGetRequest request = new ParamGetRequest(requestUrl, pairs, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    BasicBean basicBean = (BasicBean) response;
                    basicBean = new EncryptedBean(encryKey, basicBean.getJson());
                    if ("0000".equals(basicBean.getResponseCode())) {
                        JSONObject object = basicBean.getJson();
                        if (object.has("authList")) {
                            try {
                                List<UploadInfoBean> infoBeans = new ArrayList<>();
                                JSONArray array = object.getJSONArray("authList");
                                for (int i = 0; i < array.length(); i++) {
                                    object = array.getJSONObject(i);
                                    UploadInfoBean infoBean = new UploadInfoBean(object);
                                    infoBeans.add(infoBean);
                                }
                                if (infoBeans.size() == list.size()) {
                                    success.success(infoBeans);
                                } else {
                                    fail.fail("图片个数 不符");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            fail.fail("sendUploadUrlReq data is wrong");
                        }
                    } else {
                        fail.fail(basicBean.getResponseMsg());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    fail.fail(VolleyErrorHelper.getMessage(error));
                    ProgressViewDialog.getInstance().dismissProgressDialog();
                }
            });
            VolleyRequestController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {

        }
    }
}
