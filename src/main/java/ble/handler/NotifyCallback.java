package ble.handler;

import android.bluetooth.BluetoothGattCharacteristic;

import ble.callback.BleGattCallback;
import ble.callback.BleNotifyCallback;
import ble.exception.CommandBase;

/**
 * Passed to enableIndicate for the fee9 service. Its handlers take no action on indication events.
 */
class NotifyCallback extends BleNotifyCallback {

    NotifyCallback(BleGattCallback listener) {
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
