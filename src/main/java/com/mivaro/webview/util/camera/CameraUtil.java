package com.mivaro.webview.util.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.BitmapUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.transfermanager.util.DateFormats;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.webview.R;
import com.mivaro.webview.bean.BasicBean;
import com.mivaro.webview.jsapi.FileBytesReader;
import com.mivaro.webview.net.MultipartRequest;
import text.CommonUtils2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 拍照工具类
 */
public class CameraUtil {
    /**
     * Static state is shared by all callers. Each saveBitmap overwrites photoPath, and
     * getPhotoPath returns the most recent one, or null before any save.
     */
    private static String compressedPath;
    private static String saveDirectory;
    private static String photoPath;
    private static String photoName;

    /**
     * 保存图片
     * @param bitmap
     */
    public static void saveBitmap(Bitmap bitmap) {
        saveDirectory = CommonUtils2.appendStoragePath(new StringBuilder(),"//SNEPA/h5/");
        File file = new File(saveDirectory);
        if (!file.exists()) {
            file.mkdirs();
        }
        photoName = CommonUtils2.concatThree("camera_",DateFormats.formatDate(new Date()),".jpg");
        photoPath = new File(saveDirectory, photoName).getPath();
        try {
            FileOutputStream fos = new FileOutputStream(photoPath);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // Saved at full JPEG quality; size reduction happens in compressImage before upload.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到图片路径
     * @return
     */
    public static String getPhotoPath() {
        return CameraUtil.photoPath;
    }

    /**
     * 上传图片
     * @param activity
     * @param imagePath
     * @param mListener
     * @param mErrorListener
     */
    public static void uploadImage(Activity activity, String imagePath, Response.Listener<BasicBean> mListener, Response.ErrorListener mErrorListener) {
        try {
            ProgressViewDialog.getInstance().showProgressDialog(activity, R.string.image_uploading);
            Map<String, byte[]> map = new HashMap<String, byte[]>();
            File file = compressImage(imagePath);
            // A null file or null bytes are thrown so the catch below dismisses the progress
            // dialog and shows the failure toast.
            if (file == null) {
                throw new NullPointerException();
            }
            byte[] data = FileBytesReader.readFileBytes(file);
            if (data == null) {
                throw new NullPointerException();
            }
            map.put("file", data);
            //上传地址
            String url;
            // The pre-release environment has its own upload host, and all other environments
            // share one.
            if (Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
                url ="https://pre.upload-service.example/pcis/bizIntf/"+"info/app/ossphotoupload.do";
            } else {//测试现网地址都是这个
                url ="https://upload-service.example/pcis/bizIntf/"+"info/app/ossphotoupload.do";
            }
            // the setting epa.server points it at the local stand-in
            url = Environment_Config.standIn(url);
            LogUtils.d("CameraUtil", "url::::" + url);
            MultipartRequest multipartRequest = new MultipartRequest(url, map, mListener, mErrorListener);
            // From here on, the dialog is dismissed by the passed-in listeners.
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(multipartRequest, activity);
        } catch (Exception e) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage(R.string.upload_image_fail);
            e.printStackTrace();
        }
    }

    /**
     * 压缩图片
     * @param pathName
     * @return
     * @throws FileNotFoundException
     */
    private static File compressImage(String pathName) throws FileNotFoundException {
        // An empty or null path returns null, which uploadImage turns into the failure toast.
        if (TextUtils.isEmpty(pathName)) {
            return null;
        }
        int digree = 0;
        //读取图片旋转角度
        digree = BitmapUtil.readPictureDegree(pathName);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only dimensions, so the sample size for a 480 by 800 target can be
        // derived before the real decode.
        opts.inJustDecodeBounds = true;//只读取大小
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(pathName, opts);
        opts.inSampleSize = BitmapUtil.calculateInSampleSize(opts, 480, 800);
        opts.inJustDecodeBounds = false;
        Bitmap image = BitmapFactory.decodeFile(pathName, opts);
        // BitmapFactory ignores EXIF orientation, so the angle recorded through setRotation is
        // applied here.
        if (Math.abs(digree) > 0) {
            //图片旋转
            image = BitmapUtil.rotaingImageView(digree, image);
        }
        String compressedImageDir = CommonUtils2.appendStoragePath(new StringBuilder(),"//EPA");
        File compressedFile = new File(compressedImageDir);
        //目录不存在则创建
        if (!compressedFile.exists()) {
            compressedFile.mkdirs();
        }
        String fileName = new File(pathName).getName();
        // The source file name is kept, so an earlier compressed copy with the same name is
        // replaced.
        compressedPath = CommonUtils2.builderOf(compressedImageDir, "/").append(fileName).toString();
        File imgFile = new File(compressedPath);
        FileOutputStream fos = new FileOutputStream(imgFile);
        float size = VoiceUtils.getBitmapSize(image) / (1024f * 1024f);
        // Over 5, quality = 100 / size: a size of 8 gives 12, and above 100 it reaches 0. The
        // decoded bitmap is recycled after writing.
        if (size > 5) {
            //按照比例压缩大小
            int quality = (int) (100 / size);
            image.compress(Bitmap.CompressFormat.JPEG, quality, fos);
        } else {
            image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        }
        image.recycle();
        return imgFile;
    }

}
