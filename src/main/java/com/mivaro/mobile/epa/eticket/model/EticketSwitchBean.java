package com.mivaro.mobile.epa.eticket.model;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import text.CommonUtils2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 卡券类相关开关
 */
public class EticketSwitchBean {
    private static EticketSwitchBean mInstance;

    /**
     * Keyed by module key. A later entry with the same key replaces the earlier one.
     */
    private Map<String, SwitchInfo> mSwitch;
    private EticketSwitchBean() {
        if (mSwitch == null) {
            mSwitch = new HashMap<>();
        }
    }

    /**
     * Creates the shared instance once. The lock is taken only while the instance is still null.
     */
    public static EticketSwitchBean getInstance()
    {
        if (null == mInstance)
        {
            synchronized (EticketSwitchBean.class)
            {
                if (null == mInstance)
                {
                    mInstance = new EticketSwitchBean();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns "" for an unknown key.
     */
    public String getSwitchStatus(String key) {
        if (mSwitch == null) {
            return "";
        }
        if (mSwitch.containsKey(key)) {
            return mSwitch.get(key).moduleStatus;
        }
        return "";
    }

    /**
     * Only "open" and "close" decide the result. An unknown key or any other status returns
     * defValue.
     */
    public boolean getSwitchStatus(String key, boolean defValue) {
        if (mSwitch == null) {
            return defValue;
        }
        if (mSwitch.containsKey(key)) {
            String status = mSwitch.get(key).moduleStatus;
            if (TextUtils.equals("open", status)) {
                return true;
            } else if (TextUtils.equals("close", status)) {
                return false;
            }
        }
        return defValue;
    }

    /**
     * Returns null for an unknown key.
     */
    public SwitchInfo getSwitchInfo(String key) {
        if (mSwitch == null) {
            return null;
        }
        return mSwitch.get(key);
    }

    /**
     * Expects an array of objects, each holding a "switch" array. Items that are not objects,
     * items without "switch", and switches with an empty key are skipped. Results are merged into
     * the existing map rather than replacing it.
     */
    public void setProperties(JSONArray data) {
        if (data == null) {
            return;
        }

        LogUtils.d("EticketSwitchBean", CommonUtils2.newBuilderString("data: ").append(data.toString()).toString());
        for (int i = 0; i < data.length(); i++) {
            JSONObject itemData = data.optJSONObject(i);
            if (itemData == null) {
                continue;
            }

            JSONArray switches = GetJsonAttributeUtil.getJSONArray(itemData, "switch");
            if (switches == null) {
                continue;
            }
            for (int j = 0; j < switches.length(); j++) {
                JSONObject item = switches.optJSONObject(j);
                IEpaSwitch swh = new EpaSwitchInfo(item);
                if (!TextUtils.isEmpty(swh.getModuleKey())) {
                    SwitchInfo info = new SwitchInfo();
                    info.moduleStatus = swh.getModuleStatus();
                    info.moduleDesc = swh.getModuleDesc();
                    if (mSwitch != null) {
                        mSwitch.put(swh.getModuleKey(), info);
                    } else {
                        LogUtils.d("NewSwitchBean", "mSwitch null");
                    }
                }
            }
        }
    }

    /**
     * Only updates a key that already exists. An unknown key is not added.
     */
    public void setSwitchStatus(String key, String status) {
        if (mSwitch == null) {
            return;
        }
        if (mSwitch.containsKey(key)) {
            mSwitch.get(key).moduleStatus = status;
        }
    }

    public class SwitchInfo {
        public String moduleStatus;
        public String moduleDesc;
    }

    /**
     * Module keys for the voucher center and for the coupon-code exchange entry.
     */
    public static final String VOUCHER_CENTER = "voucherCenter";
    public static final String ETICKET_COUPOR_CODE = "CouponCodeExchangeEntrySwitch";
}
