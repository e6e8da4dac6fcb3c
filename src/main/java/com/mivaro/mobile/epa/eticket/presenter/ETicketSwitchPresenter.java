package com.mivaro.mobile.epa.eticket.presenter;

import android.content.Context;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.eticket.model.EticketSwitchBean;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.switchmodule.SwitchProxy;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.json.JSONArray;

/**
 * Observers hear only about successful switch queries. A failed query leaves EticketSwitchBean
 * unchanged and notifies nobody.
 */
public class ETicketSwitchPresenter extends Observable {

    private static ETicketSwitchPresenter mInstance;

    public static ETicketSwitchPresenter getInstance() {
        if (mInstance == null) {
            mInstance = new ETicketSwitchPresenter();
        }
        return mInstance;
    }
    public void getEticketSwitch(Context context){
        VolleyRequestController.getInstance().getCookieStore();

        ArrayList<Map<String,String>> functionKeys=new ArrayList<>();
        Map<String,String> map=new HashMap<>();
        map.put("functionKey","module_eticket");
        functionKeys.add(map);

        // Asks for the single module_eticket switch for the installed app version. The answer
        // arrives later in the callback, not on return.
        SwitchProxy.queryModuleSwitchLegacy("1", SwitchProxy.ClientType.EPP_ANDROID,
                DeviceInfoUtil.getVerName(context),
                functionKeys,
                context, (SwitchProxy.ResultCode2 resultCode, JSONArray result, String resultMsg) -> {
            LogUtils.d("Eticket module", CommonUtils2.newBuilderWith("queryModuleSwitch: ").append(resultCode.getLabel().toString()).toString());
            switch (resultCode) {
                case SUCCESS:
                    setModSwitch(result);
                    break;
                case FAIL:
                    break;
            }
        });
    }

    private void setModSwitch(JSONArray jsonArray){
        EticketSwitchBean.getInstance().setProperties(jsonArray);
        // setChanged must come first; without it Observable skips notifyObservers.
        mInstance.setChanged();
        mInstance.notifyObservers();
    }
}
