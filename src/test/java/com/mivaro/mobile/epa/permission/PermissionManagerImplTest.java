package com.mivaro.mobile.epa.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.mivaro.mobile.epa.permission.dialog.PermissionDialogConfig;
import com.mivaro.mobile.epa.permission.reject.DialogRejectHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionManagerImplTest {

    private final List<PermissionResult> results = new ArrayList<>();

    private PermissionRequest cameraRequest(Activity activity) {
        PermissionRequest request = new PermissionRequest(activity);
        request.addPermission(Manifest.permission.CAMERA);
        request.setRequestCode(10011);
        request.setRejectHandler(new DialogRejectHandler());
        request.setDialogConfig(new PermissionDialogConfig());
        request.setResultListener(new PermissionResultListener() {
            @Override
            public void onPermissionResult(PermissionResult result) {
                results.add(result);
            }
        });
        return request;
    }

    @Test
    public void grantedPermissionAnswersAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        new PermissionManagerImpl().requestPermission(cameraRequest(activity));

        assertEquals(1, results.size());
        assertEquals(10010, results.get(0).resultCode);
        assertEquals(10010, results.get(0).requestCode);
    }

    @Test
    public void refusalShowsDialogAndCancellingItReportsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionManagerImpl manager = new PermissionManagerImpl();
        manager.requestPermission(cameraRequest(activity));
        assertEquals(0, results.size());

        // an answer for a request this helper never made is ignored
        manager.onRequestPermissionsResult(activity, 99, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        manager.onRequestPermissionsResult(activity, 10011, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(10011, results.get(0).resultCode);
    }
}
