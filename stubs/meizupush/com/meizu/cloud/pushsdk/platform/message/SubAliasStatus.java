// Stand-in for Meizu Push's SubAliasStatus (com.meizu.cloud.pushsdk.platform.message).
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus extends BasicPushStatus {
}
