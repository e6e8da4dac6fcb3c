// Stand-in for Meizu Push's UnRegisterStatus (com.meizu.cloud.pushsdk.platform.message).
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus extends BasicPushStatus {
}
