package com.mivaro.statistics.log;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;
import android.view.View;

import com.mivaro.statistics.beans.HttpInformationEntry;
import com.mivaro.statistics.data.DeviceInfo2;
import com.mivaro.statistics.data.ExceptionEntry;
import com.mivaro.statistics.device.CpuDirFilter;
import com.mivaro.statistics.device.DeviceUtils2;
import com.mivaro.statistics.device.JsonSerializer;
import com.mivaro.statistics.e.Utf8Charset;
import com.mivaro.statistics.f.SamplingConfig;
import com.mivaro.statistics.crypto.AesHelper;
import com.mivaro.statistics.crypto.RsaHelper;
import com.mivaro.statistics.netcheck.NetCheckManager;
import com.mivaro.statistics.service.StatisticsService;
import com.mivaro.statistics.storage.LogFileUtils;
import com.mivaro.statistics.control.ControlFlags;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.SNInterceptor;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.xbill.DNS.ExtendedResolver;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Resolver;
import org.xbill.DNS.SimpleResolver;

public final class StatUtils {

	public static SimpleDateFormat dateFormat = null;
	public static long serverTime = -1;
	public static long differTime = -1;
	public static LinkedHashMap<String, String> jsCodeCache = null;
	public static final SparseArray<OkHttpClient> clientCache = new SparseArray<>();
	public static Random random = null;
	
	/**
	 * Converts a device timestamp to server time; for example, differTime 5000 maps 1000 to 6000.
	 */
	public static long adjustTime(long timestamp) {
		return getDifferTime() + timestamp;
	}
	
	public static long currentServerTime() {
		return adjustTime(System.currentTimeMillis());
	}
	
	public static int randomInt(int bound) {
		if (random == null) {
			random = new Random();
		}
		// Random.nextInt requires a positive bound.
		return random.nextInt(bound);
	}
	
	public static String currentTimeString() {
		return formatTime("yyyy-MM-dd HH:mm:ss.SSS", currentServerTime());
	}
	
	public static boolean isFeatureEnabled() {
		SamplingConfig config = StatisticsService.getInstance().getConfig();
		if (!config.isStrategy(1)) {
			return false;
		}
		if (StatisticsService.getInstance().getConfig().filterLowEndDevice) {
			// 根据系统版本、CPU核数、内存和存储空间判断是否为低端设备，结果只计算一次
			if (DeviceUtils2.lowEndDevice == null) {
				if (Build.VERSION.SDK_INT < 26) {
					DeviceUtils2.lowEndDevice = true;
				} else {
					int cpuCount;
					try {
						cpuCount = new File("/sys/devices/system/cpu/").listFiles(new CpuDirFilter()).length;
					} catch (Exception e) {
						Logger.exception("DeviceUtils", e);
						cpuCount = 1;
					}
					if (cpuCount < 4) {
						DeviceUtils2.lowEndDevice = true;
					} else if (DeviceUtils2.getMemoryInfo()[2] <= 2097152L) {
						DeviceUtils2.lowEndDevice = true;
					} else {
						long totalStorage;
						try {
							File dataDirectory = Environment.getDataDirectory();
							StatFs fs = new StatFs(dataDirectory.getPath());
							// Block size times block count gives bytes; the shift by 10 turns that
							// into KiB, the unit of the threshold below.
							totalStorage = (long) fs.getBlockSize() * fs.getBlockCount() >> 10;
						} catch (Throwable e) {
							Logger.exception("DeviceUtils", e);
							totalStorage = 0L;
						}
						DeviceUtils2.lowEndDevice = totalStorage <= 23068672L;
					}
				}
			}
			if (DeviceUtils2.lowEndDevice) {
				Logger.warn("CatchAdrUnits", "this device is low-end platform", new Object[0]);
				return false;
			}
		}
		boolean enable = StatisticsService.getInstance().getConfig().adrCheck;
		return enable;
	}
	
