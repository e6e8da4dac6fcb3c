package com.mivaro.mobile.epa.etc.recharge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.mivaro.mobile.epa.etc.activity.EtcContainerActivity;
import com.mivaro.mobile.epa.etc.ui.MainHandler;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * This is just an abstract Fragments implementation for all other Fragments to extend from.
 */
public abstract class BaseFragment extends Fragment implements MainHandler.MessageCallback {

    /**
     * Set in onCreateView and null before then, so findView works only after the layout is
     * inflated.
     */
    protected View rootView;

    private static final String TAG = "AbstractFragment";

    /**
     * Hides the on-screen keyboard.
     */
    public void hideKeyboard(Activity activity) {
        // Does nothing when no view has focus or the focused view has no window token.
        View view = activity.getCurrentFocus();
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LogUtils.i(TAG, String.format("onActivityCreated %s", TAG));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        LogUtils.i(TAG, String.format("onAttach %s", TAG));
    }

    /**
     * Finishes the host activity.
     */
    public void onBackPressed() {
        // Finishes the whole host activity rather than popping a fragment, and does nothing once
        // the fragment is detached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }


    public void setTitleRes(int titleId) {
        // Only an EtcContainerActivity host shows the title; any other host ignores the call.
        if (getActivity() instanceof EtcContainerActivity) {
            ((EtcContainerActivity) getActivity()).setTitleText(titleId);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtils.i(TAG, String.format("onCreate %s", TAG));
        new MainHandler(this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LogUtils.i(TAG, String.format("onCreateView %s", TAG));

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // initData runs before initView, so subclasses can read their arguments before binding
        // views.
        initData();
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtils.i(TAG, String.format("onDestroy %s", TAG));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        LogUtils.i(TAG, String.format("onDestroyView %s", TAG));
    }

    @Override
    public void onDetach() {
        super.onDetach();

        LogUtils.i(TAG, String.format("onDetach %s", TAG));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing count as pause and resume for statistics, alongside onPause and
        // onResume, unless the activity check reports it destroyed.
        if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            if (!hidden) {
                CustomStatisticsProxy.onResume(getActivity(), getClass().getName());
            } else {
                CustomStatisticsProxy.onPause(getActivity());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        LogUtils.i(TAG, String.format("onPause %s", TAG));

        if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            CustomStatisticsProxy.onPause(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtils.i(TAG, String.format("onResume %s", TAG));

        if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            CustomStatisticsProxy.onResume(getActivity(), getClass().getName());
        }
    }

    @Override
    public void handleMessage(Message msg) {
    }

    protected <T> T findView(int id) {
        // Unchecked cast: a wrong T throws ClassCastException at the caller's assignment, not
        // here.
        return (T)rootView.findViewById(id);
    }

    protected void initData() {
    }


    protected abstract int getLayoutId();
    
    protected void initView() {
    }

    public void onVisibleChanged(boolean isVisible) {
    }
}
