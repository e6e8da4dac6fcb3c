package com.mivaro.mobile.epa.launcher.personalcenter;

import android.text.TextUtils;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.model.NetResponse;
import com.mivaro.mobile.epa.network.callback.NetDataListener;
import com.mivaro.mobile.epa.utils.ResUtil;

import org.json.JSONObject;

/**
 * Overwrites the total-assets text with the balance when the JSON "success" field is true. Any
 * missing key or parse failure is swallowed, which leaves the old text in place.
 */
class BalanceLeftObserver implements NetDataListener<NetResponse> {

    final PersonalCenterFragment fragment;

    BalanceLeftObserver(PersonalCenterFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onUpdate(NetResponse rs) {

        if (fragment.getActivity() != null
                && !fragment.isDetached()
                && !fragment.getActivity().isFinishing()) {

            if (null == rs) {
                return;
            }

            JSONObject json = rs.getJsonObject();
            try {
                if (json.getBoolean("success")) {
                    String tmpStr = json.getString("object");
                    if (!TextUtils.isEmpty(tmpStr)) {
                        fragment.mTotalAssets.setText(tmpStr + ResUtil.getString(R.string.yuan));
                    }
                }
            } catch (Exception ex) {
            }
        }

    }

}
