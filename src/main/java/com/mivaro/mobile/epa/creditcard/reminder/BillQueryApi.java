package com.mivaro.mobile.epa.creditcard.reminder;

import com.mivaro.mobile.epa.creditcard.base.GenericCallback;

/**
 * Adds no methods of its own beyond those of GenericCallback.
 */
public interface BillQueryApi extends GenericCallback<ResultCallback> {

}
