package com.mivaro.mobile.epa.account.myaccount.bankcardmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.AccountBaseFragment;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net.SupportBankNetHelper;
import com.mivaro.mobile.epa.cardpay.creditcard.BankSwitchView;
import com.mivaro.mobile.epa.cardpay.deditcard.tocard.model.BankInfo;
import com.mivaro.mobile.epa.model.NetResponse;
import com.mivaro.mobile.epa.model.account.BankCardListBean;
import com.mivaro.mobile.epa.ui.dialog.LoadingDialog;
import com.mivaro.mobile.epa.utils.DensityUtils;
import com.mivaro.sastatistics.StatisticsProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class SupportBankCardFragment extends AccountBaseFragment {

    private View mView;
    private TextView mShortCardTxt;
    private TextView mWithdrawCardTxt;
    private BankSwitchView mBanksSwitchView;

    private LinkedList<BankInfo> mDebitbankInfoList;
    private LinkedList<BankInfo> mCreditbankInfoList;

    private HashMap<String, Integer> mDebitFirstLetterMap;
    private HashMap<String, Integer> mCreditFirstLetterMap;

    private LinearLayout mRootLayout;
    @Override
    protected int getLayoutId() {
        return R.layout.bankcard_support_bank_view;
    }

    @Override
    protected void initData() {
        LoadingDialog.show(getFragmentManager());
        SupportBankNetHelper helper = new SupportBankNetHelper();
        helper.setNetDataListener(new SupportBankDataListener(this));
        helper.getSupportBankList();
    }

    /**
     * Fills both bank lists from one response but shows only the debit list; the credit list is
     * used when the quick tab is chosen. A JSONException on the credit part leaves the debit list
     * shown and the view hidden.
     */
    final void anayJson(NetResponse response) throws JSONException {
        JSONObject jsonObject = response.getJsonObject();
        BankCardListBean bean = new BankCardListBean(jsonObject, "debitBankList");
        ArrayList<BankCardListBean.SupportCard> depositCards = bean.getList();
        mDebitFirstLetterMap = bean.getFirstLetterMap();
        mDebitbankInfoList = new LinkedList<>();
        for (BankCardListBean.SupportCard supportCard : depositCards) {
            BankInfo info = new BankInfo();
            info.bankName = supportCard.bankName;
            info.bankCode = supportCard.bankCode;
            info.bankHeadChar = supportCard.bankHeadChar;
            info.iconUrl = supportCard.iconUrl;
            info.productId = supportCard.productId;
            mDebitbankInfoList.add(info);
        }
        // The debit list is shown first, before any tab has been chosen.
        mBanksSwitchView.setData(mDebitbankInfoList, mDebitFirstLetterMap);
        mBanksSwitchView.refresh();

        bean = new BankCardListBean(jsonObject, "creditBankList");
        ArrayList<BankCardListBean.SupportCard> creditCards = bean.getList();
        mCreditFirstLetterMap = bean.getFirstLetterMap();
        mCreditbankInfoList = new LinkedList<>();
        for (BankCardListBean.SupportCard supportCard : creditCards) {
            BankInfo info = new BankInfo();
            info.bankName = supportCard.bankName;
            info.bankCode = supportCard.bankCode;
            info.bankHeadChar = supportCard.bankHeadChar;
            info.iconUrl = supportCard.iconUrl;
            info.productId = supportCard.productId;
            mCreditbankInfoList.add(info);
        }
        // Shown only after both lists are built, so switching tabs never finds a null list.
        mView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroy() {
        // Resets the shared header title and removes the view that initView added to the layout,
        // so the host screen looks as it did before.
        setHeadTitle(R.string.card_add_new_credit_card);
        mRootLayout.removeView(mView);
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        mShortCardTxt.setOnClickListener(new ShortCardClickListener(this));
        mWithdrawCardTxt.setOnClickListener(new WithdrawCardClickListener(this));
    }

    @Override
    protected void initView(View view) {
        interceptViewClickListener(view);
        setHeadTitle("收款银行卡");
        mShortCardTxt = (TextView) view.findViewById(R.id.history_bank_card);
        mWithdrawCardTxt = (TextView) view.findViewById(R.id.my_bank_card);
        mShortCardTxt.setText("快捷银行");
        mWithdrawCardTxt.setText("提现银行");

        mBanksSwitchView = new BankSwitchView(getActivity());
        // Measuring with UNSPECIFIED gives the layout's natural height before any content is
        // added.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mRootLayout = (LinearLayout) view.findViewById(R.id.bankcard_root_layout);
        mRootLayout.measure(w, h);
        int height =mRootLayout.getMeasuredHeight();
        int lowHeight = DensityUtils.dip2px(getActivity(),50.0f);
        // The list takes the screen height minus 50dp, the root layout and 20px. For example, 1920
        // − 150 − 300 − 20 = 1450px on a 3x screen.
        int totalHeight = EPApp.getInstance().getScreenHeight()-lowHeight-height-20;
        mView = mBanksSwitchView.init(totalHeight);
        // Hidden until anayJson has filled both lists.
        mView.setVisibility(View.GONE);
        mRootLayout.addView(mView);

    }

    /**
     * The quick-pay tab uses the credit-bank data. If it is tapped before the response arrives, it
     * passes null lists.
     */
    final void showShortCardListView() {
        mShortCardTxt.setSelected(true);
        mWithdrawCardTxt.setSelected(false);
        mBanksSwitchView.setData(mCreditbankInfoList, mCreditFirstLetterMap);
        mBanksSwitchView.refresh();
    }

    final void showWithdrawCardListView() {
        mShortCardTxt.setSelected(false);
        mWithdrawCardTxt.setSelected(true);
        mBanksSwitchView.setData(mDebitbankInfoList, mDebitFirstLetterMap);
        mBanksSwitchView.refresh();
    }

    @Override
    public void onResume() {
        StatisticsProcessor.onResume(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
