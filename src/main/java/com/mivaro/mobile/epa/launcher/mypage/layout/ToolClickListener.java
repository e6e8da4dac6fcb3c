package com.mivaro.mobile.epa.launcher.mypage.layout;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.launcher.mypage.n.AppFunction;
import com.mivaro.mobile.epa.launcher.mypage.m.BaseAction;

/**
 * 
 *         接口回调
 */
class ToolClickListener implements BaseAction.ActionCallback {

	ToolBarBase owner;

	AppFunction data;

	ToolClickListener(ToolBarBase owner, AppFunction data) {
		this.owner = owner;
		this.data = data;
	}

	@Override
	public void callBackAction() {
	}

	@Override
	public void onBefore() {
		// Reports the click before the action runs. The source and track codes are read from
		// owner.pageType at click time.
		EpaCommonUtils.trackEventWithParams("comclick", owner.pageId(),
				ToolBarBase.getSourceCode(owner),
				ToolBarBase.getTrackCode(owner, data.getPosition()), null, data.getFunctionName());
	}

	@Override
	public void onAfter() {
	}

}
