package app.ble;

public interface LinkResultListener {
    void setResult(boolean result);
    /**
     * This overload reports a string result together with the device address.
     */
    void setResult(String result, String deviceAddress);
}
