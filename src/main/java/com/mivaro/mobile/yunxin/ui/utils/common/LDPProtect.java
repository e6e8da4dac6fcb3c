package com.mivaro.mobile.yunxin.ui.utils.common;

public @interface LDPProtect {
}
