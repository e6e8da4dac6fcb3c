package com.obrinor.jsykt.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * 保存选择的蓝牙设备信息
 */
public class BluetoothEntity {
    /**
     * 蓝牙设备名称
     */
    private String deviceName;

    /**
     * Set only through setCardNumber, never from a BluetoothDevice.
     */
    private String cardNumber;

    /**
     * 蓝牙设备地址
     */
    private String deviceAddr;

    /**
     * A null device still gives a non-null entity with all fields null. cardNumber is never filled
     * from the device; callers set it with setCardNumber.
     */
    public static BluetoothEntity createEntityFromBTDevice(BluetoothDevice device) {
        BluetoothEntity result = new BluetoothEntity();
        if (device != null) {
            result.setDeviceName(device.getName());
            result.setDeviceAddr(device.getAddress());
        }
        return result;
    }

    /**
     * 获取蓝牙设备名称
     *
     * @return 设备名称
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * 设置蓝牙设备名称
     *
     * @param deviceName 设备名称
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * 获取蓝牙设备地址
     *
     * @return 蓝牙设备地址
     */
    public String getDeviceAddr() {
        return deviceAddr;
    }

    /**
     * 设置蓝牙设备地址
     *
     * @param deviceAddr 设备地址
     */
    public void setDeviceAddr(String deviceAddr) {
        this.deviceAddr = deviceAddr;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
