package com.mivaro.mobile.epa.logon.net;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Risk-check data. riskItems is null when "riskList" is missing or empty.
 */
public class RiskData {
    private List<RiskItem> riskItems;
    private String maskBindPhone;
    private String verifyLoginTicket;
    private String userNo;

    public RiskData(JSONObject jsonObject) {
        try {
            maskBindPhone = jsonObject.optString("maskBindPhone");
            verifyLoginTicket = jsonObject.optString("verifyLoginTicket");
            userNo = jsonObject.optString("userNo");

            //风控列表
            JSONArray jsonArray = jsonObject.getJSONArray("riskList");
            List<RiskData.RiskItem> riskItemList = new ArrayList();
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject riskItemJson = jsonArray.getJSONObject(i);
                    String riskCode = riskItemJson.optString("riskCode");

                    // Only these four codes are kept, in server order. Other codes are silently
                    // dropped.
                    if ((TextUtils.equals("sms", riskCode))
                            || (TextUtils.equals("idCard", riskCode))
                            || (TextUtils.equals("kba", riskCode))
                            || (TextUtils.equals("face", riskCode))
                    ) {
                        String name = riskItemJson.optString("riskName");

                        Map<String, String> mapItem = new HashMap<>();
                        mapItem.put("code", riskCode);
                        mapItem.put("name", name);
                        // Rebuilt into a code/name object so RiskItem reads its own keys, not
                        // server field names.
                        JSONObject item = new JSONObject(mapItem);
                        RiskData.RiskItem riskItem = new RiskData
                                .RiskItem(item);

                        riskItemList.add(riskItem);
                    }
                }
                // A non-empty list with no known codes gives an empty list, not null.
                riskItems = new ArrayList<>();
                riskItems.addAll(riskItemList);
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    public String getMaskBindPhone() {
        return maskBindPhone;
    }

    public List<RiskItem> getRiskItems() {
        return riskItems;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getVerifyLoginTicket() {
        return verifyLoginTicket;
    }

    /**
     * Inner, non-static class, so creating one needs an enclosing RiskData instance.
     */
    public class RiskItem {
        private String code;
        private String name;

        public RiskItem(JSONObject jsonObject) {
            if (jsonObject == null) {
                return;
            }
            if (jsonObject.has("code")) {
                code = jsonObject.optString("code", "");
            }
            if (jsonObject.has("name")) {
                name = jsonObject.optString("name", "");
            }
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
