package com.obrinor.jsykt.tsm.service;

import android.app.Service;
import android.content.Context;

public class JustGoAirIssueServiceHelper {
    private static JustGoAirIssueServiceHelper serviceHelper = null;
    private Context mainActivityContext;
    /**
     * The class set by whichever read path ran last. While it is null, ServiceOperator returns
     * null.
     */
    private Class<? extends Service> serviceClazz;

    public AbsNfcBinder getNfcBinder(Context context) {
        return (AbsNfcBinder) ServiceOperator.getInstance().getBinder(context, this.serviceClazz);
    }

    public static JustGoAirIssueServiceHelper getInstance() {
        if (serviceHelper == null) {
            serviceHelper = new JustGoAirIssueServiceHelper();
        }
        return serviceHelper;
    }

    /**
     * Needs setApplicationContext first. With no context stored, ServiceOperator returns null.
     */
    public AbsNfcBinder getNfcBinder() {
        return (AbsNfcBinder) ServiceOperator.getInstance().getBinder(this.mainActivityContext, this.serviceClazz);
    }

    private JustGoAirIssueServiceHelper() {
    }

    public void setApplicationContext(Context context) {
        this.mainActivityContext = context.getApplicationContext();
    }

    public void setServiceClazz(Class<? extends Service> cls) {
        this.serviceClazz = cls;
    }
}
