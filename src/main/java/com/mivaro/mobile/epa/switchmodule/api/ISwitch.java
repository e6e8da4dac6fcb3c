package com.mivaro.mobile.epa.switchmodule.api;

/**
 * 开关的接口类
 *
 */
public interface ISwitch {
}
