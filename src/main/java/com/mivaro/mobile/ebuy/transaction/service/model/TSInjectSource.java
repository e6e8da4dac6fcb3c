package com.mivaro.mobile.ebuy.transaction.service.model;

/**
 * The module that asks the transaction service for something; it is sent with the request.
 */
public enum TSInjectSource {
    CHAT
}
