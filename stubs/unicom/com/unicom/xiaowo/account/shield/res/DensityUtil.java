// Part of the stand-in for the China Unicom one-tap log-in SDK (com.unicom.xiaowo.account.shield), which no registry serves.
// The SDK's second name (package res) for resource.DensityUtil.
package com.unicom.xiaowo.account.shield.res;

public class DensityUtil extends com.unicom.xiaowo.account.shield.resource.DensityUtil {
    private DensityUtil() {
    }
}
