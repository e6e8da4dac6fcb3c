package com.mivaro.mobile.epa.model.bill;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title: RefundListBean</p>
 * <p>Description: 退款列表详情</p>
 */
public class RefundListBean implements Serializable{
    private static final long serialVersionUID = 1L;
    /**响应码*/
    private String responseCode;
    /**响应信息*/
    private String responseMsg;
    /**详细信息*/
    private List<RefundDetailBean> detailList;
    
    /**
     * 获取退款详细信息列表
     */
    public List<RefundDetailBean> getDetailList() {
        return detailList;
    }

    /**
     * 获取返回信息状态
     */
    public String getResponseCode() {
        return responseCode;
    }

    /**
     * 返回返回提示信息
     */
    public String getResponseMsg() {
        return responseMsg;
    }

    /**
     * 初始化返回的JSON
     * @throws JSONException
     */
    public void parseJson(JSONObject jsonObject) throws JSONException{
        // A null input leaves every field untouched instead of throwing.
        if (jsonObject == null) {
            return;
        }
        // Each top-level key is optional. An absent key keeps the earlier value on a reused bean.
        if (jsonObject.has("responseCode")) {
            responseCode = jsonObject.getString("responseCode");
        }
        if (jsonObject.has("responseMsg")) {
            responseMsg = jsonObject.getString("responseMsg");
        }
        // detailList is replaced only when "responseData" exists. Otherwise it keeps its earlier
        // value, which is null on a new bean.
        if (jsonObject.has("responseData")) {
            JSONArray array = jsonObject.getJSONArray("responseData");
            JSONObject temp;
            detailList = new ArrayList<RefundDetailBean>();
            for(int i = 0; i < array.length(); i++){
                temp = array.getJSONObject(i);
                RefundDetailBean bean = new RefundDetailBean();
                bean.setRefundOrderNo(parseJSONString(temp, "refundOrderNo"));
                bean.setRefundAmount(parseJSONString(temp, "refundAmount"));
                bean.setRefundOrderTime(parseJSONString(temp, "refundOrderTime"));
                bean.setRemark(parseJSONString(temp, "remark"));
                String status = parseJSONString(temp, "status");
                bean.setStatus(status);
                // JSON null is skipped, so the reason is set only from a present, non-null value.
                if (temp.has("refundReason") && !temp.isNull("refundReason")) {
                    bean.setRefundReason(parseJSONString(temp, "refundReason"));
                }
                String statusCh = parseJSONString(temp, "statusCh");
                // A missing or empty statusCh falls back to a local text derived from status.
                if("".equals(statusCh)){
                    statusCh = getRefundStatus(status);
                }
                bean.setStatusCh(statusCh);
                detailList.add(bean);
            }
        }
    }
    
    /**
     * 解析JSON中的某个string片段
     * @throws JSONException
     */
    private String parseJSONString(JSONObject dataJson,String strName) throws JSONException{
        // A null object or a missing key gives "" rather than null, so callers compare with ""
        // instead of checking for null.
        String temp = "";
        if (dataJson == null) {
            return temp;
        }
        if (dataJson.has(strName)) {
            temp = dataJson.getString(strName);
            return temp;
        }
        return temp;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    /**
     * 接口返回的退款状态为00、10、20、21、30、50、51、52、60转换为相应描述
     * @param status 退款状态
     * @return String
     */
    private String getRefundStatus(String status){
        String refundStatus = "";
        // A switch on a String throws on null. A missing status arrives here as "" because
        // parseJSONString returns "".
        switch (status) {
            case "00":
            case "10":
            case "20":
            case "21":
                refundStatus = VoiceUtils.getPayString(R.string.refund_handling);
                break;
            case "30":
                refundStatus = VoiceUtils.getPayString(R.string.refund_success);
                break;
            case "50":
            case "51":
            case "52":
            case "60":
                refundStatus = VoiceUtils.getPayString(R.string.refund_fail);
                break;
            // Unknown codes, "" included, show the same in-progress text as 00/10/20/21.
            default:
                refundStatus = VoiceUtils.getPayString(R.string.refund_handling);
                break;
        }
        return refundStatus;
    }
}
