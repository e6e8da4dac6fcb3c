package com.mivaro.statistics.e;

import java.nio.charset.Charset;

/**
 * UTF-8 字符集常量。
 */
public final class Utf8Charset {

    /**
     * Every Java platform must support UTF-8, so this lookup never throws.
     */
    public static final Charset utf8 = Charset.forName("UTF-8");

}
