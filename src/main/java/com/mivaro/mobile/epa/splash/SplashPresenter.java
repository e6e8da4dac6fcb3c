package com.mivaro.mobile.epa.splash;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.HotPatch.HotPatchService;
import com.mivaro.mobile.epa.utils.log.EpaLogger;
import com.mivaro.mobile.epa.webview.resourcecache.LocalResourceManager;
import com.mivaro.webview.resourcecache.LocalResourceService;

import java.net.URI;

/**
 * Runs start-up housekeeping on a background thread.
 */
public class SplashPresenter {

	private boolean running;

	/**
	 * 启动异步检查资源和清理cookie操作
	 */
	public synchronized void startCleanup(boolean resourceCacheSwitchClose) {
		// Returns early while an earlier cleanup task is still marked as running.
		if(running) {
			return;
		}

		Runnable cleanupTask = new CleanupTask(resourceCacheSwitchClose);
		Thread thread = new Thread(cleanupTask);
		thread.start();
	}

	private class CleanupTask implements Runnable {
		private boolean clearResource;

		public CleanupTask(boolean clearResource) {
			this.clearResource = clearResource;
		}

		@Override
		public void run() {
			running = true;
			EpaUtils.initSuspendView();
			try {
				if (clearResource) {
					LocalResourceManager.getInstance().clearAllResource();
					// The wait is 1000 ms after clearing resources and 1500 ms otherwise. An
					// interrupt only ends the wait early.
					Thread.sleep(1000);
				} else {
					Thread.sleep(1500);
				}
			} catch (InterruptedException e) {
			}

			// 已登录时删除主域名下的 EPPTGC cookie
			if(LogonUserInfoUtil.getUserLogonInfo() != null) {
				try {
					String urlStr = EndpointConfig.getInstance().verifyCodeUrl;
					URI uri = new URI(urlStr);
					String urlHost = uri.getHost();
					// The loop leaves cur at the start of the last two labels. For host "a.b.c.d",
					// firstDot is 1 and lastDot is 5, so cur ends at 4 and domain is ".c.d". A
					// host with one dot or none is used unchanged.
					int firstDot = urlHost.indexOf('.');
					int lastDot = urlHost.lastIndexOf('.');
					int cur = 0, next = firstDot;
					while (next < lastDot) {
						cur = next + 1;
						next = urlHost.indexOf('.', cur);
					}
					String domain = cur > 0 ? "." + urlHost.substring(cur) : urlHost;
					LogUtils.d("SplashPresenter", "delete cookie domain: " + domain);
					LogonProxyUtil.getInstance().deleteSpecialCookie("EPPTGC", domain, "/ids/", urlStr);
				} catch (Exception e) {
					LogUtils.logException(e);
					EpaLogger.report("删除无用cookie", "", "", "errMsg: " + e.toString());
				}
			}

			Application epApp = EPApp.instance;
			if (epApp != null) {
				try {
					epApp.startService(new Intent(epApp, HotPatchService.class));
				} catch (Exception e) {
					LogUtils.logException(e);
				}
			}

			// "open" starts the resource service. "close" clears the cache unless it was already
			// cleared earlier in this run. A missing item or any other status does nothing.
			SwitchConfigManager2.SwitchItem switchItem = SwitchConfigManager2.getInstance().getItem("htmlCache");
			if(switchItem != null) {
				if(TextUtils.equals("open", switchItem.status)) {
					Application app = EPApp.instance;
					if (app != null) {
						try {
							app.startService(new Intent(app, LocalResourceService.class));
						} catch (Exception e) {
							LogUtils.logException(e);
						}
					}
				}
				else if(TextUtils.equals("close", switchItem.status) &&
						!clearResource) {
					LocalResourceManager.getInstance().clearAllResource();
				}
			}
			running = false;
		}
	}
}
