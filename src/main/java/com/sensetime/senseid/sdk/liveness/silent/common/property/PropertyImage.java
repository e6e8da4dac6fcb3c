package com.sensetime.senseid.sdk.liveness.silent.common.property;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;

import com.sensetime.senseid.sdk.liveness.silent.common.util.ImageUtil;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.json.JSONObject;

/**
 * Builds one Base64 upload string from the device properties and a bitmap. The OCR package builds
 * the same layout, so the two must stay in step.
 */
public final class PropertyImage {

    /**
     * Encrypts in chunks of at most 117 bytes and joins the cipher blocks. Empty input gives an
     * empty buffer, and so does any exception; the result is never null.
     */
    private static ByteBuffer rsaEncrypt(byte[] content) {
        try {
            String publicKeyStr =
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDX5cvblqf/JLaDOLDbj3V9+UzqDhu/1762Pb7wgCeaKiYneUH/BEL81NMGHVp33ny4RLVIETCeWv05nYCuWQX9AijXkPpw9qvqE8x1nZY6wlTQM6VuBBlb1mbmWv4jSdiweGpmjBne/q087SNewCGL/MsFVmZPGfpu1QpstabmzwIDAQAB";

            //base 64编码的公钥
            byte[] decoded = Base64.decode(publicKeyStr, Base64.NO_WRAP);

            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decoded);
            PublicKey pubKey = KeyFactory.getInstance("RSA").generatePublic(keySpec);

            //初始化
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);

            int inputLen = content.length;
            int offLen = 0;//偏移量
            int i = 0;
            byte[] cache;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            //分段加密
            while ((inputLen - offLen) > 0) {
                // PKCS1 padding takes 11 bytes of every block, so a chunk can hold at most the
                // modulus length minus 11. Chunks of 117 fit only a modulus of at least 128 bytes.
                if ((inputLen - offLen) > 117) {
                    cache = cipher.doFinal(content, offLen, 117);
                } else {
                    cache = cipher.doFinal(content, offLen, (inputLen - offLen));
                }
                out.write(cache, 0, cache.length);
                i++;
                // For example, 300 input bytes are sent as 117, 117 and 66, which gives three
                // cipher blocks.
                offLen = 117 * i;

            }
            byte[] res = out.toByteArray();
            out.close();

            return ByteBuffer.wrap(res);
        } catch (Exception e) {
            return ByteBuffer.wrap(new byte[]{});
        }
    }


    public static String encodeBitmap(@Nullable Context context, @Nullable String authNo,
                                      @NonNull String orderNo, @NonNull String userId,
                                      @NonNull JSONObject extra, Bitmap bitmap, int quality,
                                      boolean is_pre_check) {
        // Layout: "STID" flag, little-endian length, encrypted properties, JPEG data
        final ByteBuffer flag = ByteBuffer.allocate(4);
        // "STID" is exactly 4 bytes, so it fills the buffer and its limit stays 4.
        flag.put("STID".getBytes(Charset.forName("UTF-8")));

        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        byte[] keepPropertyJson = Properties.getInstance()
                .build(context, authNo, orderNo, userId, extra, is_pre_check)
                .getBytes();

        ByteBuffer keepPropertyJsonEn = rsaEncrypt(keepPropertyJson);

        ByteBuffer jsonLength = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        // The length counts only the encrypted bytes, so the JPEG starts at offset 8 plus this
        // value. A length of 384 is written as 80 01 00 00.
        jsonLength.putInt(keepPropertyJsonEn.limit());

        ByteBuffer image = ByteBuffer.wrap(ImageUtil.bitmapToJpeg(bitmap, quality));

        // The four arrays add up to this size exactly, so array() holds only written bytes.
        ByteBuffer outputStream = ByteBuffer
                .allocate(flag.limit() + jsonLength.limit() + keepPropertyJsonEn.limit()
                        + image.limit());
        outputStream.put(flag.array())
                .put(jsonLength.array())
                .put(keepPropertyJsonEn.array())
                .put(image.array());

        return Base64.encodeToString(outputStream.array(), Base64.NO_WRAP);
    }
}
