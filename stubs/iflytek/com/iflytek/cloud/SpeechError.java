// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): an error a synthesizer reports.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The description, followed by the code when withCode is set. */
    public String getPlainDescription(boolean withCode) {
        String d = getMessage() == null ? "" : getMessage();
        return withCode ? d + "(错误码:" + errorCode + ")" : d;
    }
}
