/*
 * Keyboard layouts, each mapped to an integer code by getType, and the codes do not follow
 * declaration order.
 */
package com.mivaro.mobile.mpaas.safekeyboard.keyboard;

public enum KeyboardType {
    NUMBERPRIORITY(0),
    CHARACTER(5),
    NUMBER(3),
    CARDID(1),
    POINTNUMBER(2);

    private int type;

    KeyboardType(int type){
        this.type = type;
    }

    public int getType(){
        return type;
    }
}
