/*
 * Buffers custom log entries in memory and writes them to cache-dir files named
 * "moduleId_logType". On a timer it moves matching files into an upload directory and hands that
 * directory to a CustomUploader. saveLog(CustomLog) passes each entry through mLogFilter and
 * appends its JSON to a per-file list in mTempLogMap; a full list becomes a SaveLogTask on
 * mWorkQueue, the queue the TaskDispatcher is built on. A main-looper Handler fires every
 * filter.uploadDuration ms, flushes all buffers, queues an UploadLogTask and re-arms itself.
 * UploadLogTask holds UPLOAD_LOCK while it copies files under a 5 MB cap, prunes day-old local
 * files and calls the uploader.
 */
package com.mivaro.service.ebuy.service.statistics.custom;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.Request;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.request.BaseSuningRequest;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.statistics.custom.core.TaskDispatcher;
import com.mivaro.service.ebuy.service.system.NetConnectService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomLogger implements Handler.Callback {

    private static final String TAG = CustomLogger.class.getSimpleName();

    /**
     * Held by UploadLogTask for its whole scan, copy and upload pass, so any code that
     * synchronizes on it never overlaps that pass.
     */
    public static final Object UPLOAD_LOCK = new Object();

    /**
     * volatile is required by the double-checked locking in get(), so no thread sees a partly
     * built instance.
     */
    private static volatile CustomLogger customLogger;

    /**
     * A buffer is written out when its size exceeds this, that is, on the 21st entry.
     */
    private static final int TEMP_MAX_NUM = 20;

    private static final String LOG_FILE_DIR_NAME = "CustomLogger";

    private static final String LOG_LOCAL_DIR_NAME = "local";
    private static final String LOG_UPLOAD_DIR_NAME = "upload";

    private static final String LOG_FILE_NAME_SEPARATOR = "_";

    private static final String LOG_FILE_SUFFIX = ".json";

    /**
     * A local file larger than this is rotated aside before the next append.
     */
    private static final long MAX_SINGLE_SIZE = 1024 * 1024;
    /**
     * Cap on the combined size of the upload directory, counting files already there.
     */
    private static final long MAX_UPLOAD_SIZE = 5 * 1024 * 1024;

    /**
     * 24 hours in ms; each upload pass deletes any local file whose last modification is older
     * than this.
     */
    private static final long LOCAL_LIFE_TIME = 1000 * 60 * 60 * 24;

    /**
     * Only feeds the debug line in addTask; each getSequenceNumber call consumes a value.
     */
    private AtomicInteger mSequenceGenerator = new AtomicInteger();

    /**
     * PriorityBlockingQueue orders by compareTo, so every task added must implement
     * Comparable<Runnable>. Both task classes here return 0, which leaves equal tasks in no
     * defined order.
     */
    private final PriorityBlockingQueue<Runnable> mWorkQueue = new PriorityBlockingQueue<Runnable>();

    /**
     * Keyed by the getCustomLogFileName value, so each key is also the local file name; every
     * access synchronizes on this map.
     */
    private final Map<String, List<String>> mTempLogMap = new HashMap<String, List<String>>();

    private TaskDispatcher mDispatcher;

    /**
     * Set to null when the directory cannot be created; both tasks check for null before touching
     * it.
     */
    private File logLocalDir;
    private File logUploadDir;

    private CustomLog.Filter mLogFilter;
    private CustomUploader mLogUploader;

    /**
     * Used only as a timer: any message sent to it runs handleMessage on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), this);

    /**
     * Matches whitespace and the characters \ / : * ? " < > |, each of which make() replaces with
     * '&' so the module id is usable in a file name.
     */
    private static final Pattern FILE_NAME_PATTERN = Pattern.compile("[\\s\\\\/:\\*\\?\\\"<>\\|]");

    /**
     * Copies the whole source into target; FileOutputStream without append truncates any existing
     * target first.
     */
    private static void copyFile(File source, File target) throws IOException {
        FileChannel src = null, dst = null;
        try {
            src = new FileInputStream(source).getChannel();
            dst = new FileOutputStream(target).getChannel();
            dst.transferFrom(src, 0, src.size());
        } finally {
            src.close();
            dst.close();
        }
    }

    /**
     * Decides whether a local file belongs to the filter. With no moduleId and logType -1 every
     * name matches. With no moduleId, "home_3" splits to ["home","3"] and matches logType 3. With
     * a moduleId, prefix checks such as "cart_" or "cart_3" also accept rotated names like
     * "cart_3_98765".
     */
    public static final boolean filterByFileName(String fileName, CustomLog.Filter filter) {
        if (TextUtils.isEmpty(fileName) || filter == null) {
            return false;
        }
        if (TextUtils.isEmpty(filter.moduleId)) {
            if (filter.logType == -1) {
                return true;
            }
            String[] s = fileName.split(LOG_FILE_NAME_SEPARATOR);
            return s.length > 1 && s[1].equals(String.valueOf(filter.logType));
        }
        if (filter.logType == -1) {
            return fileName.startsWith(filter.moduleId + LOG_FILE_NAME_SEPARATOR);
        }
        return fileName.startsWith(getCustomLogFileName(filter.moduleId, filter.logType));
    }

    /**
     * Lazy singleton; the context is only used on the first call, and later calls ignore it.
     */
    public static CustomLogger get(Context context) {
        if (customLogger == null) {
            synchronized (CustomLogger.class) {
                if (customLogger == null) {
                    customLogger = new CustomLogger(context);
                }
            }
        }
        return customLogger;
    }

    /**
     * Returns 0 for a null context or when the service is not an ActivityManager.
     */
    private static long getAvailMem(Context context) {
        if (context == null) {
            return 0;
        }
        long availMem = 0;
        Object service = context.getSystemService(Context.ACTIVITY_SERVICE);
        if (service != null && service instanceof ActivityManager) {
            final ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            ((ActivityManager) service).getMemoryInfo(outInfo);
            availMem = outInfo.availMem;
        }
        return availMem;
    }

    /**
     * HttpCookie.toString gives only name=value for version 0, so path, domain and secure are
     * appended by hand. An empty path is set to "/" on the passed cookie itself.
     */
    private static String getCookieString(HttpCookie cookie) {
        if (cookie == null) {
            return "";
        }
        if (cookie.getVersion() == 1) {
            return cookie.toString();
        }
        StringBuffer buffer = new StringBuffer(cookie.toString());
        if (TextUtils.isEmpty(cookie.getPath())) {
            cookie.setPath("/");
        }
        buffer.append("; path=").append(cookie.getPath());
        if (!TextUtils.isEmpty(cookie.getDomain())) {
            buffer.append("; domain=").append(cookie.getDomain());
        }
        if (cookie.getSecure()) {
            buffer.append("; secure");
        }
        return buffer.toString();
    }

    /**
     * Concatenates every cookie for the URL, each followed by "|", e.g. "a=1; path=/|b=2;
     * path=/|". Returns "" for an empty URL, an unparsable URI or no cookies.
     */
    private static String getCookies(String httpUrl) {
        if (TextUtils.isEmpty(httpUrl)) {
            return "";
        }
        URI uri;
        try {
            uri = new URI(httpUrl);
        } catch (URISyntaxException e) {
            SuningLog.e(TAG, e);
            return "";
        }
        List<HttpCookie> cookies = SuningCaller.getInstance().getCookies(uri);
        if (cookies != null && !cookies.isEmpty()) {
            StringBuffer cookieStr = new StringBuffer();
            for (HttpCookie cookie : cookies) {
                cookieStr.append(getCookieString(cookie));
                cookieStr.append("|");
            }
            return cookieStr.toString();
        }
        return "";
    }

    /**
     * ("cart", 3) gives "cart_3"; a null moduleId gives "_3", which filterByFileName's split also
     * handles.
     */
    public static final String getCustomLogFileName(String moduleId, int logType) {
        if (moduleId == null) {
            return LOG_FILE_NAME_SEPARATOR + logType;
        } else {
            return moduleId + LOG_FILE_NAME_SEPARATOR + logType;
        }
    }

    private static File getDiskCacheDir(Context context, String uniqueName) {

        final File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            SuningLog.e(TAG, "get disk cache dir fail.");
            return null;
        }
        return new File(cacheDir, uniqueName);
    }

    /**
     * Builds one HTTP log record from a finished task. It returns null when task or application is
     * null, and turns a moduleId like "home/page" into "home&page".
     */
    public static CustomHttpLog make(SuningNetTask task, SNApplication application,
            String moduleId, String description) {
        if (task == null || application == null) {
            return null;
        }
        CustomHttpLog log = new CustomHttpLog();
        Matcher matcher = FILE_NAME_PATTERN.matcher(moduleId);
        if (matcher.find()) {
            String newModuleId = matcher.replaceAll("&");
            SuningLog.w(TAG, "change moduleId from [" + moduleId + "] to [" + newModuleId + "]");
            moduleId = newModuleId;
        }
        log.setModuleId(moduleId);
        log.setAvailableMemory(getAvailMem(application.getApplication()));
        NetConnectService service = application.getNetConnectService();
        if (service != null) {
            log.setNetworkType(service.getMobileNetType());
            log.setSignalStrength(service.getSignalStrength());
        }
        // A new SimpleDateFormat per call, so no formatter instance is shared between threads.
        log.setLogTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
        log.setDescription(description);

        Request request = task.getOriginalRequest();
        String httpUrl = request == null ? "" : request.getOriginUrl();
        log.setHttpUrl(httpUrl);
        log.setRequestTime(task.getRequestTimeMs());
        log.setResponseCode(task.getResponseCode());
        log.setResDataSize(task.getResponseSize());
        log.setJsonParseTime(task.getParseTimeMs());
        log.setCookie(getCookies(httpUrl));

        String protocol = "http_1.1";
        if (request instanceof BaseSuningRequest) {
            int flag = ((BaseSuningRequest) request).getFlags();
            // Only flags exactly equal to 32 report http_2.0; any value with other bits set stays
            // http_1.1.
            if (flag == (1 << 5)) {
                protocol = "http_2.0";
            }
        }
        log.setProtocol(protocol);
        return log;
    }

    /**
     * Creates the local and upload subdirectories, nulling either one that cannot be made. The
     * dispatcher is built but not started; addTask or start() starts it.
     */
    public CustomLogger(Context context) {

        File diskCacheDir = getDiskCacheDir(context, LOG_FILE_DIR_NAME);
        logLocalDir = new File(diskCacheDir, LOG_LOCAL_DIR_NAME);
        if (!logLocalDir.exists()) {
            if (!logLocalDir.mkdirs()) {
                SuningLog.e(TAG, "create log local dir fail. " + logLocalDir.getAbsolutePath());
                logLocalDir = null;
            }
        }
        logUploadDir = new File(diskCacheDir, LOG_UPLOAD_DIR_NAME);
        if (!logUploadDir.exists()) {
            if (!logUploadDir.mkdirs()) {
                SuningLog.e(TAG, "create log upload dir fail. " + logUploadDir.getAbsolutePath());
                logUploadDir = null;
            }
        }
        mDispatcher = new TaskDispatcher(mWorkQueue);
    }

    /**
     * Clears any pending tick, then arms a single one after uploadDuration. With a null filter or
     * a non-positive duration the timer stays off; handleMessage re-arms it after each tick.
     */
    private void timingUpload() {
        mHandler.removeCallbacksAndMessages(null);
        long duration = mLogFilter == null ? -1 : mLogFilter.uploadDuration;
        if (duration > 0) {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(), duration);
        }
    }

    /**
     * Starts the dispatcher on first use, which also arms the upload timer via start().
     */
    public Runnable addTask(Runnable task) {
        if (!mDispatcher.isAlive()) {
            start();
        }
        SuningLog.d(TAG, "execute number: " + getSequenceNumber());
        mWorkQueue.add(task);
        return task;
    }

    /**
     * Each non-empty buffer is joined with newlines and queued as one SaveLogTask. Lists are
     * cleared but stay in the map, and no file I/O happens while the lock is held.
     */
    public void flushTempLog() {
        synchronized (mTempLogMap) {
            for (Map.Entry<String, List<String>> logList : mTempLogMap.entrySet()) {
                List<String> logs = logList.getValue();
                if (logs != null && !logs.isEmpty()) {
                    SuningLog.i(TAG,
                            "flushTempLog : key -> " + logList.getKey() + ", size : " + logs.size());
                    StringBuffer sb = new StringBuffer();
                    for (String log : logs) {
                        sb.append(log).append("\n");
                    }
                    logs.clear();
                    saveLog(logList.getKey(), sb.toString());
                }
            }
        }
    }

    public String getLogFilePath(String fileName) {
        return logLocalDir == null ? "" : new File(logLocalDir, fileName).getAbsolutePath();
    }

    public CustomLog.Filter getLogFilter() {
        return mLogFilter;
    }

    public CustomUploader getLogUploader() {
        return mLogUploader;
    }

    public int getSequenceNumber() {
        return mSequenceGenerator.incrementAndGet();
    }

    /**
     * The flush queues pending entries as SaveLogTasks before the UploadLogTask is added, then the
     * timer is re-armed for the next period.
     */
    @Override
    public boolean handleMessage(Message msg) {
        flushTempLog();
        addTask(new UploadLogTask());
        timingUpload();
        return true;
    }

    public void saveLog(String name, String logStr) {
        addTask(new SaveLogTask(name, logStr));
    }

    /**
     * Re-arms the timer, so a new uploadDuration takes effect immediately.
     */
    public void setLogFilter(CustomLog.Filter filter) {
        mLogFilter = filter;
        timingUpload();
    }

    public void setLogUploader(CustomUploader uploader) {
        mLogUploader = uploader;
    }

    /**
     * stop() first clears the timer and quits the dispatcher, so start() always begins from a
     * stopped state.
     */
    public void start() {
        stop();
        timingUpload();
        mDispatcher.start();
    }

    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
        mDispatcher.quit();
    }

    /**
     * Entries are dropped when no filter is set or the filter rejects them. For example, the 21st
     * entry for "cart_3" writes all 21 JSON lines in one SaveLogTask and empties the list.
     */
    public void saveLog(CustomLog log) {
        CustomLog.Filter filter = mLogFilter;
        if (filter != null && filter.filter(log)) {
            synchronized (mTempLogMap) {
                String fileName = getCustomLogFileName(log.getModuleId(), log.getLogType());
                List<String> logs = mTempLogMap.get(fileName);
                if (logs == null) {
                    logs = new ArrayList<String>();
                    mTempLogMap.put(fileName, logs);
                }
                logs.add(log.getLogJSONString());
                // buffered logs are written to file once more than TEMP_MAX_NUM have piled up
                if (logs.size() > TEMP_MAX_NUM) {
                    StringBuffer sb = new StringBuffer();
                    for (String logStr : logs) {
                        sb.append(logStr).append("\n");
                    }
                    logs.clear();
                    saveLog(fileName, sb.toString());
                }
            }
        }
    }

    /**
     * Appends one batch of newline-joined log lines to a local file, rotating the file first when
     * it has grown too large.
     */
    private class SaveLogTask implements Runnable, Comparable<Runnable> {

        private String mmFileName;
        private String mmContent;

        @Override
        public int compareTo(Runnable another) {
            return 0;
        }

        @Override
        public void run() {
            // Nothing is written when the local directory could not be created.
            if (logLocalDir == null || mmFileName == null || mmContent == null) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            File logFile = new File(logLocalDir, mmFileName);
            try {
                if (!logFile.exists()) {
                    if (!logFile.createNewFile()) {
                        return;
                    }
                }
                // The check runs before the append, so a file can exceed 1 MB by one batch. A 1.2
                // MB "cart_3" is copied to "cart_3_<elapsedRealtime>", then recreated empty before
                // the write.
                if (logFile.length() > MAX_SINGLE_SIZE) {
                    File file = new File(logLocalDir, logFile.getName()
                            + LOG_FILE_NAME_SEPARATOR + now);
                    copyFile(logFile, file);
                    // If the old file cannot be deleted or recreated, this batch is discarded
                    // rather than appended to the oversized file.
                    if (logFile.delete()) {
                        if (logFile.createNewFile()) {
                            SuningLog.w(TAG,
                                    "store " + logFile.getAbsolutePath() + "\n in " + file
                                            .getAbsolutePath());
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }

                }
                // Opened in append mode; getBytes uses the platform default charset.
                FileOutputStream outputStream = new FileOutputStream(logFile, true);
                outputStream.write(mmContent.getBytes());
                outputStream.flush();
                outputStream.close();
            } catch (Exception e) {
                SuningLog.e(TAG, e);
            }

        }

        @Override
        public String toString() {
            return "Save " + (mmContent == null ? "EMPTY" : mmContent) + " in " + (mmFileName ==
                    null ? "none" : mmFileName);
        }

        private SaveLogTask(String mmFileName, String mmContent) {
            this.mmFileName = mmFileName;
            this.mmContent = mmContent;
        }
    }

    /**
     * Moves eligible local files into the upload directory and triggers the uploader, all under
     * UPLOAD_LOCK.
     */
    private class UploadLogTask implements Runnable, Comparable<Runnable> {
        @Override
        public int compareTo(Runnable another) {
            return 0;
        }

        @Override
        public void run() {
            synchronized (UPLOAD_LOCK) {
                if (logLocalDir == null || !logLocalDir.exists()) {
                    return;
                }
                long now = SystemClock.elapsedRealtime();
                File[] files = logLocalDir.listFiles();
                if (files == null || files.length < 1) {
                    return;
                }
                // Copying and uploading need a filter that is not over its size limit, hits member
                // id and app version, and an existing upload dir; otherwise only the age pruning
                // below runs.
                boolean canUpload =
                        mLogFilter != null && !mLogFilter.isOverMaxSize() && mLogFilter
                                .isMemberIdHit()
                                && mLogFilter.appVersionHit && logUploadDir != null;
                // Starts from the bytes already waiting in the upload dir, so the 5 MB cap covers
                // files left from earlier passes.
                long uploadSize = 0;
                if (canUpload) {
                    File[] uploadFiles = logUploadDir.listFiles();
                    if (uploadFiles != null && uploadFiles.length > 0) {
                        for (File f : uploadFiles) {
                            uploadSize += f.length();
                        }
                    }
                }
                File file;
                for (File logFile : files) {
                    if (canUpload && filterByFileName(logFile.getName(), mLogFilter)) {
                        // E.g. 4.5 MB already queued plus a 0.8 MB file gives 5.3 MB; the file is
                        // skipped and stays local.
                        if (logFile.length() + uploadSize > MAX_UPLOAD_SIZE) {
                            SuningLog.w(TAG, "upload dir over MAX size. ");
                        } else if (logFile.length() > 0) {
                            // E.g. "cart_3" becomes "cart_3_123456.json", using elapsedRealtime so
                            // repeated passes make distinct names.
                            file = new File(logUploadDir, logFile.getName() + LOG_FILE_NAME_SEPARATOR
                                    + now + LOG_FILE_SUFFIX);
                            try {
                                copyFile(logFile, file);
                                uploadSize += logFile.length();
                                SuningLog.d(TAG, "copy " + logFile.getAbsolutePath() + "\n to "
                                        + file.getAbsolutePath());
                            } catch (Exception e) {
                                // A partly written copy is removed so it is not uploaded.
                                file.delete();
                                SuningLog.e(TAG, e);
                            } finally {
                                // The local file is deleted whether or not the copy succeeded.
                                logFile.delete();
                            }
                        }
                    }
                    // Applies to every local file, matching or not. A file already deleted above
                    // reports lastModified 0, so the test passes but delete returns false and
                    // nothing is logged.
                    if (System.currentTimeMillis() - logFile.lastModified() > LOCAL_LIFE_TIME) {
                        if (logFile.delete()) {
                            SuningLog.w(TAG, "over time, delete : " + logFile.getAbsolutePath());
                        }
                    }
                }
                // The uploader runs only when the upload dir holds files and an uploader is set;
                // what happens to the files afterwards is up to the uploader.
                if (canUpload) {
                    String[] names = logUploadDir.list();
                    if (names == null || names.length < 1) {
                        return;
                    }
                    if (mLogUploader == null) {
                        return;
                    }
                    SuningLog.i(TAG, "upload " + logUploadDir.getAbsolutePath());
                    mLogUploader.upload(logUploadDir, mLogFilter);
                }
            }
        }
    }
}
