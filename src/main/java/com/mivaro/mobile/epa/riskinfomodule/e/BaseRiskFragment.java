package com.mivaro.mobile.epa.riskinfomodule.e;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * 风控模块基类Fragment
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class BaseRiskFragment extends Fragment {

    // Static, so a subclass that assigns it changes the tag for every fragment of this type, not
    // just its own instance.
    public static String logTag = "BaseFragment";
    // Used only in log lines. The statistics calls go by getPageName() instead.
    public String pageName = "BaseFragment";

    /**
     * 添加阻止View的点击事件
     */
    public void interceptClicks(View view) {
        // A click listener makes the view clickable, so touches on it stop there and do not reach
        // views beneath it.
        view.setOnClickListener(new InterceptClickListener());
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
        // This local shadows the pageName field. Statistics are reported only when getPageName()
        // is neither null nor empty.
        String pageName = getPageName();
        if(!StringUtil.isEmptyOrNull(pageName)){
            CustomStatisticsProxy.onPauseForSA(this, "", "", pageName, "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i(logTag, String.format("onResume %s", pageName));
        String pageName = getPageName();
        if(!StringUtil.isEmptyOrNull(pageName)){
            CustomStatisticsProxy.onResumeForSA(this, "", pageName, null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        // Copies the arguments into the saved state so a recreated subclass can read them back
        // from savedInstanceState in onCreate.
        Bundle arguments = getArguments();
        if (arguments != null) {
            outState.putAll(arguments);
        }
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
     * 获取页面名称，用于统计
     */
    public abstract String getPageName();
}
