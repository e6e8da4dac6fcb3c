package com.mivaro.mobile.epa.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import com.mivaro.mobile.epa.permission.reject.RejectHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the system for the permissions of a request that are not granted yet and keeps the request
 * until the screen hands the answer back. Granted: the result listener hears 10010. Refused: the
 * request's RejectHandler decides, or the listener hears 10011 when there is none.
 */
public class PermissionManagerImpl implements PermissionHelper {

    public static final int RESULT_GRANTED = 10010;
    public static final int RESULT_DENIED = 10011;

    private final SparseArray<PermissionRequest> pending = new SparseArray<>();

    @Override
    public void requestPermission(PermissionRequest request) {
        Activity activity = request.getActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : request.getPermissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            request.deliverResult(RESULT_GRANTED);
            return;
        }
        pending.put(request.getRequestCode(), request);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), request.getRequestCode());
    }

    @Override
    public void request(PermissionRequest request) {
        requestPermission(request);
    }

    public void requestPermissions(PermissionRequest request) {
        requestPermission(request);
    }

    public void handleResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void handlePermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void handleRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequest request = pending.get(requestCode);
        if (request == null) {
            return;
        }
        pending.remove(requestCode);
        boolean granted = grantResults != null && grantResults.length > 0;
        boolean canAskAgain = false;
        for (int i = 0; grantResults != null && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    canAskAgain = true;
                }
            }
        }
        if (granted) {
            request.deliverResult(RESULT_GRANTED);
            return;
        }
        RejectHandler rejectHandler = request.getRejectHandler();
        if (rejectHandler == null) {
            request.deliverResult(RESULT_DENIED);
        } else if (canAskAgain) {
            rejectHandler.onReject(this, request);
        } else {
            rejectHandler.onRejectCompletely(this, request);
        }
    }

    /**
     * Opens this app's page in the system settings, where the user turns permissions on by hand.
     */
    public static void requestPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
