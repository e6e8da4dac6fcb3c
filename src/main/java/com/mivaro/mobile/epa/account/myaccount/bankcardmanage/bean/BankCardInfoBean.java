package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed form of the bank card list response: the top-level response fields plus one BankCardInfo
 * per card.
 */
public class BankCardInfoBean implements Serializable {
    private String responseCode;

    private String responseMsg;
    public String baoxianUrl;
    public String baoxianText;
    public String baoxianStauts;
    private ArrayList<BankCardInfo> mList;

    /**
     * This is a non-static inner class, so each card holds a reference to its enclosing bean, and
     * serializing a card also serializes that bean.
     */
    public class BankCardInfo implements Serializable {
        /**
         * 卡类型 1：借记卡
         */
        public static final String BANK_TYPE_DEPOSIT = "1";
        /**
         * 卡类型 2：信用卡
         */
        public static final String BANK_TYPE_CREDIT = "2";
        public String cardNo;
        public String cardType;
        public String bankName;
        public String bankNameAbbr;
        public String cardFullNo;
        public String cardId;
        public String quickCardId;
        public String userName;
        public String iconUrl;
        /**
         * Starts as "" so color is non-null when the key is absent; the other strings stay null.
         */
        public String color = "";
        public String transactionLimit;
        public String dayLimit;
        public String productId;
        public String remindId;
        public String supportQuickCard;
        public String rcsStatus;
        public String remindDay;
        public boolean isSNBank;
        public boolean isSNBankEA;
        /**
         * 卡类型提示信息
         */
        public String cardTypeMsg;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public ArrayList<BankCardInfo> getmList() {
        return mList;
    }

    /**
     * Always replaces mList with a new list, so cards from an earlier parse are dropped. Without
     * "bankCardInfoList" the list is empty, not null. Top-level keys that are absent keep their
     * earlier values.
     */
    public void setProperties(JSONObject jsa) throws JSONException {
        mList = new ArrayList<>();
        if (jsa.has("responseCode")) {
            responseCode = jsa.getString("responseCode");
        }
        if (jsa.has("responseMsg")) {
            responseMsg = jsa.getString("responseMsg");
        }
        if (jsa.has("baoxianText")) {
            baoxianText = jsa.getString("baoxianText");
        }
        if (jsa.has("baoxianUrl")) {
            baoxianUrl = jsa.getString("baoxianUrl");
        }
        if (jsa.has("baoxianStauts")) {
            baoxianStauts = jsa.getString("baoxianStauts");
        }
        if (jsa.has("bankCardInfoList")) {
            JSONArray jsonArray = jsa.getJSONArray("bankCardInfoList");
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                // A non-object element throws JSONException and stops the parse; cards already
                // added stay in mList.
                JSONObject itemOBj = jsonArray.getJSONObject(i);
                BankCardInfo item = new BankCardInfo();

                // Server keys are swapped here: "cardNo" (full number) goes to cardFullNo, and the
                // masked "cardHideNo" goes to cardNo.
                if (itemOBj.has("cardNo")) {
                    item.cardFullNo = itemOBj.getString("cardNo");
                }
                if (itemOBj.has("cardHideNo")) {
                    item.cardNo = itemOBj.getString("cardHideNo");
                }
                if (itemOBj.has("bankName")) {
                    item.bankName = itemOBj.getString("bankName");
                }
                if (itemOBj.has("cardType")) {
                    item.cardType = itemOBj.getString("cardType");
                }
                if (itemOBj.has("eBankNameAbbr")) {
                    item.bankNameAbbr = itemOBj.getString("eBankNameAbbr");
                }
                if (itemOBj.has("cardId")) {
                    item.cardId = itemOBj.getString("cardId");
                }
                if (itemOBj.has("quickAuthId")) {
                    item.quickCardId = itemOBj.getString("quickAuthId");
                }
                if (itemOBj.has("cardHolderName")) {
                    item.userName = itemOBj.getString("cardHolderName");
                }
                if (itemOBj.has("iconUrl")) {
                    item.iconUrl = itemOBj.getString("iconUrl");
                }
                if (itemOBj.has("transactionLimit")) {
                    item.transactionLimit = itemOBj.getString("transactionLimit");
                }
                if (itemOBj.has("dayLimit")) {
                    item.dayLimit = itemOBj.getString("dayLimit");
                }
                if (itemOBj.has("color")) {
                    item.color = itemOBj.getString("color");
                }
                if (itemOBj.has("productId")) {
                    item.productId = itemOBj.getString("productId");
                }
                if (itemOBj.has("remindId")) {
                    item.remindId = itemOBj.getString("remindId");
                }
                if (itemOBj.has("supportQuickCard")) {
                    item.supportQuickCard = itemOBj.getString("supportQuickCard");
                }
                if (itemOBj.has("rcsStatus")) {
                    item.rcsStatus = itemOBj.getString("rcsStatus");
                }
                if (itemOBj.has("remindDay")) {
                    item.remindDay = itemOBj.getString("remindDay");
                }
                // Unlike the getString calls, optBoolean gives false for a value it cannot read as
                // a boolean instead of throwing.
                if (itemOBj.has("isSNBank")) {
                    item.isSNBank = itemOBj.optBoolean("isSNBank");
                }
                if (itemOBj.has("isSNBankEA")) {
                    item.isSNBankEA = itemOBj.optBoolean("isSNBankEA");
                }
                if (itemOBj.has("cardTypeMsg")) {
                    item.cardTypeMsg = itemOBj.getString("cardTypeMsg");
                }
                mList.add(item);
            }
        }
    }

    public void setmList(ArrayList<BankCardInfo> mList) {
        this.mList = mList;
    }
}
