/*
 * Lets an H5 page take or pick a photo, compresses it, uploads it, and returns the resulting image
 * URL to the page by running a JavaScript callback in the WebView. The constructor starts either a
 * camera capture (type "0") or a gallery pick (type "1") through the host's
 * startActivityForResultWebView. uploadCapturedPhoto and handleChosenImage process those results,
 * and both go through uploadImage: compressImageFile, then FileBytesReader.readFileBytes, then a
 * multipart Volley request whose listeners dismiss the progress dialog and call jsCallback. The
 * static methods launch choosers and photo or video capture for callers that keep the result
 * themselves, and they show the permission dialogs.
 */
package com.mivaro.webview.jsapi;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ActivityLifecycleCallbackImpl;
import com.mivaro.mobile.epa.kits.utils.BitmapUtil;
import com.mivaro.mobile.epa.kits.utils.FileUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.PermissionUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.TimeUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.permission2.AppSettingsOpener;
import com.mivaro.webview.R;
import com.mivaro.webview.bean.BasicBean;
import com.mivaro.webview.config.ServiceUrls;
import com.mivaro.webview.net.MultipartRequest;
import com.mivaro.webview.view.CustomWebView;
import com.uc.webview.export.WebView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import text.CommonUtils2;

/**
 * "上传H5图片"
 */

public class UploadHelper {
    /**
     * Hosts the progress dialog. When the given context is not an Activity, the Activity currently
     * shown is used instead.
     */
    private Activity activity;
    private WebView webView;
    private String jsCallback;   // JS的回调方法名

    /**
     * Output URI handed to the camera. It is reset to null when the permission dialog is shown,
     * which makes uploadCapturedPhoto refuse to upload.
     */
    private Uri cameraImageUri;
    /**
     * File behind cameraImageUri, which uploadCapturedPhoto deletes after starting the upload.
     */
    private String cameraImagePath;
    private String outputPath;   // 压缩后的path

