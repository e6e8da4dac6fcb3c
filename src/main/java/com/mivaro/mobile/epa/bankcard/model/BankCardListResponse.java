package com.mivaro.mobile.epa.bankcard.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡列表
 */
public class BankCardListResponse implements Serializable {
    private String responseCode;
    private String responseMsg;
    private ArrayList<BankCardInfo2> bankCardList;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    /**
     * Null until parse has been called at least once.
     */
    public ArrayList<BankCardInfo2> getBankCardList() {
        return bankCardList;
    }

    /**
     * Every call starts a fresh, empty card list, so a response without bankCardInfoList yields an
     * empty list, never null. Absent keys leave fields as they were.
     */
    public void parse(JSONObject response) throws JSONException {
        bankCardList = new ArrayList<BankCardInfo2>();
        if (response.has("responseCode")) {
            responseCode = response.getString("responseCode");//返回结果
        }
        if (response.has("responseMsg")) {
            responseMsg = response.getString("responseMsg");
        }
        if (response.has("baoxianText")) {
            baoxianText = response.getString("baoxianText");
        }
        if (response.has("baoxianUrl")) {
            baoxianUrl = response.getString("baoxianUrl");
        }
        // The response key is read as spelled, baoxianStauts, and stored in baoxianStatus.
        if (response.has("baoxianStauts")) {
            baoxianStatus = response.getString("baoxianStauts");
        }
        if (response.has("bankCardInfoList")) {
            JSONArray bankCardInfoList = response.getJSONArray("bankCardInfoList");
            int bankCardSize = bankCardInfoList.length();

            JSONObject bankCardInfo;
            BankCardInfo2 bankCard;

            // iterate user bank card list
            for (int i = 0; i < bankCardSize; i++) {
                bankCardInfo = bankCardInfoList.getJSONObject(i);
                bankCard = new BankCardInfo2();

                if (bankCardInfo.has("cardNo")) {
                    bankCard.cardNo = bankCardInfo.getString("cardNo");// 卡号前6后4
                }
                if (bankCardInfo.has("cardHideNo")) {
                    bankCard.cardHideNo = bankCardInfo.getString("cardHideNo");// 银行卡号
                }
                if (bankCardInfo.has("bankName")) {
                    bankCard.bankName = bankCardInfo.getString("bankName");//银行名称
                }
                if (bankCardInfo.has("cardType")) {
                    bankCard.cardType = bankCardInfo.getString("cardType");//银行卡类型0-储蓄卡1-信用卡
                }
                if (bankCardInfo.has("cardId")) {
                    String cardId = bankCardInfo.getString("cardId");
                }
                if (bankCardInfo.has("quickAuthId")) {
                    bankCard.quickAuthId = bankCardInfo.getString("quickAuthId");//快捷支付标识号
                }
                if (bankCardInfo.has("cardHolderName")) {
                    bankCard.cardHolderName = bankCardInfo.getString("cardHolderName");//持卡人姓名
                }
                if (bankCardInfo.has("quickPayFlag")) {
                    // quickPayFlag and entrustFlag use getBoolean, which throws on anything but a
                    // boolean or the text true or false. isSNBankEA and isSNBank use optBoolean,
                    // which falls back to false instead.
                    bankCard.quickPayFlag = bankCardInfo.getBoolean("quickPayFlag");//快捷支付标志
                }
                if (bankCardInfo.has("entrustFlag")) {
                    bankCard.entrustFlag = bankCardInfo.getBoolean("entrustFlag");//委托扣款标志
                }
                if (bankCardInfo.has("quickSingleTranLimit")) {
                    bankCard.quickSingleTranLimit = bankCardInfo.getString("quickSingleTranLimit");//快捷单笔交易限额
                }
                if (bankCardInfo.has("quickDayTranLimit")) {
                    bankCard.quickDayTranLimit = bankCardInfo.getString("quickDayTranLimit");//快捷单日交易限额
                }
                if (bankCardInfo.has("merchantSingleTranLimit")) {
                    bankCard.merchantSingleTranLimit = bankCardInfo.getString("merchantSingleTranLimit");//商户单笔交易限额
                }
                if (bankCardInfo.has("merchantDayTranLimit")) {
                    bankCard.merchantDayTranLimit = bankCardInfo.getString("merchantDayTranLimit");//商户单日交易限额
                }
                if (bankCardInfo.has("isSNBankEA")) {
                    bankCard.isSNBankEA = bankCardInfo.optBoolean("isSNBankEA");//是否是子活期
                }
                if (bankCardInfo.has("cardTypeMsg")) {
                    bankCard.cardTypeMsg = bankCardInfo.getString("cardTypeMsg");
                }
                if (bankCardInfo.has("isSNBank")) {
                    bankCard.isSNBank = bankCardInfo.optBoolean("isSNBank");//自营银行标志
                }
                if (bankCardInfo.has("productId")) {
                    bankCard.productId = bankCardInfo.getString("productId");//子活期标识
                }
                if (bankCardInfo.has("remindId")) {
                    bankCard.remindId = bankCardInfo.getString("remindId");//子活期提醒标识ID
                }
                if (bankCardInfo.has("remindDay")) {
                    bankCard.remindDay = bankCardInfo.getString("remindDay");//子活期提醒备注
                }
                if (bankCardInfo.has("color")) {
                    bankCard.color = bankCardInfo.getString("color");//背景颜色
                }
                if (bankCardInfo.has("iconUrl")) {
                    bankCard.iconUrl = bankCardInfo.getString("iconUrl");//银行卡logo
                }
                if (bankCardInfo.has("quickAuthType")) {
                    bankCard.quickAuthType = bankCardInfo.getString("quickAuthType");//1-用户名+证件号 2-手机号（用户名+证件号）
                }
                if (bankCardInfo.has("cardOrg")) {
                    bankCard.cardOrg = bankCardInfo.getString("cardOrg");//4-银联借；5-VISA借；6-万事达借；9-其他卡组织借记；7-银联贷；8-VISA贷；10-万事达贷；11-其他卡组织贷记
                }
                // A card is added even when none of its keys were present. Its strings stay null,
                // color stays empty, and its flags stay false.
                bankCardList.add(bankCard);
            }
        }
    }

