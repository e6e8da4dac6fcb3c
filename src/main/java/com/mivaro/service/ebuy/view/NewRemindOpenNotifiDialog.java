package com.mivaro.service.ebuy.view;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.R;
import com.mivaro.service.ebuy.service.switchs.task.SwitchConfigTask;
import com.mivaro.service.ebuy.service.switchs.util.SwitchConfigManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Prompt to turn on notifications. Closing it stores a "yes" flag, the app version code and the
 * close time, and getCanPush reads these to decide when to prompt again.
 */
public class NewRemindOpenNotifiDialog extends Dialog {
    private static final String TAG = "RemindOpenNotifiDialog";
    public static final String SP_HAS_CLOSED = "dialog_remind_open_has_closed";
    private static final String SP_LAST_VERSION = "dialog_remind_open_last_version";
    private static final String SP_CLOSED_TIME = "dialog_remind_open_closed_time";
    private static final String SWITCH_KEY_PUSH_NOTIFI = "CIFPushOpen";
    private static final String KEY_CONFIGGED_REOPEN_DAYS = "RemindOpenNotifiDialog_configged_reopen_days";
    private static final int DEF_DAYS_FOR_REOPEN = 15;

    public static final int STATUS_UNKNOWN = 3;
    public static final int STATUS_OPENED = 1;
    public static final int STATUS_CLOESED = 2;
    public static final int STATUS_LOW_SDK_OPENED = 4;
    public static final int STATUS_LOW_SDK_CLOSED = 5;

    private Context mContext;
    private Bitmap bitmap;
    private CharSequence title;
    private CharSequence message;

    private View.OnClickListener lsnCloseButton;
    private View.OnClickListener lsnOpen;

    private String strOpen;

    private boolean canPush = false;

    public NewRemindOpenNotifiDialog(Context mContext, CharSequence message) {
        super(mContext, R.style.cpt_dialog_float_up);
        this.mContext = mContext;
        this.message = message;
    }

    public NewRemindOpenNotifiDialog(Context mContext, CharSequence title, CharSequence message) {
        super(mContext, R.style.cpt_dialog_float_up);
        this.mContext = mContext;
        this.title = title;
        this.message = message;
    }

    public NewRemindOpenNotifiDialog(Context mContext, Bitmap bitmap, CharSequence message) {
        super(mContext, R.style.cpt_dialog_float_up);
        this.mContext = mContext;
        this.bitmap = bitmap;
        this.message = message;
    }

    public NewRemindOpenNotifiDialog(Context mContext, CharSequence title, CharSequence message, String strOpen) {
        super(mContext, R.style.cpt_dialog_float_up);
        this.mContext = mContext;
        this.title = title;
        this.message = message;
        this.strOpen = strOpen;
    }

    public NewRemindOpenNotifiDialog(Context mContext, Bitmap bitmap, CharSequence message, String strOpen) {
        super(mContext, R.style.cpt_dialog_float_up);
        this.mContext = mContext;
        this.bitmap = bitmap;
        this.message = message;
        this.strOpen = strOpen;
    }

    /**
     * Returns the reopen interval in days. Text that does not parse (including "" and null) and
     * values outside 1..60 fall back to 15. For example, "30" gives 30, while "0" and "90" give
     * 15.
     */
    private int accessReopenOverDays(String daysIn) {
        int days = DEF_DAYS_FOR_REOPEN;
        try {
            days = Integer.parseInt(daysIn);
        } catch (NumberFormatException e) {
            SuningLog.e(this, e);
        }

        if (days > 60 || days < 1) {
            days = DEF_DAYS_FOR_REOPEN;
        }

        return days;
    }