	public static void syncServerTime(long timestamp) {
		// Zero or negative server times are ignored, so the stored offset stays as it was. Skew
		// beyond one minute is logged.
		if (timestamp <= 0) {
			return;
		}
		serverTime = timestamp;
		differTime = serverTime - System.currentTimeMillis();
		ContentValues values = new ContentValues();
		values.put("serverTime", String.valueOf(serverTime));
		values.put("differTime", String.valueOf(differTime));
		StatisticsService.getInstance().getStorage().putAll(values);
		if (Math.abs(differTime) > 60000) {
			Logger.warn(new StringBuilder("serverTime ").append(serverTime).append(", differ_time ").append(differTime).toString());
		}
	}
	
	public static long getDifferTime() {
		// -1 marks "not loaded yet"; after that the offset stored by syncServerTime is read back,
		// with 0 (no correction) when nothing is stored.
		if (differTime == -1) {
			differTime = LogFileUtils.parseLongSafe(StatisticsService.getInstance().getStorage().getString("differTime", "0"));
		}
		return differTime;
	}
	
	public static OkHttpClient withSnInterceptor(OkHttpClient client) {
		List<Interceptor> interceptors = client.interceptors();
		// A client whose last interceptor is already SNInterceptor is returned as is, so a wrapped
		// client is never wrapped a second time.
		if (interceptors.size() > 0 && interceptors.get(interceptors.size() - 1) instanceof SNInterceptor) {
			return client;
		}
		OkHttpClient cacheClient = clientCache.get(client.hashCode());
		if (cacheClient == null) {
			cacheClient = client.newBuilder().addInterceptor(SNInterceptor.getInstance()).build();
			// SparseArray sorts by key, so removeAt(0) evicts the entry with the smallest hash
			// code, not the oldest one. The cache is keyed by the original client's hashCode and
			// holds at most 10 wrapped clients.
			synchronized (clientCache) {
				clientCache.put(client.hashCode(), cacheClient);
				if (clientCache.size() > 10) {
					clientCache.removeAt(0);
				}
			}
		}
		return cacheClient;
	}
	
    /**
     * 将底层网络错误码转换为上报使用的错误码
     */
    public static int mapErrorCode(int error) {
    	// Report codes line up with fillExceptionInfo: 101 unknown host, 102 connect timeout, 103
    	// socket timeout, 104 socket error, 199 connect failure, 100 anything else.
    	switch (error) {
    		case -2:
    			return 101;
    		case -8:
    			return 102;
    		case -11:
    			return 103;
    		case -7:
    			return 104;
    		case -6:
    			return 105;
    		case -10:
    			return 199;
    		default:
    			return 100;
    	}
    }
    
    /**
     * Returns {summary frame, full dump}. The summary is the first frame from the app's own
     * package, or else the top frame. It is null when the stack is empty, and the whole result is
     * null on any error.
     */
    public static String[] getMainThreadStack() {
        try {
            String apkPackageName = StatisticsService.appContext.getPackageName();
	        Thread mainThread = Looper.getMainLooper().getThread();
            StackTraceElement[] stackTraceElements = mainThread.getStackTrace();
	        StringBuilder stackInfo = new StringBuilder(128);
            final String anrStackInfo;
            stackInfo.append("\"").append(mainThread.getName()).append("\" prio=").append(mainThread.getPriority()).append(" tid=").append(mainThread.getId()).append(" ").append(mainThread.getState()).append("\n");
            String mainStack = null;
            String localStack = null;
            int totalLines = 0;
            String line;
            for (StackTraceElement ste : stackTraceElements) {
                ++totalLines;
                if (totalLines > 400)//限制该方法推送的堆栈字符串长度（条数）限制在400以内
                {
                    stackInfo.append("...").append("\n");
                    break;
                }
                line = ste.toString();
                stackInfo.append("at ").append(line).append("\n");
                if (mainStack == null) {
                    mainStack = line;
                }
                if (localStack == null && line.startsWith(apkPackageName)) {
                    localStack = line;
                }
            }
            if (localStack != null) {
                anrStackInfo = localStack;
            } else {
                anrStackInfo = mainStack;
            }
            return new String[] {anrStackInfo, stackInfo.append("\n").toString()};
        } catch (Throwable e) {
            Logger.exception("getMainThreadStackInfo", e);
        }
        return null;
    }
	
