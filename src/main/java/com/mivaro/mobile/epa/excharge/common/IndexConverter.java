package com.mivaro.mobile.epa.excharge.common;

/**
 * 转换ViewPager index
 */
public interface IndexConverter {
    /**
     * 转换viewpager index
     */
    int transformIndex(int indexFromViewPger);
}
