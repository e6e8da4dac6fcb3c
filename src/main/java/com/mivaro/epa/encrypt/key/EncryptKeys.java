package com.mivaro.epa.encrypt.key;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epaencryption.StringEncryption;

/**
 * 秘钥manager
 */
public class EncryptKeys {
    public static String primaryKey;
    public static String secondaryKey;
    private static String overrideKey;

    public static String getOverrideKey() {
        return overrideKey;
    }

    public static void setOverrideKey(String key) {
        overrideKey = key;
    }

    /**
     * Decrypted once and cached in the public field. The environment is read only on that first
     * call, so a later net-type change keeps the old key unless the field is emptied.
     */
    public static String getPrimaryKey() {
        if(TextUtils.isEmpty(primaryKey)) {
            primaryKey = StringEncryption.stringDecrypt(
                    Environment_Config.NetType.PRD.equals(Environment_Config.mNetType) ? "aMTwUQpMPr05khr4blh+l157BhBM+q47uvR6beoWxt2w8zj7CiCQ8NecWWIyIATtR01J7haw5leTJOYQk8M3cWEpMGhGq3VcLq9wrj1yoHLi+S5b3yhA1G9qDXGdTbdhB0CWuyim2nhAyS7p9m2L64gAURtO/7BJdmEQSCjc9EtOLp+DIZPTUGBmtl/rdkFf" :
                            "CW7VOOJGbI9AraVKmXfgDNKlgdhEshMb/ra+GO4gn++8Hw/rpTOdp5dtOf1SLy/l+4tKV5iiakGGQSGerByUmpJDFYC5ursaYkezRv8ieDP76zz0VoTJ9LefjtrHa2rgkw8gqIUfAKkj5SuyKh0ExzzIVxTPBT3SYUx7IFglHfNOLp+DIZPTUGBmtl/rdkFf");
        }
        return primaryKey;
    }

    /**
     * Not cached: the current net type is read on every call.
     */
    public static String getFallbackKey() {
        return Environment_Config.NetType.PRD.equals(Environment_Config.mNetType) ?  "41776842784a584b7953325434666e67" : "58706171447a5473644c55374e754776";
    }

    /**
     * Same lazy caching as the primary key: an empty field triggers decryption for the net type
     * current at that moment.
     */
    public static String getSecondaryKey() {
        if(TextUtils.isEmpty(secondaryKey)) {
            secondaryKey = StringEncryption.stringDecrypt(
                    Environment_Config.NetType.PRD.equals(Environment_Config.mNetType) ? "yoP5/wwH5u+IKSFfEcoPcA==" : "4huU2Mgs7KqoZyYDmvL3OA=="
            );
        }
        return secondaryKey;
    }
}
