package com.obrinor.jsykt.tsm.service.hw;

/**
 * 华为江苏一卡通绑定服务
 */

public class HuaweiJstAirIssueService extends HuaweiAirIssueService {
    /**
     * Factory hook, called once from onCreate; the binder keeps a reference to this service.
     */
    @Override
    protected AbsHuaweiAirIssueBinder getHuaweiAirIssueBinder() {
        return new JsyktHuaweiAirIssueBinder(this);
    }
}
