package com.mivaro.mobile.ebuy.snsdk.net.message;

/**
 * A request parameter: a name and its value.
 */
public interface NameValuePair {

    String getName();

    String getValue();
}
