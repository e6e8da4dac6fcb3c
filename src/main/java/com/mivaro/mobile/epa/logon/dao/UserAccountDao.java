package com.mivaro.mobile.epa.logon.dao;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.dbmanage.helper.EpaDatabaseHelper;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.auth.PbeDecryptUtil;
import com.mivaro.mobile.epa.logon.session.FingerprintData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 用户账户表访问类
 */
public class UserAccountDao {

    private static UserAccountDao instance;

    private EpaDatabaseHelper dbManager = EpaDatabaseHelper.getInstance();

    public static UserAccountDao getInstance() {
        if (instance == null) {
            synchronized (UserAccountDao.class) {
                if (instance == null) {
                    instance = new UserAccountDao();
                }
            }
        }

        return instance;
    }

    public boolean removeAccount(FingerprintData accountData, boolean clearSearchWords) {
        if (accountData == null) {
            return false;
        }

        if (clearSearchWords) {//删除用户同时清除搜索记录
            String deviceModel = accountData.getDeviceModel();
            if(dbManager != null && !TextUtils.isEmpty(deviceModel)){
                String[] whereColumns = {"searchKey"};
                String[] sarchKeyValues = {deviceModel};
                dbManager.delete("table_search_words_records", whereColumns, sarchKeyValues);
            }
        }

        return deleteAccount(accountData);
    }

    /**
     * 指纹余额支付开启状态查询--开启
     */
    public boolean hasFingerprintEnabled() {
        int fingerprintFlagTemp = -1;
        if (LogonUserInfoUtil.getUserLogonInfo() != null) {
            fingerprintFlagTemp = LogonUserInfoUtil.getUserLogonInfo().getStatus();
        }
        if (fingerprintFlagTemp == -1) {
            return false;
        }
        // The low two bits decide the state: 3 means enabled and 2 means closed. When there is no
        // logon info the value is -1, which counts as neither.
        return (fingerprintFlagTemp & 3) == 3;
    }

    /**
     * 指纹余额支付开启状态查询--已关闭支付
     */
    public boolean isFingerprintClosed() {
        int fingerprintFlagTemp = -1;
        if (LogonUserInfoUtil.getUserLogonInfo() != null) {
            fingerprintFlagTemp = LogonUserInfoUtil.getUserLogonInfo().getStatus();
        }
        if (fingerprintFlagTemp == -1) {
            return false;
        }
        return (fingerprintFlagTemp & 3) == 2;
    }

    /**
     * 指纹余额支付开启状态查询--未开启
     */
    public boolean isFingerprintUnset() {
        // Only a whole status of 0, or no logon info at all, counts as unset. Any other bit,
        // including the date bits, counts as set.
        int fingerprintFlagTemp = 0;
        if (LogonUserInfoUtil.getUserLogonInfo() != null) {
            fingerprintFlagTemp = LogonUserInfoUtil.getUserLogonInfo().getStatus();
        }
        if (fingerprintFlagTemp == 0) {
            return true;
        } else {
            LogUtils.d("LogonSdkUserAccountDao","fingerprintFlagTemp: " + fingerprintFlagTemp);
            return false;
        }
    }

    /**
     * 获取所有保存过的用户列表，按照最新登录时间倒叙排列
     */
    public List<FingerprintData> getAllAccounts() {
        // Returns null, not an empty list, when the query gives no cursor. saveAccountRecord
        // depends on the newest-first order when it picks index 0 and indices 3 and up.
        Cursor cursor = dbManager.query("table_user_account", null, null, null, null, null, "login_time desc");
        if (cursor == null) {
            LogUtils.d("LogonSdkUserAccountDao","queryAllUserInfo cursor is null");
            return null;
        }

        List<FingerprintData> list = new ArrayList<FingerprintData>();
        while (cursor.moveToNext()) {
            list.add(cursorToAccount(cursor));
        }
        cursor.close();

        return list;
    }

    /**
     * 获取最近一次成功登录的用户信息
     *
     * @return 有保存的用户信息时，返回包含用户信息的实体，否则返回null
     */
    public FingerprintData getLatestAccount() {

        Cursor cursor = dbManager.query("table_user_account", null, null, null, null, null, "login_time desc");
        if (cursor == null) {
            LogUtils.d("LogonSdkUserAccountDao","queryPersonalInfo cursor is null");
            return null;
        }

        FingerprintData entity = null;
        if (cursor.moveToNext()) {
            entity = cursorToAccount(cursor);
        }
        cursor.close();

        return entity;
    }

    /**
     * account_pwd is always written as "". Keep each column paired with the same getter that
     * cursorToAccount uses for it.
     */
    private ContentValues toContentValues(FingerprintData systemEppAccountData) {
        ContentValues values = new ContentValues();
        values.put("account_name", systemEppAccountData.getFingerprintKey());
        values.put("logon_id", systemEppAccountData.getUserId());
        values.put("login_time", systemEppAccountData.getTimestamp());
        values.put("epptgc", systemEppAccountData.getDeviceName());
        values.put("ids_epp_r_me", systemEppAccountData.getPublicKey());
        values.put("account_pwd", "");
        values.put("birth_day", systemEppAccountData.getFingerprintToken());
        values.put("fingerprint_logon_flag", systemEppAccountData.getStatus());
        values.put("acc_no_md", systemEppAccountData.getDeviceModel());
        return values;
    }

