package ble.handler;

import com.juli.blecardsdk.libaries.ble.data.ScanResult;

import protocol.dispatch.chain.CommandChain;

/**
 * Gives command handlers the connected device and the shared command chain.
 */
public interface BluetoothDeviceSource {
    ScanResult getScanResult();
    CommandChain getCommandHandler();
}
