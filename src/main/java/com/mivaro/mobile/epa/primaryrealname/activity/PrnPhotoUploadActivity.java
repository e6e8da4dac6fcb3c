package com.mivaro.mobile.epa.primaryrealname.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.FileUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.oss.OssManager;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.base.BaseActivity2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity: 照片上传界面
 *
 */

public class PrnPhotoUploadActivity extends BaseActivity2 implements View.OnClickListener {
    private ImageView photoView;// 照片
    private TextView reselectButton;// 重选按钮
    private TextView selectButton;// 确定按钮
    private File photoFile;// 照片文件
    private String businessType;// 业务类型号

    /**
     * 上传成功
     */

    private OssManager.MapCallback uploadSuccessListener = new OssManager.MapCallback() {
        // Hands the upload's "serverId" value back to the caller. If the map has no such key, the
        // extra is null.
        @Override
        public void success(Map<String, String> map) {
            if (ActivityLifeCycleUtil.isActivityDestory(PrnPhotoUploadActivity.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            selectButton.setEnabled(true);

            Intent intent = new Intent();
            intent.putExtra("serverId", map.get("serverId"));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };

    /**
     * 上传失败
     */

    private OssManager.FailCallback uploadFailListener = new OssManager.FailCallback() {
        // Every failure, with or without a message, ends the page with RESULT_CANCELED.
        @Override
        public void fail(String msg) {
            if (ActivityLifeCycleUtil.isActivityDestory(PrnPhotoUploadActivity.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            selectButton.setEnabled(true);
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showMessage(msg);
            }
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.prn_sdk_activity_photo_upload;
    }

    /**
     * 按钮监听
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.prn_sdk_reselect) {
            // 重选照片
            setResult(51);
            finish();
        } else if (id == R.id.prn_sdk_select) {
            if (photoFile == null) {
                //不会走到此方法体
                ToastUtil.showMessage(getString(R.string.prn_sdk_photo_data_error));
                return;
            }
            if (TextUtils.isEmpty(businessType)) {
                ToastUtil.showMessage(getString(R.string.prn_sdk_photo_data_error));
                return;
            }

            selectButton.setEnabled(true);

            ProgressViewDialog.getInstance().showProgressDialog(this);
            // The user cannot dismiss the progress dialog; only the upload callbacks close it.
            ProgressViewDialog.getInstance().setCannotDissmis();

            // A single file named "image.jpg" is uploaded whatever the source extension. Its bytes
            // go under the key "serverId".
            ArrayList<String> fileHandlerNames = new ArrayList<>();
            fileHandlerNames.add("image.jpg");
            HashMap data = new HashMap<>();
            byte[] serverId = null;
            if (photoFile != null) {
                try {
                    FileInputStream fis = new FileInputStream(photoFile);
                    // Reads the whole file into memory in 1000-byte chunks. The select button
                    // stays disabled for files over 10 MB, so those never reach here.
                    ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
                    byte[] b = new byte[1000];
                    int n;
                    while ((n = fis.read(b)) != -1) {
                        bos.write(b, 0, n);
                    }
                    fis.close();
                    bos.close();
                    serverId = bos.toByteArray();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            data.put("serverId", serverId);// 照片数据
            OssManager.getInstance().uploadBatch(businessType, fileHandlerNames, data, uploadSuccessListener, uploadFailListener);
        }
    }

    /**
     * Activity创建
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        photoView = (ImageView) findViewById(R.id.prn_sdk_photo);
        reselectButton = (TextView) findViewById(R.id.prn_sdk_reselect);
        selectButton = (TextView) findViewById(R.id.prn_sdk_select);

        reselectButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        selectButton.setEnabled(false);

        // If no path is given, nothing is shown and the select button stays disabled.
        String path = getIntent().getStringExtra("image_path");
        String sizeType = getIntent().getStringExtra("size_type");
        businessType = getIntent().getStringExtra("business_type");
        if (path != null) {
            // Only the suffix is checked, and the check is case-sensitive, so "photo.JPG" is
            // rejected.
            if (path.endsWith("jpg") || path.endsWith("jpeg") || path.endsWith("png")
                    || path.endsWith("gif")) {
                photoFile = new File(path);

                // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. A file that does not exist
                // skips this check and goes on to the scan and decode.
                if (photoFile.exists() && photoFile.length() > 10 * 1024 * 1024) {
                    //照片超过10M
                    CustomAlertDialog.showNoTitleLeftBtn(getFragmentManager(), "图片尺寸过大，请重新选择", "重新选择", new ExitClickListener(this), false);
                } else {
                    // 通知媒体库扫描该文件
                    Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = FileUtil.getUriForFile(PrnPhotoUploadActivity.this, photoFile);
                    intent1.setData(uri);
                    sendBroadcast(intent1);

                    // Only size_type "1" compresses, and only above 1,048,576 bytes. If
                    // compression throws, the original file is kept.
                    if ("1".equals(sizeType)) {
                        if (photoFile.length() > 1 * 1024 * 1024) {
                            // 大于1M要旋转压缩
                            try {
                                photoFile = RechargeUtil.compressAndRotateImage(photoFile);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    File imageFile = photoFile;
                    /* 获取屏幕的宽和高 */
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int width = dm.widthPixels;
                    int height = dm.heightPixels;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
                    int outWidth = options.outWidth;
                    int outHeight = options.outHeight;
                    // The sample size is the smaller of the width and height ratios, floored at 1.
                    // A 4320x7680 image on a 1080x1920 screen gives 4 and 4, so it decodes at a
                    // quarter size. A 4000x3000 image gives 3 and 1, so it decodes at full size.
                    int widthSZ = outWidth / width;
                    int heightSZ = outHeight / height;
                    int sz = Math.min(widthSZ, heightSZ);
                    if (sz < 1) {
                        sz = 1;
                    }
                    options.inSampleSize = sz;
                    options.inJustDecodeBounds = false;
                    Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
                    photoView.setImageBitmap(bitmap);
                    // Select is enabled only once the preview is set, so an oversized file leaves
                    // it disabled.
                    selectButton.setEnabled(true);
                }
            } else {
                ToastUtil.showMessage(getString(R.string.prn_sdk_photo_type_error));
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }

    }
}
