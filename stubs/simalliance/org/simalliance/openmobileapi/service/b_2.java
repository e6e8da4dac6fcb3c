// Stand-in for the SIMalliance Open Mobile API smart-card service (org.simalliance.openmobileapi
// .service, an obfuscated class name): the service a smart-card client binds to. The machine has no
// secure element, so the binder it hands back answers every transaction as failed.
package org.simalliance.openmobileapi.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

public class b_2 extends Service {
    private final IBinder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            return false;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
