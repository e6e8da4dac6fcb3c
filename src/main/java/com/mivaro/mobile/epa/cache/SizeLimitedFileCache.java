package com.mivaro.mobile.epa.cache;

import java.io.File;

/**
 * Keeps the running directory total within maxSize by deleting files in comparator order.
 */
public class SizeLimitedFileCache extends BaseFileCache {

    private final long maxSize;

    public SizeLimitedFileCache(long maxSize) {
        if(maxSize <= 0)
            throw new IllegalArgumentException("Max size must be positive number!");
        this.maxSize = maxSize;
    }

    @Override
    protected boolean canKeep(File file, long totalSize, int count) {
        // Ignores the file and count. Files are rejected until the remaining total is at most
        // maxSize.
        return totalSize<=maxSize;
    }
}
