package com.mivaro.mobile.epa.mobilerecharge.contract;

import java.util.List;

import com.mivaro.mobile.epa.mobilerecharge.regulartask.view.TaskView;
import com.mivaro.mobile.epa.mobilerecharge.model2.AreaNode;

public interface RegionView extends TaskView{
    void showRegions(List<AreaNode> regions);

    /**
     * <p>设置是否显示【城市】页面更多</p>
     * @param hasMore
     */
    void setHasMore(boolean hasMore);

    /**
     * Called instead of showRegions when the first node on page 1 has no children.
     */
    void selectRegion(String text);
}
