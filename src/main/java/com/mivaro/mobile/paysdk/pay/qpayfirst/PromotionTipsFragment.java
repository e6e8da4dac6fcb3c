package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.adapter.PromotionTipsAdapter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PromotionTipsDetail;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

import java.util.ArrayList;

/**
 * Sheet page listing promotion details. It reuses the installment list layout, with its own title
 * and a close icon.
 */
public class PromotionTipsFragment extends PayBaseFragment {
    private SheetPayTitleBar titleBar;
    private ListView listView;
    private ArrayList<PromotionTipsDetail> promotions;
    private PromotionTipsAdapter promotionAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments promotionAdapter stays null, and onCreateView passes null to
        // setAdapter.
        if (arguments != null) {
            promotions = arguments.getParcelableArrayList("promotions");

            promotionAdapter = new PromotionTipsAdapter(getActivity(), promotions);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.paysdk2_credit_card_install, null);
        interceptViewClickListener(ret);
        titleBar = (SheetPayTitleBar)ret.findViewById(R.id.credit_card_install_titlebar);
        listView = (ListView)ret.findViewById(R.id.credit_card_install_lv);
        titleBar.setTitleBar(R.string.sheet_pay_salse_tip2, R.drawable.paysdk2_close, 1001);
        // Here the title bar action pops this page off the back stack, but only for action id 0.
        titleBar.setOnTitleBarListener(new TitleBarBackListener(this));
        listView.setAdapter(promotionAdapter);
        return ret;
    }
}
