/*
 * Holds device details as strings: name, address, verId, version, battery and serial number.
 * ObuDeviceManager.getDeviceInfo creates one only after a successful vendor read and fills it
 * through the setters from whichever vendor object answered.
 */
package app.obu;

public class DeviceInformation2 {
    private String deviceName;
    private String address;
    private String verId;
    private String version;
    /**
     * Battery is kept as the vendor's string with no parsing, so its format comes from the device.
     */
    private String battery;
    private String sn;

    public String getAddress() {
        return address;
    }

    public String getBattery() {
        return battery;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getSn() {
        return sn;
    }

    @Override
    public String toString() {
        // The label says DeviceInformation without the 2, and a space follows each equals sign,
        // unlike the other holders.
        return "DeviceInformation{" +
                "deviceName= '" + deviceName + '\'' +
                ", address= '" + address + '\'' +
                ", verId= '" + verId + '\'' +
                ", version= '" + version + '\'' +
                ", battery= '" + battery + '\'' +
                ", sn= '" + sn + '\'' +
                '}';
    }

    public String getVerId() {
        return verId;
    }

    public String getVersion() {
        return version;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setVerId(String verId) {
        this.verId = verId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
