package com.mivaro.mobile.permission.rom;

/**
 * Selected when the lowercased manufacturer name is "xiaomi".
 */
public class XiaomiRomAdapter extends RomAdapter {
}
