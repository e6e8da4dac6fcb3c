package com.mivaro.mmds.reflect.util;

class Preconditions {

    static void checkArgument(boolean expression, String errorMessage, Object... errorMessageArgs) {
        if (!expression) {
            // errorMessage is used as a String.format pattern filled from errorMessageArgs.
            throw new IllegalArgumentException(String.format(errorMessage, errorMessageArgs));
        }
    }

}
