/*
 * Credit card callback that only logs the status map reported from the SDK; statusMap must be
 * non-null, because toString is called on it directly.
 */
package com.mivaro.mobile.epa.utils;

import com.mivaro.mobile.epa.creditcard.helper.CreditCardHelper;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.Map;

import text.CommonUtils2;

class UserStatusLogger implements CreditCardHelper.CreditCardCallback {
    UserStatusLogger(PageRouterUtil pageRouterUtil) {
    }

    @Override
    public void updateUserStatusFromSDK(Map<String, Object> statusMap) {
        LogUtils.i(CommonUtils2.newBuilderString("updateUserStatusFromSDK : ").append(statusMap.toString()).toString());
    }
}
