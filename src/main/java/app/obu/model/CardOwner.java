package app.obu.model;

public class CardOwner {
    public String ownerId;
    public String staffId;
    public String ownerName;
    public String ownerLicenseNumber;
    public String ownerLicenseType;

    /**
     * Unset fields print as "null". The fields are public and can be assigned freely.
     */
    @Override
    public String toString() {
        return "CardOwner [ownerId="
                + ownerId
                + ", staffId="
                + staffId
                + ", ownerName="
                + ownerName
                + ", ownerLicenseNumber="
                + ownerLicenseNumber
                + ", ownerLicenseType="
                + ownerLicenseType
                + "]";
    }
}
