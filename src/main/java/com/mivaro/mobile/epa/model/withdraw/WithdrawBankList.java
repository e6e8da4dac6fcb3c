package com.mivaro.mobile.epa.model.withdraw;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import com.mivaro.mobile.epa.response.BaseResponse2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取现银行列表
 *
 */
public class WithdrawBankList extends BaseResponse2 implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 银行列表
     */
    private List<WithdrawBank> bankList = null;
    /**
     * One single-entry map per lettered section, keyed by its letter. The hot section is never
     * added here, and a letter without a banks array adds no group.
     */
    private List<HashMap<String, List<WithdrawBank>>> groups = null;
    /**
     * 字母索引
     **/
    private HashMap<String, Integer> letterIndex = null;
    public WithdrawBankList() {

    }

    public WithdrawBankList(JSONObject result) {
        super(result);
    }

    /**
     * 返回银行列表
     *
     * @return
     */
    public List<WithdrawBank> getBankList() {
        return bankList;
    }

    /**
     * 获得字母索引
     *
     * @return
     */
    public HashMap<String, Integer> getLetterIndex() {
        return letterIndex;
    }

    /**
     * Builds one flat list. Each section is a header entry, whose bankName holds the letter and
     * whose other fields are null, followed by that section's banks. letterIndex maps each letter
     * to its header's position. Items without firstLetter are skipped.
     */
    @Override
    protected void setProperties(JSONObject result) throws JSONException {
        if (result.has("outOrderNo")) {
            result.getString("outOrderNo");

        }
        if (result.has("orderInfo")) {
            result.getString("orderInfo");

        }
        if (result.has("items")) {
            JSONArray items = result.getJSONArray("items");
            int length = items.length();
            // With no items, bankList, letterIndex and groups stay null, so the getters return
            // null.
            if (length > 0) {
                groups = new ArrayList<>();
                this.letterIndex = new HashMap<>();
                this.bankList = new LinkedList<WithdrawBank>();
                List<WithdrawBank> hotBanks = new LinkedList<WithdrawBank>();
                WithdrawBank bank = null;
                for (int i = 0; i < length; i++) {
                    JSONObject item = items.getJSONObject(i);
                    if (item.has("firstLetter")) {
                        String firstLetter = item.getString("firstLetter");
                        // The hot section is matched ignoring case, but it is indexed under the
                        // letter exactly as sent.
                        if ("hot".equalsIgnoreCase(firstLetter)) {
                            if (item.has("banks")) {
                                JSONArray banks = item.getJSONArray("banks");
                                hotBanks.add(new WithdrawBank(firstLetter, null, null, null, null, null));
                                for (int j = 0; j < banks.length(); j++) {
                                    JSONObject b = banks.getJSONObject(j);
                                    bank = new WithdrawBank();
                                    if (b.has("bankName")) {
                                        bank.bankName = b.getString("bankName");
                                    }
                                    if (b.has("bankCode")) {
                                        bank.bankCode = b.getString("bankCode");
                                    }
                                    if (b.has("bankFullPinyin")) {
                                        b.getString("bankFullPinyin");
                                    }
                                    if (b.has("bankShortPinyin")) {
                                        bank.bankShortPinyin = b.getString("bankShortPinyin");
                                    }
                                    if (b.has("bankInfo")) {
                                        b.getString("bankInfo");
                                    }
                                    if (b.has("bankFirstLetter")) {
                                        b.getString("bankFirstLetter");
                                    }
                                    hotBanks.add(bank);
                                }
                                // Inserted at position 0 so the hot block leads even when it
                                // arrives after other letters. Every letter already indexed shifts
                                // down by the block size, header included.
                                this.bankList.addAll(0, hotBanks);
                                // Example: A at 0 and B at 3, then hot with 2 banks gives a block
                                // of 3, so A becomes 3 and B becomes 6. Only existing keys are
                                // replaced, so the map is not structurally changed mid-iteration.
                                for (Map.Entry<String, Integer> e : letterIndex.entrySet()) {
                                    String key = e.getKey();
                                    int count = e.getValue();
                                    letterIndex.put(key, hotBanks.size() + count);
                                }
                                // Put after the loop, because adding a new key while iterating the
                                // entry set would break the iteration.
                                letterIndex.put(firstLetter, 0);
                            }
                        } else {
                            HashMap<String, List<WithdrawBank>> mapWithKey = new HashMap<String, List<WithdrawBank>>();
                            List<WithdrawBank> banksValue = null;
                            // The header is added and indexed even when the item has no banks
                            // array.
                            this.bankList.add(new WithdrawBank(firstLetter, null, null, null, null, null));
                            this.letterIndex.put(firstLetter, this.bankList.size() - 1);
                            if (item.has("banks")) {
                                JSONArray banks = item.getJSONArray("banks");
                                banksValue = new LinkedList<WithdrawBank>();
                                for (int j = 0; j < banks.length(); j++) {
                                    JSONObject b = banks.getJSONObject(j);
                                    bank = new WithdrawBank();
                                    if (b.has("bankName")) {
                                        bank.bankName = b.getString("bankName");
                                    }
                                    if (b.has("bankCode")) {
                                        bank.bankCode = b.getString("bankCode");
                                    }
                                    if (b.has("bankFullPinyin")) {
                                        b.getString("bankFullPinyin");
                                    }
                                    if (b.has("bankShortPinyin")) {
                                        bank.bankShortPinyin = b.getString("bankShortPinyin");
                                    }
                                    if (b.has("bankInfo")) {
                                        b.getString("bankInfo");
                                    }
                                    if (b.has("bankFirstLetter")) {
                                        b.getString("bankFirstLetter");
                                    }
                                    banksValue.add(bank);

                                    // Each bank goes both into its group and into the flat list
                                    // after its header.
                                    this.bankList.add(bank);
                                }
                                mapWithKey.put(firstLetter, banksValue);
                                groups.add(mapWithKey);
                            }
                        }
                    }
                }

                this.groups = this.groups;
            }
        }
    }

    /**
     * 银行信息
     */
    public static class WithdrawBank implements Serializable {
        private static final long serialVersionUID = 1L;
        public String bankName;
        public String bankCode;
        public String bankShortPinyin;

        public WithdrawBank() {
        }


        /**
         * Used for section headers: the first argument becomes bankName, and bankCode and
         * bankCode3 fill bankCode and bankShortPinyin.
         */
        public WithdrawBank(String maintain, String bankCode, String bankCode2, String bankCode3, String s, String firstLetter) {
            this.bankName = maintain;
            this.bankCode = bankCode;
            this.bankShortPinyin = bankCode3;
        }

    }
}
