package com.mivaro.mobile.epa.account.myaccount.mybankcard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.model.withdraw.WithdrawBankList;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;

public class BankSwitchFragment extends BaseFragment {

    public static final String TAG = BankSwitchFragment.class.getSimpleName();
    private BanksSwitchView mBanksSwitchView;
    private String mBackFragmentTag;
    private int mHeadTitle;
    private BaseActivity mBaseActivity;

    public BankSwitchFragment() {
        super();
    }

    public BankSwitchFragment(String mBackFragmentTag) {
        this.mBackFragmentTag = mBackFragmentTag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle mBundle = getArguments();
        mHeadTitle = mBundle.getInt("headTitle");
        WithdrawBankList mBankCardBean = (WithdrawBankList) mBundle.getSerializable("bankCardBean");

        mBanksSwitchView = new BanksSwitchView(getActivity(),
                (BaseActivity) getActivity());
        mBanksSwitchView.setmBankCardBean(mBankCardBean);
        mBanksSwitchView.setOnItemClickListener(mItemClickListener);
        View mainView = mBanksSwitchView.init();
        mBanksSwitchView.refreshView();
        setHeadTitle(R.string.choose_bank);

        mBaseActivity = (BaseActivity) getActivity();
        interceptViewClickListener(mainView);

        return mainView;
    }

    @Override
    public void onDestroyView() {
        if (BankCardFragment.TAG.equals(mBackFragmentTag)) {
            mBaseActivity.showHeadRightBtn();
        }
        mBanksSwitchView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        setHeadTitle(mHeadTitle);
        super.onDetach();
    }

    /**
     * item点击监听
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos,
                                long id) {
            WithdrawBankList.WithdrawBank item = (WithdrawBankList.WithdrawBank) mBanksSwitchView.getAdapter().getItem(pos);
            String bankName = item.bankName;
            // 热门银行
            if ("hot"
                    .equalsIgnoreCase(bankName)) {
            } else if (1 == bankName.length()) { // 分割条
            } else {
                Bundle mBundle = new Bundle();
                mBundle.putString("bankName", item.bankName);
                mBundle.putString("bankCode", item.bankCode);
                mBundle.putString("bankShortPinyin", item.bankShortPinyin);

                if (BankCardFragment.TAG.equals(mBackFragmentTag)) {
                    Fragment mFragment = new AddBankCardFragment(
                            BankCardFragment.TAG);
                    mBundle.putInt("headTitle",
                            R.string.my_bank_card);
                    mFragment.setArguments(mBundle);
                    getFragmentManager().popBackStack();
                    mBaseActivity.addFragment(mFragment,
                            AddBankCardFragment.TAG, true);
                } else if ("WithdrawFragment".equals(mBackFragmentTag)) {
                    Fragment mFragment = new AddBankCardFragment("WithdrawFragment");
                    mBundle.putInt("headTitle",
                            R.string.yfb_withdraw);
                    mFragment.setArguments(mBundle);
                    getFragmentManager().popBackStack();
                    mBaseActivity.addFragment(mFragment,
                            AddBankCardFragment.TAG, true);
                } else {
                    dispatchFragmentRefresh(mBackFragmentTag, mBundle);
                    getFragmentManager().popBackStack();
                }
            }
        }
    };
}
