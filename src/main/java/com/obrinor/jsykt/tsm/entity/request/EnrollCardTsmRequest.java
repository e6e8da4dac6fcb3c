package com.obrinor.jsykt.tsm.entity.request;

import com.obrinor.jsykt.tsm.entity.general.DeviceInfo;
import com.obrinor.jsykt.tsm.entity.general.SSDInfo;

/**
 * 空中开卡TSM请求参数信息
 *
 */
public class EnrollCardTsmRequest extends TsmRequest {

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
	@Deprecated
	private String terminalNo;

	/**
	 * 纬度
	 */
	private String lat;

	/**
	 * 经度
	 */
	private String lng;

	/**
	 * Stored as a plain string with no format check.
	 */
	private String setsmCode;

	/**
	 * 金额
	 */
	private String amount;

	/**
	 * 卡芯片号
	 */
	private String cplc;

	/**
	 * Held as the object itself, unlike RechargeRequest, which keeps device info as a JSON string.
	 */
	private DeviceInfo deviceInfo;
	
	/**
	 * 卡片类型
	 */
	private String cardType;	
	/**
	 * ssd卡片信息
	 */
	private SSDInfo ssdInfo;
	
	/**
	 * No field is validated or defaulted, so anything not set stays null.
	 */
	public String getAmount() {
		return amount;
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

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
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

	public SSDInfo getSsdInfo() {
		return ssdInfo;
	}

	/**
	 * The deprecated accessors still read and write the field, so callers that set it keep
	 * working.
	 */
	@Deprecated
	public String getTerminalNo() {
		return terminalNo;
	}

	public void setAmount(String amount) {
		this.amount = amount;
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

	public void setDeviceInfo(DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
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
	public void setSsdInfo(SSDInfo ssdInfo) {
		this.ssdInfo = ssdInfo;
	}
	@Deprecated
	public void setTerminalNo(String terminalNo) {
		this.terminalNo = terminalNo;
	}
	
}
