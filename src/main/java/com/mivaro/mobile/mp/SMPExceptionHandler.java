package com.mivaro.mobile.mp;

import android.app.Application;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;

public class SMPExceptionHandler implements NativeModuleCallExceptionHandler {
    private Application context;
    public SMPExceptionHandler(Application application) {
        context = application;
    }

    @Override
    public void handleException(Exception e) {
        reportException(e.toString());
        // Every native module call exception ends the whole process with exit status 0.
        System.exit(0);
    }

    private void reportException(String exceptionString) {
    }


}
