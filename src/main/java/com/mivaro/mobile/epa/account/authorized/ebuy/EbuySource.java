package com.mivaro.mobile.epa.account.authorized.ebuy;

public enum EbuySource {

    SNXD(""), SNYG("");

    private String code;
    EbuySource(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
