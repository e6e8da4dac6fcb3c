// Stand-in for Huawei HiAI vision (com.huawei.hiai.vision.visionkit.internal): the engine's answer to a request, a JSON text. Sent over binder as a
// Parcelable.
package com.huawei.hiai.vision.visionkit.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class AnnotateResult implements Parcelable {
    private final String result;

    public AnnotateResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(result);
    }

    public static final Parcelable.Creator<AnnotateResult> CREATOR = new Parcelable.Creator<AnnotateResult>() {
        @Override
        public AnnotateResult createFromParcel(Parcel in) {
            return new AnnotateResult(in.readString());
        }

        @Override
        public AnnotateResult[] newArray(int size) {
            return new AnnotateResult[size];
        }
    };
}
