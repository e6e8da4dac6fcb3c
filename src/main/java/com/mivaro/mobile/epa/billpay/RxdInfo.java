package com.mivaro.mobile.epa.billpay;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a loan offer; any malformed entry in the lists below is logged and skipped.
 */
public class RxdInfo implements Serializable {
    private boolean faceJudge = false;
    /**
     * Without a showProtocol key in the data, the protocol is shown.
     */
    private boolean showProtocol = true;
    private String loanType;
    private String verifyId;
    private ArrayList<PeriodInfo> repayPlans = new ArrayList<>();
    private ArrayList<ProductInfo> goods = new ArrayList<>();
    private String protocolTitle;
    private String protocolLink;

    public RxdInfo(JSONObject data) {
        GetJsonAttributeUtil.getString(data, "availdableQuota");
        GetJsonAttributeUtil.getString(data, "activityName");
        GetJsonAttributeUtil.getString(data, "activityAmt");

        loanType = GetJsonAttributeUtil.getString(data, "loanType");
        faceJudge = GetJsonAttributeUtil.getBoolean(data, "faceJudge");
        // The key is read as "verifieId"; renaming the string changes which field is read.
        verifyId = GetJsonAttributeUtil.getString(data, "verifieId");
        // Overrides the default only when the key is present.
        if (data.has("showProtocol")) {
            showProtocol = GetJsonAttributeUtil.getBoolean(data, "showProtocol");
        }
        // optString yields an empty string for an absent key.
        protocolTitle = data.optString("protocolTitle");
        protocolLink = data.optString("protocolLink");

        // A missing list leaves repayPlans empty.
        JSONArray repayPlanList = GetJsonAttributeUtil.getJSONArray(data, "repayPlanList");
        if (repayPlanList != null) {
            for (int i = 0; i < repayPlanList.length(); i++) {
                try {
                    repayPlans.add(new PeriodInfo(repayPlanList.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // A missing list leaves goods empty.
        JSONArray goodsInfoList = GetJsonAttributeUtil.getJSONArray(data, "goodsInfoList");
        if (goodsInfoList != null) {
            for (int i = 0; i < goodsInfoList.length(); i++) {
                try {
                    goods.add(new ProductInfo(goodsInfoList.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Getters return the live lists, so caller changes affect this object.
     */
    public ArrayList<ProductInfo> getGoods() {
        return goods;
    }

    public String getLoanType() {
        return loanType;
    }

    public String getProtocolLink() {
        return protocolLink;
    }

    public String getProtocolTitle() {
        return protocolTitle;
    }

    public ArrayList<PeriodInfo> getRepayPlans() {
        return repayPlans;
    }

    public String getVerifyId() {
        return verifyId;
    }

    public boolean isFaceJudge() {
        return faceJudge;
    }

    public boolean isShowProtocol() {
        return showProtocol;
    }

    /**
     * Inner class tied to its RxdInfo, built only while parsing the outer data.
     */
    public class PeriodInfo implements Serializable {
        private String rate;
        private String repayAmt;
        private String repayTerm;
        private String returnDay;
        private String totalInterest;
        private String totalMoney;
        private String interestFree;
        private String projectCode;
        private String amount;
        private String couponId;
        private String abateType;
        private String perRepayAmtUnabate;

        private ArrayList<RxdPromotion> discounts = new ArrayList<>();
        private ArrayList<RentalAmountInfo> rentAmounts = new ArrayList<>();
        private ArrayList<RxdCoupon> coupons = new ArrayList<>();

        PeriodInfo(JSONObject cycle) {
            GetJsonAttributeUtil.getString(cycle, "noretint");
            rate = GetJsonAttributeUtil.getString(cycle, "rate");
            repayAmt = GetJsonAttributeUtil.getString(cycle, "repayamt");
            repayTerm = GetJsonAttributeUtil.getString(cycle, "repayterm");
            GetJsonAttributeUtil.getString(cycle, "sumamt");
            totalMoney = GetJsonAttributeUtil.getString(cycle, "totalmoney");
            interestFree = GetJsonAttributeUtil.getString(cycle, "interestFree");
            GetJsonAttributeUtil.getString(cycle, "noretamt");
            totalInterest = GetJsonAttributeUtil.getString(cycle, "totalint");
            projectCode = GetJsonAttributeUtil.getString(cycle, "projectCode");
            GetJsonAttributeUtil.getString(cycle, "yearRate");
            amount = GetJsonAttributeUtil.getString(cycle, "amount");
            returnDay = GetJsonAttributeUtil.getString(cycle, "returnDay");
            couponId = GetJsonAttributeUtil.getString(cycle, "couponId");
            GetJsonAttributeUtil.getString(cycle, "couponName");
            abateType = GetJsonAttributeUtil.getString(cycle, "abateType");
            perRepayAmtUnabate = GetJsonAttributeUtil.getString(cycle, "perRepayAmtUnabate");

            // discountList may arrive either as an array or as a string holding a JSON array.
            JSONArray discountArr = GetJsonAttributeUtil.getJSONArray(cycle, "discountList");

            // If the string does not parse, discountArr stays null and discounts stays empty.
            if (discountArr == null) {
                try {
                    String strDiscount = GetJsonAttributeUtil.getString(cycle, "discountList");
                    discountArr = new JSONArray(strDiscount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (discountArr != null && discountArr.length() > 0) {
                for (int i = 0; i < discountArr.length(); i++) {
                    try {
                        // Each item must be an object; a non-object item is skipped without
                        // aborting the rest.
                        discounts.add(new RxdPromotion(
                                GetJsonAttributeUtil.getString(discountArr.getJSONObject(i), "discountName"),
                                GetJsonAttributeUtil.getString(discountArr.getJSONObject(i), "discountAmt"),
                                GetJsonAttributeUtil.getString(discountArr.getJSONObject(i), "discountType")
                        ));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }


            JSONArray rentAmountList = GetJsonAttributeUtil.getJSONArray(cycle, "personalLoanGoodsAmountList");
            if (rentAmountList != null) {
                for (int i = 0; i < rentAmountList.length(); i++) {
                    try {
                        rentAmounts.add(new RentalAmountInfo(
                                GetJsonAttributeUtil.getString(rentAmountList.getJSONObject(i), "retainageAmount"),
                                GetJsonAttributeUtil.getString(rentAmountList.getJSONObject(i), "rentAmount")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Coupon selection below runs only when plsPromotionList is present.
            JSONArray couponList = GetJsonAttributeUtil.getJSONArray(cycle, "plsPromotionList");
            if (couponList != null) {
                for (int i = 0; i < couponList.length(); i++) {
                    try {
                        coupons.add(new RxdCoupon(couponList.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Marks exactly the coupons whose id equals this plan's couponId as selected and
                // clears the rest.
                for (RxdCoupon coupon : coupons) {
                    if (coupon.couponId.equals(couponId)) {
                        coupon.setSelected(true);
                    } else {
                        coupon.setSelected(false);
                    }
                }
            }
        }

        /**
         * These setters overwrite parsed figures; the discount, rent and coupon lists are left as
         * parsed.
         */
        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setRepayAmt(String repayAmt) {
            this.repayAmt = repayAmt;
        }

        public void setTotalInterest(String totalInterest) {
            this.totalInterest = totalInterest;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getPerRepayAmtUnabate() {
            return perRepayAmtUnabate;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public String getAmount() {
            return amount;
        }

        public ArrayList<RxdPromotion> getDiscounts() {
            return discounts;
        }

        public String getRate() {
            return rate;
        }

        public String getRepayAmt() {
            return repayAmt;
        }

        public String getRepayTerm() {
            return repayTerm;
        }

        public String getReturnDay() {
            return returnDay;
        }

        public String getTotalInterest() {
            return totalInterest;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getInterestFree() {
            return interestFree;
        }

        public String getAbateType() {
            return abateType;
        }

        public ArrayList<RxdCoupon> getCoupons() {
            return coupons;
        }

        public ArrayList<RentalAmountInfo> getRentAmounts() {
            return rentAmounts;
        }
    }

    public class RentalAmountInfo implements Serializable {
        private String rentAmount;

        RentalAmountInfo(String retainageAmount, String rentAmount) {
            this.rentAmount = rentAmount;
        }

        public String getRentAmount() {
            return rentAmount;
        }
    }

    /**
     * selected starts false and is set only by the owning PeriodInfo's matching pass.
     */
    public class RxdCoupon implements Serializable {
        private String rate;
        private String totalInterest;
        private String repayAmount;
        private String totalMoney;
        private boolean selected;
        private String couponId;
        private String couponName;
        private String couponBeginDate;
        private String couponEndDate;


        RxdCoupon(JSONObject couponObj) {
            GetJsonAttributeUtil.getString(couponObj, "recommendFlag");
            GetJsonAttributeUtil.getString(couponObj, "abateTotalAmt");
            GetJsonAttributeUtil.getString(couponObj, "noretint");
            rate = GetJsonAttributeUtil.getString(couponObj, "rate");
            totalInterest = GetJsonAttributeUtil.getString(couponObj, "totalint");
            repayAmount = GetJsonAttributeUtil.getString(couponObj, "repayamt");
            GetJsonAttributeUtil.getString(couponObj, "sumamt");
            totalMoney = GetJsonAttributeUtil.getString(couponObj, "totalmoney");
            GetJsonAttributeUtil.getString(couponObj, "yearRate");
            couponId = GetJsonAttributeUtil.getString(couponObj, "couponId");
            couponName = GetJsonAttributeUtil.getString(couponObj, "couponName");
            couponBeginDate = GetJsonAttributeUtil.getString(couponObj, "couponBeginDate");
            couponEndDate = GetJsonAttributeUtil.getString(couponObj, "couponEndDate");
            GetJsonAttributeUtil.getString(couponObj, "goodsAmt");
        }

        public String getCouponBeginDate() {
            return couponBeginDate;
        }

        public String getCouponEndDate() {
            return couponEndDate;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getRate() {
            return rate;
        }

        public String getRepayAmount() {
            return repayAmount;
        }

        public String getTotalInterest() {
            return totalInterest;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Values are stored as given and may be null when keys are absent.
     */
    public class RxdPromotion implements Serializable {
        private String discountName;
        private String discountAmt;
        private String discountType;

        RxdPromotion(String name, String amount, String type) {
            this.discountName = name;
            this.discountAmt = amount;
            this.discountType = type;
        }

        public String getDiscountAmt() {
            return discountAmt;
        }

        public String getName() {
            return discountName;
        }

        public String getType() {
            return discountType;
        }
    }

    /**
     * Only the name and amount are kept from each goods entry.
     */
    public class ProductInfo implements Serializable {
        private String goodsName;
        private String goodsAmt;

        ProductInfo(JSONObject data) {
            GetJsonAttributeUtil.getString(data, "orderItemId");
            goodsName = GetJsonAttributeUtil.getString(data, "goodsName");
            GetJsonAttributeUtil.getString(data, "cmmdtyBand");
            GetJsonAttributeUtil.getString(data, "goodsCategory");
            goodsAmt = GetJsonAttributeUtil.getString(data, "goodsAmt");
        }

        public String getGoodsAmt() {
            return goodsAmt;
        }

        public String getGoodsName() {
            return goodsName;
        }
    }
}
