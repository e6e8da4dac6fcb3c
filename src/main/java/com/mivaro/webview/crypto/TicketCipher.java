/*
 * Holds two static AES instances, each built from its own key string, and encrypts GBK-encoded
 * text with them. buildTicketData assembles a query-style string of app version, a PBE-encrypted
 * device id, a channel and the current time. It encrypts that string with the instance from
 * getTicketCipher and wraps the Base64 result in JSON under "data". encryptAndroidId encrypts the
 * Android ID with the instance from getDeviceIdCipher instead. Both instances are created when the
 * class loads, are shared by all callers, and each owns its own Cipher objects.
 */
package com.mivaro.webview.crypto;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * 安全Ticket对应的Cipher类
 */
public class TicketCipher {
    /** 全局TicketCipher */
    private static TicketCipher TICKET_CIPHER = new TicketCipher("<TICKET_AES_KEY>");
    private static TicketCipher DEVICE_ID_CIPHER = new TicketCipher("<DEVICE_AES_KEY>");
    /**
     * Left null when getInstance or init throws in the constructor; those exceptions are only
     * logged.
     */
    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;

    /**
     * 构造函数
     * 
     * @param strKey 密钥字符串
     */
    private TicketCipher(String strKey) {
        if (null == strKey) {
            strKey = "<TICKET_AES_KEY>";
        }
        byte[] passwdBytes = new byte[0];
        try {
            passwdBytes = strKey.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            LogUtils.logException(e);
        }
        // The AES key is always 16 bytes: up to 16 GBK bytes of strKey are copied in, a shorter
        // string leaves the remaining bytes zero and a longer one is cut off. For example, a
        // 10-byte string fills keyBytes[0..9] and leaves [10..15] as 0.
        byte[] keyBytes = new byte[16]; // 定义规则密钥
        for (int i = 0; i < passwdBytes.length && i < keyBytes.length; i++) {
            keyBytes[i] = passwdBytes[i];
        }
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES"); // 恢复密钥
        try {
            // Plain "AES" takes the provider's default mode and padding; both ciphers are
            // initialised with the same key, so decryptCipher reverses encryptCipher.
            encryptCipher = Cipher.getInstance("AES");
            encryptCipher.init(Cipher.ENCRYPT_MODE, key);
            decryptCipher = Cipher.getInstance("AES");
            decryptCipher.init(Cipher.DECRYPT_MODE, key);
        } catch (NoSuchAlgorithmException e) {
            LogUtils.logException(e);
        } catch (NoSuchPaddingException e) {
            LogUtils.logException(e);
        } catch (InvalidKeyException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * 获取全局TicketCipher
     * 
     * @return 全局TicketCipher
     */
    public static TicketCipher getTicketCipher() {
        return TICKET_CIPHER;
    }

    /**
     * @return 全局TicketCipher
     */
    public static TicketCipher getDefaultCipher() {
        return TICKET_CIPHER;
    }

    /**
     * 字符串按GBK方式转换成byte[]后，进行加密
     *
     * @param text 字符串
     * @return 加密后的byte
     */
    public byte[] encryptBytes(String text) throws InvalidKeyException,
            IllegalBlockSizeException, BadPaddingException {
        // If GBK is unsupported, the exception is logged and an empty array is encrypted in place
        // of the text.
        byte[] data = new byte[0];
        try {
            data = text.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            LogUtils.logException(e);
        }
        // doFinal returns the cipher to its initialised state, so the shared instance can be
        // reused on the next call.
        return encryptCipher.doFinal(data);
    }

    public String buildTicketData() {
        // Produces appVersion=...&mobileLicense=...&channel=0&timstamp=<millis> in that order; the
        // version is concatenated with "", so a null name becomes the text "null".
        StringBuilder strBuilder = new StringBuilder("appVersion=");
        strBuilder.append(DeviceInfoUtil.getVerName(EpaKitsApplication.getInstance())
                + "").append("&mobileLicense=");

        String deviceId = DeviceInfoUtil.getDeviceId(EpaKitsApplication.getInstance().getApplicationContext());

        JSONObject data = new JSONObject();
        try {
            // Any failure here, in PBE or in AES encryption, is logged and skips the "data" entry,
            // so the method then returns "{}".
            String mobileLicenseEncrypt = PbeEncryptor.encryptPbe(deviceId, "<PBE_PASSPHRASE>");
            strBuilder.append(mobileLicenseEncrypt).append("&channel=0");
            strBuilder.append("&timstamp=").append(System.currentTimeMillis());
            String dataString = strBuilder.toString();
            byte[] ticketData = getTicketCipher().encryptBytes(dataString);
            // Base64.DEFAULT adds line breaks and a trailing newline, and these remain inside the
            // JSON value.
            data.put("data", new String(Base64.encode(ticketData, Base64.DEFAULT)));
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return data.toString();
    }


    /**
     *  AndroidId加密后Base64编码
     *
     */
    public String encryptAndroidId(Context ctx )
    {
        String ret  ="";
        try
        {
            String endpointId="";
            // Appending to "" turns a null ANDROID_ID into the string "null" instead of throwing.
            endpointId+= Settings.Secure.getString(ctx.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            String dataString  = endpointId;
            byte[] ticketData = getDeviceIdCipher().encryptBytes(dataString);
            byte[] encode =Base64.encode(ticketData, Base64.DEFAULT);
            ret = new String(encode);
        }
        catch(Exception e)
        {
            // On any failure the empty string set above is returned.
            LogUtils.e(       e);
        }
        return ret;
    }




    /**
     * 获取全局DeviceIdCipher
     * 
     * @return 全局DeviceIdCipher
     */
    public static TicketCipher getDeviceIdCipher() {
        return DEVICE_ID_CIPHER;
    }

    
}
