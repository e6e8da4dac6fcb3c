package com.mivaro.mobile.epa.transfermanager.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfermanager.R;

/**
 * Base for this module's fragments. Each lifecycle callback is logged, and page statistics are
 * paired with resume/pause and show/hide.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Taken from the runtime class, so lifecycle logs name the concrete subclass rather than
     * BaseFragment.
     */
    private String simpleName = this.getClass().getSimpleName();

    /**
     * Page key passed to CustomStatisticsProxy.onResume. It is the fully qualified class name
     * unless a subclass overrides it.
     */
    public String getPageName() {
        return this.getClass().getName();
    }

    /**
     * setOnClickListener also makes the view clickable, so taps on it are consumed here and do not
     * reach views behind it. Any listener already set on the view is replaced.
     */
    public void interceptViewClickListener(View view) {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogUtils.d("onClick intercepted");
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.i("BaseFragment", String.format("onActivityCreated %s", simpleName));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtils.i("BaseFragment", String.format("onAttach %s", simpleName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i("BaseFragment", String.format("onCreate %s", simpleName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("BaseFragment", String.format("onDestroy %s", simpleName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.i("BaseFragment", String.format("onDestroyView %s", simpleName));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.i("BaseFragment", String.format("onDetach %s", simpleName));
    }

    /**
     * Hiding or showing a fragment does not trigger onPause/onResume, so page statistics are
     * paired here too. Nothing is reported once the host activity is destroyed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!ActivityLifeCycleUtil.isActivityDestory(this.getActivity())) {
            if (!hidden)
                CustomStatisticsProxy.onResume(getActivity(), getPageName());
            else
                CustomStatisticsProxy.onPause(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.i("BaseFragment", String.format("onPause %s", simpleName));
        if (!ActivityLifeCycleUtil.isActivityDestory(this.getActivity())) {
            CustomStatisticsProxy.onPause(getActivity());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("BaseFragment", String.format("onResume %s", simpleName));
        if (!ActivityLifeCycleUtil.isActivityDestory(this.getActivity())) {
            CustomStatisticsProxy.onResume(getActivity(), getPageName());
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.i("BaseFragment", String.format("onStart %s", simpleName));
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.i("BaseFragment", String.format("onStop %s", simpleName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.i("BaseFragment", String.format("onViewCreated %s", simpleName));
    }

    /**
     * Has effect only when the host is a BaseActivity. The back button finishes the activity when
     * the back stack is empty and otherwise pops one entry.
     */
    public void setHeadLeftBtn() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setHeadLeftBtn(R.drawable.transfer_manager_btn_webview_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getFragmentManager().getBackStackEntryCount() == 0) {
                        getActivity().finish();
                    } else {
                        getFragmentManager().popBackStack();
                    }
                }
            }, null);
        }
    }

    /**
     * Does nothing unless the host is a BaseActivity.
     */
    public void setHeadTitle(String title) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setHeadTitle(title);
        }
    }
}
