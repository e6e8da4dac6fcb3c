package com.mivaro.mobile.mp.sloader.hotupdate;

import android.content.Context;

import com.mivaro.mobile.mp.sloader.constants.FileConstant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The file steps of merging a downloaded mini program: unpack its zip, read its business bundle
 * and the base bundle the app ships in its assets, and check the result.
 */
public class FileUtils {

    /**
     * Unpacks the zip at {@code zipPath} into the folder {@code destDir}; an entry that would
     * land outside the folder is refused.
     */
    public static void decompression(String destDir, String zipPath) throws IOException {
        File dir = new File(destDir);
        String root = dir.getCanonicalPath() + File.separator;
        ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath));
        try {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("zip entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                OutputStream os = new FileOutputStream(out);
                try {
                    copy(zip, os);
                } finally {
                    os.close();
                }
            }
        } finally {
            zip.close();
        }
    }

    /**
     * The text of the bundle file, or null when it cannot be read.
     */
    public static String getJsBundleFromSDCard(String path) {
        try {
            return read(new FileInputStream(path));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The base bundle shipped in the app's assets, or null when the app has none.
     */
    public static String getJsBundleFromAssets(Context context) {
        try {
            return read(context.getAssets().open(FileConstant.JS_BUNDLE_FILE_NAME));
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    public static void assertExistNotEmpty(File file) throws IOException {
        if (!file.isFile() || file.length() == 0) {
            throw new IOException(file.getPath() + " is missing or empty");
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
