package com.mivaro.mobile.epa.launcher.mypage.layout;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.launcher.mypage.n.AppFunction;
import com.mivaro.mobile.epa.launcher.mypage.view.MyToolItem;

/**
 * 
 *         接口回调
 */
class ToolExposureListener implements MyToolItem.ExposureListener {

  ToolBarBase owner;

  AppFunction data;

  /**
   * @param owner
   * @param data
   */
  ToolExposureListener(ToolBarBase owner, AppFunction data) {
    this.owner = owner;
    this.data = data;
  }

  @Override
  public void onExposed() {
    // The codes come from owner.pageType when the exposure fires, not when the tool was built.
    EpaCommonUtils.trackEventWithParams("exposure", owner.pageId(), ToolBarBase.getSourceCode(owner),
        ToolBarBase.getTrackCode(owner, data.getPosition()), null, data.getFunctionName());
  }

}
