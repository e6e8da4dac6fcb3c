package com.mivaro.mobile.epa.riskinfomodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.epa.NetworkKits.net.basic.SingleDecryptNetworkBean;
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;
import com.mivaro.mobile.epa.riskinfomodule.check.EnvironmentChecker;

import org.json.JSONObject;

/**
 * check() passes only when the result's "isPass" equals "00". A missing result, a missing key or
 * any other value fails.
 */
public class AuthResponse extends SingleDecryptNetworkBean implements EnvironmentChecker, Parcelable {
    public static final Creator<AuthResponse> CREATOR = new Creator<AuthResponse>() {
        @Override
        public AuthResponse createFromParcel(Parcel in) {
            return new AuthResponse(in);
        }

        @Override
        public AuthResponse[] newArray(int size) {
            return new AuthResponse[size];
        }
    };

    private String appToken;
    private String tag;
    /**
     * Kept as the raw string, with no default or range check, unlike ActivationResponse.
     */
    private String activeTime;
    private boolean passed;

    public AuthResponse(JSONObject response, String syncTime) {
        super(response, syncTime);
        JSONObject object = getResult();
        if (object != null) {
            appToken = GetJsonAttributeUtil.getString(object, "appToken");
            tag = GetJsonAttributeUtil.getString(object, "tag");
            activeTime = GetJsonAttributeUtil.getString(object, "activetime");
            String val = GetJsonAttributeUtil.getString(object, "isPass");
            if ("00".equals(val)) {
                passed = true;
            } else {
                passed = false;
            }
        }

    }

    @Override
    public boolean check() {
        return passed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor exactly. passed travels as a single byte,
     * 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appToken);
        dest.writeString(tag);
        dest.writeString(activeTime);
        dest.writeByte((byte) (passed ? 1 : 0));
    }

    /**
     * Only these four fields go through the parcel. Superclass state is neither written nor
     * restored.
     */
    protected AuthResponse(Parcel in) {
        appToken = in.readString();
        tag = in.readString();
        activeTime = in.readString();
        passed = in.readByte() != 0;
    }
}
