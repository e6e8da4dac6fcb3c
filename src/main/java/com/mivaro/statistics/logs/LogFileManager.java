package com.mivaro.statistics.logs;

import android.content.Context;
import android.util.Log;

import com.mivaro.statistics.service.StatisticsService;
import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.log.StatUtils;
import com.mivaro.statistics.device.JsonSerializer;
import com.mivaro.statistics.storage.LogFileUtils;
import com.mivaro.statistics.threadpool.PoolManager;
import com.mivaro.statistics.threadpool.TaskRunnable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.zip.ZipOutputStream;

import org.json.JSONStringer;

/**
 * 日志文件记录
 */

public final class LogFileManager {
	// 日志文件路径，压缩文件路径，App缓存路径
	public static String logPath, zipPath, baseDir;

	// 日志压缩文件列表
	public static List<File> zipFiles = new ArrayList<File>();

	// 是否需要更新packageInfo
	public static boolean packageInfoPending = true;

	// 保留日志文件的起始时间
	public static long minLogTime;

	// 记录缓冲区
	public static final StringBuffer buffer = new StringBuffer();

	// 日志文件
	public static File currentLogFile;

	// 是否已经初始化
	public static boolean initialized = false;

	// 压缩文件总大小
	public static long zipTotalSize;

	// 是否开启日志上传
	public static Boolean loggingEnabled;

	/**
	 * Create a log record.
	 */
	public static void appendLog(String content) {
		if(initialized) {
			// 引用记录缓冲区
			StringBuffer buffer = LogFileManager.buffer;

			try {
				// 获取对应的格式化日志内容
				if (content.length() > 4000) {
					content = content.substring(0, 4000) + "...";
					Logger.warn("mobileClientLog", "\u5b57\u7b26\u8fc7\u957f\u622a\u65ad(\u5355\u6761\u5b57\u7b26\u957f\u5ea6\u4e0a\u9650: 4000)");
				}

				// Newlines are replaced so each record stays on one line of the log file.
				if (content.contains("\n")) {
					content = content.replace("\n", " | ");
					Logger.warn("mobileClientLog", "\u5b57\u7b26\u4e32\u5b58\u5728\u6362\u884c\u7b26\u4ee5' | '\u66ff\u6362\u6574\u5408\u5728\u4e00\u884c\u4e2d\u8fdb\u884c\u4e0a\u4f20");
				}

				// Record layout: timestamp, tab, content, newline.
				content = String.format("%s\t%s\n", StatUtils.currentTimeString(), content);
			} catch (final Throwable e) {
				Logger.exception("mobileClientLog", e);

				// On failure the entry is dropped, and an empty string is appended.
				content = "";
			}

			buffer.append(content);

			// At 200 * 1024 = 204800 characters the buffer is copied and cleared, and the copy is
			// handed to the pool as one write task.
			if (buffer.length() >= 200 * 1024) { // 记录达到一定大小后转移到Worker进行日志写入
				String log = buffer.toString();

				buffer.setLength(0);

				PoolManager.getSinglePool().execute(new LogWriteTask(log, false));
			}
		} else {
			// The first append initializes with 3 days of retention, then retries the append.
			init(StatisticsService.appContext, 3);

			if (initialized) {
				appendLog(content);
			}
		}
	}

	/**
	 * 初始化记录管理器
	 */
	synchronized public static void init(Context context, int appSaveDays) {
		if(context != null && !initialized) {
			// The flag is set before the work, so a failure below still stops init from running
			// again.
			initialized = true;

			try {
				// Retention is clamped to 1..7 days. For example, 3 days sets minLogTime to
				// 259,200,000 ms before the current server time.
				if(appSaveDays <= 0) {
					appSaveDays = 1;
				}else {
					if(appSaveDays > 7) {
						appSaveDays = 7;
					}
				}

				// 计算日志保留时长
				minLogTime = StatUtils.currentServerTime() - (long) appSaveDays * (24L * 60L * 60L * 1000L);

				// 初始化日志路径和压缩文件路径
				baseDir = LogFileUtils.getCacheDirectory(context, null).getAbsolutePath();
				logPath = baseDir + File.separator + "ct_log";
				zipPath = baseDir + File.separator + "ct_log_zips";

				// 清理超出大小或过期的压缩文件
				trimZipQueue();

				// 解析所有日志进行压缩
				processLogDir();
			}catch(final Throwable e) {
				Logger.error("mobileClientLog", "initLogPath failed: " + Log.getStackTraceString(e));
			}
		}
	}

	/**
	 * 把日志异步写入磁盘，可选是否强制压缩上传
	 */
	public static void writeInBackground(String log, boolean forceSend) {
		// 清空缓存
		buffer.setLength(0);

		// 执行写操作并决定是否强制压缩上传
		PoolManager.getSinglePool().execute(new LogWriteTask(log, forceSend));
	}

