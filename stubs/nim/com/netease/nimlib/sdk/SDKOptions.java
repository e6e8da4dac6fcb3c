// Part of the stand-in for Netease IM (com.netease.nimlib), which no registry serves.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public boolean asyncInitSDK;
    public boolean disableAwake;
    public String sdkStorageRootPath;
    public String appKey;
}
