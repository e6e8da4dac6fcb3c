package com.mivaro.mobile.yunxin.ui.helper.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.utils.common.FilesUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.PictureUtils;

import text.CommonUtils2;

import java.io.File;

/**
 * 类描述 : 操作系统拍照、相册或者裁剪图片
 */
public class SystemPhotoSelector {

    /**
     * Lazily created singleton; the constructor creates directory if it is missing.
     */
    private static SystemPhotoSelector instance;

    private static final String TAG = SystemPhotoSelector.class.getSimpleName();

    /**
     * Last file name handed to the camera; handlePhotoSelect uses it to find the photo. It stays
     * "temp.jpg" until a camera launch succeeds.
     */
    private static String cameraTempFileName = "temp.jpg";

    private SystemPhotoSelector() {
        File file = new File(directory);
        if(!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#SystemPhotoSelector:" + e);
                SuningLog.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Returns "" when the cursor is null or empty. managedQuery ties the cursor to the activity's
     * lifecycle.
     */
    public static String getAbsoluteImagePath (Uri uri, Activity aty) {
        String imagePath = "";
        Cursor cursor = aty.managedQuery(uri,
                new String[]{
                        MediaStore.Images.Media.DATA
                }, null, null, null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                imagePath = cursor.getString(column_index);
            }
        }
        return imagePath;
    }
    public static SystemPhotoSelector getInstance() {
        if(instance == null) {
            instance = new SystemPhotoSelector();
        }
        return instance;
    }

    /** 拍照回传code  */
    public static final int SELECT_FROM_CAMERA = 3023;
    /** 相册回传code */
    public static final int SELECTED_FROM_SD = 3021;
    /** 裁剪图片——保存至系统相册回传code */
    public static final int PHOTO_ZOOM = 3020;


    /**
     * directory ends with "/", so file names are appended directly, for example directory +
     * fileId.
     */
    public static final String directory = FilesUtils.getSavePath() + "img/";

    /**
     * True only when storage is MEDIA_MOUNTED; a read-only mount gives false.
     */
    public static boolean isSdcardExist(){
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    public String getRealPathNew(Activity activity, Uri uri) {
        String picPath = "";
        if (!uri.toString().startsWith("content://media/")) {
            picPath = PictureUtils.getAbsoluteImagePathAPIabove19(uri, activity);
        } else {
            picPath = FilesUtils.getAbsolutePathFromNoStandardUri(uri);
        }
        if (TextUtils.isEmpty(picPath)) {
            picPath = getAbsoluteImagePath(uri, activity);
        }
        return picPath;
    }
    /**
     * Adds a leading dot when fileId has none, so "jpg" becomes ".jpg". The result is then passed
     * to appendTimeAndString.
     */
    public static String getTempJPGName(String fileId) {
        String fileType = fileId;
        if (!fileId.contains(".")) {
            fileType = CommonUtils2.concatTwo(".", fileId);
        }
        return CommonUtils2.appendTimeAndString(new StringBuilder(), fileType);
    }

    public void selectFromCamera(String fileId, final Activity activity) {
        if (!FilesUtils.isSDCardMounted()) {
            Toast.makeText(activity, "SD卡不存在!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // 打开并释放最后一个摄像头，检查相机是否可用
            int cameraId = Camera.getNumberOfCameras();
            // If the camera cannot be opened, this throws and the catch below shows the toast.
            Camera camera = Camera.open(cameraId - 1);
            camera.release();
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority is chosen by app code. It must match a provider declared in that
                // app, and the file must lie in a path that provider exposes.
                if("SNLM".equals(YunXinConfig.getInstance().getAppCode())) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.mivaro.mobile.microshop.fileprovider", new File(directory + fileId)));
                } else if ("SNYFB".equals(YunXinConfig.getInstance().getAppCode())) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.mivaro.mobile.epa.fileprovider", new File(directory + fileId)));
                } else if ("XSD".equals(YunXinConfig.getInstance().getAppCode())) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.mivaro.mobile.snsoda.fileprovider", new File(directory + fileId)));
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.mivaro.mobile.ebuy.fileprovider", new File(directory + fileId)));
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(directory + fileId)));
            }
            activity.startActivityForResult(intent, SELECT_FROM_CAMERA);
            // Set only after the launch succeeds, so a failed launch keeps the previous name.
            cameraTempFileName = fileId;
        } catch (Exception e) {
            Toast.makeText(activity, "启动照相机失败，请检查设备并开放权限", Toast.LENGTH_LONG).show();
            SuningLog.e(TAG, "_fun#selectFromCamera:" + e);
        }
    }

    /**
     * Only RESULT_OK is handled; canceled and other results do nothing. callback must be non-null
     * for the camera and album cases.
     */
    public void handlePhotoSelect(Activity activity, int reqCode, int resultCode,
                                  Intent data, PhotoSelectCallback callback) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (reqCode) {
                    case SELECT_FROM_CAMERA: {
                        // The capture is written to the EXTRA_OUTPUT file, so the photo is read
                        // from there and not from data.
                        String pathName = directory + cameraTempFileName;
                        callback.handleResult(new File(pathName));
                        break;
                    }
                    case SELECTED_FROM_SD: {
                        // An album result with no data is ignored.
                        if (data == null) {
                            break;
                        }
                        Uri uri = data.getData();
                        String pathName = getRealPathNew(activity, uri);
                        if (!TextUtils.isEmpty(pathName)) {
                            callback.handleResult(new File(pathName));
                        }
                        break;
                    }
                    case PHOTO_ZOOM: {
                        // This case only checks that the output file exists; the callback is never
                        // called.
                        File outputFile = new File(directory + cameraTempFileName);
                        if (!outputFile.exists()) {
                            Toast.makeText(activity, "error", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                }
                break;
            case Activity.RESULT_CANCELED:
            default:
                break;
        }
    }

    public interface PhotoSelectCallback {
        void handleResult(File file);
    }
}
