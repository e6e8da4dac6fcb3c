package com.mivaro.mobile.mpaas.safekeyboard.keyboard;

/**
 * 加密算法类型
 */

public enum EncryptType {
    MD5(1),//MD5加密
    RSA(2),//RSA加密
    MD5_RSA(3),//MD5 + RSA
    EMPTY(4);//无加密

    private int type;

    EncryptType(int type){
        this.type = type;
    }

    public int getType(){
        return type;
    }
}
