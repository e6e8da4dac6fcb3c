package com.mivaro.mobile.epa.etc.recharge;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.mivaro.mobile.epa.etc.R;
import com.mivaro.mobile.epa.etc.activity.EtcContainerActivity;
import com.mivaro.mobile.epa.etc.callback.ToggleCallback;
import com.mivaro.mobile.epa.etc.model.BluetoothConnectPresenter;
import com.mivaro.mobile.epa.etc.view.EtcConnetingView;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;

/**
 * Checks that Bluetooth is on, connects to the device, then opens the recharge or deposit screen
 * depending on action.
 */
public class DeviceConnectFragment extends BaseFragment implements View.OnClickListener, ToggleCallback {

    BluetoothConnectPresenter connectPresenter;

    View goConnectButton;
    EtcConnetingView connectingView;
    public String action;

    @Override
    protected int getLayoutId() {
        return R.layout.snetc_device_connect;
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.snetc_title_connect_device);
        connectingView = (EtcConnetingView) findView(R.id.connecting_view);
        goConnectButton = findView(R.id.goConnect);
        goConnectButton.setOnClickListener(this);

        // 第一次进来，要检查蓝牙是否打开
        connectPresenter.checkBluetoothEnabled();
    }

    @Override
    protected void initData() {
        connectPresenter = new BluetoothConnectPresenter(this);
        Bundle extra = this.getArguments();
        if (extra != null) {
            // Missing key gives "RECHARGE", but with no arguments at all action stays null, which
            // leads to the deposit screen.
            action = extra.getString("ACTION", "RECHARGE");
        }
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.goConnect) {
            connectPresenter.checkBluetoothEnabled();
        }
    }

    @Override
    public void onToggledWithMessage(boolean result, String errMsg) {
        if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            return;
        }
        if (result) {
            if ("RECHARGE".equals(action)) {
                EtcContainerActivity.startContainerFromFragment(this,
                        RechargeHomeFragment.class, null, 0);
                // Finishing keeps this connect screen out of the back stack.
                getActivity().finish();
            } else {
                EtcContainerActivity.startContainerFromFragment(this,
                        DepositHomeFragment.class, null, 0);
                getActivity().finish();
            }
        } else {
            connectingView.stopConnecting();
            if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                CustomAlertDialog.showNoTitleLeftBtn(getActivity().getFragmentManager(),
                        errMsg, ResUtil.getString(getActivity(), R.string.snetc_btn_sure),
                        new DeviceConnectClickListener(this), false);
            }
            // Re-enabled here because onToggled disables it while connecting.
            goConnectButton.setEnabled(true);
        }
    }

    @Override
    public void onToggled(boolean status) {
        if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            return;
        }
        // Bluetooth is off: the user is offered the settings screen, and the other button does
        // nothing.
        if (!status) {
            CustomAlertDialog.showNoTitleTwoBtn(getActivity(), getActivity().getFragmentManager(),
                    R.string.snetc_connect_bluetooth_fail, R.string.snetc_btn_go_set, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openBluetoothSettings();
                        }
                    }, R.string.snetc_btn_sure, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, false);
        } else {
            connectPresenter.connect(getActivity());
            connectingView.showRipple();
            // Stays disabled until a failed connection re-enables it.
            goConnectButton.setEnabled(false);
        }
    }

    private void openBluetoothSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
        // Needed only when the context is not an activity; both catches keep a missing settings
        // screen from crashing.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
