package com.mivaro.mobile.mp.util;

import android.net.Uri;

import com.facebook.react.bridge.ReactContext;
import com.mivaro.mobile.mp.filesystem.SMPPath;

import java.io.File;

/**
 * The address of an image a mini program names: web and content addresses stay as they are, a
 * path inside the mini program ("/images/a.png") is a file in its assets folder.
 */
public class LocalImageUri {

    public static Uri get(ReactContext context, String path) {
        Uri uri = Uri.parse(path);
        if (uri.getScheme() != null) {
            return uri;
        }
        File file = new File(SMPPath.getAssetsFilePath(context, path.startsWith("/") ? path : "/" + path));
        return Uri.fromFile(file);
    }
}
