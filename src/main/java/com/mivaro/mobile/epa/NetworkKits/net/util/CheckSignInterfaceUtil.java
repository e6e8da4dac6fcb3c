package com.mivaro.mobile.epa.NetworkKits.net.util;

import security.encrypt.sign.check.core.util.ByteUtil2;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;
import com.mivaro.mobile.epa.NetworkKits.net.other.NetkitConfig;
import com.mivaro.mobile.epaencryption.SignEncrypt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 需要验签的接口管理类
 */
public class CheckSignInterfaceUtil {

    private static final String TAG = "CheckSignInterfaceUtil";

    private boolean mIsRunning;

    /**
     * 配置文件信息
     */
    private static String mConfigInfo = "";

    /**
     * 网关验签规则标识
     */
    public static final String GATEWAY_SIGN = "00000001";

    /**
     * 配置文件
     */
    private static final String CONFIG_FILE = "check_sign_interface_config.txt";

    /**
     * 环境
     */
    private static final String ENV_SIT    = "https://sit.gateway.example/ftpgs/";
    private static final String ENV_PRE    = "https://pre.gateway.example/ftpgs/";
    private static final String ENV_PREXG    = "https://prexg.gateway.example/ftpgs/";

    private static final String ENV_PRDSSL    = "https://prdssl.gateway.example/ftpgs/";//线上https方式

    private static final String ENV_PREXGSSL = "https://prexgssl.gateway.example/ftpgs/";
    private static final String ENV_PRD    = "https://prd.gateway.example/ftpgs/";

    private static final String SP_PATH = "check_sign_interface";

    /**
     * 是否需要验签
     */
    private static final String SP_KEY_SIGN_INTERFACE = "need_check_interface";

    /**
     * 是否需要查签
     */
    private static boolean mNeedCheckSign = true;

    /**
     * 需要验签的接口集合
     */
    private static HashSet<String> mSignInterfaceSet;


    /**
     * 将配置字符串化成set集合
     * @param str
     * @return
     */
    private static HashSet<String> stringToSet(String str){

        // An empty config gives null, which querySignInterface treats as no interface needing a
        // sign check.
        if(TextUtils.isEmpty(str)){
            return null;
        }

        // Entries are comma separated and empty pieces are skipped, so "a.do,,b.do" yields two
        // names, each prefixed with a host.
        String[] strings = str.split(",");
        if(strings == null){
            return null;
        }
        HashSet<String> set = new HashSet<String>();
        for(int index = 0; index < strings.length; ++index){
            if(TextUtils.isEmpty(strings[index])){
                continue;
            }
            // The environment is read for each entry. When it is null, the first non-empty entry
            // returns the set built so far, which is then empty, so no URL will match.
            if(NetKitApplication.getInstance().getEnv() == null){ //环境
                return set;
            }
            switch(NetKitApplication.getInstance().getEnv()){
                case "PRE":
                case "PREJB":
                    set.add(ENV_PRE + strings[index]);
                    break;
                case "PREXG":
                    set.add(ENV_PREXG + strings[index]);
                    set.add(ENV_PREXGSSL + strings[index]);
                    break;
                case "SIT":
                    set.add(ENV_SIT + strings[index]);
                    break;
                // Any environment not listed, PRD included, maps each entry to both production
                // hosts. PREXG also gives two URLs per entry, e.g. "a.do" under both the PREXG and
                // PREXGSSL hosts.
                default: //生产版本的域名
                    set.add(ENV_PRD + strings[index]);
                    set.add(ENV_PRDSSL + strings[index]);
                    break;
            }
        }
        return set;
    }

    public static boolean getNeedCheckSign(){
        return mNeedCheckSign;
    }


    public static void setNeedCheckSign(boolean mNeedCheckSign) {
        CheckSignInterfaceUtil.mNeedCheckSign = mNeedCheckSign;
    }


    /**
     * 验签
     * @param data
     * @param sign
     * @return
     */
    private static boolean checkSignData(String data, String sign){
        // Only an environment equal to "PRD" uses the "PRD" config. Every other value, null
        // included, uses "PRE".
        if(TextUtils.equals("PRD", NetKitApplication.getInstance().getEnv())){
            return checkSignData(data, sign, "PRD");
        }
        return checkSignData(data, sign, "PRE");
    }

