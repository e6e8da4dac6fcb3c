// Part of the stand-in for Netease IM (com.netease.nimlib), which no registry serves.
package com.netease.nimlib.sdk;

public enum StatusCode {
    INVALID, UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, LOGINED, KICKOUT, KICK_BY_OTHER_CLIENT, FORBIDDEN,
    VER_ERROR, PWD_ERROR
}
