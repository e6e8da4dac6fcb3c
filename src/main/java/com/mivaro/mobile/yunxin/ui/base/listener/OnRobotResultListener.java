package com.mivaro.mobile.yunxin.ui.base.listener;

import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotServiceMsgTemplate;

/**
 * Carries a robot service template, a JSON error flag and the message entity.
 */
public interface OnRobotResultListener {
    void onResult(RobotServiceMsgTemplate result, boolean isJSONException, MsgEntity entity);
}
