package com.mivaro.statistics.f;

import com.mivaro.statistics.storage.LogFileUtils;

/**
 * 采样规则
 */
public class SampleRule {

    public int ratio;
    public String name;
    public String expected;

    public int getRatio() {
        return ratio;
    }

    /**
     * Valid only when name is non-empty and equals expected exactly.
     */
    public boolean isValid() {
        return LogFileUtils.isNotEmpty(name) && name.equals(expected);
    }

}
