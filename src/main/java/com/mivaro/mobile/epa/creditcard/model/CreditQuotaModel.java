package com.mivaro.mobile.epa.creditcard.model;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import text.CommonUtils2;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fee quotas for a repayment. Amounts are in fen and rates are fractions.
 */
public class CreditQuotaModel extends BaseModel {

    public static final int STATUS_TO_EFFECTIVE = 0;//待生效
    public static final int STATUS_EFFECTIVE = 1;//生效
    public static final int STATUS_NO_EFFECTIVE = 2;//失效

    /**
     * 剩余免费额度（分）.
     */
    private double surplusBaseQuota;
    /**
     * 一档剩余额度（分）.
     */
    private double oneGearSurplusQuota;
    private double totalUsedQuota;
    private double oneGearFeeRate;
    private double twoGearFeeRate;

    /**
     * Not read from JSON; only setStatus sets it. It starts at 0 (STATUS_TO_EFFECTIVE), so every
     * tip and fee method returns empty or 0 until setStatus(STATUS_EFFECTIVE).
     */
    private int status;


    /**
     * Turns a fraction into a percent with at most two decimals, e.g. 0.006 gives "0.6%". Returns
     * "" if formatting fails.
     */
    private String doubleToPercent(double num) {
        String ret = "";
        try {
            DecimalFormat df = new DecimalFormat("#0.##");
            BigDecimal a = BigDecimal.valueOf(num);
            BigDecimal b = BigDecimal.valueOf(100);

            ret = df.format(a.multiply(b));
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        if (TextUtils.isEmpty(ret)) {
            return "";
        }
        return CommonUtils2.concatTwo(ret, "%");
    }

    private String getTipNoInput() {
        if (status != STATUS_EFFECTIVE) {
            return "";
        }
        if (surplusBaseQuota > 0) {
            return String.format("当前剩余免费额度：%s元", AmountUtils.convertF2Y("" + surplusBaseQuota));
        }
        // A range is shown only when both tiers have a positive rate and first-tier quota remains.
        if (oneGearSurplusQuota > 0 && oneGearFeeRate > 0 && twoGearFeeRate > 0) {
            return String.format("手续费率：%1s~%2s", doubleToPercent(oneGearFeeRate), doubleToPercent(twoGearFeeRate));
        }
        if (twoGearFeeRate > 0) {
            return String.format("手续费率：%s", doubleToPercent(twoGearFeeRate));
        }
        return "";
    }

    /**
     * 是否显示
     */
    public boolean getAppointIsShowTip() {
        if (status == STATUS_EFFECTIVE) {
            return true;
        }
        return false;
    }

    /**
     * 提示
     */
    public String getAppointTipNoInput() {
        if (status != STATUS_EFFECTIVE) {
            return "";
        }
        if (surplusBaseQuota > 0) {
            return String.format("当前剩余免费额度：%s元", AmountUtils.convertF2Y("" + surplusBaseQuota));
        }
        return "";
    }

    /**
     * 所需手续费（分）
     * 扣除免费额度后，一档剩余额度内按一档费率、超出部分按二档费率计算，手续费大于0时最低为10。
     *
     * @param repayAmount 还款金额（元）
     */
    public int getRepayFee(String repayAmount) {
        if (status != STATUS_EFFECTIVE) {
            return 0;
        }

        if (TextUtils.isEmpty(repayAmount)) {
            return 0;
        }
        // A non-numeric amount throws NumberFormatException here.
        BigDecimal repayDecimal = new BigDecimal(repayAmount);
        if (repayDecimal.doubleValue() <= 0) {
            return 0;
        }
        BigDecimal repayDecimalFen = repayDecimal.multiply(BigDecimal.valueOf(100));
        //最多在一档 消耗多少额度
        BigDecimal oneAmountDecimal = BigDecimal.valueOf(Math.min(BigDecimal.valueOf(Math.max(repayDecimalFen.subtract(BigDecimal.valueOf(surplusBaseQuota)).doubleValue(), 0)).doubleValue(), oneGearSurplusQuota));
        //在二档消耗多少额度
        BigDecimal twoAmountDecimal = BigDecimal.valueOf(Math.max(repayDecimalFen.subtract(BigDecimal.valueOf(surplusBaseQuota)).subtract(BigDecimal.valueOf(oneGearSurplusQuota)).doubleValue(), 0));

        // Example: free 1000, tier one 5000, rates 0.001/0.002, repay "100" (10000 fen). Tier one
        // 5000, tier two 4000, fee 5+8=13 fen. A positive fee under 10 is raised to 10.
        BigDecimal repayFeeDecimal = oneAmountDecimal.multiply(BigDecimal.valueOf(oneGearFeeRate)).add(twoAmountDecimal.multiply(BigDecimal.valueOf(twoGearFeeRate)));
        if (repayFeeDecimal.doubleValue() > 0 && repayFeeDecimal.doubleValue() < 10) {
            repayFeeDecimal = BigDecimal.valueOf(10);
        }

        // Rounded half up to whole fen.
        return repayFeeDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * 获取提示语
     *
     * @param inputRepay 输入的还款金额（元）
     */
    public String getTipFee(String inputRepay) {
        if (status != STATUS_EFFECTIVE) {
            return "";
        }
        if (TextUtils.isEmpty(inputRepay)) {
            return getTipNoInput();
        }
        double repayAmountF = new BigDecimal(inputRepay).multiply(BigDecimal.valueOf(100)).doubleValue();
        if (repayAmountF <= 0) {
            return getTipNoInput();
        }
        // With no free quota left, a positive input gets no tip at all.
        if (surplusBaseQuota <= 0) {
            return "";
        }

        // The whole amount fits in the free quota, so the entered yuan amount is shown as
        // fee-free.
        if (repayAmountF <= surplusBaseQuota) {
            return String.format("可抵扣%s元免费额度，手续费0元", AmountUtils.amountFormatString(inputRepay));
        }
        return String.format("已抵扣%s元免费额度", AmountUtils.convertF2Y("" + surplusBaseQuota));
    }


    public CreditQuotaModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public CreditQuotaModel() {

    }

    @Override
    protected void setProperties(JSONObject jsonObject) throws JSONException {
        super.setProperties(jsonObject);
        JSONObject data = EpaCommonUtils.getJsonObject(jsonObject, "responseData");
        this.surplusBaseQuota = EpaCommonUtils.getJsonDoubleOrDefault(data, "surplusBaseQuota", 0);
        this.oneGearSurplusQuota = EpaCommonUtils.getJsonDoubleOrDefault(data, "oneGearSurplusQuota", 0);
        this.totalUsedQuota = EpaCommonUtils.getJsonDoubleOrDefault(data, "totalUsedQuota", 0);

        this.oneGearFeeRate = EpaCommonUtils.getJsonDoubleOrDefault(data, "oneGearFeeRate", 0);
        this.twoGearFeeRate = EpaCommonUtils.getJsonDoubleOrDefault(data, "twoGearFeeRate", 0);
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
