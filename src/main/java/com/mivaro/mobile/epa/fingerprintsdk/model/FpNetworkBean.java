package com.mivaro.mobile.epa.fingerprintsdk.model;

import com.mivaro.mobile.epa.NetworkKits.net.basic.SingleDecryptNetworkBean;

import org.json.JSONObject;

/**
 * @ Description: 指纹基础网络bean
 */

public class FpNetworkBean extends SingleDecryptNetworkBean{
    /**
     * Adds no parsing; response data is read through inherited accessors.
     */
    public FpNetworkBean(JSONObject jsonObject, String str) {
        super(jsonObject, str);
    }
}
