package com.mivaro.mobile.epa.mobilerecharge.presenter2;

import java.util.List;

import com.mivaro.mobile.epa.mobilerecharge.contract.RegionPresenter;
import com.mivaro.mobile.epa.mobilerecharge.contract.RegionView;
import com.mivaro.mobile.epa.mobilerecharge.regulartask.api.RegularTaskApi;
import com.mivaro.mobile.epa.mobilerecharge.regulartask.api.net.SimpleResponseListener;
import com.mivaro.mobile.epa.mobilerecharge.response.RegularBillResponse;
import com.mivaro.mobile.epa.mobilerecharge.model2.AreaNode;

public class RegionPresenterImpl extends BasePresenter<RegionView> implements RegionPresenter {

    /**
     * Page 1 is treated as the first page and may end in a direct selection. showLoading here
     * expects an attached view.
     */
    public void loadRegions(final boolean showLoading, final int page) {
        if (showLoading) {
            view.showLoading();
        }

        RegularTaskApi.listTasksByPage(page, new SimpleResponseListener<RegularBillResponse>(RegularBillResponse.class) {

            @Override
            public void onSuccess(RegularBillResponse data) {
                RegularBillResponse response = data;
    
                // 判断界面是否存在
                if (isViewAttached()) {
                    view.hideLoading();
                    List<AreaNode> nodes = response.bills;
                    // 省份字段默认选择
                    if ((page == 1) && nodes != null && nodes.size() > 0) {
                        AreaNode node = nodes.get(0);
                        List<AreaNode> children = node.children;
                        if (children == null || children.size() == 0) {
                            view.selectRegion(node.name);
                            return;
                        }
                    }
    
                    // More pages remain while page is below the total; for example page 2 of 3
                    // shows more, page 3 of 3 does not.
                    if (page < response.pages) {
                        view.setHasMore(true);
                    } else {
                        view.setHasMore(false);
                    }
                    view.showRegions(nodes);
                }
            }
            
            @Override
            public void onFailure(String errCode, String errMsg) {
                if (isViewAttached()) {
                    view.hideLoading();
                    view.onError(errCode, errMsg);
                }
            }
        });
    }
}
