package com.mivaro.mobile.epa.cardpay.deditcard;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.ui.mybills.BaseBillFragment;
import com.mivaro.mobile.epa.utils.cashier.PaymentLauncher;
import com.mivaro.mobile.epa.utils.cashier.UpdateCallback;

/**
 * Base for transfer bill screens. Subclasses supply observers, the data load and the pay action.
 */
public abstract class AbstractTransferFragment extends BaseBillFragment implements View.OnClickListener {

    protected abstract void initObserver();

    protected abstract void loadData();

    protected abstract void payNow();

    /**
     * addToBackStack is only used when isBack is true, so Back then returns to the replaced child.
     * commitAllowingStateLoss lets this run after state is saved, at the risk of the change being
     * lost on restore.
     */
    @Override
    public void replaceChildFragment(Fragment fragment, String tag, boolean isBack) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, fragment, tag);
        if (isBack) {
            ft.addToBackStack(null);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Observers are set up before loadData, so loaded results already have a receiver.
     */
    @Override
    protected void initData() {
        headerView.setVisibility(View.GONE);
        initObserver();
        loadData();
    }

    @Override
    protected void initListener() {
        payButton.setOnClickListener(this);
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        // 1.设置标题
        String title = CommonUtils2.getAppStringById(R.string.transfer_account_detail);
        setHeadTitle(title);
        titleView.setText(getResources().getString(R.string.transfer_account_title));
    }

    protected void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * Starts payment for orderId. When it reports an update, the screen closes with result 103,
     * but only if the activity and fragment are still valid.
     */
    protected void loadAndRefresh(String orderId) {
        PaymentLauncher.payWithFragment(orderId, new UpdateCallback() {
            @Override
            public void onUpdata() {
                if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(), AbstractTransferFragment.this)) {
                    return;
                }
                finishWithResult();
            }
        }, null, getActivity(), this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_pay_imme) {
            CommonUtils2.trackCommonClick(
                    "billingdetail", "clickarea", "secondpay", null, null, null, null);
            payNow();
        }
    }

    /**
     * Child views are removed and the reference is dropped so the layout is not held after
     * destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (detailContainer != null) {
            detailContainer.removeAllViews();
        }
        detailContainer = null;
    }

    /**
     * Result code 103 is the same one the QR-code transfer returns to its history caller.
     */
    public void finishWithResult() {
        if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(), AbstractTransferFragment.this)) {
            return;
        }
        getActivity().setResult(103);
        getActivity().finish();
    }

    /**
     * A resId of -1 means no title text, so an empty string is used.
     */
    protected View createTitleView(int resId, String orderStateStr, boolean showOrderNo) {
        if (resId != -1) {
            return createBillItemView(CommonUtils2.getAppStringById(resId), orderStateStr, showOrderNo);
        } else {
            return createBillItemView("", orderStateStr, showOrderNo);
        }
    }

    @Override
    protected View createItemView(int resid, String orderStateStr) {
        return createTitleView(resid, orderStateStr, true);
    }
}
