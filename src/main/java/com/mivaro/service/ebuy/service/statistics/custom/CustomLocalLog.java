package com.mivaro.service.ebuy.service.statistics.custom;

import java.util.Map;

/**
 * 本地异常日志封装类
 */
public class CustomLocalLog extends CustomLog {

    private String localAction;     //用户操作
    private String localException;  //异常信息

    private static final String KEY_LOCAL_ACTION = "localAction";
    private static final String KEY_LOCAL_EXCEPTION = "localException";

    public CustomLocalLog() {
        setLogType(CustomLog.TYPE_LOCAL);
    }

    @Override
    public Map<String, Object> getLogMap() {
        Map<String, Object> map = super.getLogMap();
        map.put(KEY_LOCAL_ACTION, localAction);
        map.put(KEY_LOCAL_EXCEPTION, localException);
        return map;
    }

    public void setLocalAction(String localAction) {
        this.localAction = localAction;
    }

    public void setLocalException(String localException) {
        this.localException = localException;
    }
}
