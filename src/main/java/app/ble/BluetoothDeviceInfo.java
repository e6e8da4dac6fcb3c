package app.ble;

import android.bluetooth.BluetoothDevice;

/**
 * This value type is passed to DeviceListener.onDeviceFound.
 */
public class BluetoothDeviceInfo {

    public BluetoothDeviceInfo(BluetoothDevice device, String deviceName, String address, byte[] scanRecord, int rssi) {
    }
}
