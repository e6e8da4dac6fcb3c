package com.mivaro.mobile.epa.creditcard.reminder;

import com.mivaro.mobile.epa.creditcard.base.GenericCallback;

/**
 * 信用卡还款公告&额度查询模块接口
 */
public interface CreditInfoApi extends GenericCallback<ResultCallback> {

}
