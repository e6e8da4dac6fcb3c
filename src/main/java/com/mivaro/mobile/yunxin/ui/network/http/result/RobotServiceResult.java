package com.mivaro.mobile.yunxin.ui.network.http.result;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotServiceMsgTemplate;

/**
 * Carries only a robot message template, which is null until set. getData always returns null, and
 * isResult and isSuccess return the same flag.
 */
public class RobotServiceResult implements SuningNetResult {
    /* 请求结果 */
    private boolean result;
    private RobotServiceMsgTemplate robotServiceMsg;

    public RobotServiceResult(boolean result) {
        this.result = result;
    }

    public boolean isResult() {
        return result;
    }

    @Override
    public boolean isSuccess() {
        return result;
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public int getErrorCode() {
        return 0;
    }

    @Override
    public String getErrorMessage() {
        return null;
    }

    public RobotServiceMsgTemplate getRobotServiceMsg() {
        return robotServiceMsg;
    }

    public void setRobotServiceMsg(RobotServiceMsgTemplate robotServiceMsg) {
        this.robotServiceMsg = robotServiceMsg;
    }
}
