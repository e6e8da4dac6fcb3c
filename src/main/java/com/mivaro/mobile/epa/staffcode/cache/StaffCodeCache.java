package com.mivaro.mobile.epa.staffcode.cache;

/**
 * 员工码本地缓存
 */
public class StaffCodeCache extends SharedPrefsHelper {
    private static StaffCodeCache instance = null;

    private StaffCodeCache() {
        super("sp_staff_code_cache");
    }

    /**
     * Created lazily on first call; every caller shares the one "sp_staff_code_cache" file.
     */
    public static StaffCodeCache getInstance() {
        if (instance == null) {
            synchronized (StaffCodeCache.class) {
                if (instance == null) {
                    instance = new StaffCodeCache();
                }
            }
        }
        return instance;
    }

    /**
     * A missing key reads as false.
     */
    public boolean getFlag(String key) {
        return getBoolean(key, false);
    }

    /**
     * A missing key reads as "", never null.
     */
    public String getText(String key) {
        return getString(key, "");
    }

}
