package com.mivaro.mobile.epa.creditcard.reminder;

import com.mivaro.mobile.epa.creditcard.base.GenericCallback;

/**
 * 添加还款卡自动还款
 */
public interface RepayTaskApi extends GenericCallback<ResultCallback> {

}
