package com.mivaro.mobile.epa.NetworkKits.net.util;

/**
 * The network kit's name for the app's string checks (isEmptyOrNull and the rest).
 */
public class StringUtil extends com.mivaro.mobile.epa.kits.utils.StringUtil {
}
