package com.mivaro.mobile.yunxin.ui.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.SystemPhotoSelector;
import com.mivaro.mobile.yunxin.ui.utils.common.FilesUtils;

import java.io.File;

public class OpenCameraUtils implements IPictureResultContract.OpenCameraOrAlbumResultListener {

    private static final String TAG = "OpenCameraUtils : ";
    private static final int PHOTO_REQUEST_CAMERA = 10010;// 打开相机拍摄照片
    public static final int PHOTO_REQUEST_ALBUM = 10012;// 打开系统相册
    public static final int PHOTO_REQUEST_ALBUM_LOW_VERSION = 10014;//打开系统相册（低版本设备）
    private static final int PHOTO_REQUEST_CUT = 10013;// 裁剪
    /**
     * Temp files are static, so they are shared by all instances and kept across activity
     * recreation in the same process. The most recently started flow overwrites them.
     */
    private static File mCmeraTemporaryFile; // 拍照临时文件
    private static File mCropImageTemporaryFile;// 裁剪临时文件
    private IPictureResultContract.PictureResultListener mPictureResultListener;

    private final Activity activity;

    public OpenCameraUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * 选择图片从相机
     */
    public void camera() {
        if (!hasSdcard()) {
            Toast.makeText(activity, "SD卡不存在!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The probe opens the last camera index and releases it straight away. With no camera, or
        // one held elsewhere, it throws and the catch shows the toast instead of launching the
        // capture intent.
        try {
            // 先打开并释放相机，确认相机可用
            Camera.open(Camera.getNumberOfCameras() - 1).release();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            mCmeraTemporaryFile = new File(getPitureAbsolutePath());
            Uri tempFileUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tempFileUri = FileProvider.getUriForFile(activity,
                        "com.camera.fileprovider", mCmeraTemporaryFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                tempFileUri = Uri.fromFile(mCmeraTemporaryFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempFileUri);
            activity.startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
        } catch (Exception e) {
            Toast.makeText(activity, "启动照相机失败，请检查设备并开放权限", Toast.LENGTH_LONG)
                    .show();
            SuningLog.e(TAG, "_fun#selectFromCamera:" + e);
        }
    }

    public void doCamera() {
        SystemPhotoSelector.getInstance().selectFromCamera(SystemPhotoSelector.getTempJPGName("jpg"), activity);
    }

    /**
     * 打开系统相册（返回原图）
     */
    public void openSystemPhotoAlbum() {
        if (!FilesUtils.isSDCardMounted()) {
            Toast.makeText(activity, "SD卡不存在!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            activity.startActivityForResult(intent, PHOTO_REQUEST_ALBUM);
        } catch (Exception e) {
            Toast.makeText(activity, "启动相册失败，请检查设备并开放读取内存卡权限", Toast.LENGTH_LONG)
                    .show();
            SuningLog.e(TAG, "_fun#selectFromCamera:" + e);
        }
    }

    /**
     * 打开系统相册（低版本设备）
     */
    public void openSystemPhotoAlbumforLowVersion() {
        if (!FilesUtils.isSDCardMounted()) {
            Toast.makeText(activity, "SD卡不存在!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            mCropImageTemporaryFile = new File(getPictureAbsolutePath());
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            intent.putExtra("outputFormat", "JPEG");
            intent.putExtra("output", Uri.fromFile(mCropImageTemporaryFile));
            activity.startActivityForResult(intent, PHOTO_REQUEST_ALBUM_LOW_VERSION);
        } catch (Exception e) {
            Toast.makeText(activity, "启动相册失败，请检查设备并开放读取内存卡权限", Toast.LENGTH_LONG)
                    .show();
            SuningLog.e(TAG, "_fun#selectFromCamera:" + e);
        }
    }

    /**
     * 打开系统裁剪工具，失败时直接返回原图
     */
    private void crop(Uri uri) {
        // A null Uri, such as a missing camera temp file, reports fail without starting the crop.
        if (uri == null) {
            fail();
            return;
        }
        mCropImageTemporaryFile = new File(getPitureAbsolutePath());
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            // Asks for a square 250x250 crop. return-data false means the image comes back in the
            // output file, not in the result intent.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 250);
            intent.putExtra("outputY", 250);
            intent.putExtra("outputFormat", "JPEG");
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("return-data", false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCropImageTemporaryFile));
            activity.startActivityForResult(intent, PHOTO_REQUEST_CUT);
        } catch (Exception e) {
            // Falls back to the uncropped image through its file path (a content Uri is mapped to
            // its file first). If that does not decode, the listener gets fail instead.
            SuningLog.d("@@打开系统裁剪工具异常@@" + e);
            final String picPath = ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                    ? getContentPicPath(uri) : uri.getPath();
            final Bitmap bitmap = getImageBitmap(picPath);
            if (bitmap != null) {
                setPictureResult(bitmap, picPath);
            } else {
                fail();
            }
        }
    }

    @Override
    public void onPictureResultForActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera, album and crop results are handled only on RESULT_OK. Other results in those
        // branches reach the listener with neither success nor fail.
        if (requestCode == PHOTO_REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {// 相机
            crop(getCameraImageTtemporaryFileUri());
        } else if (requestCode == PHOTO_REQUEST_ALBUM && resultCode == Activity.RESULT_OK) {//相册
            if (data != null) {
                crop(data.getData());
            }
        } else if (requestCode == PHOTO_REQUEST_CUT && resultCode == Activity.RESULT_OK) {
            // Reads the file that crop() set as its EXTRA_OUTPUT.
            if (mCropImageTemporaryFile != null) {
                setPictureResult(getImageBitmap(), getImageFilePath());
            } else {
                fail();
            }
        } else if (requestCode == 3023) {
            onActivityResultForCamera(data, requestCode, resultCode);
        } else if (requestCode == PHOTO_REQUEST_ALBUM_LOW_VERSION && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            if (uri != null) {
                // The path comes from the "_data" column and may be null. It is passed on with a
                // null bitmap, so the listener must handle both.
                String path = getDataColumn(activity, uri, null, null);// 获取路径
                setPictureResult(null, path);
            }
        }
    }

    private void onActivityResultForCamera(Intent data, int requestCode, int resultCode) {
        SystemPhotoSelector.getInstance().handlePhotoSelect(activity, requestCode, resultCode, data, new SystemPhotoSelector.PhotoSelectCallback() {
            @Override
            public void handleResult(File file) {
                if (file != null) {
                    Uri imgUri = Uri.fromFile(file);
                    crop(imgUri);
                } else {
                    fail();
                }
            }
        });
    }

    private String getContentPicPath(Uri uri) {
        if (uri.equals(getCameraImageTtemporaryFileUri())) {
            return mCmeraTemporaryFile.getAbsolutePath();
        }
        return getDataColumn(activity, uri, null, null);
    }

    private void fail() {
        if (mPictureResultListener != null) {
            mPictureResultListener.onPictureFail();
        }
    }

    private void setPictureResult(Bitmap bitmap, String path) {
        if (mPictureResultListener != null) {
            mPictureResultListener.showPicture(bitmap, path);
        }
    }

    private Uri getCameraImageTtemporaryFileUri() {
        Uri info = null;
        if (mCmeraTemporaryFile != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                info = FileProvider.getUriForFile(activity, "com.camera.fileprovider", mCmeraTemporaryFile);
            } else {
                info = Uri.fromFile(mCmeraTemporaryFile);
            }
        }
        return info;
    }

    /**
     * 判断SDCard是否存在
     *
     * @return 是否存在
     */
    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Returns null when there is no row, the column is missing, or the query throws. The cursor is
     * always closed.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String picPath = null;
        final String column = "_data";
        final String[] projection = {
                column
        };
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                picPath = cursor.getString(column_index);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return picPath;
    }

    public void setPictureResultListener(IPictureResultContract.PictureResultListener pictureResultListener) {
        // Only the first listener is kept, and later calls are ignored.
        if (mPictureResultListener == null) {
            mPictureResultListener = pictureResultListener;
        }
    }

    private String getPitureAbsolutePath() {
        // Names are millisecond timestamps under the save path, e.g. img/<millis>.jpg. Two calls
        // in the same millisecond give the same file.
        return FilesUtils.getSavePath() + "img/" + System.currentTimeMillis() + ".jpg";
    }

    private String getPictureAbsolutePath() {
        return FilesUtils.getSavePath() + "img/" + System.currentTimeMillis() + ".jpg";
    }

    private String getImageFilePath() {
        return mCropImageTemporaryFile.getAbsolutePath();
    }

    private Bitmap getImageBitmap() {
        return getImageBitmap(mCropImageTemporaryFile.getAbsolutePath());
    }

    private Bitmap getImageBitmap(String picPath) {
        if (!TextUtils.isEmpty(picPath)) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // A sample size of 2 halves both sides, e.g. 4000x3000 decodes to 2000x1500, a quarter
            // of the pixels. An empty path returns null without decoding.
            opts.inSampleSize = 2;
            return BitmapFactory.decodeFile(picPath, opts);
        }
        return null;
    }
}
