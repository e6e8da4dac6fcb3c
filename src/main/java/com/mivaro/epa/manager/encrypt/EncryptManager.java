package com.mivaro.epa.manager.encrypt;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mivaro.epa.encrypt.type.EncryptType;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;

/**
 * 加密algorithm管理
 */
public class EncryptManager {

    private EncryptManager() {
    }

    private static class SingletonHolder {
        private static final EncryptManager INSTANCE = new EncryptManager();
    }

    public static final EncryptManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 当前加密模式
     */
    private static EncryptType encryptType = null;

    /**
     * 获取签名算法名称
     */
    public String getSignatureName() {
        // This check is unlocked; loadEncryptType re-checks under its lock, so only one type is
        // ever built.
        if (encryptType == null) {
            loadEncryptType();
        }
        return encryptType.getSignatureName();
    }

    /**
     * 加载本地存结的加密模式
     */
    public synchronized String loadEncryptType() {
        if (encryptType != null) {
            return encryptType.getEncryptType();
        }
        String encryptTypeName = EpaKitsApplication.getInstance().getSharedPreferences("SNFEncryptManager_config", Context.MODE_PRIVATE).getString("EncryptType", "");
        if (!TextUtils.isEmpty(encryptTypeName)) {
            encryptType = new EncryptType(
                    EpaKitsApplication.getInstance().getSharedPreferences("SNFEncryptManager_config", Context.MODE_PRIVATE).getString("EncryptType", ""));

        } else {
            encryptType = new EncryptType("AE02_SE02_H02");
        }
        return encryptType.getEncryptType();
    }

    /**
     * 获取hash算法名称
     */
    public String getHashName() {
        if (encryptType == null) {
            loadEncryptType();
        }
        return encryptType.getHashName();
    }

    /**
     * 获取解密算法名称
     */
    public String getCipherName() {
        if (encryptType == null) {
            loadEncryptType();
        }
        return encryptType.getCipherName();

    }

    public void resetEncryptType() {
        // The empty string stored here is treated as absent on the next load, giving the default
        // type.
        saveConfig("EncryptType", "");
    }

    /**
     * 存储加密模式
     * @param encryptType 只能传入AE01_SE01_H01格式的字符串
     */
    public void setEncryptType(String encryptType) {
        // The value is not validated here; a malformed value only throws when it is loaded. Saving
        // does not replace an already cached type, so it applies only once a process loads afresh.
        saveConfig("EncryptType", encryptType);
    }

    /**
     * 存取存加密模式本地
     */
    private void saveConfig(String key, String value) {
        SharedPreferences.Editor editor = EpaKitsApplication.getInstance().getSharedPreferences("SNFEncryptManager_config", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }
}
