package com.mivaro.mobile.epa.modifymobile;

import android.app.Application;
import android.content.Context;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.riskcheckmanager.AppDisplay;

public class ModifyMobileManager {
   
    private static Application application;
    
    /** 
     *@annotation: 获取上下文
     *@return:
     */
    public static Context getContext() {
        return application;
    }
    

    /**
     * getContext returns null until this runs. The same Application is handed on to
     * NetKitApplication, AppDisplay and ExchangeRandomNumUtils.
     */
    public static void init(Application application) {
        ModifyMobileManager.application = application;
        NetKitApplication.getInstance().setmContext(application);
        if (application!= null){
            application.getResources().getDisplayMetrics();
        }
        AppDisplay.init(ModifyMobileManager.application);
        ExchangeRandomNumUtils.init(ModifyMobileManager.application);
    }


}
