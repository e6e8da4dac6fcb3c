package com.mivaro.mobile.ebuy.snsdk.net.model;

/**
 * What a network task hands its result listener: success or failure, the data and its type, or
 * the error code and message.
 */
public interface SuningNetResult {

    boolean isSuccess();

    Object getData();

    int getDataType();

    int getErrorCode();

    String getErrorMessage();
}
