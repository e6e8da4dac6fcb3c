package com.mivaro.mobile.epa.launcher.home.view;

public interface FloorData {
    public abstract String getFloorData();

    public abstract void setFloorData(String data);

    public abstract String getFloorPage();

    public abstract int getCurrentVersion();

    public abstract void setCurrentVersion(int ver);

    public abstract void setFloorVersion(int ver);

    public abstract int getFloorVersion();
}
