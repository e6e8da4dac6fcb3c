package com.obrinor.jsykt.http.business.request;

/**
 * Payload for the bind-card call, sent as the data of a BaseRequest. All fields start null, and
 * nothing here checks them before sending.
 */
public class BindBluetoothCardParam {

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
