package com.mivaro.mobile.yunxin.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.permission.PermissionResult;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.AlbumPreviewAdapter;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.permissionhelper.YXPermissionHelperCreater;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.BitmapUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.FilesUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.PictureUtils;
import com.mivaro.mobile.yunxin.view.zoom.PhotoView;
import com.mivaro.mobile.yunxin.view.zoom.PhotoViewAttacher;
import com.mivaro.mobile.yunxin.view.zoom.ViewPagerFixed;

import text.CommonUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class ImagePagerActivity extends SuningBaseActivity implements OnClickListener {
    private static final String TAG = "ImagePagerActivity";

    private static final String STATE_POSITION = "STATE_POSITION";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    /**
     * 从哪儿过来
     */
    public static final String INTENT_KEY_FROM = "from";

    /**
     * 来自于群聊
     */
    public static final String INTENT_VALUE_FROM_GROUP = "group";

    /**
     * 来自于系统消息
     */
    public static final String INTENT_VALUE_FROM_OS = "os";

    private SuningBaseActivity mActivity;
    private ViewPagerFixed mPager;
    private String mComeFrom = "";

    /**
     * list集合存放的View
     */
    private ArrayList<View> mViewList = new ArrayList<>();
    private boolean isSaving;
    boolean isFinish = false;

    private Bitmap gifBitmap;
    private static final int MSG_SAVE_IMAGE_FAILED = 1;
    private static final int MSG_SAVE_IMAGE_SUCCESS = 2;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (MSG_SAVE_IMAGE_SUCCESS == msg.what) {// 保存成功
                isSaving = false;
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }

                mActivity.displayToast("图片保存在: " + FilesUtils.savePicDirectory());
            } else if (MSG_SAVE_IMAGE_FAILED == msg.what) {// 保存失败
                isSaving = false;
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }

                mActivity.displayToast("图片保存失败");
            }
        }
    };

    private static final int RESIZE_BITMAP_OFFSET = 100;
    private static final int RESIZE_MAX_COUNT = 15;

    /**
     * Shrinks the bitmap by RESIZE_BITMAP_OFFSET pixels on its shorter side and scales the longer
     * side to keep the aspect ratio. For example, 1000x500 gives h = 400 and w = 1000 / 500 * 400
     * = 800, so the result is 800x400. It returns null once either side is 100 pixels or less, and
     * that null ends the retry loop in identityQRCode.
     */
    private Bitmap compressQRCode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > RESIZE_BITMAP_OFFSET && height > RESIZE_BITMAP_OFFSET) {
            int w;
            int h;
            int offset = RESIZE_BITMAP_OFFSET;
            w = width - offset;
            h = height - offset;
            // 缩小后的长宽，保持原图比例
            if (width > height) {
                w = (int) ((double) width / height * h);
            } else {
                h = (int) ((double) height / width * w);
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            return bitmap;
        } else {
            return null;
        }
    }

    /**
     * 识别二维码
     *
     * @param bitmap 二维码图片
     * @return 识别结果，失败时为 null
     */
    private Result handleQRCode(Bitmap bitmap) {
        // Reached with null when compressQRCode has run out of size, so null here just means "no
        // result".
        if (null == bitmap) {
            return null;
        }
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // width * height ints hold one ARGB pixel each. A 1080x1920 image needs about 2
            // million entries, around 8 MB.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
            MultiFormatReader reader = new MultiFormatReader();

            // decode throws when no code is found. The catch below turns that, and any other
            // failure, into a null result.
            Result result = reader.decode(bitmap1);

            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 识别二维码
     */
    private void identityQRCode(final ImageView imageView, final TextView tvIdentityQRCode, final PopupWindow menuWindow) {
        // Decoding is slow on large images, so it runs off the main thread. Views are only touched
        // inside runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A one-element array, because the anonymous Runnable below can only capture
                // effectively final locals.
                final Result[] result = {null};
                // Only bitmap-backed drawables can be scanned. For any other drawable the thread
                // ends and the QR entry keeps its layout visibility.
                if (!(imageView.getDrawable() instanceof BitmapDrawable)) {
                    return;
                }
                final Bitmap bitmap = ((BitmapDrawable) imageView
                        .getDrawable()).getBitmap();
                Bitmap resizeBitmap = bitmap;
                // 尝试多层缩放识别
                for (int i = 0; null != resizeBitmap && i <= RESIZE_MAX_COUNT; i++) {
                    if (i > 0) {
                        resizeBitmap = compressQRCode(resizeBitmap);
                    }
                    result[0] = handleQRCode(resizeBitmap);
                    if (null != result[0]) {
                        break;
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result[0] != null) {
                            final String qrCodeUrl = result[0].getText();
                            if (!TextUtils.isEmpty(qrCodeUrl)) {// 二维码
                                ViewUtils.setViewVisibility(tvIdentityQRCode, View.VISIBLE);
                            } else {
                                // 不是二维码
                                ViewUtils.setViewVisibility(tvIdentityQRCode, View.GONE);
                            }

                            // 点击识别 二维码
                            tvIdentityQRCode.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only text that matches a web URL is opened. Any other
                                    // decoded text, such as plain words, shows the load-failure
                                    // toast instead.
                                    if (Patterns.WEB_URL.matcher(qrCodeUrl).matches()) {// 网络链接
                                        BaseModule.homeBtnForward(mActivity.that, qrCodeUrl);
                                        // Marks this exit as a jump to the link, so finish() skips
                                        // the shrink-out animation.
                                        isFinish = true;
                                        finish();
                                    } else {
                                        displayToast("加载失败，请重试");
                                    }
                                    if (menuWindow != null) {
                                        menuWindow.dismiss();
                                    }
                                }
                            });
                        } else {// 不是二维码
                            ViewUtils.setViewVisibility(tvIdentityQRCode, View.GONE);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SuningLog.i(TAG, "_fun#onCreate");

        setContentView(R.layout.image_detail_pager);

        mActivity = this;
        // The first page shown comes from the intent and defaults to 0.
        int pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        mComeFrom = getIntent().getStringExtra(INTENT_KEY_FROM);

        SuningLog.i(TAG, "pagerPosition = " + pagerPosition);

        ArrayList<String> urlList = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        mPager = (ViewPagerFixed) findViewById(R.id.pager);

        mViewList = initImageViewList(urlList);
        AlbumPreviewAdapter mAdapter = new AlbumPreviewAdapter(that, mViewList);

        mPager.setAdapter(mAdapter);
        mPager.setCurrentItem(pagerPosition);
        final ImageView image_back = (ImageView) findViewById(R.id.image_back);
        image_back.setOnClickListener(this);
        Button btn_download = (Button) findViewById(R.id.btn_download);
        btn_download.setOnClickListener(this);
    }

    private ArrayList<View> initImageViewList(ArrayList<String> urlList) {
        ArrayList<View> mViewList = new ArrayList<View>();

        // A missing URL list gives zero pages rather than a crash.
        int len = urlList == null ? 0 : urlList.size();

        for (int i = 0; i < len; i++) {
            final View view = LayoutInflater.from(that).inflate(R.layout.image_detail, null);
            final PhotoView imageView = (PhotoView) view.findViewById(R.id.image);
            final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading);
            // The tag carries the image URL. The save paths read it back to build the file name
            // and to choose between download and local copy.
            imageView.setTag(urlList.get(i));
            imageView.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // The long-press menu opens only after the loading spinner is gone, so a save
                    // never starts before the image is shown.
                    if (progressBar.getVisibility() == View.GONE) {
                        savePicPopWindow((String) ((ImageView) v).getTag(), imageView);
                    }
                    // Returns true to consume the long press, so it is not also handled as a tap,
                    // which would close the viewer.
                    return true;
                }
            });

            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // A single tap on the photo closes the viewer.
                    ImagePagerActivity.this.finish();
                }
            });

            mViewList.add(view);
        }
        return mViewList;
    }

    /**
     * 保存图片popWindow
     */
    @SuppressLint("InflateParams")
    private void savePicPopWindow(final String imageUrl, final ImageView photoView) {
        SuningLog.i(TAG, "_fun#savePicPopWindow:isSaving = " + isSaving + " ,imageUrl=" + imageUrl);

        // 防连点击
        if (isSaving) {

            return;
        }

        LayoutInflater factory = (LayoutInflater) that.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = factory.inflate(R.layout.popup_pic_menu, null);

        final PopupWindow menuWindow = initPopup(view);
        menuWindow.showAtLocation((View) view.findViewById(R.id.llPopup), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        TextView tvSavePic = (TextView) view.findViewById(R.id.tvSavePic);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvForward = (TextView) view.findViewById(R.id.tvForward);
        TextView tvIdentifyQRCode = (TextView) view.findViewById(R.id.tv_identify_QRCode);
        tvForward.setVisibility(View.GONE);

        // QR recognition is offered only when this switch is on. Otherwise the QR entry keeps its
        // layout visibility.
        if(YunXinSwitch.isSNYG()){
            identityQRCode(photoView,tvIdentifyQRCode,menuWindow);
        }

        // 保存图片
        tvSavePic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SuningLog.i(TAG, "_fun#savePicPopWindow:onClick = " + v);
                // Request code 2705 is shared with the download button. Only the first returned
                // result is checked, because only one permission is requested.
                YXPermissionHelperCreater.getInstance().startCheckPermission(that,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2705, new YXPermissionHelperCreater.YunXinPermissionCallback() {

                            @Override
                            public void onPermissionResult(List<PermissionResult> results) {
                                if(results != null && results.size() != 0) {
                                    PermissionResult permissionResult = results.get(0);
                                    if (permissionResult.isGranted()){
                                        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissionResult.getPermission())){
                                            String picName = PictureUtils.getPicNameByUrl(imageUrl);
                                            if (TextUtils.isEmpty(picName) && mActivity != null || menuWindow == null) {// 获取图名失败
                                                mActivity.displayToast("图片保存失败");

                                                if (menuWindow != null) {
                                                    menuWindow.dismiss();
                                                }

                                                return;
                                            }

                                            // 文件已存在
                                            if (new File(FilesUtils.savePicDirectory(), picName).exists()) {
                                                if (mActivity != null) {
                                                    mActivity.displayToast(that.getResources().getString(R.string.chat_pic_existed));
                                                }

                                                if (menuWindow != null) {
                                                    menuWindow.dismiss();
                                                }
                                            } else {
                                                // 弹出保存提示
                                                isSaving = true;

                                                // The file is written on a worker thread. The result
                                                // comes back through mHandler, which also clears
                                                // isSaving.
                                                Thread thread = new Thread(new ImageSaveRunnable(that, imageUrl, FilesUtils.savePicDirectory(), picName, photoView));

                                                thread.start();

                                                if (menuWindow != null) {
                                                    menuWindow.dismiss();
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onDialogAgreeResult(boolean isAgree) {

                            }
                        });
            }
        });


        // 取消按钮
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuWindow != null) {
                    menuWindow.dismiss();
                }
            }
        });
    }

    /**
     * Writes one image to saveDirectory/saveName off the main thread. Remote URLs are saved from
     * the bitmap already on screen, not downloaded again. Local paths are copied as files.
     */
    private class ImageSaveRunnable implements Runnable {
        private String imageUrl;
        private String saveDirectory;
        private String saveName;
        private Context context;
        private ImageView savePhotoView;

        public ImageSaveRunnable(Context context, String imageUrl, String savePath, String saveName, ImageView savePhotoView) {
            this.context = context;
            this.imageUrl = imageUrl;
            this.saveDirectory = savePath;
            this.saveName = saveName;
            this.savePhotoView = savePhotoView;
        }

        @Override
        public void run() {
            SuningLog.i(TAG, "_fun#ImageSaveRunnable:" + "saveDirectory = " + saveDirectory + " ,imageUrl=" + imageUrl +",saveName = " + saveName);
            // Any missing piece reports failure at once, so isSaving is cleared.
            if (TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(saveDirectory) || TextUtils.isEmpty(saveName)) {
                mHandler.sendEmptyMessage(MSG_SAVE_IMAGE_FAILED);
                return;
            }

            if (savePhotoView == null) {
                SuningLog.i(TAG, "_fun#ImageSaveRunnable:" + "savePhotoView is null ");
                return;
            }
            String saveImagePath = saveDirectory + "/" + saveName;

            SuningLog.i(TAG, "_fun#ImageSaveRunnable:" + "saveImagePath = " + saveImagePath );

            // Only http: and https: prefixes count as remote. Everything else is treated as a
            // local file path.
            if (imageUrl.startsWith("http:") || imageUrl.startsWith("https:")) {
                Bitmap bitmap = null;
                try {
                    // The suffix is whatever follows the last dot, compared exactly, so only
                    // lowercase "gif" takes the redraw path. A URL with no dot leaves bitmap null,
                    // nothing is written, and the existence check below reports failure.
                    int suffixIndex = imageUrl.lastIndexOf('.');
                    // url中含（.） 但不是后缀名
                    if (suffixIndex >= 0) {
                        String suffixName = imageUrl.substring(suffixIndex + 1);
                        SuningLog.i(TAG, "_fun#ImageSaveRunnable:suffixName=" + suffixName);
                        if ("gif".equals(suffixName)) {// gif
                            // A gif may be shown by a drawable that is not a BitmapDrawable, so
                            // its current frame is drawn into a new bitmap instead of being cast.
                            Drawable drawable = savePhotoView.getDrawable();
                            bitmap = drawableToBitmap(drawable);
                        } else {
                            bitmap = ((BitmapDrawable) savePhotoView.getDrawable()).getBitmap();
                        }
                    }
                    if (bitmap != null) {
                        BitmapUtils.saveBitmap(bitmap, saveDirectory, saveName);
                    }
                } catch (Exception e) {
                    CommonUtils2.logExceptionWithPrefix("fun#ImageSaveRunnable :", e, TAG);
                }
            } else {// 本地图片
                BitmapUtils.copyPicByPath(imageUrl, saveImagePath);
            }

            // Asks the media scanner to index the new file so it shows up in the gallery.
            context.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + saveImagePath)));

            File imageFile = new File(saveImagePath);
            // 保存成功
            if (imageFile.exists()) {
                mHandler.sendEmptyMessage(MSG_SAVE_IMAGE_SUCCESS);
            } else {
                mHandler.sendEmptyMessage(MSG_SAVE_IMAGE_FAILED);
            }
        }
    }

    @SuppressWarnings("deprecation")
    public Bitmap drawableToBitmap(Drawable drawable) {
        // 取 drawable 的长宽
        if (drawable != null) {
            // The bitmap is sized to the drawable's intrinsic size, not to the view's size.
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();

            // 取 drawable 的颜色格式
            Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                    : Bitmap.Config.RGB_565;
            // 建立对应 bitmap
            gifBitmap = Bitmap.createBitmap(w, h, config);
            if (gifBitmap != null && !gifBitmap.isRecycled()) {
                // 建立对应 bitmap 的画布
                Canvas canvas = new Canvas(gifBitmap);
                drawable.setBounds(0, 0, w, h);
                // 把 drawable 内容画到画布中
                drawable.draw(canvas);
            }

        }
        // Returns the gifBitmap field. For a null drawable this is whatever bitmap an earlier call
        // left there, or null.
        return gifBitmap;
    }

    @Override
    public void finish() {
        // Both animated branches call finish(true). Only a normal close also plays the scale-small
        // exit transition on the proxy activity. Leaving through a QR link skips it.
        if (YxSwitchManager.getInstance().getNeedActivityAnimSwitch(that)) {
            if (isFinish) {
                super.finish(true);
            } else {
                super.finish(true);
                if (mProxyActivity != null) {
                    try {
                        // Wrapped in try/catch so a failing transition cannot stop the activity
                        // from closing.
                        mProxyActivity.overridePendingTransition(0, yunxinAnimScaleSmall);
                    } catch (Exception ex) {
                        SuningLog.d("ImagePagerActivity", "#fun_finish ex="+ex.getMessage());
                    }
                }
            }
        } else {
            super.finish();
        }
    }

    public PopupWindow initPopup(View view) {
        // Full width and content height, shown at the bottom by savePicPopWindow.
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        // A non-null transparent background, together with outside-touchable and focusable, lets a
        // tap outside or the back key dismiss the popup.
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.setAnimationStyle(R.style.bottomPopupAnimation);
        popup.setOutsideTouchable(true);
        return popup;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_back) {
            finish();
        }
        if (v.getId() == R.id.btn_download) {

            // Ignored while a save is running, which matches the guard in savePicPopWindow.
            if (!isSaving && mPager != null) {

                YXPermissionHelperCreater.getInstance().startCheckPermission(that,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2705, new YXPermissionHelperCreater.YunXinPermissionCallback() {

                            @Override
                            public void onPermissionResult(List<PermissionResult> results) {
                                if(results != null && results.size() != 0) {
                                    PermissionResult permissionResult = results.get(0);
                                    if (permissionResult.isGranted()){
                                        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissionResult.getPermission())){
                                            // Saves the page currently visible in the pager. The
                                            // bounds check below covers an empty list.
                                            int currentItem = mPager.getCurrentItem();
                                            if (mViewList == null || mViewList.size() <= currentItem) {
                                                return;
                                            }

                                            View nowView = mViewList.get(currentItem);
                                            if (nowView == null) {
                                                return;
                                            }

                                            ImageView imageView = (ImageView) nowView.findViewById(R.id.image);
                                            if (imageView == null) {
                                                return;
                                            }

                                            String imageUrl = (String) imageView.getTag();
                                            String picName = PictureUtils.getPicNameByUrl(imageUrl);
                                            // Unlike the popup path, nothing here dismisses a
                                            // menu, because the download button has none.
                                            if (TextUtils.isEmpty(picName) && mActivity != null) {// 获取图名失败
                                                mActivity.displayToast("图片保存失败");
                                                return;
                                            }

                                            // 文件已存在
                                            if (new File(FilesUtils.savePicDirectory(), picName).exists()) {
                                                if (mActivity != null) {
                                                    mActivity.displayToast(that.getResources().getString(R.string.chat_pic_existed));
                                                }
                                            } else {
                                                // 弹出保存提示
                                                isSaving = true;

                                                Thread thread = new Thread(new ImageSaveRunnable(that, imageUrl, FilesUtils.savePicDirectory(), picName, imageView));
                                                thread.start();
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onDialogAgreeResult(boolean isAgree) {

                            }
                        });
            }
        }
    }

    @Override
    public String getStatisticsTitle() {
        return "云信消息-图片浏览";
    }

    @SuppressLint("NewApi")
    @Override
    public void onDestroy() {
        SuningLog.i(TAG, "_fun#onDestroy");
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        CommonUtils2.logInfoConcatInt("onKeyDown keyCode----", keyCode, TAG);

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mPager != null) {
            // Stores the current page under STATE_POSITION.
            outState.putInt(STATE_POSITION, mPager.getCurrentItem());

            SuningLog.i(TAG, "_fun#onSaveInstanceState: currentItem = " + mPager.getCurrentItem());
        }
    }


}