    /**
     * Type "0" launches the camera with request code 10001 and type "1" launches the gallery with
     * request code 10002. Any other type only stores the fields and launches nothing.
     */
    public UploadHelper(Context context, CustomWebView.ActivityResultHost activityResultHost, WebView webView, String callback, String type) {
        this.webView = webView;
        this.jsCallback = callback;
        this.activity = context instanceof Activity ? (Activity) context : ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity();
        // "相机"
        if ("0".equals(type)) {
            if (ActivityLifeCycleUtil.isActivityDestory(context) || activityResultHost == null) {
                return;
            }

            // mkdirs creates any missing parent folders, and its result is not checked.
            String cachePath = CommonUtils2.appendStoragePath(new StringBuilder(), "//SNEPA/h5/");
            File dir = new File(cachePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // The file name is "camera_" plus the current time as formatted by TimeUtil, ending in
            // ".jpg".
            String timeStamp = CommonUtils2.newBuilder("camera_").append(TimeUtil.currentTimeToYMDHMS()).append(".jpg").toString();
            File imagePath = new File(cachePath, timeStamp);
            cameraImagePath = imagePath.getPath();
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra("android.intent.extra.videoQuality", 1);

            // The grant flags let the capturing app read and write the URI that
            // FileUtil.getUriForFile produced.
            cameraImageUri = FileUtil.getUriForFile(context, imagePath);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // resolveActivity returns null when no installed app handles image capture; the user
            // then gets a toast and nothing is launched.
            if (captureIntent.resolveActivity(context.getPackageManager()) == null) {
                ToastUtil.showMessage(context, "未检测到相机设备");
                return;
            }

            // The capture starts when CAMERA is granted or the camera can be opened right now.
            // Otherwise a dialog appears whose "去设置" button is handled by a PayPwdClickListener
            // built from this helper and the current Activity.
            if (PermissionUtil.hasSelfPermissions(context, Manifest.permission.CAMERA) || isCameraAvailable()) {
                activityResultHost.startActivityForResultWebView(captureIntent, 10001);
            } else {
                final Activity currentActivity = ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity();
                if (ActivityLifeCycleUtil.isActivityDestory(currentActivity)) {
                    return;
                }

                CustomAlertDialog.showTitleTwoBtn(currentActivity.getFragmentManager(), "无法访问相机", "请在\"设置>隐私\"中，设置为打开状态",
                        "取消", null, "去设置", new PayPwdClickListener(this, currentActivity), false);
                // With the URI cleared, a later uploadCapturedPhoto shows the retry toast instead
                // of uploading.
                cameraImageUri = null;
            }
        } else if ("1".equals(type)) {
            // "相册"
            if (activityResultHost == null) {
                return;
            }

            // Asks for any openable image. handleChosenImage later reads the picked URI from the
            // result intent.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            activityResultHost.startActivityForResultWebView(intent, 10002);
        }
    }

    /**
     * Uploads the file the camera wrote and then deletes it right away. This works because
     * uploadImage has already compressed the image and read the compressed copy's bytes before it
     * returns, so the original is no longer needed.
     */
    public void uploadCapturedPhoto() {
        if (cameraImageUri == null) {
            ToastUtil.showMessage("图片处理异常，请再试一次");
            return;
        }

        String path = cameraImagePath;
        uploadImage(path);
        if (!TextUtils.isEmpty(path)) {
            File cameraPhoto = new File(path);
            if (cameraPhoto.exists()) {
                cameraPhoto.delete();
            }
        }
    }

    /**
     * Resolves the picked URI to a file path with BitmapUtil.getPath and rejects files that fail
     * checkBitmapType. Any exception, such as a null path making new File throw, is only logged,
     * so the user may see no message.
     */
    public void handleChosenImage(Context context, Intent intent) {
        if (intent == null || intent.getData() == null) {
            ToastUtil.showMessage("选择图片文件出错");
            return;
        }

        try {
            Uri couponImageUri = intent.getData();
            String path = BitmapUtil.getPath(context, couponImageUri);
            if (!BitmapUtil.checkBitmapType(new File(path))) {
                ToastUtil.showMessage(R.string.image_type_not_pass);
                return;
            }

            uploadImage(path);
        } catch (Exception e) {
            LogUtils.e("Exception", e.getMessage());
        }
    }

    /**
     * Wraps an image GET_CONTENT intent in an explicit ACTION_CHOOSER and reports under request
     * code 10052. Nothing here uploads anything.
     */
    public static void startImageChooser(CustomWebView.ActivityResultHost activityResultHost) {
        if (activityResultHost == null) {
            return;
        }

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        activityResultHost.startActivityForResultWebView(chooserIntent, 10052);
    }

    /**
     * Builds the same image picker with Intent.createChooser and reports under request code 10051.
     */
    public static void openFileChooser(CustomWebView.ActivityResultHost activityResultHost) {
        if (activityResultHost == null) {
            return;
        }

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        activityResultHost.startActivityForResultWebView(Intent.createChooser(i, "File Chooser"), 10051);
    }

    /**
     * Static form of the constructor's camera branch. It returns the output URI for the caller to
     * keep, or null when nothing was launched: no host, a destroyed context, no camera app, or the
     * permission dialog shown. Its test !granted && !available is the negation of the
     * constructor's granted || available, so both launch under the same condition, here with
     * request code 10055.
     */
    public static Uri startCameraCapture(Context context, CustomWebView.ActivityResultHost activityResultHost) {
        Uri cameraImageUri = null;
        if (activityResultHost == null || ActivityLifeCycleUtil.isActivityDestory(context)) {
            return null;
        }

        String cachePath = CommonUtils2.appendStoragePath(new StringBuilder(), "//SNEPA/h5/");
        File dir = new File(cachePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        //保存路径
        String timeStamp = CommonUtils2.newBuilder("camera_").append(TimeUtil.currentTimeToYMDHMS()).append(".jpg").toString();
        File imagePath = new File(cachePath, timeStamp);
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra("android.intent.extra.videoQuality", 1);

        cameraImageUri = FileUtil.getUriForFile(context, imagePath);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        if (captureIntent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtil.showMessage(context, "未检测到相机设备");
            return null;
        }

        if (!PermissionUtil.hasSelfPermissions(context, Manifest.permission.CAMERA) && !isCameraAvailable()) {
            final Activity currentActivity = ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity();
            if (ActivityLifeCycleUtil.isActivityDestory(currentActivity)) {
                return null;
            }

            // The "去设置" button opens this app's system details page, addressed by a package: URI
            // built from the current Activity's package name.
            CustomAlertDialog.showTitleTwoBtn(currentActivity.getFragmentManager(), "无法访问相机", "请在\"设置>隐私\"中，设置为打开状态",
                    "取消", null, "去设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", currentActivity.getPackageName(), null);
                            intent.setData(uri);
                            currentActivity.startActivity(intent);
                        }
                    }, false);
            return null;
        } else {
            activityResultHost.startActivityForResultWebView(captureIntent, 10055);
        }

