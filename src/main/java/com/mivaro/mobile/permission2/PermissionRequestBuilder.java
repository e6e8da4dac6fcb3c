package com.mivaro.mobile.permission2;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;

import com.mivaro.mobile.permission.callback.CallbackStrategy;
import com.mivaro.mobile.permission.callback.DefaultCallbackStrategy;
import com.mivaro.mobile.permission.ui.PermissionRationale;

/**
 * Holds one permission request, and each setter returns this for chaining. Fields left unset stay
 * null, except the callback strategy, which defaults to DefaultCallbackStrategy.
 */
public class PermissionRequestBuilder {

    @NonNull
    private final Activity activity;
    @NonNull
    private String permission;
    /**
     * The activity's simple class name, the permission and this code form the pending-request key.
     * Two requests sharing all three share a key, so the later one replaces the earlier while both
     * wait.
     */
    private int requestCode;
    private PermissionResultListener listener;
    private CallbackStrategy callbackStrategy = new DefaultCallbackStrategy();
    /**
     * When this is null, showRationaleIfNeeded shows nothing for this request.
     */
    private PermissionRationale dialogConfig;
    private DialogInterface.OnCancelListener cancelListener;
    private View.OnClickListener clickListener;

    public PermissionRequestBuilder(@NonNull Activity activity) {
        this.activity = activity;
    }


    public PermissionRequestBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionResultListener getListener() {
        return listener;
    }

    public DialogInterface.OnCancelListener getCancelListener() {
        return cancelListener;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @NonNull
    public String getPermission() {
        return permission;
    }

    CallbackStrategy getCallbackStrategy() {
        return callbackStrategy;
    }

    int getRequestCode() {
        return requestCode;
    }

    public PermissionRationale getDialogConfig() {
        return dialogConfig;
    }

    public PermissionRequestBuilder setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public PermissionRequestBuilder setCallbackStrategy(CallbackStrategy callbackStrategy) {
        this.callbackStrategy = callbackStrategy;
        return this;
    }

    public PermissionRequestBuilder setDialogConfig(PermissionRationale dialogConfig) {
        this.dialogConfig = dialogConfig;
        return this;
    }

    public PermissionRequestBuilder setListener(PermissionResultListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The cancel listener is attached to the rationale dialog and fires when that dialog is
     * cancelled.
     */
    public PermissionRequestBuilder setListener(PermissionResultListener listener, DialogInterface.OnCancelListener onCancelListener) {
        this.listener = listener;
        this.cancelListener = onCancelListener;
        return this;
    }

    @NonNull
    public Activity getActivity() {
        return activity;
    }



}
