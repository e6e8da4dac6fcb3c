/*
 * Builds the addable-bank list for one card type as a single flat list of SupportCard rows. When
 * the JSON object holds an array under cardName, the constructor first appends a HOT header
 * followed by every entry that has an isHot field. It then appends every entry again, adding a
 * letter header row whenever the first character of bankHeadChar differs from the previous
 * entry's. mFirstLetterMap records the list position of each header, so a caller can jump from a
 * letter to its section.
 */
package com.mivaro.mobile.epa.model.account;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可添加银行列表
 *
 */
public class BankCardListBean {
    /** 可添加银行列表 */
    private ArrayList<SupportCard> mList = new ArrayList<SupportCard>();
    /** 可添加银行HashMap */
    private HashMap<String, Integer> mFirstLetterMap = new HashMap<String, Integer>();

    /** 临时获取银行首字母 */
    private String mTempBankHeadChar = new String();

    /**
     * 可添加银行列表信息
     * @param item json对象
     * @param cardName 卡种类型
     * @throws JSONException
     */
    public BankCardListBean(JSONObject item, String cardName) throws JSONException {
        // If cardName is absent, both the list and the index map stay empty.
        if (item.has(cardName)) {
            JSONArray addCardItemsArray = item.getJSONArray(cardName);
            // Order matters: the hot section goes first so its HOT header sits at index 0, the
            // position getHotBankList records for HOT.
            getHotBankList(addCardItemsArray);
            getBankList(addCardItemsArray);
        }
    }

    /**
     * 查询银行列表
     * @param addCardItemsArray
     * @throws JSONException
     */
    private void getBankList(JSONArray addCardItemsArray) throws JSONException {
        int bankLength = addCardItemsArray.length();
        for (int bankIndex = 0; bankIndex < bankLength; bankIndex++) {
            SupportCard supportCard = new SupportCard();
            JSONObject bankItem = addCardItemsArray.getJSONObject(bankIndex);
            if (bankItem.has("bankHeadChar")) {
                String bankHeadChar = bankItem.getString("bankHeadChar");
                if (!TextUtils.isEmpty(bankHeadChar)) {
                    // Only the first character is kept, e.g. ABC becomes A, while an empty value
                    // stays empty.
                    bankHeadChar = bankHeadChar.substring(0, 1);
                }
                supportCard.bankHeadChar = bankHeadChar;
                // Headers are added when the letter changes from the previous entry, not once per
                // distinct letter. Input letters A, B, A therefore yield two A headers, and the
                // map keeps the later position. A first entry with an empty head char adds no
                // header, because the tracker also starts empty.
                if (!mTempBankHeadChar.equals(bankHeadChar)) {
                    mTempBankHeadChar = bankHeadChar;
                    // The header's index is the list size before it is added. For example, with
                    // the HOT header and two hot banks already present, the first letter header
                    // lands at index 3.
                    mFirstLetterMap.put(bankHeadChar, mList.size());
                    // Header rows carry only the letter in bankName; their other fields stay null.
                    SupportCard letterBankCard = new SupportCard();
                    letterBankCard.bankName = bankHeadChar;
                    mList.add(letterBankCard);
                }
            }
            if (bankItem.has("bankName")) {
                supportCard.bankName = bankItem.getString("bankName");
            }

            if (bankItem.has("productId")) {
                supportCard.productId = bankItem.getString("productId");
            }

            if (bankItem.has("bankCode")) {
                supportCard.bankCode = bankItem.getString("bankCode");
            }

            if (bankItem.has("isHot")) {
                supportCard.isHot = bankItem.getString("isHot");
            }

            if (bankItem.has("iconUrl")) {
                supportCard.iconUrl = bankItem.getString("iconUrl");
            }
            // Every entry is added here, whether or not it already appeared in the hot section.
            mList.add(supportCard);
        }
    }

    /**
     * 热门银行
     * @param addCardItemsArray
     * @throws JSONException
     */
    private void getHotBankList(JSONArray addCardItemsArray) throws JSONException {
        // The HOT header is added even when no entry turns out to be hot.
        SupportCard hotCard = new SupportCard();
        hotCard.bankName = "HOT";
        mList.add(hotCard);
        int length = addCardItemsArray.length();
        for (int hotIndex = 0; hotIndex < length; hotIndex++) {
            SupportCard hotBankCard = new SupportCard();
            JSONObject hotBankItem = addCardItemsArray.getJSONObject(hotIndex);
            // Only the presence of isHot is tested, not its value, so an entry whose isHot is 0 is
            // still listed under HOT.
            if (hotBankItem.has("isHot")) {
                hotBankCard.isHot = hotBankItem.getString("isHot");
                if (hotBankItem.has("bankHeadChar")) {
                    String bankHeadChar = hotBankItem.getString("bankHeadChar");
                    if (!TextUtils.isEmpty(bankHeadChar)) {
                        bankHeadChar = bankHeadChar.substring(0, 1);
                    }
                    hotBankCard.bankHeadChar = bankHeadChar;
                }
                if (hotBankItem.has("bankName")) {
                    hotBankCard.bankName = hotBankItem.getString("bankName");
                }
                if (hotBankItem.has("productId")) {
                    hotBankCard.productId = hotBankItem.getString("productId");
                }
                if (hotBankItem.has("bankCode")) {
                    hotBankCard.bankCode = hotBankItem.getString("bankCode");
                }
                if (hotBankItem.has("iconUrl")) {
                    hotBankCard.iconUrl = hotBankItem.getString("iconUrl");
                }
                mList.add(hotBankCard);
            }
        }

        // mList already holds the HOT header at this point, so HOT is mapped to index 0.
        if (mList.size() > 0) {
            mFirstLetterMap.put("HOT", 0);
        }
    }

    /**
     * 可添加银行列表索引
     * @return
     */
    public HashMap<String, Integer> getFirstLetterMap() {
        // Returns the live map held by this bean, so changes made by a caller show up here.
        return mFirstLetterMap;
    }

    /**
     * 获取可添加银行列表
     * @return
     */
    public ArrayList<SupportCard> getList() {
        // Returns the live list, mixing header rows and bank rows in display order.
        return mList;
    }

    /**
     * Class 可添加银行
     */
    public class SupportCard {

        /** 银行名 */
        public String bankName;

        /** 银行编码 */
        public String bankCode;

        /** 产品编号 */
        public String productId;

        /** 字母序 */
        public String bankHeadChar;

        /** 是否热门 */
        public String isHot;

        /** 图标链接 */
        public String iconUrl;
    }

}
