package com.mivaro.mobile.epa.scansdk.gallery;

import android.graphics.Bitmap;

import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.impl.MaScanEngineServiceImpl;
import com.mivaro.mobile.epa.scansdk.R;

/**
 * DecodeRunnable
 */
class DecodeRunnable implements Runnable {
    /**
     * Runs on the worker thread started by PhotoScanPicker. Both listener callbacks therefore
     * arrive off the UI thread.
     */
    final Bitmap bitmap;
    final PhotoScanPicker scanner;

    DecodeRunnable(PhotoScanPicker picker, Bitmap bitmap) {
        scanner = picker;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        MaScanEngineServiceImpl engine = new MaScanEngineServiceImpl();
        MaScanResult result = engine.process(bitmap);
        if (null != result) {
            scanner.scanListener.handleNewDecode(result.text);
        } else {
            scanner.scanListener.scanFailed(scanner.getActivity().getResources().getString(R.string.sc_photo_scan_no_code));
        }
    }
}
