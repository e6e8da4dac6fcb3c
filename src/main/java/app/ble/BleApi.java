package app.ble;

/**
 * What a Bluetooth card reader client offers its callers: connect to a device by its address,
 * check that the card answers, and exchange APDUs with it (the reply as hex text).
 */
public interface BleApi {

    void connect(String macAddr, LinkResultListener connectListener) throws Exception;

    boolean isReady();

    String transceive(byte[] data) throws Exception;
}
