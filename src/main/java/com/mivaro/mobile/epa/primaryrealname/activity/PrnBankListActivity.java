package com.mivaro.mobile.epa.primaryrealname.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.adapter.BankCardAdapter;
import com.mivaro.mobile.epa.primaryrealname.base.BaseActivity2;
import com.mivaro.mobile.epa.primaryrealname.g.BankInfo2;
import com.mivaro.mobile.epa.primaryrealname.presenter.SignableCardQuery;
import com.mivaro.mobile.epa.primaryrealname.view.LetterListView;
import com.mivaro.mobile.epa.primaryrealname.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 支持快捷支付的银行列表
 */
public class PrnBankListActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Tabs switch by toggling selected state and text colour; onClick repeats the same pair of
     * colours, so the two places must stay in step.
     */
    private TextView creditTab;
    private TextView debitTab;
    /**
     * Credit and debit lists are cached separately and stay null until their first response; a tab
     * with a non-empty cache is shown without querying again.
     */
    private List<BankInfo2> creditCards;
    private List<BankInfo2> debitCards;
    private BankCardAdapter adapter;
    private SignableCardQuery requester;
    /**
     * Never reassigned in this class, so both queries send the same value.
     */
    private String queryParam = "";

    /**
     * Only these keys are read from the response, in this order, so sections always come out A to
     * Z and any other key is ignored.
     */
    private final String[] letters = new String[]{
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //title
        TitleView mTitleView = (TitleView) findViewById(R.id.title_view);
        mTitleView.setTitle(R.string.prn_sdk_bank_list);
        mTitleView.hideRightButtons();
        mTitleView.setBackButtonVisible(true);
        mTitleView.setBackClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        creditTab = (TextView) findViewById(R.id.tv_credit_card_list);
        debitTab = (TextView) findViewById(R.id.tv_debit_card_list);
        creditTab.setOnClickListener(this);
        debitTab.setOnClickListener(this);
        creditTab.setSelected(true);
        debitTab.setSelected(false);
        creditTab.setTextColor(Color.parseColor("#ffffff"));
        debitTab.setTextColor(Color.parseColor("#3399ff"));

        LetterListView listView = (LetterListView) findViewById(R.id.letter_list_view);
        // Star and hash index entries are hidden because only A–Z sections are ever built.
        listView.setShowStarIndex(false);
        listView.setShowHashIndex(false);
        adapter = new BankCardAdapter(this);
        // The adapter is also the indexer, so the letter index follows whatever list adapter.items
        // holds.
        listView.setIndexer(adapter);

        requester = new SignableCardQuery(this);
        // Credit is the tab selected by default, so its list is loaded first; the success callback
        // closes the progress dialog.
        ProgressViewDialog.getInstance().showProgressDialog(this);
        requester.querySignableCards("CREDIT_QUICKPAYMENT", queryParam, creditCallback);
    }

    /**
     * Flattens the response into one list: a header entry per letter, then that letter's banks,
     * with the last bank of each group marked enabled. Example: {"A":[x,y],"C":[z]} gives [A, x,
     * y(enabled), C, z(enabled)].
     */
    private SignableCardQuery.SignableCardCallback creditCallback = new SignableCardQuery.SignableCardCallback() {
        @Override
        public void onSignableCards(JSONObject data) {

            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (creditCards == null) {
                creditCards = new ArrayList<>();
            }
            // The same list object is reused, so an adapter already holding it sees the refreshed
            // contents.
            creditCards.clear();
            try {
                if (data.has("creditRcsInfoList")) {
                    JSONObject list = data.getJSONObject("creditRcsInfoList");
                    for (int i = 0; i < letters.length; i++) {
                        if (list.has(letters[i])) {
                            JSONArray arr = list.getJSONArray(letters[i]);
                            List<BankInfo2> rawCards = new ArrayList<>();
                            // An empty array for a letter is skipped, and later letters are still
                            // read.
                            if (arr.length() == 0) {
                                continue;
                            }
                            creditCards.add(new BankInfo2(letters[i]));
                            for (int j = 0; j < arr.length(); j++) {
                                BankInfo2 bankInfo = new BankInfo2(arr.getJSONObject(j));
                                creditCards.add(bankInfo);
                            }

                            // Never the header, because the array has at least one bank here.
                            BankInfo2 tempCard = creditCards.get(creditCards.size() - 1);
                            tempCard.enabled = true;
                            creditCards.set(creditCards.size() - 1, tempCard);
                        }
                    }
                    // Reached only when the response has the list key; otherwise the cache is left
                    // empty, so the next tab click queries again.
                    adapter.items = creditCards;
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception ex) {
                // A parse error keeps the entries added so far.
                LogUtils.e(ex.getMessage());
            }
        }

        @Override
        public void onFail(String message) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage(message);
        }
    };

    /**
     * Same flattening as the credit callback, reading debitRcsInfoList instead.
     */
    private SignableCardQuery.SignableCardCallback debitCallback = new SignableCardQuery.SignableCardCallback() {
        @Override
        public void onSignableCards(JSONObject data) {

            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (debitCards == null) {
                debitCards = new ArrayList<>();
            }
            debitCards.clear();
            try {
                if (data.has("debitRcsInfoList")) {
                    JSONObject list = data.getJSONObject("debitRcsInfoList");
                    for (int i = 0; i < letters.length; i++) {
                        if (list.has(letters[i])) {
                            JSONArray arr = list.getJSONArray(letters[i]);
                            List<BankInfo2> rawCards = new ArrayList<>();
                            if (arr.length() == 0) {
                                continue;
                            }
                            debitCards.add(new BankInfo2(letters[i]));
                            for (int j = 0; j < arr.length(); j++) {
                                BankInfo2 bankInfo = new BankInfo2(arr.getJSONObject(j));
                                debitCards.add(bankInfo);
                            }

                            BankInfo2 tempCard = debitCards.get(debitCards.size() - 1);
                            tempCard.enabled = true;
                            debitCards.set(debitCards.size() - 1, tempCard);
                        }
                    }
                    adapter.items = debitCards;
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception ex) {
                LogUtils.e(ex.getMessage());
            }
        }

        @Override
        public void onFail(String message) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage(message);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.prn_sdk_activity_bank_list;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_credit_card_list) {
            creditTab.setSelected(true);
            debitTab.setSelected(false);
            creditTab.setTextColor(Color.parseColor("#ffffff"));
            debitTab.setTextColor(Color.parseColor("#3399ff"));
            // An empty cache means no usable response yet, so the tab queries again instead of
            // showing nothing.
            if (creditCards == null || creditCards.size() == 0) {
                ProgressViewDialog.getInstance().showProgressDialog(this);
                requester.querySignableCards("CREDIT_QUICKPAYMENT", queryParam, creditCallback);
            } else {
                adapter.items = creditCards;
                adapter.notifyDataSetChanged();
            }
        } else if (v.getId() == R.id.tv_debit_card_list) {
            creditTab.setSelected(false);
            debitTab.setSelected(true);
            creditTab.setTextColor(Color.parseColor("#3399ff"));
            debitTab.setTextColor(Color.parseColor("#ffffff"));
            if (debitCards == null || debitCards.size() == 0) {
                ProgressViewDialog.getInstance().showProgressDialog(this);
                requester.querySignableCards("DEBIT_QUICKPAYMENT", queryParam, debitCallback);
            } else {
                adapter.items = debitCards;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
