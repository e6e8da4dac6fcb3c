package com.mivaro.mobile.mp;

import com.facebook.react.ReactPackage;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton holding extra ReactPackage instances; the list is created on the first
 * add call, so getCustomPackages returns null until then.
 */
public class CustomPackageManager {
    private List<ReactPackage> customPackages;
    private boolean hasCustomRNModuleAdded;

    private CustomPackageManager() {
    }

    private static class SingletonHolder {
        private static final CustomPackageManager INSTANCE = new CustomPackageManager();
    }

    public static final CustomPackageManager getInstance() {
        return CustomPackageManager.SingletonHolder.INSTANCE;
    }

    public void addCustomPackages(List<ReactPackage> customPackages) {
        if (this.customPackages == null) {
            this.customPackages = new ArrayList<>();
        }

        // Appends without removing duplicates; a null or empty argument leaves the flag unchanged.
        if (customPackages != null && customPackages.size() > 0) {
            this.customPackages.addAll(customPackages);
            hasCustomRNModuleAdded = true;
        }
    }

    public List<ReactPackage> getCustomPackages() {
        return customPackages;
    }

    public boolean isHasCustomRNModuleAdded() {
        return hasCustomRNModuleAdded;
    }

    /**
     * Changes only the flag; packages already added stay in the list.
     */
    public void setHasCustomRNModuleAdded(boolean hasCustomRNModuleAdded) {
        this.hasCustomRNModuleAdded = hasCustomRNModuleAdded;
    }
}