        return cameraImageUri;
    }

    /**
     * Same flow as startCameraCapture but records an .mp4 video under request code 10057. The
     * returned URI is where the recording is written.
     */
    public static Uri startVideoCapture(Context context, CustomWebView.ActivityResultHost activityResultHost) {
        Uri videoImageUri = null;
        if (ActivityLifeCycleUtil.isActivityDestory(context) || activityResultHost == null) {
            return null;
        }

        String cachePath = CommonUtils2.appendStoragePath(new StringBuilder(), "//SNEPA/h5/");
        File dir = new File(cachePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String timeStamp = CommonUtils2.newBuilder("camera_").append(TimeUtil.currentTimeToYMDHMS()).append(".mp4").toString();
        File videoPath = new File(cachePath, timeStamp);
        Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        videoImageUri = FileUtil.getUriForFile(context, videoPath);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoImageUri);
        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        if (captureIntent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtil.showMessage(context, "未检测到相机设备");
            return null;
        }

        if (!PermissionUtil.hasSelfPermissions(context, Manifest.permission.CAMERA) && !isCameraAvailable()) {
            final Activity currentActivity = ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity();
            if (ActivityLifeCycleUtil.isActivityDestory(currentActivity)) {
                return null;
            }

            CustomAlertDialog.showTitleTwoBtn(currentActivity.getFragmentManager(), "无法访问相机", "请在\"设置>隐私\"中，设置为打开状态",
                    "取消", null, "去设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", currentActivity.getPackageName(), null);
                            intent.setData(uri);
                            currentActivity.startActivity(intent);
                        }
                    }, false);
            return null;
        } else {
            // These extras are added only on the launch path: a front-camera hint, quality 1, a
            // size limit of 1024*1024*20 = 20,971,520 bytes, and a 10-second duration limit.
            captureIntent.putExtra("android.intent.extras.CAMERA_FACING_FRONT", 1);
            captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            captureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1024 * 1024 * 20);
            captureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
            activityResultHost.startActivityForResultWebView(captureIntent, 10057);
        }

        return videoImageUri;
    }

    /**
     * Returns false when no live foreground Activity exists; otherwise it defers to
     * PermissionUtil.canShowPermissionDialog for the given permissions.
     */
    public static boolean shouldShowPermissionDialog(String... permission) {
        final Activity currentActivity = ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity();
        if (ActivityLifeCycleUtil.isActivityDestory(currentActivity)) {
            return false;
        }

        return PermissionUtil.canShowPermissionDialog(currentActivity, permission);
    }

    /**
     * The settings button here delegates to AppSettingsOpener.initRom instead of building an
     * application-details intent.
     */
    public static void showCameraDeniedDialog(final Context context) {
        final Activity currentActivity = ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity();
        if (ActivityLifeCycleUtil.isActivityDestory(currentActivity)) {
            return;
        }

        CustomAlertDialog.showTitleTwoBtn(currentActivity.getFragmentManager(), "无法访问相机", "请在\"设置>隐私\"中，设置为打开状态",
                "取消", null, "去设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppSettingsOpener.initRom(context);
                    }
                }, false);
    }

    /**
     * Only "storage" gets the storage-only title; "camera" and any other value get the
     * camera-or-storage title. A null permission makes the switch on String throw
     * NullPointerException.
     */
    public static void showPermissionDeniedDialog(final Context context, String permission) {
        final Activity currentActivity = ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity();
        if (ActivityLifeCycleUtil.isActivityDestory(currentActivity)) {
            return;
        }

        String title;
        switch (permission) {
            case "camera":
                title = "无法获取相机或存储权限";
                break;
            case "storage":
                title = "无法获取存储权限";
                break;
            default:
                title = "无法获取相机或存储权限";
                break;
        }
        CustomAlertDialog.showTitleTwoBtn(currentActivity.getFragmentManager(), title, "请在\"设置>权限\"中，设置为打开状态",
                "取消", null, "去设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppSettingsOpener.initRom(context);
                    }
                }, false);
    }

    /**
     * 通过打开并释放相机来检查相机是否可用
     */
    public static boolean isCameraAvailable(){
        // Any exception from Camera.open counts as unavailable. A camera that did open is released
        // at once, so the device is free again for the capture app.
        Camera camera = null;
        boolean result = false;

        try{
            camera = Camera.open();
            result = true;
        } catch(Exception e){
            camera = null;
        }

        if(camera != null){
            try{
                camera.release();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    // 网络请求的回调
    private Response.Listener<BasicBean> responseListener = new Response.Listener<BasicBean>() {

        // Success path of the upload request. It parses nothing itself and relies on BasicBean for
        // the code, message and JSON.
        @Override
        public void onResponse(BasicBean response) {
            resetState();
            if (response == null || response.getJson() == null) {
                return;
            }

            // When the host Activity is already destroyed, handling stops before the dialog
            // dismissal, the toast and the JavaScript call.
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();

            LogUtils.d("uploadResponse", response.getJson().toString());

            // Any response code other than "0000" is a failure. The toast shows the server
            // message, or the upload_image_fail string when that message is empty.
            if (!"0000".equals(response.getResponseCode())) {
                // 调用失败
                String message = response.getResponseMsg();
                if (TextUtils.isEmpty(message)) {
                    message = ResUtil.getString(EpaKitsApplication.getInstance(), R.string.upload_image_fail);
                }
                ToastUtil.showMessage(message);
                return;
            }

            try {
                // Runs only when webView, jsCallback and url are all present. It builds
                // {"imageUrlList":["<url>"]} and evaluates, for example,
                // cb({"imageUrlList":["<url>"]}) in the page through webView.a.
                String url = response.getJson().optString("url");
                if (webView != null && !TextUtils.isEmpty(jsCallback) && !TextUtils.isEmpty(url)) {
                    Map<String, Object> hashMap = new HashMap<>();
                    List<String> urlList = new ArrayList<>();
                    urlList.add(url);
                    hashMap.put("imageUrlList", urlList);

                    JSONObject jsonObject = new JSONObject(hashMap);
                    LogUtils.d("uploadResponse", jsonObject.toString());
                    webView.a("javascript:" + jsCallback + "(" + jsonObject.toString() + ")");
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    };

    /**
     * Network and HTTP errors dismiss the progress dialog and show the message VolleyErrorHelper
     * derives from the error.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError arg0) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage(VolleyErrorHelper.getMessage(arg0));
            resetState();
        }
    };

    private void resetState() {
    }

    /**
     * Shows the progress dialog, then posts the compressed image as the multipart part "headImg"
     * to faceValidate.do under userInfoUrl. A null compressed file or null bytes are turned into
     * NullPointerException, so the catch dismisses the dialog and shows the failure toast.
     */
    private void uploadImage(String path) {
        try {
            ProgressViewDialog.getInstance().showProgressDialog(activity, R.string.image_uploading);
            Map<String, byte[]> httpParamsMultipart = new HashMap<String, byte[]>();
            File compress = compressImageFile(path);
            if (compress == null) {
                throw new NullPointerException();
            }
            byte[] headImg = FileBytesReader.readFileBytes(compress);
            if (headImg == null) {
                throw new NullPointerException();
            }
            httpParamsMultipart.put("headImg", headImg);

            String url = ServiceUrls.getInstance().userInfoUrl + "faceValidate.do?service=faceValidate";
            LogUtils.d("CameraUtil", "url::::" + url);

            MultipartRequest multipartRequest = new MultipartRequest(url, httpParamsMultipart, responseListener, errorListener);
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(multipartRequest, this);

        } catch (Exception e) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage(R.string.upload_image_fail);
            e.printStackTrace();
        }
    }

    /**
     * A first decode with inJustDecodeBounds reads only the dimensions, so calculateInSampleSize
     * can pick a subsample for a 480x800 target. The real decode then uses RGB_565, and the bitmap
     * is rotated by the EXIF angle from readPictureDegree when that angle is non-zero. Returns
     * null for an empty path.
     */
    private File compressImageFile(String path) throws FileNotFoundException {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        int digree = BitmapUtil.readPictureDegree(path);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = BitmapUtil.calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (Math.abs(digree) > 0) {
            bitmap = BitmapUtil.rotaingImageView(digree, bitmap);
        }

        String filePath = CommonUtils2.appendStoragePath(new StringBuilder(), "//EPA");
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The compressed copy keeps the source file's name inside the EPA folder, and outputPath
        // is overwritten on every call.
        outputPath = CommonUtils2.newBuilderTwo(filePath, "/").append(new File(path).getName()).toString();
        File output = new File(outputPath);
        FileOutputStream out = new FileOutputStream(output);

        // JPEG quality shrinks with bitmap size: ratio = size / 1 MiB. Above 1, quality =
        // 100/ratio truncated, so 4 MiB gives ratio 4 and quality 25. At or below 1 MiB the
        // quality is 80.
        float target = 1024 * 1024;
        float bitmapSize = VoiceUtils.getBitmapSize(bitmap);
        float ratio = bitmapSize / target;
        if (ratio > 1) {
            int scale = (int) (100 / ratio);
            bitmap.compress(Bitmap.CompressFormat.JPEG, scale, out);
        } else {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // recycle frees the pixel memory, so the bitmap must not be used after this line.
        bitmap.recycle();
        return output;
    }
}
