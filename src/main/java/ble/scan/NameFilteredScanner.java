package ble.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.juli.blecardsdk.libaries.ble.data.ScanResult;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reports only the first named device whose name contains one of the filter names. Devices without
 * a name are skipped.
 */
public abstract class NameFilteredScanner extends BaseScanner{
    private String[] filterNames = null;
    private AtomicBoolean found = new AtomicBoolean(false);

    public NameFilteredScanner(long timeoutMillis,String[] filterNames){
        super(timeoutMillis);
        this.filterNames = filterNames;
    }

    @Override
    public void stop(){
        super.stop();
        found.set(false);
    }

    @Override
    public void onScanFinished(){

    }

    @Override
    public void onTimeout(){
        // The timeout calls onMatched whether or not any device matched.
        onMatched();
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord){
        if(device == null)
            return;
        if(TextUtils.isEmpty(device.getName()))
            return;
        if(!found.get()) {
            ScanResult result = new ScanResult(device, rssi, scanRecord, System.currentTimeMillis());
            if(filterNames != null&&filterNames.length>0){
                for(String name:filterNames){
                    // The filter and the device name are both upper-cased, so matching
                    // ignores case.
                    name = name.toUpperCase(Locale.ENGLISH);
                    if(device.getName().toUpperCase(Locale.ENGLISH).contains(name)){
                        found.set(true);
                        // Scanning stops before the result is handed on. The found flag blocks
                        // later callbacks until stop() resets it.
                        scanManager.stopScan((BluetoothAdapter.LeScanCallback) this);
                        onScanResult(result);
                        break;
                    }
                }
            }

        }
    }

    public abstract void onScanResult(ScanResult result);

    public abstract void onMatched();
}
