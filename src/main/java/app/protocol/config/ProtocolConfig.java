package app.protocol.config;

/**
 * Mutable static settings shared by every reader. Defaults are TWO4 with zero retries.
 */
public class ProtocolConfig {
    public enum ProtocolMode {
        TWO4,DOUBLE3
    }
    public static String protocolName = "PROTOCAL_24";
    public static String sdkName;
    public static ProtocolMode protocolMode = ProtocolMode.TWO4;
    public static String vendorName = "示例";
    public static String versionInfo = "版本号 V1.4.9";
    public static int retryCount = 0;

}
