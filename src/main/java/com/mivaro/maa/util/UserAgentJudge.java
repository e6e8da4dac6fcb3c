package com.mivaro.maa.util;

/**
 * Tells the user-agent forms apart: one written as a JSON object gets MAA's "maanetwork" key
 * added once.
 */
public final class UserAgentJudge {

    private UserAgentJudge() {
    }

    /**
     * True when userAgent is a JSON object that has (marked) or has not (!marked) the
     * "maanetwork" key.
     */
    public static boolean judge(String userAgent, boolean marked) {
        return JsonUtils.isValidJson(userAgent, marked);
    }
}
