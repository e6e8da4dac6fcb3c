package com.mivaro.mobile.epa.NetworkKits.net.toolbox;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;
import com.mivaro.mobile.epa.NetworkKits.net.util.StringUtil;
import com.mivaro.mobile.epa.symencrypt.AesCipher;
import com.mivaro.mobile.epa.symencrypt.SymCrypto;
import com.mivaro.mobile.epaencryption.RSAEncrypt;
import com.mivaro.mobile.epaencryption.SignEncrypt;
import gateway.secure.crypto.core.impl.util.GatewayCryptoUtil;
import text.CommonUtils2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds gateway request bodies as form strings such as "data=...&rpd=...&gsSign=...". Most public
 * methods catch their own exceptions and return "" or a partly built body instead of throwing.
 */
public class NetEncryptDataUtil {

    private static final String GATEWAY_DATA = "data";
    private static final String GATEWAY_RPD = "rpd";
    private static final String GATEWAY_SIGN = "gsSign";

    private static final String TAG = "gatewayBody";

    public static final String UTF8 = "UTF-8";
    public static final String SIGN_ALGO_HMAC_SHA256 = "HmacSHA256";


    /**
     * AES-encrypts the URL-encoded content with key, sends key itself as rpd encrypted with the
     * public key, and signs the pair. Returns "" if any step throws.
     */
    public static String encryptAndSignData(String key, String content, String hmacKey) {
        String encodeData;
        String rpd;
        String encryptContent = "";
        String encryptData = "";

        try {
            encryptData = AesCipher.encryptWithKey(key, URLEncoder.encode(content));
            // If key is null or empty, rpd is null, the encode call below throws, and the method
            // returns "".
            rpd = encryptByFTISPublicKey(key);
            LogUtils.d("encryptAndSignData",
                    "encryptedKey: " + rpd);
            StringBuffer strb = new StringBuffer();
            strb.append("data=").append(encryptData).append("&")
                    .append("rpd=").append(URLEncoder.encode(rpd, UTF8));
            encodeData = strb.toString();

            // The signed string uses the raw rpd, while the body above carries it URL-encoded, so
            // the receiver must decode before checking gsSign.
            Map<String, String> map = new HashMap<String, String>();
            map.put("data", encryptData);
            map.put("rpd", rpd);
            // Sorted by key, so the signed text is always "data=<cipher>&rpd=<rpd>".
            String signString = sortRawData(map);

            LogUtils.d("encryptAndSignData", "rawData: " + signString);

            String env = NetKitApplication.getInstance().getEnv();

            String singData = SignEncrypt.signWithHmac(hmacKey, signString, env);

            StringBuffer signB = new StringBuffer();
            signB.append(encodeData).append("&");
            signB.append("gsSign=").append(singData);

            encryptContent = signB.toString();

        } catch (Exception e) {
            LogUtils.e("signNetworkRequest", e.toString());
        }

        return encryptContent;

    }

    /**
     * Returns null, not "", for null or empty input. The production flag is true only when the env
     * is exactly "PRD".
     */
    public static String encryptByFTISPublicKey(String data) throws Exception {
        final String ENV_PRODUCT = "PRD";
        String certSerial = null;
        if (!TextUtils.isEmpty(data)) {
            String envProduct = NetKitApplication.getInstance().getEnv();
            certSerial = RSAEncrypt.encryptByFTISPublicKey(data, ENV_PRODUCT.equals(envProduct));
        }
        return certSerial;
    }

    /**
     * 加密数据。
     *
     * @param key      加密密钥
     * @param pureData 明文数据
     * @return 加密数据
     */
    public static String encryptData(String key, String pureData) {
        String rpd;
        String encryptContent = "";
        String encryptData = "";
        try {
            // Unlike encryptAndSignData, the plaintext is encoded explicitly as UTF-8 here, and no
            // gsSign is added.
            encryptData = AesCipher.encryptWithKey(key, URLEncoder.encode(pureData, UTF8));
            rpd = encryptByFTISPublicKey(key);
            StringBuffer strb = new StringBuffer();
            strb.append("data=").append(encryptData).append("&")
                    .append("rpd=").append(URLEncoder.encode(rpd, UTF8));
            encryptContent = strb.toString();
            LogUtils.d("encryptData", "rawData: " + encryptContent);

        } catch (Exception e) {
            LogUtils.e("encryptNetworkRequest", e.toString());
        }

        return encryptContent;

    }

