package com.mivaro.mobile.epa.logon.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ScreenShotUtil;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.activity.LogonSdkMainActivity;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;

import java.lang.ref.WeakReference;

/**
 * 免密登录页面
 */

public class LogonNoPwdFragment extends LogonBaseFragment {

    private ImageView portraitView;
    private TextView logonButton;
    private View separatorView;
    private TextView moreWayView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogonHelper.reportEventStatus0("LogonNoPwdFragment", "onCreateView");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setFragmentTag("LogonNoPwdFragment");
        initView(view);
        return view;
    }

    private void initView(View view) {
        LogonHelper.reportEventStatus0("LogonNoPwdFragment", "initView");
        LinearLayout contentView = (LinearLayout) view.findViewById(R.id.ll_container);
        // The shared logon layout is inflated into the container. The phone field and its line are
        // then hidden, since this page takes no input.
        View childView = LayoutInflater.from(getActivity()).inflate(R.layout.logon_sdk_logon_content_layout, contentView, false);
        contentView.addView(childView);
        // The host must be LogonSdkMainActivity; any other host makes this cast throw.
        LogonOperationUtil.getInstance().attachActivity(((LogonSdkMainActivity) getActivity()), this);
        view.findViewById(R.id.et_input_phone_num).setVisibility(View.GONE);
        view.findViewById(R.id.iv_line).setVisibility(View.GONE);
        logonButton = (TextView) view.findViewById(R.id.tv_logon);
        logonButton.setOnClickListener(logonClickListener);
        // The button is enabled from the start because there is nothing to fill in.
        logonButton.setEnabled(true);
        logonButton.setText(ResUtil.getString(getActivity(), R.string.logon_sdk_str_logon_no_pwd));

        portraitView = (ImageView) view.findViewById(R.id.iv_logon_portrait);
        portraitView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.logon_sdk_no_pwd_logon_picture, null));
        separatorView = view.findViewById(R.id.view_logon_way_separation);
        moreWayView = (TextView) view.findViewById(R.id.tv_logon_more_way);
        // The separator and the "more ways" entry are hidden only when face login, quick login and
        // the ebuy check all return false.
        if (!(LogonOperationUtil.getInstance().isFaceLoginOpen())
                && !LogonOperationUtil.getInstance().isQuickLoginEnabled()
                && !LogonOperationUtil.getInstance().isEbuyVersionSupported()) {
            separatorView.setVisibility(View.GONE);
            moreWayView.setVisibility(View.GONE);
        }
        ScreenShotUtil.forbidScreenShot(getActivity(), false);
    }

    private Handler handler2 = new LogonNoPwdHandler(this);

    /**
     * Static, holding only a weak reference, so queued messages do not keep the fragment alive.
     * Messages that arrive after it is collected are dropped.
     */
    private static class LogonNoPwdHandler extends Handler {
        WeakReference<LogonNoPwdFragment> fragmentRef;

        LogonNoPwdHandler(LogonNoPwdFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            LogonNoPwdFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            LogUtils.d("LogonNoPwdFragment", "handleMessage: " + msg.what);
            LogonOperationUtil.getInstance().handleLogonResult(fragment, msg, "");
        }
    }

    private View.OnClickListener logonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_logon) {
                // Starts carrier logon. Results arrive through handler2 and errors through
                // LogonErrorCallback.
                LogonOperationUtil.getInstance().startCarrierLogon(getActivity(), LogonNoPwdFragment.this, true, handler2, new LogonErrorCallback(getActivity(), LogonNoPwdFragment.this));
            }
        }
    };

    /**
     * This page has no state to reset.
     */
    @Override
    protected void resetState() {

    }

}
