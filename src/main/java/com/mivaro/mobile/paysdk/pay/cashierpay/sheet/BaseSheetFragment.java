/*
 * Base class for the payment-sheet fragments. On attach it stores the host activity in
 * sheetActivity or baseActivity, chosen by the host's type, and registers with the PayPageManager
 * singleton. On detach it unregisters, so the manager holds the fragment only while it is
 * attached. On resume it appends its fragment-manager tag to the manager's trace, and each
 * lifecycle callback logs the subclass name. isBusy reports false unless a subclass overrides it.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.pay.PayPageManager;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.result.callback.PaymentCallback;

public class BaseSheetFragment extends Fragment implements PaymentCallback {

    /**
     * Unchecked generic cast: the caller's target type decides T, so a mismatch shows up as a
     * ClassCastException where the result is assigned, not here.
     */
    protected final <T extends View> T findView(View view, int id) {
        return (T) view.findViewById(id);
    }

    /**
     * After onAttach only one of sheetActivity and baseActivity is set, depending on the host
     * type; the other stays null.
     */
    public PayBaseSheetActivity sheetActivity;
    protected BaseActivity baseActivity;
    /**
     * Taken from the runtime class, so a SuccessFragment logs "onResume SuccessFragment".
     */
    private String tag = getClass().getSimpleName();

    /**
     * A listener that only logs makes the root clickable, so taps on its empty area are consumed
     * instead of reaching views underneath.
     */
    public void interceptViewClickListener(View rootView) {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils2.logDebug("EPA_", "onClick intercepted");
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils2.logWarn("BaseFragment", String.format("onActivityCreated %s", tag));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof PayBaseSheetActivity) {
            sheetActivity = (PayBaseSheetActivity) activity;
        } else {
            // Any host that is not a PayBaseSheetActivity must be a BaseActivity, or this cast
            // throws during attach.
            baseActivity = (BaseActivity) activity;
        }
        PayPageManager.getInstance().addCashierFragment(this);
        LogUtils2.logWarn("BaseFragment", String.format("onAttach %s", tag));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils2.logWarn("BaseFragment", String.format("onCreate %s", tag));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils2.logWarn("BaseFragment", String.format("onCreateView %s", tag));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils2.logWarn("BaseFragment", String.format("onDestroy %s", tag));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils2.logWarn("BaseFragment", String.format("onDestroyView %s", tag));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        PayPageManager.getInstance().removeCashierFragment(this);
        LogUtils2.logWarn("BaseFragment", String.format("onDetach %s", tag));
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils2.logWarn("BaseFragment", String.format("onPause %s", tag));
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils2.logWarn("BaseFragment", String.format("onResume %s", tag));
        // getTag() is the tag given when the fragment was added, and null if none was given; it is
        // not the class-name field used in the logs.
        PayPageManager.getInstance().appendTrace(getTag());
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils2.logWarn("BaseFragment", String.format("onStart %s", tag));
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils2.logWarn("BaseFragment", String.format("onStop %s", tag));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils2.logWarn("BaseFragment", String.format("onViewCreated %s", tag));
    }

    /**
     * SimplePayFragment and SuccessFragment override this default.
     */
    public boolean isBusy() {
        return false;
    }

}