    /**
     * Encrypts with the current SymCrypto key and sends no rpd. The signature covers exactly the
     * "data=<cipher>" prefix of the body.
     */
    public static String onlyEncryptSignData(String content, String hmacKey) {
        String encryptContent = "";
        String encryptData = "";

        try {
            encryptData = SymCrypto.encryptWithCurrentKey("AES", content);

            StringBuffer strb = new StringBuffer();
            strb.append("data=").append(encryptData);
            // Assigned before signing, so if signing throws, the unsigned "data=..." string is
            // returned.
            encryptContent = strb.toString();

            LogUtils.d("onlyEncryptSignData", "rawData: " + encryptContent);

            String env = NetKitApplication.getInstance().getEnv();

            String singData = SignEncrypt.signWithHmac(hmacKey, encryptContent, env);

            StringBuffer signB = new StringBuffer();
            signB.append(encryptContent).append("&");
            signB.append("gsSign=").append(singData);

            encryptContent = signB.toString();

        } catch (Exception e) {
            LogUtils.e("signNetworkRequest", e.toString());
        }

        return encryptContent;

    }

    /**
     * 包装非对称加密签名后的数据
     *
     * @param pureData 明文数据
     * @param secret 为空时使用默认加密签名方式
     * @return 加密签名后的数据
     */
    public static String packageAsymEncryptAndSignGatewayData(String pureData, String secret) {
        String encryptData = "";
        try {
            // An empty or null secret selects the default FTIS and HMAC path. Any other value uses
            // GatewayCryptoUtil for both encryption and signing.
            if (StringUtil.isEmptyOrNull(secret)) {
                encryptData = encryptByFTISPublicKey(pureData);
            } else {
                encryptData = GatewayCryptoUtil.asymEncrypt(pureData);
            }

        } catch (Exception e) {
            // On failure encryptData stays "", and an empty data field is still signed and
            // returned.
            LogUtils.e(TAG, "PAEASGD", e);
        }

        // Signed over the unencoded value, while the body below carries the same cipher
        // URL-encoded.
        KeyValueBean data = new KeyValueBean("data", encryptData);
        String singData;
        if (StringUtil.isEmptyOrNull(secret)) {
            // The algorithm constant is passed as the hmacKey argument.
            singData = SignEncrypt.signWithHmac(SIGN_ALGO_HMAC_SHA256, data.toString(), NetKitApplication.getInstance().getEnv());
        } else {
            singData = GatewayCryptoUtil.sign(data.toString());
        }

        KeyValueBean dataE = new KeyValueBean("data", encryptData, true);
        KeyValueBean sign = new KeyValueBean("gsSign", singData);

        ArrayList<KeyValueBean> list = new ArrayList<KeyValueBean>();
        list.add(dataE);
        list.add(sign);

        // Key order puts "data" before "gsSign".
        String reqBody = packageSortParams(list);
        LogUtils.i(TAG, "PAEASGD reqBody:" + reqBody);
        return reqBody;
    }

    /**
     * 包装非对称加密后的数据
     *
     * @param pureData 明文数据
     * @param secret 为空时使用默认加密方式
     * @return 加密后的数据
     */
    public static String packageAsymEncryptGatewayData(String pureData, String secret) {
        String encryptData = "";
        try {
            if (StringUtil.isEmptyOrNull(secret)) {
                encryptData = encryptByFTISPublicKey(pureData);
            } else {
                encryptData = GatewayCryptoUtil.asymEncrypt(pureData);
            }

        } catch (Exception e) {
            LogUtils.e(TAG, "PAEGD", e);
        }

        // No signature; only the URL-encoded data field is sent.
        KeyValueBean dataE = new KeyValueBean("data", encryptData, true);
        String reqBody = dataE.toString();
        LogUtils.i(TAG, "PAEGD reqBody:" + reqBody);
        return reqBody;
    }

