// Stand-in for Huawei HiAI vision (com.huawei.hiai.vision.visionkit.internal): what a request asks the engine for: its detect types and its parameters
// as JSON. Sent over binder as a Parcelable.
package com.huawei.hiai.vision.visionkit.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Feature implements Parcelable {
    private final List<Integer> detectTypes = new ArrayList<Integer>();
    private String parameters;

    public Feature() {
    }

    public void addDetectType(int type) {
        detectTypes.add(type);
    }

    public List<Integer> getDetectTypes() {
        return detectTypes;
    }

    public void setParameters(String json) {
        parameters = json;
    }

    public String getParameters() {
        return parameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(detectTypes.size());
        for (int t : detectTypes) {
            dest.writeInt(t);
        }
        dest.writeString(parameters);
    }

    public static final Parcelable.Creator<Feature> CREATOR = new Parcelable.Creator<Feature>() {
        @Override
        public Feature createFromParcel(Parcel in) {
            Feature f = new Feature();
            for (int n = in.readInt(); n > 0; n--) {
                f.addDetectType(in.readInt());
            }
            f.setParameters(in.readString());
            return f;
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };
}
