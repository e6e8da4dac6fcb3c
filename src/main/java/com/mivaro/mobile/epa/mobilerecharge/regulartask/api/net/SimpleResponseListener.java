package com.mivaro.mobile.epa.mobilerecharge.regulartask.api.net;

import com.mivaro.mobile.epa.mobilerecharge.response.BaseResponse2;

/**
 * Adds nothing to JsonResponseListener beyond passing the target class.
 */
public abstract class SimpleResponseListener<T extends BaseResponse2> extends
        JsonResponseListener<T> {

    public SimpleResponseListener(Class<T> targetClass) {
        super(targetClass);
    }

}
