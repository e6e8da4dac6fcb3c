package app.command.push;

import app.wechat.dispatch.SplitCommand;
import app.protocol.model.enums.DeviceConstants;

/**
 * Frame command pushed in reply to the init event; the frame doubles as its prefix.
 */
public class InitResponse extends SplitCommand {
    public InitResponse(String name, String frame) {
        super(name, DeviceConstants.EventCode.ECI_RESP_INIT.getCode(), frame);
        this.prefix = frame;
        // Marked as not awaiting a response; AuthResponse leaves this flag unchanged.
        setAwaitResponse(false);
    }
}
