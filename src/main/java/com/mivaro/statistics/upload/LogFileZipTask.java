package com.mivaro.statistics.upload;

import android.text.TextUtils;

import com.mivaro.statistics.CloudytraceLogFileUploadListener;
import com.mivaro.statistics.data.UploadParams;
import com.mivaro.statistics.device.FileTimeComparator;
import com.mivaro.statistics.log.DataWriter;
import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.service.StatisticsService;
import com.mivaro.statistics.storage.LogFileUtils;
import com.mivaro.statistics.threadpool.PoolManager;
import com.mivaro.statistics.threadpool.TaskRunnable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 用来压缩日志文件的Runnable任务，压缩成功后延迟触发上传
 */
public class LogFileZipTask implements Runnable {

    public UploadParams params;
    public CloudytraceLogFileUploadListener listener;

    public LogFileZipTask(UploadParams params, CloudytraceLogFileUploadListener listener) {
        this.params = params;
        this.listener = listener;
    }

    /**
     * Only callers with useNewZipName false ever get a result; with the new zip name no outcome is
     * reported.
     */
    public final void notifyResult(CloudytraceLogFileUploadListener.UploadLogFileResult result) {
        if (listener != null && !params.useNewZipName) {
            listener.getUploadLogFileResult(result.getCode());
        }
    }

    /**
     * 判断缓存目录大小是否在阈值内
     */
    public static boolean isWithinCacheLimit(File dir) {
        // A null, missing or non-directory path, or any exception, counts as over the limit.
        // trimCacheDirectory then tries to delete files, and run() stops if nothing can be
        // deleted.
        try {
            if (dir != null && dir.exists() && dir.isDirectory()) {
                long dirSize = LogFileUtils.calculateFolderSize(dir);
                // The limit is inclusive, so a size equal to maxFileSize still passes.
                boolean isWithin = dirSize <= StatisticsService.getInstance().maxFileSize;
                Logger.debug("LogFileZipRun", "文件夹大小 " + dirSize + " 缓存区大小：" + StatisticsService.getInstance().maxFileSize + (isWithin ? "符合阀值" : "不符合阀值"));
                return isWithin;
            }
        } catch (Exception e) {
            Logger.exception("LogFileZipRun", e);
        }
        return false;
    }

    /**
     * 判断待压缩的源目录是否有效
     */
    public final boolean isValidLogDirectory(File dir) {
        long dirSize = 0;
        boolean isValidLogFolder = false;
        try {
            if (dir != null && dir.exists() && dir.isDirectory()) {
                // Source folder caps are at most 500 files and 10485760 bytes (10 MiB).
                final int DIR_MAX_LOG_COUNT = 500;
                final long DIR_MAX_SIZE = 10485760L;
                // 大于0为有效大小，等于0为空目录，其余视为超出限制
                dirSize = LogFileUtils.checkFolderLimit(dir, DIR_MAX_SIZE, DIR_MAX_LOG_COUNT);
                Logger.debug("LogFileZipRun", "文件夹大小 " + dirSize);
                isValidLogFolder = dirSize > 0;
                if (!isValidLogFolder) {
                    if (dirSize == 0) {
                        notifyResult(CloudytraceLogFileUploadListener.UploadLogFileResult.EMPTY_DIRECTORY);
                    } else {
                        notifyResult(CloudytraceLogFileUploadListener.UploadLogFileResult.LOG_FILE_TOO_LARGE);
                    }
                }
                return isValidLogFolder;
            } else {
                notifyResult(CloudytraceLogFileUploadListener.UploadLogFileResult.FILE_NO_EXIST);
            }
        } catch (Exception e) {
            // An exception returns false without notifying the listener. Only the checks above
            // report a reason.
            Logger.exception("LogFileZipRun", e);
        }

        return false;
    }

    /**
     * 判断目标zip文件是否有效
     */
    public final boolean isValidZipFile(File file) {
        boolean isValidZip = false;
        try {
            if (file != null && file.exists() && file.isFile()) {
                // The bound of 5242880 bytes (5 MiB) is strict, so a zip of exactly 5 MiB is
                // rejected.
                isValidZip = file.length() < 5242880L;
                Logger.debug("LogFileZipRun", "文件大小 " + file.length());
                if (!isValidZip) {
                    notifyResult(CloudytraceLogFileUploadListener.UploadLogFileResult.ZIP_TOO_LARGE);
                }
                return isValidZip;
            } else {
                // A zip that zipFolder did not produce is reported as ZIP_FAILED.
                notifyResult(CloudytraceLogFileUploadListener.UploadLogFileResult.ZIP_FAILED);
            }
        } catch (Exception e) {
            Logger.exception("LogFileZipRun", e);
        }

        return false;
    }

