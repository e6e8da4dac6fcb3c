package com.mivaro.mobile.ebuy.snsdk.meteor.manager;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.meteor.Booster;

/**
 * Hands out a Booster scoped to the application, a context, a fragment or an activity.
 */
public interface BoosterManager {
    Booster getApplicationBooster(Context context);
    Booster getBooster(Context context);
    Booster getBooster(Fragment fragment);
    Booster getBooster(android.support.v4.app.Fragment fragment);
    Booster getBooster(Activity activity);
}
