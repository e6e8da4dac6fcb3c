package com.mivaro.service.ebuy.service.transaction.modle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryPayResult {
    /**
     * 是否支持支付宝支付：0：不支持 1:支持
     */
    private String alipayFlag;
    /**
     * 是否支持货到付款现金支付：1支持，0不支持
     */
    private String codCashFlag;

    /**
     * 是否支持货到付款POS支付：1支持，0不支持
     */
    private String codPosFlag;

    /**
     * optString turns a missing flag into "", which reads as unsupported and never throws.
     */
    public QueryPayResult(JSONObject jsonObject) {
        this.alipayFlag = jsonObject.optString("alipayFlag");
        this.codCashFlag = jsonObject.optString("codCashFlag");
        this.codPosFlag = jsonObject.optString("codPosFlag");
    }

    private boolean supportCash() {
        return "1".equals(codCashFlag);
    }

    private boolean supportPos() {
        return "1".equals(codPosFlag);
    }

    /**
     * POS goes in before cash. The list is empty when neither flag is "1".
     */
    public List<PayType> getCodPayInfoList() {
        List<PayType> payTypes = new ArrayList<>();
        if (supportPos()) {
            payTypes.add(PayType.COD_POS);
        }
        if (supportCash()) {
            payTypes.add(PayType.COD_CASH);
        }
        return payTypes;
    }

    public boolean supportAli() {
        return "1".equals(alipayFlag);
    }

    public boolean supportCod() {
        return supportPos() || supportCash();
    }
}
