package com.mivaro.mmds.listener;

import com.mivaro.mmds.LogEntry;

/**
 * 其他无需记录的Listener，用NULL Event初始化
 */
public class NullEventHandler extends EventProxyHandler {
    /**
     * Nothing is logged for these listeners; calls are only forwarded.
     */
    public NullEventHandler(Object target) {
        super(target);
    }

    @Override
    protected LogEntry createEvent(Object[] args) {
        return null;
    }
}