    /**
     * 包装仅签名的数据
     *
     * @param data 明文数据
     * @param secret 为空时使用默认签名方式
     * @return 签名后的数据
     */
    public static String packageOnlySignGatewayData(String data, String secret) {
        String reqBody = "";
        // Both branches sign the URL-encoded form "data=<encoded>", matching what is sent. The
        // secret branch returns "" if it throws.
        if (StringUtil.isEmptyOrNull(secret)) {
            reqBody = signData(data, SIGN_ALGO_HMAC_SHA256);
        } else {
            try {
                KeyValueBean dataE = new KeyValueBean("data", data, true);
                String singData = GatewayCryptoUtil.sign(dataE.toString());
                KeyValueBean sign = new KeyValueBean("gsSign", singData);
                List<KeyValueBean> list = new ArrayList<KeyValueBean>();
                list.add(dataE);
                list.add(sign);
                reqBody = packageParams(list);
            } catch (Exception e) {
                LogUtils.e(TAG, "", e);
            }
        }

        LogUtils.i(TAG, "POSGD reqBody:" + reqBody);
        return reqBody;
    }

    /**
     * Joins the entries' "key=value" forms with '&' in list order, skipping null elements. A null
     * or empty list gives "".
     */
    private static String packageParams(List<KeyValueBean> list) {
        String result = "";
        if (list != null && !list.isEmpty()) {
            int length = list.size();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < length; i++) {
                KeyValueBean kv = list.get(i);
                if (kv != null) {
                    if (i != 0) {
                        builder.append("&");
                    }

                    builder.append(kv.toString());
                }
            }

            result = builder.toString();
            // A skipped first element leaves a leading '&'. Example: [null, a=1, b=2] builds
            // "&a=1&b=2", which becomes "a=1&b=2".
            if (result.startsWith("&")) {
                if (result.length() > 1) {
                    result = result.substring(1);
                } else {
                    result = "";
                }
            }
        }
        return result;
    }

    /**
     * 包装单个参数对称加密签名后的数据
     *
     * @param data 明文数据
     * @param secret 为空时使用默认加密签名方式
     * @return 加密签名后的数据
     */
    public static String packageSingleEncryptAndSignGatewayData(String id, String data, String secret) {
        // id is the symmetric key. In the default branch it is also wrapped as rpd by
        // encryptAndSignData.
        String reqBody;
        if (StringUtil.isEmptyOrNull(secret)) {
            reqBody = encryptAndSignData(id, data, "HmacSHA256");
        } else {
            String encryptData;
            String rpd;
            try {
                // The plaintext is URL-encoded before symmetric encryption, as in the default
                // path.
                String encodeData = URLEncoder.encode(data, UTF8);
                LogUtils.i(TAG, "PSGEASGD encodeData length:" + encodeData.length());
                LogUtils.i(TAG, "PSGEASGD data length:" + data.length());
                Map<String, String> symMap = GatewayCryptoUtil.symEncryptWithRpd(encodeData, id);
                encryptData = symMap.get("cipherText");
                rpd = symMap.get("rpdCipherText");
            } catch (Exception e) {
                LogUtils.e(TAG, "PSGEASGD", e);
                // On failure both fields become "", and the empty pair is still signed and sent.
                rpd = "";
                encryptData = "";
            }
            LogUtils.i(TAG, "PSGEASGD encryptedData:" + encryptData);
            // data is sent unencoded; only rpd is URL-encoded in the body.
            KeyValueBean dataE = new KeyValueBean("data", encryptData);
            KeyValueBean rpdE = new KeyValueBean("rpd", rpd, true);

            // Unencoded copy of rpd used only for the signed string.
            KeyValueBean rpdS = new KeyValueBean("rpd", rpd);
            List<String> list = new ArrayList<String>();
            list.add(dataE.toString());
            list.add(rpdS.toString());
            // Sorts to "data=<cipher>&rpd=<rpd>", because 'd' < 'r'.
            String rawData = packageSortData(list);

            LogUtils.d(TAG, "rawData: " + rawData);

            String singData = GatewayCryptoUtil.sign(rawData);
            KeyValueBean sign = new KeyValueBean("gsSign", singData);
            List<KeyValueBean> paramsList = new ArrayList<KeyValueBean>();
            paramsList.add(dataE);
            paramsList.add(rpdE);
            paramsList.add(sign);
            // Body order is data, rpd, gsSign as added; no sorting here.
            reqBody = packageParams(paramsList);
            LogUtils.i(TAG, "PSGEASGD reqBody:" + reqBody);
        }

        return reqBody;
    }

    /**
     * 包装单个参数对称加密后的数据
     *
     * @param data 明文数据
     * @param secret 为空时使用默认加密方式
     * @return 加密后的数据
     */
    public static String packageSingleEncryptGatewayData(String id, String data, String secret) {
        String reqBody;
        if (StringUtil.isEmptyOrNull(secret)) {
            reqBody = encryptData(id, data);
        } else {
            String encryptData;
            String rpd;
            try {
                // Same encryption as the signed variant. The body is sorted to data then rpd, with
                // no gsSign.
                Map<String, String> symMap = GatewayCryptoUtil.symEncryptWithRpd(URLEncoder.encode(data, UTF8), id);
                encryptData = symMap.get("cipherText");
                rpd = symMap.get("rpdCipherText");
            } catch (Exception e) {
                LogUtils.e(TAG, "PSGEGD", e);
                rpd = "";
                encryptData = "";
            }
            KeyValueBean dataE = new KeyValueBean("data", encryptData);
            KeyValueBean rpdE = new KeyValueBean("rpd", rpd, true);
            List<KeyValueBean> list = new ArrayList<KeyValueBean>();
            list.add(dataE);
            list.add(rpdE);
            reqBody = packageSortParams(list);
            LogUtils.i(TAG, "PSGEGD reqBody:" + reqBody);
        }

        return reqBody;
    }

    private static String packageSingleParam(String key, String value) {
        return packageSingleParam(key, value, false);
    }

    /**
     * Sorts the caller's list in place, then joins with '&'. A null or empty list gives "".
     */
    private static String packageSortData(List<String> list) {
        String result = "";
        if (list != null && !list.isEmpty()) {
            sortStrListForLetter(list);
            int length = list.size();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < length; i++) {
                String kv = list.get(i);
                if (i != 0) {
                    builder.append("&");
                }

                builder.append(kv);
            }

            result = builder.toString();
        }
        return result;
    }

    /**
     * 数据进行排序
     *
     * @param list 参数键值对列表
     * @return 键值对格式参数
     */
    private static String packageSortParams(List<KeyValueBean> list) {
        // Reorders the caller's list in place before joining.
        sortParamListForLetter(list);
        return packageParams(list);
    }

    /**
     * 包装对称加密签名后的数据
     *
     * @param pureData 明文数据
     * @param secret 为空时使用默认加密签名方式
     * @return 加密签名后的数据
     */
    public static String packageSymEncryptAndSignGatewayData(String pureData, String secret) {
        String reqBody = "";
        if (StringUtil.isEmptyOrNull(secret)) {
            reqBody = onlyEncryptSignData(pureData, SIGN_ALGO_HMAC_SHA256);
        } else {
            String encryptData;
            try {
                // The signature covers "data=<cipher>" unencoded, exactly as it appears in the
                // body. Returns "" if any step throws.
                encryptData = GatewayCryptoUtil.symEncrypt(pureData);
                KeyValueBean dataE = new KeyValueBean("data", encryptData);
                String singData = GatewayCryptoUtil.sign(dataE.toString());
                KeyValueBean sign = new KeyValueBean("gsSign", singData);
                List<KeyValueBean> list = new ArrayList<KeyValueBean>();
                list.add(dataE);
                list.add(sign);
                reqBody = packageParams(list);
            } catch (Exception e) {
                LogUtils.e(TAG, "PSEASGD", e);
            }
        }

        LogUtils.i(TAG, "PSEASGD reqBody:" + reqBody);
        return reqBody;
    }

    /**
     * 包装对称加密后的数据
     *
     * @param pureData 明文数据
     * @param secret 为空时使用默认加密方式
     * @return 加密后的数据
     */
    public static String packageSymEncryptGatewayData(String pureData, String secret) {
        // The data value is not URL-encoded. On failure the body is "data=".
        String encryptData = "";
        try {
            if (StringUtil.isEmptyOrNull(secret)) {
                encryptData = SymCrypto.encryptWithCurrentKey("AES", pureData);
            } else {
                encryptData = GatewayCryptoUtil.symEncrypt(pureData);
            }

        } catch (Exception e) {
            LogUtils.e(TAG, "PSEGD", e);
        }

        String reqBody = packageSingleParam("data", encryptData);
        LogUtils.i(TAG, "PSEGD reqBody:" + reqBody);
        return reqBody;
    }

    /**
     * 数据格式编码（不加密，仅签名）
     *
     * @param content 数据明文内容
     * @param hmacKey 签名算法
     * @return 编码并签名后的数据
     */
    public static String signData(String content, String hmacKey) {
        // URL-encodes content as UTF-8, signs the string "data=<encoded>", and appends gsSign.
        // Null content or any failure returns "".
        String encryptContent = "";

        String encodeData;
        try {
            StringBuffer strb = new StringBuffer();
            strb.append(GATEWAY_DATA).append("=").append(URLEncoder.encode(content, UTF8));
            encodeData = strb.toString();

            String env = NetKitApplication.getInstance().getEnv();
            String singData = SignEncrypt.signWithHmac(hmacKey, encodeData, env);

            StringBuffer signB = new StringBuffer();
            signB.append(encodeData).append("&");
            signB.append(GATEWAY_SIGN).append("=").append(singData);

            encryptContent = signB.toString();
        } catch (Exception e) {
            LogUtils.e("signNetworkRequest", e.toString());
        }

        return encryptContent;
    }

    /**
     * 数据排序
     *
     * @param list 参数键值对列表
     */
    private static void sortParamListForLetter(List<KeyValueBean> list) {
        // Orders keys by UTF-16 char values, and a null bean or empty key sorts first. A key that
        // is a prefix of another sorts before it. Example: "data" < "gsSign" < "rpd".
        if (list == null || list.size() < 2) {
            return;
        }

        Collections.sort(list, new Comparator<KeyValueBean>() {

            @Override
            public int compare(KeyValueBean lhs, KeyValueBean rhs) {

                if (lhs == null || TextUtils.isEmpty(lhs.getKey())) {
                    return -1;
                }

                if (rhs == null || TextUtils.isEmpty(rhs.getKey())) {
                    return 1;
                }

                char[] lCharArray = lhs.getKey().toCharArray();
                char[] rCharArray = rhs.getKey().toCharArray();
                char lc;
                char rc;

                int i = 0;
                while (i < lCharArray.length && i < rCharArray.length) {
                    lc = lCharArray[i];
                    rc = rCharArray[i];
                    if (lc > rc) {
                        return 1;
                    }

                    if (lc < rc) {
                        return -1;
                    }

                    i++;

                }

                if (i == lCharArray.length) {
                    return -1;
                }

                if (i == rCharArray.length) {
                    return 1;
                }

                return 0;

            }
        });

    }

    /**
     * Copies into a TreeMap for natural String key order and joins "key=value" pairs with '&',
     * values unencoded. Example: {rpd=x, data=y} gives "data=y&rpd=x". A null key makes TreeMap
     * throw NullPointerException.
     */
    public static String sortRawData(Map<String, String> map) {
        if (map == null || map.size() == 0) {
            return "";
        }
        Map<String, String> treeMap = new TreeMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            treeMap.put(entry.getKey(), entry.getValue());
        }

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : treeMap.entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        String sortedString = sb.toString();
        // Drops the trailing '&' appended by the loop.
        if (sortedString.endsWith("&")) {
            sortedString = CommonUtils2.substringLengthOffset(sortedString, -1, 0);
        }

        return sortedString;
    }

    /**
     * 字符串数据排序
     *
     * @param list 字符串列表
     */
    private static void sortStrListForLetter(List<String> list) {

        // Same char-by-char ordering as sortParamListForLetter, applied to whole "key=value"
        // strings.
        if (list == null || list.size() < 2) {
            return;
        }

        Collections.sort(list, new Comparator<String>() {

            @Override
            public int compare(String lhs, String rhs) {
                if (TextUtils.isEmpty(lhs)) {
                    return -1;
                }

                if (TextUtils.isEmpty(rhs)) {
                    return 1;
                }

                char[] lCharArray = lhs.toCharArray();
                char[] rCharArray = rhs.toCharArray();
                char lc;
                char rc;

                int i = 0;
                while (i < lCharArray.length && i < rCharArray.length) {
                    lc = lCharArray[i];
                    rc = rCharArray[i];
                    if (lc > rc) {
                        return 1;
                    }

                    if (lc < rc) {
                        return -1;
                    }

                    i++;

                }

                if (i == lCharArray.length) {
                    return -1;
                }

                if (i == rCharArray.length) {
                    return 1;
                }

                return 0;
            }
        });

    }

    /**
     * An empty key gives "". A null value renders as "key=". If encoding fails, the value is
     * dropped, leaving "key=".
     */
    private static String packageSingleParam(String key, String value, boolean isEncode) {
        if (StringUtil.isEmptyOrNull(key)) {
            return "";
        }

        if (StringUtil.isEmptyOrNull(value)) {
            value = "";
        }

        StringBuilder builder = CommonUtils2.newBuilderTwo(key, "=");
        if (isEncode) {
            try {
                builder.append(URLEncoder.encode(value, UTF8));
            } catch (UnsupportedEncodingException e) {
                LogUtils.logException(e);
            }
        } else {
            builder.append(value);
        }

        return builder.toString();
    }

    /**
     * One form field. toString renders "key=value", URL-encoding the value as UTF-8 only when
     * needEncodeValue is set. An empty key renders "", and packageParams still joins that entry.
     */
    private static class KeyValueBean {

        private String key;
        private String value;
        private boolean needEncodeValue;

        public KeyValueBean(String key, String value) {
            this.key = key;
            this.value = value;
            this.needEncodeValue = false;
        }

        public KeyValueBean(String key, String value, boolean needEncodeValue) {
            this.key = key;
            this.value = value;
            this.needEncodeValue = needEncodeValue;
        }

        public String getKey() {
            if (StringUtil.isEmptyOrNull(key)) {
                return "";
            }
            return key;
        }

        public String getValue() {
            if (StringUtil.isEmptyOrNull(value)) {
                return "";
            }
            return value;
        }

        public boolean isNeedEncodeValue() {
            return needEncodeValue;
        }

        @Override
        public String toString() {
            if (StringUtil.isEmptyOrNull(key)) {
                return "";
            }

            // Replaces a null value field with "" on the bean itself.
            if (StringUtil.isEmptyOrNull(value)) {
                value = "";
            }

            StringBuilder builder = new StringBuilder();
            builder.append(key).append("=");
            if (needEncodeValue) {
                try {
                    builder.append(URLEncoder.encode(value, UTF8));
                } catch (UnsupportedEncodingException e) {
                    LogUtils.logException(e);
                }
            } else {
                builder.append(value);
            }

            return builder.toString();
        }

    }

}
