package com.obrinor.jsykt.http.business.sign;

import com.obrinor.jsykt.http.ObrinorSDKInitializer;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.utils.JsonUtil;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs a request: SHA-256 over the request's JSON without its signature, followed by the app key.
 */
public class EncryptionTool {

    public static String getSignMsg(BaseRequest<?> request) {
        String previous = request.getSignMsg();
        request.setSignMsg(null);
        String json = JsonUtil.toJson(request);
        request.setSignMsg(previous);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((json + ObrinorSDKInitializer.DEFAULT.getAppKey()).getBytes(Charset.forName("UTF-8")));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xFF));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
