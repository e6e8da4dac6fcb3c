package com.mivaro.mobile.epa.sncard.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.sncard.activity.ContainerActivity;
import com.mivaro.mobile.epa.sncard.barcode.WeakHandler;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * fragment的基类
 */

public abstract class BaseFragment extends Fragment implements WeakHandler.MessageCallback {


    /**
     * Set only in onCreateView, so it is null before that call and findView cannot be used
     * earlier.
     */
    protected View rootView;

    /**
     * Created in every onCreate. Messages reach handleMessage, which does nothing here unless a
     * subclass overrides it.
     */
    protected WeakHandler presenter;

    /**
     * Sets the left click listener of a ContainerActivity host. Under any other host, or when
     * detached, nothing happens.
     */
    public void setTitleRightListener(View.OnClickListener listener) {
        Activity activity = getActivity();
        if (activity instanceof ContainerActivity) {
            ((ContainerActivity) activity).setLeftClickListener(listener);
        }
    }

    public void setTitleRes(int resid) {
        Activity activity = getActivity();
        if (activity instanceof ContainerActivity) {
            ((ContainerActivity) activity).setTitleText(resid);
        }
    }

    /**
     * Unchecked cast: a wrong target type throws ClassCastException where the result is assigned,
     * not here.
     */
    protected <T> T findView(int id) {
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.i("AbstractFragment", String.format("onActivityCreated %s", "AbstractFragment"));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtils.i("AbstractFragment", String.format("onAttach %s", "AbstractFragment"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i("AbstractFragment", String.format("onCreate %s", "AbstractFragment"));
        presenter = new WeakHandler(this, this);
    }

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtils.i("AbstractFragment", String.format("onCreateView %s", "AbstractFragment"));
        // initData runs before inflation, so it must not touch views. initView runs once rootView
        // is set.
        initData();
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        return rootView;
    }


    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("AbstractFragment", String.format("onDestroy %s", "AbstractFragment"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.i("AbstractFragment", String.format("onDestroyView %s", "AbstractFragment"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.i("AbstractFragment", String.format("onDetach %s", "AbstractFragment"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.i("AbstractFragment", String.format("onPause %s", "AbstractFragment"));
        // Statistics are skipped while the host is destroyed or missing.
        if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            return;
        }
        CustomStatisticsProxy.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("AbstractFragment", String.format("onResume %s", "AbstractFragment"));
        if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            return;
        }
        CustomStatisticsProxy.onResume(getActivity(), getClass().getName());
    }

    protected void initData() {

    }

    protected void initView() {
    }

    protected void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Hiding or showing through a transaction does not call onPause or onResume, so statistics are
     * reported here as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            return;
        }
        if (!hidden) {
            CustomStatisticsProxy.onResume(getActivity(), getClass().getName());
        } else {
            CustomStatisticsProxy.onPause(getActivity());
        }
    }

    /**
     * Each subclass decides what back does; this class never calls it.
     */
    abstract public void onBackPressed();
}
