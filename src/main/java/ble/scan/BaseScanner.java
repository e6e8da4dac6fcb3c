package ble.scan;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import ble.core.BleScanManager;

/**
 * setScanManager must be called before startTimeout or stop, because both stop the scan through
 * scanManager.
 */
public abstract class BaseScanner implements BluetoothAdapter.LeScanCallback {
    BleScanManager scanManager;
    /**
     * The handler is bound to the main looper, so the timeout runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private long timeoutMs =10000;

    BaseScanner(long timeoutMillis){
        this.timeoutMs =timeoutMillis;
    }

    public void stop(){
        cancelTimeout();
        scanManager.stopScan((BluetoothAdapter.LeScanCallback)this);
        onScanFinished();
    }

    public void startTimeout(){
        // A timeout of zero or less disables the timeout.
        if(timeoutMs >0){
            // Drops any pending timeout so only one is queued. This clears every callback posted
            // to this handler.
            cancelTimeout();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The timeout stops scanning and calls onTimeout, not onScanFinished.
                    scanManager.stopScan((BluetoothAdapter.LeScanCallback)BaseScanner.this);
                    onTimeout();
                }
            }, timeoutMs);
        }
    }

    public void cancelTimeout(){
        handler.removeCallbacksAndMessages(null);
    }

    public BaseScanner setScanManager(BleScanManager scanManager){
        this.scanManager =scanManager;
        return this;
    }

    public abstract void onScanFinished();

    public abstract void onTimeout();

}