    /**
     * Returns STATUS_UNKNOWN below API 21 or when any reflective step throws. Otherwise it checks
     * the fixed package name against this context's uid.
     */
    public static int checkAppNofityStatus(Context context) {
        int status = STATUS_UNKNOWN;

        if (Build.VERSION.SDK_INT < 21) {
            return STATUS_UNKNOWN;
        }

        ApplicationInfo appInfo = context.getApplicationInfo();
        int uid = appInfo.uid;
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Class<?> appOpsManagerCls = Class.forName(AppOpsManager.class.getName());
            // checkOpNoThrow(int, int, String) and OP_POST_NOTIFICATION are hidden from the public
            // SDK, so they are reached by reflection.
            Method mOp = appOpsManagerCls.getMethod("checkOpNoThrow", int.class, int.class, String.class);

            Field fOP_POST_NOTIFICATION = appOpsManagerCls.getDeclaredField("OP_POST_NOTIFICATION");
            // The field is static, so the object passed to get is ignored.
            int op = (Integer) fOP_POST_NOTIFICATION.get(Integer.class);

            Object result = mOp.invoke(appOpsManager, op, uid, "com.mivaro.mobile.ebuy");

            // Any mode other than MODE_ALLOWED counts as closed.
            boolean isAllow = (Integer) result == AppOpsManager.MODE_ALLOWED;

            status = isAllow ? STATUS_OPENED : STATUS_CLOESED;
        } catch (ClassNotFoundException e) {
            SuningLog.e(TAG, e);
        } catch (NoSuchMethodException e) {
            SuningLog.e(TAG, e);
        } catch (NoSuchFieldException e) {
            SuningLog.e(TAG, e);
        } catch (InvocationTargetException e) {
            SuningLog.e(TAG, e);
        } catch (IllegalAccessException e) {
            SuningLog.e(TAG, e);
        } catch (Exception e) {
            SuningLog.e(TAG, e);
        }
        SuningLog.e(TAG, "status = " + status);
        return status;
    }

    /**
     * 通知检测
     */
    public static int checkAppNofityStatus(Context context, String pkgName) {
        // Same check as the overload above, but for the given package name.
        int status = STATUS_UNKNOWN;

        if (Build.VERSION.SDK_INT < 21) {
            return STATUS_UNKNOWN;
        }

        boolean isLowSdk = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;

        ApplicationInfo appInfo = context.getApplicationInfo();
        int uid = appInfo.uid;
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Class<?> appOpsManagerCls = Class.forName(AppOpsManager.class.getName());
            Method mOp = appOpsManagerCls.getMethod("checkOpNoThrow", int.class, int.class, String.class);

            Field fOP_POST_NOTIFICATION = appOpsManagerCls.getDeclaredField("OP_POST_NOTIFICATION");
            int op = (Integer) fOP_POST_NOTIFICATION.get(Integer.class);

            Object result = mOp.invoke(appOpsManager, op, uid, pkgName);

            boolean isAllow = (Integer) result == AppOpsManager.MODE_ALLOWED;

            if (isAllow) {
                status = isLowSdk ? STATUS_LOW_SDK_OPENED : STATUS_OPENED;
            } else {
                status = isLowSdk ? STATUS_LOW_SDK_CLOSED : STATUS_CLOESED;
            }
        } catch (ClassNotFoundException e) {
            SuningLog.e(TAG, e);
        } catch (NoSuchMethodException e) {
            SuningLog.e(TAG, e);
        } catch (NoSuchFieldException e) {
            SuningLog.e(TAG, e);
        } catch (InvocationTargetException e) {
            SuningLog.e(TAG, e);
        } catch (IllegalAccessException e) {
            SuningLog.e(TAG, e);
        } catch (Exception e) {
            SuningLog.e(TAG, e);
        }
        SuningLog.e(TAG, "status = " + status);
        return status;
    }

    /**
     * Every dismissal is recorded as a close. This includes the open button, the close button,
     * back and an outside touch.
     */
    private void dealDismiss() {
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                setSPOnDismiss();
            }
        });
    }

    private boolean deviceIsLeTV() {
        if (Build.BRAND.startsWith("Letv") && Build.MODEL.startsWith("X900") && Build.DEVICE.startsWith("max1")) {
            return true;
        }
        return false;
    }

    /**
     * Returns -1 when the package name is empty or the lookup fails. -1 is also the stored
     * default, so a failed lookup matches a version that was never saved.
     */
    private int getVersionCode(Context context) {

        int vc = -1;
        String strPackageName = context.getPackageName();
        if (TextUtils.isEmpty(strPackageName)) {
            return vc;
        }
        PackageInfo pi = null;

        try {
            pi = context.getPackageManager().getPackageInfo(strPackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            SuningLog.e(this, e);
        }

        if (pi != null) {
            vc = pi.versionCode;
        }
        return vc;
    }

    public void displayDialog() {
        super.show();
    }

    /**
     * canPush is only ever set to true and never reset, so once true it stays true for this
     * instance. It also stays true when later checks would fail. A prompt that was never closed
     * shows whenever the switch is "1". After a close, a new version code shows it again. With the
     * same version, it waits until the interval has passed.
     */
    public boolean getCanPush() {
        final SwitchConfigManager switchManager = SwitchConfigManager.getInstance(mContext);
        // The push switch must be exactly "1". When the switch is missing, the default "0" keeps
        // the prompt hidden.
        String configValue = switchManager.getSwitchValue(SWITCH_KEY_PUSH_NOTIFI, "0");

        if ("1".equals(configValue)) {

            String hasClosed = SuningSP.getInstance().getPreferencesVal(SP_HAS_CLOSED, "");
            int lastVersion = SuningSP.getInstance().getPreferencesVal(SP_LAST_VERSION, -1);
            final long lastCloseTime = SuningSP.getInstance().getPreferencesVal(SP_CLOSED_TIME, 0l);
            if (!"yes".equals(hasClosed)) {// 到达此处，则说明从来没有点击过叉号关闭过
                canPush = true;
            } else if (getVersionCode(mContext) != lastVersion) {// 到达此处，说明Dialog之前被关闭过，但是这次是新版本，不管怎样都提醒弹窗
                canPush = true;
            } else {// 到达此处，说明被关闭过，若本地配置文件乜有内容或者读取内容失败，则默认不展示弹窗；若读取到内容，则根据内容设置的天数来，若距离被关闭的时间超过设定天数，则再打开展示，否则不打开
                final long curTime = System.currentTimeMillis();

                final SwitchConfigManager scManager = SwitchConfigManager.getInstance(mContext);
                String configged = scManager.getSwitchValue(KEY_CONFIGGED_REOPEN_DAYS, "");

                if (TextUtils.isEmpty(configged)) {

                    // The interval is fetched asynchronously, so this call returns before onResult
                    // runs. On success the value is cached, and later calls take the synchronous
                    // branch below. On failure the value is "", which falls back to 15 days.
                    SuningNetTask<JSONObject> task = new SwitchConfigTask("ApushAlertTimeInterval");
                    task.setLoadingType(0);
                    task.setOnResultListener(new SuningNetTask.OnResultListener() {
                        @Override
                        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                            String configged = "";
                            if (result != null && result.isSuccess()) {
                                JSONObject jsonObject = (JSONObject) result.getData();
                                if (jsonObject != null) {
                                    configged = jsonObject.optString("switchname1");

                                    scManager.putString(KEY_CONFIGGED_REOPEN_DAYS, configged);
                                    scManager.saveSwitchConfigPreference();
                                }
                            }

                            int days = accessReopenOverDays(configged);

                            // The cast to long is needed because the interval can exceed the int
                            // range. For example, 60 days is 5,184,000,000 ms, and 15 days is
                            // 1,296,000,000 ms.
                            if (curTime - lastCloseTime > ((long) days) * 24 * 60 * 60 * 1000) {
                                // On this path the flag is set only when the context is an
                                // Activity that is not finishing.
                                if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
                                    canPush = true;
                                }
                            }
                        }
                    });
                    task.execute();
                } else {
                    int days = accessReopenOverDays(configged);

                    if (curTime - lastCloseTime > ((long) days) * 24 * 60 * 60 * 1000) {
                        canPush = true;
                    }
                }
            }

        }
        return canPush;
    }

    public boolean hasDialogClosed() {
        return "yes".equals(SuningSP.getInstance().getPreferencesVal(SP_HAS_CLOSED, ""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View parent = LayoutInflater.from(mContext).inflate(R.layout.cpt_base_dialog_remind_open_notifi_new, null, false);
        ImageView img_close = (ImageView) parent.findViewById(R.id.img_close);
        TextView text_title = (TextView) parent.findViewById(R.id.cpt_txt_dialog_title);
        TextView txt_msg = (TextView) parent.findViewById(R.id.cpt_tv_cdialog_content);
        TextView btn_open = (TextView) parent.findViewById(R.id.cpt_btn_goto_open);

        // A null or blank label keeps the button text from the layout.
        if (strOpen != null && !TextUtils.isEmpty(strOpen.trim())) {
            btn_open.setText(strOpen);
        }

        // An empty title keeps the title from the layout.
        if (!TextUtils.isEmpty(title)) {
            text_title.setText(title);
        }

        txt_msg.setText(message);

        img_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (lsnCloseButton != null) {
                    lsnCloseButton.onClick(v);
                }
                // The dismiss listener writes these same values again just after this, with a
                // slightly later time.
                SuningSP.getInstance().putPreferencesVal(SP_HAS_CLOSED, "yes");
                SuningSP.getInstance().putPreferencesVal(SP_LAST_VERSION, getVersionCode(mContext));
                SuningSP.getInstance().putPreferencesVal(SP_CLOSED_TIME, System.currentTimeMillis());

                dismiss();
            }
        });

        btn_open.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Settings opens before the caller's listener runs and before the dialog is
                // dismissed.
                toNotificationSettings();
                if (lsnOpen != null) {
                    lsnOpen.onClick(v);
                }
                dismiss();
            }
        });
        setContentView(parent);
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
        }
        // An outside touch cancels and dismisses the dialog, so it also counts as a close.
        setCanceledOnTouchOutside(true);
        // onCreate runs on the first show. This replaces any dismiss listener set earlier, and a
        // listener set afterwards would stop the close from being recorded.
        dealDismiss();
    }

    public void setLsnCloseButton(View.OnClickListener l) {
        this.lsnCloseButton = l;
    }

    public void setLsnOpen(View.OnClickListener l) {
        this.lsnOpen = l;
    }

    public void setOpenButtonText(String strOpen) {
        this.strOpen = strOpen;
    }

    public void setSPOnDismiss() {
        SuningSP.getInstance().putPreferencesVal(SP_HAS_CLOSED, "yes");
        SuningSP.getInstance().putPreferencesVal(SP_LAST_VERSION, getVersionCode(mContext));
        SuningSP.getInstance().putPreferencesVal(SP_CLOSED_TIME, System.currentTimeMillis());
    }

    /**
     * isForceShow skips the switch, version and interval checks. Without it, the dialog is shown
     * only when getCanPush returns true at the moment of the call.
     */
    public void showDialog(boolean isForceShow) {
        if (isForceShow) {
            displayDialog();
        } else {
            if (getCanPush()) {
                displayDialog();
            }
        }
    }

    protected void toNotificationSettings() {
        Intent mIntent = new Intent();
        // This opens the main settings screen rather than a per-app notification page.
        mIntent.setAction(Settings.ACTION_SETTINGS);
        // Required when mContext is not an Activity, since starting an activity from such a
        // context needs a new task.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(mIntent);
    }
}
