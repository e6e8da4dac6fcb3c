package com.mivaro.mobile.epa.logon.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * 登录模块基类
 *
 */

public abstract class BaseLogFragment extends Fragment {

    /**
     * log header
     */
    public static String logTag = "BaseFragment";

    /**
     * for statistics context
     */
    public String pageName = "BaseFragment";

    /**
     * 拦截事件
     *
     * @param rootView
     */
    public void setClickInterceptor(final View rootView) {
        // A clickable root consumes taps on empty areas so they do not reach views underneath.
        rootView.setOnClickListener(new ClickInterceptListener());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.i(logTag, String.format("onActivityCreated %s", pageName));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtils.i(logTag, String.format("onAttach %s", pageName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i(logTag, String.format("onCreate %s", pageName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i(logTag, String.format("onDestroy %s", pageName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.i(logTag, String.format("onDestroyView %s", pageName));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.i(logTag, String.format("onDetach %s", pageName));
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.i(logTag, String.format("onPause %s", pageName));
        // Page statistics are sent only when getPageName returns a non-empty name.
        final String saPageName = getPageName();
        if (!StringUtil.isEmptyOrNull(saPageName)) {
            CustomStatisticsProxy.onPauseForSA(this, "", "", saPageName, "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i(logTag, String.format("onResume %s", pageName));
        final String saPageName = getPageName();
        if (!StringUtil.isEmptyOrNull(saPageName)) {
            CustomStatisticsProxy.onResumeForSA(this, "", saPageName, null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        // Arguments are copied into saved state so subclasses read the same keys from
        // savedInstanceState.
        outState.putAll(getArguments());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.i(logTag, String.format("onStart %s", pageName));
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.i(logTag, String.format("onStop %s", pageName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.i(logTag, String.format("onViewCreated %s", pageName));
    }

    /**
     * Return null or empty to skip page statistics for this fragment.
     */
    public abstract String getPageName();
}
