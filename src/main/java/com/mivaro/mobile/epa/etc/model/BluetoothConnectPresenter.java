package com.mivaro.mobile.epa.etc.model;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.epa.etc.EtcSdkHolder;
import com.mivaro.mobile.epa.etc.R;
import com.mivaro.mobile.epa.etc.callback.CardCallback;
import com.mivaro.mobile.epa.etc.callback.ToggleCallback;
import com.mivaro.mobile.epa.etc.util.BackgroundExecutor;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ResUtil;

import app.ble.CryptoUtil;
import app.obu.OperationResult;

public class BluetoothConnectPresenter implements CardCallback {

    private ToggleCallback callback;

    private boolean connecting = false;

    private String address = "";

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    callback.onToggledWithMessage(true,"");
                    break;
                case 2:
                    callback.onToggledWithMessage(false, msg.obj.toString());
                    break;
                case 3:
                    EtcSdkHolder.getInstance().sdk.initialize();

                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            connectDevice();
                        }
                    });
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public BluetoothConnectPresenter(ToggleCallback callback) {
        this.callback = callback;
    }

    private void connectDevice() {
        //连接成功
        if (EtcSdkHolder.getInstance().sdk.connect().code == 0) {
            try {
                String password = CryptoUtil.aesEncrypt(address, "").
                        substring(0, 8);
                int i = EtcSdkHolder.getInstance().sdk.authDevice(4,
                        address, password);
                if (i == 0) {
                    handler.sendEmptyMessage(1);
                } else {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = ResUtil.getString(EpaKitsApplication.getInstance(),
                            R.string.snetc_connect_bluetooth_fail);
                    handler.sendMessage(msg);
                }
            }catch (Exception e){
                Message msg = new Message();
                msg.what = 2;
                msg.obj = ResUtil.getString(EpaKitsApplication.getInstance(),
                        R.string.snetc_connect_bluetooth_fail);
                handler.sendMessage(msg);
            }
        } else {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = ResUtil.getString(EpaKitsApplication.getInstance(),
                    R.string.snetc_connect_bluetooth_fail);
            handler.sendMessage(msg);
        }
    }

    public void connect(final Context context){
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (!connecting) {
                    try {
                        connecting = true;

                        OperationResult btResult = EtcSdkHolder.getInstance().sdk.scanDevices();
                        if (btResult.code == 0) {
                            handler.sendEmptyMessage(3);
                        } else {
                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = btResult.message;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = ResUtil.getString(context,
                                R.string.snetc_connect_failure);
                        handler.sendMessage(msg);
                    }

                    connecting = false;
                }
            }
        });
    }

    public void checkBluetoothEnabled(){
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean enabled = adapter != null && adapter.isEnabled();

        if (enabled)
            callback.onToggled(true);
        else
            callback.onToggled(false);
    }
}
