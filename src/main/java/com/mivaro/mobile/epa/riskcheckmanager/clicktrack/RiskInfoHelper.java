package com.mivaro.mobile.epa.riskcheckmanager.clicktrack;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.EditTextUtils;
import com.mivaro.mobile.epa.riskcontrolkba.utils.DeviceInfoUtils;

/**
 * 风控校验页共用的用户与设备信息：RiskCheckManager.setDeviceValues / setSimpleDeviceValues 存入，
 * 校验请求读取；另有输入框的分组格式化。
 */
public class RiskInfoHelper {

    private static String city;
    private static String province;
    private static String latitude;
    private static String longitude;
    private static String deviceTag;
    private static String channelCode;

    private static String holderName;
    private static String idNo;
    private static String idType;
    private static String mobile;

    /**
     * 按 RiskCheckManager.setDeviceValues 的顺序：区、市、省、纬度、经度、设备标识、渠道标识、实例来源。
     */
    public static void setDeviceInfo(String district, String city, String province, String latitude,
                                     String longitude, String deviceTag, String channelCode, String instance) {
        RiskInfoHelper.city = city;
        RiskInfoHelper.province = province;
        RiskInfoHelper.latitude = latitude;
        RiskInfoHelper.longitude = longitude;
        RiskInfoHelper.deviceTag = deviceTag;
        RiskInfoHelper.channelCode = channelCode;
    }

    /**
     * 按 RiskCheckManager.setSimpleDeviceValues 的顺序：姓名、证件号、证件类型、绑定手机号。
     */
    public static void setFallbackInfo(String holderName, String idNo, String idType, String mobile) {
        RiskInfoHelper.holderName = holderName;
        RiskInfoHelper.idNo = idNo;
        RiskInfoHelper.idType = idType;
        RiskInfoHelper.mobile = mobile;
    }

    /** 所在城市 */
    public static String getAppVersion() {
        return city;
    }

    /** 省 */
    public static String getOsVersion() {
        return province;
    }

    /** 纬度 */
    public static String getImei() {
        return latitude;
    }

    /** 经度 */
    public static String getImsi() {
        return longitude;
    }

    /** 设备指纹信息串 */
    public static String getDeviceTag() {
        return deviceTag;
    }

    /** 渠道标识 */
    public static String getChannelCode() {
        return channelCode;
    }

    /** 持卡人姓名 */
    public static String getPhoneNumber() {
        return holderName;
    }

    /** 证件号码 */
    public static String getAccountNo() {
        return idNo;
    }

    /** 证件类型 */
    public static String getUserName() {
        return idType;
    }

    /** 绑定手机号 */
    public static String getUserId() {
        return mobile;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static boolean isDeviceRooted() {
        return DeviceInfoUtils.isRoot();
    }

    public static String getWifiSsid(Context context) {
        return DeviceInfoUtil.getWifiSSIDAndBSSIDForPermission(context, true)[0];
    }

    public static String getWifiBssid(Context context) {
        return DeviceInfoUtil.getWifiSSIDAndBSSIDForPermission(context, true)[1];
    }

    /** 手机号 3-4-4 分组 */
    public static void attachPhoneFormatter(EditText editText) {
        EditTextUtils.addMobileTextWatcher(editText);
    }

    /** 银行卡号每 4 位一组；deleteView 不为空时随内容显示，点下清空 */
    public static void attachGroupedFormatter(EditText editText, View deleteView) {
        EditTextUtils.bankCardNumAddSpace(editText, deleteView);
    }

    /** 身份证号按 6-8-4 分组（18 位号码显示为 20 个字符） */
    public static void attachCardFormatter(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String text = s.toString();
                String digits = text.replace(" ", "");
                StringBuilder formatted = new StringBuilder(digits);
                if (digits.length() > 14) {
                    formatted.insert(14, ' ');
                }
                if (digits.length() > 6) {
                    formatted.insert(6, ' ');
                }
                if (formatted.toString().equals(text)) {
                    return;
                }
                formatting = true;
                s.replace(0, s.length(), formatted);
                formatting = false;
                editText.setSelection(editText.length());
            }
        });
    }

    /** 删除按钮只在输入框有焦点且有内容时显示，点下清空 */
    public static void attachFocusVisibility(final EditText editText, final View deleteView) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                deleteView.setVisibility(hasFocus && editText.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                deleteView.setVisibility(editText.hasFocus() && s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }
}
