package com.mivaro.mobile.epa.scansdk.mpaas.controller;

import android.app.Activity;

import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.BQCScanService;
import com.mivaro.mobile.epa.scansdk.ali.widget.ScanFormat;

import java.util.EnumMap;
import java.util.Map;

/**
 * Runs the scan service's recognition: one engine callback a code type, the type that is read, and
 * whether frames are read at all.
 */
public class ScanController {

    /** Makes the callback that gets the results of a code type's engine. */
    public interface ResultCallbackFactory {
        BQCScanEngine.EngineCallback makeScanResultCallback(ScanFormat type);
    }

    private BQCScanService bqcScanService;
    private ResultCallbackFactory factory;
    private final Map<ScanFormat, BQCScanEngine.EngineCallback> engines = new EnumMap<>(ScanFormat.class);

    public void setBqcScanService(BQCScanService service) {
        this.bqcScanService = service;
    }

    public void init(Activity activity, ResultCallbackFactory factory) {
        this.factory = factory;
    }

    /** Makes each code type's callback, once a factory is known. */
    public void initEngines() {
        if (factory == null) {
            return;
        }
        for (ScanFormat format : ScanFormat.values()) {
            if (!engines.containsKey(format)) {
                engines.put(format, factory.makeScanResultCallback(format));
            }
        }
    }

    public void setScanType(ScanFormat type) {
        if (bqcScanService == null) {
            return;
        }
        bqcScanService.setScanType(type.getTag(), engines.get(type));
    }

    public void enableScan() {
        if (bqcScanService != null) {
            bqcScanService.setScanEnable(true);
        }
    }

    public void disableScan() {
        if (bqcScanService != null) {
            bqcScanService.setScanEnable(false);
        }
    }

    /** Stops reading frames. */
    public void stop() {
        disableScan();
    }

    /** Drops the engines' callbacks; initEngines makes them again. */
    public void reset() {
        engines.clear();
    }

    public void destroy() {
        disableScan();
        bqcScanService = null;
        factory = null;
    }
}
