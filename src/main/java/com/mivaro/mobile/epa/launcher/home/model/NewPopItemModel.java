package com.mivaro.mobile.epa.launcher.home.model;

import android.support.annotation.NonNull;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import org.json.JSONObject;

/**
 * <p> 消息弹框数据model </p>
 */

public class NewPopItemModel implements Comparable<NewPopItemModel> {
    /**
     * 弹框数据
     */
    public JSONObject jsonObject;
    /**
     * 权重值
     */
    public String weight;

    /**
     * The arguments are swapped (the other item's weight first), giving the reverse of
     * compareAmount's order.
     */
    @Override
    public int compareTo(@NonNull NewPopItemModel o) {
        return CommonUtils2.compareAmount(o.weight, weight);
    }
}
