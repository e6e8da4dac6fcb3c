package com.mivaro.mobile.epa.mobilerecharge.view.recycleview.refresh;

/**
 * The header of a pull-to-refresh list: it is told how far the list is pulled, when the refresh
 * runs and when it ends, and gives its height.
 */
public interface RefreshHeader {

    void onDuration(long duration);

    void hideProgress();

    void showProgress();

    void finishProgress();

    /**
     * @param residue       how much of the pull is left before a refresh starts
     * @param touchSlop     the distance a touch moves before it counts as a pull
     * @param totalDistance the distance pulled so far
     */
    void onProgress(double residue, int touchSlop, int totalDistance);

    void onRefreshEnd(boolean refreshSuccess);

    int getHeaderHeight();

    void hide();

    void show();
}
