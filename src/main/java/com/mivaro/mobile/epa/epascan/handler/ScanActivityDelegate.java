package com.mivaro.mobile.epa.epascan.handler;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.epa.epascan.R;
import com.mivaro.mobile.epa.epascan.activity.ScanActivity;
import com.mivaro.mobile.epa.epascan.view.a.CustomDialogFragment;
import com.mivaro.mobile.epa.epascan.view.a.DialogListener;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.scansdk.ScanManager;

import text.CommonUtils2;

public abstract class ScanActivityDelegate {

    private final ScanActivity activity;
    protected ScanStatusListener presenter;
    // 扫描管理类
    protected ScanManager scanManager;

    ScanActivityDelegate(ScanActivity activity,  ScanManager scanManager, String platAccNo, ScanStatusListener presenter) {
        this.scanManager = scanManager;
        this.activity = activity;
        this.presenter = presenter;
    }


    final ScanActivity getActivity() {
        return activity;
    }

    void showContinueDialog(String msg, DialogListener listener) {
        Bundle bundle = CommonUtils2.createSingleBundle("content", msg);
        bundle.putString("leftBtnTxt", ResUtil.getString(activity, R.string.epasc_scan_continue_n));
        bundle.putString("rightBtnTxt", ResUtil.getString(activity, R.string.epasc_scan_continue_y));
        showDialogFragment(bundle, listener);
    }

    void showCancelDialog(String msg, DialogListener listener) {
        Bundle bundle = CommonUtils2.createSingleBundle("content", msg);
        bundle.putString("leftBtnTxt", ResUtil.getString(activity, R.string.epasc_dialog_cancel));
        bundle.putString("rightBtnTxt", ResUtil.getString(activity, R.string.epasc_dialog_confirm));
        showDialogFragment(bundle, listener);
    }

    void showOkDialog(String msg, DialogListener listener) {
        String title = null;
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("title", title);
        }
        bundle.putString("content", msg);
        bundle.putString("leftBtnTxt", ResUtil.getString(activity, R.string.epasc_dialog_ok));
        showDialogFragment(bundle, listener);
    }

    void showUrlDialog(String msg, DialogListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString("content", String.format(ResUtil.getString(activity, R.string.epasc_scan_url_tips), msg));
        bundle.putString("leftBtnTxt", ResUtil.getString(activity, R.string.epasc_dialog_cancel));
        bundle.putString("rightBtnTxt", ResUtil.getString(activity, R.string.epasc_dialog_confirm));
        showDialogFragment(bundle, listener);
    }

    final void openUrl(String url) {
        String uLowerCase = url;
        if (url.startsWith("HTTP://")) {
            uLowerCase = "http" + url.substring(4);
        } else if (url.startsWith("HTTPS://")) {
            uLowerCase = "https" + url.substring(5);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uLowerCase));
        try {
            startIntent(intent);
        } catch (ActivityNotFoundException e2) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.app_name);
                builder.setMessage(R.string.epasc_msg_intent_failed);
                builder.setPositiveButton(R.string.epasc_button_ok, null);
                builder.show();
            } catch (ActivityNotFoundException ee2) {
                LogUtils.d("com.mivaro.mobile.epa.epascan.c.o", "Nothing available to handle " + intent);
            }
        }
    }

    final void startIntent(final Intent intent) {
        if (intent == null) {
            return;
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        LogUtils.d("", "Launching intent: " + intent + " with extras: " + intent.getExtras());
        activity.startActivity(intent);
    }

    void showDialog(String title, String content, String leftBtnTxt, String rightBtnTxt, DialogListener listener) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("title", title);
        }
        bundle.putString("content", content);
        if (!TextUtils.isEmpty(leftBtnTxt)) {
            bundle.putString("leftBtnTxt", leftBtnTxt);
        }
        if (!TextUtils.isEmpty(rightBtnTxt)) {
            bundle.putString("rightBtnTxt", rightBtnTxt);
        }
        showDialogFragment(bundle, listener);
    }

    void showKnownDialog(String msg, DialogListener listener) {
        Bundle bundle = CommonUtils2.createSingleBundle("content", msg);
        bundle.putString("leftBtnTxt", ResUtil.getString(activity, R.string.epasc_dialog_known));
        showDialogFragment(bundle, listener);
    }

    private void showDialogFragment(Bundle bundle, DialogListener listener) {
        CustomDialogFragment.newInstance().setListener(listener);
        CustomDialogFragment.newInstance().showDialog(activity.getSupportFragmentManager(), bundle);
    }


    public class RestartScanDialogListener implements DialogListener {

        @Override
        public void dismissListener() {
            // 再次扫描
            if (null != scanManager) {
                scanManager.restartScanView(0);
            }
        }

        @Override
        public void leftBtnListener() {
            CustomDialogFragment.newInstance().dismissAllowingStateLoss();
        }

        @Override
        public void rightListener() {
            CustomDialogFragment.newInstance().dismissAllowingStateLoss();
        }
    }

    public class CancelDialogListener implements DialogListener {

        @Override
        public void leftBtnListener() {
            CustomDialogFragment.newInstance().dismissAllowingStateLoss();
            if (null != getActivity()) {
                getActivity().finish();
            }
        }

        @Override
        public void rightListener() {

        }

        @Override
        public void dismissListener() {

        }
    }

    public class OpenUrlDialogListener implements DialogListener {

        private String url;


        public OpenUrlDialogListener(String url) {
            this.url = url;
        }

        @Override
        public void dismissListener() {
            // 再次扫描
            if (null != scanManager) {
                scanManager.restartScanView(0);
            }
        }

        @Override
        public void leftBtnListener() {
            CustomDialogFragment.newInstance().dismiss();
        }

        @Override
        public void rightListener() {
            openUrl(url);
            CustomDialogFragment.newInstance().dismissAllowingStateLoss();
            getActivity().finish();
        }
    }

    public class ContinueScanDialogListener implements DialogListener {

        @Override
        public void leftBtnListener() {
            CustomDialogFragment.newInstance().dismissAllowingStateLoss();
            if (null != getActivity()) {
                getActivity().finish();
            }
        }

        @Override
        public void rightListener() {
            CustomDialogFragment.newInstance().dismissAllowingStateLoss();
            if (null != scanManager) {
                if (null != presenter) {
                    presenter.onScanStatusChanged(true);
                }
                scanManager.startScan();
            }
        }

        @Override
        public void dismissListener() {

        }
    }

    public interface ScanStatusListener {
        void onScanStatusChanged(boolean scanStatus);
    }
}
