package com.mivaro.mobile.epa.logon.net;

import com.mivaro.mobile.epa.NetworkKits.net.basic.SingleDecryptNetworkBean;

/**
 * 加密结果bean
 */

public class EmptyDecryptBean extends SingleDecryptNetworkBean {

}
