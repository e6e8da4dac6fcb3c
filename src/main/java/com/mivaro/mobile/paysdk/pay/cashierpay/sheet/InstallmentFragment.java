package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.adapter.InstallmentAdapter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentItem;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

import java.util.ArrayList;

/**
 * Sheet page listing the installment plans InstallmentLoader loaded for a channel. Picking a plan
 * puts it on the channel and reopens the pay page on that channel; back returns to the channel
 * list.
 */
public class InstallmentFragment extends BaseSheetFragment {

    private ArrayList<InstallmentItem> installments;
    private CashierResponseInfoBean cashierBean;
    private int checkedModel;
    private int selectedIndex;
    private boolean hasVerifyPwd;
    private String disclaimer;
    private InstallmentAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        installments = arguments.getParcelableArrayList("installment");
        cashierBean = arguments.getParcelable("cashierBean");
        checkedModel = arguments.getInt("checkedModel");
        selectedIndex = arguments.getInt("index");
        hasVerifyPwd = arguments.getBoolean("hasVerifyPwd");
        disclaimer = arguments.getString("disclaimer");
        PayChannelInfoBean channel = cashierBean.getPayModeStamp().get(checkedModel);
        // Credit-card plans show their fee on each row.
        adapter = new InstallmentAdapter(getActivity(), "EPP_CREDITPAYMENT".equals(channel.getPayTypeCode()),
                installments, selectedIndex, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.paysdk2_credit_card_install, null);
        interceptViewClickListener(rootView);
        SheetPayTitleBar titleBar = (SheetPayTitleBar) rootView.findViewById(R.id.credit_card_install_titlebar);
        ListView listView = (ListView) rootView.findViewById(R.id.credit_card_install_lv);
        titleBar.setTitleBar(R.string.paysdk2_installment_title, R.drawable.paysdk2_back, SheetPayTitleBar.RIGHT_TITLE_DEFAULT);
        titleBar.setOnTitleBarListener(new SheetPayTitleBar.TitleBarListener() {
            @Override
            public void onTitleAction(int action) {
                if (action == 0) {
                    getFragmentManager().popBackStack();
                }
            }
        });
        if (!TextUtils.isEmpty(disclaimer)) {
            TextView disclaimerText = new TextView(getActivity());
            disclaimerText.setText(disclaimer);
            listView.addFooterView(disclaimerText, null, false);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The disclaimer footer is not a plan.
                if (position < installments.size()) {
                    choose(position);
                }
            }
        });
        return rootView;
    }

    /**
     * Puts the chosen plan on the channel, then closes this page and shows the pay page on the
     * channel in place of the sheet's pages, as the channel list does for a channel without plans.
     */
    private void choose(int position) {
        adapter.setSelectedIndex(position);
        PayChannelInfoBean channel = cashierBean.getPayModeStamp().get(checkedModel);
        NewPayFragment.fillInstallment(channel, installments.get(position));
        getFragmentManager().popBackStack();
        Bundle bundle = new Bundle();
        bundle.putInt("checkedModel", checkedModel);
        bundle.putParcelable("cashierBean", cashierBean);
        bundle.putBoolean("hasVerifyPwd", hasVerifyPwd);
        NewPayFragment payFragment = new NewPayFragment();
        payFragment.setArguments(bundle);
        sheetActivity.replaceFragment(payFragment, NewPayFragment.class.getSimpleName(), false);
    }
}
