package com.mivaro.share.cache2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A cache of bitmaps kept as files in a folder of the app's cache dir, one file a key. The folder
 * is counted (size and entries) once, on a background thread, when the cache is set up.
 */
public final class DiskCache {
    private static final String DEFAULT_NAME = "ACache";
    private static DiskCache instance;

    private final DiskCacheStore store;

    private DiskCache(File cacheDir) {
        store = new DiskCacheStore(cacheDir);
    }

    /** Sets up the cache in the folder name of the cache dir, once; later calls keep the first. */
    public static synchronized void init(Context context, String name) {
        if (instance == null) {
            File dir = new File(context.getCacheDir(), name);
            if (!dir.exists() && !dir.mkdirs()) {
                LogUtils.e("ACache", "can't make dir in " + dir.getAbsolutePath());
            }
            instance = new DiskCache(dir);
            new Thread(new CacheInitializer(instance.store)).start();
        }
    }

    public static DiskCache get(Context context) {
        init(context, DEFAULT_NAME);
        return instance;
    }

    public static DiskCache getInstance(Context context) {
        return get(context);
    }

    /** The file of key, or null when nothing is cached under it. */
    public File getFile(String key) {
        File file = store.fileOf(key);
        return file.exists() ? file : null;
    }

    /** The bitmap cached under key, or null. */
    public Bitmap getBitmap(String key) {
        File file = getFile(key);
        return file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /** Stores bitmap under key as a PNG, replacing what was there. */
    public void putBitmap(String key, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        File file = store.fileOf(key);
        long oldSize = file.exists() ? file.length() : -1;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtils.logException(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtils.logException(e);
                }
            }
        }
        if (oldSize < 0) {
            store.cacheCount.incrementAndGet();
            oldSize = 0;
        }
        store.cacheSize.addAndGet(DiskCacheStore.fileSizeOf(store, file) - oldSize);
        long now = System.currentTimeMillis();
        file.setLastModified(now);
        store.lastModifiedTimes.put(file, now);
    }

    /** The folder of the cache with its size, entry count and each entry's last change. */
    static final class DiskCacheStore {
        final File cacheDir;
        final AtomicLong cacheSize = new AtomicLong();
        final AtomicInteger cacheCount = new AtomicInteger();
        final Map<File, Long> lastModifiedTimes = Collections.synchronizedMap(new HashMap<File, Long>());

        DiskCacheStore(File cacheDir) {
            this.cacheDir = cacheDir;
        }

        File fileOf(String key) {
            return new File(cacheDir, String.valueOf(key.hashCode()));
        }

        static long fileSizeOf(DiskCacheStore store, File file) {
            return file.length();
        }
    }
}
