package com.example.slidingdraglayout;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Base64;


/**
 * Gathers the device fields once at construction; buildReport joins them into one signed,
 * Base64-encoded string.
 */
class DeviceInfoReporter
{
    
    private String version;

    //app code
    private String appCode;

    //屏幕分辨率(宽+高)
    private String screenSize;

    //保留字1
    private String reserved1;

    //保留字2
    private String reserved2;

    private String nonce;

    //保留字3
    private String reserved3;

    //本机ip
    private String ipAddress;

    //操作系统版本
    private String osVersion;

    //手机唯一标识IMEI
    private String deviceId;

    public DeviceInfoReporter(String appCode, Context context)
    {   

        // If any step throws, that field and all later ones stay null and are joined into the
        // report as the text "null".
        try
        {   
            
            /**
             * 信息汇报版本号，现在是“0”
             */
        	version = "0";
            this.appCode = appCode;
            
            /**
             * 屏幕分辨率(宽+高)
             */
            screenSize = CommonUtils2.getScreenSize(context);
            
            /**
             * 保留字1，以“-”表示
             */
            reserved1 = "-";
            
            reserved2 = "-";
            
            reserved3 = "-";
            
            
            /**
             * ip地址
             */
            ipAddress = CommonUtils2.getLocalIp(context);
            
            /**
             * 操作系统版本
             */
            osVersion = Build.VERSION.RELEASE;
           

            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            /**
             * 手机唯一标识IMEI
             */
            deviceId = tm.getDeviceId();
           

        } catch (Exception e)
        {

        }
    }
    
    /**
     * 各字段以“^”拼接，前面加上其加盐md5值和“_”，整体Base64编码
     */
    public String buildReport()
    {
        // nonce is reassigned on every buildReport call, before it is joined.
        nonce = text.CommonUtils2.appendTwoReturnNew(new StringBuilder(), "");
        // Ten fields in this fixed order, separated by "^"; reordering them changes both the
        // layout and the digest.
        String bs = version + "^"
        + appCode + "^"
        + screenSize + "^"
        + reserved1 + "^"
        + reserved2 + "^"
        + nonce + "^"
        + reserved3 + "^"
        + ipAddress + "^"
        + osVersion + "^"
        + deviceId;

        // The digest covers the joined fields plus the suffix "slide", so changing any field
        // changes md5Key.
        String md5Key = CommonUtils2.md5Hex(bs + "slide");
       
        String result = text.CommonUtils2.concatThree(md5Key, "_", bs);
 

        // Base64.DEFAULT inserts a line break every 76 output characters.
        return new String(Base64.encode(result.getBytes(), Base64.DEFAULT));
    }


}
