package ble.handler;

import android.bluetooth.BluetoothGattCharacteristic;

import ble.callback.BleGattCallback;
import ble.callback.BleNotifyCallback;
import ble.exception.CommandBase;

/**
 * Passed to enableNotify for the fee7 service. Its handlers take no action on notify events.
 */
class ConnectCallback extends BleNotifyCallback {

    ConnectCallback(BleGattCallback listener) {
    }

    @Override
    public void onNotifyStateChanged(boolean enabled) {
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
    }

    @Override
    public void onNotifyFailure(CommandBase error) {
    }
}
