package com.mivaro.mobile.epa.hsloan.cache;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;

/**
 * Fixed file paths in the app cache directory, resolved once when the class loads.
 */
public class ImagePaths {
    public static final String frontImagePath = EpaKitsApplication.getInstance().getCacheDir() + "/HSloanfront.jpeg";
    public static final String backImagePath = EpaKitsApplication.getInstance().getCacheDir() + "/HSloanback.jpeg";
}
