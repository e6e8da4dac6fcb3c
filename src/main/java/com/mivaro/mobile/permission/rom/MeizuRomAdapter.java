package com.mivaro.mobile.permission.rom;

/**
 * Selected when the lowercased manufacturer name is "meizu".
 */
public class MeizuRomAdapter extends RomAdapter {
}
