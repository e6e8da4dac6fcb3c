/*
 * Holds card owner details that ObuDeviceManager.readCardOwner copies from a vendor record: owner
 * id, staff id, name, licence number and licence type. Only the name has a getter, so callers see
 * the other fields only through toString.
 */
package app.obu;

public class CardOwner {
    private String ownerId;
    private String staffId;
    private String ownerName;
    private String ownerLicenseNumber;
    private String ownerLicenseType;

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerLicenseNumber(String ownerLicenseNumber) {
        this.ownerLicenseNumber = ownerLicenseNumber;
    }

    public void setOwnerLicenseType(String ownerLicenseType) {
        this.ownerLicenseType = ownerLicenseType;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    @Override
    public String toString() {
        // Unset fields print as 'null' inside quotes.
        return "CardOwner{" +
                "ownerId='" + ownerId + '\'' +
                ", staffId='" + staffId + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", ownerLicenseNumber='" + ownerLicenseNumber + '\'' +
                ", ownerLicenseType='" + ownerLicenseType + '\'' +
                '}';
    }
}
