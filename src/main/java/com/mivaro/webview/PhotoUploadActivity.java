package com.mivaro.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.FileUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.OssManager;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.webview.base.RootActivity;
import com.mivaro.webview.view.HintDialogFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows one picked image and uploads it. Result 10001 means reselect, RESULT_OK carries the
 * "serverId" extra, and RESULT_CANCELED means failure.
 */
public class PhotoUploadActivity extends RootActivity implements
        View.OnClickListener {

    private ImageView photoView;
    private TextView reselectButton;
    private TextView selectButton;

    private File photoFile;
    private String businessType;
    private OssManager.MapCallback uploadCallback = new OssManager.MapCallback() {

        @Override
        public void success(Map<String, String> data) {
            // The upload can complete after this screen has closed, so the callback returns early
            // instead of touching views or the result.
            if (VoiceUtils.isActivityFinished((Activity) PhotoUploadActivity.this)) {
                return;
            }

            ProgressViewDialog.getInstance().dismissProgressDialog();
            selectButton.setEnabled(true);

            // 执行回调，通知调用方上传成功
            Intent intent = new Intent();
            // The caller reads the uploaded image's server id from the "serverId" extra.
            intent.putExtra("serverId", data.get("serverId"));
            setResult(RESULT_OK, intent);
            finish();
        }
    };
    private OssManager.FailCallback failCallback = new OssManager.FailCallback() {

        @Override
        public void fail(String error) {
            if (VoiceUtils.isActivityFinished((Activity) PhotoUploadActivity.this)) {
                return;
            }

            ProgressViewDialog.getInstance().dismissProgressDialog();
            selectButton.setEnabled(true);

            // A null or empty error shows no toast, but the screen still closes as cancelled.
            if (!TextUtils.isEmpty(error)) {
                ToastUtil.showMessage(error);
            }
            // 执行回调，通知调用方上传失败
            setResult(RESULT_CANCELED);
            finish();
        }
    };

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // 10001 is the same result code that ReselectClickListener returns, so both reselect paths
        // look alike to the caller.
        if (i == R.id.reselect) {
            setResult(10001);
            finish();
        } else if (i == R.id.select) {
            // photoFile stays null when onCreate could not decode or save the image, so uploading
            // is refused.
            if (photoFile == null) {
                ToastUtil.showMessage(R.string.photo_data_error);
                return;
            }

            if (TextUtils.isEmpty(businessType)) {
                ToastUtil.showMessage(R.string.photo_data_error);
                return;
            }

            selectButton.setEnabled(true);
            ProgressViewDialog.getInstance().showProgressDialog(this);
            // Both upload callbacks dismiss this dialog before closing the screen.
            ProgressViewDialog.getInstance().setCannotDissmis();

            // Exactly one name is sent. The bytes are keyed "serverId", the same key that success
            // reads back.
            ArrayList<String> names = new ArrayList<String>();
            names.add("image.jpg");
            HashMap data = new HashMap<>();
            data.put("serverId", VoiceUtils.readFileBytes(photoFile));
            OssManager.getInstance().uploadBatch(businessType, names, data, uploadCallback, failCallback);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.web_activity_photo_upload);

        photoView = (ImageView) findViewById(R.id.photo);
        reselectButton = (TextView) findViewById(R.id.reselect);
        selectButton = (TextView) findViewById(R.id.select);

        reselectButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        selectButton.setEnabled(false);

        // Inputs are the source uri, the path to save the decoded bitmap to, size_type "1" to
        // request compression, and the business type the upload needs.
        Uri uri = getIntent().getParcelableExtra("uri_path");
        String imageFilePath = getIntent().getStringExtra("image_file_path");
        String stype = getIntent().getStringExtra("size_type");
        businessType = getIntent().getStringExtra("business_type");
        if (uri != null) {
            Uri bitmapUri = uri;
            //通过uri获取bitmap
            Bitmap bp = null;
            try {
                // A missing content entry is only logged and leaves bp null, so nothing is
                // previewed and select stays disabled.
                bp = BitmapFactory.decodeStream(getContentResolver().openInputStream(bitmapUri));
            } catch (FileNotFoundException e) {
                LogUtils.logException(e);
            }
            File filepath = null;
            if (null != bp && imageFilePath != null) {
                filepath = FileUtil.saveBitmapFile(bp, imageFilePath);
            }
            LogUtils.i("PhotoUploadActivity", "(null !=bp):" + (null != bp) + " imageFilePath:" + imageFilePath);
            if (filepath != null) {
                String sourceFilePath = filepath.getPath();
                if (!TextUtils.isEmpty(sourceFilePath)) {
                    // The extension test is on the saved path's suffix, not on the image data.
                    if (!sourceFilePath.endsWith("jpg") && !sourceFilePath.endsWith("jpeg") && !sourceFilePath.endsWith("png") && !sourceFilePath.endsWith("gif")) {
                        ToastUtil.showMessage(R.string.photo_type_error);
                        setResult(RESULT_CANCELED);
                        finish();
                    }

                    photoFile = new File(sourceFilePath);
                    //判断图片文件是否过大
                    if (photoFile.exists() && photoFile.length() > 10 * 1024 * 1024) {
                        HintDialogFragment.showHintDialog(
                                "图片尺寸过大，请重新选择", null,
                                "重新选择", null,
                                new ReselectClickListener(this), getSupportFragmentManager(), false);
                    } else {
                        //重新扫描保存图片
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(FileUtil.getUriForFile(this, photoFile));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        this.sendBroadcast(intent);

                        // Compression happens only for size_type "1" with a file over 1 MiB
                        // (1,048,576 bytes). If it throws, the uncompressed file is kept.
                        if ("1".equals(stype) && photoFile.length() > 1024 * 1024) {
                            try {
                                photoFile = VoiceUtils.compressImageFile(photoFile);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        // In onCreate, select is enabled only here, after a preview is set, so
                        // every earlier exit leaves it disabled.
                        Bitmap bitmap = VoiceUtils.decodeSampledBitmap(this, photoFile);
                        photoView.setImageBitmap(bitmap);
                        selectButton.setEnabled(true);
                    }
                }
            }
        }
    }
}