    public static synchronized String getAllThreadStacks(String mainThreadStackInfo) {
        StringBuilder stackInfo = new StringBuilder();//如果堆追信息太大则忽略
        try {
            ThreadGroup topGroup = Thread.currentThread().getThreadGroup();
            // Walks up to the root group so activeCount covers every thread in the process, not
            // just this group.
            while (null != topGroup.getParent()) {
                topGroup = topGroup.getParent();//root group parent is null
            }
            int activeNum = topGroup.activeCount();
            stackInfo.append("DALVIK THREADS (").append(activeNum).append("):").append("\n\n");
            if (null != mainThreadStackInfo) {
                stackInfo.append(mainThreadStackInfo);
            }
            String line;
            // Only headers and the main stack are written when there are more than 300 threads or
            // under 5 MiB left before maxMemory, since collecting every stack could itself exhaust
            // memory.
            if ((activeNum > 300) || (Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory() < 5 * 1024 * 1024)) {
                stackInfo.append("...");
            } else {
                Map< Thread, StackTraceElement[]> threadMap = Thread.getAllStackTraces();
                for (Map.Entry<Thread, StackTraceElement[]> entry : threadMap.entrySet()) {
                    Thread thread = entry.getKey();
                    // The main thread is already in mainThreadStackInfo, so it is skipped here to
                    // avoid listing it twice.
                    if ("main".equals(thread.getName()) && null != mainThreadStackInfo) {
                        continue;
                    }
                    stackInfo.append("\"").append(thread.getName()).append("\" prio=").append(thread.getPriority()).append(" tid=").append(thread.getId()).append(" ").append(thread.getState()).append("\n");
                    int count = 0;
                    for (StackTraceElement ste : entry.getValue()) {
                        if (++count > 400) {
                            stackInfo.append("...");
                            stackInfo.append("\n");
                            break;
                        }
                        line = ste.toString();
                        stackInfo.append("at ").append(line).append("\n");
                    }
                    stackInfo.append("\n");
                    // The size cap is checked only after a whole thread is written, so the result
                    // can exceed 30000 characters by up to one thread's stack.
                    if (stackInfo.length() > 30000)
                    {
                        stackInfo.append("...");
                        break;
                    }
                }
            }
        } catch (Throwable ex) {
            Logger.exceptionReport("Catch.getAnrAllThreadStackInfo", ex, true);
        }
        return stackInfo.toString();
    }
    
	public static boolean uploadException(final ExceptionEntry entry) {
		if (TextUtils.isEmpty(entry.getExceptionCode())) {
			return false;
		}
    	if (!StatisticsService.getInstance().getConfig().netCheck) {
    		return false;
    	}
        if (NetCheckManager.instance == null) {
        	NetCheckManager.instance = new NetCheckManager();
        }
        return NetCheckManager.instance.addTask(entry);
	}
	
	/**
	 * 判断该URL地址是否需要收集性能数据
	 * @return true=收集； false=丢弃
	 */
	public static boolean shouldReportUrl(String url) {
        url = normalizeUrl(url);
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The blacklist wins over the whitelist. A relative URL such as "/a/b" fails URL parsing
        // in both lists, so it is never blacklisted and always goes through sampling.
        boolean isInHttpBlackList = matcherUrlBlackList(StatisticsService.getInstance().getConfig().getUrlBlackList(), url);
        if (isInHttpBlackList) {
            return false;
        }
        int isInHttpWhiteList = checkUrlWhiteList(StatisticsService.getInstance().getConfig().urlWhiteList, url);
        if (isInHttpWhiteList == 1) {
            return true;
        } else if (isInHttpWhiteList == -1) {
        	if (!StatisticsService.getInstance().getConfig().isStrategy(1)) {
        		return false;
        	}
        	// With perfPercent 30, draws 0..29 keep the URL, about 30%. A value of 0 keeps nothing
        	// and 100 or more keeps everything. Static resources use perfPercentResource instead.
        	int rand = randomInt(100);//[0, 100)
        	boolean inPercent = false;
            if (!url.endsWith(".jpg") && !url.endsWith(".gif") && !url.endsWith(".png")
                    && !url.endsWith(".bmp") && !url.endsWith(".swf") && !url.endsWith(".js")
                    && !url.endsWith(".css") && !url.endsWith(".webp")) {
                if (rand < StatisticsService.getInstance().getConfig().perfPercent) {
                	inPercent = true;
                }
            } else {
                if (rand < StatisticsService.getInstance().getConfig().perfPercentResource) {
                	inPercent = true;
                }
            }
            if (!inPercent) {
            	return false;
            }
        } else {
            return false;
        }
        return true;
	}
	
