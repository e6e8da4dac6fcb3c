// Stand-in for ijiami's CheckRootTask (com.ijm.rootsdk.api): looks for an su binary on the usual
// paths and for test-keys in the build tags, then tells the listener. With display set, a rooted
// device also gets a short notice.
package com.ijm.rootsdk.api;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import java.io.File;

public class CheckRootTask extends AsyncTask<Boolean, Void, Boolean> {
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/su/bin/su", "/system/app/Superuser.apk"};

    private final Context context;
    private final OnCheckRootFinishedListener listener;
    private final boolean display;

    public CheckRootTask(Context context, OnCheckRootFinishedListener listener, boolean display) {
        this.context = context;
        this.listener = listener;
        this.display = display;
    }

    @Override
    protected Boolean doInBackground(Boolean... params) {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean rooted) {
        if (display && rooted && context != null) {
            Toast.makeText(context, "This device is rooted", Toast.LENGTH_SHORT).show();
        }
        if (listener != null) {
            listener.onCheckRootFinished(rooted);
        }
    }
}
