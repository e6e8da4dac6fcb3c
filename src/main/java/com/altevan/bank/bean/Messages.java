package com.altevan.bank.bean;

import java.io.Serializable;

/**
 * Pairs a method name with its parameters, both kept as plain strings and null until set.
 */
public class Messages implements Serializable{

    private String methodName;
    private String methodParams;

    public String getMethodName() {
        return methodName;
    }

    public String getMethodParams() {
        return methodParams;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setMethodParams(String methodParams) {
        this.methodParams = methodParams;
    }
}
