package com.mivaro.share.cache2;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.File;

class CacheInitializer implements Runnable {
    final DiskCache.DiskCacheStore cache;

    CacheInitializer(DiskCache.DiskCacheStore cache2) {
        this.cache = cache2;
    }

    public void run() {
        File[] files = this.cache.cacheDir.listFiles();
        if (files != null) {
            int cacheSize = 0;
            int cacheCount = 0;
            for (File file : files) {
                // Each file's size is cast to int before it is added, so the total is an int sum
                // of every entry in cacheDir.
                cacheSize += (int) DiskCache.DiskCacheStore.fileSizeOf(this.cache, file);
                cacheCount++;
                // Each entry's current modification time is recorded here.
                this.cache.lastModifiedTimes.put(file, Long.valueOf(file.lastModified()));
            }
            // The counters are set once, after the whole directory is walked. If listFiles returns
            // null, because the directory is missing or unreadable, the counters and the timestamp
            // map keep their previous values.
            this.cache.cacheSize.set(cacheSize);
            this.cache.cacheCount.set(cacheCount);
            LogUtils.d("ACache", "init cacheSize = " + cacheSize + ", cacheCount = " + this.cache.cacheCount);
        }
    }
}
