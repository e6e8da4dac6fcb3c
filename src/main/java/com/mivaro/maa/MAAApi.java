package com.mivaro.maa;

import android.text.TextUtils;
import android.webkit.WebView;

import com.squareup.okhttp.OkUrlFactory;
import com.mivaro.maa.config.UrlRouter;
import com.mivaro.maa.cronet.CronetInstance;
import com.mivaro.maa.cronet.CronetUtils;
import com.mivaro.maa.cronet.stream.CronetHttpConnection;
import com.mivaro.maa.cronet.stream.CronetHttpsConnection;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;

/**
 * Public entry points. The deprecated methods keep their signatures but do nothing or return null.
 */
public class MAAApi {
	
	public static final int MAA_WHITE_DEFAULT=-1;
	
	/**
	 * @param url
	 * @return
	 * -1 不使用maa（url为空、maa关闭或被名单过滤）
	 * 1为使用maa加速
	 * 0为其他情况
	 */
	public static int getMaaSpeedUp(URL url) {
		// Returns -1 to refuse, 1 to accelerate, and 0 when routing declines or the protocol is
		// neither http nor https.
		if (null==url) {
			return MAA_WHITE_DEFAULT;
		}
		String protocol=url.getProtocol();
		if("http".equalsIgnoreCase(protocol)){
			if(MAAGlobal.maa_status.CLOSE == MAAGlobal.MAA_STATUS){
				return MAA_WHITE_DEFAULT;
			}
			// With filtering on, a URL passes only if its full text or host is whitelisted. The
			// blacklist applies only when filtering is off.
			if(!MAAGlobal.whiteList.contains(url.toString()) && MAAGlobal.isMAAFilter && !MAAGlobal.whiteList.contains(url.getHost())){
				return MAA_WHITE_DEFAULT;
			}
			//黑名单就拒绝
			if(!MAAGlobal.isMAAFilter 
					&& MAAGlobal.blackList.contains(url.getHost())){
				return MAA_WHITE_DEFAULT;
			}
			if (UrlRouter.shouldUseMaaHttp(url)) {
				return 1;
			}
		}
		// An http URL that routing declines fails this check and ends at 0.
		if("https".equalsIgnoreCase(protocol)){
			if(!MAAGlobal.isMAA_START_HTTPS){
				return MAA_WHITE_DEFAULT;
			}
			if(MAAGlobal.maa_status.CLOSE == MAAGlobal.MAA_STATUS_HTTPS){
				return MAA_WHITE_DEFAULT;
			}
			if(!MAAGlobal.whiteListHttps.contains(url.toString()) && MAAGlobal.isMAAFilterHttps && !MAAGlobal.whiteListHttps.contains(url.getHost())){
				return MAA_WHITE_DEFAULT;
			}
			// With HTTPS filtering off and httpsIpSkip set, hosts given as IP literals are never
			// accelerated.
			if(!MAAGlobal.isMAAFilterHttps && MAAGlobal.httpsIpSkip && CronetUtils.isIpAddress(url.getHost())){//https下host为ip时不加速
				return MAA_WHITE_DEFAULT;
			}
			//黑名单就拒绝
			if(!MAAGlobal.isMAAFilterHttps 
					&& MAAGlobal.blackListHttps.contains(url.getHost())){
				return MAA_WHITE_DEFAULT;
			}
			if (UrlRouter.shouldUseMaaHttps(url)) {
				return 1;
			}
		}
		return 0;
	}
	
	/**
	 * 已废弃，始终返回null
	 */
	@Deprecated
	public static Proxy getMaaProxy(URI url) {
		return null;
	}
	
	@Deprecated
	public static Proxy getMaaFastProxy() {
		return null;
	}
	
	/**
	 * 已废弃，空实现
	 */
	@Deprecated
	public static void networkChange(String netType) {
		
	}
	
	/**
	 * 已废弃，空实现
	 */
	@Deprecated
	public static void setNetworkType(String type) {
		
	}
	
	/**
	 * 已废弃，空实现
	 */
	@Deprecated
	public static void setProxyForWebView(WebView v, String type) {
		
	}
	
	@Deprecated
	public static void setProxyForWebView(com.uc.webview.export.WebView v,
			String type) {
		
	}
	
	/**
	 * 已废弃，空实现
	 */
	@Deprecated
	public static void setWebViewFaster(boolean use) {
		
	}
	
