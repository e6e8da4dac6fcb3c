package app.obu.model;

public class DeviceInformation2 {
    public String devName;
    public String devAddress;
    public String obuMac;
    public String verId;
    public String version;
    public String battery;
    public String sn;

    @Override
    public String toString() {
        // Labels differ from field names, for example OBUMAC for obuMac. The prefix omits the 2,
        // and battery is held as text.
        return "DeviceInformation [DevName="
                + devName
                + ", DevAddress="
                + devAddress
                + ", OBUMAC="
                + obuMac
                + ", VerId="
                + verId
                + ", Version="
                + version
                + ", Battery="
                + battery
                + ", Sn="
                + sn
                + "]";
    }


}
