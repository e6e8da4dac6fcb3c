package com.mivaro.mobile.epa.permission;

import android.app.Activity;
import android.content.DialogInterface;

import com.mivaro.mobile.epa.permission.dialog.PermissionDialogConfig;
import com.mivaro.mobile.epa.permission.reject.RejectHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * One runtime permission request: the permissions, the request code the system answers with,
 * what to do on refusal and who hears the result.
 */
public class PermissionRequest {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private int requestCode;
    private RejectHandler rejectHandler;
    private PermissionDialogConfig dialogConfig;
    private PermissionResultListener resultListener;
    private DialogInterface.OnCancelListener cancelListener;

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public void setPermission(String permission) {
        addPermission(permission);
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setRejectHandler(RejectHandler rejectHandler) {
        this.rejectHandler = rejectHandler;
    }

    public void addRejectHandler(RejectHandler rejectHandler) {
        setRejectHandler(rejectHandler);
    }

    public void setDialogConfig(PermissionDialogConfig dialogConfig) {
        this.dialogConfig = dialogConfig;
    }

    public void setResultListener(PermissionResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * The cancel listener hears a refusal dialog that was cancelled instead of the result
     * listener.
     */
    public void setResultListener(PermissionResultListener resultListener,
                                  DialogInterface.OnCancelListener cancelListener) {
        this.resultListener = resultListener;
        this.cancelListener = cancelListener;
    }

    public void setCallback(PermissionResultListener resultListener) {
        setResultListener(resultListener);
    }

    public void setListeners(PermissionResultListener resultListener,
                             DialogInterface.OnCancelListener cancelListener) {
        setResultListener(resultListener, cancelListener);
    }

    public void setPermissionResultListener(PermissionResultListener resultListener,
                                            DialogInterface.OnCancelListener cancelListener) {
        setResultListener(resultListener, cancelListener);
    }

    public Activity getActivity() {
        return activity;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public RejectHandler getRejectHandler() {
        return rejectHandler;
    }

    public PermissionDialogConfig getDialogConfig() {
        return dialogConfig;
    }

    public DialogInterface.OnCancelListener getCancelListener() {
        return cancelListener;
    }

    /**
     * Tells the result listener, if there is one, how the request ended.
     */
    public void deliverResult(int resultCode) {
        if (resultListener != null) {
            resultListener.onPermissionResult(new PermissionResult(resultCode));
        }
    }
}
