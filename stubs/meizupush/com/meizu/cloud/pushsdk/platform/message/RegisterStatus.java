// Stand-in for Meizu Push's RegisterStatus: the push id a registration gave.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus extends BasicPushStatus {
    private String pushId;

    public String getPushId() { return pushId; }
    public void setPushId(String pushId) { this.pushId = pushId; }
}
