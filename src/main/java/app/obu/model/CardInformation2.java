package app.obu.model;

/**
 * 功能描述: 卡片信息
 */
public class CardInformation2 {

    /**
     * All fields except balance are strings and stay null until set. No setter validates its
     * value.
     */
    private String cardId;
    private String cardType;
    private String cardVersion;
    private String provider;
    private String signedDate;
    private String expiredDate;
    private String vehicleNumber;
    private String userType;
    private String plateColor;
    private String vehicleMode;
    /**
     * Stored as an int and defaults to 0 until set.
     */
    private int balance;

    public String getCardId() {
        return cardId;
    }

    public void  setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardType() {
        return cardType;
    }

    public void  setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardVersion() {
        return cardVersion;
    }

    public void  setCardVersion(String cardVersion) {
        this.cardVersion = cardVersion;
    }

    public String getProvider() {
        return provider;
    }

    public void  setProvider(String provider) {
        this.provider = provider;
    }

    public String getSignedDate() {
        return signedDate;
    }

    public void  setSignedDate(String signedDate) {
        this.signedDate = signedDate;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void  setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void  setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getUserType() {
        return userType;
    }

    public void  setUserType(String userType) {
        this.userType = userType;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public void  setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public String getVehicleMode() {
        return vehicleMode;
    }

    public void  setVehicleMode(String vehicleMode) {
        this.vehicleMode = vehicleMode;
    }

    public int getBalance() {
        return balance;
    }

    public void  setBalance(int balance) {
        this.balance = balance;
    }

    @Override
    public String toString() {
        // The label reads "CardInformation" without the 2. Unset fields print as "null", and
        // fields appear in declaration order, joined by ", ".
        StringBuilder model =
                new StringBuilder()
                        .append("CardInformation [")
                        .append("CardId=")
                        .append(cardId)
                        .append(", ");
        model.append("CardType=").append(cardType).append(", ");
        model.append("CardVersion=").append(cardVersion).append(", ");
        model.append("Provider=").append(provider).append(", ");
        model.append("SignedDate=").append(signedDate).append(", ");
        model.append("ExpiredDate=").append(expiredDate).append(", ");
        model.append("VehicleNumber=").append(vehicleNumber).append(", ");
        model.append("UserType=").append(userType).append(", ");
        model.append("PlateColor=").append(plateColor).append(", ");
        model.append("VehicleMode=").append(vehicleMode).append(", ");
        // Balance comes last without a trailing separator. The closing bracket is appended on
        // return.
        model.append("Balance=").append(balance);
        return model.append("]").toString();
    }
}
