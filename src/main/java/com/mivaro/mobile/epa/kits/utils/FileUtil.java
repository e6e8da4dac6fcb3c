package com.mivaro.mobile.epa.kits.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.mivaro.mobile.epa.kits.provider.EpaKitsFileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具：读 assets、存图片、外部存储是否可用、文件的分享 Uri。
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** 经应用的 FileProvider 给出文件的 Uri（低版本为 file Uri）。 */
    public static Uri getUriForFile(Context context, File file) {
        return EpaKitsFileProvider.getUriForFileAdaptAll(context, file);
    }

    /** assets 中文本文件的内容（UTF-8），读不到时为 ""。 */
    public static String readAssetsfile(Context context, String name) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtils.logException(e);
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** 把图片以 JPEG 存到 path，返回该文件，失败时为 null。 */
    public static File saveBitmapFile(Bitmap bitmap, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            LogUtils.logException(e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static boolean isSDCARDMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasReadSDCardPermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasWriteSDCardPermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** 建立目录（已存在视为成功）。 */
    public static boolean createSDCardDirectory(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        return dir.exists() || dir.mkdirs();
    }
}