	/**
	 * 兼容接口：是否使用maa加速过的URLConnction打开
	 */
	public static boolean isMAAURLConn(URLConnection urlconn) {
		if (urlconn instanceof CronetHttpConnection
				|| urlconn instanceof CronetHttpsConnection) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 给网络中间件使用，是否需要走Maa(除去业务关闭的情况外)
	 */
	public static boolean isMAAUse() {
		// Needs a context, either switch on, and at least one protocol status other than CLOSE.
		// Per-URL lists are not consulted here.
		if (GlobalContext.getContext() != null
				&& (GlobalContext.IsHttpFastest || GlobalContext.IsHttpsFastest)
				&& (MAAGlobal.MAA_STATUS != MAAGlobal.maa_status.CLOSE || MAAGlobal.MAA_STATUS_HTTPS != MAAGlobal.maa_status.CLOSE)) {
			return true;
		}
		return false;
	}
	
	/**
	 * 兼容接口：直接由OkUrlFactory打开连接
	 */
	public static HttpURLConnection getURLConnectionByMaa(OkUrlFactory okUrlFactory,
			URL url, int mMaaSpeedUp) {
		// mMaaSpeedUp is ignored; the factory alone decides.
		return okUrlFactory.open(url);
	}
	
	/**
	 * 兼容接口：获取使用maa加速的URLConnction
	 * @param mMaaSpeedUp
	 * 为1时使用maa加速，其他值不加速
	 */
	public static URLConnection getURLConnectionByMaa(URL url,Proxy proxy,int mMaaSpeedUp) throws IOException {
		// A non-direct proxy always takes precedence over Cronet.
		if(proxy!=null&&proxy.type()!=Proxy.Type.DIRECT) {
			return url.openConnection(proxy);
		}else if(mMaaSpeedUp==1&&CronetInstance.get()!=null&&MAAGlobal.urlconnOpen){
			if("http".equals(url.getProtocol())){
				return new CronetHttpConnection(url, CronetInstance.get());
			}else if("https".equals(url.getProtocol())){
				return new CronetHttpsConnection(url, CronetInstance.get());
			}
		}
		// A DIRECT proxy is still handed to openConnection.
		if(proxy!=null){
			return url.openConnection(proxy);
		}else{
			return url.openConnection();	
		}
	}
	
	/**
	 * 启动网络日志记录
	 * 
	 * @param netlogPath
	 *            网络日志输出文件路径：
	 *            1.如果netlogPath为空，则默认文件，位置在外置存储的files/maa/netlog.json，需要读写权限 
	 *            2.所选文件必须已存在，有读权限，并且有写权限； 
	 *            3.若所选文件大小大于0，则会清空此文件中内容
	 * @param includeSocketBytes
	 *            是否在日志文件中输出Socket上传下载的字节流，一般为false，在调试时可为true。
	 * @return 默认返回false，若正确启动了日志，则返回true
	 */
	public static boolean startNetLog(String netlogPath, boolean includeSocketBytes) {
		try {
			if (CronetInstance.get() != null) {
				// With an empty path, any existing netlog.json in the external "maa" files dir is
				// replaced by an empty file. This requires a stored context.
				if (TextUtils.isEmpty(netlogPath)) {
					File f = new File(GlobalContext.getContext().getExternalFilesDir("maa"), "netlog.json");
					if(f.exists()) {
						f.delete();
					}
					f.createNewFile();
					netlogPath = f.getAbsolutePath();
				} else {
					File file = new File(netlogPath);
					// A given path must already be a readable, writable file, and its contents are
					// truncated. Otherwise, or on any throwable, the result is false.
					if (file.isFile() && file.exists() && file.canRead()
							&& file.canWrite()) {
						if (file.length() > 0) {
							FileWriter writer = new FileWriter(file);
							writer.write("");
							writer.flush();
							writer.close();
						}
					} else {
						return false;
					}
					
				}
				CronetInstance.get().startNetLogToFile(netlogPath, includeSocketBytes);

				return true;
			}
		} catch (Throwable e) {
		}
		return false;
	}
	
	/**
	 * 停止网络日志记录
	 */
	public static boolean stopNetLog() {
		// Returns false only when no Cronet engine exists.
		if (CronetInstance.get() != null) {
			CronetInstance.get().stopNetLog();
			return true;
		}
		
		return false;
	}
	
	/*
	 * 已废弃，空实现
	 */
	@Deprecated
	public static void tryCheckHttpMaaByException(String NetMonitorType, int NetMonitorUseType, int HttpErrorCode, boolean HttpdnsFail){
		
	}
	
	/** 设置用户ID*/
	public static void setUserId(String userid){
		GlobalContext.ctUserId=userid;
	}
	
	/**
	 * 加速开关回调
	 */
	public interface MaaStatusCallback{
		void onStatus(boolean status, boolean inner);
	}
	
	/**
	 * 加速开关回调设置接口
	 */
	public static void setEnableCallback(MaaStatusCallback callback){
		GlobalContext.statusCallback=callback;
	}
	
	/**
	 * 进入后台调优取消调用接口
	 */
	public static void pause(){
		GlobalContext.Pause();
	}
	
	/**
	 * 进入前台恢复调优调用此接口
	 */
	public static void resume(){
		GlobalContext.Resume();
	}
	
}