    /**
     * 验签（带加密类型）
     *
     * @param data      加密数据
     * @param sign      签名
     * @param encryptType 加密类型
     * @return 是否验签成功
     */
    private static boolean checkSignDataForEncryptType(String data, String sign, String encryptType) {
        // With no encrypt type, this falls back to the environment-keyed HMAC check.
        if(StringUtil.isEmptyOrNull(encryptType)){
            return checkSignData(data,sign);
        }

        boolean checkSign = false;
        // Any exception from ByteUtil2.checkSign counts as a failed check.
        try {
            checkSign = ByteUtil2.checkSign(data, sign, encryptType);
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        LogUtils.i(TAG, "checkSign:" + checkSign);
        return checkSign;
    }


    /**
     * 验签
     * @param data
     * @param sign
     * @param config
     * @return
     */
    private static boolean checkSignData(String data, String sign, String config){

        // SignEncrypt.signWithHmac gets the algorithm name, the data and the config. Its result is
        // compared to the received sign ignoring case, and an empty sign always fails.
        String signedData = SignEncrypt.signWithHmac("HmacSHA256", data, config);
        LogUtils.d(TAG, "signedData: " + sign);

        // 默认不区分大小写
        if(TextUtils.isEmpty(sign) || !sign.equalsIgnoreCase(signedData)){
            return false;
        }
        else{
            return true;
        }
    }




    /**
     * 查询接口是否在需要验签的接口集合中
     *
     * @param interfaceUrl
     * @return
     */
    public static boolean querySignInterface(String interfaceUrl) {

        if(TextUtils.isEmpty(interfaceUrl)){
            return false;
        }
        // 截取?号之前的url
        int index = interfaceUrl.indexOf("?");
        // Only the query is dropped, and only when "?" is not the first character. The lookup is
        // an exact match on scheme, host and path, so ".../ftpgs/x.do?a=1" matches the entry
        // ".../ftpgs/x.do".
        if(index > 0){
            interfaceUrl = interfaceUrl.substring(0, index);
        }

        LogUtils.d(TAG, "querySignInterface: "+interfaceUrl);

        if(mSignInterfaceSet != null && mSignInterfaceSet.contains(interfaceUrl)){
            return true;
        }
        else{
            return false;
        }
    }




    /**
     * 默认构建失败的response
     * @return
     */
    private static JSONObject buildSignErrorResponse(){
		
        LogUtils.d(TAG, "buildSignErrorResponse 5016");

        // Every failure path returns this same code 5016 with a fixed message. A new object is
        // built on each call, so callers may modify it.
        Map map = new HashMap<String, String>();
        map.put("responseCode", "5016");
        map.put("responseMsg", "\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");

        return new JSONObject(map);
    }


    /**
     * 查询/读取 配置
     */
    public synchronized void readSignInterfaceConfig() {

        // Skips starting a new load while one is running. The flag belongs to this instance, while
        // the loaded set is static and shared.
        if(mIsRunning){
            return;
        }

        WorkRunnable workRunnable = new WorkRunnable();
        new Thread(workRunnable).start();
    }

    private static String readAssetsfile(Context context, String filename){
        StringBuilder result = null;
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        try{
            inputReader = new InputStreamReader(context.getResources().getAssets().open(filename));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            result = new StringBuilder();
            // readLine drops line breaks, so "a.do,\nb.do" is read as "a.do,b.do". An entry
            // written across two lines is joined into one name.
            while((line = bufReader.readLine()) != null){
                result.append(line);
            }
        }
        catch (Exception ex){
            LogUtils.logException(ex);
            // Null means the asset could not be read; an empty file gives "".
            return null;
        }
        finally {
            try{
                if(bufReader != null)
                    bufReader.close();
                if(inputReader != null)
                    inputReader.close();
            }
            catch (IOException ex){
                LogUtils.logException(ex);
            }
        }

        return result.toString();
    }

    private class WorkRunnable implements Runnable{

        @Override
        public void run() {
            mIsRunning = true;

            try{
                mConfigInfo = readAssetsfile(NetKitApplication.getContext(), CONFIG_FILE);
                // On an empty or unreadable config the previously loaded set is kept.
                if(TextUtils.isEmpty(mConfigInfo)){
                    mIsRunning = false;
                    return ;
                }

                LogUtils.d(TAG, "mConfigInfo: " + mConfigInfo);

                // The set is replaced as a whole, so querySignInterface sees either the old set or
                // the new one.
                mSignInterfaceSet = stringToSet(mConfigInfo);

                // The unbraced nested if means the interfaces are logged only when
                // NetkitConfig.DEBUG is set.
                if(NetkitConfig.DEBUG)
                if(mSignInterfaceSet != null && mSignInterfaceSet.size() > 0){
                    Iterator<String> it = mSignInterfaceSet.iterator();
                    while(it.hasNext()){
                        LogUtils.d(TAG, "interface: " + it.next());
                    }
                }
            }
            catch(Exception ex){
                LogUtils.e(TAG, ex.toString());
                mIsRunning = false;
            }

            mIsRunning = false;
        }
    }




    /**
     * 解析data
     * @param json
     * @return
     */
    public static JSONObject parseData(JSONObject json){

        // 如果response为空，则返回验签失败
        if(json == null){
            LogUtils.d(TAG, "json is null");
            return buildSignErrorResponse();
        }

        // With checking turned off, the payload is parsed without verification. A missing payload
        // is read as "", fails to parse and yields 5016.
        if (!getNeedCheckSign()) {
            LogUtils.d(TAG, "check sign witch is close");
            // jsonObject 去首尾大括号，使用payload中的内容
            try {
                return new JSONObject(json.optString("payload"));
            } catch (JSONException e) {
                LogUtils.d(TAG, "payloadJson exception");
                // 构建失败的response
                return buildSignErrorResponse();
            }
        }

        LogUtils.d(TAG, "check sign witch is open");

        // 获取签名
        String signedData = json.optString("gsSign");
        // 获取payload的值（不是payload结构体）
        String payloadString = json.optString("payload");

        // The signature covers the literal text "payload=" followed by the raw payload string,
        // before any parsing. For example, payload {"a":1} is verified as payload={"a":1}, so any
        // change to the payload text before this check makes it fail.
        if(!TextUtils.isEmpty(signedData) && !TextUtils.isEmpty(payloadString)
                && checkSignData("payload=" + payloadString, signedData)){ // 验签payload的值
            // jsonObject 去首尾大括号，使用payload中的内容
            try {
                LogUtils.d(TAG, "check sign ok");
                return new JSONObject(payloadString);
            } catch (JSONException e) {
                // 构建失败的response
                return buildSignErrorResponse();
            }
        }else{ // 验签失败
            // 构建失败的response
            return buildSignErrorResponse();
        }
    }

    // 带加密类型
    public static JSONObject parseData(JSONObject json, String encryptType){

        // 如果response为空，则返回验签失败
        if(json == null){
            LogUtils.d(TAG, "json is null");
            return buildSignErrorResponse();
        }

        if (!getNeedCheckSign()) {
            LogUtils.d(TAG, "check sign witch is close");
            // jsonObject 去首尾大括号，使用payload中的内容
            try {
                return new JSONObject(json.optString("payload"));
            } catch (JSONException e) {
                LogUtils.d(TAG, "payloadJson exception");
                // 构建失败的response
                return buildSignErrorResponse();
            }
        }

        LogUtils.d(TAG, "check sign witch is open");

        // 获取签名
        String signedData = json.optString("gsSign");
        // 获取payload的值（不是payload结构体）
        String payloadString = json.optString("payload");

        // Same flow as parseData(JSONObject), but the sign is verified through the given encrypt
        // type when one is set.
        if(!TextUtils.isEmpty(signedData) && !TextUtils.isEmpty(payloadString)
                && checkSignDataForEncryptType("payload=" + payloadString, signedData, encryptType)){ // 验签payload的值
            // jsonObject 去首尾大括号，使用payload中的内容
            try {
                LogUtils.d(TAG, "check sign ok");
                return new JSONObject(payloadString);
            } catch (JSONException e) {
                // 构建失败的response
                return buildSignErrorResponse();
            }
        }else{ // 验签失败
            // 构建失败的response
            return buildSignErrorResponse();
        }
    }
}
