package com.mivaro.mobile.epa.NetworkKits.net.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Two-level bitmap cache keyed by image URL: a memory LRU of an eighth of the heap, and PNG files
 * under the app's cache folder.
 */
public class ImageLruCache {

    private static final String TAG = "ImageLruCache";

    private final LruCache<String, Bitmap> mMemoryCache;

    private final File mDiskDir;

    private ImageLruCache(File diskDir) {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
        mMemoryCache = new LruCache<String, Bitmap>(Math.max(1024, maxKb / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
        mDiskDir = diskDir;
    }

    /**
     * The cache whose files live in the cache folder's sub-folder uniqueName.
     */
    public static ImageLruCache findOrCreateCache(Context context, String uniqueName) {
        File dir = new File(context.getCacheDir(), uniqueName);
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtils.e(TAG, "no cache folder " + dir);
        }
        return new ImageLruCache(dir);
    }

    /**
     * Keeps the bitmap in memory and on disk; null url or bitmap is ignored.
     */
    public void addBitmapToCache(String url, Bitmap bitmap) {
        if (url == null || bitmap == null) {
            return;
        }
        mMemoryCache.put(url, bitmap);
        File file = fileFor(url);
        if (file == null || file.exists()) {
            return;
        }
        OutputStream out = null;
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
                    // already written or failed above
                }
            }
        }
    }

    public Bitmap getBitmapFromMemCache(String url) {
        return url == null ? null : mMemoryCache.get(url);
    }

    /**
     * The bitmap from memory, else from its file (which then goes back into memory); null when
     * neither has it.
     */
    public Bitmap getBitmapFromDiskCache(String url) {
        Bitmap bitmap = getBitmapFromMemCache(url);
        if (bitmap != null) {
            return bitmap;
        }
        File file = fileFor(url);
        if (file == null || !file.isFile()) {
            return null;
        }
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null) {
            mMemoryCache.put(url, bitmap);
        }
        return bitmap;
    }

    public void clearMemory() {
        mMemoryCache.evictAll();
    }

    private File fileFor(String url) {
        if (url == null || mDiskDir == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return new File(mDiskDir, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
    }
}
