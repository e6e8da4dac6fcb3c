package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.FileUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import text.CommonUtils2;

public class MediaFileUtil {

    /**
     * The millisecond field keeps file names from captures within the same second apart.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");

    /**
     * Starts video capture with request code 11 and returns the Uri the recording is written to.
     * Returns null when the activity is destroyed, no app handles the intent, or the camera cannot
     * be opened. In that last case a dialog offers the app settings screen under request code
     * 10003.
     */
    public static Uri captureVideo(final Activity context) {
        if(ActivityLifeCycleUtil.isActivityDestory(context)){
            return null;
        }

        // This is the same directory captureImage uses, and it is created on first use.
        String sdcardState = CommonUtils2.appendStoragePath(new StringBuilder(), "//SNEPA/h5/");
        File file = new File(sdcardState);
        if (!file.exists()) {
            file.mkdirs();
        }

        Date date = new Date();
        String videoName = CommonUtils2.newBuilderString("camera_").append(dateFormat.format(date)).append(".mp4").toString();
        File video = new File(sdcardState, videoName);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        Uri videoUri = FileUtil.getUriForFile(context, video);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);

        // Without this check, startActivityForResult would throw when no app can handle the
        // capture intent.
        if (intent.resolveActivity(context.getPackageManager()) != null) {

            if (isCameraAvailable()) {
                // 调用系统相机
                //优先使用前置摄像头
                intent.putExtra("android.intent.extras.CAMERA_FACING_FRONT", 1);
                // Quality 1 asks for high quality. The size cap is 20 * 1024 * 1024 = 20,971,520
                // bytes.
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 20 * 1024 * 1024);
                context.startActivityForResult(intent, 11);
                return videoUri;
            } else {
                CustomAlertDialog.showTitleTwoBtn(context.getFragmentManager(), "无法访问相机", "请在\"设置>权限\"中，设置为打开状态","取消",null,"去设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //去系统
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        context.startActivityForResult(intent, 10003);
                    }
                },false);

            }
        }else{
            ToastUtil.showMessage("未检测到相机设备");
        }
        return null;
    }

    /**
     * The result arrives under request code 13.
     */
    public static void pickImage(final Activity context) {
        if(ActivityLifeCycleUtil.isActivityDestory(context)){
            return;
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        context.startActivityForResult(Intent.createChooser(intent, "File Chooser"),13);
    }

    /**
     * Works like captureVideo but takes a JPEG still under request code 12. It returns the target
     * File rather than its Uri.
     */
    public static File captureImage(final Activity context) {
        if(ActivityLifeCycleUtil.isActivityDestory(context)){
            return null;
        }

        String sdcardState = CommonUtils2.appendStoragePath(new StringBuilder(), "//SNEPA/h5/");
        File file = new File(sdcardState);
        if (!file.exists()) {
            file.mkdirs();
        }

        Date date = new Date();
        String photoName = CommonUtils2.newBuilderString("camera_").append(dateFormat.format(date)).append(".jpg").toString();
        File photoFile = new File(sdcardState, photoName);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUriForFile(context, photoFile));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            if (isCameraAvailable()) {
                // 调用系统相机
                context.startActivityForResult(intent, 12);
                return photoFile;
            } else {
                CustomAlertDialog.showTitleTwoBtn(context.getFragmentManager(), "无法访问相机", "请在\"设置>权限\"中，设置为打开状态","取消",null,"去设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //去系统
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        context.startActivityForResult(intent, 10003);
                    }
                },false);

            }
        }else{
            ToastUtil.showMessage("未检测到相机设备");
        }
        return null;
    }

    /**
     * Wraps the intent in an explicit chooser; the result arrives under request code 14.
     */
    public static void pickImageWithChooser(final Activity context) {
        if(ActivityLifeCycleUtil.isActivityDestory(context)){
            return;
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        Intent intentChooser = new Intent(Intent.ACTION_CHOOSER);
        intentChooser.putExtra(Intent.EXTRA_INTENT, intent);
        intentChooser.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        context.startActivityForResult(intentChooser,14);
    }

    /**
     * 判断摄像头是否可用
     */
    private static boolean isCameraAvailable() {
        // Opening the camera is the probe. It throws when the camera cannot be connected, for
        // example when another process holds it.
        boolean isAvailable = true;
        Camera cam = null;
        try {
            cam = Camera.open();
        } catch (Exception e) {
            isAvailable = false;
        }
        // Released at once so the camera app launched next can open it.
        if (cam != null) {
            try {
                cam.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isAvailable;
    }
}
