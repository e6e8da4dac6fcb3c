package com.mivaro.mobile.permission.rom;

/**
 * Selected when the lowercased manufacturer name is "samsung".
 */
public class SamsungRomAdapter extends RomAdapter {
}
