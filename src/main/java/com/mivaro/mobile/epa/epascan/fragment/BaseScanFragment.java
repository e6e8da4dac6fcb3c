package com.mivaro.mobile.epa.epascan.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.mivaro.mobile.epa.epascan.activity.WindowEventListener;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.util.HashMap;

public class BaseScanFragment extends Fragment implements WindowEventListener {
    private final String TAG = BaseScanFragment.class.getName();

    protected OnScanFragmentListener fragmentListener;

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public boolean isNetConnect() {
        boolean netStatus = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager)
                    getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivity.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.isConnected()) {
                String netName = activeNetInfo.getTypeName();
                LogUtils.d(TAG, "current  net " + netName);
                netStatus = true;
            }
        } catch (Exception e) {

        }
        return netStatus;
    }

    public void onBackPressed() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    protected void keepScreenOn() {
        if (getActivity() == null) {
            return;
        }
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    public void onNetConnect() {

    }

    public void onNetDisconnect() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keepScreenOn();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void registerNetListener() {
        if (getActivity() != null) {
            getActivity()
                    .registerReceiver(mNetChangeReceiver,
                            new IntentFilter(
                                    ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * 网络连接的监听
     */
    private BroadcastReceiver mNetChangeReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context arg0, Intent arg1) {
            if (arg1.getAction().equals(
                    ConnectivityManager.CONNECTIVITY_ACTION)) {
                LogUtils.d(TAG, "net changed");
                if (!isNetConnect()) {
                    onNetDisconnect();
                } else {
                    onNetConnect();
                }
            }
        }
    };

    public void setFragmentListener(OnScanFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    /**
     * 设置页面标题
     */
    protected void setTitle(String title) {
        if (fragmentListener != null) {
            fragmentListener.onTitleChanged(title);
        }
    }


    protected void staticticsClick(final String pageId, final String moduled, final String elementId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageid", pageId);
        map.put("modid", moduled);
        map.put("eleid", elementId);
        CustomStatisticsProxy.setCustomEvent("comclick", map);
    }

    protected void staticticsExpore(final String pageId, final String moduleId, final String elementId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageid", pageId);
        map.put("modid", moduleId);
        map.put("eleid", elementId);
        CustomStatisticsProxy.setExporeEvent(map);
    }

    protected void unregisterNetListener() {
        if (getActivity() != null) {
            getActivity().unregisterReceiver(mNetChangeReceiver);
        }
    }

}
