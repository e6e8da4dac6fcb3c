package com.mivaro.mobile.epa.redpacket.request;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.redpacket.util.RedPacketToast;
import text.CommonUtils2;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * Shared base for the red-packet requests: builds the encrypted data parameter and handles network
 * errors.
 */
public class RedPacketBaseRequest extends NetDataHelper {

    /**
     * Public and possibly unset. When it is null, an error shows no toast, but the progress dialog
     * is still dismissed.
     */
    public Context context;

    /**
     * Returns "" if building, encrypting or encoding throws, so the caller still sends its request
     * with an empty data value.
     */
    protected String encryptParams(Map<String, String> map) {
        try {
            String dataStr = buildDataString(map);
            LogUtils.d("url", dataStr);
            String data = EpaEncrypt.pbeLocalEncrypt(dataStr);
            data = URLEncoder.encode(data, "UTF-8");
            return data;
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return "";
    }

    /**
     * Joins entries as key=value with '&' between them and no escaping, in the map's iteration
     * order (unspecified for HashMap). Example: {a=1, b=2} gives "a=1&b=2". A null or empty map
     * gives "", and a null value becomes "null".
     */
    protected String buildDataString(Map<String, String> map) {
        StringBuffer data = new StringBuffer();
        if (map != null) {
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            for (; iterator.hasNext(); ) {
                Map.Entry<String, String> entry = iterator.next();
                data.append(entry.getKey()).append("=").append(entry.getValue());
                if (iterator.hasNext()) {
                    data.append("&");
                }
            }
        }
        LogUtils.d(CommonUtils2.newBuilderString("dataStr = ").append(data.toString()).toString());
        return data.toString();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (context!=null){
            RedPacketToast.showToast(context,VolleyErrorHelper.getMessage(error));
        }
        // Runs on every error, whether or not a toast was shown.
        ProgressViewDialog.getInstance().dismissProgressDialog();
    }
}