	@SuppressLint("ObsoleteSdkInt")
	public static boolean isCollectionDisabled() {
        if (ControlFlags.isDisabled()) {
            return false;
        }
        SamplingConfig config = StatisticsService.getInstance().getConfig();
        return config.perfPercentWebview > 0 || config.ajaxErrorSamp;
	}
	
	public static void clearAbnormalExitFlag() {
		if (StatisticsService.getInstance().getConfig().nativeCrashSwitch && StatisticsService.getInstance().nativeCrashEnabled) {
            StatisticsService.getInstance().getStorage().putString("appAbnormalExit", "0");
        }
	}
	
    /**
     * 格式化时间
     *
     * @param style 时间格式
     * @param time  时间戳
     * @return string
     */
    public synchronized static String formatTime(String style, long time) {
        if (LogFileUtils.isEmpty(style) || time <= 0) {
            return "";
        } else {
        	if (!style.equals(getDateFormat().toPattern())) {
        		getDateFormat().applyPattern(style);
        	}
        	return getDateFormat().format(time);
        }
    }
    
    public static String formatTimestamp(long time) {
    	return formatTime("yyyyMMddHHmmssSSS", time);
    }
    
    public static String currentTimestampString() {
    	return formatTime("yyyyMMddHHmmssSSS", currentServerTime());
    }
    
