package com.obrinor.jsykt.tsm.entity.request;

import com.obrinor.jsykt.tsm.entity.general.DeviceInfo;
import com.obrinor.jsykt.utils.JsonUtil;

/**
 * 充值请求参数信息
 *
 */
public class RechargeRequest {

	/**
	 * 订单ID
	 */
	private String orderID;
	/**
	 * 城市编码
	 */
	private String cityID;

	// 订单类型

	private String orderType;

	/**
	 * 终端编号
	 */
	private String terminalNo;

	/**
	 * 纬度
	 */
	private String lat;

	/**
	 * 经度
	 */
	private String lng;

	private String setsmCode;

	/**
	 * 卡芯片号
	 */
	private String cplc;

	// 设备信息的JSON字符串
	private String deviceInfo;

	private String cardNumber;

	/**
	 * This class does not extend TsmRequest, so this extra is its own field and not the inherited
	 * one.
	 */
	private String extra;
	// 卡内余额
	private String balance;
	/**
	 * 卡片类型
	 */
	private String cardType;

	private String transferId;

	private String transferCode;

	/**
	 * Balance is kept as text, and no unit or format is enforced here.
	 */
	public String getBalance() {
		return balance;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getCardType() {
		return cardType;
	}

	public String getCityID() {
		return cityID;
	}

	public String getCplc() {
		return cplc;
	}

	/**
	 * Returns the JSON text built in setDeviceInfo, so the getter and setter take different types.
	 */
	public String getDeviceInfo() {
		return deviceInfo;
	}

	public String getExtra() {
		return extra;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getOrderID() {
		return orderID;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getSetsmCode() {
		return setsmCode;
	}

	public String getTerminalNo() {
		return terminalNo;
	}

	public String getTransferCode() {
		return transferCode;
	}

	public String getTransferId() {
		return transferId;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public void setCplc(String cplc) {
		this.cplc = cplc;
	}

	/**
	 * Serialised at set time, so later changes to the DeviceInfo object do not show up here. The
	 * result for a null argument depends on JsonUtil.
	 */
	public void setDeviceInfo(DeviceInfo deviceInfo) {
		this.deviceInfo = JsonUtil.toJson(deviceInfo);
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setSetsmCode(String setsmCode) {
		this.setsmCode = setsmCode;
	}

	public void setTerminalNo(String terminalNo) {
		this.terminalNo = terminalNo;
	}

	public void setTransferCode(String transferCode) {
		this.transferCode = transferCode;
	}

	public void setTransferId(String transferId) {
		this.transferId = transferId;
	}

}
