package com.mivaro.mobile.epa.eticket;

/**
 * Host callback. ETicketProxy keeps only the latest one, in a static field.
 */
public interface IETicket {


    /**
     * @param result    结果代码
     * @param message   结果消息
     *
     */
    void callBack(ETicketResult result, String message);

    /**
     * @param url    点击 “立即使用” 时的回调
     *
     */
    void ticketUse(String url);

}
