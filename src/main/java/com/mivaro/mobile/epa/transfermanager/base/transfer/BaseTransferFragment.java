package com.mivaro.mobile.epa.transfermanager.base.transfer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.billdetail.BillDetailFragment;
import com.mivaro.mobile.epa.utils.cashier.PaymentLauncher;
import com.mivaro.mobile.epa.utils.cashier.UpdateCallback;

public abstract class BaseTransferFragment extends BillDetailFragment implements View.OnClickListener {

    @Override
    protected void initView(View v) {
        super.initView(v);
        setHeadTitle(CommonUtils2.getStringById(R.string.transfer_account_detail));
        titleDetailType.setText(getResources().getString(R.string.transfer_account_title));
    }

    protected void setAccountTitle(String accountTitle) {
        titleDetailType.setText(accountTitle);
    }

    @Override
    protected void initListener() {
        payButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        bottomPayLayout.setVisibility(View.GONE);
        initObserver();
        loadData();
    }

    protected abstract void loadData();

    protected abstract void onPayClicked();

    protected abstract void initObserver();

    public void addFragment(Fragment fragment, String tag, boolean backToStack) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, tag);
        if (backToStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    protected View createChildView(int labelId, String value, boolean isDark) {
        if (labelId != -1) {
            String label = CommonUtils2.getStringById(labelId);
            return createDetailItem(label, value, isDark);
        } else {
            return createDetailItem("", value, isDark);
        }

    }

    protected View createChildView(int labelId, String value) {
        return createChildView(labelId, value, true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_pay_imme) {
            onPayClicked();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (infoLayout != null) {
            infoLayout.removeAllViews();
        }
        infoLayout = null;
    }

    protected void queryAccount(String activityId) {
        PaymentLauncher.payFromFragment(activityId, new UpdateCallback() {
            @Override
            public void onUpdata() {
                if (CommonUtils2.isActivityOrFragmentGone(getActivity(), BaseTransferFragment.this)) {
                    return;
                }
                finishWithResult();
            }
        }, null, getActivity(), this);
    }

    protected void finishWithResult() {
        if (CommonUtils2.isActivityOrFragmentGone(getActivity(), BaseTransferFragment.this)) {
            return;
        }
        getActivity().setResult(103);
        getActivity().finish();
    }
}