    public static SimpleDateFormat getDateFormat() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
            // Times are always rendered in Asia/Shanghai, whatever the device time zone is.
            dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        }
        return dateFormat;
    }
    
    public static String getDeviceSign() {
    	LogDatabase logDb = StatisticsService.getInstance().getStorage();
        String s = null;
        if (logDb == null || TextUtils.isEmpty(s = logDb.getString("sysDeviceID", ""))) {
        	s = "-";
        }
        // Without a stored device id, "-" is used, so the signature is then just the MD5 of "-+"
        // plus the timestamp.
        return LogFileUtils.md5(new StringBuilder(s).append("+").append(currentTimestampString()).toString());
    }
    
	public static String getJsInjectScript(Context context, String fileName) {
		String b64Str = getJsCodeCache().get(fileName);
		if (TextUtils.isEmpty(b64Str)) {
			InputStream in = null;
			try {
				in = context.getAssets().open(fileName);
				byte[] buf = new byte[in.available()];
				in.read(buf);
				b64Str = base64Encode(buf);
				getJsCodeCache().put(fileName, b64Str);
			} catch (IOException e) {
				Logger.exception("getJsCodeStr open Assets failure, ", e);
			} finally {
			    if (in != null) {
			        try {
			            in.close();
                    } catch (IOException e) {}
			        in = null;
			    }
			}
		}
		if (TextUtils.isEmpty(b64Str)) {
			return "javascript:";
		}
		try {
			StringBuilder sb = new StringBuilder("javascript: ");
			// _snWebviewKey is assigned only if undefined, so injecting again into the same page
			// keeps the first key.
			sb.append("if(typeof _snWebviewKey == 'undefined') _snWebviewKey = \"").append(StatUtils.getDeviceSign()).append("\";")
			  .append("var _snapmLogEnable=").append(Logger.silent).append(";");
			sb.append("(function(){ ");
			sb.append("var parent=document.getElementsByTagName('head').item(0);");
			sb.append("var script=document.createElement('script');");
			sb.append("script.type='text/javascript';");
	        // The script travels base64-encoded and is decoded in the page with atob, so quotes
	        // and newlines in the source cannot break this string literal.
	        sb.append("script.innerHTML=window.atob('").append(b64Str).append("');");
	        sb.append("parent.appendChild(script)})()");
	        return sb.toString();
		} catch (Exception e) {
			Logger.exception("getJsCodeStr return failure, ", e);
			getJsCodeCache().remove(fileName);
			return "javascript:";
		}
	}

	public static LinkedHashMap<String, String> getJsCodeCache() {
		if (jsCodeCache == null) {
			synchronized (LinkedHashMap.class) {
				if (jsCodeCache == null) {
					// The map uses insertion order, so once it holds more than 20 scripts the
					// first one inserted is evicted.
					jsCodeCache = new LinkedHashMap<String, String>() {
						public static final long serialVersionUID = 1L;

						@Override
						public boolean removeEldestEntry(java.util.Map.Entry<String, String> eldest) {
							return size() > 20;
						};
					};
				}
			}
		}
		return jsCodeCache;
	}
	
    /**
     * 解析URL黑名单数据
     */
    private static boolean matcherUrlBlackList(SparseArray<String> matheHosts, String reqUrl) {
        if (matheHosts == null || matheHosts.size() == 0)
            return false;
        try {
        	URL url = new URL(reqUrl);
            for (int i = 0; i < matheHosts.size(); i++) {
                String matcher = matheHosts.get(i);
                if (url.getHost().equals(matcher)) return true;
            }
        } catch (Exception e) {
            Logger.exception("matcherHttpUrlBlackList", e);
        }
        return false;
    }

    /**
     * 解析URL白名单数据
     */
    private static int checkUrlWhiteList(Map<String, Integer> whiteList, String reqUrl) {
        // -1 means no host matched or the URL could not be parsed, and the caller then falls back
        // to percentage sampling.
        int isInWhiteList = -1;
        try {
            if (whiteList != null && !whiteList.isEmpty()) {
            	URL url = new URL(reqUrl);
                for (Entry<String, Integer> entry : whiteList.entrySet()) {
                    String host = entry.getKey();
                    // Hosts must match exactly; subdomains do not match.
                    if (url.getHost().equals(host)) {
                        // An entry is kept when the draw in [0, 100) is at most the weight, so a
                        // weight of 30 keeps 31 of 100 draws and 99 or more always keeps. A weight
                        // of 0 or less always drops.
                        int weight = entry.getValue();
                        if (weight <= 0) {
                            isInWhiteList = 0;
                        } else if (weight < randomInt(100)) {
                            isInWhiteList = 0;
                        } else {
                            isInWhiteList = 1;
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.exception("checkHttpUrlWhiteList", e);
        }
        return isInWhiteList;
    }
    
    /**
     * 格式化URL，取“？”之前的部分
     *
     * @param url URL地址
     * @return 转换URL地址
     */
    public static String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            if (url.startsWith("/")) {
                url = url.split("\\?")[0];
            } else {
            	URL u = new URL(url);
            	url = new StringBuilder().append(u.getProtocol()).append("://").append(u.getAuthority()).append(u.getPath() != null ? u.getPath() : "").toString();
            }
            // The '|' to '?' substitution runs after the query was cut, so a '|' inside the path
            // comes back as a literal '?'.
            if (url != null && url.contains("|")) {
                url = url.replace("|", "?");
            }
        } catch (Exception e) {
            Logger.exception("reMakeUrl", e);
        }
        return url;
    }
    
    public static String getResourceType(String url) {
        String type;

        // Suffixes are matched without a dot, so any URL ending in "js" counts as js; image types
        // are checked first.
        if (url.endsWith("jpg") || url.endsWith("gif") || url.endsWith("webp")
                || url.endsWith("png") || url.endsWith("bmp")) {
            type = "image";
        } else {
            if (url.endsWith("js")) {
                type = "js";
            } else {
                if (url.endsWith("css")) {
                    type = "css";
                } else {
                    if (url.endsWith("swf") || url.endsWith("mp4") || url.endsWith("flv")) {
                        type = "video";
                    } else {
                        type = "other";
                    }
                }
            }
        }
        return type;
    }
    
    public static String encryptMap(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return "";
        }
        if (!StatisticsService.getInstance().getConfig().isEffectiveEncryptSwitch) {
        	return "";
        }
        try {
        	String aesKey = generateRandomString(16);
        	Map<String, Object> encrypted = new HashMap<String, Object>();
        	for (Entry<String, Object> entry : map.entrySet()) {
        	    String encrypt = (String) entry.getValue();
        	    encrypt = AesHelper.getInstance().encrypt(encrypt, aesKey);
        	    encrypted.put(entry.getKey(), encrypt);
        	}
        	// Every map value must be a String and is replaced in place with its AES ciphertext.
        	// The random AES key is then returned encrypted with the embedded RSA public key.
        	String encryptedKey = RsaHelper.getInstance().encrypt(aesKey,
        	        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCmHNlfjkJ26A8CuRZC8on9FCnZZGvp/sYY79fONBwzPjnIXoQ+lnYA7WdTFNkGIy+kI3H5tKMPXvEWEgb9E5W+Ab9FaPEnkrP7ud71Gk5k15HTqCnfNSU9PpYOwDElTT0cXC5dedXpcFKU0Rt9LNj42O3wkkp55/O3tao3o0M2YQIDAQAB");
        	map.putAll(encrypted);
        	return encryptedKey;
        } catch (Exception e) {
        	Logger.error(e);
        }
        return "";
    }
    
    /**
     * bytes to base64
     */
    public static String base64Encode(byte[] binaryData) {
    	if (binaryData == null || binaryData.length == 0) {
    		return "";
    	}
    	String s = new String(Base64.encode(binaryData, Base64.NO_WRAP), Utf8Charset.utf8); 
    	return s != null ? s.trim() : "";
    }
    
    /**
     * base64 to bytes
     */
    public static byte[] base64Decode(String base64Data) {
    	if (TextUtils.isEmpty(base64Data)) {
    		return null;
    	}
    	byte[] b64Bytes = base64Data.getBytes(Utf8Charset.utf8);
    	if (b64Bytes == null || b64Bytes.length == 0) {
    		return null;
    	}
    	return Base64.decode(b64Bytes, Base64.NO_WRAP);
    }
    
    public static String base64EncodeString(String src) {
    	if (TextUtils.isEmpty(src)) {
    		return "";
    	}
    	return base64Encode(src.getBytes(Utf8Charset.utf8));
    }
    
    /**
     * 填充http上报异常信息
     */
	public static void fillExceptionInfo(HttpInformationEntry entry, Throwable e) {
		// ConnectException is a subclass of SocketException, so it must be tested first or
		// connection failures would be reported as 104 instead of 199. These codes share one
		// numbering with mapErrorCode; change both together.
		entry.setExceptionCode(e instanceof UnknownHostException ? "101"
				: e instanceof ConnectTimeoutException ? "102"
				: e instanceof SocketTimeoutException ? "103"
				: e instanceof ConnectException ? "199" : e instanceof SocketException ? "104" : "100");
		entry.setExceptionName(e.getClass().getSimpleName());
		entry.setExceptionInfo(e.toString());
	}
    
    /**
     * 获取当前连接使用的dns服务器地址
     */
    public static void fillLocalDnsIp(HttpInformationEntry entry) {
        String localDnsIp = StatUtils.getNetDNSIP();
        if (!TextUtils.isEmpty(localDnsIp)) {
        	entry.setLocalDnsIP(localDnsIp);
        }
    }
    
    private static String getNetDNSIP() {
        try {
            ExtendedResolver defaultResolver = (ExtendedResolver) Lookup.getDefaultResolver();
            if (defaultResolver == null) return "";
            Resolver[] resolvers = defaultResolver.getResolvers();
            if (resolvers == null || resolvers.length <= 0) return "";
            Pattern pattern = Pattern.compile("((25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))");
            for (int i = 0; i < resolvers.length; i++) {
                String address = ((SimpleResolver) resolvers[i]).getAddress().toString();
                String replace = address.replace("/", "");
                String ip = replace.split(":")[0];
                Matcher matcher = pattern.matcher(ip);
                if (matcher.matches()) {
                	return ip;
                }
            }
        } catch (Throwable e) {
            Logger.exception("setDnsIP", e);
        }
        return "";
    }
    
	public static String generateRandomString(int keysize) {
		// Only 16, 24 and 32 are accepted, which are the AES key lengths; any other size becomes
		// 16.
		if (keysize != 16 && keysize != 24 && keysize != 32)
			keysize = 16;
		StringBuilder keySeed = new StringBuilder("0123456789abcdefghijkABCDEFGHIJK");
		StringBuilder key = new StringBuilder(keysize);
		SecureRandom secureRandom = new SecureRandom();
		for (int i = 0; i < keysize; i++) {
			key.append(keySeed.charAt(secureRandom.nextInt(keySeed.length())));
		}
		return key.toString();
	}
	
    public static String generateUuid(boolean removeDash) {
        if (removeDash) {
            return UUID.randomUUID().toString().replace("-", "");
        } else {
            return UUID.randomUUID().toString();
        }
    }
    
    public static String buildRequestJson(@NonNull DeviceInfo2 deviceInfo, Object moreParams) {
    	Map<String, Object> sysMap = new HashMap<String, Object>(deviceInfo.toMap());
    	// Only a HashMap is merged, and its keys override the device fields; any other type is
    	// ignored.
    	if (moreParams instanceof HashMap) {
    		sysMap.putAll((HashMap<String, Object>) moreParams);
    	}
        JSONStringer stringer = new JSONStringer();
        JsonSerializer.writeValue(stringer, sysMap);
    	return stringer.toString();
    }
    
    public static <T> String joinListAndClear(List<T> list) {
        if (list == null || list.isEmpty()) {
        	return null;
        }
        // Callers that add to the list must lock the same list object, or items added between the
        // join and clear() are lost.
        synchronized (list) {
            StringBuilder sb = new StringBuilder(128);
            for (Object o : list) {
                if (sb.length() != 0) {
                    sb.append("#@#");
                }
                sb.append(o.toString());
            }
            list.clear();
            return sb.toString();
		}
    }
    
    public static <T> String buildListJson(String listName, List<T> list) {
    	if (list == null || list.isEmpty()) {
    		return null;
    	}
        synchronized (list) {
            JSONObject data = new JSONObject();
            try {
				data.put(listName, StatUtils.base64EncodeString(new JSONArray(list).toString()));
				data.put("sysData", new JSONObject(StatisticsService.getInstance().getSysInfo().toMap()));
			} catch (Exception e) {
				Logger.exception("getListData", e);
			}
            // The list is cleared even when building the JSON failed, so those entries are not
            // sent again.
            list.clear();
            return data.toString();
		}
    }

    public static String mapToString(Map<String, List<String>> map) {
        if (map == null || map.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder(32);
        for (Entry<String, List<String>> entry : map.entrySet()) {
            if (sb.length() != 0) {
                sb.append(";");
            }
            sb.append(entry.getKey());
            sb.append(":");
            // Values use List.toString, for example {"a": ["x", "y"]} becomes "a:[x, y]".
            sb.append(entry.getValue());
        }
        return sb.toString();
    }
    
	public static final void addTraceHeaders(URLConnection connection) {
		if (connection == null) {
			return;
		}
		String uuid = StatUtils.generateUuid(true);
		// The same id goes into both headers so either name can be used to trace the request.
		connection.setRequestProperty("snTraceId", uuid);
		connection.setRequestProperty("hiro_trace_id", uuid);
	}
	
	public static String getWebViewId(View webview) {
		try {
			// The id comes from the host context's class, so two WebViews in the same activity get
			// the same id.
			return webview != null ? new StringBuilder("WebView@").append(webview.getContext().getClass().getSimpleName()).toString() : "";
		} catch (Exception e) {
			Logger.exception("getWebViewId occur failure, ", e);
		}
		return "";
	}
	
}
