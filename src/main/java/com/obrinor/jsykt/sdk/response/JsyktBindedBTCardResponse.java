package com.obrinor.jsykt.sdk.response;

import com.obrinor.jsykt.sdk.JsyktBaseResponse;

public class JsyktBindedBTCardResponse extends JsyktBaseResponse {
    private String bluetoothName;
    private String mac;
    private String seId;
    private String cardNumber;
    private String productType;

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

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSeId(String seId) {
        this.seId = seId;
    }
}
