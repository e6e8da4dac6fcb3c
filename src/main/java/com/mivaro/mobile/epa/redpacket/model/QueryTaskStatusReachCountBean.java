package com.mivaro.mobile.epa.redpacket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response wrapper for the task-status count query. It holds responseMsg, responseCode and the
 * responseData block.
 */
public class QueryTaskStatusReachCountBean implements Parcelable {

    public String message;
    public String code;
    public TaskStatusReachCountData data;

    @Override
    public String toString() {
        StringBuilder var1 = new StringBuilder(" responseMsg=");
        var1.append(this.message);
        var1.append(" responseCode=");
        var1.append(this.code);
        var1.append(" responseData=");
        var1.append(this.data.toString());
        var1.append(" ");
        return var1.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(code);
        dest.writeParcelable(this.data, 1);
    }

    public QueryTaskStatusReachCountBean() {

    }

    public QueryTaskStatusReachCountBean(Parcel in) {
        readFromParcel(in);

    }

    /**
     * Mirrors writeToParcel. The nested class's loader resolves the embedded Parcelable.
     */
    public void readFromParcel(Parcel inc) {
        message = inc.readString();
        code = inc.readString();
        this.data = inc.readParcelable(TaskStatusReachCountData.class
                .getClassLoader());
    }

    public static final Parcelable.Creator<QueryTaskStatusReachCountBean> CREATOR = new Parcelable.Creator() {
        public QueryTaskStatusReachCountBean createFromParcel(Parcel source) {
            return new QueryTaskStatusReachCountBean(source);
        }

        public QueryTaskStatusReachCountBean[] newArray(int size) {
            return new QueryTaskStatusReachCountBean[size];
        }
    };

    /**
     * Counts from responseData. All of them are kept as strings, not parsed to numbers.
     */
    public static class TaskStatusReachCountData implements Parcelable {

        public String isOpenNum;

        public String myCreateOpenNum;

        public String queryType;

        public String myPartedOpenNum;



        @Override
        public String toString() {
            StringBuilder var1 = new StringBuilder(" isOpenNum=");
            var1.append(this.isOpenNum);
            var1.append(" myCreateOpenNum=");
            var1.append(this.myCreateOpenNum);
            var1.append(" queryType=");
            var1.append(this.queryType);
            var1.append(" myPartedOpenNum=");
            var1.append(this.myPartedOpenNum);
            var1.append(" ");
            return var1.toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(isOpenNum);
            dest.writeString(myCreateOpenNum);
            dest.writeString(queryType);
            dest.writeString(myPartedOpenNum);
        }

        public TaskStatusReachCountData() {

        }

        public TaskStatusReachCountData(Parcel in) {
            readFromParcel(in);

        }

        public void readFromParcel(Parcel inc) {
            this.isOpenNum = inc.readString();
            this.myCreateOpenNum = inc.readString();
            this.queryType = inc.readString();
            this.myPartedOpenNum = inc.readString();
        }

        public static final Parcelable.Creator<TaskStatusReachCountData> CREATOR = new Parcelable.Creator<TaskStatusReachCountData>() {
            @Override
            public TaskStatusReachCountData createFromParcel(Parcel source) {
                return new TaskStatusReachCountData(source);
            }

            @Override
            public TaskStatusReachCountData[] newArray(int size) {
                return new TaskStatusReachCountData[size];
            }
        };

        /**
         * A null object returns at once and changes nothing.
         */
        public void parseJson(JSONObject json) throws JSONException {
            if (json == null)
                return;
            // The three count fields are assigned only when the key exists and is not JSON null.
            // Otherwise an earlier value, or the null default, is kept.
            if (json.has("isOpenNum") && !json.isNull("isOpenNum")) {
                isOpenNum = GetJsonAttributeUtil.getString(json, "isOpenNum");
            }
            if (json.has("myCreateOpenNum") && !json.isNull("myCreateOpenNum")) {
                myCreateOpenNum = GetJsonAttributeUtil.getString(json, "myCreateOpenNum");
            }
            // queryType has no presence check, so it is always assigned whatever getString yields.
            queryType = GetJsonAttributeUtil.getString(json, "queryType");
            if (json.has("myPartedOpenNum") && !json.isNull("myPartedOpenNum")) {
                myPartedOpenNum = GetJsonAttributeUtil.getString(json,"myPartedOpenNum");
            }
        }
    }

    /**
     * data is replaced with a new instance before parsing. If responseData comes back null, all
     * four fields stay null.
     */
    public void parseJson(JSONObject json) throws JSONException {
        if (json == null)
            return;
        message = GetJsonAttributeUtil.getString(json, "responseMsg");
        code = GetJsonAttributeUtil.getString(json, "responseCode");
        data = new TaskStatusReachCountData();
        data.parseJson(GetJsonAttributeUtil.getJSONObject(json, "responseData"));

    }
}
