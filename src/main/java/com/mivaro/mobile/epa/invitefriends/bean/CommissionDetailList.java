package com.mivaro.mobile.epa.invitefriends.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 佣金明细列表
 */
public class CommissionDetailList implements Parcelable {
    /**
     * Paging fields stay as the strings the server sent; nothing here parses them as numbers.
     */
    public String       totalPage           ;
    public String       responseMsg         ;
    public String       pageSize            ;
    public String       pageNumber          ;
    public String       totalRecord         ;
    public String       responseCode        ;
    public List<CommissionDetail> commisionDetailList;

    public CommissionDetailList() {}

    /**
     * 将JSONObject对象转换为Bean对象
     */
    public void fromJson(JSONObject jo) throws JSONException {
        // A null object returns early and leaves every field as it was, so a reused instance keeps
        // its earlier values.
        if (jo == null) {
            return;
        }
        this.totalPage = CommonUtils2.getJsonStringQuietly(jo, "totalPage");
        this.responseMsg = CommonUtils2.getJsonStringQuietly(jo, "responseMsg");
        this.pageSize = CommonUtils2.getJsonStringQuietly(jo, "pageSize");
        this.pageNumber = CommonUtils2.getJsonStringQuietly(jo, "pageNumber");
        this.totalRecord = CommonUtils2.getJsonStringQuietly(jo, "totalRecord");
        this.responseCode = CommonUtils2.getJsonStringQuietly(jo, "responseCode");
        // The list is replaced on each call, so parsing twice does not add to earlier results.
        this.commisionDetailList = new ArrayList<CommissionDetail>();

        JSONArray jsonArray = CommonUtils2.getJsonArray(jo, "commisionDetailList");
        int size = jsonArray.length();
        for (int i = 0; i < size; i++) {
            CommissionDetail bean = new CommissionDetail();
            // Each array element must be a JSON object. Otherwise getJSONObject throws
            // JSONException, which leaves this method with the list only partly filled.
            bean.fromJson(jsonArray.getJSONObject(i));
             this.commisionDetailList.add(bean);
        }
    }

    @Override
    public String toString() {
        // commisionDetailList must be set first, because its toString is called directly. A fresh
        // instance that fromJson or readFromParcel never filled would throw here.
        StringBuilder sb = new StringBuilder(" totalPage=").append(totalPage).append(" responseMsg=").append(responseMsg).append(" pageSize=").append(pageSize)
        .append(" pageNumber=").append(pageNumber).append(" totalRecord=").append(totalRecord).append(" responseCode=").append(responseCode)
        .append(" commisionDetailList=").append(commisionDetailList.toString())
        .append(" ");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	// Parcel stores no field names, so this order must match readFromParcel exactly.
    	// Reordering either side shifts every value that follows.
    	dest.writeString(this.totalPage);
    	dest.writeString(this.responseMsg);
    	dest.writeString(this.pageSize);
    	dest.writeString(this.pageNumber);
    	dest.writeString(this.totalRecord);
    	dest.writeString(this.responseCode);
    	// writeTypedList writes the element count, then each row through
    	// CommissionDetail.writeToParcel. A null list is written as count -1 and read back as an
    	// empty list.
    	dest.writeTypedList(commisionDetailList);
    }

    public CommissionDetailList(Parcel in) {
    	readFromParcel(in);
    }

    public void readFromParcel(Parcel source) {
    	this.totalPage = source.readString();
    	this.responseMsg = source.readString();
    	this.pageSize = source.readString();
    	this.pageNumber = source.readString();
    	this.totalRecord = source.readString();
    	this.responseCode = source.readString();
    	
    	// readTypedList fills the list it is given, so a new list is made first.
    	this.commisionDetailList = new ArrayList<CommissionDetail>();
    	source.readTypedList(commisionDetailList, CommissionDetail.CREATOR);
    }

    /**
     * Android finds this static CREATOR field by name when it rebuilds the object from a Parcel.
     */
    public static final Parcelable.Creator<CommissionDetailList> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new CommissionDetailList(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new CommissionDetailList[size];
        }
    };

    /**
     * One commission row. Its parcel form is three strings in this order. The outer class relies
     * on it through writeTypedList and readTypedList.
     */
    public static class CommissionDetail implements Parcelable{		
        public String       bindDate            ;
        public String       amount              ;
        public String       userAlias           ;

        public CommissionDetail() {
        }

        /**
         * 将JSONObject对象转换为Bean对象
         */
        public void fromJson(JSONObject jo) throws JSONException {
            // A null object leaves all three fields unchanged.
            if (jo == null) {
                return;
            }
            this.bindDate = CommonUtils2.getJsonStringQuietly(jo, "bindDate");
            this.amount = CommonUtils2.getJsonStringQuietly(jo, "amount");
            this.userAlias = CommonUtils2.getJsonStringQuietly(jo, "userAlias");
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(" bindDate=").append(bindDate).append(" amount=").append(amount)
            .append(" userAlias=").append(userAlias)
            .append(" ");
            return sb.toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        	// Keep in step with readFromParcel: bindDate, amount, userAlias.
        	dest.writeString(this.bindDate);
        	dest.writeString(this.amount);
        	dest.writeString(this.userAlias);
        }

        public CommissionDetail(Parcel in) {
        	readFromParcel(in);
        }

        public void readFromParcel(Parcel source) {
        	this.bindDate = source.readString();
        	this.amount = source.readString();
        	this.userAlias = source.readString();
        }

        public static final Parcelable.Creator<CommissionDetail> CREATOR = new Parcelable.Creator() {
            @Override
            public Object createFromParcel(Parcel source) {
                return new CommissionDetail(source);
            }

            @Override
            public Object[] newArray(int size) {
                return new CommissionDetail[size];
            }
        };
    }
}
