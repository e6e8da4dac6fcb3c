package com.mivaro.mobile.epa.paymentcode.collectmoney.response;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class TransferItem implements Serializable{
	private String transferNo;
    private String payerUserName;
    private String payerHeadPortrait;
    private String amount;
    private String payTime;
	/**
	 * payerUserNo and remark are read but not stored.
	 */
	public TransferItem(JSONObject jso){
		transferNo = GetJsonAttributeUtil.getString(jso, "transferNo");
		GetJsonAttributeUtil.getString(jso, "payerUserNo");
		payerUserName = GetJsonAttributeUtil.getString(jso, "payerUserName");
		payerHeadPortrait = GetJsonAttributeUtil.getString(jso, "payerHeadPortrait");
		amount = GetJsonAttributeUtil.getString(jso, "amount");
		payTime = GetJsonAttributeUtil.getString(jso, "payTime");
		GetJsonAttributeUtil.getString(jso, "remark");
	}
	/**
	 * amount is kept as text. A missing value or the literal "null" gives 0, "1250" gives 1250,
	 * and any other non-numeric text throws NumberFormatException.
	 */
	public long getAmount() {
		return amount != null && !amount.equals("null") ? Long.parseLong(amount) : 0;
	}
	public String getPayTime() {
		return payTime;
	}
	public String getPayerHeadPortrait() {
		return payerHeadPortrait;
	}
	public String getPayerUserName() {
		return payerUserName;
	}
	public String getTransferNo() {
		return transferNo;
	}
}
