package etc.obu.service;

import android.os.Parcel;
import android.os.Parcelable;

import text.CommonUtils2;

/**
 * Parcelable carrier of device details. verId, version and battery have no setters here, so only a
 * Parcel fills them.
 */
public class DeviceInformation implements Parcelable {
    private String deviceName;
    private String address;
    private String verId;
    private String version;
    private String battery;
    private String serialNumber;

    /**
     * All fields start null.
     */
    public DeviceInformation() {

    }

    public String getAddress() {
        return address;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }


    public String getSerialNumber() {
        return serialNumber;
    }

    public String getVerId() {
        return verId;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        // Unset fields print as null rather than being left out.
        final StringBuilder sb = CommonUtils2.newBuilderString("DeviceInformation--->>{");
        sb.append("deviceName= '").append(deviceName).append('\'');
        sb.append(", address= '").append(address).append('\'');
        sb.append(", verId= '").append(verId).append('\'');
        sb.append(", version= '").append(version).append('\'');
        sb.append(", battery= '").append(battery).append('\'');
        sb.append(", sn= '").append(serialNumber).append('\'');
        return sb.append('}').toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order is the wire format; the Parcel constructor reads the same six strings in the
        // same order.
        dest.writeString(deviceName);
        dest.writeString(address);
        dest.writeString(verId);
        dest.writeString(version);
        dest.writeString(battery);
        dest.writeString(serialNumber);
    }

    protected DeviceInformation(Parcel in) {
        deviceName = in.readString();
        address = in.readString();
        verId = in.readString();
        version = in.readString();
        battery = in.readString();
        serialNumber = in.readString();
    }

    public static final Creator<DeviceInformation> CREATOR = new Creator<DeviceInformation>() {
        @Override
        public DeviceInformation createFromParcel(Parcel in) {
            return new DeviceInformation(in);
        }

        @Override
        public DeviceInformation[] newArray(int size) {
            return new DeviceInformation[size];
        }
    };

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBattery() {
        return battery;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
