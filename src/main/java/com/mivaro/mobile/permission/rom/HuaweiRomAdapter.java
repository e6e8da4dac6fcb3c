package com.mivaro.mobile.permission.rom;

/**
 * Selected when the lowercased manufacturer name is "huawei".
 */
public class HuaweiRomAdapter extends RomAdapter {
}
