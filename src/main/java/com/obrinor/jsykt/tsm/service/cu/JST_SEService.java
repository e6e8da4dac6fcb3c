package com.obrinor.jsykt.tsm.service.cu;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import smartcard.client.api.SeService;

import java.lang.reflect.Field;

import org.simalliance.openmobileapi.service.b_2;

public class JST_SEService extends SeService {

    public JST_SEService(Context context, SeService.SeServiceCallback callback) {
        super(context, callback);
    }

    public boolean bindServiceAgain(Context context) {
        boolean isSuc = false;
        try {
            Class cls = this.getClass().getSuperclass();
            // Reads the superclass field by name. field.get(null) means it is taken as a static
            // field. A missing or inaccessible field returns false.
            Field field = cls.getField("mConnection");
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            Intent intent = new Intent(context, b_2.class);
            // BIND_AUTO_CREATE starts the target service if it is not already running.
            isSuc = context.bindService(intent, (ServiceConnection) field.get(null), Context.BIND_AUTO_CREATE);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return isSuc;
    }
}
