package com.mivaro.mobile.epa.launcher.mypage.action;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.epa.launcher.mypage.m.BaseAction;
import com.mivaro.mobile.epa.launcher.mypage.m.FinanceMoreAction;
import com.mivaro.mobile.epa.launcher.mypage.m.WebAction;

/**
 * Action分发
 */
public class ActionFactory {

	private static class ActionFactoryHolder {
		private static final ActionFactory instance = new ActionFactory();
	}

	public static final ActionFactory getInstance() {
		return ActionFactoryHolder.instance;
	}

	/**
	 * 单例构造
	 */
	private ActionFactory() {
	}

	/**
	 * 点击action在这里分发
	 * 
	 * @param context
	 * @param url
	 * @return
	 */
	public BaseAction getAction(Context context, String url) {

		// URLs whose trimmed text starts with this prefix go to FinanceMoreAction. Anything else,
		// including a null or empty url, gets a WebAction.
		if (!TextUtils.isEmpty(url) && url.trim().startsWith("com.mivaro.jr")) {
			return new FinanceMoreAction(context, url);
		} else {
			return new WebAction(context, url);
		}
	}

}
