package etc.obu.data;

/**
 * What the reader tells of itself: its chip id, device id and information text.
 */
public class ReaderInfo {
    private String chipId;
    private String deviceId;
    private String info;

    public String getChipId() {
        return chipId;
    }

    public void setChipId(String chipId) {
        this.chipId = chipId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
