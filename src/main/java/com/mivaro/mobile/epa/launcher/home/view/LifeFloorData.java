package com.mivaro.mobile.epa.launcher.home.view;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.config2.CommonPrefs;

public class LifeFloorData implements FloorData {
    /**
     * Kept in memory only, unlike the floor version, which is stored in prefs.
     */
    private int mCurrentVersion ;
    private CommonPrefs sprefsCommon ;

    public LifeFloorData() {
        sprefsCommon = new CommonPrefs(EPApp.instance );
    }

    @Override
    public int getCurrentVersion() {
        return mCurrentVersion ;
    }

    @Override
    public void setCurrentVersion(int currentVersion) {
        mCurrentVersion = currentVersion ;
    }

    @Override
    public int getFloorVersion() {
        return sprefsCommon.getLifeFloorVersion() ;
    }

    @Override
    public void setFloorVersion(int version) {
        sprefsCommon.setLifeFloorVersion(version);
    }

    @Override
    public String getFloorData(){
        return sprefsCommon.getLifeFloorData();
    }

    @Override
    public void setFloorData(String data) {
        // data must be non-null, because toString() is called on it.
        sprefsCommon.setLifeFloorData(data.toString()) ;
    }

    @Override
    public String getFloorPage() {
        // A fixed file name, independent of the stored floor version.
        return "yifubaolife_6.5.0.json" ;
    }
}
