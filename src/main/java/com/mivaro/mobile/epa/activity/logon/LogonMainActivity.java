package com.mivaro.mobile.epa.activity.logon;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.mivaro.mobile.epa.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.statistics.PageTracker;

import org.apache.http.cookie.Cookie;

public class LogonMainActivity extends BaseAuthenticatedActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFragment(new LogonFragment());
		// FLAG_SECURE is only added from API 14 upward.
		if (Build.VERSION.SDK_INT >= 14) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);// 阻止截屏和开启录屏
		}
	}

	/**
	 * The cookie is always passed to the tracker; the session id is also set only when a
	 * JSESSIONID cookie exists, using the first match.
	 */
	public static void saveSession(String cookie) {
		PageTracker.setUser(EPApp.getInstance(), cookie);
		if (EPApp.getInstance().cookies == null) {
			return;
		}
		for (Cookie itCookie : EPApp.getInstance().cookies) {
			if (itCookie.getName().equals("JSESSIONID")) {
				PageTracker.setSessionId(EPApp.getInstance(), itCookie.getValue());
				break;
			}
		}
	}
}
