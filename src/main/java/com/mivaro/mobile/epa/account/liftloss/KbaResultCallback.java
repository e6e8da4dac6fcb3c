package com.mivaro.mobile.epa.account.liftloss;

import android.content.Intent;

import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.riskcontrolkba.RiskControlKbaManager;

/**
 * Receives the KBA outcome. On success it asks the server to unfreeze, and it stops the sensors
 * the check used.
 */
class KbaResultCallback implements RiskControlKbaManager.KbaTaskCallback {
    final ChooseUnFreezeMethodActivity activity;

    KbaResultCallback(ChooseUnFreezeMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(RiskControlKbaManager.Result result, String suningToken) {
        // Only the first Result constant sends the unfreeze request; every other outcome just
        // stops the sensors below.
        if (result.ordinal() == 0) {
            activity.unfreezeHelper.requestKbaUnfreeze(new UpdateCallback() {
                @Override
                public void onUpdate(Object obj) {
                    ApiResponse resp = (ApiResponse) obj;
                    resp.toString();
                    String responseCode = resp.getResponseCode();
                    int index = 65535;
                    switch (responseCode.hashCode()) {
                        case 1477632:
                            if (responseCode.equals("0000")) {
                                index = 0;
                                break;
                            }
                            break;
                    }
                    switch (index) {
                        case 0:
                            // Setting 301 before finishing lets UnFreezeIntroduceActivity, which
                            // started the chooser with request 300, close itself too.
                            activity.setResult(301);
                            Intent intent = new Intent(activity, LauncherActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        // These run at once for every result, without waiting for the unfreeze response.
        RiskControlKbaManager.stopGyroscope();
        RiskControlKbaManager.stopBatteryReceiver();
    }

    @Override
    public void appTokenUpdate(String s) {

    }
}
