package etc.obu.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel order is code, info, message; readFromParcel and writeToParcel must stay in step.
 */
public class ServiceStatus implements Parcelable {

    /**
     * -1 marks a status that no one has set yet.
     */
    private int code = -1; //错误码
    private String info;//错误信息
    private String message;


    public ServiceStatus() {
        code = -1;



    }

    /**
     * Overwrites all three fields, so it can refill a reused instance.
     */
    public void readFromParcel(Parcel in) {
        code = in.readInt();
        info = in.readString();
        message = in.readString();

    }

    public String getInfo() {
        return info;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(info);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ServiceStatus> CREATOR = new Creator<ServiceStatus>() {
        @Override
        public ServiceStatus createFromParcel(Parcel in) {
            return new ServiceStatus(in);
        }

        @Override
        public ServiceStatus[] newArray(int size) {
            return new ServiceStatus[size];
        }
    };

    public ServiceStatus(Parcel in) {
        readFromParcel(in);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
