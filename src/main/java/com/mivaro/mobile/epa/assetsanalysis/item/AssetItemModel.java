package com.mivaro.mobile.epa.assetsanalysis.item;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.common.view.recycler.BaseListItem;

import org.json.JSONObject;

public class AssetItemModel extends BaseListItem {
    public String name;
    public String totalAmount;
    public String yesterdayIncome;
    public String subtitle;
    public String url;
    public int index;

    public AssetItemModel(JSONObject json, int index) {
        if (json == null) return;
        CommonUtils2.getJsonStringQuietly(json, "code");
        name = CommonUtils2.getJsonStringQuietly(json, "name");
        subtitle = CommonUtils2.getJsonStringQuietly(json, "");
        url = CommonUtils2.getJsonStringQuietly(json, "url");
        totalAmount = CommonUtils2.getJsonStringQuietly(json, "totalAmt");
        yesterdayIncome = CommonUtils2.getJsonStringQuietly(json, "ydayIncome");
        this.index = index;
    }

    @Override
    public int getLayout() {
        return R.layout.asset_item;
    }
}
