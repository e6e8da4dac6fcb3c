package com.mivaro.mobile.epa.model.sdmbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * Response wrapper for an order detail query: responseCode and responseMsg, plus the order in
 * orderInfo. The parcel layout is two strings followed by orderInfo as a Parcelable.
 */
public class PaymentOrderDetailBean implements Parcelable {

    public String responseMsg;
    public String responseCode;
    public OrderInfo orderInfo;

    public PaymentOrderDetailBean() {
    }

    public PaymentOrderDetailBean(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<PaymentOrderDetailBean> CREATOR = new Creator<PaymentOrderDetailBean>() {
        @Override
        public PaymentOrderDetailBean createFromParcel(Parcel in) {
            return new PaymentOrderDetailBean(in);
        }

        @Override
        public PaymentOrderDetailBean[] newArray(int size) {
            return new PaymentOrderDetailBean[size];
        }
    };

    /**
     * A null json leaves all fields unchanged. Otherwise orderInfo is always replaced by a new
     * OrderInfo, even when responseData is missing or JSON null. After a parse, callers get an
     * empty OrderInfo rather than null.
     */
    public void parseJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        responseMsg = RechargeUtil.getJsonStringOrNull(json, "responseMsg");
        responseCode = RechargeUtil.getJsonStringOrNull(json, "responseCode");
        orderInfo = new OrderInfo();
        if (json.has("responseData") && !json.isNull("responseData")) {
            orderInfo.parseJson(json.has("responseData") ? json.getJSONObject("responseData") : null);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = CommonUtils2.newBuilderString(" responseMsg=");
        sb.append(responseMsg)
                .append(" responseCode=").append(responseCode)
                .append(" responseData=").append(orderInfo.toString())
                .append(" ");
        return sb.toString();
    }

    /**
     * One order's detail. The parcel layout is 15 strings, then the ext1List typed list, then
     * payDetails last. writeToParcel and readFromParcel must keep that order.
     */
    public static class OrderInfo implements Parcelable {
        public String status;
        public String buyerName;
        public String contractNo;
        public String providerName;
        public String typeCode;
        public String companyName;
        public String chargeAccount;
        public String payFinishTime;
        public String providerCode;
        public String orderName;
        public String typeName;
        public String buyerAccountNo;
        public String createdTime;
        public String orderNo;
        public String payAmount;
        public String payDetails;
        public List<OrderExtField> ext1List;

        public OrderInfo() {
        }

        public OrderInfo(Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
            @Override
            public OrderInfo createFromParcel(Parcel in) {
                return new OrderInfo(in);
            }

            @Override
            public OrderInfo[] newArray(int size) {
                return new OrderInfo[size];
            }
        };

        /**
         * A null json leaves every field as it is.
         */
        public void parseJson(JSONObject json) throws JSONException {
            if (json == null) {
                return;
            }
            status = RechargeUtil.getJsonStringOrNull(json, "status");
            buyerName = RechargeUtil.getJsonStringOrNull(json, "buyerName");
            // Unlike the other fields, contractNo is assigned only when the key is present and not
            // JSON null. A value from an earlier parse survives a response without it.
            if (json.has("contractNo") && !json.isNull("contractNo")) {
                contractNo = RechargeUtil.getJsonStringOrNull(json, "contractNo");
            }
            providerName = RechargeUtil.getJsonStringOrNull(json, "providerName");
            typeCode = RechargeUtil.getJsonStringOrNull(json, "typeCode");
            companyName = RechargeUtil.getJsonStringOrNull(json, "companyName");
            chargeAccount = RechargeUtil.getJsonStringOrNull(json, "chargeAccount");

            payFinishTime = RechargeUtil.getJsonStringOrNull(json, "payFinishTime");
            providerCode = RechargeUtil.getJsonStringOrNull(json, "providerCode");
            orderName = RechargeUtil.getJsonStringOrNull(json, "orderName");
            typeName = RechargeUtil.getJsonStringOrNull(json, "typeName");

            buyerAccountNo = RechargeUtil.getJsonStringOrNull(json, "buyerAccountNo");
            createdTime = RechargeUtil.getJsonStringOrNull(json, "createdTime");
            orderNo = RechargeUtil.getJsonStringOrNull(json, "orderNo");
            payAmount = RechargeUtil.getJsonStringOrNull(json, "payAmount");
            payDetails = RechargeUtil.getJsonStringOrNull(json, "payDetails");

            // ext1List is rebuilt on every parse, so it is empty, not null, when the key is
            // missing or null. Entries keep the array order. An element that is not an object
            // makes getJSONObject throw, which ends the parse with only the entries added so far.
            ext1List = new ArrayList<>();
            if (json.has("ext1List") && !json.isNull("ext1List")) {
                JSONArray hotServerJsonArray = json.has("ext1List") ? json.getJSONArray("ext1List")
                        : null;
                if (hotServerJsonArray != null) {
                    int length = hotServerJsonArray.length();
                    for (int i = 0; i < length; i++) {
                        OrderExtField entity = new OrderExtField();
                        entity.parseJson(hotServerJsonArray.getJSONObject(i));
                        ext1List.add(entity);
                    }
                }
            }
        }

        @Override
        public String toString() {
            StringBuilder sb = CommonUtils2.newBuilderString(" status=");
            sb.append(status)
                    .append(" buyerName=").append(buyerName)
                    .append(" contractNo=").append(contractNo)
                    .append(" providerName=").append(providerName)
                    .append(" typeCode=").append(typeCode)
                    .append(" companyName=").append(companyName)
                    .append(" chargeAccount=").append(chargeAccount)
                    .append(" payFinishTime=").append(payFinishTime)
                    .append(" providerCode=").append(providerCode)
                    .append(" orderName=").append(orderName)
                    .append(" typeName=").append(typeName)
                    .append(" buyerAccountNo=").append(buyerAccountNo)
                    .append(" createdTime=").append(createdTime)
                    .append(" orderNo=").append(orderNo)
                    .append(" payAmount=").append(payAmount)
                    .append(" ext1List=").append(ext1List.toString())
                    .append(" ");
            return sb.toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(status);
            dest.writeString(buyerName);
            dest.writeString(contractNo);
            dest.writeString(providerName);
            dest.writeString(typeCode);
            dest.writeString(companyName);
            dest.writeString(chargeAccount);
            dest.writeString(payFinishTime);
            dest.writeString(providerCode);
            dest.writeString(orderName);
            dest.writeString(typeName);
            dest.writeString(buyerAccountNo);
            dest.writeString(createdTime);
            dest.writeString(orderNo);
            dest.writeString(payAmount);
            // ext1List sits between payAmount and payDetails, and readFromParcel reads it at the
            // same position.
            dest.writeTypedList(ext1List);
            dest.writeString(payDetails);
        }

        public void readFromParcel(Parcel source) {
            status = source.readString();
            buyerName = source.readString();
            contractNo = source.readString();
            providerName = source.readString();
            typeCode = source.readString();
            companyName = source.readString();
            chargeAccount = source.readString();
            payFinishTime = source.readString();
            providerCode = source.readString();
            orderName = source.readString();
            typeName = source.readString();
            buyerAccountNo = source.readString();
            createdTime = source.readString();
            orderNo = source.readString();
            payAmount = source.readString();
            // readTypedList fills an existing list, so the list is created first. Each entry is
            // rebuilt through OrderExtField.CREATOR.
            ext1List = new ArrayList<>();
            source.readTypedList(ext1List, OrderExtField.CREATOR);
            payDetails = source.readString();
        }


        /**
         * One extra field entry of an order. The parcel layout is eight strings in the field order
         * below.
         */
        public static class OrderExtField implements Parcelable {
            public String label;
            public String queryField;
            public String value;
            public String regex;
            public String cancellateField;
            public String message;
            public String elementType;
            public String itemId;

            public OrderExtField() {
            }

            public OrderExtField(Parcel in) {
                readFromParcel(in);
            }

            public static final Creator<OrderExtField> CREATOR = new Creator<OrderExtField>() {
                @Override
                public OrderExtField createFromParcel(Parcel in) {
                    return new OrderExtField(in);
                }

                @Override
                public OrderExtField[] newArray(int size) {
                    return new OrderExtField[size];
                }
            };

            public void parseJson(JSONObject json) throws JSONException {
                if (json == null) {
                    return;
                }
                // JSON keys differ from field names here: "lable" fills label, "reg" fills regex
                // and "id" fills itemId. Keep these keys when renaming fields.
                label = RechargeUtil.getJsonStringOrNull(json, "lable");
                queryField = RechargeUtil.getJsonStringOrNull(json, "queryField");
                value = RechargeUtil.getJsonStringOrNull(json, "value");
                regex = RechargeUtil.getJsonStringOrNull(json, "reg");
                cancellateField = RechargeUtil.getJsonStringOrNull(json, "cancellateField");
                message = RechargeUtil.getJsonStringOrNull(json, "message");
                elementType = RechargeUtil.getJsonStringOrNull(json, "elementType");
                itemId = RechargeUtil.getJsonStringOrNull(json, "id");
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public String toString() {
                // Labels follow the JSON keys ("lable", "reg", "id") rather than the field names.
                StringBuilder sb = CommonUtils2.newBuilderString(" lable=");
                sb.append(label)
                        .append(" queryField=").append(queryField)
                        .append(" value=").append(value)
                        .append(" reg=").append(regex)
                        .append(" cancellateField=").append(cancellateField)
                        .append(" message=").append(message)
                        .append(" elementType=").append(elementType)
                        .append(" id=");
                return CommonUtils2.appendTwoReturn(sb, itemId, " ");
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(label);
                dest.writeString(queryField);
                dest.writeString(value);
                dest.writeString(regex);
                dest.writeString(cancellateField);
                dest.writeString(message);
                dest.writeString(elementType);
                dest.writeString(itemId);
            }

            public void readFromParcel(Parcel source) {
                label = source.readString();
                queryField = source.readString();
                value = source.readString();
                regex = source.readString();
                cancellateField = source.readString();
                message = source.readString();
                elementType = source.readString();
                itemId = source.readString();
            }
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(responseMsg);
        dest.writeString(responseCode);
        // writeParcelable stores the class name ahead of the contents, so readFromParcel needs the
        // OrderInfo class loader to resolve it. A null orderInfo round-trips as null.
        dest.writeParcelable(orderInfo, 1);
    }

    public void readFromParcel(Parcel source) {
        responseMsg = source.readString();
        responseCode = source.readString();
        orderInfo = source.readParcelable(OrderInfo.class.getClassLoader());
    }
}