	/**
	 * 将文件夹中文件按规则压缩并记录到压缩文件列表
	 */
	public static void processLogDir() {
		if(LogFileUtils.isEmpty(logPath)) return;

		File logDir = new File(logPath);

		// 判断目录是否存在
		if (!LogFileUtils.negate(logDir.exists())) {
			if (!logDir.isFile()) {
				// 遍历目录中所有文件
				File[] files = logDir.listFiles();
				if (files == null) {
					Logger.error("\u6587\u4ef6\u8def\u5f84\u5f02\u5e38");
					return;
				}

				// 遍历所有文件并把符合要求的压缩
				for (File f : files) {
					// Only .log and .json entries are kept; everything else, including
					// subdirectories, is deleted. zipLogFile skips .json, so those stay in place.
					if (f.getName().endsWith(".log") || f.getName().endsWith(".json")) {
						zipLogFile(f);
					} else { // 目录或非日志文件
						LogFileUtils.deleteRecursively(f);
					}
				}
			}
		}
	}

	/**
	 * 执行写文件操作
	 */
	public static void writeToFile(String log, boolean forceSend) {
		// 写到日志文件
		try {
			// 获取当前日志文件
			File logFile = getCurrentLogFile();

			if (logFile != null) {
				// Appends to the current file. When it reaches 1048576 bytes (1 MiB), or forceSend
				// is set, it is zipped and queued for upload.
				LogFileUtils.writeTextToFile(log, logFile, true);

				// 日志文件大于1M时，主动压缩
				if (logFile.length() >= 1048576L || forceSend) {
					// 压缩并且提交发送
					scheduleUpload(zipLogFile(logFile));
				}
			}
		} catch (final Throwable e) {
			Logger.error("mobileClientLog", "write to File failure: " + Log.getStackTraceString(e));
		}
	}

	/**
	 * 提交压缩文件
	 */
	public static void scheduleUpload(final File file) {
		if(file == null || LogFileUtils.negate(file.exists())) return;

		// 添加到线程池进行日志上传
		if(isLoggingEnabled()) {
			PoolManager.getHttpPool().execute(new TaskRunnable() {
				@Override
				public void doWork() {
					// 使用上传类进行日志上传
					if (LogFileUtils.negate(file.getName().endsWith(".zip"))
							|| StatisticsService.getInstance().getSender().upload(file)) {
						// Non-.zip files are deleted without upload. A .zip is deleted only when
						// upload returns true, so a failed one stays in zipFiles for the next
						// uploadPendingZips.
						removeZipFile(file, true);
					}
				}
			});
		}
	}

	/**
	 * 获取当前日志记录文件，用于追加写入日志
	 */
	public static File getCurrentLogFile() {
		File dir = new File(logPath);

		// 确保日志目录存在
		if (!dir.exists() && !dir.mkdirs()) {
			Logger.error("mobileClientLog", "\u65e0\u6cd5\u521b\u5efa\u65e5\u5fd7\u6587\u4ef6\u8def\u5f84");

			return null;
		}

		// 如当前日志文件可用且未达到临界值，返回
		if (currentLogFile != null && currentLogFile.exists() && currentLogFile.canWrite() &&
				currentLogFile.length() < 1048576L) return currentLogFile;

		// 切换当前日志文件
		return currentLogFile = new File(logPath, StatUtils.currentServerTime() + ".log");
	}

	/**
	 * 提交推送未发送日志
	 */
	public static void uploadPendingZips() {
		if(LogFileUtils.negate(isLoggingEnabled()) || zipFiles.isEmpty()) return;

		// String literals are interned, so every synchronized (".zip") block shares one monitor
		// guarding zipFiles.
		synchronized (".zip") {
			// A copy is iterated so upload tasks can remove entries from zipFiles meanwhile.
			for (final File file : new ArrayList<File>(zipFiles)) {
				scheduleUpload(file);
			}
		}
	}

	/**
	 * 压缩日志文件
	 */
	public static File zipLogFile(File logFile) {
		try {
			// 判断文件是否为文件或者.log文件
			if (logFile == null || !logFile.exists() || LogFileUtils.negate(logFile.getName().endsWith(".log"))) {
				return null;
			}

			// 判断最小保留日志时间
			String logTime = logFile.getName().replace(".log", "");

			// 不压缩不需要保留的日志
			long logLong = LogFileUtils.parseLongSafe(logTime);

			if(logLong < minLogTime) {
				Logger.verbose("mobileClientLog", "\u65e5\u5fd7\u6587\u4ef6\u4e0d\u7b26\u5408\u8981\u6c42\uff0c\u8fdb\u884c\u5220\u9664");

				LogFileUtils.deleteRecursively(logFile);

				return null;
			}
		} catch (final Throwable e) {
			return null;
		}

		try {
			// 创建packageInfo
			File packageInfo = new File(baseDir + "/packageInfo.json");

			// 如果文件不存在或者需要更新packageInfo
			if (!packageInfo.exists() || packageInfoPending) {
				// packageInfo.json is rewritten once per process, or when missing, and goes into
				// every zip next to the log.
				packageInfoPending = false;

				Map<String, String> info = StatisticsService.getInstance().getSysInfo().toMap();

				JSONStringer stringer = new JSONStringer();
				JsonSerializer.writeValue(stringer, info);

				LogFileUtils.writeTextToFile(stringer.toString(), packageInfo, false);
			}

			// 准备要压缩的文件
			Vector<File> files = new Vector<File>();
			files.add(packageInfo);
			files.add(logFile);

			// 创建要压缩的目标文件
			File target = LogFileUtils.createFile(zipPath, StatisticsService.getInstance().newZipFileName());

			// 压缩日志文件
			Enumeration<File> e = files.elements();
			Collection<File> c = Collections.list(e);

			// 执行日志压缩，添加到压缩库中
			ZipOutputStream zipOut = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(target), 1048576));
			for (File f : c) {
				LogFileUtils.addToZipEncoded(f, zipOut, "");
			}

