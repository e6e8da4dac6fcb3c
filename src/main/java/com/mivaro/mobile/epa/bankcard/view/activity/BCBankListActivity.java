/*
 * Shows the banks that support quick payment as a sectioned list, with a credit tab and a debit
 * tab, or a debit-only view when the launching intent sets onlyDebit. onCreate wires the tabs and
 * the BCLetterListView, then asks QuickPaymentManager for one list type. The matching callback
 * parses the response into creditList or debitList, which are cached and handed to the shared
 * BankSectionAdapter. Tab clicks reuse a cached non-empty list and query the server again only
 * when the list is null or empty. Every query path shows the shared ProgressViewDialog first, and
 * both callbacks dismiss it before doing anything else.
 */
package com.mivaro.mobile.epa.bankcard.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.bankcard.model.BankLimitInfo;
import com.mivaro.mobile.epa.bankcard.request.QuickPaymentManager;
import com.mivaro.mobile.epa.bankcard.view.BCBaseActivity;
import com.mivaro.mobile.epa.bankcard.view.c.BankSectionAdapter;
import com.mivaro.mobile.epa.bankcard.view.letter.BCLetterListView;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BCBankListActivity extends BCBaseActivity implements View.OnClickListener {
    private TextView creditTab;
    private TextView debitTab;
    private TextView onlyDebitTab;
    private LinearLayout debitCreditLayout;
    private String businessType;
    private QuickPaymentManager quickPaymentManager;
    /**
     * Cached parsed responses. Each is null until its first successful response, then cleared and
     * refilled on every later success, and assigned directly to adapter.banks.
     */
    private List<BankLimitInfo> creditList;
    private List<BankLimitInfo> debitList;

    private BankSectionAdapter adapter;
    BCLetterListView letterListView;

    /**
     * Section keys looked up in the response JSON in this order, which fixes the order of the
     * sections in the list.
     */
    private final String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_fragment_banklist_layout);
        setTitleText(R.string.bc_bankcard_list);
        setLeftButton(R.drawable.bc_btn_back, this, "");

        debitCreditLayout = (LinearLayout) findViewById(R.id.bank_debit_credit);
        creditTab = (TextView) findViewById(R.id.bank_credit_list);
        debitTab = (TextView) findViewById(R.id.bank_debit_list);
        onlyDebitTab = (TextView) findViewById(R.id.bank_only_debit_list);

        creditTab.setOnClickListener(this);
        debitTab.setOnClickListener(this);

        // The credit tab starts selected because the default path below loads the credit list
        // first. The colours match the selected and unselected pair used in onClick.
        creditTab.setSelected(true);
        debitTab.setSelected(false);
        creditTab.setTextColor(Color.parseColor("#ffffff"));
        debitTab.setTextColor(Color.parseColor("#3399ff"));

        letterListView = (BCLetterListView) findViewById(R.id.letterlistview);
        letterListView.setPlusEnabled(false);
        letterListView.setHashEnabled(false);

        adapter = new BankSectionAdapter(this);
        letterListView.setContentAdapter(adapter);

        quickPaymentManager = new QuickPaymentManager();

        // Both values come from the launching intent. businessType is passed unchanged to every
        // queryBankList call, and a missing onlyDebit shows both tabs.
        boolean onlyDebit = getIntent().getBooleanExtra("onlyDebit", false);
        businessType = getIntent().getStringExtra("businessType");

        // Shown once before either query; the callbacks dismiss it on success and on error.
        ProgressViewDialog.getInstance().showProgressDialog(this);
        if (onlyDebit) {
            // In debit-only mode the two-tab bar is hidden and a plain debit label is shown. No
            // click listener is set on that label, so the credit list is never requested.
            debitCreditLayout.setVisibility(View.GONE);
            onlyDebitTab.setVisibility(View.VISIBLE);

            quickPaymentManager.queryBankList("DEBIT_QUICKPAYMENT", businessType, debitCallback);
        } else {
            quickPaymentManager.queryBankList("CREDIT_QUICKPAYMENT", businessType, creditCallback);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bank_credit_list) {
            creditTab.setSelected(true);
            debitTab.setSelected(false);
            creditTab.setTextColor(Color.parseColor("#ffffff"));
            debitTab.setTextColor(Color.parseColor("#3399ff"));

            // A null or empty cache triggers a new query, so an earlier failed or empty response
            // is retried on the next click. Otherwise the cached list is swapped into the adapter
            // with no network call.
            if (creditList == null || creditList.size() == 0) {
                ProgressViewDialog.getInstance().showProgressDialog(this);
                quickPaymentManager.queryBankList("CREDIT_QUICKPAYMENT", businessType, creditCallback);
            } else {
                adapter.banks = creditList;
                adapter.notifyDataSetChanged();
            }
        } else if (id == R.id.bank_debit_list) {
            debitTab.setSelected(true);
            creditTab.setSelected(false);
            debitTab.setTextColor(Color.parseColor("#ffffff"));
            creditTab.setTextColor(Color.parseColor("#3399ff"));

            if (debitList == null || debitList.size() == 0) {
                ProgressViewDialog.getInstance().showProgressDialog(this);
                quickPaymentManager.queryBankList("DEBIT_QUICKPAYMENT", businessType, debitCallback);
            } else {
                adapter.banks = debitList;
                adapter.notifyDataSetChanged();
            }
        } else if (id == R.id.btn_back) {
            finish();
        }
    }

    /**
     * Parses the credit response into creditList and displays it. It is a field initializer, so it
     * exists before onCreate passes it to queryBankList.
     */
    QuickPaymentManager.QuickPaymentCallback creditCallback = new QuickPaymentManager.QuickPaymentCallback() {

        @Override
        public void onSuccess(NetworkBean bean) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // The dialog is dismissed before this check so it never stays up; the result is then
            // dropped if the activity is closing.
            if (isFinishing()) {
                return;
            }
            // Any response code other than "0000" is ignored without a message.
            if (bean == null || !"0000".equals(bean.getResponseCode())) {
                return;
            }
            if (creditList == null) {
                creditList = new ArrayList<BankLimitInfo>();
            }
            // Cleared before parsing, so a response that stops early leaves the cache empty and
            // the next tab click queries again.
            creditList.clear();
            try {
                JSONObject result = bean.getResult();
                if (!result.has("creditRcsInfoList")) {
                    return;
                }
                JSONObject jsonObject = result.getJSONObject("creditRcsInfoList");
                // The session's id type picks the layout. One constant gets lettered sections and
                // a visible letter index; every other value gets a flat list read from the "A" key
                // only.
                ExchangeRmdNumBean eBean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
                if ("131000000010".equals(eBean.getIdType())) {
                    letterListView.setLetterVisibility(View.VISIBLE);
                    // Example: if the object holds "A" with two banks and "C" with one, the list
                    // becomes [header A, bank, bank, header C, bank]. Absent or empty letters add
                    // no header.
                    for (int i = 0; i < letters.length; i++) {
                        if (jsonObject.has(letters[i])) {
                            JSONArray jsonArray = jsonObject.getJSONArray(letters[i]);
                            if (jsonArray.length() == 0) {
                                continue;
                            }
                            // A header entry is built from the letter string alone and placed
                            // before that letter's banks.
                            creditList.add(new BankLimitInfo(letters[i]));
                            for (int j = 0; j < jsonArray.length(); j++) {
                                BankLimitInfo bankLimitInfo = new BankLimitInfo(jsonArray.getJSONObject(j));
                                creditList.add(bankLimitInfo);
                            }
                            // The last bank of each section gets enabled set to true. In the
                            // example above, those are the second A bank and the C bank.
                            creditList.get(creditList.size()-1).enabled =true;
                        }
                    }
                } else {
                    letterListView.setLetterVisibility(View.GONE);
                    // Flat mode reads only the "A" array. getJSONArray throws when that key is
                    // absent, which lands in the catch below, so the adapter is not refreshed.
                    JSONArray jsonArray = jsonObject.getJSONArray(letters[0]);
                    if (jsonArray.length() == 0) {
                        return;
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        BankLimitInfo bankLimitInfo = new BankLimitInfo(jsonArray.getJSONObject(i));
                        creditList.add(bankLimitInfo);
                    }
                    // Only the final entry of the flat list is flagged.
                    creditList.get(creditList.size()-1).enabled=true;
                }
                // Reached only when parsing completes.
                adapter.banks = creditList;
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                // JSON and cast failures are only logged; the user sees no message.
                LogUtils.e(e.getMessage());
            }
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (isFinishing()) {
                return;
            }
            // A request error shows the server's message as a toast and leaves the cached list
            // untouched.
            ToastUtil.showMessage(errorMessage);
        }
    };

    /**
     * Mirrors creditCallback but reads the debitRcsInfoList key and fills debitList.
     */
    QuickPaymentManager.QuickPaymentCallback debitCallback = new QuickPaymentManager.QuickPaymentCallback() {

        @Override
        public void onSuccess(NetworkBean bean) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (isFinishing()) {
                return;
            }
            if (bean == null || !"0000".equals(bean.getResponseCode())) {

                return;
            }
            if (debitList == null) {
                debitList = new ArrayList<BankLimitInfo>();
            }

            debitList.clear();
            try {
                JSONObject result = bean.getResult();
                if (!result.has("debitRcsInfoList")) {

                    return;
                }
                JSONObject jsonObject = result.getJSONObject("debitRcsInfoList");
                ExchangeRmdNumBean eBean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
                if ("131000000010".equals(eBean.getIdType())) {
                    letterListView.setLetterVisibility(View.VISIBLE);
                    for (int i = 0; i < letters.length; i++) {
                        if (jsonObject.has(letters[i])) {
                            JSONArray jsonArray = jsonObject.getJSONArray(letters[i]);
                            List<BankLimitInfo> section = new ArrayList<BankLimitInfo>();
                            if (jsonArray.length() == 0) {
                                continue;
                            }
                            debitList.add(new BankLimitInfo(letters[i]));

                            for (int j = 0; j < jsonArray.length(); j++) {
                                BankLimitInfo bankLimitInfo = new BankLimitInfo(jsonArray.getJSONObject(j));
                                debitList.add(bankLimitInfo);
                            }
                            // Flags the last bank of the section, as the credit path does.
                            BankLimitInfo lastBankLimitInfo =debitList.get(debitList.size() - 1);
                            lastBankLimitInfo.enabled =true;
                            debitList.set(debitList.size() - 1,lastBankLimitInfo);
                        }
                    }
                } else {
                    letterListView.setLetterVisibility(View.GONE);
                    JSONArray jsonArray = jsonObject.getJSONArray(letters[0]);
                    if (jsonArray.length() == 0) {
                        return;
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        BankLimitInfo bankLimitInfo = new BankLimitInfo(jsonArray.getJSONObject(i));
                        debitList.add(bankLimitInfo);
                    }
                    BankLimitInfo lastBankLimitInfo =debitList.get(debitList.size() - 1);
                    lastBankLimitInfo.enabled =true;
                    debitList.set(debitList.size() - 1,lastBankLimitInfo);
                }
                adapter.banks = debitList;
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (isFinishing()) {
                return;
            }
            ToastUtil.showMessage(errorMessage);
        }
    };
}
