package com.mivaro.mobile.epa.paypwdmanager.c;

import com.mivaro.mobile.epa.NetworkKits.net.toolbox.NetEncryptDataUtil;

import crypto.ByteUtil2;

/**
 * 网关加密工具类
 *
 */
public class GatewayEncryptor {

    /**
     * 加密网关数据
     *
     * @param data 明文
     * @return 密文
     */
    public static String encryptGatewayData(String data) {
        // Every call uses the symmetric key from ByteUtil2. The ciphertext format is set by
        // NetEncryptDataUtil.
        return NetEncryptDataUtil.packageSymEncryptGatewayData(data, ByteUtil2.getSymKey());
    }
}
