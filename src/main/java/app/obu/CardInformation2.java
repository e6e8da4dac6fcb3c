/*
 * Holds card data read from an OBU device: card id, type, version, issuer, signing and expiry
 * dates, vehicle number, user type, plate colour, vehicle mode and balance.
 * ObuDeviceManager.readCardInfo fills it through the setters, copying a vendor model object field
 * by field. Only cardId, cardVersion, vehicleNumber and balance have getters, and the other fields
 * reach callers only through toString.
 */
package app.obu;

public class CardInformation2 {
    ///“卡识别码”字段
    private String cardId;
    //“卡类型”字段
    private String cardType;
    //“卡版本”字段
    private String cardVersion;
    //“发行方标识”字段
    private String provider;
    //“签发日期”字段
    private String signedDate;
    //“有效期”字段
    private String expiredDate;
    /**
     * These vehicle and user fields have no comment of their own, and readCardInfo copies them
     * unchanged from the vendor model.
     */
    private String vehicleNumber;
    private String userType;
    private String plateColor;
    private String vehicleMode;
    /**
     * Balance is copied as an int from the vendor model with no conversion, and it stays 0 until a
     * successful read sets it.
     */
    private int balance;

    public int getBalance() {
        return balance;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardVersion() {
        return cardVersion;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardVersion(String cardVersion) {
        this.cardVersion = cardVersion;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setSignedDate(String signedDate) {
        this.signedDate = signedDate;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVehicleMode(String vehicleMode) {
        this.vehicleMode = vehicleMode;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    @Override
    public String toString() {
        // The label says CardInformation without the 2, and unset string fields print as 'null'
        // inside quotes.
        return "CardInformation{" +
                "cardId='" + cardId + '\'' +
                ", cardType='" + cardType + '\'' +
                ", cardVersion='" + cardVersion + '\'' +
                ", provider='" + provider + '\'' +
                ", signedDate='" + signedDate + '\'' +
                ", expiredDate='" + expiredDate + '\'' +
                ", vehicleNumber='" + vehicleNumber + '\'' +
                ", userType='" + userType + '\'' +
                ", plateColor='" + plateColor + '\'' +
                ", vehicleMode='" + vehicleMode + '\'' +
                ", balance=" + balance +
                '}';
    }
}
