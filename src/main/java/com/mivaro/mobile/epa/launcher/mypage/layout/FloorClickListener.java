package com.mivaro.mobile.epa.launcher.mypage.layout;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.launcher.mypage.n.ConfItem;
import com.mivaro.mobile.epa.launcher.mypage.m.BaseAction;

/**
 * 
 *         动作回调接口
 */
class FloorClickListener implements BaseAction.ActionCallback {

	FloorLayout builder;

	ConfItem data;

	FloorClickListener(FloorLayout builder, ConfItem data) {
		this.builder = builder;
		this.data = data;
	}

	@Override
	public void callBackAction() {
	}

	@Override
	public void onBefore() {

		// Reports the click before the action runs. The page id depends on login state; the event
		// category is "floor" either way.
		EpaCommonUtils.trackEventWithParams("comclick",
				EPApp.instance.isLoggedIn() ? "Gzi" : "EQY",
				EPApp.instance.isLoggedIn() ? "floor" : "floor",
				builder.floorName(data.getPosition()),
				builder.floorTitleCode(data),
				builder.floorKey(data));
	}

	@Override
	public void onAfter() {
	}
}
