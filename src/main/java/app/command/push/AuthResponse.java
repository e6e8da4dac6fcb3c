package app.command.push;

import app.wechat.dispatch.SplitCommand;
import app.protocol.model.enums.DeviceConstants;

/**
 * Frame command for the auth response event; the frame doubles as its prefix.
 */
public class AuthResponse extends SplitCommand {
    public AuthResponse(String name, String frame) {
        super(name, DeviceConstants.EventCode.ECI_RESP_AUTH.getCode(), frame);
        this.prefix = frame;
    }
}
