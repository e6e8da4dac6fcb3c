package com.mivaro.mobile.mp.snview.svideo;

import android.text.TextUtils;

import com.pplive.videoplayer.PPTVView;
import com.pplive.videoplayer.bean.BoxPlay2;

import java.util.ArrayList;
import java.util.List;

public class BitrateUtil {

    public static int getCurrentFtIndex(PPTVView pptvView) {
        if (pptvView == null)
            return 0;
        List<Integer> ftList = new ArrayList<>();
        int currentFt = pptvView.getCurrentFt();
        List<BoxPlay2.Channel.Item> ftLists = pptvView.getFtList();
        if (ftLists != null) {
            List<Integer> tmpFtList = new ArrayList<>();
            for (int i = 0; i < ftLists.size(); i++) {
                int ft = ftLists.get(i).ft;
                if (!TextUtils.isEmpty(getFtName(ftLists.get(i).ft)))
                    tmpFtList.add(ft);
            }
            ftList = tmpFtList;
        }
        for (int i=0;i<ftList.size();i++) {
            if (ftList.get(i)==currentFt) {
                return (ftList.size() - 1) -i;
            }
        }
        return 0;
    }

    public static List<LegibilityBean> initLegibilityData(PPTVView pptvView) {
        if (pptvView == null)
            return null;
        List<LegibilityBean> legibilityDataList = new ArrayList<>();

        List<BoxPlay2.Channel.Item> ftList = pptvView.getFtList();
        if (ftList != null) {
            for (int i = ftList.size() - 1; i >= 0; i--) {
                BoxPlay2.Channel.Item item = ftList.get(i);
                LegibilityBean legibilityBean = new LegibilityBean();
                legibilityBean.setName(getFtName(item.ft));
                legibilityBean.setValue(item.ft);
                if (1==item.vip) {
                    legibilityBean.setVip(true);
                } else
                    legibilityBean.setVip(false);
                if (1 == item.watch) {
                    legibilityBean.setWatch(true);
                } else
                    legibilityBean.setWatch(false);
                if (!TextUtils.isEmpty(legibilityBean.getName()))
                    legibilityDataList.add(legibilityBean);
            }
        }
        return legibilityDataList;
    }

    // Display name of a definition type
    public static String getFtName(int ft) {
        switch (ft) {
            case 0:
                return "";
            case 1:
                return "";
            case 2:
                return "";
            case 3:
                return "";
        }
        return "";
    }
}
