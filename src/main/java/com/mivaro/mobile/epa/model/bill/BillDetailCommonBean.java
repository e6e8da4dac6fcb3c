package com.mivaro.mobile.epa.model.bill;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import text.string.builder.util.StringBuilderUtils;

/**
 * Bill detail model filled from JSON by paraseJson and carried between components as a Parcelable.
 * The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
public class BillDetailCommonBean implements Parcelable, Serializable {
    // 付款金额
    private String payAmount;
    // 支付类型
    private List<PayType> paytypeList = new ArrayList<PayType>();
    /**
     * Filled from the JSON key "progressbarList", which has a lowercase b, not from
     * "progressBarList".
     */
    private List<ProgressBar> progressBarList = new ArrayList<ProgressBar>();
    // 账单类型
    private String billType;
    // 交易状态
    private String payStatusName;
    // 跳转支付地址
    private String payjumpurl;
    // 他人支付二维码URL
    private String qRcode;
    // 跳转详情列表
    private String typejumpurl;
    // 商品分类名称
    private String goodsTypeName;
    // 优惠金额
    private String discountAmount;
    //业务信息
    private List<BillInfo> billInfoList = new ArrayList<BillInfo>();
    //退款金额
    private String refundAmount;
    //退款列表
    private List<Refund> refund = new ArrayList<Refund>();
    //到账时间
    private String psTime;
    //详情跳转URL
    private String detailjumpurl;
    //状态颜色
    private String statusColor;
    //是否进出类
    private String inExpFlag;

    public String iconUrl;

    //电子回单是否显示
    private String receiptDisplay;

    //收单机构号
    private String acqId;
    //订单号
    private String orderId;
    //商户流水号
    private String merchantOrderId;
    //是否两端支付
    private String isTwoPayment;
    //是否有信息支付权限
    private String isPayment;
    //商品分类
    private String goodsType;
    //收单状态
    private String status;
    //商户订单号
    private String merOrderNo;
    //收单编码
    private String acqType;
    //订单生成时间
    private String orderShardTime;
    //结果页跳转的地址
    private String operationUrl;

    /**
     * Empty bean meant to be filled afterwards by paraseJson. The lists start empty, not null.
     */
    public BillDetailCommonBean() {
    }

    public String getAcqId() {
        return acqId;
    }

    public String getAcqType() {
        return acqType;
    }

    public List<BillInfo> getBillInfoList() {
        return billInfoList;
    }

    public String getBillType() {
        return billType;
    }

    public String getDetailjumpurl() {
        return detailjumpurl;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public String getInExpFlag() {
        return inExpFlag;
    }

    public String getMerOrderNo() {
        return merOrderNo;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public String getOperationUrl() {
        return operationUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderShardTime() {
        return orderShardTime;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayStatusName() {
        return payStatusName;
    }

    public String getPayjumpurl() {
        return payjumpurl;
    }

    public List<PayType> getPaytypeList() {
        return paytypeList;
    }

    public List<ProgressBar> getProgressBarList() {
        return progressBarList;
    }

    public String getPsTime() {
        return psTime;
    }

    public String getReceiptDisplay() {
        return receiptDisplay;
    }

    public List<Refund> getRefund() {
        return refund;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public String getTypejumpurl() {
        return typejumpurl;
    }

    public String getqRcode() {
        return qRcode;
    }

    /**
     * True only when the raw value is exactly "1". Null, empty or any other text gives false.
     */
    public boolean isPayment() {
        if ("1".equals(isPayment)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only for the exact lowercase text "true". "TRUE" or "1" give false.
     */
    public boolean isTwoPayment() {
        if ("true".equals(isTwoPayment)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Appends to the existing lists instead of replacing them, so parsing twice into one bean
     * duplicates the entries. Missing string keys become "" through optString. A JSONException
     * stops parsing at that point: fields already read keep their new values and later ones keep
     * their old values.
     */
    public void paraseJson(JSONObject dataJson) {
        try {
            payAmount = dataJson.optString("payAmount");
            {
                JSONArray ary = dataJson.optJSONArray("paytypeList");

                if (ary != null) {
                    for (int i = 0; i < ary.length(); i++) {
                        PayType paytype = new PayType();

                        // Each element is a one-key object whose key is the pay type name and
                        // whose value is its amount. For example, {"balance":"10.00"} gives name
                        // "balance" and amount "10.00". Only the first key the iterator returns is
                        // read.
                        paytype.payTypeName = ary.optJSONObject(i).keys().next().toString();
                        paytype.payTypeAmount = ary.optJSONObject(i).optString(paytype.payTypeName);

                        paytypeList.add(paytype);
                    }
                }
            }

            // 进度条 判断是否有进度条
            if (dataJson.has("progressbarList")) {
                // Unlike optJSONArray, getJSONArray throws when the value is not an array, which
                // ends parsing here and skips every field read after this point.
                if (dataJson.getJSONArray("progressbarList") != null) {
                    JSONArray ary = dataJson.getJSONArray("progressbarList");
                    if (ary != null && ary.length() > 0) {
                        for (int i = 0; i < ary.length(); i++) {
                            ProgressBar item = new ProgressBar();
                            JSONObject json = ary.optJSONObject(i);
                            item.ischeck = json.optString("ischeck");
                            item.name = json.optString("name");
                            item.value = json.optString("value");
                            progressBarList.add(item);
                        }
                    }
                }
            }

            billType = dataJson.optString("billType");
            payStatusName = dataJson.optString("payStatusName");

            typejumpurl = dataJson.optString("typejumpurl");
            qRcode = dataJson.optString("qRcode");
            payjumpurl = dataJson.optString("payjumpurl");

            iconUrl = CommonUtils2.getJsonStringQuietly(dataJson, "iconUrl");

            goodsTypeName = dataJson.optString("goodsTypeName");
            discountAmount = dataJson.optString("discountAmount");
            refundAmount = dataJson.optString("refundAmount");
            psTime = dataJson.optString("psTime");
            detailjumpurl = dataJson.optString("detailjumpurl");
            statusColor = dataJson.optString("statusColor");
            inExpFlag = dataJson.optString("inExpFlag");

            {
                JSONArray ary = dataJson.optJSONArray("billInfoList");

                if (ary != null) {
                    for (int i = 0; i < ary.length(); i++) {
                        BillInfo items = new BillInfo();

                        // Same one-key shape as paytypeList: the key becomes billTitle and its
                        // value becomes billContent.
                        items.billTitle = ary.optJSONObject(i).keys().next().toString();
                        items.billContent = ary.optJSONObject(i).optString(items.billTitle);

                        billInfoList.add(items);
                    }
                }
            }

            receiptDisplay = dataJson.optString("receiptDisplay");
            acqId = dataJson.optString("acqId");
            orderId = dataJson.optString("orderId");
            merchantOrderId = dataJson.optString("merchantOrderId");
            isTwoPayment = dataJson.optString("isTwoPayment");
            isPayment = dataJson.optString("isPayment");
            goodsType = dataJson.optString("goodsType");
            status = dataJson.optString("status");
            merOrderNo = dataJson.optString("merOrderNo");
            acqType = dataJson.optString("acqType");
            orderShardTime = dataJson.optString("orderShardTime");
            // The JSON key is "operationUri", ending in i, even though the field is operationUrl.
            operationUrl = dataJson.optString("operationUri");

            // Read last with getJSONArray, so a missing or non-array "refund" throws after every
            // other field is already set. A non-object element throws mid-loop and leaves the
            // refunds before it in the list. Refund.index and Refund.account are not set by this
            // method.
            JSONArray jsonArray = dataJson.getJSONArray("refund");
            for (int i = 0; i < jsonArray.length(); i++) {
                Refund refundBean = new Refund();
                JSONObject object = jsonArray.getJSONObject(i);
                refundBean.amount = object.optString("amount");
                refundBean.status = object.optString("status");
                refundBean.refundedesc = object.optString("refundedesc");
                refundBean.refundOrderTime = object.optString("refundOrderTime");
                refundBean.payChannelName = object.optString("payChannelName");
                refundBean.payTypeName = object.optString("payTypeName");
                refundBean.refundFinishTime = object.optString("refundFinishTime");
                refund.add(refundBean);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Stores the caller's list itself, not a copy, so later paraseJson calls add into that same
     * list.
     */
    public void setBillInfoList(List<BillInfo> billInfoList) {
        this.billInfoList = billInfoList;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public void setDetailjumpurl(String detailjumpurl) {
        this.detailjumpurl = detailjumpurl;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayStatusName(String payStatusName) {
        this.payStatusName = payStatusName;
    }

    public void setPayjumpurl(String payjumpurl) {
        this.payjumpurl = payjumpurl;
    }

    public void setPaytypeList(List<PayType> paytypeList) {
        this.paytypeList = paytypeList;
    }

    public void setProgressBarList(List<ProgressBar> progressBarList) {
        this.progressBarList = progressBarList;
    }

    public void setPsTime(String psTime) {
        this.psTime = psTime;
    }

    public void setRefund(List<Refund> refund) {
        this.refund = refund;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setTypejumpurl(String typejumpurl) {
        this.typejumpurl = typejumpurl;
    }

    public void setqRcode(String qRcode) {
        this.qRcode = qRcode;
    }


    /**
     * Non-static inner class, so every instance holds a reference to the enclosing bean.
     */
    public class PayType implements Serializable {
        // 支付类型名称
        public String payTypeName;
        // 支付类型金额
        public String payTypeAmount;
    }

    public class ProgressBar implements Serializable {
        public String ischeck;
        public String value;
        public String name;
    }

    public class BillInfo implements Serializable {
        public String billTitle;
        public String billContent;
    }

    public class Refund implements Serializable {
        //外部系统退款单号
        public String index;
        //退款金额
        public String amount;
        //退款金额(分)
        public int account;
        //退款状态
        public String status;
        //退款描述
        public String refundedesc;
        //申请退款时间
        public String refundOrderTime;
        //退款类型
        public String payTypeName;
        //退款渠道类型（收单渠道名称）
        public String payChannelName;
        //退款完成时间
        public String refundFinishTime;
    }

    /**
     * Summarises only payAmount, payStatusName and billType. The label text is the same as the one
     * BillDetailNewBean uses.
     */
    @Override
    public String toString() {
        final StringBuilder sb = StringBuilderUtils.newBuilderString("BillDetailNewBean{payAmount='");
        StringBuilderUtils.appendStrCharStr(sb, payAmount, '\'', ", payStatusName='");
        StringBuilderUtils.appendStrCharStr(sb, payStatusName, '\'', ", billType=");
        return StringBuilderUtils.appendStringChar(sb, billType, '}');
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format. Adding or moving a field means changing the Parcel
     * constructor at the same position, or every later field is read into the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.payAmount);
        dest.writeList(this.paytypeList);
        dest.writeList(this.progressBarList);
        dest.writeString(this.billType);
        dest.writeString(this.payStatusName);
        dest.writeString(this.payjumpurl);
        dest.writeString(this.typejumpurl);
        dest.writeString(this.qRcode);
        dest.writeString(this.goodsTypeName);
        dest.writeString(this.discountAmount);
        dest.writeList(this.billInfoList);
        dest.writeString(this.refundAmount);
        dest.writeList(this.refund);
        dest.writeString(this.psTime);
        dest.writeString(this.detailjumpurl);
        dest.writeString(this.statusColor);
        dest.writeString(this.inExpFlag);
        dest.writeString(this.iconUrl);

        dest.writeString(this.receiptDisplay);
        dest.writeString(this.acqId);
        dest.writeString(this.acqType);
        dest.writeString(this.orderShardTime);
        dest.writeString(this.operationUrl);
        dest.writeString(this.orderId);
        dest.writeString(this.merchantOrderId);
        dest.writeString(this.isTwoPayment);
        dest.writeString(this.isPayment);
        dest.writeString(this.goodsType);
        dest.writeString(this.status);
        dest.writeString(this.merOrderNo);
    }

    public BillDetailCommonBean(Parcel in) {
        // read in the same order as writeToParcel
        this.payAmount = in.readString();
        // Fresh lists are created before readList because readList adds into the list it is given.
        // List elements are resolved with this class's loader.
        this.paytypeList = new ArrayList<PayType>();
        in.readList(this.paytypeList, BillDetailCommonBean.class.getClassLoader());
        this.progressBarList = new ArrayList<ProgressBar>();
        in.readList(this.progressBarList, BillDetailCommonBean.class.getClassLoader());
        this.billType = in.readString();
        this.payStatusName = in.readString();
        this.payjumpurl = in.readString();
        this.typejumpurl = in.readString();
        this.qRcode = in.readString();
        this.goodsTypeName = in.readString();
        this.discountAmount = in.readString();
        this.billInfoList = new ArrayList<BillInfo>();
        in.readList(this.billInfoList, BillDetailCommonBean.class.getClassLoader());
        this.refundAmount = in.readString();
        this.refund = new ArrayList<Refund>();
        in.readList(this.refund, BillDetailCommonBean.class.getClassLoader());
        this.psTime = in.readString();
        this.detailjumpurl = in.readString();
        this.statusColor = in.readString();
        this.inExpFlag = in.readString();
        this.iconUrl = in.readString();
        this.receiptDisplay = in.readString();
        this.acqId = in.readString();
        this.acqType = in.readString();
        this.orderShardTime = in.readString();
        this.operationUrl = in.readString();
        this.orderId = in.readString();
        this.merchantOrderId = in.readString();
        this.isTwoPayment = in.readString();
        this.isPayment = in.readString();
        this.goodsType = in.readString();
        this.status = in.readString();
        this.merOrderNo = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild the bean. It only delegates to the Parcel
     * constructor.
     */
    public static final Creator<BillDetailCommonBean> CREATOR = new Creator<BillDetailCommonBean>() {
        @Override
        public BillDetailCommonBean createFromParcel(Parcel source) {
            return new BillDetailCommonBean(source);
        }

        @Override
        public BillDetailCommonBean[] newArray(int size) {
            return new BillDetailCommonBean[size];
        }
    };
}
