package com.mivaro.mobile.epa.creditcard.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

public abstract class CreditCardBaseFragment extends Fragment {
    private String fragmentName = getClass().getSimpleName();

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtils.i("CreditCardBaseFragment", String.format("onAttach %s", new Object[]{this.fragmentName}));
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i("CreditCardBaseFragment", String.format("onCreate %s", new Object[]{this.fragmentName}));
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.i("CreditCardBaseFragment", String.format("onActivityCreated %s", new Object[]{this.fragmentName}));
    }

    public void onStart() {
        super.onStart();
        LogUtils.i("CreditCardBaseFragment", String.format("onStart %s", new Object[]{this.fragmentName}));
    }

    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("CreditCardBaseFragment", String.format("onDestroy %s", new Object[]{this.fragmentName}));
    }

    public void onDetach() {
        super.onDetach();
        LogUtils.i("CreditCardBaseFragment", String.format("onDetach %s", new Object[]{this.fragmentName}));
    }

    public void onPause() {
        super.onPause();
        LogUtils.i("CreditCardBaseFragment", String.format("onPause %s", new Object[]{this.fragmentName}));
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.i("CreditCardBaseFragment", String.format("onViewCreated %s", new Object[]{this.fragmentName}));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.i("CreditCardBaseFragment", String.format("onCreateView %s", new Object[]{this.fragmentName}));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onResume() {
        super.onResume();
        LogUtils.i("CreditCardBaseFragment", String.format("onResume %s", new Object[]{this.fragmentName}));
    }

    public void onStop() {
        super.onStop();
        LogUtils.i("CreditCardBaseFragment", String.format("onStop %s", new Object[]{this.fragmentName}));
    }

    public void interceptViewClickListener(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LogUtils.d("onClick intercepted");
            }
        });
    }

    public void setHeadTitle(int resid) {
        Activity activity = getActivity();
        if (activity instanceof CreditCardBaseActivity) {
            ((CreditCardBaseActivity) activity).setHeadTitle(resid);
        }
    }

    public void setHeadTitle(String title) {
        Activity activity = getActivity();
        if (activity instanceof CreditCardBaseActivity) {
            ((CreditCardBaseActivity) activity).setHeadTitle(title);
        }
    }

    public void handleFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            v.clearFocus();
            ((InputMethodManager) getContext().getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void setHeadLeftBtn() {
        Activity activity = getActivity();
        if (activity instanceof CreditCardBaseActivity) {
            ((CreditCardBaseActivity) activity).setHeadLeftBtn(R.drawable.creditcard_repayment_title_back, new View.OnClickListener() {
                public void onClick(View view) {
                    if (CreditCardBaseFragment.this.getFragmentManager().getBackStackEntryCount() == 0) {
                        CreditCardBaseFragment.this.getActivity().finish();
                    } else {
                        CreditCardBaseFragment.this.getFragmentManager().popBackStack();
                    }
                }
            }, null);
        }
    }
}
