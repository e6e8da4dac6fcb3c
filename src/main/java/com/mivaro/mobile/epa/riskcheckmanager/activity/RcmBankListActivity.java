package com.mivaro.mobile.epa.riskcheckmanager.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager.ResultCode2;
import com.mivaro.mobile.epa.riskcheckmanager.adapter.BankCardListAdapter;
import com.mivaro.mobile.epa.riskcheckmanager.bankcard.BankCardInfoQuery;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskInfoHelper;
import com.mivaro.mobile.epa.riskcheckmanager.model.BankInfo2;
import com.mivaro.mobile.epa.riskcheckmanager.model.BaseResponse2;
import com.mivaro.mobile.epa.riskcheckmanager.view.ProgressDialogManager;
import com.mivaro.mobile.epa.riskcheckmanager.view.RcmLetterListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 风控银行卡选择页面
 */
public class RcmBankListActivity extends Activity implements View.OnClickListener{

    /**
     * Holds the credit and debit tabs; it is hidden when only debit cards are allowed, and
     * onlyDebitList is shown in its place.
     */
    private LinearLayout debitCreditLayout;
    private TextView creditButton;
    private TextView debitButton;
    private TextView onlyDebitList;

    private RcmLetterListView letterListView;
    /**
     * Section keys read from the response, in display order. Index 0 ("A") is the only key read
     * when the letter index is hidden.
     */
    private final String[] letters={"A","B","C","D","E","F","G","H","I","J","K","L","M","N",
            "O","P","Q","R","S","T","U","V","W","X","Y","Z"} ;

    /**
     * Taken from the "businessType" intent extra and passed unchanged to every list query. It is
     * null if the extra is absent.
     */
    private String businessType;
    /**
     * 适配器
     */
    private BankCardListAdapter adapter;

    /**
     *　信用卡银行数据集合
     */
    private List<BankInfo2> creditList;
    /**
     *　借记银行数据集合
     */
    private List<BankInfo2> debitList;
    /**
     * 接口请求服务对象
     */
    private BankCardInfoQuery cardQueryService;

