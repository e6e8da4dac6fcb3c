package com.mivaro.service.ebuy.service.transaction.modle;

import org.json.JSONObject;

/**
 * 下单错误码
 *
 */
public class ErrorInfo {

    public String errorCode;
    // 是否需要输入图片校验码 1为需要 0为不需要
    public String needImageCode;
    // 0 校验码错误 , 1 频繁操作
    public String isRightImageCode;
    // 验证码ID
    public String sceneId;
    public String cmmdtyCode;
    public String cmmdtyName;
    // 触发验证码商品所属门店Code
    public String shopCode;
    /**
     * 1 图片  2 滑块
     */
    public String dareType;
    public String itemNo;
    public String errorMessage;

    /**
     * optString gives "" for a missing key, so these fields are never null when the key is absent.
     * All checks below compare exact strings.
     */
    public ErrorInfo(JSONObject json) {
        itemNo = json.optString("itemNo");
        errorCode = json.optString("errorCode");
        errorMessage = json.optString("errorMessage");
        needImageCode = json.optString("needImageCode");
        isRightImageCode = json.optString("isRightImageCode");
        sceneId = json.optString("sceneId");
        cmmdtyCode = json.optString("cmmdtyCode");
        cmmdtyName = json.optString("cmmdtyName");
        shopCode = json.optString("shopCode");
        dareType = json.optString("dareType");

    }

    /**
     * Only "0" selects the first prompt. Any other value, including empty, selects the second.
     */
    public String getImageCodePrompt() {
        if ("0".equals(isRightImageCode)) {
            return "\u60a8\u8f93\u5165\u7684\u6821\u9a8c\u7801\u6709\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165";
        }
        return "\u60a8\u7684\u64cd\u4f5c\u8fc7\u4e8e\u9891\u7e41\uff0c\u8bf7\u8f93\u5165\u56fe\u7247\u6821\u9a8c\u7801";
    }
    public boolean isNoActivity() {
        return "CSC-01-0004".equals(errorCode) || "CSC-32-0023".equals(errorCode)
                || "CSC-32-0018".equals(errorCode) || "CSC-32-0008".equals(errorCode);
    }

    public boolean isNoStock() {
        return "CSC-22-0002".equals(errorCode) || "CSC-22-0010".equals(errorCode);
    }

    public boolean needMobileCheck() {
        return "CSC-32-0027".equals(errorCode) || "CSC-32-0014".equals(errorCode);
    }

    public boolean needSCode() {
        return "CSC-32-0021".equals(errorCode) || "CSC-32-0024".equals(errorCode);
    }

    public boolean needImageCode() {
        // Both this and needSlideValid require needImageCode "1". dareType "1" or "2" decides
        // which one holds, so at most one is true.
        return "1".equals(needImageCode) && "1".equals(dareType);
    }

    public boolean needSlideValid() {
        return "1".equals(needImageCode) && "2".equals(dareType);
    }
}
