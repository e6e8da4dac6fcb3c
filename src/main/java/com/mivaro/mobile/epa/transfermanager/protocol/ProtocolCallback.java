package com.mivaro.mobile.epa.transfermanager.protocol;

/**
 * 用户协议查询回调
 */

public abstract class ProtocolCallback {
    /**
     * The success listener always passes "0000" with an AgreementVersion.
     */
    public abstract void onSuccess(String code, Object result);

    public abstract void onFailure( String code,Object result);

    public abstract void onException(Object obj, String e);
}
