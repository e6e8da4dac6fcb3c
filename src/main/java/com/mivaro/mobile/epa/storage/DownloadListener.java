package com.mivaro.mobile.epa.storage;

import java.io.File;

/**
 * Told how much of an audio file is in its cache file (percent of the source's length).
 */
public interface DownloadListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
