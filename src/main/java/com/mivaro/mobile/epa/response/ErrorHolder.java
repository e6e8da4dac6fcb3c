package com.mivaro.mobile.epa.response;

/**
 * Carries a single error message; the field is public and can be reassigned.
 */
public class ErrorHolder {
    public String message;

    public ErrorHolder(String message) {
        this.message = message;
    }
}
