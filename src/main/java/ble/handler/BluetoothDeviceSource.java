package ble.handler;

import com.juli.blecardsdk.libaries.ble.data.ScanResult;


/**
 * Gives command handlers the connected device and the shared command chain.
 */
public interface BluetoothDeviceSource {
    ScanResult getScanResult();
    app.wechat.command.chain.CommandChain getCommandHandler();
}
