package com.mivaro.mobile.epa.epascan.handler;

public interface ScanStateListener {
}
