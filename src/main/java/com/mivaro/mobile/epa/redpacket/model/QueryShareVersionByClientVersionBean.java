package com.mivaro.mobile.epa.redpacket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response wrapper for the share-version query. It holds responseMsg, responseCode and the
 * responseData block.
 */
public class QueryShareVersionByClientVersionBean implements Parcelable {
    public String message;
    public String code;
    public ShareVersionData data;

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

    public QueryShareVersionByClientVersionBean() {

    }

    public QueryShareVersionByClientVersionBean(Parcel in) {
        readFromParcel(in);

    }

    /**
     * Must mirror writeToParcel. The nested class's loader resolves the embedded Parcelable.
     */
    public void readFromParcel(Parcel inc) {
        message = inc.readString();
        code = inc.readString();
        this.data = inc.readParcelable(ShareVersionData.class
                .getClassLoader());
    }

    public static final Parcelable.Creator<QueryShareVersionByClientVersionBean> CREATOR = new Parcelable.Creator() {
        public QueryShareVersionByClientVersionBean createFromParcel(Parcel source) {
            return new QueryShareVersionByClientVersionBean(source);
        }

        public QueryShareVersionByClientVersionBean[] newArray(int size) {
            return new QueryShareVersionByClientVersionBean[size];
        }
    };

    /**
     * Share data from responseData: a version string and a picture URL.
     */
    public static class ShareVersionData implements Parcelable {
        public String shareVersion;

        public String picUrl;

        @Override
        public String toString() {
            StringBuilder var1 = new StringBuilder(" shareVersion=");
            var1.append(this.shareVersion);
            var1.append(" picUrl=");
            var1.append(this.picUrl);

            var1.append(" ");
            return var1.toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(shareVersion);
            dest.writeString(picUrl);
        }

        public ShareVersionData() {

        }

        public ShareVersionData(Parcel in) {
            readFromParcel(in);

        }

        public void readFromParcel(Parcel inc) {
            this.shareVersion = inc.readString();
            this.picUrl = inc.readString();
        }

        public static final Parcelable.Creator<ShareVersionData> CREATOR = new Parcelable.Creator<ShareVersionData>() {
            @Override
            public ShareVersionData createFromParcel(Parcel source) {
                return new ShareVersionData(source);
            }

            @Override
            public ShareVersionData[] newArray(int size) {
                return new ShareVersionData[size];
            }
        };

        /**
         * A null object returns at once and leaves both fields unchanged.
         */
        public void parseJson(JSONObject json) throws JSONException {
            if (json == null)
                return;
            shareVersion = GetJsonAttributeUtil.getString(json,"shareVersion");
            picUrl = GetJsonAttributeUtil.getString(json,"picUrl");
        }


    }

    /**
     * data is always replaced with a new instance before the nested parse. If responseData comes
     * back null, both of its fields stay null.
     */
    public void parseJson(JSONObject json) throws JSONException {
        if (json == null)
            return;
        message = GetJsonAttributeUtil.getString(json,"responseMsg");
        code = GetJsonAttributeUtil.getString(json,"responseCode");
        data = new ShareVersionData();
        data.parseJson(GetJsonAttributeUtil.getJSONObject(json,"responseData"));

    }
}
