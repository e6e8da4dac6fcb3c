package com.mivaro.mobile.epa.scansdk.common.tracker;

/**
 * The scan views' tracker; the torch view makes one when it is built.
 */
public class ScanTracker {
}
