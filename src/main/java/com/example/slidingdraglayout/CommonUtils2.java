package com.example.slidingdraglayout;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers for screen size, Wi-Fi IP, rounding, MD5 and DESede.
 */
public class CommonUtils2
{
    /**
     * md5摘要
     * 
     * @param text 内容
     * @return 大写十六进制摘要，失败时为null
     */
    public final static String md5Hex(String text)
    {

        // Uppercase digits, so the 16-byte MD5 becomes 32 uppercase hex characters.
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C',
                'D', 'E', 'F' };
        try
        {
            
            byte[] strTemp = text.getBytes();
            // 使用MD5创建MessageDigest对象
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++)
            {
                byte byte0 = md[i];
                // The byte is sign-extended to an int, and & 0xf keeps one nibble: byte 0xAB (-85)
                // gives 'A', then 'B'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e)
        {
            // On failure the caller gets null.
            e.printStackTrace();
        }
        return null;

    }

    public static String getScreenSize(Context context)
    {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Width first, then height, in pixels, for example "1080,1920".
        return  dm.widthPixels + "," + dm.heightPixels;

    }

    /**
     * 获取本地ip
     * 
     * @param context Context 对象
     * @return 本地IP地址
     */
    public static String getLocalIp(Context context)
    {
        String ret = "";
        try
        {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            int ip = wifiManager.getConnectionInfo().getIpAddress();
            ret = (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "."
                    + ((ip >> 24) & 0xFF);
        } catch (Exception e)
        {
            // Any exception yields "-", the same placeholder used for the reserved fields.
            ret = "-";
        }
        return ret;
    }

    /**
     * 保留两位小数，四舍五入
     * 
     * @param input 输入值
     * @return 四舍五入（2位小数）的值
     */
    public static float roundToTwoDecimals(Float input)
    {
        
        // Example: 3.14159 × 100 rounds to 314, which gives 3.14. A null input throws when it is
        // unboxed.
        float result =(float) (Math.round(input * 100)) / 100;
        
        return result;
    }
    
    /**
     * DESede（3DES）加密
     * 
     * @param key 加密key
     * @param src 加密的数据
     * @param type 加密方式
     * @return 加密后的结果
     * @throws Exception 异常
     */
    public static String encryptDesede(String key, String src, int type) throws Exception{

        byte[] KeyBytes = key.getBytes();
        byte[] doFinalBytes = src.getBytes();
        // init throws if the key bytes are not a length DESede accepts.
        SecretKeySpec secretKeySpec = new SecretKeySpec(KeyBytes,"DESede");
        //cipher缺省时为ECB型
        Cipher cipher = Cipher.getInstance("DESede");
        // Only type 1 switches to NoPadding, so src must then be a multiple of 8 bytes or doFinal
        // throws.
        if(type==1){
            cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        }
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        byte[] byteValue = cipher.doFinal(doFinalBytes);
        
        StringBuffer result = new StringBuffer();
        for(int i=0; i<byteValue.length; i++){
            // Each byte becomes two uppercase hex digits; 0x0A is padded to "0A".
            String hex = Integer.toHexString(  byteValue[i] & 0xFF );
            if ( hex.length() == 1 ){
                hex = '0' + hex;
            }
            result.append(hex.toUpperCase());
        }
        return result.toString();
    }
    
}
