package com.mivaro.mobile.epa.launcher.newhome.model;

/**
 * Plain holder for two strings; both fields are public and stay null until assigned.
 */
public class TextPair {
    public String first;
    public String second;
}
