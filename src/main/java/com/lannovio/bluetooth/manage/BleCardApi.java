package com.lannovio.bluetooth.manage;

import com.android.recharge.DES;

import etc.obu.data.OperationResult;
import util.ByteUtil2;

/**
 * The OBU's card and ESAM commands over BleFrameLink, the link ServiceControl connects, and the
 * authentication requests over the link of the device's mode (2 is the BluetoothProtocol link,
 * every other mode BleCommander's). Each call leaves its outcome in channel (0 for success,
 * 0x0001xxxx for the failures OperationResult names).
 */
public class BleCardApi {

    public static final OperationResult channel = new OperationResult();

    /** The device area from the device record (DeviceConfigFile); it picks the link. */
    public static byte mode = 0;

    private static final String[] responses = new String[16];
    private static int lastStatus = 0;

    /**
     * A request frame (0xAC) carrying cmd; the answer holds the length in bytes 2 and 3 and the
     * echoed command byte at 4, or null.
     */
    public static byte[] transformBytes(int len, byte[] cmd) {
        if (mode == 2) {
            return BluetoothProtocol.sendLongPacket(cmd, len);
        }
        return BleCommander.sendLongPayload(cmd, len);
    }

    /**
     * Sends the first count APDUs of cmds (hex) to the ESAM in turn and keeps their answers for
     * readResponse; it stops after an answer whose status word is not 9000. Gives 0, or the
     * channel's error code when the link fails.
     */
    public static int sendCommand(int count, String[] cmds) {
        if (cmds == null || count <= 0 || count > cmds.length || count > responses.length) {
            channel.setResult(65540, 0);
            return channel.getErrorCode();
        }
        for (int i = 0; i < responses.length; i++) {
            responses[i] = null;
        }
        for (int i = 0; i < count; i++) {
            String rsp = BleFrameLink.exchangeSamApdu(cmds[i]);
            if (rsp == null) {
                if (channel.getErrorCode() == 0) {
                    channel.setResult(65536, 0);
                }
                return channel.getErrorCode();
            }
            if (rsp.length() < 4) {
                channel.setResult(65548, 0);
                return channel.getErrorCode();
            }
            responses[i] = rsp;
            lastStatus = Integer.parseInt(rsp.substring(rsp.length() - 4), 16);
            if (lastStatus != 0x9000) {
                break;
            }
        }
        channel.setResult(0, 0);
        return 0;
    }

    /**
     * Puts the answers (hex, status word last) of the count APDUs sendCommand sent into out and
     * gives the status word of the first that is not 9000, else 9000. An APDU that was not sent
     * gives -1.
     */
    public static int readResponse(int count, String[] out) {
        for (int i = 0; i < count; i++) {
            if (responses[i] == null) {
                channel.setResult(65540, 0);
                return -1;
            }
            out[i] = responses[i];
            String sw = responses[i].substring(responses[i].length() - 4);
            int status = Integer.parseInt(sw, 16);
            if (status != 0x9000) {
                channel.setResult(65545, status);
                return status;
            }
        }
        channel.setResult(65545, 0x9000);
        return 0x9000;
    }

    /** The status word of the last APDU answered. */
    public static int getLastStatus() {
        return lastStatus;
    }

    /** The device's chip id, which its certificate carries as serial number; or null. */
    public static String readSerialNumber() {
        return BleFrameLink.readChipId();
    }

    /** Turns the SDK's log on (1) or off (0). */
    public static void probeCard(byte open) {
        ByteUtil2.setLog("BleCardApi", open != 0);
    }

    /** Card reset: the card answers the select of its master file with 9000. */
    public static boolean isCardAuthenticated() {
        String rsp = BleFrameLink.exchangeProApdu("00A40000023F00");
        return rsp != null && rsp.endsWith("9000");
    }

    /** The device's information text (its version), or null. */
    public static String getIssuerInfo() {
        return BleFrameLink.readInfo();
    }

    /** The device's id (its version id), or null. */
    public static String getCardType() {
        return BleFrameLink.readDeviceId();
    }

    /** The key diversified by the device's identifier. */
    public static String diversifyKey(String masterKey) {
        String serial = readSerialNumber();
        return serial == null ? null : DES.DesDiversify(masterKey, serial);
    }

    /** External authentication of the ESAM with the MAC computed over its random. */
    public static int computeMacByte(String random, int keyIndex, String mac) {
        String cmd = "008200" + String.format("%02X", keyIndex & 0xFF) + String.format("%02X", mac.length() / 2) + mac;
        return apdu(cmd) != null ? 0 : channel.getErrorCode();
    }

    /** Writes a key: keyConf is the write-key command. */
    public static int computeCmdResult(String keyConf, int macType) {
        return apdu(keyConf) != null ? 0 : channel.getErrorCode();
    }

    /**
     * Internal authentication: the ESAM enciphers random with key keyIndex and the answer must
     * begin with mac, else the device is refused (65552).
     */
    public static int computeMacResult(int keyIndex, String random, String mac) {
        String data = ByteUtil2.bytesToHex(ByteUtil2.encodeText(random));
        String cmd = "008800" + String.format("%02X", keyIndex & 0xFF) + String.format("%02X", data.length() / 2) + data;
        String rsp = apdu(cmd);
        if (rsp == null) {
            return channel.getErrorCode();
        }
        if (mac == null || !rsp.toUpperCase().startsWith(mac.toUpperCase())) {
            channel.setResult(65552, 0);
            return channel.getErrorCode();
        }
        channel.setResult(0, 0);
        return 0;
    }

    /** One APDU; its answer without the status word, or null when the link or the status fails. */
    private static String apdu(String cmd) {
        String[] io = new String[] {cmd};
        if (sendCommand(1, io) != 0 || readResponse(1, io) != 0x9000) {
            return null;
        }
        return io[0].substring(0, io[0].length() - 4);
    }
}
