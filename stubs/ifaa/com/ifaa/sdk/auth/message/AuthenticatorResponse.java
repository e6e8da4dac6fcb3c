// Stand-in for the IFAA SDK's AuthenticatorResponse (com.ifaa.sdk.auth.message): a result code
// and its data. toString(code) names a code.
package com.ifaa.sdk.auth.message;

public class AuthenticatorResponse {
    public static final int RESULT_SUCCESS = 100;
    public static final int RESULT_CANCELED = 102;
    public static final int RESULT_NO_MATCH = 103;
    public static final int RESULT_NOT_SUPPORTED = 111;
    public static final int RESULT_NOT_ENROLLED = 114;
    public static final int RESULT_SYSTEMBLOCK = 129;

    private final int result;
    private final String data;

    public AuthenticatorResponse(int result, String data) {
        this.result = result;
        this.data = data;
    }

    public int getResult() { return result; }
    public String getData() { return data; }

    public static String toString(int code) {
        switch (code) {
            case RESULT_SUCCESS: return "RESULT_SUCCESS";
            case RESULT_CANCELED: return "RESULT_CANCELED";
            case RESULT_NO_MATCH: return "RESULT_NO_MATCH";
            case RESULT_NOT_SUPPORTED: return "RESULT_NOT_SUPPORTED";
            case RESULT_NOT_ENROLLED: return "RESULT_NOT_ENROLLED";
            case RESULT_SYSTEMBLOCK: return "RESULT_SYSTEMBLOCK";
            default: return "RESULT_" + code;
        }
    }
}