    /**
     * 判断用户的支付开关状态
     */
    public int getFingerprintFlag(String userId) {
        // An empty userId gives -1. The current user is answered from in-memory logon info, and
        // any other user from the per-user preference, which defaults to 0.
        if (TextUtils.isEmpty(userId)) {
            return -1;
        }
        FingerprintData systemEppAccountData = LogonUserInfoUtil.getUserLogonInfo();
        if (systemEppAccountData != null) {
            if (userId.equals(systemEppAccountData.getUserId())) {
                return systemEppAccountData.getStatus();
            }
        }

        int flag = 0;
            flag = PreferencesUtils.getInt(EpaKitsApplication.getInstance(), "fingerprint_sp_key_" + userId, 0);
            return flag;
    }

    /**
     * 根据标志位中编码的日期判断是否未过期
     */
    public boolean isNotExpired() {
        int fingerprintFlag = 0;
        if (LogonUserInfoUtil.getUserLogonInfo() != null) {
            fingerprintFlag = LogonUserInfoUtil.getUserLogonInfo().getStatus();
        }
        // 日期高4位
        int dayPart = fingerprintFlag >>> 28;
        // 日期加密数据
        int daysPart = (fingerprintFlag & 0x0FFFFFFF) >>> 2;
        // A zero in the whole flag or in either part counts as not expired.
        if (daysPart == 0 || dayPart == 0 || fingerprintFlag == 0) {
            return true;
        }

        if (dayPart >= 3) {
            return false;
        } else {
            // The 26-bit part holds at most 67108863, which is eight decimal digits. The first
            // four are the year, the next two the month, and the rest the day. There must be at
            // least seven digits, or substring or parseInt throws.
            String bitStr = "" + daysPart;
            int year = Integer.parseInt(bitStr.substring(0, 4));
            int month = Integer.parseInt(bitStr.substring(4, 6));
            int day = Integer.parseInt(bitStr.substring(6));
            Calendar loginTime = Calendar.getInstance();
            Calendar expired = Calendar.getInstance();
            // The month is passed straight to Calendar.set, which counts months from 0.
            expired.set(year, month, day);

            expired.add(Calendar.DATE, 10);
            // Year, month and date are compared one field at a time. If any field of the expiry,
            // ten days on, is above today's, the method returns false.
            if (expired.get(Calendar.YEAR) > loginTime.get(Calendar.YEAR)) {
                return false;
            } else {
                if (expired.get(Calendar.MONTH) > loginTime.get(Calendar.MONTH)) {
                    return false;
                } else {
                    if (expired.get(Calendar.DATE) > loginTime.get(Calendar.DATE)) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * 用户账户表--更新
     *
     * @param systemEppAccountData 新的用户资料
     * @return 受影响的行数
     */
    public int updateAccount(FingerprintData systemEppAccountData) {
        // Matches on account_name. Returns 0 when no row has that key.
        String[] whereColumns = {"account_name"};
        String[] whereValues = {systemEppAccountData.getFingerprintKey()};
        return dbManager.update("table_user_account", toContentValues(systemEppAccountData), whereColumns, whereValues);
    }

    /**
     * 指纹余额支付开启 状态同步
     */
    public boolean syncFingerprintFlag(String userId) {
        // true means nothing was synced, because the id was empty or no row matched. false means
        // the first matching row's status was copied into preferences.
        if (TextUtils.isEmpty(userId)) {
            return true;
        }
        FingerprintData systemEppAccountData = null;
        String whereColumns = "logon_id=?";
        String[] whereValues = {userId};
        Cursor cursor = dbManager.query("table_user_account", null, whereColumns, whereValues, null, null, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                systemEppAccountData = cursorToAccount(cursor);
            }
            cursor.close();
        }
        if (systemEppAccountData == null) {
            return true;
        }

            PreferencesUtils.putInt(EpaKitsApplication.getInstance(), "fingerprint_sp_key_" + userId, systemEppAccountData.getStatus());
            return false;
    }

    /**
     * deviceModel comes from the current logon info, or "" when there is none. The arguments move
     * to saveAccountRecord in the same order, so mEP becomes ep and data becomes fingerprintToken.
     */
    public void saveAccountWithCurrentToken(String loginId, String mEP, String data, String birthDay, String channelType, int status) {
        String deviceModel = "";
        if (LogonUserInfoUtil.getUserLogonInfo() != null) {
            deviceModel = LogonUserInfoUtil.getUserLogonInfo().getDeviceModel();
        }
        saveAccountRecord(loginId, mEP, data, birthDay, channelType, deviceModel, status);
    }

    /**
     * 将Cursor中的游标转换成实体对象
     *
     * @param cursor 库表游标
     * @return 数据实体对象
     */
    private FingerprintData cursorToAccount(Cursor cursor) {
        // Column names do not match the fields they hold, so this mapping and toContentValues must
        // change together. The decrypt result is not stored on the entity and any exception is
        // ignored, so a bad account_pwd value never fails the read.
        FingerprintData systemEppAccountData = new FingerprintData();
        systemEppAccountData.setFingerprintKey(cursor.getString(cursor.getColumnIndex("account_name")));
        systemEppAccountData.setUserId(cursor.getString(cursor.getColumnIndex("logon_id")));
        systemEppAccountData.setTimestamp(cursor.getLong(cursor.getColumnIndex("login_time")));
        systemEppAccountData.setDeviceName(cursor.getString(cursor.getColumnIndex("epptgc")));
        systemEppAccountData.setPublicKey(cursor.getString(cursor.getColumnIndex("ids_epp_r_me")));
        String encryptPassword = cursor.getString(cursor.getColumnIndex("account_pwd"));
        if(!TextUtils.isEmpty(encryptPassword)){
            try {
                PbeDecryptUtil.decrypt(encryptPassword);
            } catch (Exception ex) {
            }
        }
        systemEppAccountData.setFingerprintToken(cursor.getString(cursor.getColumnIndex("birth_day")));
        systemEppAccountData.setDeviceModel(cursor.getString(cursor.getColumnIndex("acc_no_md")));
        systemEppAccountData.setStatus(cursor.getInt(cursor.getColumnIndex("fingerprint_logon_flag")));
        return systemEppAccountData;
    }


    /**
     * 用户账户表--删除
     *
     * @param entity 被删除项
     * @return 操作状态，成功或失败
     */
    public boolean deleteAccount(FingerprintData entity) {

        if (entity == null) {
            return false;
        }

        String fingerprintUserId = entity.getUserId();
        if (!TextUtils.isEmpty(fingerprintUserId)) {
            Context context = EpaKitsApplication.getInstance();
            String fingerprintUserKey = "fingerprint_sp_key_" + fingerprintUserId;//判断此账号用户指纹支付是否开启
            // commit writes the change synchronously, before the row is deleted.
            SharedPreferences.Editor editor = context.getSharedPreferences("com.mivaro.mobile.epa_preferences", 0).edit();
            editor.remove(fingerprintUserKey);
            editor.commit();
            EPAModule.getIntance(EpaKitsApplication.getInstance()).getAccount_interface().callEpaDeleteUserInfo(entity.getFingerprintKey(), fingerprintUserId);
        }

        SQLiteDatabase db = dbManager.getWritableDatabase();
        // SQLiteDatabase.delete returns a count of 0 or more, so this is true even when no row
        // matched.
        int effectId = db.delete("table_user_account", "account_name= ?", new String[]{"" + entity.getFingerprintKey()});

        return effectId > -1;
    }


    /**
     * 用户账户表--新增
     *
     * @param userID              用户ID
     * @param ep                  设备号
     * @param fingerprintToken    生物识别token
     * @param eppPublicKey        生物识别公钥
     * @param deviceName          设备名
     * @param deviceModel         设备型号
     * @param fingerprintLogonFlag 自动登录开启/关闭状态
     */
    public void saveAccountRecord(String userID, String ep, String fingerprintToken, String eppPublicKey, String deviceName, String deviceModel, int fingerprintLogonFlag) {
        //保存用户信息到数据库
        FingerprintData systemEppAccountData = new FingerprintData(userID, System.currentTimeMillis(), ep, fingerprintToken, eppPublicKey, deviceName, deviceModel, fingerprintLogonFlag);
        // The in-memory logon info is updated before any database write.
        LogonUserInfoUtil.setUserLogonInfo(systemEppAccountData);
        //获取当前保存的账户信息
        List<FingerprintData> fingerprintDataList = getAllAccounts();
        if (fingerprintDataList == null || fingerprintDataList.size() == 0) {
            getInstance().dbManager.insert("table_user_account", getInstance().toContentValues(systemEppAccountData));
            return;
        }
        int fingerprintDataItemNum = fingerprintDataList.size();
        boolean flag = true;
        for (FingerprintData fingerprintDataItem : fingerprintDataList) {
            if (null != fingerprintDataItem && fingerprintDataItem.getFingerprintKey() != null) {
                // An existing row matches when its stored key equals userID.
                if (fingerprintDataItem.getFingerprintKey().equals(userID)) {
                    flag = false;
                }
            }
        }

        if (!flag) {//当前用户已存在
            getInstance().updateAccount(systemEppAccountData);

        } else {//当前用户是新用户
            // For a new user, the newest existing row is first rewritten with its own values.
            FingerprintData replaceFingerprintData = fingerprintDataList.get(0);
            getInstance().updateAccount(replaceFingerprintData);
            getInstance().dbManager.insert("table_user_account", getInstance().toContentValues(systemEppAccountData));
            //保存3个用户后，再登陆需要将之前的用户账户信息去掉
            if (fingerprintDataItemNum >= 4) {
                for (int j = 3; j < fingerprintDataItemNum; j++) {
                    getInstance().deleteAccount(fingerprintDataList.get(j));
                }
            }

        }
    }
}
