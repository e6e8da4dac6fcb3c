package com.mivaro.epa.encrypt.algorithm;

/**
 * 签名模式Klass
 */
public enum SignatureAlgorithm {
    RSA("SE01", "RSA"),
    SM2("SE02", "SM2");

    private String code;

    private String algorithm;


    SignatureAlgorithm(String code, String algorithm) {
        this.code = code;
        this.algorithm = algorithm;
    }

    /**
     * Maps a code such as "SE02" to its algorithm name. Any unmatched code, null included, yields
     * "RSA".
     */
    public static String fromCode(String code) {
        for (SignatureAlgorithm value : SignatureAlgorithm.values()) {
            if (value.code.equals(code)) {
                return value.algorithm;
            }
        }
        return RSA.algorithm;
    }

    public String getAlgorithm() {
        return algorithm;
    }
}
