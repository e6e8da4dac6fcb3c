package com.mivaro.mobile.epa.creditcard.reminder;

import com.mivaro.mobile.epa.creditcard.base.GenericCallback;

/**
 * 添加还款卡模块接口
 */
public interface CardApi extends GenericCallback<ResultCallback> {

}
