package com.mivaro.mobile.yunxin.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.permission.PermissionResult;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.BrandQRCodeEntity;
import com.mivaro.mobile.yunxin.ui.network.logical.BrandQRCodeProcessor;
import com.mivaro.mobile.yunxin.ui.permissionhelper.YXPermissionHelperCreater;
import com.mivaro.mobile.yunxin.ui.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.BitmapUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.FilesUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.ProRoundImageView;
import com.mivaro.mobile.yunxin.ui.view.message.SuningYXDLBaseActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.List;

/**
 * 品牌店铺二维码页
 */

public class BrandQRCodeActivity extends SuningBaseActivity {

    /**
     * Codes sent through mHandler once a capture finishes. handleMessage reacts only to
     * SAVE_PICTURE.
     */
    private final static int SAVE_PICTURE = 0;
    private final static int SHARE_TO_WX = 1;

    //公共部分
    private SuningBaseActivity mActivity;
    private Handler mHandler = new MyHandler(this);
    /**
     * Static, with a weak reference, so queued messages do not keep the activity alive. Once it is
     * collected, messages are dropped.
     */
    public static class MyHandler extends Handler {
        private final WeakReference mHandlerReference;

        public MyHandler(SuningBaseActivity activity) {
            mHandlerReference = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SuningYXDLBaseActivity handlerActivity = (SuningBaseActivity) mHandlerReference.get();
            if (handlerActivity != null) {
                handlerActivity.handleMessage(msg);
            }
        }
    }

    private BrandQRCodeEntity mQrCodeInfo;
    private String mBrandName;

    private ImageView mBrandAvatarImage;
    private TextView mBrandNameText;
    private ImageView mQrCodeImage;
    private TextView mQrCodeTipText;
    private LinearLayout mQrCodeToImageArea;

