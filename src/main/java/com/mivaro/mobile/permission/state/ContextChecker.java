package com.mivaro.mobile.permission.state;

import android.content.Context;
import android.content.Intent;

/**
 * A permission request run from a context that is no activity: it can check permissions but not
 * ask the user for them.
 */
public class ContextChecker extends PermissionChecker {

    private final Context context;

    public ContextChecker(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
