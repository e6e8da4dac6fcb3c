package com.mivaro.service.ebuy.service.location.localization;

import com.mivaro.service.ebuy.SNApplication;

import java.util.ArrayList;

public class Localizer {
    /**
     * volatile keeps the double-checked locking correct, so no thread sees a partly built
     * instance.
     */
    private static volatile RealTimeLocalizer sRealTimeLocalizer;
    private static volatile SmartLocalizer sSmartLocalizer;

    /**
     * application is used only on the first call; later calls return the existing instance
     * whatever is passed.
     */
    public static RealTimeLocalizer getRealTimeLocalizer(SNApplication application) {
        if (sRealTimeLocalizer == null) {
            // Each localizer locks on its own class, so the two getters never block each other.
            synchronized (RealTimeLocalizer.class) {
                if (sRealTimeLocalizer == null) {
                    sRealTimeLocalizer = new RealTimeLocalizer(application);
                }
            }
        }

        return sRealTimeLocalizer;
    }

    public static SmartLocalizer getSmartLocalizer(SNApplication application) {
        if (sSmartLocalizer == null) {
            synchronized (SmartLocalizer.class) {
                if (sSmartLocalizer == null) {
                    sSmartLocalizer = new SmartLocalizer(application);
                }
            }
        }

        return sSmartLocalizer;
    }

    public interface OnInterceptedCallback {
        void onDataDelivered(boolean success, EBuyLocation ebuyLocation);
    }

    public interface OnGetStoreDistanceListCallback {
        void onDataDelivered(boolean success, ArrayList<StoreAndDistance> list);
    }
}
