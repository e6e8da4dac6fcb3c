package com.mivaro.webview.util.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

/**
 * 裁剪照片
 */
class CropPictureCallback implements Camera.PictureCallback {
    final CameraActivity activity;

    CropPictureCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(final byte[] data, final Camera camera) {
        // Decode, crop and file write run off the UI thread. The saved path is published only
        // through CameraUtil's static field.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (null != data) {
                    bitmap = BitmapFactory.decodeByteArray(data, 0,
                            data.length);
                    camera.stopPreview();
                }
                float width = bitmap.getWidth();
                float height = bitmap.getHeight();

                float eleWidth,eleHeight,eleLeft,eleTop ;
                // Mirrors the overlay frame in picture pixels. A 1920x1080 picture outside
                // landscape mode gives width 1476, height 593*1476/893 ≈ 980.1, left 222 and top ≈
                // 49.9.
                if(activity.idType == activity.landscapeType) {
                    eleHeight = height - activity.optionSize * 2;
                    eleWidth = 593f * eleHeight / 893f;
                    eleTop = activity.optionSize;
                    eleLeft = (width - eleWidth) / 2;
                }else{
                    eleWidth = width - activity.optionSize * 2;
                    eleHeight = 593f * eleWidth / 893f;
                    eleLeft = activity.optionSize;
                    eleTop = (height - eleHeight) / 2;
                }
                // A picture whose width (or, in landscape mode, height) is 444 pixels or less is
                // skipped, and nothing is saved.
                if ((int) eleWidth > 0 && (int) eleHeight > 0) {
                    Bitmap createBitmap = Bitmap.createBitmap(bitmap, (int) eleLeft, (int) eleTop,
                            (int) eleWidth, (int) eleHeight);
                    CameraActivity cameraActivity=activity;
                    CameraUtil.saveBitmap(createBitmap);
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    if (!createBitmap.isRecycled()) {
                        createBitmap.recycle();
                    }
                }
            }
        }).start();
    }
}
