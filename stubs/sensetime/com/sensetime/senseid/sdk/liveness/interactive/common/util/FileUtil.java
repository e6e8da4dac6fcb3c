// Stand-in for the SenseID SDK of SenseTime (com.sensetime.senseid.sdk.liveness.interactive): copies the engine's files out of the app's assets.
package com.sensetime.senseid.sdk.liveness.interactive.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {
    private FileUtil() {
    }

    /** Copies an asset to a file unless the file is already there; false when the asset is missing. */
    public static boolean copyAssetsToFile(Context context, String assetName, String path) {
        File target = new File(path);
        if (target.isFile() && target.length() > 0) {
            return true;
        }
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            target.delete();
            return false;
        }
    }
}
