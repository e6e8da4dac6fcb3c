package app.ble;

public interface DeviceListener {
    /**
     * Receives one BluetoothDeviceInfo for each call.
     */
    void onDeviceFound(BluetoothDeviceInfo deviceInfo);
}