    private String mSaveImagePath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_qrcode, true);
        mActivity = this;
        initView();
        //查询群二维码
        queryGroupQRContent();
        Intent intent = getIntent();
        mBrandName = intent.getStringExtra("feedName");
        String brandAvatar = intent.getStringExtra("feedLogo");
        mBrandNameText.setText(mBrandName);
        YXImageUtils.loadImageWithDefault(that, mBrandAvatarImage, brandAvatar, R.drawable.icon_default_contact_head);
    }

    private void initView() {
        setPageTitle("二维码");
        setBackBtnOnClickListener(null);
        mBrandAvatarImage = (ProRoundImageView)findViewById(R.id.brandAvatarImage);
        mBrandNameText = (TextView)findViewById(R.id.brandNameText);
        mQrCodeImage = (ImageView)findViewById(R.id.qrCodeImage);
        mQrCodeTipText = (TextView)findViewById(R.id.qrCodeTipText);
        mQrCodeToImageArea = (LinearLayout)findViewById(R.id.ll_qr_code_to_img);
        findViewById(R.id.ll_save_to_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves only if the first result is a granted WRITE_EXTERNAL_STORAGE. A denial
                // does nothing.
                YXPermissionHelperCreater.getInstance().startCheckPermission(BrandQRCodeActivity.this.that,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2705, new YXPermissionHelperCreater.YunXinPermissionCallback() {
                            @Override
                            public void onPermissionResult(List<PermissionResult> permissionResults) {
                                if (permissionResults != null && permissionResults.size() != 0) {
                                    PermissionResult permissionItem = permissionResults.get(0);
                                    if (permissionItem.isGranted() && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissionItem.getPermission())) {
                                        saveToAlbum(SAVE_PICTURE);
                                    }
                                }
                            }

                            @Override
                            public void onDialogAgreeResult(boolean isAgree) {
                            }
                        });
            }
        });
    }

    private void setGroupQRImage(String content) {
        // Side length is 240 dp converted to pixels. A null bitmap leaves the current image in
        // place.
        Bitmap QRBitmap = generateQRCode(content, DimenUtils.dip2px(that, 240.0F));
        if (QRBitmap != null) {
            mQrCodeImage.setImageBitmap(QRBitmap);
        }
    }

    private void saveToAlbum(final int flag){
        // Snapshots the visible QR area, including avatar and name. It is read 100 ms later on the
        // handler and destroyed afterwards.
        mQrCodeToImageArea.setDrawingCacheEnabled(true);
        mQrCodeToImageArea.buildDrawingCache();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmapShow = mQrCodeToImageArea.getDrawingCache();
                if (null != bitmapShow) {
                    // The millisecond timestamp gives each save its own file name.
                    String fileName = System.currentTimeMillis() + ".jpg";
                    String path = FilesUtils.savePicDirectory();
                    if (!TextUtils.isEmpty(path)) {
                        // Set before saving because handleMessage checks this path. If no
                        // directory or no bitmap is available, it keeps whatever value it held
                        // before.
                        mSaveImagePath = path + "/" + fileName;
                        BitmapUtils.saveBitmap(bitmapShow, path, fileName);
                        // Media scanner broadcast so the gallery lists the new file.
                        getApplicationContext().sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                                + mSaveImagePath)));
                    }
                }
                mQrCodeToImageArea.destroyDrawingCache();
                // Sent whether or not anything was written, so the toast is the only result shown.
                mHandler.sendEmptyMessage(flag);
            }
        }, 100);
    }

    /**
     * 生成二维码
     * @param content 二维码内容
     * @param qrWidth 二维码边长
     * @return 二维码图片，失败时返回null
     */
    private Bitmap generateQRCode(String content, int qrWidth) {
        // Empty content yields null and no image is set.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Bitmap bitmap = null;

        int width = qrWidth;
        int height = width;

        try{
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            // Level H recovers about 30% of damaged modules. MARGIN 0 drops the quiet zone so the
            // code fills the bitmap.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix bitMatrix = new MultiFormatWriter().encode(content,   // 字符串内容
                    BarcodeFormat.QR_CODE,
                    // 二维码生成格式
                    width,  // 生成的位图宽
                    height, // 生成的位图高
                    hints);
            // The bitmap is sized from the matrix, not from qrWidth, in case the writer returns a
            // different size.
            int sourceWidth = bitMatrix.getWidth();         // 原始图像的宽
            int sourceHeight = bitMatrix.getHeight();       // 原始图像的高
            int[] pixels = new int[sourceWidth * sourceHeight];
            for (int y = 0; y < sourceHeight; y++) {
                for (int x = 0; x < sourceWidth; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Row-major index: in a 480-wide matrix, x 3, y 2 is pixels[963]. Unset
                        // modules stay 0, which is fully transparent in ARGB_8888.
                        pixels[y * sourceWidth + x] = 0xff000000;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(sourceWidth, sourceHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        }
        catch (Exception e) {
            SuningLog.w(BrandQRCodeActivity.class.getSimpleName(),"createQRCode occurred exception");
            return null;
        }
        return bitmap;
    }

    @Override
    public void handleMessage(Message message) {
        // 保存图片结果处理
        if (message.what == SAVE_PICTURE) {
            // Success is judged only by whether a file exists at the last recorded path.
            File file = new File(mSaveImagePath);
            if(file.exists()){
                displayToast("二维码图片已保存到手机");
            } else {
                displayToast("图片保存失败，请重试");
            }
        }
    }

    private void queryGroupQRContent(){
        String feedId = getIntent().getStringExtra("feedId");
        String inChatId =feedId;
        // Only ids containing the push prefix are unprefixed. Other ids are sent unchanged.
        if(feedId.contains("yunxin_push_")){
            inChatId = PushUtils.unprefixPushChannelId(feedId);
        }
        int feedType = getIntent().getIntExtra("feedType",0);
        String sendPcFlag = "13";
        // feedType defaults to 0. Only type 5 sends "12", every other type sends "13".
        if(feedType ==5){
            sendPcFlag = "12";
        }
        displayInnerLoadView();
        new BrandQRCodeProcessor(that,
                new BrandQRCodeProcessor.QueryBrandQRCodeCallback(){
                    @Override
                    public void onResult(BrandQRCodeEntity resultEntity) {
                        // A null result leaves the QR image and tip empty, but the loader is
                        // hidden in both cases.
                        if(resultEntity != null){
                            mQrCodeInfo = resultEntity;
                            setGroupQRImage(resultEntity.getAction());
                            mQrCodeTipText.setText(resultEntity.getItemDesc());
                        }
                        hideInnerLoadView();
                    }
                }).post(inChatId,
                YXUserService.getInstance().getUserId(),
                String.valueOf(feedType),
                sendPcFlag);
    }
}
