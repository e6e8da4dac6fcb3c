package com.mivaro.statistics.storage;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.mivaro.statistics.CloudytraceLogFileUploadListener;
import com.mivaro.statistics.control.ControlFlags;
import com.mivaro.statistics.device.DeviceUtils2;
import com.mivaro.statistics.e.Utf8Charset;
import com.mivaro.statistics.json.JsonType;
import com.mivaro.statistics.log.LogDatabase;
import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.model.LogFileUploadInfo;
import com.mivaro.statistics.service.StatisticsService;
import com.mivaro.statistics.net.Sender;
import com.mivaro.statistics.upload.CursorUtil;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import text.CommonUtils2;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for the log-file upload queue, zipping, cache paths and version lookup. The
 * static fields are caches shared by every caller in the process.
 */
public class LogFileUtils {
    public static String authority;
    public static String cachedValue;
    public static String versionName = null;
    public static String versionCode = null;
    public static Future logTask;
    public static String channelName;
    public static Future zipFuture;
    public static Future uploadFuture;

    /**
     * Returns the MD5 of the UTF-8 bytes as 32 lowercase hex characters, or null if the digest
     * cannot be computed.
     */
    public static String md5(String value) {
        byte[] bytes;
        try {
            bytes = MessageDigest.getInstance("MD5").digest(value.getBytes(Utf8Charset.utf8));
        } catch (Exception e) {
            return null;
        }

        StringBuilder hexString = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masks the signed byte to 0..255 so that, for example, -1 becomes 255 and prints as
            // "ff" rather than a negative value.
            int unsignedValue = b & 255;
            // Pads single-digit values so every byte takes two characters, e.g. 10 gives "0a" and
            // not "a".
            if (unsignedValue < 16) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(unsignedValue));
        }
        return hexString.toString();
    }

    /**
     * 将Json数组全部处理成String[]
     */

    public static Map<String, Object> parseJsonToMap(String value) throws JSONException {
        Map<String, Object> keyValueMap = new HashMap<>();
        if (value == null) {
            return keyValueMap;
        }

        JSONObject jsonObject = new JSONObject(value);
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object val = jsonObject.get(key);

            // The type is decided from the first character of the value's text form, not from its
            // Java class.
            JsonType jsonType = getJsonType(val);
            switch (jsonType) {
            case JSON_TYPE_ARRAY:
                JSONArray jsonArray = jsonObject.getJSONArray(key);
                String[] vals = new String[jsonArray.length()];
                for (int i = 0; i < vals.length; i++) {
                    vals[i] = String.valueOf(jsonArray.opt(i));
                }
                keyValueMap.put(key, vals);
                break;
            case JSON_TYPE_OBJECT:
            case JSON_TYPE_ERROR:
            default:
                // Key "h" is read as epoch milliseconds and stored as a Calendar. A value that is
                // not a number throws NumberFormatException out of this method.
                if ("h".equals(key)) {
                    Calendar calendar = new GregorianCalendar();
                    calendar.setTime(new Date(Long.parseLong(String.valueOf(val))));
                    keyValueMap.put(key, calendar);
                } else {
                    keyValueMap.put(key, val);
                }
            }
        }
        return keyValueMap;
    }

    /**
     * Fills both versionName and versionCode with one package lookup. If the lookup fails, both
     * stay null and the next call tries again.
     */
    public static String getVersionName(Context context) {
        if (versionName == null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                versionName = packageInfo.versionName;
                versionCode = String.valueOf(packageInfo.versionCode);
            } catch (Exception ignored) {
            }
        }

        return versionName;
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    public static boolean negate(boolean value) {
        return !value;
    }

    /**
     * Returns 0 for null or unparsable input, so 0 cannot be told apart from a real "0".
     */
    public static long parseLongSafe(String value) {
        long parsed = 0L;
        try {
            parsed = Long.parseLong(value);
        } catch (Exception ignored) {
        }
        return parsed;
    }

    /**
     * True only for an existing regular file strictly under 5242880 bytes (5 × 1024 × 1024). A
     * file of exactly 5 MiB is rejected.
     */
    public static boolean isUploadable(File file) {
        boolean result = false;
        try {
            if (file != null && file.exists() && file.isFile()) {
                long zipSize = file.length();
                result = zipSize < 5242880L;
                Logger.verbose("LogFileSendUnits", "Upload文件大小 " + file.length());
            }
        } catch (Exception e) {
            Logger.exception("LogFileSendUnits", e);
        }
        return result;
    }

    /**
     * Walks the sendQueueLogFile rows once. A row is removed when it is malformed, its zip is too
     * large, its zip is missing, or its upload succeeded. It stays queued when the upload fails or
     * the network is not allowed.
     */
    public static void uploadLogFiles(CloudytraceLogFileUploadListener cloudytraceLogFileUploadListener) {
        LogDatabase storage = StatisticsService.getInstance().getStorage();
        Sender sender = StatisticsService.getInstance().getSender();
        Cursor cursor = null;
        try {
            cursor = storage.query("sendQueueLogFile");
            while (cursor.moveToNext()) {
                String string = CursorUtil.getString(cursor, "value");
                int columnId = cursor.getColumnIndex("_id");
                // -1 when the cursor has no _id column.
                int id = columnId >= 0 ? cursor.getInt(columnId) : -1;
                if (TextUtils.isEmpty(string)) {
                    storage.deleteById(id);
                } else {
                    // A valid row value has exactly three parts separated by "!@!". The middle
                    // part carries a "sendQueueLogFile:" prefix that is stripped before parsing.
                    String[] extra = string.split("!@!");
                    if (extra.length != 3) {
                        storage.deleteById(id);
                        continue;
                    }
                    LogFileUploadInfo info = LogFileUploadInfo.parse(extra[1].replace("sendQueueLogFile" + ":", ""));
                    if (info == null) {
                        storage.deleteById(id);
                        continue;
                    }
                    // The network type is checked again for every row, so a change during the loop
                    // affects the rows that follow.
                    boolean isWifi = "WIFI".equals(DeviceUtils2.getNetworkType(StatisticsService.appContext));
                    boolean isMobileNetAllowed = info.allowMobileNetwork;
                    if (isWifi || isMobileNetAllowed) {
                        File file = new File(info.zipPath);
                        if (file.exists()) {
                            boolean uploadFailed;
                            if (isUploadable(file)) {
                                uploadFailed = !sender.upload(file);
                            } else {
                                // An oversized zip is deleted together with its row, so it is
                                // never retried.
                                notifyUploadResult(CloudytraceLogFileUploadListener.UploadLogFileResult.ZIP_TOO_LARGE, cloudytraceLogFileUploadListener, info.silent);
                                Logger.verbose("LogFileSendUnits", "压缩文件过大！删除zip文件");
                                LogFileUtils.deleteRecursively(file);
                                storage.deleteById(id);
                                continue;
                            }
                            if (uploadFailed) {
                                // 上传失败时保留记录，等待下次重试
                                Logger.verbose("LogFileSendUnits", "上传失败 " + info.zipPath);
                                // The row is kept so a later call retries the same zip.
                                continue;
                            } else {
                                Logger.verbose("LogFileSendUnits", "上传成功 " + info.zipPath);
                                notifyUploadResult(CloudytraceLogFileUploadListener.UploadLogFileResult.SUCCESS, cloudytraceLogFileUploadListener, info.silent);
                                // The source is removed before the zip. DELETE_FAILED is reported,
                                // but the zip and the row are still removed afterwards.
                                if (info.deleteSourceWhenSuccess) {
                                    File sourceFile = new File(info.sourcePath);
                                    if (!LogFileUtils.deleteRecursively(sourceFile)) {
                                        notifyUploadResult(CloudytraceLogFileUploadListener.UploadLogFileResult.DELETE_FAILED, cloudytraceLogFileUploadListener, info.silent);
                                    }
                                    Logger.verbose("LogFileSendUnits", "删除源文件夹：" + info.sourcePath + "，是否已删除？" + !sourceFile.exists());
                                }
                                LogFileUtils.deleteRecursively(file);
                                Logger.verbose("LogFileSendUnits", "删除压缩包：" + info.zipPath + "，是否已删除？" + !file.exists());
                                storage.deleteById(id);
                                continue;
                            }
                        }
                        // Reached only when the zip no longer exists. The row is dropped and the
                        // listener is not called.
                        storage.deleteById(id);
                    } else {
                        // No deletion here, so the row waits for Wi-Fi or for a later call.
                        notifyUploadResult(CloudytraceLogFileUploadListener.UploadLogFileResult.UPLOAD_IT_LATER, cloudytraceLogFileUploadListener, info.silent);
                    }
                }
            }
        } catch (Throwable th) {
            Logger.error(th);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 按服务器环境拼接APM地址
     */
    public static String buildApmUrl(String string) {
        String scheme = getHttpScheme();
        int n = getConfiguredInt();
        String host = 1 == n ? "apm.example" : n == 0 ? "apmpre.example" : "apmxgpre.example";

        return Environment_Config.standIn(CommonUtils2.concatFour(scheme, host, "/", string));
    }

    public static String getHttpScheme() {
        return StatisticsService.getInstance().getConfig().httpsSwitch ? "https://" : "http://";
    }

    /**
     * An empty serverEnv is written back as "1" on the shared instance. A non-numeric value throws
     * NumberFormatException.
     */
    public static int getConfiguredInt() {
        StatisticsService instance = StatisticsService.getInstance();
        if (TextUtils.isEmpty(instance.serverEnv)) {
            instance.serverEnv = String.valueOf(1);
        }
        return Integer.parseInt(instance.serverEnv);
    }

    /**
     * Entry names are the prefix plus the file name. A null prefix leaves the top folder's own
     * name out, so its children sit at the zip root. For example, logs/a/b.txt is stored as
     * "a/b.txt".
     */
    public static void addToZip(final File file, final String string, final ZipOutputStream zipOutputStream) throws IOException {
        if (file.exists()) {
            FileInputStream fileInputStream;
            String str;
            if (file.isDirectory()) {
                if (string == null) {
                    str = "";
                } else {
                    str = ControlFlags.newBuilder(string).append(file.getName()).append(File.separator)
                            .toString();
                }
                File[] listFiles = file.listFiles();
                if (listFiles.length != 0) {
                    for (File child : listFiles) {
                        addToZip(child, str, zipOutputStream);

                    }
                } else {
                    // An empty directory gets an entry of its own whose name ends in the
                    // separator, so it survives in the archive.
                    try {
                        zipOutputStream.putNextEntry(new ZipEntry(str));
                    } catch (IOException e) {
                        Logger.exception("创建ZIP文件失败", e);
                    }
                }
            } else {
                fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(file);
                    zipOutputStream.putNextEntry(new ZipEntry(string + file.getName()));
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = fileInputStream.read(buffer)) != -1) {
                        zipOutputStream.write(buffer, 0, read);
                        zipOutputStream.flush();
                    }
                } finally {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns at most the last 100 logcat lines joined by "\n", with no trailing newline. On
     * failure it returns whatever was read, possibly "". "-d" makes logcat dump and exit, so
     * readLine reaches end of stream.
     */
    public static String getSystemLog() {
        Process process = null;
        BufferedReader bufferedReader = null;

        StringBuilder stringBuilder = new StringBuilder();
        try {
            process = Runtime.getRuntime().exec("logcat -d -t 100 -v time");
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line;
            int i = 0;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
                ++i;
                // Caps the line count even if logcat prints more than the 100 requested with -t.
                if (i >= 100) {
                    break;
                }
            }

            if (stringBuilder.length() > 0) {
                stringBuilder.setLength(stringBuilder.length() - "\n".length());
            }
        } catch (Throwable e) {
            Logger.exceptionReport("Catch.GetSysLog", e, true);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception ignored) {
                }
            }

            // Destroys the process in every case so no logcat child is left running.
            if (process != null) {
                try {
                    process.destroy();
                } catch (Exception ignored) {
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 获取应用的versionCode
     */

    public static String getVersionCode(Context context) {
        if (versionCode == null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                versionName = packageInfo.versionName;
                versionCode = String.valueOf(packageInfo.versionCode);
            } catch (Exception ignored) {
            }
        }

        return versionCode;
    }

    public static final class KeyValueColumns implements BaseColumns {
        public static Uri contentUri;

        public static Uri getKeyValueUri() {
            if (contentUri == null) {
                // Passing null makes getAuthority fall back to the application context.
                contentUri = Uri.parse("content://" + getAuthority((Context) null) + "/" + "key_value");
            }
            return contentUri;
        }
    }

    public static final class RemainDataColumns implements BaseColumns {
        public static Uri contentUri;

        public static Uri getRemainDataUri() {
            if (contentUri == null) {
                contentUri = Uri.parse("content://" + getAuthority((Context) null) + "/" + "remain_data");
            }
            return contentUri;
        }
    }

    /**
     * Sums file lengths through all subfolders. Directories add no size of their own. Null, a
     * non-directory or an unreadable folder gives 0.
     */
    public static long calculateFolderSize(File folder) {
        if (folder != null) {
            File[] listFiles = folder.listFiles();
            if (listFiles == null) {
                return 0L;
            }

            long totalSize = 0L;
            for (File listFile : listFiles) {
                totalSize += listFile.isDirectory() ? calculateFolderSize(listFile) : listFile.length();
            }
            return totalSize;
        }
        return 0L;
    }

    /**
     * Returns null when external storage is not mounted. An empty type selects the external cache
     * dir; otherwise the external files dir for that type is used.
     */
    public static File getExternalDirectory(final Context context, final String string) {
        File file = null;
        if ("mounted".equals(Environment.getExternalStorageState())) {
            if (TextUtils.isEmpty(string)) {
                file = context.getExternalCacheDir();
            } else {
                file = context.getExternalFilesDir(string);
            }

            // Falls back to a path built under Android/data/<package>/cache when the platform
            // returns no directory.
            if (file == null) {
                file = new File(Environment.getExternalStorageDirectory(), "Android/data/" + context.getPackageName() + "/cache/" + string);
            }
            // A failed mkdirs is only logged, so the returned File may not exist.
            if (!file.exists() && !file.mkdirs()) {
                Logger.warn("getExternalDirectory fail ,the reason is make directory fail !");
            }
        } else {
            Logger.warn("getExternalDirectory fail ,the reason is sdCard nonexistence or sdCard mount fail !");
        }

        return file;
    }

    /**
     * The result is that of the last deletion attempted. It is false for a missing file and for a
     * directory with no children.
     */
    public static boolean deleteRecursively(File file) {
        boolean deleted = false;
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                for (File fileChild : file.listFiles()) {
                    deleted = deleteRecursively(fileChild);
                }
            } else {
                deleted = file.delete();
            }
        } else {
            Logger.debug("文件不存在");
        }

        return deleted;
    }

    /**
     * Synchronized on the class so concurrent writes to a file do not interleave. Returns the
     * absolute path on success. Returns null for empty text, a null file, a parent that cannot be
     * created, or an IOException.
     */
    public static synchronized String writeTextToFile(final String string, final File file, final boolean append) {
        if (!isEmpty(string) && file != null) {
            FileOutputStream outputStream = null;
            try {
                File parentFile = file.getParentFile();
                if (!parentFile.exists() && !parentFile.mkdirs()) {
                    return null;
                }

                outputStream = new FileOutputStream(file, append);
                outputStream.write(string.getBytes(Utf8Charset.utf8));
                outputStream.flush();
                Logger.verbose("writeTxtToFile", "file name:" + file.getAbsolutePath());
                return file.getAbsolutePath();
            } catch (IOException e) {
                Logger.error("文件写入失败: " + file.getAbsolutePath());
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception e) {
                        Logger.exception("writeTxtToFile", e);
                    }
                }

            }
        }
        return null;
    }

    /**
     * Any existing zip is removed first, so the output always replaces it. The folder's own name
     * is not part of the entry names.
     */
    public static void zipFolder(String folderPath, String zipPath) throws IOException {
        ZipOutputStream zos = null;
        try {
            File zipFile = new File(zipPath);
            if (zipFile.exists()) {
                Logger.info("UploadLogFile:压缩文件已存在，删除压缩文件");
                zipFile.delete();
            }
            zos = new ZipOutputStream(new FileOutputStream(zipPath));
            addToZip(new File(folderPath), null, zos);
        } finally {
            // finish and close run even when addToZip throws, so the output stream is released.
            if (zos != null) {
                zos.finish();
                zos.close();
            }
        }
    }

    /**
     * Computed once. Later calls return the cached value whatever context they pass.
     */
    public static String getAuthority(Context context) {
        if (authority == null) {
            if (context == null) {
                context = StatisticsService.appContext;
            }
            authority = context.getPackageName() + ".cloudytrace.StatisticContentProvider";
        }
        return authority;
    }

    /**
     * '{' gives OBJECT and '[' gives ARRAY. Anything else, including an empty string, gives ERROR.
     */
    public static JsonType getJsonType(Object obj) {
        String objStr = obj.toString();
        if (objStr == null || objStr.equals("")) {
            return JsonType.JSON_TYPE_ERROR;
        }
        char val = objStr.substring(0, 1).toCharArray()[0];
        if (val == 123) {
            return JsonType.JSON_TYPE_OBJECT;
        } else {
            return val == 91 ? JsonType.JSON_TYPE_ARRAY : JsonType.JSON_TYPE_ERROR;
        }
    }

    /**
     * Does nothing when the result or the listener is null, or when the upload is silent.
     */
    public static void notifyUploadResult(CloudytraceLogFileUploadListener.UploadLogFileResult uploadLogFileResult, CloudytraceLogFileUploadListener cloudytraceLogFileUploadListener, boolean silent) {
        if (uploadLogFileResult != null && cloudytraceLogFileUploadListener != null && !silent) {
            cloudytraceLogFileUploadListener.getUploadLogFileResult(uploadLogFileResult.getCode());
        }
    }

    /**
     * 获取文件夹下所有文件，包括子目录
     */
    public static List<File> listFilesRecursive(String path, List<File> files) {
        File dir = new File(path);
        if (dir.isDirectory()) {
            File[] subfiles = dir.listFiles();
            //递归目录下所有的文件
            for (File f : subfiles) {
                if (f.isDirectory()) {//判断是文件还是文件夹
                    listFilesRecursive(f.getAbsolutePath(), files);
                } else {
                    files.add(f);
                }
            }
        }
        return files;
    }

    /**
     * 超过大小或数量限制时返回-1
     */
    public static long checkFolderLimit(File file, long maxSize, int maxCount) {
        if (file == null) {
            return 0L;
        }

        long totalSize = 0L;
        File[] files = file.listFiles();
        // A path that is not a directory or cannot be read counts as 0 and does not fail the
        // check.
        if (files == null) {
            Logger.warn(file.getName() + " fileList is null");
            return 0;
        }

        int count = 0;
        for (File f : files) {
            long checkValue;
            if (f.isDirectory()) {
                // 递归来获取文件夹大小
                checkValue = checkFolderLimit(f, maxSize, maxCount);
                if (checkValue == -1L) {
                    return -1L;
                }
                totalSize += checkValue;
            } else {
                totalSize += f.length();
                count++;
            }
            // 判断总缓存大小是否大于最大限制大小
            if (totalSize > maxSize || count > maxCount) {
                Logger.verbose("文件数量： " + count + " 文件大小:" + totalSize + "超过阀值:大小" + maxSize + " 个数：" + maxCount);
                return -1;
            }
        }
        return totalSize;
    }

    /**
     * 已存在的文件先删除再重建
     */
    public static File createFile(String folder, String dstFileName) {
        if (isEmpty(folder) || isEmpty(dstFileName)) {
            return null;
        }

        boolean success = true;
        boolean existFolder = false;
        File dir = new File(folder);
        if (!dir.exists() && !dir.mkdirs()) {
            success = false;
        }
        if (success) {
            existFolder = true;
        }
        if (!existFolder) {
            return null;
        }
        File file = new File(CommonUtils2.appendTwoReturn(new StringBuilder().append(dir.getAbsolutePath()), File.separator, dstFileName));
        try {
            // If the old file cannot be deleted, it is returned unchanged instead of as an empty
            // new file.
            if (!file.exists() || file.delete()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            Logger.error(ControlFlags.newBuilder("创建文件失败: ")
                    .append(file.getAbsolutePath()).toString());
            return null;
        }
        return file;
    }

    /**
     * Tries external storage first, then internal cacheDir, or filesDir/type when a type is given.
     * Returns null only when no directory can be obtained.
     */
    public static File getCacheDirectory(Context context, String type) {
        File file = getExternalDirectory(context, type);
        if (file == null) {
            if (TextUtils.isEmpty(type)) {
                file = context.getCacheDir();
            } else {
                file = new File(context.getFilesDir(), type);
            }
            if (!file.exists() && !file.mkdirs()) {
                Logger.warn("getInternalDirectory fail ,the reason is make directory fail !");
                file = null;

            }
        }
        if (file == null) {
            Logger.warn("getCacheDirectory fail ,the reason is mobile phone unknown exception !");
            return null;
        }
        if (!file.exists() && !file.mkdirs()) {
            Logger.warn("getCacheDirectory fail ,the reason is make directory fail !");
            return null;
        }
        return file;
    }

    /**
     * 往ZIP包中添加文件
     */
    public static void addToZipEncoded(File file, ZipOutputStream zipOutputSteam, String dir)
            throws FileNotFoundException, IOException  {
        if ((dir.trim().length() == 0)) {
            dir = ControlFlags.newBuilder(dir).append("")
                    .append(file.getName()).toString();
        } else {
            dir = ControlFlags.newBuilder(dir).append(File.separator)
                    .append(file.getName()).toString();
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File fileChild : files) {
                addToZipEncoded(fileChild, zipOutputSteam, dir);
            }
        } else {
            BufferedInputStream bufferedInputSteam = null;
            try {
                // 1 MiB buffer, matching the BufferedInputStream size.
                byte[] b = new byte[1024 * 1024];
                bufferedInputSteam = new BufferedInputStream(new FileInputStream(file), 1024 * 1024);
                zipOutputSteam.putNextEntry(new ZipEntry(dir));
                int tempB;
                while ((tempB = bufferedInputSteam.read(b)) != -1) {
                    zipOutputSteam.write(b, 0, tempB);
                }
            } finally {
                if (bufferedInputSteam != null) {
                    bufferedInputSteam.close();
                }
                // The entry is closed even when reading fails, so the next putNextEntry starts a
                // fresh entry.
                if (zipOutputSteam != null) {
                    zipOutputSteam.flush();
                    zipOutputSteam.closeEntry();
                }
            }
        }
    }
}
