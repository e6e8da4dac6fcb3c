// Part of the stand-in for Netease IM (com.netease.nimlib), which no registry serves.
// OnlineClient: another device logged in to the same account.
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

public class OnlineClient implements Serializable {
    private final int clientType;
    private final String os;
    private final long loginTime;

    public OnlineClient(int clientType, String os, long loginTime) {
        this.clientType = clientType;
        this.os = os;
        this.loginTime = loginTime;
    }

    public int getClientType() { return clientType; }
    public String getOs() { return os; }
    public long getLoginTime() { return loginTime; }
}
