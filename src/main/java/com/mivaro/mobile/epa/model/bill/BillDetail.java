package com.mivaro.mobile.epa.model.bill;

import android.graphics.Color;
import android.text.TextUtils;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One bill record, filled either through the setters or from a JSON object. The JSON path reads
 * values into locals first and calls the setters only at the end.
 */
public class BillDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Type codes held in billType and typeCode. TYPE_ALL (0) is the default for both, and it is
	 * also the value used when the response has no productTypeNew.
	 */
	public static final int TYPE_ALL = 0;
	
	public static final int TYPE_PHONE = 2001;
	
	public static final int TYPE_LIFE = 2002;
	
	public static final int TYPE_CAMPUS = 3;
	
	public static final int TYPE_TRANSFER = 4;
	
	public static final int TYPE_STORE = -1;      // 网上超市
	
	public static final int TYPE_CREDITCARD = 5;

	public static final int TYPE_TRANSFER_EFB = 6;  // 转账给钱包、预付卡
	
	public static final int TYPE_SHOPPING = 7;      // 零售购物
	
	public static final int TYPE_WITH_DRAW = 2005;	// 提现
	
	public static final int TYPE_REDPACKET = 2006;	// 红包
	
	private String createTime;     // 创建时间 

	private String amount;	       // 金额
 
	private String orderId;        // 订单id

	private String tradeId;

	private String iconUrl;        // 图标

	private String orderName;      // 订单名称

	/**
	 * Defaults to grey 0x999999. setPayStatusName may switch it to orange, and a non-empty
	 * statusColor from the response overrides both.
	 */
	private int    statusColor = Color.rgb(0x99, 0x99, 0x99);     // 状态颜色

	private String acqType;

	private String inOrEx;         // 收入/支出标识
	
	private String businessType;
	
	private String outOrderNo;
	
	private String discountAmount;
	
	private int billType = BillDetail.TYPE_ALL;   // 当前账单类型

	/**
	 * Kept apart from billType. The JSON constructor sets only billType, so typeCode stays
	 * TYPE_ALL unless setTypeCode is called.
	 */
	private int typeCode = BillDetail.TYPE_ALL; // 账单类型

	private String responseCode;

	private String responseMsg;
	
	private String payStatusName;

	private String payTypeDesc;

	private String payStatus;
 
	private String payAmount;

	private String orderNo;

	private String chargeCompany; // 运营商
	
    private String payerUserNo;   // 付款人

	private String payeeUserNo;   // 收款人
	
	private String srcDataVersion;
	
	private String toUserName;
	
	private String merGoodsOrderNo; // 商户商品订单号

    private String refundAmount;    // 退款金额

	private String psTime;
	
	private String goodsType;       // 商品类型

	private String merOrderNo;

	private String showDel; 		// 是否有删除按钮

	private String goodsTypeName;  // 商品类型名称

	private String helpUrl;            // 帮助跳转链接地址

	private List<PayDetailList> payDetailList;

	public BillDetail() {
	}

	/**
	 * A JSONException is logged and swallowed. It can only come from reading payDetail, which
	 * happens before any setter runs. In that case only responseCode and responseMsg are filled,
	 * and every other field keeps its default.
	 */
	public BillDetail(JSONObject json){
		try {
			setProperties(json);
		} catch (JSONException e) {
			LogUtils.logException(e);			
		}
	}

	private void setProperties(JSONObject json) throws JSONException {
	 
		// A null object leaves every field at its default, including TYPE_ALL and the grey status
		// color.
		if (json == null) {
			return;
		}
		// These two go straight into fields, so they are kept even when the payDetail read fails
		// later.
		responseCode = CommonUtils2.getJsonStringQuietly(json, "responseCode");
		responseMsg = CommonUtils2.getJsonStringQuietly(json, "responseMsg");

		String sCreateTime = CommonUtils2.getJsonStringQuietly(json, "createTime");
		String sOrderId = CommonUtils2.getJsonStringQuietly(json, "orderId");
		String sTradeId = CommonUtils2.getJsonStringQuietly(json, "tradeId");
		String sStatus = CommonUtils2.getJsonStringQuietly(json, "status");
		String iconUrl = CommonUtils2.getJsonStringQuietly(json, "iconUrl");

		String sOrderName = CommonUtils2.getJsonStringQuietly(json, "orderName");

		String amount = CommonUtils2.getJsonStringQuietly(json, "amount");
		// The response key realAmount is stored as payAmount, while amount is stored as amount.
		String payAmount = CommonUtils2.getJsonStringQuietly(json, "realAmount");
		// The srcDataVersion value passes through the local sServerTime and is stored back as
		// srcDataVersion.
		String sServerTime = CommonUtils2.getJsonStringQuietly(json, "srcDataVersion");
		String orderNo = CommonUtils2.getJsonStringQuietly(json, "orderNo");

		String toUserName = CommonUtils2.getJsonStringQuietly(json, "toUserName");
		
		String inExpFlag =  CommonUtils2.getJsonStringQuietly(json, "inExpFlag");

		String merGoodsOrderNo =  CommonUtils2.getJsonStringQuietly(json, "merGoodsOrderNo");
		String merOrderNo =  CommonUtils2.getJsonStringQuietly(json, "merOrderNo");
		
		String statusCn = CommonUtils2.getJsonStringQuietly(json, "statusCn");
		String goodsType = CommonUtils2.getJsonStringQuietly(json, "goodsType");

		CommonUtils2.getJsonStringQuietly(json, "productType");
		String productTypeNew = CommonUtils2.getJsonStringQuietly(json, "productTypeNew");
		// Missing or empty productTypeNew falls back to "0" so the Integer.valueOf call below gets
		// a number. "0" gives TYPE_ALL and "2001" gives TYPE_PHONE.
		if(TextUtils.isEmpty(productTypeNew)) {
			productTypeNew = "0";
		}
		String showDel = CommonUtils2.getJsonStringQuietly(json, "showDel");
		
		String sOwnerUserNo = CommonUtils2.getJsonStringQuietly(json, "ownerUserNo");
		String sStatusColor = CommonUtils2.getJsonStringQuietly(json, "statusColor");
		String businessType = CommonUtils2.getJsonStringQuietly(json, "businessType");
		String outOrderNo = CommonUtils2.getJsonStringQuietly(json, "outOrderNo");

		String sDiscountAmount = CommonUtils2.getJsonStringQuietly(json, "discountAmount");

		String sAcqType = CommonUtils2.getJsonStringQuietly(json, "acqType");
		
		// psTime, refundAmount and goodsTypeName are read only when the key exists and is not JSON
		// null. Otherwise the field is set to null.
		String sPsTime = null;
		if (json.has("psTime") && !json.isNull("psTime")) {
			sPsTime = CommonUtils2.getJsonStringQuietly(json, "psTime");
		}

        String sRefundAmount = null;
        if (json.has("refundAmount") && !json.isNull("refundAmount")) {
            sRefundAmount = CommonUtils2.getJsonStringQuietly(json, "refundAmount");
        }

		String goodsTypeName = null;
		if (json.has("goodsTypeName") && !json.isNull("goodsTypeName")) {
			goodsTypeName = CommonUtils2.getJsonStringQuietly(json, "goodsTypeName");
		}
		String payTypeDesc = CommonUtils2.getJsonStringQuietly(json,"payTypeDesc");

		String helpJumpUrl = CommonUtils2.getJsonStringQuietly(json, "helpJumpUrl");

		// The list stays null when payDetail is missing or JSON null, while an empty array gives
		// an empty list. Callers see null and empty as different cases.
		List<PayDetailList> pList = null;
		if (json.has("payDetail") && !json.isNull("payDetail")) {
			JSONArray array = json.getJSONArray("payDetail");
			if (array != null) {
				pList = new ArrayList<>();
				int len = array.length();
				for (int i = 0; i < len; i++) {
					JSONObject object = array.getJSONObject(i);
					PayDetailList item = new PayDetailList();
					// The element key amount becomes the item's payAmount.
					item.setPayAmount(CommonUtils2.getJsonStringQuietly(object,"amount"));
					item.setPayChannelCode(CommonUtils2.getJsonStringQuietly(object, "payChannelCode"));
					item.setPayType(CommonUtils2.getJsonStringQuietly(object, "payType"));
					item.setPayChannelName(CommonUtils2.getJsonStringQuietly(object, "payChannelName"));
					item.setPayTypeName(CommonUtils2.getJsonStringQuietly(object, "payTypeName"));
					// isDiscount is set only when present and not JSON null; otherwise the item
					// keeps its own default.
					if (object.has("isDiscount") && !object.isNull("isDiscount")) {
						item.setIsDiscount(CommonUtils2.getJsonBoolean(object,"isDiscount"));
					}
					pList.add(item);
				}
			}
		}

		// productTypeNew is the only source for billType, for example "6" gives TYPE_TRANSFER_EFB.
		setBillType(Integer.valueOf(productTypeNew));
		setOrderId(sOrderId);
		setTradeId(sTradeId);
        setOutOrderNo(outOrderNo);
		setOrderNo(orderNo);
		setOrderName(sOrderName);
		setCreateTime(sCreateTime);
		setPayAmount(payAmount);
		setAmount(amount);
        setDiscountAmount(sDiscountAmount);
		setPayStatus(sStatus);
		// This must run before the statusColor parse below. That way a color sent by the server
		// wins over the orange chosen from the status name.
		setPayStatusName(statusCn);
		setPayTypeDesc(payTypeDesc);
		// Only a non-empty statusColor replaces the current color; an empty one keeps grey or the
		// orange set above.
		if (!TextUtils.isEmpty(sStatusColor)) {
			setStatusColor(Color.parseColor(sStatusColor));
		}
		// The response key ownerUserNo is stored as payeeUserNo. This parser never fills
		// payerUserNo or chargeCompany.
		setPayeeUserNo(sOwnerUserNo);
		setInOrEx(inExpFlag);
		setSrcDataVersion(sServerTime);
		setMerOrderNo(merOrderNo);
		setGoodsType(goodsType);
		setIconUrl(iconUrl);
		setToUserName(toUserName);
		setMerGoodsOrderNo(merGoodsOrderNo);
		setBusinessType(businessType);
		setAcqType(sAcqType);
		setPsTime(sPsTime);
        setRefundAmount(sRefundAmount);
		setGoodsTypeName(goodsTypeName);
		setHelpUrl(helpJumpUrl);
		setPayDetailList(pList);
		setShowDel(showDel);
	}

	
	//==========================setter getter===========================

	public void setTradeId(String tradeId) { this.tradeId = tradeId;}

	public String getTradeId() { return tradeId;}

	public String getAmount() { 
		return amount;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getBillType() {

		return billType;
		
	}

    public void setBillType(int billType) {
    	
        this.billType = billType;
        
    }

	public int getTypeCode() {
		
		return typeCode;
		
	}

    public void setTypeCode(int typeCode) {
        
        this.typeCode = typeCode;
        
    }

	public String getIconUrl() {
		return iconUrl;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderName() {
		return orderName;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public String getInOrEx(){
		return inOrEx;
	}
	
	public String getPayAmount() {
		return payAmount;
	}

	public int getStatusColor() {
		return statusColor;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public void setInOrEx(String inOrEx){
		this.inOrEx = inOrEx;
	}
	
	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public void setStatusColor(int statusColor) {
		this.statusColor = statusColor;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseMsg() {
		return responseMsg;
	}

	public String getPayerUserNo() {
		return payerUserNo;
	}

	public void setPayerUserNo(String payerUserNo) {
		this.payerUserNo = payerUserNo;
	}

	public String getPayeeUserNo() {
		return payeeUserNo;
	}

	public void setPayeeUserNo(String payeeUserNo) {
		this.payeeUserNo = payeeUserNo;
	}

	public String getChargeCompany() {
		return chargeCompany;
	}

	public void setChargeCompany(String chargeCompany) {
		this.chargeCompany = chargeCompany;
	}

	public String getPayStatusName() {
		return payStatusName;
	}

	public void setPayStatusName(String payStatusName) {
		this.payStatusName = payStatusName;

		if (payStatusName != null && payStatusName.contains("\u5f85")) {
			this.statusColor = Color.rgb(0xff, 0x5a, 0x00);
		}
	}

	public String getPayTypeDesc() {
		return payTypeDesc;
	}

	public void setPayTypeDesc(String payTypeDesc) {
		this.payTypeDesc = payTypeDesc;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getSrcDataVersion() {
		return srcDataVersion;
	}

	public void setSrcDataVersion(String srcDataVersion) {
		this.srcDataVersion = srcDataVersion;
	}

	public String getToUserName() {
		return toUserName;
	}

	public void setToUserName(String toUserName) {
		this.toUserName = toUserName;
	}
	
	public void setAcqType(String acqType) {
		this.acqType = acqType;
	}
	
	public String getAcqType() {
		return acqType;
	}

	public List<PayDetailList> getPayDetailList() {
		return payDetailList;
	}

	public void setPayDetailList(List<PayDetailList> payDetailList) {
		this.payDetailList = payDetailList;
	}

	public String getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(String discountAmount) {
		this.discountAmount = discountAmount;
	}
	
	public String getBusinessType() {
		return businessType;
	}
	
	public void setOutOrderNo(String outOrderNo) {
		this.outOrderNo = outOrderNo;
	}
	
	public String getOutOrderNo() {
		return outOrderNo;
	}
	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}
	
	public String getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public String getMerGoodsOrderNo() {
		return merGoodsOrderNo;
	}

	public void setMerGoodsOrderNo(String merGoodsOrderNo) {
		this.merGoodsOrderNo = merGoodsOrderNo;
	}

	public String getMerOrderNo() {
		return merOrderNo;
	}

	public void setMerOrderNo(String merOrderNo) {
		this.merOrderNo = merOrderNo;
	}

	public String getShowDel() { return showDel; }

	public void setShowDel(String showDel) { this.showDel = showDel;}

    public String getRefundAmount() { return refundAmount;}

    public void setRefundAmount(String refundAmount) { this.refundAmount = refundAmount;}

	public String getPsTime() {
		return psTime;
	}

	public void setPsTime(String psTime) {
		this.psTime = psTime;
	}

	public String getGoodsTypeName() {
		return goodsTypeName;
	}

	public void setGoodsTypeName(String goodsTypeName) {
		this.goodsTypeName = goodsTypeName;
	}

	public String getHelpUrl() {
		return helpUrl;
	}

	public void setHelpUrl(String helpUrl) {
		this.helpUrl = helpUrl;
	}

	@Override
	public String toString() {
		// Prints only orderId, orderNo, orderName, chargeCompany, createTime, payAmount, payStatus
		// and payStatusName; the other fields do not appear.
		StringBuilder buf = new StringBuilder("orderId = ");
		buf.append(orderId)
		.append(",orderNo = ")
		.append(orderNo)
		.append(",orderNmae = ")
		.append(orderName)
		.append(",chargeCompany = ")
		.append(chargeCompany)
		.append(",createTime = ")
		.append(createTime)
		.append(",payAmount = ")
		.append(payAmount)
		.append(",payStatus = ")
		.append(payStatus)
		.append(",payStatusName")
		.append(payStatusName);

		return buf.toString();
	}
	
}
