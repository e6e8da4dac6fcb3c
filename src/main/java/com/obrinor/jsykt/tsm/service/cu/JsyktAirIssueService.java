package com.obrinor.jsykt.tsm.service.cu;

import com.obrinor.jsykt.tsm.service.base.TsmSDKOperator;

public abstract class JsyktAirIssueService extends AirIssueService {

    @Override
    protected TsmOperateService getTsmOperateService() {
        // Uses the operate service held by TsmSDKOperator rather than creating one.
        return TsmSDKOperator.getJsyktAirIssueService();
    }
}
