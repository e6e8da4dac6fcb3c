package com.mivaro.mobile.epa.messagecenter.bean;

import android.os.Parcel;
import android.os.Parcelable;


import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.model.notification.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parcelable holder for a message-list response. Fields are filled either by fromJson or from a
 * Parcel.
 */
public class MessageList implements Parcelable {

    public String responseMsg;
    public String responseCode;
    public List<Message> responseList;//消息列表

    public MessageList() {
    }

    //解析消息列表
    public void fromJson(JSONObject pJson) throws JSONException {
        // A null object leaves every field as it was, so responseList can still be null
        // afterwards.
        if (pJson == null) {
            return;
        }

        responseMsg = CommonUtils2.getJsonStringQuietly(pJson, "responseMsg");
        responseCode = CommonUtils2.getJsonStringQuietly(pJson, "responseCode");
        // Once parsing starts, responseList is never null. A missing "responseList" array gives an
        // empty list.
        responseList = new ArrayList<>();
        JSONArray jsonArrayLs = CommonUtils2.getJsonArray(pJson, "responseList");
        if (jsonArrayLs != null) {
            int length = jsonArrayLs.length();
            for (int i = 0; i < length; i++) {
                Message message = new Message();
                // An element that is not a JSON object throws JSONException, and the remaining
                // elements are not parsed.
                message.parseJson(jsonArrayLs.getJSONObject(i));
                responseList.add(message);
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = text.CommonUtils2.newBuilderString(" responseMsg=").append(
                responseMsg).append(" responseCode=").append(
                responseCode);
        sb.append(" responseList=").append(responseList.toString()).append(
                " ");
        return sb.toString();
    }

    public static final Creator<MessageList> CREATOR = new Creator<MessageList>() {

        public MessageList createFromParcel(Parcel source) {
            return new MessageList(source);
        }

        public MessageList[] newArray(int size) {
            return new MessageList[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // readFromParcel must read in this same order: message, code, then list.
        dest.writeString(responseMsg);
        dest.writeString(responseCode);
        dest.writeTypedList(responseList);
    }

    public MessageList(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel parcel) {
        responseMsg = parcel.readString();
        responseCode = parcel.readString();
        // readTypedList fills an existing list, so the list is created before it.
        responseList = new ArrayList<>();
        parcel.readTypedList(responseList, Message.CREATOR);
    }

}
