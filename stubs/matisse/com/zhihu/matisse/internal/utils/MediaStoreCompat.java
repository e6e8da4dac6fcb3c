// Stand-in for Matisse (com.zhihu.matisse.internal.utils): takes a photo with the camera app into a
// new file that the CaptureStrategy places. getCurrentPhotoPath() is the path of the photo last
// asked for.
package com.zhihu.matisse.internal.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaStoreCompat {
    private final Activity activity;
    private CaptureStrategy strategy;
    private String currentPath;

    public MediaStoreCompat(Activity activity) {
        this.activity = activity;
    }

    public void setCaptureStrategy(CaptureStrategy strategy) {
        this.strategy = strategy;
    }

    /** Starts the camera app on a new file; does nothing when no camera app is there. */
    public void dispatchCaptureIntent(Activity from, int requestCode) {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (capture.resolveActivity(from.getPackageManager()) == null) {
            return;
        }
        File photo;
        try {
            photo = createFile();
        } catch (IOException e) {
            return;
        }
        currentPath = photo.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(activity, strategy.authority, photo);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        from.startActivityForResult(capture, requestCode);
    }

    public String getCurrentPhotoPath() {
        return currentPath;
    }

    private File createFile() throws IOException {
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        File dir = strategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            throw new IOException("no storage for pictures");
        }
        if (strategy.directory != null) {
            dir = new File(dir, strategy.directory);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return new File(dir, name);
    }
}
