/*
 * Runs one fixed command through BleCardApi.sendCommand, then readResponse, returning a nonzero
 * send code, any response code other than 36864, or 0.
 */
package com.lannovio.bluetooth.manage;

public class ProtocolCheck {

    public static int runInitSequence() {
        String[] cmds = new String[]{"0020000006080906050303"};
        int ret = BleCardApi.sendCommand(1, cmds);
        if (ret != 0) {
            return ret;
        } else {
            ret = BleCardApi.readResponse(1, cmds);
            if (ret != 36864) {
                return ret;
            } else {
                return 0;
            }
        }
    }
}
