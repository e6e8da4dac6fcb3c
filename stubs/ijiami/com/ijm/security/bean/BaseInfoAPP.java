// Stand-in for ijiami's BaseInfoAPP (com.ijm.security.bean): one scanned app.
package com.ijm.security.bean;

public class BaseInfoAPP {
    public String packageName;
    public String appName;
    public String apkMd5;
    public String appPath;
    public boolean isDanger;

    @Override
    public String toString() {
        return "BaseInfoAPP{packageName='" + packageName + "', appName='" + appName + "', isDanger=" + isDanger
                + ", apkMd5='" + apkMd5 + "', appPath='" + appPath + "'}";
    }
}
