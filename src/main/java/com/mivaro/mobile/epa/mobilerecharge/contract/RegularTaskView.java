package com.mivaro.mobile.epa.mobilerecharge.contract;

import com.mivaro.mobile.epa.mobilerecharge.regulartask.view.TaskView;
import com.mivaro.mobile.epa.mobilerecharge.response.RechargeDetailResponse;

public interface RegularTaskView extends TaskView{
    void showTaskDetail(RechargeDetailResponse response, String message);

    void showTaskUpdated();

    void showTaskMessage(String message);

    /**
     * Receives the text from loadChannelsByCode, or an empty string after a failure.
     */
    void showTaskNo(String data);

    void showTaskCreated();

}
