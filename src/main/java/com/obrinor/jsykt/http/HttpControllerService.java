package com.obrinor.jsykt.http;

import com.obrinor.jsykt.http.base.ObrinorSDKController;
import com.obrinor.jsykt.http.base.config.NetConfig;
import com.obrinor.jsykt.http.business.action.ObrinorJustGoAction;

public class HttpControllerService {

    protected ObrinorSDKController getController() {
        return NetConfig.getInstance().getObrinorSDKController();
    }

    protected void executeAction(ObrinorJustGoAction action) {

        if (action == null) {
            return;
        }
        getController().executeAction(action);
    }
}
