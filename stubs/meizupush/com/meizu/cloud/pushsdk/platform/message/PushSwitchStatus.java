// Stand-in for Meizu Push's PushSwitchStatus: the notification and pass-through switches.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus extends BasicPushStatus {
    private boolean switchNotificationMessage;
    private boolean switchThroughMessage;

    public boolean isSwitchNotificationMessage() { return switchNotificationMessage; }
    public void setSwitchNotificationMessage(boolean b) { this.switchNotificationMessage = b; }
    public boolean isSwitchThroughMessage() { return switchThroughMessage; }
    public void setSwitchThroughMessage(boolean b) { this.switchThroughMessage = b; }
}
