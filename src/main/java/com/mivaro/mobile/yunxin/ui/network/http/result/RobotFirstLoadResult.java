package com.mivaro.mobile.yunxin.ui.network.http.result;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.yunxin.ui.bean.ChatLabelEntity;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotServiceMsgTemplate;

import java.util.List;

/**
 * Carries a robot message template and a label list, both null until set. getData always returns
 * null. isResult and isSuccess return the same flag. The error code is always 0 and the message
 * null.
 */
public class RobotFirstLoadResult implements SuningNetResult {
    /* 请求结果 */
    private boolean result;
    private RobotServiceMsgTemplate robotServiceMsg;
    private List<ChatLabelEntity> labelEntityList;

    public RobotFirstLoadResult(boolean result) {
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

    public List<ChatLabelEntity> getLabelEntityList() {
        return labelEntityList;
    }

    public void setLabelEntityList(List<ChatLabelEntity> labelEntityList) {
        this.labelEntityList = labelEntityList;
    }
}
