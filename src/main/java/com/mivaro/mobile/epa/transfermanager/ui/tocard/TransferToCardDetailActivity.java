package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.BaseActivity;
import com.mivaro.mobile.epa.transfermanager.history.TransferEfbHistoryAdapter;
import com.mivaro.mobile.epa.transfermanager.ui.bill.BillSharePresenter;
import com.mivaro.mobile.epa.transfermanager.ui.order.TransferOrderInfoFragment;

public class TransferToCardDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fragment = null;
        if (null != getIntent().getExtras()) {
            fragment = getIntent().getExtras().getString("fragment");
        }
        Fragment orderDetailFragment;
        // The fragment extra holds a class simple name that picks the detail view; a missing or
        // unknown name falls back to OrderDetailFragment.
        if (TransferEfbHistoryAdapter.class.getSimpleName().equals(fragment)) {
            orderDetailFragment = new TransferOrderInfoFragment();
        } else if(TransferToCardHistoryDetailFragment.class.getSimpleName().equals(fragment)) {
            orderDetailFragment = new TransferToCardHistoryDetailFragment();
        } else if (TransferToCardDetailFragment.class.getSimpleName().equals(fragment)) {
            orderDetailFragment = new TransferToCardDetailFragment();
        } else {
            orderDetailFragment = new OrderDetailFragment();
        }
        // All extras are forwarded so the chosen fragment reads its own arguments.
        if (getIntent().getExtras() != null) {
            orderDetailFragment.setArguments(getIntent().getExtras());
        }
        initFragment(orderDetailFragment);

        // One presenter is created here and reused on every share click.
        final BillSharePresenter share = new BillSharePresenter(TransferToCardDetailActivity.this);
        setHeadRightBtn(R.string.bill_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share.showShareDialog();
            }
        });
        setHeadLeftBtn(R.drawable.transfer_manager_title_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TransferToCardDetailActivity.this.finish();
            }
        }, "");
    }
}
