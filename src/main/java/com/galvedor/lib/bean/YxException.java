package com.galvedor.lib.bean;

/**
 * 推送库内部发生的异常：出错位置和异常描述
 */
public class YxException {
    private final String location;
    private final String message;

    public YxException(String location, String message) {
        this.location = location;
        this.message = message;
    }

    @Override
    public String toString() {
        return "YxException{location='" + location + "', message='" + message + "'}";
    }
}
