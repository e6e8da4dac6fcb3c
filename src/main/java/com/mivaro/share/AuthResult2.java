package com.mivaro.share;

public class AuthResult2 {

    private String message;
    private String detail;

    public AuthResult2() {
    }

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * message holds the code argument; state and lang are not stored.
     */
    public AuthResult2(String code, String detail, String state, String lang) {

        this.message = code;
        this.detail = detail;

    }
}
