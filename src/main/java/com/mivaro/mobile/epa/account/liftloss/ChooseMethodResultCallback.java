package com.mivaro.mobile.epa.account.liftloss;

import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

/**
 * Turns the method-query response into the three enable flags of ChooseUnFreezeMethodActivity.
 * Codes 1000, 1100 and 1110 enable one, two and three methods.
 */
class ChooseMethodResultCallback implements UpdateCallback {
    final ChooseUnFreezeMethodActivity activity;

    ChooseMethodResultCallback(ChooseUnFreezeMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(Object obj) {
        ApiResponse resp = (ApiResponse) obj;
        resp.toString();
        String responseCode = resp.getResponseCode();
        char c = 65535;
        // The hashCode only narrows the match and equals() confirms it. Any code outside the three
        // keeps c at 65535 and reaches default.
        switch (responseCode.hashCode()) {
            case 1507423:
                if (responseCode.equals("1000")) {
                    c = 0;
                    break;
                }
                break;
            case 1508384:
                if (responseCode.equals("1100")) {
                    c = 1;
                    break;
                }
                break;
            case 1508415:
                if (responseCode.equals("1110")) {
                    c = 2;
                    break;
                }
                break;
        }
        // The response code decides which unfreeze methods are offered
        switch (c) {
            case 0:
                activity.firstMethodEnabled = true;
                activity.secondMethodEnabled = false;
                activity.thirdMethodEnabled = false;
                break;
            case 1:
                activity.firstMethodEnabled = true;
                activity.secondMethodEnabled = true;
                activity.thirdMethodEnabled = false;
                break;
            case 2:
                activity.firstMethodEnabled = true;
                activity.secondMethodEnabled = true;
                activity.thirdMethodEnabled = true;
                break;
            // An unknown code still offers the first method, the same as 1000. The first method is
            // enabled on every path, so the list is never empty.
            default:
                activity.firstMethodEnabled = true;
                activity.secondMethodEnabled = false;
                activity.thirdMethodEnabled = false;
                break;
        }
        activity.refreshMethodList();
    }
}
