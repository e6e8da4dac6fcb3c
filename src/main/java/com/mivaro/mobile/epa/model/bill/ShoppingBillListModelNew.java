package com.mivaro.mobile.epa.model.bill;

import com.mivaro.mobile.epa.response.BaseResponse2;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类名：ShoppingBillListModelNew.java
 */
public class ShoppingBillListModelNew extends BaseResponse2 implements IBillDataNew {
    private String totalCount;
    private String desc;
    private String isSuccess;
    private String errorCode;
    private boolean isCache;

    private String responseCode;
    private int responseTotalCount;

    private String seasonFlag;
    private List<NewBillGroupBean> data;// 账单列表数据

    /**
     * 账单列表的Type
     */
    private int type;

    public ShoppingBillListModelNew() {
    }

    public ShoppingBillListModelNew(JSONObject jo) {
        super(jo);
    }

    @Override
    public List<NewBillGroupBean> getData() {
        return data;
    }

    public void setData(List<NewBillGroupBean> data) {
        this.data = data;
    }

    @Override
    public String getTotalCount() {
        return totalCount;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    public int getResponseTotalCount() {
        return responseTotalCount;
    }

    @Override
    public String getIsSuccess() {
        return isSuccess;
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public boolean getIsCache() {
        return isCache;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setResponseTotalCount(int responseTotalCount) {
        this.responseTotalCount = responseTotalCount;
    }

    public void setIsCache(boolean isCache) {
        this.isCache = isCache;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Any JSONException is only printed, so fields set before the failing key keep their new
     * values and the rest keep their old ones.
     */
    public void setJson(JSONObject response) {
        try {
            setProperties(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Success needs responseCode to be exactly "0000". The field persists between calls, so a
     * response without "responseCode" is judged by the previous one, and by null (failure) the
     * first time.
     */
    @Override
    protected void setProperties(JSONObject response) throws JSONException {
        if (response.has("responseCode")) {
            responseCode = response.getString("responseCode");
        }
        if ("0000".equals(responseCode)) {
            setIsSuccess("T");
            if (response.has("recordCount")) {
                // getInt throws when recordCount is not numeric, which aborts the rest of the
                // parse.
                responseTotalCount = response.getInt("recordCount");
            }
            if (response.has("seasonFlag")) {
                seasonFlag = response.getString("seasonFlag");
            }
            CommonUtils2.newBuilderString("seasonFlag").append(seasonFlag).toString();
            if (response.has("responseResult")) {
                // When responseResult is present, recordCount must be present too; getString
                // throws without it.
                setTotalCount(response.getString("recordCount"));
                String record_count = "getTotalCount==" + getTotalCount();
                JSONArray responseDatas = response.getJSONArray("responseResult");
                if (responseDatas != null) {
                    // data is replaced only when responseResult is present. Otherwise it keeps the
                    // previous list, or null.
                    data = new ArrayList<>();
                    for (int i = 0, s = responseDatas.length(); i < s; i++) {
                        JSONObject responseData = responseDatas.getJSONObject(i);
                        NewBillGroupBean detail = parseDetail(responseData);
                        this.data.add(detail);
                    }
                }
            }

        } else {
            // On failure data is left untouched. Later keys win: errorCode beats responseCode, and
            // desc beats error, which beats responseMsg.
            setIsSuccess("F");
            if (response.has("responseCode")) {
                errorCode = response.getString("responseCode");
            }
            if (response.has("errorCode")) {
                errorCode = response.getString("errorCode");
            }
            if (response.has("responseMsg")) {
                desc = response.getString("responseMsg");
            }
            if (response.has("error")) {
                desc = response.getString("error");
            }
            if (response.has("desc")) {
                setDesc(response.getString("desc"));
            }
        }
    }

    /**
     * Each group needs "group" and "list", or the whole parse throws. An empty list gives a group
     * with an empty bill list.
     */
    private NewBillGroupBean parseDetail(JSONObject jobj) throws JSONException {
        NewBillGroupBean detail = new NewBillGroupBean();
        String group = jobj.getString("group");
        detail.setGroupName(group);
        JSONArray billList = jobj.getJSONArray("list");
        int len = billList.length();
        List<BillDetail> billDetails = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            JSONObject json = billList.getJSONObject(i);
            BillDetail billDetail = new BillDetail(json);
            billDetails.add(billDetail);
        }
        detail.setGroupBillList(billDetails);
        return detail;
    }

    public String getSeasonFlag() {
        return seasonFlag;
    }

    public void setSeasonFlag(String seasonFlag) {
        this.seasonFlag = seasonFlag;
    }
}
