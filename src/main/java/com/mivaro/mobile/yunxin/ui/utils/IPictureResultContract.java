package com.mivaro.mobile.yunxin.ui.utils;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * 进行拍照或者从相机里选取图片的结果回调
 */
public class IPictureResultContract {
    /**
     * 用于接收，用户拍照或者从相册选取照片结果的回调接口
     */
    public interface PictureResultListener {
        /**
         * 显示设留照片
         */
        void showPicture(Bitmap bitmap, String file);
        void onPictureFail();
    }

    /**
     * Takes the raw onActivityResult arguments, while PictureResultListener receives a decoded
     * bitmap and a file path.
     */
    public interface OpenCameraOrAlbumResultListener {
        /**
         * 处理选取或拍照结果
         *
         * @param requestCode 请求码
         * @param resultCode  结果码
         * @param data        'Activity.onActivityResult' 中的 'Intent data'
         */
        void onPictureResultForActivityResult(int requestCode, int resultCode, Intent data);
    }
}
