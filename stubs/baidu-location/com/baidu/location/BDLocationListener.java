// Stand-in for the Baidu location SDK (com.baidu.location): the listener a LocationClient reports to.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
