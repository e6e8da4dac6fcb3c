package com.mivaro.mobile.yunxin.groupchat.groupqrcode;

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
import com.mivaro.mobile.share.util.ShareUtil;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.QRCodeEntity;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.network.GroupQRCodeProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.network.GroupResultListener;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.permissionhelper.YXPermissionHelperCreater;
import com.mivaro.mobile.yunxin.ui.utils.common.BitmapUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.FilesUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.ProRoundImageView;
import com.mivaro.mobile.yunxin.ui.view.message.SuningYXDLBaseActivity;

import text.CommonUtils2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.List;

/**
 * 生成群二维码
 * */
public class GroupQRCodeActivity extends SuningBaseActivity {

    public static final String GROUP_ID = "group_id";
    public static final String CATALOG_ID = "catalog_id";
    public static final String GROUP_NAME = "group_name";
    public static final String GROUP_AVATAR = "group_avatar";

    /**
     * These values are used both as message codes for handleMessage and as the witch argument.
     */
    private static final int SAVE_PICTURE = 0;
    private static final int SHARE_TO_WX = 1;

    private ImageView mGroupAvatarImage;
    private TextView mGroupNameText;
    private ImageView mQrCodeImage;
    private TextView mQrCodeTipText;
    private String mGroupName;
    private String mSaveImagePath= "";
    private LinearLayout mQrCodeToImageArea;
    private SuningBaseActivity mActivity;
    /**
     * The handler is created at field initialisation so that it exists before any click can post
     * to it.
     */
    private Handler mHandler = new MyHandler(this);
    private QRCodeEntity mQrCodeInfo;   //群码二维码信息
    private String mWxPackageName = "com.tencent.mm";   //微信app包名

    //生成二维码
    private Bitmap generateQRCode(final String msg, int qrWidth) {
        Bitmap bitmap = null;
        // A null or empty message yields null, and the caller then leaves the image view
        // unchanged.
        if (TextUtils.isEmpty(msg)){
            return null;
        }
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // Margin 0 leaves no quiet zone inside the bitmap, so any border has to come from the
            // layout.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 0);
            // ZXing may return a matrix larger than requested when qrWidth is below the code's
            // minimum size, so sizes are read back from the matrix.
            BitMatrix bitMatrix = new MultiFormatWriter().encode(msg, BarcodeFormat.QR_CODE, qrWidth, qrWidth, hints);
            final int byteMatrixWidth = bitMatrix.getWidth();
            final int byteMatrixHeight = bitMatrix.getHeight();
            // New int arrays hold 0, which is fully transparent, so light modules stay transparent
            // in the ARGB_8888 bitmap.
            final int[] pixels = new int[byteMatrixWidth * byteMatrixHeight];
            for (int y = 0; y < byteMatrixHeight; y++) {
                for (int x = 0; x < byteMatrixWidth; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * byteMatrixWidth + x] = 0xff000000;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(byteMatrixWidth, byteMatrixHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, byteMatrixWidth, 0, 0, byteMatrixWidth, byteMatrixHeight);
        } catch (Exception e) {
            SuningLog.w(GroupQRCodeActivity.class.getSimpleName(), "createQRCode occurred exception");
            return null;
        }
        return bitmap;
    }