			zipOut.close();

			Logger.verbose("zipFile", "zipFile name:" + target.getAbsolutePath());

			// Only a non-empty zip replaces the log; otherwise the log file is left for a later
			// attempt.
			if(target.length() != 0) {
				// 删除原日志文件
				LogFileUtils.deleteRecursively(logFile);

				// 压缩文件总和计算
				addZipFile(target);

				return target;
			}
		} catch (final Throwable e) {
			Logger.error("mobileClientLog", "\u6587\u4ef6\u538b\u7f29\u5931\u8d25: " + Log.getStackTraceString(e));
		}

		return null;
	}

	/**
	 * 压缩包管理大小，超出限定值大小后进行清理
	 *
	 * <p>如有文件时间已经不需要保留时，同时进行清理</p>
	 */
	public static void trimZipQueue() {
		if(LogFileUtils.isEmpty(zipPath)) return;

		// 首次启动统计
		if(zipTotalSize <= 0)
			zipTotalSize = LogFileUtils.calculateFolderSize(new File(zipPath));

		synchronized (".zip") {
			// 如果压缩文件列表为空则从目录加载
			if(zipFiles.size() <= 0) {
				List<File> list = LogFileUtils.listFilesRecursive(zipPath, new ArrayList<File>());

				// 按文件名时间排序，旧文件在前
				if(list.size() > 0) Collections.sort(list, new LogFileNameComparator());

				zipFiles = list;
			}

			// 如果压缩包大小超出限制则进行清理
			Iterator<File> it = zipFiles.iterator();

			while (it.hasNext()) {
				// 压缩文件列表排序后，后列表文件比前面文件新，从旧文件开始处理
				File file = it.next();

				boolean needDel = false;

				// 如果超出限制则清除
				if (zipTotalSize >= 10485760L) {
					needDel = true;
				} else {
					try {
						// 如果文件名时间早于保留起始时间，清除
						if(Long.parseLong(file.getName().substring(0, file.getName().indexOf("_")))
								- Long.parseLong(StatUtils.formatTime("yyyyMMddHHmmssSSS", minLogTime)) < 0) {
							needDel = true;
						}
					} catch (Exception e) {
						// 文件时间有误时不进行清理
					}
				}

				// 如果判断需要清理时进行清理，否则不清除
				if(needDel) {
					// false leaves list removal to the iterator, avoiding a concurrent
					// modification during the loop.
					removeZipFile(file, false);

					it.remove();
				}else { // 不需要继续判断剩余文件
					// The list is oldest first, so the first file kept ends the scan.
					return;
				}
			}
		}
	}

	/**
	 * 设置日志状态
	 */
	public static void setLoggingMode(int mode) {
		// 2 forces logging on and -1 forces it off. Any other mode only decides while the state is
		// unset: 1 enables, anything else disables.
		if (mode == 2) {
			loggingEnabled = true;
		} else if(mode == -1) {
			loggingEnabled = false;
		}else if (loggingEnabled == null) {
			loggingEnabled = (mode == 1);
		}

		if(!initialized) {
			// 初始化日志模块
			init(StatisticsService.appContext, 3);
		}

		// 激活日志推送
		uploadPendingZips();
	}

	public static boolean isLoggingEnabled() {
		// null means undecided and counts as disabled.
		return (loggingEnabled != null) && loggingEnabled;
	}

	/**
	 * 添加压缩文件到压缩队列
	 */
	public static void addZipFile(File zipFile) {
		if(zipFile == null || !zipFile.exists() || !zipFile.isFile()) return;

		// 压缩文件总和计算
		zipTotalSize = zipTotalSize + zipFile.length();

		synchronized (".zip") {
			zipFiles.add(zipFile);
		}

		// 大小管理
		trimZipQueue();
	}

	/**
	 * 从压缩队列中移除压缩文件
	 */
	public static void removeZipFile(File zipFile, boolean alreadyRemove) {
		if(zipFile == null || !zipFile.exists() || !zipFile.isFile()) return;

		// Missing files return early, so their size is never subtracted twice.
		zipTotalSize = zipTotalSize - zipFile.length();

		if(alreadyRemove) {
			synchronized (".zip") {
				zipFiles.remove(zipFile);
			}
		}

		LogFileUtils.deleteRecursively(zipFile);
	}
}
