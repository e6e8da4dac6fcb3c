package com.mivaro.mobile.mp.snmodule.video;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.pplive.feedback.FeedBackListener;
import com.pplive.feedback.FeedBackManager;
import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.SMPManager;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.snmodule.image.Glide4Engine;
import com.mivaro.mobile.mp.snview.svideo.SVideoController;
import com.mivaro.mobile.mp.util.CheckPermissionUtils;
import com.mivaro.mobile.mp.util.SMPLog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import ext.logging.core.output.LogPrinter;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.List;

/**
 * Video
 */
@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
public class SVideoContextModule extends SBaseModule implements ActivityEventListener, PermissionListener {

    ReactApplicationContext reactContext;
    private static final int STATUS_INIT = 1;
    private static final int STATUS_START = 2;
    private static final int STATUS_PAUSE = 3;
    private static final int STATUS_STOP = 4;
    private LruCache<String, SVideoController> mSVideoControllerLruCache;
    private Callback mOnActivityResultCallback;
    private Callback mRequestPermissionsCallback;
    /**
     * One value shared by every controller, not tracked per video.
     */
    private int mPlayStatus = STATUS_INIT;

    int CAMERA_VIDEO_TYPE = 3;

    public SVideoContextModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        // Holds at most 5 controllers, and adding a sixth evicts the least recently used one. An
        // evicted id is still found later through the view-tree walk.
        mSVideoControllerLruCache = new LruCache<>(5);
        reactContext.addActivityEventListener(this);
        // Runs on every module construction, before any video work.
        clearTmpFile();
    }


    @Override
    public String getName() {
        return "SVideoContextModule";
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // There is only one pending slot and the request code is not checked, so the next activity
        // result of any kind consumes it. Clearing it after the call makes each callback fire at
        // most once.
        Callback callback = mOnActivityResultCallback;
        if (callback != null) {
            callback.invoke(resultCode, data);
            mOnActivityResultCallback = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        Callback callback = mRequestPermissionsCallback;
        if (callback != null) {
            // The results array goes first because the permission callbacks read args[0] as int[].
            callback.invoke(results, getPermissionAwareActivity());
            mRequestPermissionsCallback = null;
        }
        // Returning true tells React Native this listener can be removed after one result. That is
        // why every permission request passes this module again.
        return true;
    }


    /**
     * 将视频改为全屏模式，默认 direction 为 -90。
     */
    @ReactMethod
    public void requestFullScreen(String nativeId) {
        // -90 is the direction used when JS gives none.
        requestFullScreen(nativeId, -90);
    }

    @ReactMethod
    public void requestFullScreen(String nativeId, int direction) {
        SVideoController controller = findSVideoControllerByNative(nativeId);
        if (controller != null) {
            controller.handleDirection(direction, false);
        }
    }

    /**
     * 退出当前视频的全屏模式
     */
    @ReactMethod
    public void exitFullScreen(String nativeId) {
        // Exiting is a full-screen request with direction 0.
        requestFullScreen(nativeId, 0);
    }

    /**
     * 播放
     */
    @ReactMethod
    public void play(final String nativeId) {
        final SVideoController sVideoController = findSVideoControllerByNative(nativeId);
        if (sVideoController != null) {
            // JS calls arrive off the UI thread, so the status checks and player calls are posted
            // to the view. The status is therefore read when the runnable runs, not when play was
            // called.
            sVideoController.post(new Runnable() {
                @Override
                public void run() {
                    if (sVideoController != null) {
                        // Status 0, 10 or 5 start a fresh play, 8 resumes and 7 stops and then
                        // plays. Any other status does nothing. Both stop and handlePlay post
                        // their own runnables, so stop's runnable is queued first and always runs
                        // before the play.
                        if (sVideoController.getStatus() == 0) {
                            handlePlay(nativeId);
                            mPlayStatus = STATUS_START;
                        } else if (sVideoController.getStatus() == 10 || sVideoController.getStatus() == 5) {
                            handlePlay(nativeId);
                            mPlayStatus = STATUS_START;
                        } else {
                            if (sVideoController.getStatus() == 8) {
                                sVideoController.resume();
                                mPlayStatus = STATUS_START;
                            } else if (sVideoController.getStatus() == 7) {
                                stop(nativeId);
                                handlePlay(nativeId);
                                mPlayStatus = STATUS_START;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 重新播放
     */
    @ReactMethod
    public void replay(final String nativeId) {
        final SVideoController sVideoController = findSVideoControllerByNative(nativeId);
        if (sVideoController != null) {
            sVideoController.post(new Runnable() {
                @Override
                public void run() {
                    if (sVideoController != null) {
                        sVideoController.replay();
                        mPlayStatus = STATUS_START;
                    }
                }
            });
        }
    }

    /**
     * 暂停
     */
    @ReactMethod
    public void pause(final String nativeId) {
        final SVideoController sVideoController = findSVideoControllerByNative(nativeId);
        if (sVideoController != null) {
            sVideoController.post(new Runnable() {
                @Override
                public void run() {
                    sVideoController.pause();
                    // mPlayStatus becomes STATUS_PAUSE only if the controller reports status 8
                    // after pause().
                    if (sVideoController.getStatus() == 8) {
                        mPlayStatus = STATUS_PAUSE;
                    }
                }
            });
        }
    }

    /**
     * 停止
     */
    @ReactMethod
    public void stop(final String nativeId) {
        final SVideoController sVideoController = findSVideoControllerByNative(nativeId);
        if (sVideoController != null) {
            sVideoController.post(new Runnable() {
                @Override
                public void run() {
                    sVideoController.stop();
                    // After a stop, mPlayStatus returns to STATUS_INIT rather than STATUS_STOP.
                    mPlayStatus = STATUS_INIT;
                }
            });
        }
    }

    @ReactMethod
    public void chooseVideo(final ReadableMap options, final Callback success, final Callback fail) {
        final Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            // fail is invoked with no arguments, as in every failure path of this flow.
            fail.invoke();
            return;
        }
        // When sourceType is missing both sources are offered. If the array names neither "album"
        // nor "camera", neither success nor fail is ever invoked.
        boolean camera = false;
        boolean album = false;
        if (options.hasKey("sourceType")) {
            ReadableArray array = options.getArray("sourceType");
            for (int i = 0, size = array.size(); i < size; i++) {
                String type = array.getString(i);
                if (type.equals("album")) {
                    album = true;
                } else if (type.equals("camera")) {
                    camera = true;
                }
            }
        } else {
            album = true;
            camera = true;
        }
        if (camera && album) {
            // Item 0 is pre-checked. Dismissing the dialog without tapping an item invokes no
            // callback.
            new AlertDialog.Builder(currentActivity)
                    .setTitle("选择视频")
                    .setSingleChoiceItems(new String[]{"拍摄", "从相册选择"}, 0,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == 0) {
                                        takeVideoWithPermission(options, success, fail);
                                    } else if (which == 1) {
                                        chooseVideoWithPermission(options, success, fail);
                                    }
                                    dialog.dismiss();
                                }
                            }).show();
        } else if (album) {
            chooseVideoWithPermission(options, success, fail);
        } else if (camera) {
            takeVideoWithPermission(options, success, fail);
        }
    }


    @ReactMethod
    public void saveVideoToPhotosAlbum(String filePath, Callback complete, Callback fail) {
        // This only broadcasts a media scan for the given path and does not copy the file.
        // complete fires right after the broadcast, without checking that the file exists or that
        // the scan finished.
        if (filePath != null) {
            File file = new File(filePath);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            reactContext.sendBroadcast(intent);
            complete.invoke("saveVideoToPhotosAlbum success");
        } else {
            fail.invoke("filePath params no found");
        }
    }

    /**
     * Looks up the video controller for the given id
     *
     * @param videoId the input nativeId of video
     */
    @ReactMethod
    public void createVideoContext(String videoId) {
        // Runs a lookup and discards the result. Nothing is cached or returned to JS.
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        findSVideoControllerByNative(videoId);
    }


    @ReactMethod
    public void updateLogFileAPI(String category, String title, String content, String errorCode, String controllerId) {
        FeedBackManager feedBackManager = FeedBackManager.getInstance(reactContext);
        // The upload result is only logged and is never passed back to JS.
        feedBackManager.uploadFeedBack(title, content, errorCode, controllerId, new FeedBackListener() {
            public void onFail(String errorMessage) {
                LogPrinter.error("onFail:", errorMessage);
            }

            public void onSuccess(int result) {
                LogPrinter.info("onSucess:", result);
            }
        });
    }


    @ReactMethod
    public void becomeVideo(String nativeId) {
    }

    @ReactMethod
    public void resignVideo(String nativeId) {
    }


    /**
     * 跳转到指定的位置上播放
     */
    @ReactMethod
    public void seek(final String nativeId, final int seekTime) {
        try {
            final SVideoController sVideoController = findSVideoControllerByNative(nativeId);
            sVideoController.post(new Runnable() {
                @Override
                public void run() {
                    if (sVideoController != null) {
                        sVideoController.seek(seekTime);
                    }
                }
            });
        } catch (Exception e) {
            SMPLog.e(e.toString());
        }

    }


    @ReactMethod
    public void getPlayStatusWithVideoId(String nativeId, final Callback onPlayStatusCallback) {
        final SVideoController sVideoController = findSVideoControllerByNative(nativeId);
        if (sVideoController != null) {
            sVideoController.post(new Runnable() {
                @Override
                public void run() {
                    long duration = sVideoController.getDuration();
                    long currentTime = sVideoController.getCurrentTime();
                    boolean isPlaying = sVideoController.isPlaying();
                    boolean isFullScreen = sVideoController.isFullScreen();
                    WritableMap mapBody = Arguments.createMap();
                    // Both values are narrowed to int, so anything beyond the int range wraps.
                    mapBody.putInt("duration", (int) duration);
                    mapBody.putInt("currentTime", (int) currentTime);
                    mapBody.putBoolean("isPlaying", isPlaying);
                    mapBody.putBoolean("isFullScreen", isFullScreen);
                    WritableMap writableMap = Arguments.createMap();
                    writableMap.putMap("detail", mapBody);
                    // The callback runs only when a controller is found. For an unknown id it is
                    // never invoked.
                    onPlayStatusCallback.invoke(writableMap);
                }
            });
        }
    }


    /**
     * 显示浮窗
     */
    @ReactMethod
    public void showVideoFloatView(final String videoId, final String text, final int delay, final Callback redClickCallback) {
        final SVideoController sVideoController = findSVideoControllerByNative(videoId);
        if (sVideoController != null) {
            sVideoController.post(new Runnable() {
                @Override
                public void run() {
                    sVideoController.showRedPacket(text, delay, redClickCallback);
                }
            });
        }
    }


    @ReactMethod
    public void playbackRate(String videoId, double rate) {
    }

    /**
     * 发送弹幕
     */
    @ReactMethod
    public void sendDanmu(String nativeId, ReadableMap danmuInfo) {
        final String color = danmuInfo.getString("color");
        final String text = danmuInfo.getString("text");
        final SVideoController sVideoController = findSVideoControllerByNative(nativeId);
        if (sVideoController != null) {
            sVideoController.post(new Runnable() {
                @Override
                public void run() {
                    int textColor = Color.WHITE;
                    try {
                        // Falls back to white on any parse failure, so "#FF0000" gives red and
                        // "not-a-color" gives white.
                        textColor = Color.parseColor(color);
                    } catch (Exception e) {

                    }
                    sVideoController.addDanmaku(text, textColor, false);
                }
            });
        }
    }


    /**
     * Entries count against the limit of 5. Putting an existing id replaces its controller.
     */
    public void addIntoCache(String nativeId, SVideoController controller) {
        mSVideoControllerLruCache.put(nativeId, controller);
    }

    public void removeCache(String nativeId) {
        mSVideoControllerLruCache.remove(nativeId);
    }

    private void chooseVideoWithPermission(ReadableMap options, Callback success, Callback fail) {
        // Below Android M permissions are granted at install time, so the picker opens directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            toChooseVideo(options, success, fail);
            return;
        }
        Context reactContext = getReactApplicationContext().getBaseContext();
        String[] necessaryPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        String[] permissions = CheckPermissionUtils.getNeededPermission(reactContext, necessaryPermissions);
        if (lacksPermissions(reactContext, permissions)) {
            PermissionAwareActivity activity = getPermissionAwareActivity();
            mRequestPermissionsCallback = new Callback() {
                @Override
                public void invoke(Object... args) {
                    int[] results = (int[]) args[0];
                    boolean noPermission = false;
                    // Any single denial fails the whole request. An empty results array counts as
                    // granted and proceeds to the picker.
                    for (int i = 0; i < results.length; i++) {
                        if (results[i] == PackageManager.PERMISSION_DENIED) {
                            noPermission = true;
                        }
                    }
                    if (noPermission) {
                        fail.invoke();
                    } else {
                        toChooseVideo(options, success, fail);
                    }
                }
            };
            // Both permission flows share mRequestPermissionsCallback and request code 1000, and
            // the code is not checked on return. Starting a second request before the first
            // answers replaces the earlier callback.
            activity.requestPermissions(permissions, 1000, this);
        } else {
            toChooseVideo(options, success, fail);
        }
    }

    private void takeVideoWithPermission(final ReadableMap options, final Callback success, final Callback fail) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            takeVideo(options, success, fail);
            return;
        }
        Context reactContext = getReactApplicationContext().getBaseContext();
        // Storage permission is requested along with the camera only when the capture strategy's
        // flag is set or the SDK is 18 or lower.
        String[] necessaryPermissions = needWriteExternalStoragePermission()
                ?
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                :
                new String[]{Manifest.permission.CAMERA};
        String[] permissions = CheckPermissionUtils.getNeededPermission(reactContext, necessaryPermissions);
        if (lacksPermissions(reactContext, permissions)) {
            PermissionAwareActivity activity = getPermissionAwareActivity();
            mRequestPermissionsCallback = new Callback() {
                @Override
                public void invoke(Object... args) {
                    int[] results = (int[]) args[0];
                    boolean noPermission = false;
                    for (int i = 0; i < results.length; i++) {
                        if (results[i] == PackageManager.PERMISSION_DENIED) {
                            noPermission = true;
                        }
                    }
                    if (noPermission) {
                        fail.invoke();
                    } else {
                        takeVideo(options, success, fail);
                    }
                }
            };
            activity.requestPermissions(permissions, 1000, this);
        } else {
            takeVideo(options, success, fail);
        }
    }

    /**
     * Returns true as soon as one permission is denied. An empty list returns false.
     */
    private boolean lacksPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    private boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    private boolean needWriteExternalStoragePermission() {
        return SMPManager.getInstance().getCaptureStrategy().isPublic || Build.VERSION.SDK_INT <= 18;
    }

    private void takeVideo(final ReadableMap options, final Callback success, final Callback fail) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            final MediaStoreCompat mediaStoreCompat = new MediaStoreCompat(activity);
            mediaStoreCompat.setCaptureStrategy(SMPManager.getInstance().getCaptureStrategy());
            if (options.hasKey("compressed")) {
                options.getBoolean("compressed");
            }
            // Defaults to 60 and is capped at 60, so 90 becomes 60 and 30 stays 30. Zero or
            // negative values are passed through unchanged.
            int maxDuration = 60;
            if (options.hasKey("maxDuration")) {
                maxDuration = options.getInt("maxDuration");
            }
            if (maxDuration > 60) {
                maxDuration = 60;
            }
            mediaStoreCompat.setDurationLimit(maxDuration);

            // The callback is stored before the capture intent is sent so that the result can find
            // it. It reads the path from the same MediaStoreCompat instance that dispatched the
            // intent.
            mOnActivityResultCallback = new Callback() {
                @Override
                public void invoke(Object... args) {
                    int resultCode = (int) args[0];
                    if (resultCode != Activity.RESULT_OK) {
                        fail.invoke();
                        return;
                    }
                    String videoPath = mediaStoreCompat.getCurrentVideoPath();
                    invokeChooseVideoCallback(Collections.singletonList(videoPath), success, fail);
                }
            };
            mediaStoreCompat.dispatchCaptureIntent(activity, 1000);
        }
    }

    private void toChooseVideo(final ReadableMap options, final Callback success, final Callback fail) {
        // The callback is stored before the picker is built and launched so that the result can
        // find it. Selected paths come back under "extra_result_selection_path".
        mOnActivityResultCallback = new Callback() {
            @Override
            public void invoke(Object... args) {
                int resultCode = (int) args[0];
                Intent intent = (Intent) args[1];
                if (resultCode != Activity.RESULT_OK) {
                    fail.invoke();
                    return;
                }
                List<String> videoList = intent.getStringArrayListExtra("extra_result_selection_path");
                invokeChooseVideoCallback(videoList, success, fail);

            }
        };

        SelectionCreator selectionCreator = Matisse.from(getCurrentActivity())
                .choose(MimeType.ofVideo(), true);
        selectionCreator.capture(true);
        selectionCreator.theme(R.style.Matisse_Dracula);
        selectionCreator.maxSelectable(1);
        selectionCreator.spanCount(4);
        selectionCreator.restrictOrientation(-1);
        selectionCreator.thumbnailScale(0.85f);
        selectionCreator.imageEngine(new Glide4Engine());
        selectionCreator.forResult(CAMERA_VIDEO_TYPE);
    }

    /**
     * Throws IllegalStateException when there is no activity or the activity does not implement
     * PermissionAwareActivity. Callers obtain the activity before replacing the pending callback,
     * so a throw leaves the old callback in place.
     */
    private PermissionAwareActivity getPermissionAwareActivity() {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            throw new IllegalStateException("Tried to use permissions API while not attached to an " + "Activity.");
        } else if (!(activity instanceof PermissionAwareActivity)) {
            throw new IllegalStateException("Tried to use permissions API but the host Activity doesn't" + " implement PermissionAwareActivity.");
        }
        return (PermissionAwareActivity) activity;
    }

    private SVideoController findSVideoControllerView(ViewGroup viewGroup, String nativeId) {
        // Depth-first search. Once a node is an SVideoController the search never descends into
        // its children, whatever its tag. A controller with a matching tag that is detached from
        // its window returns null, so the search goes on to its siblings. nativeId must be
        // non-null because equals is called on it.
        if (viewGroup instanceof SVideoController) {
            String videoId = (String) viewGroup.getTag(R.id.view_tag_native_id);
            SVideoController videoController = (SVideoController) viewGroup;
            if (nativeId.equals(videoId)) {
                if (!videoController.isIsDetachedFromWindow()) {
                    return videoController;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            for (int i = 0, childCount = viewGroup.getChildCount(); i < childCount; ++i) {
                View view = viewGroup.getChildAt(i);
                if (view instanceof ViewGroup) {
                    SVideoController result = findSVideoControllerView((ViewGroup) view, nativeId);
                    if (result != null) {
                        return result;
                    }
                }
            }
        }
        return null;
    }

    private SVideoController findSVideoControllerByNative(String nativeId) {
        // Looks in the LRU cache first and falls back to walking the current activity's content
        // view. A controller found in the tree is not added to the cache here. Returns null when
        // there is no activity or no window.
        SVideoController firstHit = mSVideoControllerLruCache.get(nativeId);
        if (firstHit == null) {
            Activity currentActivity = getCurrentActivity();
            if (currentActivity != null) {
                Window window = currentActivity.getWindow();
                if (window == null) {
                    return null;
                }
                ViewGroup viewGroup = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
                firstHit = findSVideoControllerView(viewGroup, nativeId);
            }
        }
        return firstHit;
    }

    /**
     * Only the first path is used. If reading the metadata throws, success is still reported, with
     * 0 for every field not yet read.
     */
    private void invokeChooseVideoCallback(List<String> paths, Callback success, Callback fail) {
        if (paths == null || paths.isEmpty()) {
            fail.invoke();
        } else {
            String videoPath = paths.get(0);
            int width = 0, height = 0;
            String tempFilePath = videoPath;
            long duration = 0l, fileSize = 0l;
            MediaPlayer player = new MediaPlayer();
            try {
                File currentVideoFile = new File(videoPath);
                player.setDataSource(currentVideoFile.getPath());
                player.prepare();
                // MediaPlayer reports the duration in milliseconds. Width and height are 0 when
                // the file has no video size.
                duration = player.getDuration();
                width = player.getVideoWidth();
                height = player.getVideoHeight();
                File file = new File(videoPath);
                // The size is in whole kilobytes by integer division, so 2,500,000 bytes gives
                // 2441. A missing file gives -1 / 1024, which is 0.
                fileSize = getFileSize(file);
                fileSize = fileSize / 1024;
            } catch (Exception e) {
                SMPLog.e(e.toString());
            }
            WritableMap result = Arguments.createMap();
            result.putString("tempFilePath", tempFilePath);
            result.putDouble("duration", duration);
            result.putDouble("size", fileSize);
            result.putInt("width", width);
            result.putInt("height", height);
            success.invoke(result);
        }
    }

    private long getFileSize(File f) throws Exception {
        // Stays -1 when the file does not exist. Otherwise it is whatever available() reports for
        // a freshly opened stream.
        long size = -1;
        if (f.exists()) {
            FileInputStream fis;
            fis = new FileInputStream(f);
            size = fis.available();
        }
        return size;
    }

    /**
     * Performs a fresh lookup and posts again, so the play starts on a later UI pass than the
     * caller's runnable. Exceptions from performPlay are logged and not reported to JS.
     */
    private void handlePlay(String nativeId) {
        final SVideoController sVideoController = findSVideoControllerByNative(nativeId);
        if (sVideoController != null) {
            sVideoController.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        sVideoController.performPlay();
                    } catch (Exception e) {
                        SMPLog.e(e.toString());
                    }

                }
            });
        }
    }

    // 清除临时文件
    public void clearTmpFile() {
        // Creates the public Pictures directory if it is missing. If listFiles returns null,
        // nothing is deleted.
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!root.exists()) {
            root.mkdirs();
        }
        File[] allFiles = root.listFiles();
        if (allFiles != null) {
            for (int i = 0; i < allFiles.length; i++) {
                // The match is case-sensitive and can fall anywhere in the name, so "clip_tmp.mp4"
                // is deleted and "TMP.mp4" is kept. The result of delete is ignored.
                boolean isTemp = allFiles[i].getName().contains("tmp");
                if (isTemp) {
                    allFiles[i].delete();
                }
            }
        }
    }
}
