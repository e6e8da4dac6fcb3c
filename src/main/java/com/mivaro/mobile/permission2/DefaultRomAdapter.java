package com.mivaro.mobile.permission2;

import com.mivaro.mobile.permission.rom.RomAdapter;

/**
 * Fallback for any manufacturer that AppSettingsOpener does not match by name.
 */
final class DefaultRomAdapter extends RomAdapter {

}