    private void initView() {
        setPageTitle("群二维码");
        setBackBtnOnClickListener(null);
        mGroupAvatarImage = (ProRoundImageView) findViewById(R.id.groupAvatarImage);
        mGroupNameText = (TextView) findViewById(R.id.groupNameText);
        mQrCodeImage = (ImageView) findViewById(R.id.qrCodeImage);
        mQrCodeTipText = (TextView) findViewById(R.id.qrCodeTipText);
        mQrCodeToImageArea = (LinearLayout) findViewById(R.id.ll_qr_code_to_img);
        ShareUtil.getWXapi(that);

        findViewById(R.id.ll_save_to_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first permission result is examined, and saving starts only when it
                // grants WRITE_EXTERNAL_STORAGE.
                YXPermissionHelperCreater.getInstance().startCheckPermission(that, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2705, new YXPermissionHelperCreater.YunXinPermissionCallback() {
                    @Override
                    public void onPermissionResult(List<PermissionResult> permissionResults) {
                        if (permissionResults == null || permissionResults.size() == 0) {
                            return;
                        }
                        PermissionResult permissionResult = permissionResults.get(0);
                        if (permissionResult.isGranted() && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissionResult.getPermission())) {
                            saveToAlbum(SAVE_PICTURE);
                        }
                    }

                    @Override
                    public void onDialogAgreeResult(boolean isAgree) {

                    }
                });
            }
        });

        findViewById(R.id.ll_share_to_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToWx(SHARE_TO_WX);
            }
        });
    }

    //请求群二维码分享内容
    private void queryGroupQRContent() {
        String groupId = getIntent().getStringExtra(GROUP_ID);
        String catalogId = getIntent().getStringExtra(CATALOG_ID);
        displayInnerLoadView();
        new GroupQRCodeProcessor(that, new GroupResultListener<QRCodeEntity>() {
            @Override
            public void onFail(String msg) {
                // The server's message is shown when present; otherwise a generic network error is
                // shown.
                if (!TextUtils.isEmpty(msg)) {
                    displayToast(msg);
                } else {
                    displayToast("网络连接失败，请重试");
                }
                hideInnerLoadView();
            }

            @Override
            public void onSuccess(QRCodeEntity qrCodeEntity) {
                // A null entity leaves the screen unchanged, but the loading view is still hidden.
                if (qrCodeEntity != null) {
                    mQrCodeInfo = qrCodeEntity;
                    setGroupQRImage(qrCodeEntity.getGroupQR());
                    mQrCodeTipText.setText(qrCodeEntity.getGroupQRText());
                }
                hideInnerLoadView();
            }
        }).post(groupId, catalogId);
    }

    //截取二维码区域，付成图片
    private void saveToAlbum(final int witch) {
        // The cache is built before the 100 ms delay, and the delayed task reads it and then
        // destroys it.
        mQrCodeToImageArea.setDrawingCacheEnabled(true);
        mQrCodeToImageArea.buildDrawingCache();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = mQrCodeToImageArea.getDrawingCache();
                if (bitmap != null) {
                    String fileName = CommonUtils2.appendAndBuild(new StringBuilder(), ".jpg");
                    String savePath = FilesUtils.savePicDirectory();
                    if (!TextUtils.isEmpty(savePath)) {
                        // mSaveImagePath changes only when a save directory is available.
                        mSaveImagePath = CommonUtils2.concat(savePath, "/", fileName);
                        BitmapUtils.saveBitmap(bitmap, savePath, fileName);
                        // The media scanner broadcast lets the gallery pick up the new file.
                        getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(CommonUtils2.newBuilderString("file://").append(mSaveImagePath).toString())));
                    }
                }
                mQrCodeToImageArea.destroyDrawingCache();
                // The message is always sent, and handleMessage judges success only by whether
                // mSaveImagePath exists.
                mHandler.sendEmptyMessage(witch);
            }
        }, 100);
    }

    //设置二维码
    private void setGroupQRImage(String qualificationUrl) {
        // The QR code targets 240dp, converted to pixels for this device.
        int QR_WIDTH = (int) DimenUtils.dip2px(that, 240);
        Bitmap bitmap = generateQRCode(qualificationUrl, QR_WIDTH);
        if (bitmap != null) {
            mQrCodeImage.setImageBitmap(bitmap);
        }
    }

    /**
     * 分享至微信
     */
    private void shareToWx(int witch){
        // Return codes as handled here: 1 installed, 0 missing, 2 installed-app list not readable,
        // 3 outdated; other values give no feedback.
        if (ShareUtil.isAppInstalled2(that, mWxPackageName) == 1) {
            // The share does nothing until queryGroupQRContent has stored a result.
            if (mQrCodeInfo != null) {
                String shareWXContent = mQrCodeInfo.getShareWXContent();
                String shareWXUrl = mQrCodeInfo.getShareWXUrl();
                mGroupAvatarImage.setDrawingCacheEnabled(true);
                // The avatar's drawing cache is used as the share thumbnail, and caching is turned
                // off again after the call.
                Bitmap bitmap = mGroupAvatarImage.getDrawingCache();
                if (witch == SHARE_TO_WX) {
                    ShareUtil.shareToWeiXin(that, "小伙伴，一起来加入示例商城群聊吧", shareWXContent, bitmap, shareWXUrl, "1");
                }
                mGroupAvatarImage.setDrawingCacheEnabled(false);
            }
        } else if (ShareUtil.isAppInstalled2(that, mWxPackageName) == 0) {
            displayToast("您未安装微信客户端，无法分享");
        } else if (ShareUtil.isAppInstalled2(that, mWxPackageName) == 2) {
            displayToast("分享因系统问题暂不可用，请您在“设置-应用管理-示例商城-权限-设置单项权限-读取已安装应用列表”设置为允许后再试");
        } else if (ShareUtil.isAppInstalled2(that, mWxPackageName) == 3) {
            displayToast("您安装的微信版本过低，请升级后再试");
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SAVE_PICTURE:
                File file = new File(mSaveImagePath);
                if (file.exists()) {
                    displayToast("二维码图片已保存到手机");
                } else {
                    displayToast("图片保存失败，请重试");
                }
                break;

            case SHARE_TO_WX:
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_qrcode, true);
        mActivity = this;
        initView();
        // The request is asynchronous, so name and avatar are filled in before its callback can
        // arrive.
        queryGroupQRContent();
        mGroupName = getIntent().getStringExtra(GroupQRCodeActivity.GROUP_NAME);
        String groupAvatar = getIntent().getStringExtra(GroupQRCodeActivity.GROUP_AVATAR);
        mGroupNameText.setText(mGroupName);
        YXImageUtils.loadImageWithDefault(that, mGroupAvatarImage, groupAvatar, R.drawable.icon_default_contact_head);
    }

    /**
     * The static class holds only a weak reference, so pending delayed messages do not keep the
     * activity alive.
     */
    public static class MyHandler extends Handler {
        private final WeakReference mHandlerReference;

        public MyHandler(SuningBaseActivity activity) {
            mHandlerReference = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages arriving after the activity has been collected are dropped.
            SuningYXDLBaseActivity target = (SuningBaseActivity) mHandlerReference.get();
            if (target != null) {
                target.handleMessage(msg);
            }
        }
    }
}
