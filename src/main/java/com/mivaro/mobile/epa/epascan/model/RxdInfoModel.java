package com.mivaro.mobile.epa.epascan.model;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built in its own constructor rather than through BasicModel. Several fields take server keys
 * whose names differ from the field names.
 */
public class RxdInfoModel implements Serializable {
    private String verifyID;
    private String promotionName;
    private String promotionAmount;
    private boolean isNeedFaceJudge = false;
    /**
     * Defaults to true and is overwritten only when showProtocol is present, whereas
     * isNeedFaceJudge is always assigned from the util.
     */
    private boolean isShowProtocol = true;
    private String loanType;

    public String getLoanType() {
        return loanType;
    }

    private String availdableQuota;
    private ArrayList<RepayPlanItem> repayPlanList = new ArrayList<>();

    String getAvaildableQuota() {
        return availdableQuota;
    }

    String getPromotionName() {
        return promotionName;
    }

    public boolean isShowProtocol() {
        return isShowProtocol;
    }

    ArrayList<RepayPlanItem> getRepayPlanList() {
        return repayPlanList;
    }

    String getPromotionAmount() {
        return promotionAmount;
    }

    String getVerifyID() {
        return verifyID;
    }

    boolean isNeedFaceJudge() {
        return isNeedFaceJudge;
    }

    public RxdInfoModel(JSONObject rxd) {
        availdableQuota = GetJsonAttributeUtil.getString(rxd, "availdableQuota");
        // The server keys are activityName and activityAmt, and verifieId below, spelled as the
        // server sends them.
        promotionName = GetJsonAttributeUtil.getString(rxd, "activityName");
        promotionAmount = GetJsonAttributeUtil.getString(rxd, "activityAmt");
        loanType = GetJsonAttributeUtil.getString(rxd, "loanType");
        isNeedFaceJudge = GetJsonAttributeUtil.getBoolean(rxd, "faceJudge");

        verifyID = GetJsonAttributeUtil.getString(rxd, "verifieId");
        if (rxd.has("showProtocol")) {
            isShowProtocol = GetJsonAttributeUtil.getBoolean(rxd, "showProtocol");
        }

        JSONArray array = GetJsonAttributeUtil.getJSONArray(rxd, "repayPlanList");

        // A malformed element is logged and skipped, so the list keeps the order of the elements
        // that did parse.
        for (int i = 0; array != null && i < array.length(); i++) {
            try {
                repayPlanList.add(new RepayPlanItem(array.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inner, non-static class, so each instance refers to its enclosing RxdInfoModel, and
     * serializing one also serializes that model.
     */
    class RepayPlanItem implements Serializable {
        private String noretint;
        private String rate;
        private String repayAmount;
        private String repayterm;
        private String sumamt;
        private String totalmoney;
        private String interestFree;
        private String noretAmt;
        private String totalInt;
        private String projectCode;
        private String yearRate;
        private String promotinAmount;
        private ArrayList<PromotionInfo> promotionInfos = new ArrayList<>();

        String getInterestFree() {
            return interestFree;
        }

        String getNoretAmt() {
            return noretAmt;
        }

        String getNoretint() {
            return noretint;
        }

        String getProjectCode() {
            return projectCode;
        }

        String getPromotinAmount() {
            return promotinAmount;
        }

        ArrayList<PromotionInfo> getPromotionInfos() {
            return promotionInfos;
        }

        String getRate() {
            return rate;
        }

        String getRepayAmount() {
            return repayAmount;
        }

        String getRepayterm() {
            return repayterm;
        }

        String getSumamt() {
            return sumamt;
        }

        String getTotalInt() {
            return totalInt;
        }

        String getTotalmoney() {
            return totalmoney;
        }

        String getYearRate() {
            return yearRate;
        }

        public void setPromotinAmount(String promotinAmount) {
            this.promotinAmount = promotinAmount;
        }

        RepayPlanItem(JSONObject repayPlan) {
            noretint = GetJsonAttributeUtil.getString(repayPlan, "noretint");
            rate = GetJsonAttributeUtil.getString(repayPlan, "rate");
            // repayamt, noretamt and totalint are lowercase on the wire, and promotinAmount comes
            // from the key "amount".
            repayAmount = GetJsonAttributeUtil.getString(repayPlan, "repayamt");
            repayterm = GetJsonAttributeUtil.getString(repayPlan, "repayterm");
            sumamt = GetJsonAttributeUtil.getString(repayPlan, "sumamt");
            totalmoney = GetJsonAttributeUtil.getString(repayPlan, "totalmoney");

            interestFree = GetJsonAttributeUtil.getString(repayPlan, "interestFree");
            noretAmt = GetJsonAttributeUtil.getString(repayPlan, "noretamt");
            totalInt = GetJsonAttributeUtil.getString(repayPlan, "totalint");
            projectCode = GetJsonAttributeUtil.getString(repayPlan, "projectCode");
            yearRate = GetJsonAttributeUtil.getString(repayPlan, "yearRate");
            promotinAmount = GetJsonAttributeUtil.getString(repayPlan, "amount");

            JSONArray array = GetJsonAttributeUtil.getJSONArray(repayPlan, "discountList");
            // discountList may arrive as an array or as a string holding array text, and this
            // fallback parses the string. If that text is not valid JSON, the error is logged and
            // promotionInfos stays empty.
            if (array == null) {
                try {
                    array = new JSONArray(GetJsonAttributeUtil.getString(repayPlan, "discountList"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    // An element that is not an object throws and is skipped, and the other
                    // discounts are still added.
                    try {
                        promotionInfos.add(new PromotionInfo(
                                GetJsonAttributeUtil.getString(array.getJSONObject(i), "discountName"),
                                GetJsonAttributeUtil.getString(array.getJSONObject(i), "discountAmt"),
                                GetJsonAttributeUtil.getString(array.getJSONObject(i), "discountType")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Static, so it carries no reference to an outer instance.
     */
    static class PromotionInfo implements Serializable {
        private String name;
        private String amount;
        private String type;

        public String getAmount() {
            return amount;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        PromotionInfo(String name, String amount, String type) {
            this.name = name;
            this.amount = amount;
            this.type = type;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
