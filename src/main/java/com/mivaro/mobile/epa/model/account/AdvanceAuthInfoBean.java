package com.mivaro.mobile.epa.model.account;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 高级实名认证信息
 */
public class AdvanceAuthInfoBean implements Serializable {

    /**
     * The parsed fields are read through getters. The three booleans are true only for the exact
     * string "1".
     */
    private String authDate;
    private String authLevel;
    private String certValidityEnd;
    /**
     * -2 is outside the documented 0/1/-1 range. It marks a value that was never received or could
     * not be parsed.
     */
    private int isCertValidityEnd = -2;// 用户证件是否过期（0:未过期; 1:已过期; -1:无需判断）
    private String name;
    private String idType;
    private String idNo;
    private String idInfoReliable; // 身份证信息是否靠谱，S - 已实名认证 T 或 空字符串 - 证件要素不靠谱

    private boolean isExistsUncheckRemainApply;//是否存在待审核贷款（0:否，1:是）
    private boolean isExistApply;//是否存在已申请（待审核给已通过）（0:否，1:是）
    private boolean isExistAdavanced;//判断用户是否存在已放款的（0:否，1:是）

    public String getAuthLevel() {
        return authLevel;
    }

    public String getCertValidityEnd() {
        return certValidityEnd;
    }

    public String getIdInfoReliable() {
        return idInfoReliable;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getIdType() {
        return idType;
    }

    public int getIsCertValidityEnd() {
        return isCertValidityEnd;
    }

    public String getName() {
        return name;
    }

    public boolean isExistAdavanced() {
        return isExistAdavanced;
    }

    public boolean isExistApply() {
        return isExistApply;
    }

    public boolean isExistsUncheckRemainApply() {
        return isExistsUncheckRemainApply;
    }

    /**
     * A null json does nothing. Keys that are absent keep their previous values, so a reused
     * instance merges successive responses.
     */
    public void paraseJson(JSONObject json) throws JSONException {
        if (json != null) {
            if (json.has("isCertValidityEnd")) {
                try {
                    // A non-numeric value is ignored and leaves the previous value, initially -2.
                    isCertValidityEnd = Integer.parseInt(json.getString("isCertValidityEnd"));
                } catch (NumberFormatException e) {
                }
            }
            if (json.has("authLevel")) {
                authLevel = json.getString("authLevel");
            }
            if (json.has("certValidityEnd")) {
                certValidityEnd = json.getString("certValidityEnd");
            }
            if (json.has("isExistsUncheckRemainApply")) {
                isExistsUncheckRemainApply = "1".equals(json.getString("isExistsUncheckRemainApply"));
            }
            // The JSON keys "isExistsApply" and "isExistsAdvanced" differ from the field names, so
            // renaming a field must not change the key.
            if (json.has("isExistsApply")) {
                isExistApply = "1".equals(json.getString("isExistsApply"));
            }
            if (json.has("isExistsAdvanced")) {
                isExistAdavanced = "1".equals(json.getString("isExistsAdvanced"));
            }
            if (json.has("name")) {
                name = json.getString("name");
            }
            if (json.has("idNo")) {
                idNo = json.getString("idNo");
            }
            if (json.has("idType")) {
                idType = json.getString("idType");
            }
            if (json.has("idInfoReliable")) {
                idInfoReliable = json.getString("idInfoReliable");
            }
        }
    }

}
