package com.mivaro.mobile.permission.task;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.mivaro.mobile.permission.ResultCallback;
import com.mivaro.mobile.permission.state.ActivityChecker;
import com.mivaro.mobile.permission.state.PermissionChecker;
import com.mivaro.mobile.permission.task.api.RequestTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Requests permissions. Those already granted are not asked again; the rest are asked of the user
 * through a headless fragment of the requesting activity. onGranted gets every requested
 * permission when all end up granted, onDenied the ones refused. From a context that is no
 * activity nothing can be asked, so missing permissions count as refused.
 */
public class RequestTaskImpl implements RequestTask {

    private final PermissionChecker checker;
    private String[] permissions = new String[0];
    private ResultCallback grantedCallback;
    private ResultCallback deniedCallback;

    public RequestTaskImpl(PermissionChecker checker) {
        this.checker = checker;
    }

    public RequestTaskImpl setPermissions(String... permissions) {
        this.permissions = permissions == null ? new String[0] : permissions;
        return this;
    }

    public RequestTaskImpl onGranted(ResultCallback callback) {
        grantedCallback = callback;
        return this;
    }

    public RequestTaskImpl onDenied(ResultCallback callback) {
        deniedCallback = callback;
        return this;
    }

    @Override
    public void start() {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (!checker.isGranted(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            deliver(new ArrayList<String>());
        } else if (checker instanceof ActivityChecker) {
            RequestFragment.request(((ActivityChecker) checker).getActivity(),
                    missing.toArray(new String[0]), this);
        } else {
            deliver(missing);
        }
    }

    void onRequestResult(String[] asked, int[] grantResults) {
        List<String> refused = new ArrayList<String>();
        for (int i = 0; i < asked.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.add(asked[i]);
            }
        }
        deliver(refused);
    }

    @SuppressWarnings("unchecked")
    private void deliver(List<String> refused) {
        if (refused.isEmpty()) {
            if (grantedCallback != null) {
                grantedCallback.onResult(new ArrayList<String>(Arrays.asList(permissions)));
            }
        } else if (deniedCallback != null) {
            deniedCallback.onResult(refused);
        }
    }

    /** The app's page in the system settings, where the user grants what was refused. */
    public SettingsPage openSettings() {
        return new SettingsPage(checker);
    }

    public static class SettingsPage {
        private final PermissionChecker checker;

        SettingsPage(PermissionChecker checker) {
            this.checker = checker;
        }

        public void startForResult(int requestCode) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", checker.getContext().getPackageName(), null));
            checker.startActivityForResult(intent, requestCode);
        }
    }

    /** Asks the user for permissions on behalf of its activity and hands the answer back. */
    public static class RequestFragment extends Fragment {
        private static final String TAG = "permission_request";
        private static final int REQUEST_CODE = 1;

        private String[] asked;
        private RequestTaskImpl task;

        static void request(Activity activity, String[] permissions, RequestTaskImpl task) {
            RequestFragment fragment = new RequestFragment();
            fragment.asked = permissions;
            fragment.task = task;
            activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (task == null) {
                // recreated by the system without its request: nothing to answer
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(asked, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode == REQUEST_CODE && task != null) {
                RequestTaskImpl answered = task;
                task = null;
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                answered.onRequestResult(asked, grantResults);
            }
        }
    }
}
