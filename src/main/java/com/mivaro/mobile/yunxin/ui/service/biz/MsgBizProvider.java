package com.mivaro.mobile.yunxin.ui.service.biz;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务业务提供者
 */
public class MsgBizProvider {

    private Map<String, AbstractBusiness> businesses = null;

    public MsgBizProvider() {
        businesses = new ConcurrentHashMap<String, AbstractBusiness>();
    }

    public MsgBizProvider(List<AbstractBusiness> businessList) {
        businesses = new ConcurrentHashMap<String, AbstractBusiness>();

        // One handler per biz type, so a later one with the same type replaces the earlier one. A
        // null type throws.
        for (AbstractBusiness biz : businessList)
            businesses.put(biz.getBizType(), biz);
    }

    public void addBusiness(AbstractBusiness business) {
        businesses.put(business.getBizType(), business);
    }

    public IBusiness getBusiness(String bizType) {
        // Returns null if no handler has this type. A null bizType throws.
        return businesses.get(bizType);
    }
}
