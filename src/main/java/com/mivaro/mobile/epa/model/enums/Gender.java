package com.mivaro.mobile.epa.model.enums;

public enum Gender {
    MALE(21),
    FEMALE(37);

    /**
     * The number is never stored; the constants differ only by name and ordinal.
     */
    Gender(int value) {
    }
}
