package com.mivaro.mobile.permission.rom;

/**
 * Selected when the lowercased manufacturer name is "smartisan".
 */
public class SmartisanRomAdapter extends RomAdapter {
}
