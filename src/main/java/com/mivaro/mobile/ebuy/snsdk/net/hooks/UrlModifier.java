package com.mivaro.mobile.ebuy.snsdk.net.hooks;

import java.net.URL;

/**
 * <pre>
 *     desc   : 一个接口，可以把当前的URL转换为另外一个URL；
 * </pre>
 */
public interface UrlModifier {

    /**
     * Converts the given URL into another one.
     *
     * @param currentUrl The current URL.
     * @return The new URL.
     */
    URL rewrite(URL currentUrl);
}
