package com.mivaro.mobile.permission.rom;

/**
 * Selected when the lowercased manufacturer name is "vivo".
 */
public class VivoRomAdapter extends RomAdapter {
}
