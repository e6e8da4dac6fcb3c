package com.mivaro.mobile.epa.network.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.network.NetworkManager;
import com.mivaro.mobile.epa.network.R;
import com.mivaro.mobile.epa.network.callback.NetworkCallback;
import com.mivaro.mobile.epa.network.monitor.NetworkInfo2;

public class NetworkConnectActivity extends Activity {

    private TextView speedView;
    private TextView qualityView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.network_detection_sdk_activity_main);

        speedView = findViewById(R.id.speed);
        qualityView = findViewById(R.id.quality);

        // Registered on the shared manager here; the manager is released in onDestroy.
        NetworkManager.getInstance().setCallback(speedTestListener);
    }

    public void currentCheck(View view) {
        NetworkManager.getInstance().checkNetwork(getBaseContext());
    }

    public void handlerCheck(View view) {
        NetworkManager.getInstance().startConnectivityCheck(getBaseContext());
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy when this screen goes away.
        NetworkManager.getInstance().release();
        super.onDestroy();
    }

    public void pingbtn(View view) {
        startActivity(new Intent(this, NetWorkPingCheckActivity.class));
    }


    /**
     * Callbacks may arrive on any thread, so each view update is posted with runOnUiThread.
     */
    private final NetworkCallback speedTestListener = new NetworkCallback() {
        @Override
        public void onSpeedChanged(double speed) {

            // Rounds to two decimals: 12.3456 becomes 1234.56, rounds to 1235, then becomes 12.35.
            speed = Math.round(speed * 100D) / 100D;
            final double finalSpeed = speed;
            NetworkConnectActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    speedView.setText(finalSpeed + " kb/s");
                }
            });
        }

        @Override
        public void onNetworkInfo(final NetworkInfo2 info) {
            NetworkConnectActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    qualityView.setText(info.toString());
                }
            });
        }

        // onNetworkReady and onNoNetwork change nothing on this screen.
        @Override
        public void onNetworkReady() {

        }

        @Override
        public void onNoNetwork() {
        }

        @Override
        public void onInfoChanged(final NetworkInfo2 state) {
            NetworkConnectActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    qualityView.setText(state.toString());
                }
            });

        }

    };

}
