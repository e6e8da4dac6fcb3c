package com.mivaro.mobile.epa.paypwdmanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupportTypesByFourCodeResult implements Parcelable {
    public static final Creator<SupportTypesByFourCodeResult> CREATOR = new SupportTypesByFourCodeResponseCreator();

    public String responseCode;
    public String responseMsg;
    public boolean supportsAll = false;
    public List<PayTypeItem> supportTypes = new ArrayList<PayTypeItem>();


    public SupportTypesByFourCodeResult(JSONObject response) {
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
    public SupportTypesByFourCodeResult(Parcel in) {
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
        // A missing, non-array or empty supportTypesByFourCode leaves the list empty and
        // supportsAll false; null entries are skipped.
        if(response.has("supportTypesByFourCode")){
            JSONArray types = response.optJSONArray("supportTypesByFourCode");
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
                // Code "1000" sets supportsAll and ends the loop, keeping earlier items only.
                // Example: codes "A", "1000", "B" leave only "A" in the list.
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
     * The write order must match SupportTypesByFourCodeResult(Parcel); supportsAll is written as
     * one byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(responseCode);
        dest.writeString(responseMsg);
        dest.writeByte((byte) (supportsAll ? 1 : 0));
        dest.writeList(supportTypes);
    }
}