    @Override
    public void run() {
        File zipFile = null;
        File packageInfoFile = null;
        try {
            String logDirPath = params.logDirPath;
            File logDirectory = new File(logDirPath);
            if (!isValidLogDirectory(logDirectory)) {
                Logger.error("LogFileZipRun", "上传目录不是有效文件夹：" + logDirPath);
                return;
            }

            String targetPath;
            if (params.useNewZipName) {
                targetPath = LogFileUtils.getCacheDirectory(StatisticsService.appContext, "cloudyTrace_files").getAbsolutePath() + File.separator + StatisticsService.getInstance().newZipFileName();
            } else {
                targetPath = LogFileUtils.getCacheDirectory(StatisticsService.appContext, "cloudyTrace_files").getAbsolutePath() + File.separator + StatisticsService.getInstance().buildZipName(logDirectory.getName());
            }

            File shouldBeTrimcacheDir = new File(LogFileUtils.getCacheDirectory(StatisticsService.appContext, "cloudyTrace_files").getAbsolutePath());
            // The cache is trimmed before the new zip is written into it. If trimming cannot get
            // under the limit, the task stops with no listener result and nothing to clean up.
            if (!trimCacheDirectory(shouldBeTrimcacheDir)) return;
            Logger.debug("LogFileZipRun", "压缩目标文件存在,是个目录");

            String path = null;
            String packageInfo = params.packageInfo;
            String desDir = params.logDirPath;
            String desName = "packageInfo.json";
            // packageInfo.json is written into the source folder so that zipFolder includes it. An
            // empty packageInfo leaves path null and ends in PACKAGE_WRITE_FAILED.
            if (!LogFileUtils.isEmpty(packageInfo) && !LogFileUtils.isEmpty(desDir) && !LogFileUtils.isEmpty(desName)) {
                // This avoids a doubled separator: "/a/logs" and "/a/logs/" both give
                // "/a/logs/packageInfo.json".
                String desPath = String.format("%s%s%s", desDir, desDir.endsWith("/") ? "" : File.separator, desName);
                path = LogFileUtils.writeTextToFile(packageInfo, new File(desPath), false);
            }
            Logger.debug("LogFileZipRun", "开始写入" + path);
            packageInfoFile = path == null ? null : new File(path);
            if (!TextUtils.isEmpty(path) && packageInfoFile.exists()) {
                Logger.debug("LogFileZipRun", "写入packageInfo.json成功");
                Logger.debug("LogFileZipRun", "开始压缩文件 " + targetPath);
                LogFileUtils.zipFolder(logDirectory.getPath(), targetPath);

                zipFile = new File(targetPath);
                if (isValidZipFile(zipFile)) {
                    Logger.debug("LogFileZipRun", "压缩成功 " + targetPath);
                    // zipPath must be set before params.getData() is queued, so that the stored
                    // record names the archive to upload.
                    params.zipPath = targetPath;
                    DataWriter.write(StatisticsService.getInstance().getSysInfo().toString(), "sendQueueLogFile", params.getData(), "");

                    // Only the temporary packageInfo.json is removed here. The zip stays in the
                    // cache for the queued upload, and the return below skips the cleanup at the
                    // end.
                    LogFileUtils.deleteRecursively(packageInfoFile);
                    Logger.debug("LogFileZipRun", "删除packageInfo.json,是否删除成功？" + !packageInfoFile.exists());
                    notifyResult(CloudytraceLogFileUploadListener.UploadLogFileResult.ZIP_SUCCESS);

                    int delaySeconds = 0;
                    // Non-urgent uploads wait a random 0 to 59 seconds. Urgent ones are posted
                    // with no delay.
                    if (!params.urgent) {
                        delaySeconds = new Random().nextInt(60);
                        Logger.debug("LogFileZipRun", "非紧急日志，延迟 " + delaySeconds + "s发送");
                    }
                    // 延迟后触发上传任务
                    StatisticsService.getInstance().getHandler().postDelayed(new TaskRunnable() {
                        @Override
                        public void doWork() {
                            // This uses the same "sendQueueLogFile" queue name that
                            // DataWriter.write used above.
                            PoolManager.getHttpPool().execute(new CursorUtil("sendQueueLogFile", listener));
                        }
                    }, delaySeconds * 1000);
                    return;
                }
                // This falls through to the cleanup below, which deletes both the rejected zip and
                // packageInfo.json.
                Logger.error("LogFileZipRun", "压缩包大小超过限制");
            } else {
                notifyResult(CloudytraceLogFileUploadListener.UploadLogFileResult.PACKAGE_WRITE_FAILED);
                Logger.error("LogFileZipRun", "写入packageInfo失败，path:" + path);
            }
        } catch (Exception e) {
            // 此时可能已经压缩出一个不全的压缩包了，进行清理处理
            notifyResult(CloudytraceLogFileUploadListener.UploadLogFileResult.ZIP_FAILED);
            Logger.exception("LogFileZipRun", e);
        }

        // This is reached only on failure after the validity checks; the early returns above skip
        // it. zipFile is still null if zipFolder threw.
        if (zipFile != null) {
            LogFileUtils.deleteRecursively(zipFile);
            Logger.debug("LogFileZipRun", "开始删除zip包 " + zipFile + ":" + !zipFile.exists());
        }

        if (packageInfoFile != null) {
            LogFileUtils.deleteRecursively(packageInfoFile);
            Logger.debug("LogFileZipRun", "开始删除packageInfo.json: " + packageInfoFile + ":" +
                    !packageInfoFile.exists());
        }
    }

    /**
     * 缓存目录超出阈值时，逐个删除最早的文件，直到大小合格或无法删除
     */
    public final boolean trimCacheDirectory(File shouldBeTrimcacheDir) {
        // Each call deletes one file, the first after sorting with FileTimeComparator, then
        // recurses to measure the folder again. Recursion depth equals the number of files
        // deleted. It returns false as soon as the list is empty or a delete fails.
        if (!LogFileZipTask.isWithinCacheLimit(shouldBeTrimcacheDir)) {
            List<File> files = LogFileUtils.listFilesRecursive(shouldBeTrimcacheDir.getAbsolutePath(), new ArrayList<File>());
            if (files.size() > 0) Collections.sort(files, new FileTimeComparator());
            boolean flag = false;
            if (files.size() > 0) {
                File file = files.get(0);
                Logger.debug(new StringBuilder().append("删除创建时间最早的文件：").append(file.getAbsolutePath()).append(" 创建时间：").append(file.lastModified()).toString());
                flag = file.delete();
            }
            if (flag) return trimCacheDirectory(shouldBeTrimcacheDir);
            return false;
        }
        Logger.debug("LogFileZipRun", "缓存目录大小合格，开始压缩文件放入存储");
        return true;
    }
}
