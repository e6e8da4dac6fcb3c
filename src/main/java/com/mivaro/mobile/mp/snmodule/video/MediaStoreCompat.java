package com.mivaro.mobile.mp.snmodule.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.os.EnvironmentCompat;

import com.mivaro.mobile.mp.util.SMPLog;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import text.CommonUtils2;

/**
 * Starts a video-capture intent that writes to a file exposed through FileProvider. Activity and
 * Fragment are held weakly, and get() is not null-checked before use.
 */
public class MediaStoreCompat {

    private final WeakReference<Activity> mContext;
    private final WeakReference<Fragment> mFragment;
    private CaptureStrategy mCaptureStrategy;
    private String mCurrentVideoPath;
    private Uri mCurrentVideoUri;
    private int mDurationLimit;

    public MediaStoreCompat(Activity activity) {
        mContext = new WeakReference<>(activity);
        mFragment = null;
    }

    public MediaStoreCompat(Activity activity, Fragment fragment) {
        mContext = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    /**
     * File name pattern is VIDEO_<yyyyMMdd_HHmmss>tmp.mp4. Requires setCaptureStrategy to have
     * been called first. Returns null when the target storage is not mounted.
     */
    private File createVideoFile() throws IOException {
        SimpleDateFormat textf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String time = CommonUtils2.formatNow(textf);
        String videoFileName = String.format("VIDEO_%stmp.mp4", time);
        File storageDir;
        if (mCaptureStrategy.isPublic) {
            // The public directory may not exist yet, so it is created. The app-specific directory
            // returned by getExternalFilesDir needs no such step.
            storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!storageDir.exists()) storageDir.mkdirs();
        } else {
            storageDir = mContext.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }

        if (mCaptureStrategy.directory != null) {
            storageDir = new File(storageDir, mCaptureStrategy.directory);
            if (!storageDir.exists()) storageDir.mkdirs();
        }
        File videoFile = new File(storageDir, videoFileName);
        String state = EnvironmentCompat.getStorageState(videoFile);
        if (!Environment.MEDIA_MOUNTED.equals(state)) return null;
        return videoFile;
    }

    public static boolean hasCameraFeature(Context context) {
        return context.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Does nothing when no app handles ACTION_VIDEO_CAPTURE. When createVideoFile returns null,
     * the intent still starts but without EXTRA_OUTPUT, and the stored path and URI keep their
     * earlier values.
     */
    public void dispatchCaptureIntent(Context context, int requestCode) {
        Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (captureIntent.resolveActivity(context.getPackageManager()) != null) {
            try {
                File videoFile = createVideoFile();
                if (videoFile != null) {
                    mCurrentVideoPath = videoFile.getAbsolutePath();
                    // The authority must match a FileProvider declared in the manifest, otherwise
                    // getUriForFile throws.
                    mCurrentVideoUri = FileProvider.getUriForFile(mContext.get(), mCaptureStrategy.authority, videoFile);
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentVideoUri);
                    // A limit of 0 or less leaves the camera app's default duration.
                    if (mDurationLimit > 0) {
                        captureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, mDurationLimit);
                    }
                    captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // Before Lollipop the intent's grant flags do not reach the EXTRA_OUTPUT URI,
                    // so write and read access is granted to each matching camera activity
                    // explicitly.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        List<ResolveInfo> resInfoList = context.getPackageManager()
                                .queryIntentActivities(captureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            context.grantUriPermission(packageName, mCurrentVideoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                    }
                }
                // Launching through the Fragment sends the result to its onActivityResult rather
                // than the Activity's.
                if (mFragment != null) {
                    mFragment.get().startActivityForResult(captureIntent, requestCode);
                } else {
                    mContext.get().startActivityForResult(captureIntent, requestCode);
                }
            } catch (IOException e) {
                SMPLog.e(e.toString());
            }
        }
    }

    public String getCurrentVideoPath() {
        return mCurrentVideoPath;
    }

    public Uri getCurrentVideoUri() {
        return mCurrentVideoUri;
    }

    public void setCaptureStrategy(CaptureStrategy strategy) {
        mCaptureStrategy = strategy;
    }

    public void setDurationLimit(int durationLimit) {
        mDurationLimit = durationLimit;
    }
}
