package com.mivaro.mobile.epa.redpacket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response wrapper for the task-order-number lookup. It holds responseMsg, responseCode and the
 * responseData block.
 */
public class QueryTaskOrderNoBySecretCodeBean implements Parcelable {
    public String message;
    public String code;
    public TaskOrderNoData data;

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

    public QueryTaskOrderNoBySecretCodeBean() {

    }

    public QueryTaskOrderNoBySecretCodeBean(Parcel in) {
        readFromParcel(in);

    }

    /**
     * Mirrors writeToParcel. The nested class's loader resolves the embedded Parcelable.
     */
    public void readFromParcel(Parcel inc) {
        message = inc.readString();
        code = inc.readString();
        this.data = inc.readParcelable(TaskOrderNoData.class
                .getClassLoader());
    }

    public static final Parcelable.Creator<QueryTaskOrderNoBySecretCodeBean> CREATOR = new Parcelable.Creator() {
        public QueryTaskOrderNoBySecretCodeBean createFromParcel(Parcel source) {
            return new QueryTaskOrderNoBySecretCodeBean(source);
        }

        public QueryTaskOrderNoBySecretCodeBean[] newArray(int size) {
            return new QueryTaskOrderNoBySecretCodeBean[size];
        }
    };

    /**
     * Holds the single taskOrderNo value from responseData.
     */
    public static class TaskOrderNoData implements Parcelable {
        public String taskOrderNo;

        @Override
        public String toString() {
            StringBuilder var1 = new StringBuilder(" taskOrderNo=");
            var1.append(this.taskOrderNo);

            var1.append(" ");
            return var1.toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(taskOrderNo);
        }

        public TaskOrderNoData() {

        }

        public TaskOrderNoData(Parcel in) {
            readFromParcel(in);

        }

        public void readFromParcel(Parcel inc) {
            this.taskOrderNo = inc.readString();
        }

        public static final Parcelable.Creator<TaskOrderNoData> CREATOR = new Parcelable.Creator<TaskOrderNoData>() {
            @Override
            public TaskOrderNoData createFromParcel(Parcel source) {
                return new TaskOrderNoData(source);
            }

            @Override
            public TaskOrderNoData[] newArray(int size) {
                return new TaskOrderNoData[size];
            }
        };

        /**
         * A null object returns at once and leaves taskOrderNo unchanged.
         */
        public void parseJson(JSONObject json) throws JSONException {
            if (json == null)
                return;
            taskOrderNo = GetJsonAttributeUtil.getString(json, "taskOrderNo");
        }


    }

    /**
     * data is replaced with a new instance before parsing, so it is never null after a call with
     * non-null json. Its taskOrderNo stays null if responseData comes back null.
     */
    public void parseJson(JSONObject json) throws JSONException {
        if (json == null)
            return;
        message = GetJsonAttributeUtil.getString(json, "responseMsg");
        code = GetJsonAttributeUtil.getString(json, "responseCode");
        data = new TaskOrderNoData();
        data.parseJson(GetJsonAttributeUtil.getJSONObject(json, "responseData"));

    }
}
