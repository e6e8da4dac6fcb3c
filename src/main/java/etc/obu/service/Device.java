package etc.obu.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable carrier for a device's address, name and type; all stay unset until a setter or a
 * Parcel fills them.
 */
public class Device implements Parcelable {
    private String address;
    private String name;
    private int type;

    public Device() {

    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(address);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel source) {
            return new Device(source);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };

    protected Device(Parcel in) {
        address = in.readString();
        name = in.readString();
        type = in.readInt();
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setType(int type) {
        this.type = type;
    }
}
