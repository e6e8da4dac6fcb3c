package com.mivaro.mobile.epa.creditcard.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.base.CreditCardBaseFragment;
import com.mivaro.mobile.epa.creditcard.model.BankCardInfo;
import com.mivaro.mobile.epa.creditcard.model.BankInfo;
import com.mivaro.mobile.epa.creditcard.model.SupportCardBean;
import com.mivaro.mobile.epa.creditcard.network.CreditCardRequestHelper;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONObject;

public class BankListFragment extends CreditCardBaseFragment {
    private static final String TAG = BankListFragment.class.getSimpleName();
    private BankIndexListView bankListView;
    private CreditCardRequestHelper bankRepository;
    private LinkedList<BankInfo> bankList;
    private SupportCardListener bankSupportListener;
    private boolean clickEnabled = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ProgressViewDialog.getInstance().showProgressDialog(this.getActivity());
        this.bankRepository.queryRepayProducts();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.setHeadTitle(R.string.bank_list);
        this.bankList = new LinkedList();
        Bundle arguments;
        if(this.getArguments() == null) {
            arguments = new Bundle();
        } else {
            arguments = this.getArguments();
        }

        this.bankRepository = new CreditCardRequestHelper(this.getActivity());
        this.bankSupportListener = new BankListFragment.SupportCardListener();
        this.bankRepository.setProductListener(this.bankSupportListener);
        this.bankListView = new BankIndexListView(this.getActivity());
        this.bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if(BankListFragment.this.clickEnabled) {
                    BankCardInfo cardInfo = new BankCardInfo();
                    BankInfo bankInfo = (BankInfo)BankListFragment.this.bankList.get(position);
                    if(!TextUtils.isEmpty(bankInfo.prdId) || !TextUtils.isEmpty(bankInfo.bankCode)) {
                        cardInfo.bankCode = bankInfo.bankCode;
                        cardInfo.bankName = bankInfo.bankName;
                        cardInfo.prdId = bankInfo.prdId;
                        cardInfo.iconUrl = bankInfo.iconUrl;
                        ((AddCreditCardFragment)BankListFragment.this.getFragmentManager().findFragmentByTag(AddCreditCardFragment.TAG)).showBankCard(cardInfo);
                        BankListFragment.this.getFragmentManager().popBackStack();
                    }
                }

            }
        });
        View view = this.bankListView.createView();
        this.interceptViewClickListener(view);
        return view;
    }

    @Override
    public void onDestroy() {
        this.setHeadTitle(R.string.card_add_new_credit_card);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    private class SupportCardListener implements NetDataListener {
        @Override
        public void onUpdate(Object data) {
            EPABean bean = (EPABean)data;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if(BankListFragment.this.getActivity() != null && !BankListFragment.this.isDetached() && !BankListFragment.this.getActivity().isFinishing()) {
                if("0000".equals(bean.getResponseCode())) {
                    JSONObject jsonObjectData = bean.getJSONObjectData();
                    SupportCardBean cardBean = new SupportCardBean(jsonObjectData);
                    ArrayList<SupportCardBean.SupportCard> cards = cardBean.getList();
                    HashMap<String, Integer> firstLetterMap = cardBean.getFirstLetterMap();
                    Iterator<SupportCardBean.SupportCard> iterator = cards.iterator();

                    while(iterator.hasNext()) {
                        SupportCardBean.SupportCard card = iterator.next();
                        BankInfo info = new BankInfo();
                        info.bankName = card.bankName;
                        info.bankCode = card.bankCode;
                        info.bankShortPinyin = card.bankHeadChar;
                        info.iconUrl = card.iconUrl;
                        info.prdId = card.productId;
                        BankListFragment.this.bankList.add(info);
                    }

                    BankListFragment.this.bankListView.setData(BankListFragment.this.bankList, firstLetterMap);
                    BankListFragment.this.bankListView.refreshAdapter();
                } else {
                    LogUtils.d(TAG, bean.getErrorMessage());
                    ToastUtil.showMessage(R.string.fail_to_load_please_try_again_later);
                }
            }

        }
    }
}
