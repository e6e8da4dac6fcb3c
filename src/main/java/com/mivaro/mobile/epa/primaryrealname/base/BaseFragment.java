package com.mivaro.mobile.epa.primaryrealname.base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * One step of a real-name flow, shown in a FragmentHostActivity. The step names its layout, title
 * and tag; its arguments, views and data are set up in that order when its view is made.
 */
public abstract class BaseFragment extends Fragment {

    public Activity activity;
    protected LayoutInflater inflater;
    private View rootView;
    private String pageId;
    private String pageTitle;

    public abstract String getFragmentTag();

    protected abstract int getLayoutId();

    protected abstract int getTitleRes();

    protected void initArguments(Bundle arguments) {
    }

    protected abstract void initViews();

    protected abstract void initData();

    /** Called when the step stops being shown, to close its keyboards. */
    protected void onLeave() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(getLayoutId(), container, false);
        if (getArguments() != null) {
            initArguments(getArguments());
        }
        // initArguments closes the host when the flow's data is missing; the step is then not built.
        if (activity.isFinishing()) {
            return rootView;
        }
        initViews();
        initData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activity instanceof FragmentHostActivity) {
            ((FragmentHostActivity) activity).setTitleText(getTitleRes());
        }
        if (pageTitle != null) {
            CustomStatisticsProxy.onResume(this, pageTitle);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onLeave();
        if (pageId != null) {
            CustomStatisticsProxy.onPauseForSA(this, pageId, pageTitle, "", "");
        }
    }

    protected View findView(int id) {
        return rootView.findViewById(id);
    }

    /** Names the page for the statistics of its showing. */
    protected void setPageName(String pageId, String pageTitle) {
        this.pageId = pageId;
        this.pageTitle = pageTitle;
    }

    /** Back on this step: the step before, or closing the screen on the first one. */
    protected void goBack() {
        if (activity instanceof FragmentHostActivity) {
            ((FragmentHostActivity) activity).popStep();
        } else {
            activity.finish();
        }
    }

    protected void startFragment(BaseFragment fragment, Bundle arguments) {
        ((FragmentHostActivity) activity).startFragment(fragment, arguments);
    }

    protected void finishHostActivity() {
        activity.finish();
    }
}
