package com.mivaro.epa.sminip.snf.module.utils;

import android.os.SystemClock;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.mivaro.mobile.epa.exchangerandomnum.api.AuditInfo;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeFile;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;

import java.util.ArrayList;

/**
 * <p>Description: 获取用户信息
 */
public class UserInfoUtil {


    /**
     * Copies fields of info into result under their JS key names and returns the same map. With a
     * null or empty infoList every field is written; otherwise only the listed keys are. info must
     * be an ExchangeRmdNumBean or each cast throws.
     */
    private static WritableMap getInfoData(WritableMap result,RandomPassInfo info,ArrayList<String> infoList){
        // true when a non-empty key list was given; otherwise every field is written
        boolean isNullList = false;
        if(infoList != null && infoList.size()>0){
            isNullList = true;
        }
        if(!isNullList || infoList.contains("accountNo")){
            result.putString("accountNo",((ExchangeRmdNumBean) info).getAccountNo());
        }
        if(!isNullList || infoList.contains("idType")){
            result.putString("idType",((ExchangeRmdNumBean) info).getIdType());
        }
        if(!isNullList || infoList.contains("idNo")){
            result.putString("idNo",((ExchangeRmdNumBean) info).getIdNo());
        }
        if(!isNullList || infoList.contains("bindMobile")){
            result.putString("bindMobile",((ExchangeRmdNumBean) info).getBindMobile());
        }
        if(!isNullList || infoList.contains("userName")){
            result.putString("userName",((ExchangeRmdNumBean) info).getUserName());
        }
        if(!isNullList || infoList.contains("isUserInfoFull")){
            result.putBoolean("isUserInfoFull",((ExchangeRmdNumBean) info).isUserInfoFull());
        }
        if(!isNullList || infoList.contains("logonId")){
            result.putString("logonId",((ExchangeRmdNumBean) info).getLogonId());
        }
        if(!isNullList || infoList.contains("plicFlag")){
            result.putString("plicFlag",((ExchangeRmdNumBean) info).getPlicFlag());
        }
        if(!isNullList || infoList.contains("isCompleteInfo")){
            result.putBoolean("isCompleteInfo",((ExchangeRmdNumBean) info).isCompleteInfo());
        }
        // Some keys differ from the getter names, e.g. isExistRemainPIC comes from
        // isExistRemainPic and isAccountFreeze from isAccountFreezeStatus, so callers must use the
        // key spelling.
        if(!isNullList || infoList.contains("isExistRemainPIC")){
            result.putBoolean("isExistRemainPIC",((ExchangeRmdNumBean) info).isExistRemainPic());
        }
        if(!isNullList || infoList.contains("isAuthStatus")){
            result.putBoolean("isAuthStatus",((ExchangeRmdNumBean) info).isAuthStatus());
        }
        // Only this field is guarded, so a bad value here drops just authFlagSimple and every
        // later key is still written.
        try {
            if (!isNullList || infoList.contains("authFlagSimple")) {
                // The value is parsed and re-stringified so only an integer passes, e.g. "01"
                // becomes "1". A null or non-numeric value throws, is logged, and the key is left
                // out.
                result.putString("authFlagSimple", String.valueOf(Integer.parseInt(((ExchangeRmdNumBean) info).getAuthFlagSimple())));
            }
        } catch (Exception e) {
            LogUtils.e("makeUserInfo", e.getMessage());
        }
        if(!isNullList || infoList.contains("isAccountFreeze")){
            result.putBoolean("isAccountFreeze",((ExchangeRmdNumBean) info).isAccountFreezeStatus());
        }
        if(!isNullList || infoList.contains("cipher")){
            result.putString("cipher",((ExchangeRmdNumBean) info).getCipher());
        }
        if(!isNullList || infoList.contains("userIconURL")){
            result.putString("userIconURL",((ExchangeRmdNumBean) info).getUserIconUrl());
        }
        if(!isNullList || infoList.contains("simplepwdStatus")){
            result.putString("simplepwdStatus",((ExchangeRmdNumBean) info).getSimplepwdStatus());
        }
        if(!isNullList || infoList.contains("isSimplepwdLock")){
            result.putBoolean("isSimplepwdLock",((ExchangeRmdNumBean) info).isSimplepwdLock());
        }
        if(!isNullList || infoList.contains("isExistsAdvanced")){
            result.putBoolean("isExistsAdvanced",((ExchangeRmdNumBean) info).isExistsAdvanced());
        }
        if(!isNullList || infoList.contains("limitLoginStatus")){
            result.putString("limitLoginStatus",((ExchangeRmdNumBean) info).getLimitLoginStatus());
        }
        if(!isNullList || infoList.contains("registerTime")){
            result.putString("registerTime",((ExchangeRmdNumBean) info).getRegisterTime());
        }
        if(!isNullList || infoList.contains("isViolation")){
            result.putBoolean("isViolation",((ExchangeRmdNumBean) info).isViolation());
        }
        if(!isNullList || infoList.contains("email")){
            result.putString("email",((ExchangeRmdNumBean) info).getEmail());
        }
        if(!isNullList || infoList.contains("isExistLoginPwd")){
            result.putBoolean("isExistLoginPwd",((ExchangeRmdNumBean) info).isExistLoginPwd());
        }
        if(!isNullList || infoList.contains("userType")){
            result.putString("userType",((ExchangeRmdNumBean) info).getUserType());
        }
        if(!isNullList || infoList.contains("riskType")){
            result.putString("riskType",((ExchangeRmdNumBean) info).getRiskType());
        }
        if(!isNullList || infoList.contains("aliasType")){
            result.putString("aliasType",((ExchangeRmdNumBean) info).getAliasType());
        }
        if(!isNullList || infoList.contains("accountBalance")){
            result.putString("accountBalance",((ExchangeRmdNumBean) info).getAccountBalance());
        }
        if(!isNullList || infoList.contains("custNo")){
            result.putString("custNo",((ExchangeRmdNumBean) info).getCustNo());
        }
        if(!isNullList || infoList.contains("merchantUserTicket")){
            result.putString("merchantUserTicket",((ExchangeRmdNumBean) info).getMerchantUserTicket());
        }
        if(!isNullList || infoList.contains("openAuthCode")){
            result.putString("openAuthCode",((ExchangeRmdNumBean) info).getOpenAuthCode());
        }
        if(!isNullList || infoList.contains("hasPayPwd")){
            result.putString("hasPayPwd",((ExchangeRmdNumBean) info).getAuthLevel());
        }
        if(!isNullList || infoList.contains("isNewUserArea")){
            result.putString("isNewUserArea",((ExchangeRmdNumBean) info).getPwdUpdateTime());
        }
        if(!isNullList || infoList.contains("birthDate")){
            result.putString("birthDate",((ExchangeRmdNumBean) info).getCertType());
        }

        if(!isNullList || infoList.contains("isBindMobile")){
            result.putBoolean("isBindMobile",((ExchangeRmdNumBean) info).hasBindMobile());
        }
        if(!isNullList || infoList.contains("payPwdStatus")){
            result.putBoolean("payPwdStatus",((ExchangeRmdNumBean) info).hasPayPwd());
        }
        if(!isNullList || infoList.contains("province")){
            result.putString("province",((ExchangeRmdNumBean) info).getRealName());
        }
        if(!isNullList || infoList.contains("city")){
            result.putString("city",((ExchangeRmdNumBean) info).getBankCardNo());
        }
        if(!isNullList || infoList.contains("district")){
            result.putString("district",((ExchangeRmdNumBean) info).getAccountStatus());
        }
        if(!isNullList || infoList.contains("occupation")){
            result.putString("occupation",((ExchangeRmdNumBean) info).getAuthInfo());
        }
        if(!isNullList || infoList.contains("address")){
            result.putString("address",((ExchangeRmdNumBean) info).getNickName());
        }
        // When requested, freezeBean is always put. It is an empty map if there is no audit info.
        if(!isNullList || infoList.contains("freezeBean")){
            WritableMap freezeBean = Arguments.createMap();
            AuditInfo auditInfo = ((ExchangeRmdNumBean) info).getAuditInfo();
            if(auditInfo != null){
                freezeBean.putString("hasApplication",auditInfo.getHasApp());
                freezeBean.putString("auditResult",auditInfo.getAuditResult());
                freezeBean.putString("auditOpinion",auditInfo.getAuditOpinion());
                WritableArray files = Arguments.createArray();
                for(ExchangeFile file : auditInfo.getFiles()){
                    WritableMap exchangeFile = Arguments.createMap();
                    exchangeFile.putString("code",file.getCode());
                    exchangeFile.putString("name",file.getName());
                    exchangeFile.putString("file",file.getFile());
                    files.pushMap(exchangeFile);
                }
                freezeBean.putArray("files",files);
                freezeBean.putString("applyTime",auditInfo.getApplyTime());
                freezeBean.putString("auditTime",auditInfo.getAuditTime());
            }
            result.putMap("freezeBean",freezeBean);
        }
        // When requested, the list is always put, even if it has no entries.
        if(!isNullList || infoList.contains("riskTypeList")){
            WritableArray riskTypeList = Arguments.createArray();
            for(String name : ((ExchangeRmdNumBean) info).getFileNames()){
                riskTypeList.pushString(name);
            }
            result.putArray("riskTypeList",riskTypeList);
        }
        if(!isNullList || infoList.contains("biUserType")){
            result.putString("biUserType",((ExchangeRmdNumBean) info).getOpenId());
        }
        if(!isNullList || infoList.contains("faceLoginSwitch")){
            // true only when the stored value is exactly "1"; null or any other value gives false.
            result.putBoolean("faceLoginSwitch","1".equals(((ExchangeRmdNumBean) info).getSafeLevel()));
        }
        if(!isNullList || infoList.contains("gradeName")){
            result.putString("gradeName",((ExchangeRmdNumBean) info).getDeviceId());
        }
        if(!isNullList || infoList.contains("registSource")){
            result.putString("registSource",((ExchangeRmdNumBean) info).getSessionToken());
        }
        return result;
    }

