package com.mivaro.mobile.epa.riskinfomodule.check;

/**
 * Implemented by checks that each report a single yes or no result about the runtime environment.
 */
public interface EnvironmentChecker {
    boolean check();
}
