/*
 * Base fragment for the bank-card screens. It logs each lifecycle callback with the subclass's
 * simple name and reports show and hide transitions to the statistics proxy. It also forwards
 * title, right-button and back-button setup to the hosting activity. Each forwarding helper acts
 * only when the host is a BCBaseActivity, so in any other activity these calls leave the header as
 * it is.
 */
package com.mivaro.mobile.epa.bankcard.view;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * Fragment的基类
 */
public class BCBaseFragment extends Fragment {
    /**
     * Evaluated per instance through getClass, so a subclass logs its own simple name rather than
     * "BCBaseFragment"; it is used only in log messages.
     */
    private String className = this.getClass().getSimpleName();

    /**
     * Fully qualified name, unlike the simple name in className; onHiddenChanged uses it as the
     * page identifier for statistics.
     */
    public String getClassName() {
        return this.getClass().getName();
    }


    /**
     * 给Activity设置标题
     *
     * @param title 标题文本
     */
    public void setActivityTitle(String title) {
        // getActivity is null before attach or after detach, and instanceof is false for null, so
        // calls made then are silently ignored.
        Activity activity = getActivity();
        if (activity instanceof BCBaseActivity) {
            ((BCBaseActivity) activity).setTitleText(title);
        }
    }

    /**
     * 给Activity设置标题
     *
     * @param titleId 标题文本资源ID
     */
    public void setActivityTitleRes(int titleId) {
        Activity activity = getActivity();
        if (activity instanceof BCBaseActivity) {
            ((BCBaseActivity) activity).setTitleText(titleId);
        }
    }

    /**
     * 设置最右侧按钮，图标：iconRes，点击事件：listener
     */
    public void setActivityRightButton(int iconRes, View.OnClickListener listener) {
        Activity activity = getActivity();
        if (activity instanceof BCBaseActivity) {
            ((BCBaseActivity) activity).showHeadImageButton(iconRes, listener);
        }
    }

    public void setupBackButton() {
        Activity activity = getActivity();
        if (activity instanceof BCBaseActivity) {
            ((BCBaseActivity) activity).setLeftButton(R.drawable.bc_btn_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no back-stack entries there is nothing to return to, so the whole
                    // activity finishes; with one or more entries only the top transaction is
                    // popped and the activity stays.
                    if (getFragmentManager().getBackStackEntryCount() == 0) {
                        getActivity().finish();
                    } else {
                        getFragmentManager().popBackStack();
                    }
                }
            },null);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The log tag is fixed for all subclasses; the message carries the subclass name from
        // className.
        LogUtils.i("BCBaseFragment", String.format("onActivityCreated %s", className));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtils.i("BCBaseFragment", String.format("onAttach %s", className));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i("BCBaseFragment", String.format("onCreate %s", className));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("BCBaseFragment", String.format("onDestroy %s", className));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.i("BCBaseFragment", String.format("onDestroyView %s", className));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.i("BCBaseFragment", String.format("onDetach %s", className));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Skipped once the activity is destroyed. Becoming visible is reported as a page resume
        // under getClassName, and becoming hidden as a pause, so show and hide transactions are
        // counted like page switches.
        if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            if (!hidden) {
                CustomStatisticsProxy.onResume(getActivity(), getClassName());
            } else {
                CustomStatisticsProxy.onPause(getActivity());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.i("BCBaseFragment", String.format("onPause %s", className));
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("BCBaseFragment", String.format("onResume %s", className));
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.i("BCBaseFragment", String.format("onStart %s", className));
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.i("BCBaseFragment", String.format("onStop %s", className));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.i("BCBaseFragment", String.format("onViewCreated %s", className));
    }
}
