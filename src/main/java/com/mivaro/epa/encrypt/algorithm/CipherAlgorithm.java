package com.mivaro.epa.encrypt.algorithm;

/**
 * 加密模式Klass
 */
public enum CipherAlgorithm {
    AES("AE01", "AES"),
    SM4("AE02", "SM4");


    private String code;

    private String name;

    private CipherAlgorithm(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Maps a code such as "AE02" to its cipher name. Any unmatched code, null included, yields
     * "AES".
     */
    public static String fromCode(String code) {
        for (CipherAlgorithm value : CipherAlgorithm.values()) {
            if (value.code.equals(code)) {
                return value.name;
            }
        }
        return AES.name;
    }

    public String getName() {
        return name;
    }
}
