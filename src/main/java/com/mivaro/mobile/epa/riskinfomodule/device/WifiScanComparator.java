package com.mivaro.mobile.epa.riskinfomodule.device;

import android.net.wifi.ScanResult;

import java.util.Comparator;

final class WifiScanComparator implements Comparator {

    WifiScanComparator() {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Strongest signal first: a level of -40 sorts before -70, because -70 - (-40) is
        // negative.
        return ((ScanResult) obj2).level - ((ScanResult) obj).level;
    }
}
