package com.mivaro.mobile.epa.paymentcode.collectmoney.response;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;

import org.json.JSONObject;

public class PayingItem {
	// 付款方用户号
	private String payerUserNo;
	// 付款方用户头像URL地址
	private String payerHeadPortrait;
	// 付款方用户名
	private String payerUserName;
	// 付款码编号／收款订单号
	private String payingNo;
	// 金额
	private String amount;
	// 状态
	private String status;
	/**
	 * amount is kept as the raw string here; unlike TransferItem, nothing is parsed.
	 */
	public PayingItem(JSONObject jso){
		payerUserNo = GetJsonAttributeUtil.getString(jso, "payerUserNo");
		payerHeadPortrait = GetJsonAttributeUtil.getString(jso, "payerHeadPortrait");
		payerUserName = GetJsonAttributeUtil.getString(jso, "payerUserName");
		payingNo = GetJsonAttributeUtil.getString(jso, "payingNo");
		amount = GetJsonAttributeUtil.getString(jso, "amount");
		status = GetJsonAttributeUtil.getString(jso, "status");
	}
	public String getAmount() {
		return amount;
	}
	public String getPayerHeadPortrait() {
		return payerHeadPortrait;
	}
	public String getPayerUserName() {
		return payerUserName;
	}
	public String getPayerUserNo() {
		return payerUserNo;
	}
	public String getPayingNo() {
		return payingNo;
	}
	public String getStatus() {
		return status;
	}
	/**
	 * Only payerUserNo and status can change after construction.
	 */
	public void setPayerUserNo(String payerUserNo){
		this.payerUserNo=payerUserNo;
	}
	public void setStatus(String status){
		this.status=status;
	}
}
