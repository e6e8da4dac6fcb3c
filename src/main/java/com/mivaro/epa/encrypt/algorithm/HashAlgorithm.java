package com.mivaro.epa.encrypt.algorithm;

/**
 * HASH模式entity
 */
public enum HashAlgorithm {
    SHA256("H01", "HmacSHA256"),
    SM3("H02", "SM3");

    private String code;

    private String name;

    HashAlgorithm(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Maps a code such as "H02" to its name. Any unmatched code, null included, yields
     * "HmacSHA256".
     */
    public static String fromCode(String code) {
        for (HashAlgorithm value : HashAlgorithm.values()) {
            if (value.code.equals(code)) {
                return value.name;
            }
        }
        return SHA256.name;
    }

    public String getName() {
        return name;
    }
}
