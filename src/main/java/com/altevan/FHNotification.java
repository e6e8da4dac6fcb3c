/*
 * Abstract notification API whose getInstance returns NotificationDelegate's instance; it takes an
 * FHCallBack in init, then a call id, or a cancel request.
 */
package com.altevan;

import com.altevan.impl.NotificationDelegate;

public abstract class FHNotification {

    public static FHNotification getInstance() {
        return NotificationDelegate.getInstance();
    }


    /**
     * 初始化
     */
    public abstract void init(FHCallBack callBack);

    /**
     * 设置通话id
     */
    public abstract void setCallid(String callid);

    /**
     * 取消
     */
    public abstract void cancel();

}
