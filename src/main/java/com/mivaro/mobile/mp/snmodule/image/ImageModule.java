package com.mivaro.mobile.mp.snmodule.image;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.SMPManager;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.util.CheckPermissionUtils;
import com.mivaro.mobile.mp.util.SMPImageUtil;
import com.mivaro.mobile.mp.util.SMPLog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * Bridges image picking, capture, preview and saving to JS. It keeps only one pending activity
 * callback and one pending permission callback at a time.
 */
public class ImageModule extends SBaseModule implements ActivityEventListener, PermissionListener {

    private final ReactApplicationContext mContext;

    private Callback mOnActivityResultCallback;

    private Callback mRequestPermissionsCallback;

    public ImageModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;

        // Registration routes onActivityResult to this module; without it the stored result
        // callback never fires.
        reactContext.addActivityEventListener(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * 判断是否缺少权限
     *
     * @param permission
     * @return
     */
    private boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    /**
     * 判断是否缺少权限
     *
     * @param permissions
     * @return
     */
    private boolean lacksPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否需要写入外部文件权限
     *
     * @return
     */
    private boolean needWriteExternalStoragePermission() {
        // Storage write permission is also required when getCaptureStrategy().isPublic is true, or on
        // API 18 and lower.
        if (SMPManager.getInstance().getCaptureStrategy().isPublic) {
            return true;
        }

        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * 根据来源类型从相册选择图片或拍照
     *
     * @param options
     * @param success
     * @param fail
     */
    @ReactMethod
    public synchronized void chooseImage(final ReadableMap options, final Callback success, final Callback fail) {
        final Activity activity = getCurrentActivity();

        if (activity == null) {
            fail.invoke();
            return;
        }

        // With no sourceType both sources are offered. Once it is present, only "album" and
        // "camera" entries enable a source, and anything else is ignored.
        boolean fromAlbum = true;
        boolean fromCamera = true;

        if (options.hasKey("sourceType")) {
            fromAlbum = false;
            fromCamera = false;

            ReadableArray array = options.getArray("sourceType");
            int size = array.size();

            for (int i = 0; i < size; i++) {
                String s = array.getString(i);
                if (s.equals("album")) {
                    fromAlbum = true;
                } else if (s.equals("camera")) {
                    fromCamera = true;
                }
            }
        }

        // If sourceType lists neither source, no branch runs and neither callback is invoked.
        if (fromAlbum && fromCamera) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Item 0 is camera and 1 is album. Closing the dialog without choosing invokes neither
            // callback.
            builder.setTitle("选择照片").setSingleChoiceItems(new String[]{"拍照", "从相册选择"}, 0, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        takePhotoWithPermission(options, success, fail);
                    } else if (which == 1) {
                        chooseImageWithPermission(options, success, fail);
                    }

                    dialog.dismiss();
                }
            }).show();
        } else if (fromAlbum) {
            chooseImageWithPermission(options, success, fail);
        } else if (fromCamera) {
            takePhotoWithPermission(options, success, fail);
        }
    }

    private void chooseImageWithPermission(final ReadableMap options, final Callback success, final Callback fail) {
        // Before API 23 there are no runtime permissions, so the picker opens directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            toChosseImage(options, success, fail);
            return;
        }

        Context context = getReactApplicationContext().getBaseContext();

        String[] perms = CheckPermissionUtils.getNeededPermission(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        if (lacksPermissions(context, perms)) {
            PermissionAwareActivity activity = getPermissionAwareActivity();
            // Overwrites any earlier pending permission callback. Only the latest request gets an
            // answer.
            mRequestPermissionsCallback = new Callback() {
                @Override
                public void invoke(Object... args) {
                    int[] results = (int[]) args[0];
                    boolean permGranted = true;

                    // A single denial fails the whole request. An empty result array counts as
                    // granted.
                    for (int i = 0; i < results.length; i++) {
                        if (results[i] == PackageManager.PERMISSION_DENIED) {
                            permGranted = false;
                        }
                    }

                    if (!permGranted) {
                        fail.invoke();
                    } else {
                        // 进行业务操作
                        toChosseImage(options, success, fail);
                    }
                }
            };
            // onRequestPermissionsResult ignores the request code and routes every result to the
            // stored callback.
            activity.requestPermissions(perms, 1000, this);
        } else {
            toChosseImage(options, success, fail);
        }
    }

    private void takePhotoWithPermission(final ReadableMap options, final Callback success, final Callback fail) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            takePhoto(options, success, fail);
            return;
        }

        Context context = getReactApplicationContext().getBaseContext();

        String[] perms;

        if (needWriteExternalStoragePermission()) {
            perms = CheckPermissionUtils.getNeededPermission(context, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        } else {
            perms = CheckPermissionUtils.getNeededPermission(context, new String[]{Manifest.permission.CAMERA});
        }

        if (lacksPermissions(context, perms)) {
            PermissionAwareActivity activity = getPermissionAwareActivity();
            mRequestPermissionsCallback = new Callback() {
                @Override
                public void invoke(Object... args) {
                    int[] results = (int[]) args[0];
                    boolean permGranted = true;

                    for (int i = 0; i < results.length; i++) {
                        if (results[i] == PackageManager.PERMISSION_DENIED) {
                            permGranted = false;
                        }
                    }

                    if (!permGranted) {
                        fail.invoke();
                    } else {
                        // 进行业务操作
                        takePhoto(options, success, fail);
                    }
                }
            };
            activity.requestPermissions(perms, 1000, this);
        } else {
            takePhoto(options, success, fail);
        }
    }

    private void toChosseImage(final ReadableMap options, final Callback success, final Callback fail) {
        // Defaults to a maximum of 9 images when count is absent.
        int count = 9;

        if(options.hasKey("count")) {
            count = options.getInt("count");
        }

        // Stored before the spec calls below. onActivityResult ignores requestCode, so any result
        // arriving while this is set reaches it.
        mOnActivityResultCallback = new Callback() {
            @Override
            public void invoke(Object... args) {
                final int resultCode = (int) args[0];
                final Intent data = (Intent) args[1];

                if (resultCode != Activity.RESULT_OK) {
                    fail.invoke();
                    return;
                }

                // The picker returns selected paths under this key.
                List<String> all = data.getStringArrayListExtra("extra_result_selection_path");

                invokeChooseImageCallback(all, success, fail);
            }
        };

        SelectionCreator spec = Matisse.from(mContext.getCurrentActivity())
                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF, MimeType.BMP, MimeType.WEBP), false);

        spec.maxSelectable(count);
        spec.theme(R.style.Matisse_Dracula);
        spec.countable(true);
        spec.spanCount(4);
        spec.restrictOrientation(1);
        spec.thumbnailScale(0.85f);
        spec.imageEngine(new Glide4Engine());
        spec.capture(true);
        spec.originalEnable(true);
        spec.maxOriginalSize(10);

        spec.forResult(50002);
    }

    private void invokeChooseImageCallback(List<String> all, final Callback success, final Callback fail) {
        // A null or empty selection is reported as failure, not as an empty success.
        if (all == null || all.isEmpty()) {
            fail.invoke();
            return;
        }

        WritableArray filePaths = Arguments.createArray();
        WritableArray files = Arguments.createArray();

        for (String p : all) {
            // The path is prefixed for the reported path; the File used for size takes the raw path.
            p = "file://" + p;

            filePaths.pushString(p);

            File f = new File(p.substring("file://".length()));
            WritableMap info = Arguments.createMap();

            info.putString("path", p);
            info.putDouble("size", f.length());

            files.pushMap(info);
        }

        WritableMap writableMap = Arguments.createMap();

        writableMap.putArray("tempFilePaths", filePaths);
        writableMap.putArray("tempFiles", files);

        success.invoke(writableMap);
    }


    private void takePhoto(final ReadableMap options, final Callback success, final Callback fail) {
        Activity activity = getCurrentActivity();

        // With no activity nothing happens and neither callback is invoked.
        if (activity != null) {
            final MediaStoreCompat mediaStoreCompat = new MediaStoreCompat(activity);

            mediaStoreCompat.setCaptureStrategy(SMPManager.getInstance().getCaptureStrategy());

            // The closure holds mediaStoreCompat so the same instance is queried when the result
            // returns.
            mOnActivityResultCallback = new Callback() {
                @Override
                public void invoke(Object... args) {
                    int resultCode = (int) args[0];

                    if (resultCode != Activity.RESULT_OK) {
                        fail.invoke();
                        return;
                    }

                    invokeChooseImageCallback(Collections.singletonList(mediaStoreCompat.getCurrentPhotoPath()), success, fail);
                }
            };

            mediaStoreCompat.dispatchCaptureIntent(activity, 1000);
        }
    }

    private PermissionAwareActivity getPermissionAwareActivity() {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            // Thrown rather than returned null; permission flows assume a PermissionAwareActivity.
            throw new IllegalStateException(
                    "Tried to use permissions API while not attached to an " +
                            "Activity.");
        } else if (!(activity instanceof PermissionAwareActivity)) {
            throw new IllegalStateException(
                    "Tried to use permissions API but the host Activity doesn't" +
                            " implement PermissionAwareActivity.");
        }

        return (PermissionAwareActivity) activity;
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mRequestPermissionsCallback != null) {
            // grantResults becomes args[0] of the stored callback. Clearing it afterwards means
            // each request is answered once.
            mRequestPermissionsCallback.invoke(grantResults, getPermissionAwareActivity());
            mRequestPermissionsCallback = null;
        }

        return true;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, final int resultCode, final Intent data) {
        if (mOnActivityResultCallback != null) {
            // Cleared after use, so a later unrelated result is not delivered to a finished
            // request.
            mOnActivityResultCallback.invoke(resultCode, data);
            mOnActivityResultCallback = null;
        }
    }

    @ReactMethod
    public void getImageInfo(final String src, final Callback success, final Callback fail) {
        if (TextUtils.isEmpty(src)) {
            fail.invoke();
            return;
        }

        if (SMPImageUtil.isFile(src)) {

            if (!e.a.a.a.a_2.i(src)) {
                fail.invoke();
                return;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();

            // Reads only the dimensions without allocating pixels. If decoding fails, outWidth and
            // outHeight are -1 and still reported as success.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(src, options);

            WritableMap writableMap = Arguments.createMap();

            writableMap.putInt("width", options.outWidth);
            writableMap.putInt("height", options.outHeight);
            writableMap.putString("path", src);
            // orientation and type are always empty strings on both paths.
            writableMap.putString("orientation", "");
            writableMap.putString("type", "");

            success.invoke(writableMap);
        } else {
            // Posted to the UI thread. The bitmap is used only for its width and height.
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Glide.with(mContext)
                            .asBitmap()
                            .load(SMPImageUtil.httpFilter(src))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    if (resource == null || resource.isRecycled()) {
                                        if (fail != null) {
                                            fail.invoke();
                                        }

                                        return;
                                    }

                                    WritableMap writableMap = Arguments.createMap();

                                    writableMap.putInt("width", resource.getWidth());
                                    writableMap.putInt("height", resource.getHeight());
                                    writableMap.putString("path", src);
                                    writableMap.putString("orientation", "");
                                    writableMap.putString("type", "");

                                    if (success != null) {
                                        success.invoke(writableMap);
                                    }
                                }
                            });
                }
            });
        }

    }

    @ReactMethod
    public synchronized void previewImage(final ReadableMap map, final Callback success, final Callback fail) {
        ReadableArray array = map.getArray("urls");

        if (array == null) {
            fail.invoke();
            return;
        }

        List<Object> previewList = array.toArrayList();
        List<String> previewImageList = new ArrayList<>();

        for (Object o : previewList) {
            // Non-string entries are dropped. If none remain, the call fails.
            if (o instanceof String) {
                previewImageList.add((String) o);
            }
        }

        if (previewImageList.isEmpty()) {
            fail.invoke();
            return;
        }

        // Indexed against the unfiltered list. It is -1 when current is absent or not among the
        // urls.
        int defaultSelect = previewList.indexOf(map.getString("current"));

        final Intent intent = new Intent(mContext, ImagePreviewActivity.class);
        // The same list serves as both preview and selected lists.
        intent.putStringArrayListExtra("preview_list", (ArrayList<String>) previewImageList);
        intent.putStringArrayListExtra("selected_list", (ArrayList<String>) previewImageList);
        intent.putExtra("current_index", defaultSelect);

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContext.startActivityForResult(intent, 50003, null);
            }
        });

        // Success is reported right away, before the preview activity has started.
        success.invoke();
    }

    @ReactMethod
    public void saveImageToPhotosAlbum(String url, final Callback success, final Callback fail) {
        if (TextUtils.isEmpty(url)) {
            fail.invoke();
            return;
        }

        // Lookup order is the user cache file, then the user app file, then the raw path. The
        // first one that exists wins.
        File file = getUserAppCacheFile(url);

        if (file.exists()) {
            insertImage(file, success, fail);
            return;
        }

        file = getUserAppFile(url);

        if (file.exists()) {
            insertImage(file, success, fail);
            return;
        }

        file = new File(url);

        // A raw path inside the app's private data directory is never exported.
        if (file.exists() && !isInAppDataDir(file)) {
            insertImage(file, success, fail);
            return;
        }

        fail.invoke();
    }

    /**
     * Canonical paths resolve "." , ".." and symlinks before comparing. The separator check keeps
     * "/data/x2" from matching "/data/x".
     */
    private boolean isInAppDataDir(File file) {
        try {
            String dataDir = new File(mContext.getApplicationInfo().dataDir).getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // If the path cannot be resolved, it is treated as inside the data directory, so the
            // save is refused.
            return true;
        }
    }

    private void insertImage(File file, Callback success, Callback fail) {
        try {
            // Any exception here, not just IOException, fails the call before the scan broadcast.
            MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (Exception e) {
            SMPLog.e(e.toString());
            fail.invoke();
            return;
        }

        // Asks the media scanner to index the source file as well.
        Intent scannerintent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        scannerintent.setData(uri);
        mContext.sendBroadcast(scannerintent);

        success.invoke();
    }

    @Override
    public String getName() {
        // JS code looks up this module by this name; renaming it breaks existing callers.
        return "SImageModule";
    }
}
