package com.mivaro.mobile.ebuy.snsdk.net.hooks;

/**
 * <pre>
 *     desc   : 针对string进行处理的接口类；
 * </pre>
 */
public interface StringConverter {

    /**
     * Make converting on the given string.
     *
     * @param source The original string.
     * @return The result after converting.
     */
    String transform(String source);
}
