package com.mivaro.mobile.epa.model.bill;

import com.mivaro.mobile.epa.model.BaseBean;
import com.mivaro.mobile.epa.model.transfer.TransferOrder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferBillList extends BaseBean implements IBillData {

	// 是否成功
	private String isSuccess;
	// 错误码
	private String errorCode;
	// 描述信息
	private String desc;
	// 账单数据
	private List<BillDetail> data;
	//总个数
	private String totalCount;

	/**
	 * Parsing happens in the BaseBean constructor through setProperties, so a malformed response
	 * fails at construction time.
	 */
	public TransferBillList(JSONObject json) {
		super(json);
	}

	public List<BillDetail> getData() {
		return data;
	}

	public String getDesc() {
		return desc;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getIsSuccess() {
		return isSuccess;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setData(List<BillDetail> data) {
		this.data = data;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	@Override
    protected void setProperties(JSONObject json) throws JSONException {
        // is_success, response and response.orders are required and throw JSONException when
        // absent. errorCode, desc and count are optional.
        isSuccess = json.getString("is_success");
        if (json.has("errorCode")) {
            errorCode = json.getString("errorCode");
        }
        if (json.has("desc")) {
            desc = json.getString("desc");
        }
        // When both keys are present, "error" overwrites "desc".
        if (json.has("error")) {
            desc = json.getString("error");
        }
        JSONObject rJson = json.getJSONObject("response");
        if (rJson.has("count")) {
            setTotalCount(rJson.getString("count"));
        } else {
            // A missing count becomes "0" so that getTotalCount never returns null after a parse.
            setTotalCount("0");
        }
        JSONArray bills = rJson.getJSONArray("orders");
        List<BillDetail> datas = new ArrayList<BillDetail>();
        for (int i = 0; i < bills.length(); i++) {
            JSONObject billJson = bills.getJSONObject(i);
            TransferOrder to = new TransferOrder();
            // Every order field is read with getString, so one order lacking any of these keys
            // aborts the whole list.
            to.orderId = billJson.getString("orderId");
            to.orderNo = billJson.getString("orderNo");
            to.orderName = billJson.getString("orderName");
            to.outOrderNo = billJson.getString("outOrderNo");
            to.createDateAlias = billJson.getString("createDateAlias");
            to.createTime = billJson.getString("createTime");
            to.payAmount = billJson.getString("payAmount");
            to.payStatusName = billJson.getString("payStatusName");
            to.payStatus = billJson.getString("payStatus");

            // 收款行bankCode
            to.bankCode = billJson.getString("bankCode");
            // 收款行bankName
            to.bankName = billJson.getString("bankName");
            // 收款人名字cardHoldName
            to.cardHoldName = billJson.getString("cardHoldName");
            // 转账金额transferAmout
            to.transferAmount = billJson.getString("transferAmout");
            // 银行卡号cardNo
            to.cardNo = billJson.getString("cardNo");

            BillDetail bd = new BillDetail();
			// Type 4 marks these entries as transfer bills among the other bill kinds.
			bd.setBillType(4);
			bd.setOrderName(to.orderName);
			bd.setOrderNo(to.orderNo);
			bd.setOrderId(to.orderId);
			bd.setCreateTime(to.createTime);
			bd.setPayStatus(to.payStatus);
			bd.setPayStatusName(to.payStatusName);
            // Status code "01" always shows "处理中", whatever name the server sent.
            if ("01".equals(bd.getPayStatus())) {
                bd.setPayStatusName("处理中");
            }
			// The displayed amount is the transfer amount, not payAmount.
			bd.setPayAmount(to.transferAmount);
			bd.setOutOrderNo(to.outOrderNo);
			datas.add(bd);
        }
        setData(datas);
    }


	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
}
