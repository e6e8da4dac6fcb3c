package com.mivaro.mobile.epa.eticket;

/**
 * 操作返回结果
 */
public enum ETicketResult {
    /**
     * ETicketProxy reports only FAIL and NEED_LOGON to the listener.
     */
    SUCCESS,
    FAIL,
    CANCEL,
    NEED_LOGON
}
