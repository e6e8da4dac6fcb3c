package com.mivaro.mobile.epa.scansdk.gallery;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.scansdk.R;
import com.mivaro.mobile.epa.scansdk.ScanManager;
import com.mivaro.mobile.epa.scansdk.zxing.bean.ScanCodeInterface;

/**
 * Photo Scan Picker Implementation.
 */
public class PhotoScanPicker extends ImagePickerBase {

    ScanCodeInterface scanListener;

    public PhotoScanPicker(Activity activity, ScanCodeInterface listener, ScanManager.Type scanType) {
        super(activity);
        scanListener = listener;
    }

    /**
     * Handles only an OK result carrying request code 234. "scheme" ends up holding a file path,
     * not a URI scheme. A null or empty cursor leaves it null and leads to scanFailed.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || requestCode != 234) {
            return;
        }
        Uri uri = data.getData();
        String scheme = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                scheme = cursor.getString(columnIndex);
                // The MediaStore path column was empty, so the path is worked out from the
                // document URI's authority instead.
                if (null == scheme) {
                    Activity activity = getActivity();
                    boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
                    if (isKitKat && DocumentsContract.isDocumentUri(activity, uri)) {
                        if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                            String docId = DocumentsContract.getDocumentId(uri);
                            // For example "primary:DCIM/a.jpg" becomes a path under the external
                            // storage directory. Volumes other than primary leave the path null.
                            String[] split = docId.split(":");
                            String type1 = split[0];
                            if ("primary".equalsIgnoreCase(type1)) {
                                scheme = Environment.getExternalStorageDirectory() + "/" + split[1];
                            }
                        } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                            String id = DocumentsContract.getDocumentId(uri);
                            // A numeric document id is used as a row id under public_downloads. Any
                            // other id leaves the path null.
                            try {
                                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                                scheme = RechargeUtil.getFilePathFromUri(activity, contentUri, null, null);
                            } catch (NumberFormatException e) {
                                LogUtils.i("com.mivaro.mobile.epa.scansdk.a.c", id);
                            }
                        } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                            String docId = DocumentsContract.getDocumentId(uri);
                            // For example "image:42" queries _id=42 in the images table. An
                            // unknown type leaves contentUri null.
                            String[] split = docId.split(":");
                            String type2 = split[0];
                            Uri contentUri = null;
                            if ("image".equals(type2)) {
                                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            } else if ("video".equals(type2)) {
                                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            } else if ("audio".equals(type2)) {
                                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            }
                            scheme = RechargeUtil.getFilePathFromUri(activity, contentUri, "_id=?",
                                    new String[]{split[1]});
                        }
                    } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
                        scheme = RechargeUtil.getFilePathFromUri(activity, uri, null, null);
                    } else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
                        scheme = uri.getPath();
                    }
                    LogUtils.i("com.mivaro.mobile.epa.scansdk.a.c", scheme);
                }
            }
            // The cursor is closed on every branch once the path has been read.
            cursor.close();
        }
        Bitmap bitmapReduce = null;
        if (!TextUtils.isEmpty(scheme)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(scheme, options);
            final int REQUIRED_HEIGHT = 1080;
            final int REQUIRED_WIDTH = 1920;
            int heightRatio = options.outHeight;
            int widthRatio = options.outWidth;

            int inSampleSize = 1;
            // Both sides are halved before the loop. The power-of-two sample then grows only while
            // both halves stay at or above 1080 by 1920. A 4000 wide by 3000 high photo gives
            // 2000x1500, so the sample becomes 2 (1500/2 is below 1080). A 3000 wide by 4000 high
            // photo gives a width of 1500, so the sample stays 1.
            if (heightRatio > REQUIRED_HEIGHT || widthRatio > REQUIRED_WIDTH) {
                heightRatio = heightRatio / 2;
                widthRatio = widthRatio / 2;
                while (heightRatio / inSampleSize >= REQUIRED_HEIGHT && widthRatio / inSampleSize >= REQUIRED_WIDTH) {
                    inSampleSize *= 2;
                }
            }
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            Bitmap reduce = BitmapFactory.decodeFile(scheme, options);
            if (null != reduce) {
                bitmapReduce = reduce;
            }
        }
        if (bitmapReduce == null) {
            scanListener.scanFailed(getActivity().getResources().getString(R.string.sc_no_picture));
        } else {
            // Decoding the code runs on a new thread. This method itself does the file decoding on
            // the caller's thread.
            new Thread(new DecodeRunnable(this, bitmapReduce)).start();
        }
    }


}
