/*
 * Cookie bridge for web pages. execute picks a branch by action name, reads the URL (and, for
 * setCookie, the value) from args, and works on the shared WebView CookieManager after creating
 * the CookieSyncManager instance each time.
 */
package com.eldero.android.jssdklib.device;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.eldero.android.jssdklib.BaseCordovaPlugin;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * cookie库
 */
public class CookiePlugin extends BaseCordovaPlugin {
	@Override
	protected boolean execute(String action, JSONArray args) throws JSONException {
		if ("setCookie".equals(action)) {
			String url = args.getString(0);
			String value = args.getString(1);
			CookieSyncManager.createInstance(cordova.getActivity());
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setCookie(url, value);
			// Reports "false" only for an empty or null value, so the answer reflects the input,
			// not whether setCookie stored anything.
			if(TextUtils.isEmpty(value)){
				callbackContext.success("false");
			}else{
				callbackContext.success("true");
			}
		} else if ("getCookie".equals(action)) {
			String url = args.getString(0);
			CookieSyncManager.createInstance(cordova.getActivity());
			CookieManager cookieManager = CookieManager.getInstance();
			String cookieStr = cookieManager.getCookie(url);
			callbackContext.success(cookieStr);
		} else if ("removeCookie".equals(action)) {
			String url = args.getString(0);
			CookieSyncManager.createInstance(cordova.getActivity());
			CookieManager cookieManager = CookieManager.getInstance();
			// null + "" is the four-letter string "null", so the cookie for this URL is
			// overwritten with that text rather than deleted.
			cookieManager.setCookie(url, null + "");
			String cookieStr = cookieManager.getCookie(url);
		} else if ("removeallCookie".equals(action)) {
			CookieSyncManager.createInstance(cordova.getActivity());
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookie();
		}
		// Returns true for any action name, including names that match no branch.
		return true;
	}
}