    /**
     * 银行卡信息
     */
    public class BankCardInfo2 implements Serializable {
        // ⑪银行卡号
        public String cardNo;

        // ⑩银行卡号
        public String cardHideNo;
        // ②银行名称
        public String bankName;
        // ①银行卡类型 0-储蓄卡 1-信用卡
        public String cardType;
        // ③快捷支付标识号
        public String quickAuthId;
        // 持卡人姓名
        public String cardHolderName;
        // ④快捷支付标志
        public boolean quickPayFlag;
        // ⑤委托扣款标志
        public boolean entrustFlag;
        // ⑥快捷单笔交易限额
        public String quickSingleTranLimit;
        // ⑦快捷单日交易限额
        public String quickDayTranLimit;
        // ⑧商户单笔交易限额
        public String merchantSingleTranLimit;
        // ⑨商户单日交易限额
        public String merchantDayTranLimit;
        // 是否是子活期
        public boolean isSNBankEA;
        // 倒计时文案
        public String cardTypeMsg;
        // 是否是自营银行
        public boolean isSNBank;
        // 子活期标识
        public String productId;
        // 子活期提醒标识Id
        public String remindId;
        // 子活期提醒文案
        public String remindDay;
        // 卡片背景色
        public String color = "";
        // 银行卡logo
        public String iconUrl;
        // 0未开通 ，1-用户名+证件号 2-手机号（用户名+证件号）
        public String quickAuthType;

        //卡组织
        public String cardOrg;
    }

    /*** 金融圈文案 **/
    public String baoxianText;

    public String baoxianUrl;

    public String baoxianStatus;//baoxianStatus="false"的时候，来隐藏或展示金融圈

}
