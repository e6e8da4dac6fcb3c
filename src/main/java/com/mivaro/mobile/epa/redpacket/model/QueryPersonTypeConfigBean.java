package com.mivaro.mobile.epa.redpacket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response wrapper for the person-type config query. It holds the outer responseCode and the
 * nested responseData block.
 */
public class QueryPersonTypeConfigBean implements Parcelable {
    public String code;

    public PersonTypeConfigData data;


    @Override
    public String toString() {
        StringBuilder var1 = new StringBuilder(" responseCode=");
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
        dest.writeString(code);
        dest.writeParcelable(this.data, 1);
    }

    public QueryPersonTypeConfigBean() {

    }

    public QueryPersonTypeConfigBean(Parcel in) {
        readFromParcel(in);

    }

    /**
     * Reads in the order writeToParcel wrote. The nested class's loader is passed so the embedded
     * Parcelable can be resolved.
     */
    public void readFromParcel(Parcel inc) {
        code = inc.readString();
        this.data = inc.readParcelable(PersonTypeConfigData.class
                .getClassLoader());
    }

    public static final Parcelable.Creator<QueryPersonTypeConfigBean> CREATOR = new Parcelable.Creator() {
        public QueryPersonTypeConfigBean createFromParcel(Parcel source) {
            return new QueryPersonTypeConfigBean(source);
        }

        public QueryPersonTypeConfigBean[] newArray(int size) {
            return new QueryPersonTypeConfigBean[size];
        }
    };

    /**
     * Limits and options taken from responseData. Its own code field is read from the responseCode
     * inside that block, separate from the outer code.
     */
    public static class PersonTypeConfigData implements Parcelable {

        public int peopleMaxPerson;
        public int closeTime;
        public int timeMaxMoney;
        public int timeMaxPerson;
        public int peopleMaxMoney;
        public String timeOptions;
        public String code;
        public Boolean success;

        @Override
        public String toString() {

            StringBuilder var1 = new StringBuilder(" peopleMaxPerson=");
            var1.append(this.peopleMaxPerson);
            var1.append(" closeTime=");
            var1.append(this.closeTime);
            var1.append(" timeMaxMoney=");
            var1.append(this.timeMaxMoney);
            var1.append(" timeMaxPerson=");
            var1.append(this.timeMaxPerson);
            var1.append(" peopleMaxMoney=");
            var1.append(this.peopleMaxMoney);
            var1.append(" timeOptions=");
            var1.append(this.timeOptions);
            var1.append(" responseCode=");
            var1.append(this.code);
            var1.append(" success=");
            var1.append(this.success);
            var1.append(" ");
            return var1.toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(peopleMaxPerson);
            dest.writeInt(closeTime);
            dest.writeInt(timeMaxMoney);
            dest.writeInt(timeMaxPerson);
            dest.writeInt(peopleMaxMoney);
            dest.writeString(timeOptions);
            dest.writeString(code);
            // success is stored as a single byte: 1 for true, 0 for false or unset.
            dest.writeByte(Boolean.TRUE.equals(success) ? (byte) 1 : (byte) 0);
        }

        public PersonTypeConfigData() {

        }

        public PersonTypeConfigData(Parcel in) {
            readFromParcel(in);

        }

        public void readFromParcel(Parcel inc) {
            this.peopleMaxPerson = inc.readInt();
            this.closeTime = inc.readInt();
            this.timeMaxMoney = inc.readInt();
            this.timeMaxPerson = inc.readInt();
            this.peopleMaxMoney = inc.readInt();
            this.timeOptions = inc.readString();
            this.code = inc.readString();
            // Any nonzero byte reads back as true, so success is never null after unparceling.
            this.success = inc.readByte() != 0;
        }

        public static final Parcelable.Creator<PersonTypeConfigData> CREATOR = new Parcelable.Creator<PersonTypeConfigData>() {
            @Override
            public PersonTypeConfigData createFromParcel(Parcel source) {
                return new PersonTypeConfigData(source);
            }

            @Override
            public PersonTypeConfigData[] newArray(int size) {
                return new PersonTypeConfigData[size];
            }
        };

        /**
         * A null object returns at once and leaves every field at its current value.
         */
        public void parseJson(JSONObject json) throws JSONException {
            if (json == null)
                return;
            peopleMaxPerson = GetJsonAttributeUtil.getInt(json, "peopleMaxPerson");
            closeTime = GetJsonAttributeUtil.getInt(json, "closeTime");
            timeMaxMoney = GetJsonAttributeUtil.getInt(json, "timeMaxMoney");
            timeMaxPerson = GetJsonAttributeUtil.getInt(json, "timeMaxPerson");
            peopleMaxMoney = GetJsonAttributeUtil.getInt(json, "peopleMaxMoney");
            timeOptions = GetJsonAttributeUtil.getString(json, "timeOptions");
            code = GetJsonAttributeUtil.getString(json, "responseCode");
            success = GetJsonAttributeUtil.getBoolean(json, "success");
        }


    }

    /**
     * data is replaced with a new instance before the nested parse, so it is non-null after any
     * call with non-null json. If the nested object comes back null, its fields keep their
     * defaults.
     */
    public void parseJson(JSONObject json) throws JSONException {
        if (json == null)
            return;
        code = GetJsonAttributeUtil.getString(json, "responseCode");

        data = new PersonTypeConfigData();
        data.parseJson(GetJsonAttributeUtil.getJSONObject(json, "responseData"));

    }
}
