// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): result codes.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** The speech engine could not start. */
    public static final int ERROR_ENGINE_INIT_FAIL = 21001;
    /** Speaking failed in the engine. */
    public static final int ERROR_ENGINE_CALL_FAIL = 21002;
}