    /**
     * Fills result from the current session info. If there is none, result is returned unchanged.
     * The strings in data select which keys are written.
     */
    public static WritableMap makeUserInfo(ReadableArray data,WritableMap result) {
        RandomPassInfo info = RandomPassManager.getCurrentInfo();

        if (null != info) {
            // Waits for authFlagSimple to become non-null, at most 25 tries of 20 ms each (about
            // 500 ms), blocking the calling thread. If it is still null afterwards, the map is
            // built anyway without authFlagSimple.
            int times = 0;
            //这个字段一直为空未解决
            while (times < 25 && (((ExchangeRmdNumBean) info).getAuthFlagSimple() == null)) { //消耗时间最大约 25 * 20
                SystemClock.sleep(20);
                // Fetched again on every try so a newer instance from the manager is seen, not the
                // one read before waiting.
                info = RandomPassManager.getCurrentInfo();
                if (null == info) {
                    return result;
                }
                times++;
                LogUtils.e("makeUserInfo---times=",String.valueOf(times));
            }
            // A null or empty request means all fields.
            if(data == null || data.size() == 0){
                getInfoData(result,info,null);
            }else {
                ArrayList<String> infoList = new ArrayList<String>();
                // Every element of data is read as a string.
                for(int i= 0,size = data.size();i<size;i++){
                    infoList.add(data.getString(i));
                }
                getInfoData(result,info,infoList);
            }
        }
        return result;
    }
}
