package com.mivaro.mobile.epa.paypwdmanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupportTypesResult implements Parcelable {
    public static final Parcelable.Creator<SupportTypesResult> CREATOR = new SupportTypesResultCreator();

    public String responseCode;
    public String responseMsg;
    public boolean supportsAll = false;
    public List<PayTypeItem> supportTypes = new ArrayList<PayTypeItem>();

    public SupportTypesResult(JSONObject response) {
        try {
            parseResponse(response);
        } catch (JSONException je) {
            LogUtils.logException(je);
        }
    }
    /**
     * Reads in exactly the order writeToParcel writes: code, message, supportsAll byte, then the
     * item list.
     */
    public SupportTypesResult(Parcel in) {
        responseCode = in.readString();
        responseMsg = in.readString();
        supportsAll = in.readByte() != 0;
        in.readList(supportTypes, PayTypeItem.class.getClassLoader());
    }


    private void parseResponse(JSONObject response) throws JSONException {
        if (response == null) {
            return;
        }
        responseCode = response.optString("responseCode");
        responseMsg = response.optString("responseMsg");
        // A missing, non-array or empty supportTypes leaves the list empty and supportsAll false;
        // null entries are skipped.
        if(response.has("supportTypes")){
            JSONArray types = response.optJSONArray("supportTypes");
            if(types == null ||types.length() <= 0){
                return;
            }
            for(int i=0;i< types.length();i++){
                JSONObject perType = types.optJSONObject(i);
                if(perType == null){
                   continue; 
                }
                String code = perType.optString("code");
                String msg = perType.optString("msg");
                // Code "1000" sets supportsAll and stops the loop, so items before it stay and
                // later ones are dropped. Example: codes "01", "1000", "02" leave only "01" in the
                // list.
                if("1000".equals(code)){
                    supportsAll = true;
                    break;
                }
                PayTypeItem item = new PayTypeItem(code, msg);
                supportTypes.add(item);
            }
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match SupportTypesResult(Parcel); supportsAll travels as one byte, 1 or
     * 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(responseCode);
        dest.writeString(responseMsg);
        dest.writeByte((byte) (supportsAll ? 1 : 0));
        dest.writeList(supportTypes);
    }
}
