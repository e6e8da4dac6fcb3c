package com.mivaro.mobile.epa.NetworkKits.net.network;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.other.DeviceInfoUtil;
import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.NetworkKits.net.util.StringUtil;
import com.mivaro.mobile.epa.symencrypt.SymCrypto;

import text.CommonUtils2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Builds the common headers sent with every OkHttp request.
 */
class RequestHeaderHelper {

    private static final String TYPE_AES = "1";
    private static final String TYPE_SM4 = "2";

    /** RequestHeaderHelper单例对象 */
    private static RequestHeaderHelper sInstance;

    private String encryptType = TYPE_AES;
    private boolean needEncrypt = true;

    private RequestHeaderHelper() {
    }

    public static RequestHeaderHelper getInstance() {
        if (sInstance == null) {
            synchronized (RequestHeaderHelper.class) {
                if (sInstance == null) {
                    sInstance = new RequestHeaderHelper();
                }
            }
        }
        return sInstance;
    }


    public void closeEncrypt() {
        needEncrypt = false;
    }

    public void openEncrypt() {
        needEncrypt = true;
    }


    /**
     * Each call makes a new UUID, so ranCode and the encrypted deviceId change on every request.
     */
    public Map<String, String> packageCommonHeaders() {
        String ranCode;
        Map<String, String> common = new HashMap<String, String>(10);
        String userAgent = EpaHttpUrlConnection.getUserAgent();
        common.put("User-Agent", userAgent);
        common.put("eppUserAgent", userAgent);

        // 取随机数
        String ranNum = getUUIDOutHyphen();  //key producing
        // 取随机数明文后16位字符串作为密钥,不足16位时加密结果为空
        //加密标识（1：使用AES算法加密）
        ranCode = packageRanCode(ranNum);
        // ranCode is the 32 hex digits plus "_" plus the type, e.g. "<32 hex>_1".
        String enkeys = "";
        String deviceId = "";
        //加密的公共参数，如果不加密则直接取明文数据 填入""
        if (needEncrypt) {
            //默认密钥AES
            deviceId = getEncryptData(ranNum, DeviceInfoUtil.getDeviceId(NetKitApplication.getContext()));
            // enkeys names the header that holds ciphertext; it is "" when deviceId is sent in
            // plain text.
            enkeys = "deviceId";
        } else {
            deviceId = DeviceInfoUtil.getDeviceId(NetKitApplication.getContext());
            enkeys = "";
        }
        common.put("eppVersion", DeviceInfoUtil.getVerName(NetKitApplication.getContext().getApplicationContext()));
        common.put("terminal", "13");
        common.put("terminalType", "EPP_ANDROID");
        common.put("et", "1");
        if (!StringUtil.isEmptyOrNull(EpaHttpUrlConnection.getAppToken())) {
            common.put("appToken", EpaHttpUrlConnection.getAppToken());
        }
        common.put("deviceId", deviceId);
        common.put("enkeys", enkeys);
        common.put("ranCode", ranCode);
        return common;
    }

    /**
     * 拼接随机数与加密类型
     *
     * @return
     */
    private String packageRanCode(String ranNum) {
        return CommonUtils2.newBuilderTwo(ranNum, "_").append(encryptType).toString();
    }

    private String getEncryptData(String key, String encrypt) {
        if (StringUtil.isEmptyOrNull(key)
                || StringUtil.isEmptyOrNull(encrypt)) {
            return "";
        }
        String enData = "";
        int keyLength = key.length();
        int requirLength = 16;
        if (keyLength < requirLength) {
            return enData;
        }
        // The key is the last 16 characters; for a 32-character UUID string that is characters 16
        // to 31.
        String keyStr = key.substring(key.length() - 16);
        // With type "2" the result stays "", so the deviceId header goes out empty.
        if (TYPE_AES.equals(encryptType)) {
            enData = SymCrypto.encrypt("AES", keyStr, encrypt);
        } else if (TYPE_SM4.equals(encryptType)) {
            // SM4 未实现加密，返回空串
        }
        return enData;
    }

    /**
     * 获取UUID，去除链接符
     *
     * @return
     */
    private String getUUIDOutHyphen() {
        // Removing the four dashes turns 36 characters into 32 hex digits.
        String ranNum = UUID.randomUUID().toString();
        if (!StringUtil.isEmptyOrNull(ranNum)) {
            ranNum = ranNum.replace("-", "");
        } else {
            ranNum = "";
        }
        return ranNum;
    }
}
