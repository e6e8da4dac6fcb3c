package com.mivaro.mobile.yunxin.ui.utils.common;

import android.net.Uri;
import android.os.Environment;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.service.YXBaseChatService;

import java.io.File;

/**
 * SDPath tools
 *
 */
public class FilesUtils {
	private static final String TAG = "Paths";

	/**
	 * Only builds the path; networkCacheDirectory creates it on disk.
	 */
	public static String cacheDirectory() {
		return getSavePath() + "suning.ebuy" + File.separator + "image";
	}

	/**
	 * The parent save directory is created first. The path, ending in "/", is returned even if
	 * mkdirs fails.
	 */
	public static String cacheVideoDirectory() {
		ensureDataDirectoryExist();
		String videoDirectoryPath = getSavePath() + "video/";
		File videoDirectory = new File(videoDirectoryPath);
		if (!videoDirectory.exists()) {
			try {
				videoDirectory.mkdirs();
			} catch (Exception e) {
				SuningLog.printStackTrace(TAG, "fun#cacheVideoDirectory :", e);
			}
		}
		SuningLog.e(TAG, "videoDirectoryPath = " + videoDirectoryPath);
		return videoDirectoryPath;
	}

	/**
	 * The parent save directory is created first. The path, ending in "/", is returned even if
	 * mkdirs fails.
	 */
	public static String cacheVoiceDirectory() {
		ensureDataDirectoryExist();
		String voiceDirectoryPath = getSavePath() + "voice/";
		File voiceDirectory = new File(voiceDirectoryPath);
		if (!voiceDirectory.exists()) {
			try {
				voiceDirectory.mkdirs();
			} catch (Exception e) {
				SuningLog.printStackTrace(TAG, "fun#cacheVoiceDirectory :", e);
			}
		}
		SuningLog.e(TAG, "voiceDirectoryPath = " + voiceDirectoryPath);
		return voiceDirectoryPath;
	}

	private static void ensureDataDirectoryExist() {
		File dataDirectory = new File(getSavePath());
		if (!dataDirectory.exists()) {
			try {
				dataDirectory.mkdirs();
			} catch (Exception e) {
				SuningLog.printStackTrace(TAG, "fun#ensureDataDirectoryExist :", e);
			}
		}
	}

	private static void ensureSaveImgDirectoryExist() {
		String path = getSavePath() + "suning.ebuy/chat/";
		File dataDirectory = new File(path);
		if (!dataDirectory.exists()) {
			try {
				dataDirectory.mkdirs();
			} catch (Exception e) {
				SuningLog.printStackTrace(TAG, "fun#cacheVoiceDirectory :", e);
			}
		}
	}

	public static String getAbsolutePathFromNoStandardUri(Uri mUri) {
		String filePath = null;
		String mUriString = mUri.toString();
		mUriString = Uri.decode(mUriString);

		String pre1 = "file:///sdcard/";
		String pre2 = "file:///mnt/sdcard/";

		if (mUriString.startsWith(pre1)) {
			filePath = getSDPath() + mUriString.substring(pre1.length());
		} else if (mUriString.startsWith(pre2)) {
			filePath = getSDPath() + mUriString.substring(pre2.length());
		}
		return filePath;
	}

	/**
	 * 获取SD卡路径 若没有SD卡，则在应用的执行路径下放置数据
	 */
	private static String getSDPath() {
		// Fallback order: external storage root, then the service context's files directory, then
		// "/data/data/". Each result ends with a separator.
		if (isSDCardMounted()) {// 判断状态是否为MOUNTED
            return Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator;
		} else if (YXBaseChatService.getInstance() != null
				&& YXBaseChatService.getInstance().getThat() != null) {
			return YXBaseChatService.getInstance().getThat().getFilesDir()
					.getPath()
					+ File.separator;
		} else {
			return "/data/data/";
		}
	}

	/**
	 * When mounted, the path is <external>/Android/data/<configured package>/chat/. Otherwise it
	 * is the getSDPath() fallback. Either way it ends with a separator.
	 */
	public static String getSavePath() {
		if (isSDCardMounted()) {// 判断状态是否为MOUNTED
			return getSDPath()
					+ "Android"
					+ File.separator
					+ "data"
					+ File.separator
					+ YunXinConfig.getInstance().getConfigAppPackage()
					+ File.separator + "chat" + File.separator;
		} else {
			return getSDPath();
		}
	}

	/**
	 * 判断SD卡是否已经挂载
	 * 
	 * @return boolean
	 */
	public static boolean isSDCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static String networkCacheDirectory() {
		String networkCacheDirectory = cacheDirectory() + "/cache";
		File imageCacheDirectory = new File(networkCacheDirectory);
		if (!imageCacheDirectory.exists()) {
			try {
				imageCacheDirectory.mkdirs();
			} catch (Exception e) {
				SuningLog.printStackTrace(TAG, "fun#networkCacheDirectory :", e);
			}
		}
		return networkCacheDirectory;
	}

	public static String savePicDirectory() {
		ensureSaveImgDirectoryExist();
		// Built on getSDPath(), so with storage mounted it sits at the external root rather than
		// under the app's chat directory.
		String savePicDirectory = getSDPath() + "suning.ebuy/chat/img";
		File imageCacheDirectory = new File(savePicDirectory);
		if (!imageCacheDirectory.exists()) {
			try {
				imageCacheDirectory.mkdirs();
			} catch (Exception e) {
				SuningLog.printStackTrace(TAG, "fun#networkCacheDirectory :", e);
			}
		}
		return savePicDirectory;
	}

}
