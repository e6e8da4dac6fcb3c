package com.mivaro.mobile.epa.launcher.mypage.layout;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.launcher.mypage.n.ConfItem;
import com.mivaro.mobile.epa.launcher.mypage.view.MyFloorItem;

/**
 * 
 *         曝光回调接口
 */
class FloorExposureListener implements MyFloorItem.ExposureListener {

	FloorLayout builder;

	ConfItem data;

	FloorExposureListener(FloorLayout builder, ConfItem data) {
		this.builder = builder;
		this.data = data;
	}

	@Override
	public void onExposed() {
		// Reports the exposure. The title code is sent only when logged in; otherwise it is null.
		EpaCommonUtils.trackEventWithParams("exposure",
				EPApp.instance.isLoggedIn() ? "Gzi" : "EQY",
				EPApp.instance.isLoggedIn() ? "floor" : "floor",
						builder.floorName(data.getPosition()),
				EPApp.instance.isLoggedIn() ? builder.floorTitleCode(data) : null,
				builder.floorKey(data));
	}
}
