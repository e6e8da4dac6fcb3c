package com.mivaro.mobile.epa.util;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.storage.DataService;

public class ServiceHolder {
    
    private static ServiceHolder instance;
    private DataService service;
    
    private ServiceHolder() {
    }
    
    public static ServiceHolder getInstance() {
        if (instance == null) {
            synchronized (ServiceHolder.class) {
                if (instance == null) {
                    instance = new ServiceHolder();
                }
            }
        }
        return instance;
    }
    
    /**
     * Created on first use. EPApp.instance must already be set, because it is handed to the
     * DataService constructor.
     */
    public DataService getService() {
        if (service == null) {
            service = new DataService(EPApp.instance);
        }
        return service;
    }
}
