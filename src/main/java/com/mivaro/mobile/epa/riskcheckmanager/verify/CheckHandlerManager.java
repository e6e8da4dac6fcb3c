package com.mivaro.mobile.epa.riskcheckmanager.verify;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 处理器管理类
 */
public class CheckHandlerManager {

    private static CheckHandlerManager instance;
    private Map<CheckMode, CheckHandler> handlers = new LinkedHashMap<CheckMode, CheckHandler>();

    /**
     * Every call takes the class lock, so concurrent first calls share one instance.
     */
    public static CheckHandlerManager getInstance() {
        synchronized (CheckHandlerManager.class) {
            if (instance == null) {
                synchronized (CheckHandlerManager.class) {
                    if (instance == null) {
                        instance = new CheckHandlerManager();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Creates each mode's handler on first request and returns the cached one afterwards; a null
     * checkMode throws NullPointerException at the switch.
     */
    public CheckHandler getHandler(CheckMode checkMode) {
        if (handlers.get(checkMode) != null) {
            return handlers.get(checkMode);
        }
        CheckHandler checkHandler = null;
        switch (checkMode) {
            case PPWD:
                checkHandler = new PayPwdHandler();
                break;
            case RLPWD:
                checkHandler = new LoginPwdHandler();
                break;
            case MODIFYMOBILE:
                checkHandler = new ModifyMobileHandler();
                break;
        }
        handlers.put(checkMode, checkHandler);
        return checkHandler;
    }

    public enum CheckMode {
        PPWD, RLPWD, MODIFYMOBILE;
    }
}
