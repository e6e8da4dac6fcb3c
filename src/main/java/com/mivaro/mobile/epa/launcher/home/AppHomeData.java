package com.mivaro.mobile.epa.launcher.home;

import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.launcher.home.model.IconBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the launcher grid's icon data. Lists passed to the constructor are stored as given, so
 * adding to or removing from the my-apps list also changes the caller's list.
 */
public class AppHomeData {

    private List<Icon> mIconList;
    /**
     * volatile covers only the reference; the list's contents get no extra thread safety from it.
     */
    private volatile List<Icon> mMyIconList;
    private SparseArray<String> mGroupNameList;
    private List<String> mIconStatiscList;
    private List<String> mIconGroupNameList;
    private List<IconBanner> mIconBannerList = new ArrayList<IconBanner>();

    public AppHomeData(List<Icon> iconInfoList, List<Icon> myAppsInfoList, SparseArray<String> groupNameList) {
        mIconList = iconInfoList;
        mMyIconList = myAppsInfoList;
        mGroupNameList = groupNameList;
    }


    public void addMyAppIcon(Icon icon) {
        if (mMyIconList != null && icon != null) {
            mMyIconList.add(icon);
        }
    }

    public String getGroupName(int position) {
        // SparseArray.get yields null for a position that has no group header.
        return mGroupNameList != null ? mGroupNameList.get(position) : null;
    }

    public Icon getIcon(int position) {
        // Returns null past the end of the list or when no list was given.
        return mIconList != null && mIconList.size() > position ? mIconList.get(position) : null;
    }

    /**
     * Position 0 and any position with a group name fill the whole row; ordinary icons take one
     * span.
     */
    public int getSpanSize(GridLayoutManager layoutManager, int position) {
        if (position == 0 || !TextUtils.isEmpty(getGroupName(position))) {
            return layoutManager.getSpanCount();
        }
        return 1;
    }

    public List<IconBanner> getIconBannerList() {
        return mIconBannerList;
    }

    public String getIconGroupName(int index) {
        return mIconGroupNameList != null ? mIconGroupNameList.get(index) : null;
    }

    /**
     * Collects every index where an equal icon occurs, compared by equals. Example: [A, B, A, C]
     * with A gives [0, 2]. At i=0 it finds offset 0. At i=1 it finds offset 1 in [B, A, C], so i
     * becomes 2. At i=3 the loop ends.
     */
    public List<Integer> getIconIndexes(Icon icon) {
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0, index; i < mIconList.size() - 1; i++) {
            index = mIconList.subList(i, mIconList.size()).indexOf(icon); // 在剩余的列表中查找下一个位置
            if (index == -1) {
                break;
            } else {
                // The offset inside the sublist is made absolute; the loop increment then moves
                // past this match.
                i = i + index;
                indexes.add(i);
            }
        }
        return indexes;
    }

    public String getIconStat(int position) {
        return mIconStatiscList != null ? mIconStatiscList.get(position) : null;
    }

    public Icon getMyAppIcon(int position) {
        return mMyIconList != null && mMyIconList.size() > position ? mMyIconList.get(position) : null;
    }

    public List<Icon> getMyAppIconList() {
        return mMyIconList;
    }

    public int getMyAppsCount() {
        return mMyIconList != null ? mMyIconList.size() : 0;
    }

    public int getTotalItemsCount() {
        return mIconList != null ? mIconList.size() : 0;
    }

    public boolean iconInMyApps(Icon icon) {
        return mMyIconList != null && mMyIconList.contains(icon);
    }

    public void removeMyAppIcon(Icon icon) {
        if (mMyIconList != null && icon != null) {
            mMyIconList.remove(icon);
        }
    }

    public void setIconBannerList(List<IconBanner> iconBannerList) {
        // The same list object is kept, so references from getIconBannerList see the new content.
        // A null argument throws from addAll.
        if(!mIconBannerList.isEmpty()){
            mIconBannerList.clear();
        }
        mIconBannerList.addAll(iconBannerList);
    }

    public void setStatiscList(List<String> iconStatiscList, List<String> iconGroupNameList) {
        mIconStatiscList = iconStatiscList;
        mIconGroupNameList = iconGroupNameList;
    }

}
