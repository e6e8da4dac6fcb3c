package com.mivaro.mobile.epa.mobilerecharge.contract;

import java.util.List;

import com.mivaro.mobile.epa.mobilerecharge.regulartask.view.TaskView;
import com.mivaro.mobile.epa.mobilerecharge.model2.BannerItem;
import com.mivaro.mobile.epa.mobilerecharge.model2.RegularTask;

public interface RegularListView extends TaskView{
    void showRegularTasks(List<RegularTask> tasks);

    /**
     * Used both for an empty task list and after a failed load.
     */
    void showEmptyTasks();

    void showBanners(List<BannerItem> banners);

    void showRechargeEntry();

    void showEmptyBanners();

}
