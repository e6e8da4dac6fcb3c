package com.mivaro.mobile.epa.logon.auth;

import java.util.HashMap;
import java.util.Map;

/**
 * Carrier identified by a string code from "0" to "3". toString returns that code.
 */
public enum  Operator {
    UNKNOWN("0"),
    CMCC("1"),
    CUCC("2"),
    CTCC("3");

    private static final Map<String, Operator> codeToOperator = new HashMap<>();

    static {
        Operator[] operators = values();
        for (Operator operator: operators) {
            codeToOperator.put(operator.code, operator);
        }
    }

    String code;

    Operator(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return code;
    }

    /**
     * Never returns null: unknown codes, including null, map to UNKNOWN.
     */
    public static Operator fromCode(String code) {
        Operator r = codeToOperator.get(code);
        return r == null ? Operator.UNKNOWN : r;
    }
}
