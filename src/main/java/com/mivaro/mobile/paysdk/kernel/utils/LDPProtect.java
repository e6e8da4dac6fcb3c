package com.mivaro.mobile.paysdk.kernel.utils;

/***
 * 默认注解什么都不做
 */
public @interface LDPProtect {

}
