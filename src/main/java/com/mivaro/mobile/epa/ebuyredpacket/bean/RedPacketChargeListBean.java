/*
 * Parses one page of red-packet charge records: the paging counters, the query time, and a list of
 * ChargeRecordBean built from the "chargeList" array. HbDetailsRequest builds this bean from the
 * data of a successful response.
 */
package com.mivaro.mobile.epa.ebuyredpacket.bean;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消费红包明细Bean
 */
public class RedPacketChargeListBean extends EPABean {

    public int count;
    public int page;
    public int totalPage;
    public String queryTime;
    public ArrayList<ChargeRecordBean> chargeList;

    public RedPacketChargeListBean(JSONObject data){
        super(data);
    }

    @Override
    public void setProperties(JSONObject data) throws JSONException {
        super.setProperties(data);
        // The counters are reset to defaults first, so they keep known values when parsing below
        // fails part way.
        count = 0;
        page = 0;
        totalPage = 0;
        queryTime = "";
        String c = data.optString("count");
        String p = data.optString("page");
        String tp = data.optString("totalPage");
        queryTime = data.optString("queryTime");
        // All three parses share one try block, so the first bad value stops the rest. For
        // example, count "20" with page "x" leaves count 20 but page and totalPage 0. A missing
        // key gives "" from optString, which also throws NumberFormatException.
        try {
            count = Integer.parseInt(c);
            page = Integer.parseInt(p);
            totalPage = Integer.parseInt(tp);
        } catch (NumberFormatException e) {

        }
        JSONArray array = data.optJSONArray("chargeList");
        // chargeList stays null when the array is missing or empty, so readers must check it for
        // null. Array entries that are not JSON objects are skipped.
        if (array != null && array.length() > 0) {
            // The list is only created when it is null and is then appended to, so calling
            // setProperties again adds records instead of replacing them.
            if (chargeList == null) {
                chargeList = new ArrayList<ChargeRecordBean>();
            }
            int len = array.length();
            for (int i = 0; i < len; i++) {
                JSONObject obj = array.optJSONObject(i);
                if (obj != null) {
                    ChargeRecordBean bean = new ChargeRecordBean(obj);
                    chargeList.add(bean);
                }
            }
        }
    }
}
