package com.eldero.android.jssdklib.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.jssdklib.R;
import com.eldero.android.utilslibrary.AppContext;
import com.eldero.android.utilslibrary.CryptoUtils;
import com.eldero.android.utilslibrary.ToastUtils2;
import com.eldero.android.widget.choose_image.MultiImageSelectorActivity;
import com.eldero.android.widget.choose_image.utils.CaptureFileUtils;
import com.eldero.android.widget.dialog.DialogUtils;

import location.JsConstants;
import jssdk.bridge.core.config.http.ApiService2;
import sdk.bridge.core.common.http.ServiceLocator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.cordova.CordovaInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 相机
 */
public class ChooseImagePlugin extends BaseCordovaPlugin {
    private ArrayList<File> imageFiles;
    private ArrayList<Bitmap> bitmaps;
    public static File captureFile;
    private Double maxSizeKb = 500D;
    private String resultMode;
    @SuppressLint("NewApi")
    private void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (cordova.hasPermission(Manifest.permission.CAMERA) && cordova.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                openCamera();
            } else {
                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                cordova.requestPermissions(ChooseImagePlugin.this, CAMERA_PERMISSION, permissions);
            }
        } else {
            openCamera();
        }
    }

    @SuppressLint("NewApi")
    private void checkGalleryPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (cordova.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                openGallery();
            } else {
                cordova.requestPermission(ChooseImagePlugin.this, GALLERY_PERMISSION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            openGallery();
        }
    }

    /**
     * 每次图片上传到云后，进行缓存文件的清理
     */
    final void clearCacheFiles() {
        // All files in jssdkPath are removed, including gallery copies and anything else stored
        // there.
        File path = new File(JsConstants.jssdkPath);
        File[] files = path.listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        for (File f : files) {
            // The file is renamed to its path plus the current millisecond count before deletion.
            // A file that cannot be renamed is left in place.
            File deleteFile = new File(f.getAbsolutePath() + System.currentTimeMillis());
            if (f.renameTo(deleteFile)) {//返回值的含义是文件是否被重新命名
                deleteFile.delete();
            }
        }

    }

    /**
     * 回调给js一组base64
     */

    private void callbackWithBase64() {

        JSONArray picArray = new JSONArray();
        for (Bitmap bm : bitmaps) {
            byte[] bytes = null;
            if (bm != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Each bitmap is re-encoded as JPEG at quality 100. NO_WRAP keeps line breaks out
                // of the JSON strings.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                bytes = baos.toByteArray();
            }
            picArray.put(bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP));
        }

        JSONObject result = new JSONObject();
        try {
            result.put("result", "true");
            result.put("picPath", picArray);
            result.put("videoPath", "");
            result.put("audioPath", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callbackContext.success(result);
    }

    private void uploadImages() {
        String net = AppContext.getNetworkType();
        // With no network, only a toast is shown and no result reaches JS.
        if ("none".equals(net)){
            ToastUtils2.showText("网络连接异常！");
            return;
        }
        long timeTamp = System.currentTimeMillis();
        // The token is the MD5 of this timestamp followed by the app secret. The same timestamp is
        // sent alongside it, so both values must come from this one reading.
        String access_token = CryptoUtils.md5(timeTamp + "YOUR_APP_SECRET");
        ApiService2 api = ServiceLocator.intance.create(ApiService2.class);
        Map<String, RequestBody> multipartTypedOutput = new HashMap<>();

        for (int i = 0; imageFiles != null && i < imageFiles.size(); i++) {

            RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), imageFiles.get(i));
            String fileName = imageFiles.get(i).getName().toLowerCase();

            if (fileName.endsWith("mp4") || fileName.endsWith("3gp")) {
                // With a Retrofit part map, the key becomes the part header, so the embedded quote
                // and semicolon yield name="videofile"; filename="x.mp4". A second video maps to
                // the same key and replaces the first.
                multipartTypedOutput.put("videofile\"; filename=\"" + imageFiles.get(i).getName(), fileRQ);
            } else {
                // Image field names follow the list index, which counts videos too. For example,
                // [a.jpg, b.jpg] gives picfile and picfile1.
                if (i == 0) {
                    multipartTypedOutput.put("picfile\"; filename=\"" + imageFiles.get(i).getName(), fileRQ);
                } else {
                    multipartTypedOutput.put("picfile" + i + "\"; filename=\"" + imageFiles.get(i).getName(), fileRQ);
                }
            }
        }

        Call<String> call = api.uploadFiles(JsConstants.uploadUrl, "YOUR_APP_ID", String.valueOf(timeTamp), access_token, multipartTypedOutput);
        call.enqueue(new ImageUploadCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == GALLERY_REQUEST) {//选择相册图片
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");

                imageFiles = new ArrayList<>();
                bitmaps = new ArrayList<>();

                for (String path : paths) {

                    try {
                        File file = new File(path);

                        Bitmap bitmap = AppContext.decodeBitmap(path, 480, 800);
                        bitmaps.add(bitmap);

                        String fileName = String.valueOf(new Timestamp(System.currentTimeMillis()).getTime());
                        // The copy is named by the current millisecond and keeps the source
                        // extension, but the bytes written later are always JPEG.
                        String imgPath = JsConstants.jssdkPath + fileName + "." + file.getName().substring(file.getName().lastIndexOf(".") + 1);
                        File initImage =AppContext.getFileByPath(file.getAbsolutePath());
                        boolean isCopySuccess = false;
                        File compressImage = AppContext.getFileByPath(imgPath);
                        if(initImage != null && compressImage != null){
                            // If a file with this name already exists, the copy is skipped, and
                            // this image is left out of imageFiles even though its bitmap was
                            // already added.
                            if (initImage.exists() && initImage.isFile()&& !(compressImage.exists()&&compressImage.isFile())){
                                File dir = compressImage.getParentFile();
                                boolean dirExist = dir != null &&(dir.exists() ? dir.isDirectory() :dir.mkdirs());
                                if(dirExist){
                                    try {
                                        isCopySuccess = AppContext.writeFileFromStream(compressImage,new FileInputStream(initImage));
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }
                        if(isCopySuccess){
                            File compressFile = new File(imgPath);
                            FileOutputStream outputStream = new FileOutputStream(compressFile);
                            // This overwrites the copy with the bitmap decoded within 480x800 at
                            // quality 40. If the file is still over maxSizeKb (integer KB, e.g.
                            // 600 > 500), a quality-30 encoding is written to the same open
                            // stream.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, outputStream);
                            if (AppContext.getFileLength(compressFile) / 1024 > maxSizeKb) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, outputStream);
                            }
                            imageFiles.add(compressFile);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                if ("1".equals(resultMode)) {
                    callbackWithBase64();
                } else {
                    uploadImages();
                }

            } else if (requestCode == CAMERA_REQUEST) {//打开系统相机
                if (captureFile != null) {

                    imageFiles = new ArrayList<>();
                    bitmaps = new ArrayList<>();

                    try {
                        Bitmap bitmap = AppContext.decodeBitmap(captureFile.getAbsolutePath(), 480, 800);
                        bitmaps.add(bitmap);

                        // The captured photo is overwritten in place with the re-encoded bitmap.
                        FileOutputStream outputStream = new FileOutputStream(captureFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, outputStream);
                        if (AppContext.getFileLength(captureFile) / 1024 > maxSizeKb) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, outputStream);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The capture file is added even when decoding or re-encoding threw.
                    imageFiles.add(captureFile);

                    if ("1".equals(resultMode)) {
                        callbackWithBase64();
                    } else {
                        uploadImages();
                    }

                }
            } else if (requestCode == VIDEO_CAPTURE_REQUEST) {
                imageFiles = new ArrayList<>();

                // Video results are always uploaded, whatever resultMode says.
                Uri videoUri = data.getData();
                if (videoUri != null) {
                    File videoFile = AppContext.getFileFromUri(cordova.getActivity(), videoUri);
                    imageFiles.add(videoFile);

                    uploadImages();
                }
            }
        } else {
            // Any non-OK result, including from video or camera, is reported to JS as "cancel".
            JSONObject result = new JSONObject();
            try {
                result.put("result", "cancel");
                result.put("message", "用户已取消");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            callbackContext.success(result);
        }

    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        super.onRequestPermissionResult(requestCode, permissions, grantResults);
        /**
         * 请求权限返回
         */
        if (requestCode == CAMERA_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else if (requestCode == GALLERY_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openGallery();
        } else if (requestCode == VIDEO_CAPTURE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openVideoCapture();
        } else {
            ToastUtils2.showText("您已拒绝权限，无法使用组件");
            callbackContext.error("您已拒绝权限，无法使用组件");
        }
    }

    @Override
    protected boolean execute(String action, JSONArray args) throws JSONException {
        /**
         * 多媒体接口
         * */
        if (!JsConstants.locationEnabled) {
            // Returning true marks the action as handled, so JS gets only this toast and no
            // callback.
            ToastUtils2.showText("媒体资源组件未被开启");
            return true;
        }

        /**
         * 调用相机
         */
        if ("chooseImage".equals(action)) {
            //获取照片或本地图片
            String sizeLimit = args.optString(0, "");//图片大小管控，单位是kb，比如：5000kb
            // resultMode is kept in a field because the result arrives later in onActivityResult.
            // It persists across calls, and chooseVideoAndPic reuses whatever was last set.
            resultMode = args.optString(1, "");//当 resultMode = 1时，base64；否则，返回路径
            if (sizeLimit != null && !"".equals(sizeLimit)) {
                // A non-numeric limit throws NumberFormatException here. An empty limit keeps the
                // value from the previous call, initially 500 KB.
                maxSizeKb = Double.valueOf(sizeLimit);
            }
            DialogUtils.ListDialogBuilder builder = new DialogUtils.ListDialogBuilder(cordova.getActivity());
            builder.setItems(new String[]{"拍照", "从相册中获取"});
            builder.setOnItemClickListener((dialog, which) -> {
                switch (which) {
                    case 0://拍照
                        checkCameraPermission();
                        break;
                    case 1://从相册中获取
                        checkGalleryPermission();
                        break;
                    default:
                        break;
                }
            });
            Dialog dialog = builder.create();
            dialog.show();
            return true;
        } else if ("chooseVideoAndPic".equals(action)) {
            //获取视频、照片或本地图片
            DialogUtils.ListDialogBuilder builder = new DialogUtils.ListDialogBuilder(cordova.getActivity());
            builder.setItems(new String[]{"拍摄", "拍照", "从相册中获取"});
            builder.setOnItemClickListener((dialog, which) -> {
                switch (which) {
                    case 0://摄像
                        //检查摄像头权限
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (cordova.hasPermission(Manifest.permission.CAMERA)) {//有摄像头权限
                                openVideoCapture();
                            } else {
                                cordova.requestPermission(ChooseImagePlugin.this, VIDEO_CAPTURE_PERMISSION, Manifest.permission.CAMERA);
                            }
                        } else {
                            openVideoCapture();
                        }
                        break;
                    case 1://拍照
                        checkCameraPermission();
                        break;
                    case 2://从相册中获取
                        checkGalleryPermission();
                        break;
                    default:
                        break;
                }
            });
            Dialog dialog = builder.create();
            dialog.show();
            return true;
        } else if ("takingPictures".equals(action)) {//直接调起摄像头
            String sizeLimit = args.optString(0, "");//图片大小管控，单位是kb，比如：5000kb
            resultMode = args.optString(1, "");//当 resultMode =1时，base64；否则，返回路径
            if (sizeLimit != null && !"".equals(sizeLimit)) {
                maxSizeKb = Double.valueOf(sizeLimit);
            }
            // The permission check can open the camera, so it is posted to the UI thread.
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkCameraPermission();
                }
            });
            return true;
        }
        return false;
    }

    public void openVideoCapture() {

        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // A quality of 1 requests high quality video.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // The limit is 1024 * 1024 * 1000 + 11 = 1,048,576,011 bytes, which is within int range.
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1024 * 1024 * 1000 + 11);
        // The duration limit is in seconds.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        cordova.startActivityForResult(ChooseImagePlugin.this, intent, VIDEO_CAPTURE_REQUEST);
    }

    public void openGallery() {

        Intent intent = new Intent(cordova.getActivity(), MultiImageSelectorActivity.class);
        // The gallery screen returns at most 6 paths under "select_result".
        intent.putExtra("max_select_count", 6);
        cordova.startActivityForResult(ChooseImagePlugin.this, intent, GALLERY_REQUEST);
    }


    public void openCamera() {
        try {
            // The field is static so onActivityResult can find the file the camera wrote.
            captureFile = CaptureFileUtils.createImageFile(this.cordova.getActivity());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (captureFile != null && captureFile.exists()) {
            //在启动相机前要判断当前应用android版本，如果是7.0及以上的版本，则需要生成一个uri对象
            CordovaInterface cordovaInterface = this.cordova;
            File f = captureFile;

            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraIntent.resolveActivity(AppContext.getApp().getPackageManager()) != null) {
                Uri uri = null;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    uri = Uri.fromFile(f);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                } else {
                    //7.0+以上
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
                    uri = AppContext.getApp().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
            } else {
                Toast.makeText(AppContext.getApp(), "没有系统相机", Toast.LENGTH_SHORT).show();
                return;
            }

            cordovaInterface.startActivityForResult(this, cameraIntent, CAMERA_REQUEST);
        } else {
            ToastUtils2.showResource(R.string.mis_error_image_not_exist);
            Toast.makeText(this.cordova.getActivity(), R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Permission codes and activity request codes arrive through separate callbacks, so the values
     * only need to be distinct within each group.
     */
    private static final int CAMERA_PERMISSION = 1;
    private static final int GALLERY_PERMISSION = 2;
    private static final int VIDEO_CAPTURE_PERMISSION = 3;

    // activity request codes
    private static final int GALLERY_REQUEST = 1;
    private static final int CAMERA_REQUEST = 2;
    private static final int VIDEO_CAPTURE_REQUEST = 3;


}
