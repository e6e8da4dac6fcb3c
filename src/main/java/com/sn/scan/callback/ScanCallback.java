package com.sn.scan.callback;

/**
 * Empty marker type. AppScanner casts it to AppScanCallback, so any other implementation fails
 * with ClassCastException.
 */
public interface ScanCallback {
}
