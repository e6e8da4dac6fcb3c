package com.mivaro.mobile.epa.model.bill;

import java.io.Serializable;

/**
 * Serializable holder whose values are stored exactly as set and never parsed. Related pairs such
 * as status and status_cn, returnStatus and returnStatus_cn, or totalFee and totalFeeString are
 * not kept in step with each other by this class.
 */
public class BillShoppingDetail implements Serializable {

	/**
	 * @fieldName：serialVersionUID
	 * @fieldType：long
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Changing serialVersionUID makes previously serialized instances unreadable. Field changes
	 * that keep the serialized form compatible can keep the value at 1.
	 */
	private String id;

	private String outOrderNo;

	private String orderNo;
	
	private String orderTime;

	private String orderName;

	private String businessType;

	private String businessTypes;

	private String pcName;

	private String creditAmount;

	private String fundAmount;
	
	private String totalFee;

	private String payOrderId;

	private String status;

	private String status_cn;

	private String returnStatus;

	private String returnStatus_cn;

	private String lastUpdateTimeString;

	private String partnerId;

	private String ppCode;

	private String salerName;

	private String businessName;

	private String createdTime;

	private String eppOrderNo;

	private String payTimeString;

	private String totalFeeString;

	private String createTimeString;

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the outOrderNo
	 */
	public String getOutOrderNo() {
		return outOrderNo;
	}

	/**
	 * @param outOrderNo
	 *            the outOrderNo to set
	 */
	public void setOutOrderNo(String outOrderNo) {
		this.outOrderNo = outOrderNo;
	}
	
	/**
	 * @return the orderNo
	 */
	public String getOrderNo() {
		return orderNo;
	}

	/**
	 * @param orderNo
	 *            the orderNo to set
	 */
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	
	
	/**
	 * @return the orderTime
	 */
	public String getOrderTime() {
		return orderTime;
	}

	/**
	 * @param orderTime the orderTime to set
	 */
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	/**
	 * @return the orderName
	 */
	public String getOrderName() {
		return orderName;
	}

	/**
	 * @param orderName
	 *            the orderName to set
	 */
	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	/**
	 * @return the businessType
	 */
	public String getBusinessType() {
		return businessType;
	}

	/**
	 * @param businessType
	 *            the businessType to set
	 */
	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	/**
	 * @return the businessTypes
	 */
	public String getBusinessTypes() {
		return businessTypes;
	}

	/**
	 * @param businessTypes
	 *            the businessTypes to set
	 */
	public void setBusinessTypes(String businessTypes) {
		this.businessTypes = businessTypes;
	}

	/**
	 * @return the pcName
	 */
	public String getPcName() {
		return pcName;
	}

	/**
	 * @param pcName
	 *            the pcName to set
	 */
	public void setPcName(String pcName) {
		this.pcName = pcName;
	}

	/**
	 * @return the creditAmount
	 */
	public String getCreditAmount() {
		return creditAmount;
	}

	/**
	 * @param creditAmount
	 *            the creditAmount to set
	 */
	public void setCreditAmount(String creditAmount) {
		this.creditAmount = creditAmount;
	}

	/**
	 * @return the fundAmount
	 */
	public String getFundAmount() {
		return fundAmount;
	}

	/**
	 * @param fundAmount
	 *            the fundAmount to set
	 */
	public void setFundAmount(String fundAmount) {
		this.fundAmount = fundAmount;
	}

	/**
	 * @return the totalFee
	 */
	public String getTotalFee() {
		return totalFee;
	}

	/**
	 * @param totalFee
	 *            the totalFee to set
	 */
	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	/**
	 * @return the payOrderId
	 */
	public String getPayOrderId() {
		return payOrderId;
	}

	/**
	 * @param payOrderId
	 *            the payOrderId to set
	 */
	public void setPayOrderId(String payOrderId) {
		this.payOrderId = payOrderId;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the status_cn
	 */
	public String getStatus_cn() {
		return status_cn;
	}

	/**
	 * @param status_cn
	 *            the status_cn to set
	 */
	public void setStatus_cn(String status_cn) {
		this.status_cn = status_cn;
	}

	/**
	 * @return the returnStatus
	 */
	public String getReturnStatus() {
		return returnStatus;
	}

	/**
	 * @param returnStatus
	 *            the returnStatus to set
	 */
	public void setReturnStatus(String returnStatus) {
		this.returnStatus = returnStatus;
	}

	/**
	 * @return the returnStatus_cn
	 */
	public String getReturnStatus_cn() {
		return returnStatus_cn;
	}

	/**
	 * @param returnStatus_cn
	 *            the returnStatus_cn to set
	 */
	public void setReturnStatus_cn(String returnStatus_cn) {
		this.returnStatus_cn = returnStatus_cn;
	}

	/**
	 * @return the lastUpdateTimeString
	 */
	public String getLastUpdateTimeString() {
		return lastUpdateTimeString;
	}

	/**
	 * @param lastUpdateTimeString
	 *            the lastUpdateTimeString to set
	 */
	public void setLastUpdateTimeString(String lastUpdateTimeString) {
		this.lastUpdateTimeString = lastUpdateTimeString;
	}

	/**
	 * @return the partnerId
	 */
	public String getPartnerId() {
		return partnerId;
	}

	/**
	 * @param partnerId
	 *            the partnerId to set
	 */
	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	/**
	 * @return the ppCode
	 */
	public String getPpCode() {
		return ppCode;
	}

	/**
	 * @param ppCode
	 *            the ppCode to set
	 */
	public void setPpCode(String ppCode) {
		this.ppCode = ppCode;
	}

	/**
	 * @return the salerName
	 */
	public String getSalerName() {
		return salerName;
	}

	/**
	 * @param salerName
	 *            the salerName to set
	 */
	public void setSalerName(String salerName) {
		this.salerName = salerName;
	}

	/**
	 * @return the businessName
	 */
	public String getBusinessName() {
		return businessName;
	}

	/**
	 * @param businessName
	 *            the businessName to set
	 */
	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	/**
	 * @return the createdTime
	 */
	public String getCreatedTime() {
		return createdTime;
	}

	/**
	 * @param createdTime
	 *            the createdTime to set
	 */
	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	/**
	 * @return the eppOrderNo
	 */
	public String getEppOrderNo() {
		return eppOrderNo;
	}

	/**
	 * @param eppOrderNo
	 *            the eppOrderNo to set
	 */
	public void setEppOrderNo(String eppOrderNo) {
		this.eppOrderNo = eppOrderNo;
	}

	/**
	 * @return the payTimeString
	 */
	public String getPayTimeString() {
		return payTimeString;
	}

	/**
	 * @param payTimeString
	 *            the payTimeString to set
	 */
	public void setPayTimeString(String payTimeString) {
		this.payTimeString = payTimeString;
	}

	/**
	 * @return the totalFeeString
	 */
	public String getTotalFeeString() {
		return totalFeeString;
	}

	/**
	 * @param totalFeeString
	 *            the totalFeeString to set
	 */
	public void setTotalFeeString(String totalFeeString) {
		this.totalFeeString = totalFeeString;
	}

	/**
	 * @return the createTimeString
	 */
	public String getCreateTimeString() {
		return createTimeString;
	}

	/**
	 * @param createTimeString
	 *            the createTimeString to set
	 */
	public void setCreateTimeString(String createTimeString) {
		this.createTimeString = createTimeString;
	}

}
