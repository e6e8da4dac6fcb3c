package com.mivaro.statistics.f;

public final class QueueNames {

    /**
     * Queue names for sendQueue. HttpStatCollector passes the WebViewError, HttpAllError and
     * SysInfo names as literals, so keep their spelling in step.
     */
    public static final String[] queueNames = new String[]{
            "sendQueueCrash",
            "sendQueueCustom",
            "sendQueueBusi",
            "sendQueueBusiJson",
            "sendQueueMiniProgramError",
            "sendQueueJsError",
            "sendQueueAjaxError",
            "sendQueueSysInfo",
            "sendQueueWebView",
            "sendQueueWebViewError",
            "sendQueueAnr",
            "sendQueueHttpAllError",
            "sendQueueAdr",
            "sendQueueAcs",
            "sendQueueFst",
            "sendQueueLogFile",
            "sendQueueNativeCrash"
    };

}
