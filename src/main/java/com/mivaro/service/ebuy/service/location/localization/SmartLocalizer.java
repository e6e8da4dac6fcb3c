package com.mivaro.service.ebuy.service.location.localization;

import com.mivaro.service.ebuy.SNApplication;

import java.util.ArrayList;

/**
 * Shares one executor and one data delivery across all location requests; each request gets a
 * fresh interceptor built over them.
 */
public class SmartLocalizer {

    private LocationExecutor mExecutor;

    private SNApplication mSNApplication;

    private LocationDataDelivery mDataDelivery;

    protected SmartLocalizer(SNApplication sNApplication) {
        this.mSNApplication = sNApplication;
        mExecutor = new LocationExecutor(sNApplication.getApplication());
        mDataDelivery = new LocationDataDelivery(sNApplication.getApplication());
    }

    /**
     * Returns whatever the data delivery last stored; it does not start a location request.
     */
    public EBuyLocation getLocationData() {
        return mDataDelivery.getLastLocationData();
    }

    public ArrayList<StoreAndDistance> getStoreDistanceList() {
        return mDataDelivery.getStoreDistanceList();
    }

    public void locate(Localizer.OnInterceptedCallback onInterceptedCallback) {
        locate(onInterceptedCallback, null);
    }

    public void trigger(Localizer.OnInterceptedCallback onInterceptedCallback) {
        trigger(onInterceptedCallback, null);
    }

    /**
     * locate and trigger differ only in the flag passed to intercepte: false here, true in
     * trigger.
     */
    public void locate(Localizer.OnInterceptedCallback onInterceptedCallback, Localizer.OnGetStoreDistanceListCallback onGetStoreDistanceListCallback) {
        new LocationStrategyInterceptor(mSNApplication, mExecutor, mDataDelivery).intercepte(false, onInterceptedCallback, onGetStoreDistanceListCallback);
    }

    public void trigger(Localizer.OnInterceptedCallback onInterceptedCallback, Localizer.OnGetStoreDistanceListCallback onGetStoreDistanceListCallback) {
        new LocationStrategyInterceptor(mSNApplication, mExecutor, mDataDelivery).intercepte(true, onInterceptedCallback, onGetStoreDistanceListCallback);
    }

}
