package com.mivaro.mobile.epa.account.myaccount.mybankcard;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.auth.AuthNetHelper;
import com.mivaro.mobile.epa.account.auth.BankInfo2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.ui.view.letter.LetterListView;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * 类说明：银行列表
 * </p>
 */
public class BankListActivity extends BaseActivity implements View.OnClickListener {
    LetterListView mLetterListView;
    private TextView mBankCredit;
    private TextView mBankDebit;
    private TextView onlyDebitLab;
    private BankListAdapter adapter;
    private List<BankInfo2> creditlist, debitlist;
    private final String[] category = {"", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "",
            "",
    };
    private LinearLayout tabLayout;
    private String businessType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_banklist_layout);
        setHeadTitle("");
        setHeadLeftBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "");
        initView();
        initListReq();
    }

    private void initListReq() {
        boolean isOnlyDebit = getIntent().getBooleanExtra("onlyDebit", false);
        businessType = getIntent().getStringExtra("businessType");
        ProgressDialogManager.getInstance().showProgressDialog(this, -1, true);
        if (isOnlyDebit) {//仅借记卡
            tabLayout.setVisibility(View.GONE);
            onlyDebitLab.setVisibility(View.VISIBLE);
            AuthNetHelper.getInstance().requestBankList(debitObserver, "DEBIT_QUICKPAYMENT", businessType);
        } else {
            AuthNetHelper.getInstance().requestBankList(creditObserver, "CREDIT_QUICKPAYMENT", businessType);
        }
    }

    private void initView() {
        tabLayout = (LinearLayout) findViewById(R.id.bank_debit_credit);
        mBankCredit = (TextView) findViewById(R.id.bank_credit_list);
        mBankDebit = (TextView) findViewById(R.id.bank_debit_list);
        onlyDebitLab = (TextView) findViewById(R.id.bank_only_debit_list);
        mBankCredit.setOnClickListener(this);
        mBankDebit.setOnClickListener(this);
        mBankCredit.setSelected(true);
        mBankDebit.setSelected(false);
        mBankCredit.setTextColor(Color.parseColor(""));
        mBankDebit.setTextColor(Color.parseColor(""));
        mLetterListView = (LetterListView) findViewById(R.id.letterlistview);
        mLetterListView.setShowHeader(false);
        mLetterListView.setShowFooter(false);
        adapter = new BankListAdapter(this);
        mLetterListView.setLetterAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bank_credit_list:
                mBankCredit.setSelected(true);
                mBankDebit.setSelected(false);
                mBankCredit.setTextColor(Color.parseColor(""));
                mBankDebit.setTextColor(Color.parseColor(""));
                if (creditlist == null || creditlist.size() == 0) {
                    ProgressDialogManager.getInstance().showProgressDialog(this, -1, true);
                    AuthNetHelper.getInstance().requestBankList(creditObserver, "CREDIT_QUICKPAYMENT", businessType);
                } else {
                    adapter.setMap(creditlist);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.bank_debit_list:
                mBankDebit.setSelected(true);
                mBankCredit.setSelected(false);
                mBankDebit.setTextColor(Color.parseColor(""));
                mBankCredit.setTextColor(Color.parseColor(""));
                if (debitlist == null || debitlist.size() == 0) {
                    ProgressDialogManager.getInstance().showProgressDialog(this, -1, true);
                    AuthNetHelper.getInstance().requestBankList(debitObserver, "DEBIT_QUICKPAYMENT", businessType);
                } else {
                    adapter.setMap(debitlist);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private UpdateCallback<ApiResponse> creditObserver = new UpdateCallback<ApiResponse>() {
        @Override
        public void onUpdate(ApiResponse response) {
            if (CommonUtils2.isResponseCodeHandled(response, "")) {
                if (creditlist == null) {
                    creditlist = new ArrayList<>();
                }
                creditlist.clear();
                try {
                    JSONObject json = response.getJSONObjectData();
                    if (!json.has("creditRcsInfoList")) {
                        return;
                    }
                    JSONObject creditjs = json.getJSONObject("creditRcsInfoList");
                    ExchangeRmdNumBean root = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
                    if ("".equals(root.getIdType())) {
                        mLetterListView.setLetterVisibility(View.VISIBLE);
                        for (int ad = 0; ad < category.length; ad++) {
                            if (creditjs.has(category[ad])) {
                                JSONArray obj = creditjs.getJSONArray(category[ad]);
                                if (obj.length() == 0) {
                                    continue;
                                }
                                creditlist.add(new BankInfo2(category[ad]));
                                for (int i = 0; i < obj.length(); i++) {
                                    BankInfo2 bank = new BankInfo2(obj.getJSONObject(i));
                                    creditlist.add(bank);
                                }
                                BankInfo2 obj2 = creditlist.get(creditlist.size() - 1);
                                obj2.enabled = true;
                                creditlist.set(creditlist.size() - 1, obj2);
                            }
                        }
                    } else {
                        mLetterListView.setLetterVisibility(View.GONE);
                        JSONArray obj2 = creditjs.getJSONArray(category[0]);
                        if (obj2.length() == 0) {
                            return;
                        }
                        for (int i = 0; i < obj2.length(); i++) {
                            BankInfo2 bank = new BankInfo2(obj2.getJSONObject(i));
                            creditlist.add(bank);
                        }
                        BankInfo2 object = creditlist.get(creditlist.size() - 1);
                        object.enabled = true;
                        creditlist.set(creditlist.size() - 1, object);
                    }
                    adapter.setMap(creditlist);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.getMessage();
                }
            } else {
                if (!TextUtils.isEmpty(response.getResponseMsg())) {
                    ToastUtil.showMessage(response.getResponseMsg());
                }
            }
        }
    };

    private UpdateCallback<ApiResponse> debitObserver = new UpdateCallback<ApiResponse>() {
        @Override
        public void onUpdate(ApiResponse response) {
            if (CommonUtils2.isResponseCodeHandled(response, "")) {
                if (debitlist == null) {
                    debitlist = new ArrayList<>();
                }
                debitlist.clear();
                try {
                    JSONObject json = response.getJSONObjectData();
                    if (!json.has("debitRcsInfoList")) {
                        return;
                    }
                    JSONObject creditjs = json.getJSONObject("debitRcsInfoList");
                    ExchangeRmdNumBean root = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
                    if ("".equals(root.getIdType())) {
                        mLetterListView.setLetterVisibility(View.VISIBLE);
                        for (int ad = 0; ad < category.length; ad++) {
                            if (creditjs.has(category[ad])) {
                                JSONArray obj = creditjs.getJSONArray(category[ad]);
                                List<BankInfo2> list = new ArrayList<>();
                                if (obj.length() == 0) {
                                    continue;
                                }
                                debitlist.add(new BankInfo2(category[ad]));
                                for (int i = 0; i < obj.length(); i++) {
                                    BankInfo2 bank = new BankInfo2(obj.getJSONObject(i));
                                    debitlist.add(bank);
                                }
                                BankInfo2 obj2 = debitlist.get(debitlist.size() - 1);
                                obj2.enabled = true;
                                debitlist.set(debitlist.size() - 1, obj2);
                            }
                        }
                    } else {
                        mLetterListView.setLetterVisibility(View.GONE);
                        JSONArray obj2 = creditjs.getJSONArray(category[0]);
                        if (obj2.length() == 0) {
                            return;
                        }
                        for (int i = 0; i < obj2.length(); i++) {
                            BankInfo2 bank = new BankInfo2(obj2.getJSONObject(i));
                            debitlist.add(bank);
                        }
                        BankInfo2 object = debitlist.get(debitlist.size() - 1);
                        object.enabled = true;
                        debitlist.set(debitlist.size() - 1, object);
                    }
                    adapter.setMap(debitlist);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.getMessage();
                }
            } else {
                if (!TextUtils.isEmpty(response.getResponseMsg())) {
                    ToastUtil.showMessage(response.getResponseMsg());
                }
            }
        }
    };
}
