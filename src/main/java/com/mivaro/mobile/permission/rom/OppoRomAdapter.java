package com.mivaro.mobile.permission.rom;

/**
 * Selected when the lowercased manufacturer name is "oppo".
 */
public class OppoRomAdapter extends RomAdapter {
}
