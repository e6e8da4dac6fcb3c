package com.mivaro.mobile.epa.transfermanager.model2;

import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;

import java.io.Serializable;
import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转账消息
 */
public class TransferBill implements Serializable {
    public TransferBill() {

    }

    public String createTime;

    public String amount;

    public String orderNo;

    public String payerUserNo;

    public String payeeUserNo;

    // "0": 月度汇总, "1": 当前用户为收款方, "2": 其他
    public String direction;

    public String orderStatus;


    public String expend;

    public String income;


    // e.g. "20161001200203" -> "2016-10-01 20:02:03"
    private String formatTime(String time) {
        // Cuts two-digit groups after the four-digit year: "-" before position 8, a space at 8,
        // ":" after it. "201610" gives "2016-10". Input under four chars gives "", and an odd last
        // char is dropped.
        StringBuilder sb = new StringBuilder(32);
        int last = 0;
        for (int i = 4; i <= time.length(); i += 2) {
            sb.append(time.substring(last, i));
            if (i == 8) {
                sb.append(" ");
            } else if (i != time.length()) {
                if (i > 8) {
                    sb.append(":");
                } else {
                    sb.append("-");
                }
            }

            last = i;
        }
        return sb.toString();
    }

    private String getStringOrEmpty(JSONObject json, String key) throws JSONException {
        return json.has(key) ? json.getString(key) : "";
    }

    public TransferBill(JSONObject json) throws JSONException {
        // When expend is present, the row is a monthly summary. Otherwise it is a single transfer.
        if (json.has("expend")) {
            expend = getStringOrEmpty(json, "expend");
            income = getStringOrEmpty(json, "income");
            // Amounts arrive in cents, so "12345" becomes 123.45. A missing key gives "", and
            // BigDecimal rejects that with NumberFormatException.
            expend = new BigDecimal(expend).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_EVEN).toPlainString();
            income = new BigDecimal(income).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_EVEN).toPlainString();
            formatTime(getStringOrEmpty(json, "month"));
            getStringOrEmpty(json, "monthRemark");
            direction = "0";
        } else {
            createTime = formatTime(getStringOrEmpty(json, "createTime"));
            amount = getStringOrEmpty(json, "transferAmount");
            amount = new BigDecimal(amount).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_EVEN).toPlainString();
            orderNo = getStringOrEmpty(json, "orderNo");

            payerUserNo = getStringOrEmpty(json, "payerUserNo");
            payeeUserNo = getStringOrEmpty(json, "payeeUserNo");
            orderStatus = getStringOrEmpty(json, "orderStatus");
            // 转账记录
            if (((RandomPassInfo) RandomPassManager.getCurrentInfo()).getAccountNo().equals(payerUserNo)) {
                direction = "2";
            } else if (((RandomPassInfo) RandomPassManager.getCurrentInfo()).getAccountNo().equals(payeeUserNo)) {
                direction = "1";
            } else {
                direction = "2";
            }

        }
    }
}
