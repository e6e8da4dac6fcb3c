package com.obrinor.jsykt.http.business.response;

import java.io.Serializable;

/**
 * The Bluetooth card bound to the user; an empty name means none is.
 */
public class QueryBindedBluetoothCardResult implements Serializable {
    private String bluetoothName;
    private String cardNumber;
    private String mac;
    private String productType;
    private String seId;

    public String getBluetoothName() {
        return bluetoothName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getMac() {
        return mac;
    }

    public String getProductType() {
        return productType;
    }

    public String getSeId() {
        return seId;
    }
}
