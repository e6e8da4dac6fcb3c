// Stand-in for the wanji ETC Bluetooth SDK (com.wanji.etcble): the command channel to the OBU (see
// ObuLink for where the device comes from). A written frame is answered by the first device line
// whose request prefix it starts with; the reply then lies ready (ProtocolState.isReady) and
// parseResponse reads it into ProtocolState.frame.
package com.wanji.etcble.interfaces;

import java.util.List;

public class BleChannel {
    public static boolean isConnected() {
        return ObuLink.initialized;
    }

    /** Sends the first len bytes of cmd; returns 0 when sent, -1 when no OBU is connected. */
    public static int write(byte[] cmd, int len) {
        List<String[]> lines = ObuLink.lines();
        if (!ObuLink.initialized || lines == null) {
            return -1;
        }
        String request = ObuLink.hex(cmd, len);
        ObuLink.reply = null;
        for (String[] line : lines) {
            if (request.startsWith(line[0])) {
                ObuLink.reply = ObuLink.bytes(line[1]);
                ObuLink.setStatic("app.ble.state.ProtocolState", "isReady", true);
                break;
            }
        }
        return 0;
    }

    /**
     * Reads the reply into ProtocolState.frame: 0 when done, 1 when the OBU gave no reply or one
     * shorter than the three header bytes.
     */
    public static int parseResponse() {
        byte[] r = ObuLink.reply;
        if (r == null || r.length < 3) {
            return 1;
        }
        Object frame = ObuLink.getStatic("app.ble.state.ProtocolState", "frame");
        ObuLink.set(frame, "cmdType", r[0]);
        ObuLink.set(frame, "flag", r[1]);
        ObuLink.set(frame, "status", r[2]);
        ObuLink.set(frame, "length", r.length - 3);
        byte[] data = (byte[]) ObuLink.get(frame, "data");
        System.arraycopy(r, 3, data, 0, Math.min(r.length - 3, data.length));
        return 0;
    }
}
