package com.mivaro.mobile.ebuy.snsdk.meteor;

/**
 * The page lifecycle a booster follows through its BoosterFragment.
 */
public interface Lifecycle {

    void onStart();

    void onStop();

    void onDestroy();
}
