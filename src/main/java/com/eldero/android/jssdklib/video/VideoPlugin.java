package com.eldero.android.jssdklib.video;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.utilslibrary.AppContext;
import com.eldero.android.utilslibrary.CryptoUtils;
import com.eldero.android.utilslibrary.ToastUtils2;
import com.eldero.android.widget.dialog.DialogUtils;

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

/**
 * Cordova plugin behind the "chooseVideo" action. It records or picks a video, uploads it, and
 * reports the server's video path through callbackContext.
 */
public class VideoPlugin extends BaseCordovaPlugin {

    /**
     * Set by onActivityResult and read by uploadVideo. It is reset to null when a result
     * carries no Uri.
     */
    private File videoFile;
    /**
     * 上传视频
     */
    private void uploadVideo() {
        ConnectivityManager cmg = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cmg.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            ToastUtils2.showText("网络连接异常！");
            return;
        }
        long currTime = System.currentTimeMillis();
        // The same currTime is passed to uploadFile below, so the sent timestamp always matches
        // the one hashed into the signature.
        String signaturePram = currTime + "API_SECRET_PLACEHOLDER" + "APP_ID_PLACEHOLDER";
        String signature = CryptoUtils.md5(signaturePram);
        ApiService2 apiService = ServiceLocator.intance.create(ApiService2.class);
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        // With no readable file the map stays empty, and the request is still sent without a video
        // part.
        if (videoFile != null && videoFile.exists()) {
            RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), videoFile);
            // The key is written into the part's Content-Disposition, so a file named clip.mp4
            // gives name="videofile"; filename="clip.mp4".
            requestBodyMap.put("videofile\"; filename=\"" + videoFile.getName(), imgBody);
        }
        apiService.uploadFiles(JsConstants.uploadUrl, "APP_ID_PLACEHOLDER", String.valueOf(currTime), signature, requestBodyMap).enqueue(new UploadCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both request codes go through the same upload path. 111 is the gallery chooser and 222
        // is the camera.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 111) {
                Uri uri = intent.getData();
                videoFile = uri != null ? AppContext.uriToFile(cordova.getActivity(), uri) : null;
                uploadVideo();
            } else if (requestCode == 222) {
                Uri videoUri = intent.getData();
                videoFile = videoUri != null ? AppContext.uriToFile(cordova.getActivity(), videoUri) : null;
                uploadVideo();
            }
        } else {
            // A cancelled or failed pick is reported through success() with result "cancel", not
            // through error().
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("result", "cancel");
                jsonObject.put("message", "用户已取消");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callbackContext.success(jsonObject);
        }
    }


    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        super.onRequestPermissionResult(requestCode, permissions, grantResults);
        // Request code 1 matches the requestPermission call in execute.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchCamera();
        } else {
            ToastUtils2.showText("您已拒绝权限，无法使用拍摄组件");
            callbackContext.error("您已拒绝权限，无法使用拍摄组件");
        }
    }

    @Override
    protected boolean execute(String action, JSONArray args) throws JSONException {

        // Returning true marks the action as handled even while the component is switched off.
        // Returning false would report the action as unknown.
        if (!JsConstants.locationEnabled) {
            ToastUtils2.showText("媒体资源组件未被开启");
            return true;
        }
        if ("chooseVideo".endsWith(action)) {
            DialogUtils.ListDialogBuilder builder = new DialogUtils.ListDialogBuilder(cordova.getActivity());
            builder.setItems(new String[]{"拍视频", "选取视频"});
            // Index 0 is the first dialog item (record) and index 1 is the second (pick).
            builder.setOnItemClickListener((dialog, which) -> {
                switch (which) {
                    case 0:
                        // Runtime permissions exist only from API 23. Below that, CAMERA is
                        // granted at install.
                        if (Build.VERSION.SDK_INT >= 23) {
                            //用户已经同意该权限
                            if (cordova.hasPermission(Manifest.permission.CAMERA)) {
                                launchCamera();
                            } else {
                                //申请相机权限
                                cordova.requestPermission(this, 1, Manifest.permission.CAMERA);
                            }
                        } else {
                            launchCamera();
                        }

                        break;
                    case 1:
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("video/*");
                        intent = Intent.createChooser(intent, null);
                        cordova.startActivityForResult(this, intent, 111);
                        break;

                    default:
                        break;
                }
            });
            builder.create().show();

            // The JavaScript result arrives later, from onActivityResult or UploadCallback.
            return true;
        }
        return false;
    }


    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 asks the camera app for high quality. The duration limit is in seconds.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        cordova.startActivityForResult(this, intent, 222);
    }
}
