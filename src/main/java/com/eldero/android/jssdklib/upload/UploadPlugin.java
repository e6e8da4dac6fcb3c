/*
 * Lets JavaScript pick a file, checks its extension, and uploads it as multipart data with a
 * signed timestamp. The onSubmit action moves to the UI thread, checks the storage permission, and
 * opens the system picker with request code 1. onActivityResult turns the chosen Uri into a File,
 * builds the signed upload call, and hands the response to UploadCallback. A cancelled pick is
 * answered with a "cancel" object instead.
 */
package com.eldero.android.jssdklib.upload;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.utilslibrary.AppContext;
import com.eldero.android.utilslibrary.CryptoUtils;
import com.eldero.android.utilslibrary.ToastUtils2;

import location.JsConstants;
import jssdk.bridge.core.config.http.ApiService2;
import sdk.bridge.core.common.http.ServiceLocator;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import text.CommonUtils2;

/**
 * 文件上传插件
 */
public class UploadPlugin extends BaseCordovaPlugin {

    /**
     * Kept between picks: if a later pick returns no Uri, the file chosen earlier is uploaded
     * again.
     */
    private File selectedFile;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1 is the one that openFilePicker uses.
            if (1 == requestCode) {
                Uri mUri = intent.getData();
                if (mUri != null) {
                    selectedFile = AppContext.uriToFile(cordova.getActivity(), mUri);
                }
                // The same millisecond timestamp feeds the signature and is sent as its own field,
                // so the server can recompute the MD5.
                long time = System.currentTimeMillis();
                // time is turned into decimal text before the concatenation, for example
                // "1700000000000" followed by the key and then the app id.
                String sign = CryptoUtils.md5(time + "YOUR_UPLOAD_KEY" + "YOUR_UPLOAD_APP_ID");
                ApiService2 apiService2 = ServiceLocator.intance.create(ApiService2.class);
                Map<String, RequestBody> map = new HashMap<>();

                // Without a readable file the map stays empty, and the upload call is still sent
                // with no file part.
                if (selectedFile != null && selectedFile.exists()) {
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), selectedFile);
                    String fileName = selectedFile.getName().toLowerCase();
                    // The test runs on the lower-cased name, so "Report.PDF" passes as ".pdf". A
                    // ".txt" file shows a toast and returns without any callback.
                    if (!(fileName.endsWith(".jpg") || fileName.endsWith(".png") || fileName.endsWith(".gif")
                            || fileName.endsWith(".mp3") || fileName.endsWith(".mp4") || fileName.endsWith(".3gp")
                            || fileName.endsWith(".doc") || fileName.endsWith(".docx") || fileName.endsWith(".xls") || fileName.endsWith(".xlsx")
                            || fileName.endsWith( ".ppt") || fileName.endsWith( ".pptx") || fileName.endsWith( ".pdf"))) {
                        ToastUtils2.showText("不支持该类型文件上传");
                        return;
                    } else {
                        // Retrofit uses the map key as the part name inside Content-Disposition,
                        // so this key adds a filename attribute carrying the original file name.
                        map.put(CommonUtils2.newBuilderString("file\"; filename=\"").append(selectedFile.getName()).toString(), requestBody);
                    }
                }
                Call<String> call = apiService2.uploadFiles(JsConstants.fileUploadUrl, "YOUR_UPLOAD_APP_ID", String.valueOf(time), sign, map);
                call.enqueue(new UploadCallback(this));
            }
        } else {
            JSONObject resultObj = new JSONObject();
            try {
                resultObj.put("result", "cancel");
                resultObj.put("message", "用户已取消");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callbackContext.success(resultObj);
        }
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        super.onRequestPermissionResult(requestCode, permissions, grantResults);
        // As in the QR plugin, code 1 ties this grant to the request made in
        // checkStoragePermissionAndPick.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openFilePicker();
        } else {
            ToastUtils2.showText("您已拒绝权限，无法使用拍摄组件");
            callbackContext.error("您已拒绝权限，无法使用拍摄组件");
        }
    }

    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        cordova.startActivityForResult(this, intent, 1);
    }

    @Override
    protected boolean execute(String action, JSONArray args) throws JSONException {
        // Unlike the other plugins, a disabled flag returns false here, which Cordova reports to
        // JavaScript as an invalid action.
        if (!JsConstants.locationEnabled) {
            ToastUtils2.showText("媒体资源组件未被开启");
            return false;
        }
        if("onSubmit".equals(action)) {
            // The permission check and picker launch are posted to the UI thread, so execute
            // returns true before the user chooses anything.
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkStoragePermissionAndPick();
                }
            });
            return true;
        } else {
            return false;
        }
    }
    // 检查存储权限，没有则请求权限，有则直接选择文件
    private void checkStoragePermissionAndPick(){
        // Below API 23, permissions are granted at install time, so the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (cordova.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                openFilePicker();
            } else {
                cordova.requestPermission(this, 1, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            openFilePicker();
        }
    }
}
