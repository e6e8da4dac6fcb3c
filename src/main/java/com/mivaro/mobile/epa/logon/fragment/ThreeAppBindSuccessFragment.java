package com.mivaro.mobile.epa.logon.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.utils.NoLeakHandler;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.kits.view.TitleBarView;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.activity.ThreeAppBindActivity;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.lang.ref.WeakReference;

/**
 * 绑定成功页面
 *
 */

public class ThreeAppBindSuccessFragment extends BaseLogFragment implements View.OnClickListener {

    /**
     * 1 selects the WeChat icon, texts and statistics. Any other value keeps the layout defaults,
     * and getPageName returns null, so no page statistics are sent. A missing key gives 0.
     */
    private int bindType;

    private Button okButton;

    /**
     * Start of the auto-close countdown. The button shows 3, 2, 1, 0 one second apart, and the
     * page finishes on the tick that shows 0.
     */
    private int remainingCount = 3;

    /**
     * Set once by finishActivity so that closing and the pending callback happen only once,
     * whether the button or the countdown triggers them.
     */
    private boolean finished;
    private Activity activity;

    protected BindSuccessHandler handler = null;

    private String pageName5;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_bind_ok) {
            if (bindType == 1) {
                LogonHelper.trackClickEvent(activity, R.string.logon_statistics_other_logon_bind_wechat_success_pageid, R.string.logon_statistics_other_logon_bind_wechat_success_confirm_modid, R.string.logon_statistics_other_logon_bind_wechat_success_confirm_eleid);
            }
            finishActivity();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        logTag = "ThreeAppBindSuccessFragment";
        pageName = "ThreeAppBindSuccessFragment";
        super.onCreate(savedInstanceState);

        activity = getActivity();
        // Created here, before onCreateView, because onCreateView posts the first tick to it.
        handler = new BindSuccessHandler(activity, this);

        // read parameters
        if (savedInstanceState != null) {
            // Saved state carries the arguments, copied by BaseLogFragment, so the same key
            // applies on restore.
            bindType = savedInstanceState.getInt("bindThreeAppKey", 0);
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                bindType = bundle.getInt("bindThreeAppKey", 0);
            }
        }

        if (getActivity() instanceof ThreeAppBindActivity) {
            // set title
            TitleBarView titleBarView = ((ThreeAppBindActivity) getActivity()).getTitleBar();
            if (titleBarView != null) {
                titleBarView.setTitle(ResUtil.getString(getActivity(), R.string.logon_sdk_str_three_app_bind_title_text));
                titleBarView.hideBackWidget();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.logon_sdk_fragment_bind_three_app_success, container, false);

        setClickInterceptor(result);

        if (result != null) {
            ImageView imageView = (ImageView) result.findViewById(R.id.img_three_app_icon);
            TextView textView = (TextView) result.findViewById(R.id.tv_three_app_name);
            TextView successView = (TextView) result.findViewById(R.id.tv_bind_success);

            if (bindType == 1) {
                imageView.setImageResource(R.drawable.logon_sdk_wx_bind);
                String title = ResUtil.getString(activity, R.string.logon_sdk_str_wx_name);
                textView.setText(title);
                successView.setText(ResUtil.getString(activity, R.string.logon_sdk_str_three_app_bind_success, title));
            }

            okButton = (Button) result.findViewById(R.id.btn_bind_ok);
            okButton.setOnClickListener(this);
        }
        // First tick runs at once. After the view is recreated, counting resumes from the current
        // remainingCount rather than from 3.
        handler.sendEmptyMessage(1);
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Drops pending ticks so none touches okButton once this view is gone.
            handler.removeMessages(1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public String getPageName() {
        if (bindType == 1) {
            // Built on first use and cached for later pause/resume reports.
            if (StringUtil.isEmptyOrNull(pageName5)) {
                pageName5 = CustomStatisticsProxy.getSANewPageName(ResUtil.getString(activity, R.string.logon_statistics_other_logon_bind_wechat_success_pageid), ResUtil.getString(activity, R.string.logon_statistics_other_logon_bind_wechat_success_pgtitle), null);
            }
            return pageName5;
        } else {
            return null;
        }
    }

    /**
     * Holds the fragment only weakly, and drops ticks once it is destroyed.
     */
    private class BindSuccessHandler extends NoLeakHandler {

        private WeakReference<Fragment> fragmentRef;

        public BindSuccessHandler(Activity act, Fragment fragment) {
            super(act);
            fragmentRef = new WeakReference<Fragment>(fragment);
        }

        @Override
        public void continueHandleMessage(Message msg) {
            if (fragmentRef == null) {
                return;
            }
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, fragmentRef.get())) {
                return;
            }

            if (msg.what == 1) {
                okButton.setText(ResUtil.getString(ThreeAppBindSuccessFragment.this.getActivity(), R.string.logon_sdk_str_three_app_bind_success_ok, Integer.toString(remainingCount)));
                // With remainingCount 3, this shows 3, 2, 1 and then 0, where the page finishes.
                // The decrement below runs after the text is set, so the count ends at -1.
                if (remainingCount > 0) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    finishActivity();
                }
                remainingCount--;
            }
        }
    }

    /**
     * Removing messages before the finished check stops a queued tick from calling this again.
     */
    public synchronized void finishActivity() {
        if (handler != null) {
            handler.removeMessages(1);
        }
        if (finished) {
            return;
        }
        finished = true;
        // Even if the activity is already destroyed, the pending callback below is still
        // delivered, then cleared so it fires once.
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            activity.finish();
        }
        if (LogonHelper.getPendingCallback() != null) {
            LogonHelper.getPendingCallback().onFinish();
            LogonHelper.clearPendingCallback();
        }
    }
}
