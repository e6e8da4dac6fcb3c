// Stand-in for the wanji ETC Bluetooth SDK (com.wanji.etcble): finds, opens and closes the OBU (see
// ObuLink for where the device comes from).
package com.wanji.etcble.interfaces;

public class BleService {
    /**
     * Looks for the OBU. When the device is there it is connected at once and the SDK's MTU in
     * BleState becomes 20, which is what the app waits for.
     */
    public void startScan() {
        if (ObuLink.lines() != null) {
            ObuLink.setStatic("app.ble.state.BleState", "mtuSize", 20);
        }
    }

    /** Readies the connected OBU for commands: 0 when done, -1 when no OBU is connected. */
    public int initialize() {
        ObuLink.initialized = ObuLink.lines() != null;
        return ObuLink.initialized ? 0 : -1;
    }

    /**
     * Scans and readies the OBU in one step. The result is the app's StatusInfo: status 0, or
     * 10003 when no OBU was found.
     */
    @SuppressWarnings("unchecked")
    public <T> T open() {
        startScan();
        int res = initialize();
        try {
            Object info = Class.forName("app.obu.model.StatusInfo").newInstance();
            ObuLink.set(info, "status", res == 0 ? 0 : 10003);
            ObuLink.set(info, "message", "");
            return (T) info;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void disconnect() {
        ObuLink.initialized = false;
        ObuLink.reply = null;
    }
}
