// Stand-in for the juli BLE card SDK (com.juli.blecardsdk): one device found by a Bluetooth scan,
// with its signal, its advertising record and the parts read out of that record.
package com.juli.blecardsdk.libaries.ble.data;

import android.bluetooth.BluetoothDevice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanResult {
    /** Advertising structures by their type byte, each a list of the hex contents read so far. */
    public final Map<Integer, List<String>> advertisementData = new HashMap<Integer, List<String>>();
    /** Further hex data a scanner keeps about the device. */
    public final Map<Integer, String> extraData = new HashMap<Integer, String>();

    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;
    private final long timestampMillis;

    public ScanResult(BluetoothDevice device) {
        this(device, 0, null, System.currentTimeMillis());
    }

    public ScanResult(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampMillis) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.timestampMillis = timestampMillis;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public long getTimestampMillis() {
        return timestampMillis;
    }
}
