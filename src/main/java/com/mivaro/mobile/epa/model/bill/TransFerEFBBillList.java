package com.mivaro.mobile.epa.model.bill;

import com.mivaro.mobile.epa.response.BaseResponse2;
import com.mivaro.mobile.epa.utils.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类名：转账账单列表请求
 */
public class TransFerEFBBillList extends BaseResponse2 implements  IBillData {

    private String totalCount;

    private String desc;

    private String isSuccess;

    private String errorCode;

    private List<BillDetail> data;// 账单列表数据

    public TransFerEFBBillList(JSONObject jo) {
        super(jo);
    }

    @Override
    public List<BillDetail> getData() {
        return data;
    }

    @Override
    public String getTotalCount() {
        return totalCount;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public String getIsSuccess() {
        return isSuccess;
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    public void setData(List<BillDetail> data) {
        this.data = data;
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

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    protected void setProperties(JSONObject response) throws JSONException {
        // Success is ResponseCode "0000" or "1006", or is_success "T". The key case differs from
        // the lowercase keys checked in the failure branch.
        if ((response.has("ResponseCode") && ("0000".equals(response.getString("ResponseCode")) || "1006".equals(response.getString("ResponseCode")))) || (response.has("is_success") && "T".equals(response.getString("is_success")))) {
            // data is reset only on success, so a failed parse leaves the previous list in place.
            data = new ArrayList<BillDetail>();
            this.setIsSuccess("T");
            JSONObject responseData = response.getJSONObject("responseData");
            // Both responseData and its page.count are required on success; a missing key throws
            // before any entry is read.
            this.setTotalCount(responseData.getJSONObject("page").getString("count"));
            if (responseData.has("memtransHisOrderResultList")) {
                JSONArray ja = responseData.getJSONArray("memtransHisOrderResultList");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject j = ja.getJSONObject(i);
                    BillDetail detail = new BillDetail();
                    detail.setBillType(6);
                    detail.setCreateTime(formatDate(j.getString("createTime")));
                    // The amount is divided by 100 before formatting, e.g. "12345" gives 123.45f,
                    // passed as "123.45". A non-numeric amount throws NumberFormatException, which
                    // is not a JSONException.
                    detail.setPayAmount(CommonUtils2.formatMoney(Float.parseFloat(j.getString("transferAmount")) / 100f + ""));
                    detail.setOrderNo(j.getString("orderNo"));
                    detail.setPayerUserNo(j.getString("payerUserNo"));
                    detail.setPayeeUserNo(j.getString("payeeUserNo"));
                    detail.setOrderName(j.getString("orderName"));
                    detail.setPayStatus(j.getString("orderStatus"));
                    detail.setPayStatusName(statusName(detail.getPayStatus()));
                    data.add(detail);
                }
            }
        } else {
            this.setIsSuccess("F");
            // Later keys win. The errorCode order is errorCode, then ResponseCode, then
            // responseCode. The desc order is desc, then error, then ResponseMsg, then
            // responseMsg.
            if (response.has("responseCode")) {
                this.setErrorCode(response.getString("responseCode"));
            }
            if (response.has("ResponseCode")) {
                this.setErrorCode(response.getString("ResponseCode"));
            }
            if (response.has("errorCode")) {
                this.setErrorCode(response.getString("errorCode"));
            }
            if (response.has("responseMsg")) {
                this.setDesc(response.getString("responseMsg"));
            }
            if (response.has("ResponseMsg")) {
                this.setDesc(response.getString("ResponseMsg"));
            }
            if (response.has("error")) {
                this.setDesc(response.getString("error"));
            }
            if (response.has("desc")) {
                this.setDesc(response.getString("desc"));
            }
        }
    }


    /**
     * Takes a 4-character head, then 2-character chunks, e.g. "11112233445566" gives "1111-22-33
     * 44:55:66". Under 4 characters gives "". A length of exactly 8 leaves a trailing space. Odd
     * lengths drop the last character and may end with a separator.
     */
    private String formatDate(String date) {
        StringBuilder sb = new StringBuilder(32);
        for (int s = 0, e = 4; e <= date.length(); s = e, e += 2) {
            sb.append(date.substring(s, e));
            if (e == 8) {
                sb.append(" ");
            } else if (e != date.length()) {
                if (e > 8) {
                    sb.append(":");
                } else {
                    sb.append("-");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Null or blank gives "". Non-numeric text throws NumberFormatException. 0 and 2 share a
     * label, and every unlisted code shares the label of 4; the default's position does not change
     * matching.
     */
    private String statusName(String status) {
        String statusName = "";
        if (status != null && status.trim().length() > 0) {
            switch (Integer.parseInt(status)) {
                case 11: {
                    statusName = "超时已退回";
                    break;
                }
                case 0:
                case 2:
                    statusName = "等待付款";
                    break;
                case 3:
                    statusName = "超过额度已退款";
                    break;
                case 4:
                    statusName = "交易成功";
                    break;
                default: {
                    statusName = "交易成功";
                    break;
                }
                case 13: {
                    statusName = "交易关闭";
                    break;
                }
            }
        }
        return statusName;
    }

}
