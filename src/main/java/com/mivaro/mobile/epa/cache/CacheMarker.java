package com.mivaro.mobile.epa.cache;

import java.io.File;
import java.io.IOException;

/**
 * The cache folder's size policy (BaseFileCache): told of each cache file written, it trims the
 * folder.
 */
public interface CacheMarker {
    void submitTrim(File file) throws IOException;
}
