package com.mivaro.mobile.epa.permission.reject;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.permission.PermissionHelper;
import com.mivaro.mobile.epa.permission.PermissionManagerImpl;
import com.mivaro.mobile.epa.permission.PermissionRequest;
import com.mivaro.mobile.epa.permission.dialog.PermissionDialogConfig;

/**
 * Answers a refusal with a dialog built from the request's PermissionDialogConfig: after a plain
 * refusal it offers to ask again, after "don't ask again" it offers the system settings. Cancelling
 * it reaches the request's cancel listener, or its result listener with a refusal.
 */
public class DialogRejectHandler implements RejectHandler {

    @Override
    public void onReject(final PermissionHelper helper, final PermissionRequest request) {
        PermissionDialogConfig config = request.getDialogConfig();
        show(request, config == null ? 0 : config.getAllowContent(), R.string.epa_permission_allow,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        helper.requestPermission(request);
                    }
                });
    }

    @Override
    public void onRejectCompletely(PermissionHelper helper, final PermissionRequest request) {
        PermissionDialogConfig config = request.getDialogConfig();
        show(request, config == null ? 0 : config.getSettingsContent(), R.string.epa_permission_to_settings,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionManagerImpl.requestPermission(request.getActivity());
                    }
                });
    }

    private void show(final PermissionRequest request, int messageRes, int positiveRes,
                      DialogInterface.OnClickListener positive) {
        Activity activity = request.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        PermissionDialogConfig config = request.getDialogConfig();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (config != null && config.getTipContent() != 0) {
            builder.setTitle(config.getTipContent());
        }
        if (messageRes != 0) {
            builder.setMessage(messageRes);
        }
        builder.setPositiveButton(positiveRes, positive);
        builder.setNegativeButton(R.string.epa_permission_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (request.getCancelListener() != null) {
                    request.getCancelListener().onCancel(dialog);
                } else {
                    request.deliverResult(PermissionManagerImpl.RESULT_DENIED);
                }
            }
        });
        builder.setCancelable(config == null || config.isCancelable());
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(config == null || config.isCancelableOutside());
        dialog.show();
    }
}