    /**
     * Switches tabs. The selected states and colours must match the initial credit selection set
     * in onCreate. A non-empty cached list is shown without a request. A list that is null or
     * empty is requested again, so a tab whose last response gave no rows queries each time it is
     * selected.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bank_credit_list) {// 信用卡列表
            creditButton.setSelected(true);
            debitButton.setSelected(false);
            creditButton.setTextColor(Color.parseColor("#ffffff"));
            debitButton.setTextColor(Color.parseColor("#3399ff"));
            // 信用卡列表已经请求了就不需要在加载服务了
            if (creditList == null || creditList.size() == 0) {// 先判断缓存是否有数据，如果有
                // 则不需要再次请求，没有数据再执行请求操作
                ProgressDialogManager.getInstance().show(RcmBankListActivity.this);
                // creditCallback receives the result, dismisses the dialog shown above and points
                // the adapter at creditList.
                cardQueryService.queryBankCardList("CREDIT_QUICKPAYMENT",businessType, creditCallback,RechargeUtil.getUomForBankList());

            } else {
                // The adapter holds this same list instance, so the callbacks' clear() and refill
                // change what it displays.
                adapter.items = creditList;
                adapter.notifyDataSetChanged();
            }

        } else if (id == R.id.bank_debit_list) {// 借记卡列表
            debitButton.setSelected(true);
            creditButton.setSelected(false);
            debitButton.setTextColor(Color.parseColor("#ffffff"));
            creditButton.setTextColor(Color.parseColor("#3399ff"));
            // 先判断缓存中是否含有数据，有就不在执行请求数据
            if (debitList == null || debitList.size() == 0) {
                ProgressDialogManager.getInstance().show(RcmBankListActivity.this);
                cardQueryService.queryBankCardList("DEBIT_QUICKPAYMENT",businessType, debitCallback,RechargeUtil.getUomForBankList());

            } else {
                adapter.items = debitList;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Credit is the selected tab at start unless "onlyDebit" is set. Only that tab's list is
     * fetched here; the other is fetched on its first selection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_rcm_banklist_layout);
        TextView titleView = (TextView) this.findViewById(R.id.title);
        titleView.setText("银行列表");
        cardQueryService = new BankCardInfoQuery();
        this.findViewById(R.id.back_icon).setOnClickListener(new BankListBackListener(this));
        debitCreditLayout = (LinearLayout) this.findViewById(R.id.bank_debit_credit);
        creditButton = (TextView) this.findViewById(R.id.bank_credit_list);
        debitButton = (TextView) this.findViewById(R.id.bank_debit_list);
        onlyDebitList = (TextView) this.findViewById(R.id.bank_only_debit_list);

        creditButton.setOnClickListener(this);
        debitButton.setOnClickListener(this);
        creditButton.setSelected(true);
        debitButton.setSelected(false);
        creditButton.setTextColor(Color.parseColor("#ffffff"));
        debitButton.setTextColor(Color.parseColor("#3399ff"));

        letterListView = (RcmLetterListView)this.findViewById(R.id.letterlistview);
        letterListView.setTopSymbolVisible(false);
        letterListView.setBottomSymbolVisible(false);

        adapter = new BankCardListAdapter(this);
        letterListView.setLetterAdapter(adapter);

        // Defaults to false, which means both tabs are shown.
        boolean flag = getIntent().getBooleanExtra("onlyDebit", false);
        businessType = getIntent().getStringExtra("businessType");


        // One dialog covers the single request issued below, and the matching callback dismisses
        // it.
        ProgressDialogManager.getInstance().show(RcmBankListActivity.this);


        if (flag) {// 只含借记卡
            debitCreditLayout.setVisibility(View.GONE);
            onlyDebitList.setVisibility(View.VISIBLE);
            cardQueryService.queryBankCardList("DEBIT_QUICKPAYMENT",businessType, debitCallback,RechargeUtil.getUomForBankList());

        } else {// 两者都有的情况
           cardQueryService.queryBankCardList("CREDIT_QUICKPAYMENT",businessType, creditCallback,RechargeUtil.getUomForBankList());

        }
    }

    /**
     * 信用卡列表请求回调
     */
    private BankCardInfoQuery.QueryCallback creditCallback = new BankCardInfoQuery.QueryCallback(){
        // Rebuilds creditList from "creditRcsInfoList". If the response lacks that key, the list
        // stays cleared and the adapter is not updated.
        @Override
        public void onSuccess(BaseResponse2 response){
            if (RechargeUtil.isActivityNullOrFinishing(RcmBankListActivity.this)) {
                return;
            }

            ProgressDialogManager.getInstance().dismiss();

            // The list is cleared and refilled in place rather than replaced, so an adapter
            // already holding it sees the new rows after notifyDataSetChanged.
            if (creditList == null) {
                creditList = new ArrayList<>();
            }
            creditList.clear();

            try {
                JSONObject jsonBean = response.json;

                if (jsonBean.has("creditRcsInfoList")) {
                    JSONObject creditBankList = jsonBean.getJSONObject("creditRcsInfoList");
                    BankInfo2 bankInfo;
                    // For this exact user name only, the letter index is shown and every letter
                    // key is read, each section starting with a header row. For every other user
                    // only the "A" array is read, with no header and the index hidden. Example: A
                    // with 2 banks and C with 1 gives 5 rows: [A, bank, bank(last), C,
                    // bank(last)].
                    if("131000000010".equals(RiskInfoHelper.getUserName())){
                        letterListView.setLetterListVisibility(View.VISIBLE);
                        for(int index = 0 ; index < letters.length ; index ++){
                            JSONArray itemArray = null ;
                            if(creditBankList.has(letters[index])){
                                itemArray = creditBankList.getJSONArray(letters[index]);
                                if (itemArray.length() == 0) {
                                    continue;
                                }
                                // 加入section数据
                                creditList.add(new BankInfo2(letters[index]));
                                for (int i = 0; i < itemArray.length(); i++) {

                                    bankInfo = new BankInfo2(itemArray.getJSONObject(i));
                                    creditList.add(bankInfo);

                                }
                                // 设置最后一行属性 true
                                bankInfo = creditList.get(creditList.size() - 1);
                                // lastInSection marks the final bank row of a section. set()
                                // writes back the same object that was just changed.
                                bankInfo.lastInSection = true;
                                creditList.set(creditList.size() - 1, bankInfo);
                            }
                        }
                    } else{
                        letterListView.setLetterListVisibility(View.GONE);
                        // getJSONArray throws if key "A" is absent. The catch below only logs it,
                        // so the adapter keeps its previous items.
                        JSONArray itemArray = creditBankList.getJSONArray(letters[0]);
                        if (itemArray.length() == 0) {
                            return;
                        }
                        for (int i = 0; i < itemArray.length(); i++) {
                            bankInfo = new BankInfo2(itemArray.getJSONObject(i));
                            creditList.add(bankInfo);
                        }
                        // 设置最后一行属性 true
                        bankInfo = creditList.get(creditList.size() - 1);
                        bankInfo.lastInSection = true;
                        creditList.set(creditList.size() - 1, bankInfo);
                    }

                    adapter.items = creditList;
                    adapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                // Any JSON error ends the rebuild. Rows added before it stay in creditList but are
                // not pushed to the adapter here.
                LogUtils.e(e.getMessage());
            }
        }

        // "5015" reports NEED_LOGON and closes without a toast. "RV01" reports FAIL, shows a toast
        // and closes. Any other code, or no registered callback, only shows a toast and the page
        // stays open.
        @Override
        public void onError(final String code,final String message){
            if (RechargeUtil.isActivityNullOrFinishing(RcmBankListActivity.this)) {
                return;
            }

            ProgressDialogManager.getInstance().dismiss();

            RiskCheckManager.CallBackListener callBack = RiskCheckManager.getInstance().getCallBack();
            if (null != callBack) {
                if ("5015".equals(code)) {// 转登录
                    callBack.callBack(ResultCode2.NEED_LOGON, message);
                    finish();
                    return;
                } else if ("RV01".equals(code)) {
                    callBack.callBack(ResultCode2.FAIL,message);
                    RechargeUtil.showToast(message);
                    finish();
                    return;
                }
            }
            RechargeUtil.showToast(message);
        }
    };

    /**
     * 借记卡列表请求回调
     */
    private BankCardInfoQuery.QueryCallback debitCallback = new BankCardInfoQuery.QueryCallback(){
        @Override
        public void onSuccess(BaseResponse2 response){
            if (RechargeUtil.isActivityNullOrFinishing(RcmBankListActivity.this)) {
                return;
            }

            ProgressDialogManager.getInstance().dismiss();

            if (debitList == null) {
                debitList = new ArrayList<>();
            }
            debitList.clear();
            try {
                JSONObject jsonBean = response.json;

                // If the key is missing, debitList stays cleared, so the next debit tab click
                // requests again.
                if (jsonBean.has("debitRcsInfoList")) {
                    // 判断json对象是否存在。存在的话就将其填入集合中
                    JSONObject debitBankList = jsonBean.getJSONObject("debitRcsInfoList");
                    BankInfo2 bankInfo;
                    if("131000000010".equals(RiskInfoHelper.getUserName())){
                        letterListView.setLetterListVisibility(View.VISIBLE);
                        for(int index = 0 ; index < letters.length ; index ++){
                            JSONArray itemArray = null ;
                            if(debitBankList.has(letters[index])){
                                itemArray = debitBankList.getJSONArray(letters[index]);
                                if (itemArray.length() == 0) {
                                    continue;
                                }
                                // 加入section数据
                                debitList .add(new BankInfo2(letters[index]));
                                for (int i = 0; i < itemArray.length(); i++) {

                                    bankInfo = new BankInfo2(itemArray.getJSONObject(i));
                                    debitList.add(bankInfo);
                                }
                                // 设置最后一行属性 true
                                bankInfo = debitList.get(debitList.size() - 1);
                                bankInfo.lastInSection = true;
                                debitList.set(debitList.size() - 1, bankInfo);
                            }
                        }
                    } else{
                        letterListView.setLetterListVisibility(View.GONE);
                        JSONArray itemArray = debitBankList.getJSONArray(letters[0]);
                        if (itemArray.length() == 0) {
                            return;
                        }
                        for (int i = 0; i < itemArray.length(); i++) {
                            bankInfo = new BankInfo2(itemArray.getJSONObject(i));
                            debitList.add(bankInfo);
                        }
                        // 设置最后一行属性 true
                        bankInfo = debitList.get(debitList.size() - 1);
                        bankInfo.lastInSection = true;
                        debitList.set(debitList.size() - 1, bankInfo);
                    }

                    adapter.items = debitList;
                    adapter.notifyDataSetChanged();
                }

            }catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }

        @Override
        public void onError(final String code,final String message){
            if (RechargeUtil.isActivityNullOrFinishing(RcmBankListActivity.this)) {
                return;
            }

            ProgressDialogManager.getInstance().dismiss();

            RiskCheckManager.CallBackListener callBack = RiskCheckManager.getInstance().getCallBack();
            if (null != callBack) {
                if ("5015".equals(code)) {// 转登录
                    callBack.callBack(ResultCode2.NEED_LOGON, message);
                    finish();
                    return;
                } else if ("RV01".equals(code)) {
                    callBack.callBack(ResultCode2.FAIL,message);
                    RechargeUtil.showToast(message);
                    finish();
                    return;
                }
            }

            RechargeUtil.showToast(message);
        }
    };
}
