package com.mivaro.mobile.epa.lifepayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tuition order detail parsed from JSON and passed between components as a Parcelable.
 */
public class PayTuitionBean implements Parcelable{
	
	public String responseMsg;
	public String responseCode;
	public TuitionOrder responseData;
	
	public PayTuitionBean() {
	}
	
	
	/**
	 *
	 * @param jSONObject JSONObject
	 * @throws JSONException if a nested object fails to parse
	 */
	public void populate(JSONObject jSONObject) throws JSONException {
		// A null object leaves every field as it was.
		if (null == jSONObject) {
			return;
		}
		responseMsg = RechargeUtil.getJsonStringOrNull(jSONObject, "responseMsg");
		responseCode = RechargeUtil.getJsonStringOrNull(jSONObject, "responseCode");
		// responseData is always replaced, so after a non-null object it is never null. A missing
		// or JSON-null "responseData" gives an empty TuitionOrder.
		responseData = new TuitionOrder();
		responseData.populate(jSONObject.has("responseData") && !jSONObject.isNull("responseData") ? jSONObject
				.getJSONObject("responseData") : null);
	}

	public String toString() {
		StringBuilder sb = CommonUtils2.newBuilderString(" responseMsg=");
		sb.append(responseMsg).append(" responseCode=").append(responseCode)
				.append(" responseData=").append(responseData.toString()).append(" ");
		return sb.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Field order here must match readFromParcel exactly, because Parcel data carries no names.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.responseMsg);
		dest.writeString(this.responseCode);
		dest.writeParcelable(this.responseData, 1);
	}

	public PayTuitionBean(Parcel in) {
		this.readFromParcel(in);
	}

	public void readFromParcel(Parcel source) {
		this.responseMsg = source.readString();
		this.responseCode = source.readString();
		// TuitionOrder's class loader is used so the nested object can be re-created.
		this.responseData = source.readParcelable(TuitionOrder.class.getClassLoader());
	}

	public static final Creator<PayTuitionBean> CREATOR = new Creator<PayTuitionBean>() {
		public PayTuitionBean createFromParcel(Parcel source) {
			return new PayTuitionBean(source);
		}

		public PayTuitionBean[] newArray(int size) {
			return new PayTuitionBean[size];
		}
	};

	/**
	 * Order body read from "responseData".
	 */
	public static class TuitionOrder implements Parcelable{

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
		public List<TuitionExtraField> extraFields;
		public String payDetails;
		public String studentId;
		public String studentName;
		public String errorMsg;
		public String refundTime;

		public TuitionOrder() {
		}

		/**
		 * Populate from json strings.
		 *
		 * @param json JSONObject with data
		 * @throws JSONException if a nested array or object fails to parse
		 */
		public void populate(JSONObject json) throws JSONException {
			if (null == json) {
				return;
			}
			status = RechargeUtil.getJsonStringOrNull(json, "status");
			buyerName = RechargeUtil.getJsonStringOrNull(json, "buyerName");
			// contractNo, errorMsg and refundTime are only overwritten when present and non-null,
			// so a repeated populate keeps their earlier values. The other fields are reassigned
			// every time.
			if(json.has("contractNo") && !json.isNull("contractNo")){
				contractNo = RechargeUtil.getJsonStringOrNull(json, "contractNo");
			}
			studentId = RechargeUtil.getJsonStringOrNull(json, "studentId");
			studentName = RechargeUtil.getJsonStringOrNull(json, "studentName");
			if(json.has("errorMsg") && !json.isNull("errorMsg")){
				errorMsg = RechargeUtil.getJsonStringOrNull(json, "errorMsg");
			}
			if(json.has("refundTime") && !json.isNull("refundTime")){
				refundTime = RechargeUtil.getJsonStringOrNull(json, "refundTime");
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
			// extraFields is always reset to a new list, so a missing "ext1List" yields an empty
			// list, never null.
			extraFields = new ArrayList<TuitionExtraField>();
			JSONArray ext1List = null;
			if(json.has("ext1List") && !json.isNull("ext1List")){
				ext1List = json.has("ext1List") ? json.getJSONArray("ext1List") : null;
			}
			if (null != ext1List) {
				int size = ext1List.length();
				for (int i = 0; i < size; i++) {
					TuitionExtraField item = new TuitionExtraField();
					// A non-object element throws JSONException. Items added before it stay in the
					// list, and fields already assigned keep their new values.
					item.populate(ext1List.getJSONObject(i));
					extraFields.add(item);
				}
			}
		}

		public String toString() {
			StringBuilder sb = CommonUtils2.newBuilderString(" status=");
			sb.append(status).append(" buyerName=").append(buyerName)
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
					.append(" ext1List=").append(extraFields).append(" ");
			return sb.toString();
		}

		@Override
		public int describeContents() {
			return 0;
		}
		/**
		 * readFromParcel reads in this same order. extraFields sits between payAmount and
		 * payDetails and must stay there in both methods.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.status);
			dest.writeString(this.buyerName);
			dest.writeString(this.contractNo);
			dest.writeString(this.providerName);
			dest.writeString(this.typeCode);
			dest.writeString(this.companyName);
			dest.writeString(this.chargeAccount);
			dest.writeString(this.payFinishTime);
			dest.writeString(this.providerCode);
			dest.writeString(this.orderName);
			dest.writeString(this.typeName);
			dest.writeString(this.buyerAccountNo);
			dest.writeString(this.createdTime);
			dest.writeString(this.orderNo);
			dest.writeString(this.payAmount);
			dest.writeTypedList(this.extraFields);
			dest.writeString(this.payDetails);
			dest.writeString(this.studentId);
			dest.writeString(this.studentName);
			dest.writeString(this.errorMsg);
			dest.writeString(this.refundTime);
		}

		public TuitionOrder(Parcel in) {
			this.readFromParcel(in);
		}

		public void readFromParcel(Parcel source) {
			this.status = source.readString();
			this.buyerName = source.readString();
			this.contractNo = source.readString();
			this.providerName = source.readString();
			this.typeCode = source.readString();
			this.companyName = source.readString();
			this.chargeAccount = source.readString();
			this.payFinishTime = source.readString();
			this.providerCode = source.readString();
			this.orderName = source.readString();
			this.typeName = source.readString();
			this.buyerAccountNo = source.readString();
			this.createdTime = source.readString();
			this.orderNo = source.readString();
			this.payAmount = source.readString();
			// readTypedList fills an existing list, so the list is created first.
			this.extraFields = new ArrayList<TuitionExtraField>();
			source.readTypedList(this.extraFields, TuitionExtraField.CREATOR);
			this.payDetails = source.readString();
			this.studentId = source.readString();
			this.studentName = source.readString();
			this.errorMsg = source.readString();
			this.refundTime = source.readString();
		}

		public static final Creator<TuitionOrder> CREATOR = new Creator<TuitionOrder>() {
			public TuitionOrder createFromParcel(Parcel source) {
				return new TuitionOrder(source);
			}

			public TuitionOrder[] newArray(int size) {
				return new TuitionOrder[size];
			}
		};

		/**
		 * One extra row from "ext1List". The detail screen shows its label and value.
		 */
		public static class TuitionExtraField  implements Parcelable{
			
			public String label;
			public String queryField;
			public String value;
			public String regex;
			public String cancellateField;
			public String message;
			public String elementType;
			public String id;

			public TuitionExtraField() {
			}

			/**
			 * Populate from json strings.
			 *
			 * @param json JSONObject with data
			 * @throws JSONException if a value fails to parse
			 */
			public void populate(JSONObject json) throws JSONException {
				if (null == json) {
					return;
				}
				// The JSON keys are "lable" and "reg", not the field names. Each key string must
				// match the JSON exactly.
				label = RechargeUtil.getJsonStringOrNull(json, "lable");
				queryField = RechargeUtil.getJsonStringOrNull(json, "queryField");
				value = RechargeUtil.getJsonStringOrNull(json, "value");
				regex = RechargeUtil.getJsonStringOrNull(json, "reg");
				cancellateField = RechargeUtil.getJsonStringOrNull(json, "cancellateField");
				message = RechargeUtil.getJsonStringOrNull(json, "message");
				elementType = RechargeUtil.getJsonStringOrNull(json, "elementType");
				id = RechargeUtil.getJsonStringOrNull(json, "id");
			}

			public String toString() {
				StringBuilder sb = CommonUtils2.newBuilderString(" lable=");
				sb.append(label).append(" queryField=").append(queryField)
						.append(" value=").append(value).append(" reg=")
						.append(regex).append(" cancellateField=")
						.append(cancellateField).append(" message=")
						.append(message).append(" elementType=")
						.append(elementType).append(" id=");
				return CommonUtils2.appendTwoReturn(sb, id, " ");
			}

			@Override
			public int describeContents() {
				return 0;
			}
			/**
			 * Same order as readFromParcel.
			 */
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(this.label);
				dest.writeString(this.queryField);
				dest.writeString(this.value);
				dest.writeString(this.regex);
				dest.writeString(this.cancellateField);
				dest.writeString(this.message);
				dest.writeString(this.elementType);
				dest.writeString(this.id);
			}

			public TuitionExtraField(Parcel in) {
				this.readFromParcel(in);
			}

			public void readFromParcel(Parcel source) {
				this.label = source.readString();
				this.queryField = source.readString();
				this.value = source.readString();
				this.regex = source.readString();
				this.cancellateField = source.readString();
				this.message = source.readString();
				this.elementType = source.readString();
				this.id = source.readString();
			}

			public static final Creator<TuitionExtraField> CREATOR = new Creator<TuitionExtraField>() {
				public TuitionExtraField createFromParcel(Parcel source) {
					return new TuitionExtraField(source);
				}

				public TuitionExtraField[] newArray(int size) {
					return new TuitionExtraField[size];
				}
			};
		}
	}
}
