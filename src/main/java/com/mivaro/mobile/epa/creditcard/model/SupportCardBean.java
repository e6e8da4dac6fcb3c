package com.mivaro.mobile.epa.creditcard.model;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支持的所有银行卡列表bean
 */
public class SupportCardBean extends EPABean {

    /**
     * This type also serves as a section header row. A header has only bankName set, to "HOT" or a
     * head letter, and no productId.
     */
    public class SupportCard{
        public String bankHeadChar;
        public String bankName;
        public String productId;
        public String bankCode;
        public String isHot;
        public String iconUrl;
    }

    /**
     * A flat list: the "HOT" header at index 0, then the hot banks, then each letter header
     * followed by its banks. Hot banks therefore appear twice.
     */
    private ArrayList<SupportCard> mList;

    //[首字母,在mList中的position]
    private HashMap<String,Integer> mFirstLetterMap;

    //上一个已添加分组的首字母
    private String mTempBankHeadChar;

    public SupportCardBean(JSONObject jo){
        super(jo);
    }

    @Override
    protected void setProperties(JSONObject jo) throws JSONException {
        super.setProperties(jo);

        // These are rebuilt on each parse, so a missing "response" leaves empty collections rather
        // than stale ones.
        mList = new ArrayList<>();
        mFirstLetterMap = new HashMap<>();
        // Starts empty so that the first non-empty head letter always opens a new group.
        mTempBankHeadChar = new String();

        if(jo.has("response")){
            JSONArray jsonArray = jo.getJSONArray("response");
            int listCount = jsonArray.length();
            if (listCount > 0) {
                // Only the first element of "response" is read; any further elements are ignored.
                JSONObject productObj = jsonArray.getJSONObject(0);
                if (productObj.has("products")){
                    JSONArray bankArray = productObj.getJSONArray("products");
                    //1.添加热门(HOT)分组
                    getHotBankList(bankArray);
                    //2.获取所有银行卡列表，并根据首字母展示
                    getBankList(bankArray);
                }
            }
        }
    }

    /**
     * 获取HOT列表并添加到mlist中
     * @param array
     */
    private void getHotBankList(JSONArray array) throws JSONException {
        //首先添加HOT item
        SupportCard hotcard = new SupportCard();
        hotcard.bankName = "HOT";
        mList.add(hotcard);

        int hotBankCount = array.length();
        for(int i=0;i<hotBankCount;i++){
            SupportCard supportCard = new SupportCard();
            JSONObject bankObj = array.getJSONObject(i);
            // An entry joins the HOT group whenever it carries an "isHot" key, whatever the key's
            // value.
            if (bankObj.has("isHot")) {
                String isHot = bankObj.getString("isHot");
                supportCard.isHot = isHot;

                if (bankObj.has("bankHeadChar")){
                    String bankHeadChar = bankObj.getString("bankHeadChar");
                    if (!TextUtils.isEmpty(bankHeadChar)) {
                        // Only the first character is kept, so "ABC" becomes "A". An empty value
                        // stays empty.
                        bankHeadChar = bankHeadChar.substring(0, 1);
                    }
                    supportCard.bankHeadChar = bankHeadChar;
                }

                if (bankObj.has("bankName")) {
                    String bankName = bankObj.getString("bankName");
                    supportCard.bankName = bankName;
                }
                if (bankObj.has("productId")) {
                    String productId = bankObj.getString("productId");
                    supportCard.productId = productId;
                }
                if (bankObj.has("bankCode")) {
                    String bankCode = bankObj.getString("bankCode");
                    supportCard.bankCode = bankCode;
                }
                if (bankObj.has("iconUrl")) {
                    String iconUrl = bankObj.getString("iconUrl");
                    supportCard.iconUrl = iconUrl;
                }

                mList.add(supportCard);
            }
        }
        // The HOT header was already added above, so this is always true and "HOT" always maps to
        // index 0.
        if(mList.size()>0){
            mFirstLetterMap.put("HOT",0);
        }
    }

    /**
     * 获取所有银行卡列表，并根据首字母展示
     * @param array
     * @throws JSONException
     */
    private void getBankList(JSONArray array) throws JSONException {
        int count = array.length();

        for (int i = 0; i < count; i++) {
            SupportCard card = new SupportCard();
            JSONObject bankObj = array.getJSONObject(i);
            //银行名称索引
            if (bankObj.has("bankHeadChar")) {
                String bankHeadChar = bankObj.getString("bankHeadChar");
                if (!TextUtils.isEmpty(bankHeadChar)) {
                    bankHeadChar = bankHeadChar.substring(0, 1);
                }
                card.bankHeadChar = bankHeadChar;

                // A new group starts when the letter changes, not once per distinct letter, so the
                // input must be sorted by head letter. With a HOT section of size 3, letters A, A,
                // B give header A at 3, cards at 4 and 5, and header B at 6. Letters A, B, A would
                // add a second A header, and the map would keep only the later one.
                if (!mTempBankHeadChar.equals(bankHeadChar)){
                    mTempBankHeadChar = bankHeadChar;
                    // The size is taken before the add, so the stored value is the header row's
                    // own index.
                    mFirstLetterMap.put(bankHeadChar,mList.size());
                    //增加首字母item
                    SupportCard head = new SupportCard();
                    head.bankName = bankHeadChar;
                    mList.add(head);
                }
            }

            // Entries without "bankHeadChar" get no header and fall under the previous group.
            if (bankObj.has("bankName")) {
                String bankName = bankObj.getString("bankName");
                card.bankName = bankName;
            }
            if (bankObj.has("productId")){
                String productId = bankObj.getString("productId");
                card.productId = productId;
            }
            if (bankObj.has("bankCode")){
                String bankCode = bankObj.getString("bankCode");
                card.bankCode = bankCode;
            }
            if (bankObj.has("isHot")) {
                String isHot = bankObj.getString("isHot");
                card.isHot = isHot;
            }
            if (bankObj.has("iconUrl")) {
                String iconUrl = bankObj.getString("iconUrl");
                card.iconUrl = iconUrl;
            }
            mList.add(card);
        }
    }

    public HashMap<String, Integer> getFirstLetterMap() {
        return mFirstLetterMap;
    }

    public ArrayList<SupportCard> getList() {
        return mList;
    }

}
