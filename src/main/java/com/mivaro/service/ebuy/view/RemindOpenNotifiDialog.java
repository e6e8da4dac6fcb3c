package com.mivaro.service.ebuy.view;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.ViewGroup;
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
 * 开通通知栏推送的弹窗 并且有记录
 */

public class RemindOpenNotifiDialog extends Dialog {

    private static final String TAG = "RemindOpenNotifiDialog";

    /* sp 最后一次关闭的标记   yes- 已关闭 */
    public static final String SP_HAS_CLOSED = "dialog_remind_open_has_closed";
    /* sp 最后一次关闭时候的版本 */
    private static final String SP_LAST_VERSION = "dialog_remind_open_last_version";
    /* sp 最后一次关闭时候的时间 */
    private static final String SP_CLOSED_TIME = "dialog_remind_open_closed_time";

    private static final String SWITCH_KEY_PUSH_NOTIFI = "CIFPushOpen";
    /* ApushAlertTimeInterval 配置的天数 (1-60)，同一版本关闭超过该天数后再次打开 */
    private static final String KEY_CONFIGGED_REOPEN_DAYS = "RemindOpenNotifiDialog_configged_reopen_days";
    private static final int DEF_DAYS_FOR_REOPEN = 15;

    public static final int STATUS_UNKNOWN = 3;                     // 无法判断

    public static final int STATUS_OPENED = 1;                      // 高版本：打开
    public static final int STATUS_CLOESED = 2;                     // 高版本：关闭
    public static final int STATUS_LOW_SDK_OPENED = 4;              // 低版本：打开
    public static final int STATUS_LOW_SDK_CLOSED = 5;              // 低版本：关闭

    // 高版本通过反射判断通知栏是否开启
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    private CharSequence title;
    private Bitmap bitmap;
    private CharSequence message;
    private Context mContext;
    private String strOpen;

    private View.OnClickListener lsnCloseButton;
    private View.OnClickListener lsnOpen;

    public RemindOpenNotifiDialog(Context context, CharSequence title, CharSequence msg) {
        this(context, title, msg, null);
    }

    public RemindOpenNotifiDialog(Context context, CharSequence title, CharSequence msg, String strOpen) {
        super(context, R.style.cpt_dialog_float_up);
        this.mContext = context;
        this.title = title;
        this.message = msg;
        this.strOpen = strOpen;
    }

    public RemindOpenNotifiDialog(Context context, Bitmap bitmap, CharSequence msg) {
        this(context, bitmap, msg, null);
    }

    public RemindOpenNotifiDialog(Context context, Bitmap bitmap, CharSequence msg, String strOpen) {
        super(context, R.style.cpt_dialog_float_up);
        this.mContext = context;
        this.bitmap = bitmap;
        this.message = msg;
        this.strOpen = strOpen;
    }

    /**
     * Returns STATUS_OPENED or STATUS_CLOESED when the app-ops query succeeds. It returns
     * STATUS_UNKNOWN below Lollipop or when any reflective step fails.
     */
    public static int checkAppNofityStatus(Context context) {
        int status = STATUS_UNKNOWN;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return status;
        }

        boolean needCompat = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
        int uid = context.getApplicationInfo().uid;

        boolean havePermission = false;
        boolean gotContent = false;
        try {
            Class<?> appops = Class.forName(AppOpsManager.class.getName());
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

            // checkOpNoThrow and OP_POST_NOTIFICATION are looked up by reflection. Any lookup or
            // call failure is only logged and leaves gotContent false.
            Method checkOp = appops.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field field = appops.getDeclaredField(OP_POST_NOTIFICATION);
            // This is a static field, so the object passed to get is ignored.
            int value = (Integer) field.get(Integer.class);
            // Only MODE_ALLOWED counts as opened; every other mode counts as closed.
            havePermission = (Integer) checkOp.invoke(appOps, value, uid, "com.mivaro.mobile.ebuy") == AppOpsManager.MODE_ALLOWED;
            gotContent = true;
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

        if (gotContent) {
            if (havePermission) {
                status = needCompat ? STATUS_LOW_SDK_OPENED : STATUS_OPENED;
            } else {
                status = needCompat ? STATUS_LOW_SDK_CLOSED : STATUS_CLOESED;
            }
        }

        SuningLog.e(TAG, "status = " + status);
        return status;
    }


    /**
     * Same as above, but the given package is checked against this app's own uid.
     */
    public static int checkAppNofityStatus(Context context, String appPackage) {
        int status = STATUS_UNKNOWN;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return status;
        }

        boolean needCompat = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
        int uid = context.getApplicationInfo().uid;

        boolean havePermission = false;
        boolean gotContent = false;
        try {
            Class<?> appops = Class.forName(AppOpsManager.class.getName());
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

            Method checkOp = appops.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field field = appops.getDeclaredField(OP_POST_NOTIFICATION);
            int value = (Integer) field.get(Integer.class);
            havePermission = (Integer) checkOp.invoke(appOps, value, uid, appPackage) == AppOpsManager.MODE_ALLOWED;
            gotContent = true;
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

        if (gotContent) {
            if (havePermission) {
                status = needCompat ? STATUS_LOW_SDK_OPENED : STATUS_OPENED;
            } else {
                status = needCompat ? STATUS_LOW_SDK_CLOSED : STATUS_CLOESED;
            }
        }

        SuningLog.e(TAG, "status = " + status);
        return status;
    }

    private void dealDismiss() {
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                setSPOnDismiss();
            }
        });
    }

    /**
     * Reads only the close flag; it ignores version and time.
     */
    public boolean hasDialogClosed() {
        return "yes".equals(SuningSP.getInstance().getPreferencesVal(SP_HAS_CLOSED, ""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.cpt_base_dialog_remind_open_notifi, null, false);
        ImageView imgClose = (ImageView) contentView.findViewById(R.id.img_close);
        TextView txtTitle = (TextView) contentView.findViewById(R.id.cpt_txt_dialog_title);
        ImageView imgTitle = (ImageView) contentView.findViewById(R.id.cpt_img_dialog_title);
        TextView txtContent = (TextView) contentView.findViewById(R.id.cpt_tv_cdialog_content);
        TextView txtOpen = (TextView) contentView.findViewById(R.id.cpt_btn_goto_open);

        // A null or blank label keeps the button text from the layout.
        if (this.strOpen != null && !TextUtils.isEmpty(this.strOpen.trim())) {
            txtOpen.setText(this.strOpen);
        }

        // An empty title switches the header to the bitmap. With the bitmap constructors the title
        // is always null, so the image is used.
        if (TextUtils.isEmpty(title)) {
            txtTitle.setVisibility(View.GONE);
            imgTitle.setImageBitmap(bitmap);
            imgTitle.setVisibility(View.VISIBLE);
        } else {
            txtTitle.setText(title);
            txtTitle.setVisibility(View.VISIBLE);
            imgTitle.setVisibility(View.GONE);
        }

        txtContent.setText(message);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lsnCloseButton != null) {
                    lsnCloseButton.onClick(v);
                }
                // The dismiss() below writes these same keys again through the dismiss listener.
                SuningSP.getInstance().putPreferencesVal(SP_HAS_CLOSED, "yes");
                SuningSP.getInstance().putPreferencesVal(SP_LAST_VERSION, getVersionCode(mContext));
                SuningSP.getInstance().putPreferencesVal(SP_CLOSED_TIME, System.currentTimeMillis());
                dismiss();
            }
        });
        txtOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings screen opens before the listener runs and the dialog is dismissed.
                // Below Lollipop nothing opens, but the dialog still closes.
                toNotificationSettings();
                if (lsnOpen != null) {
                    lsnOpen.onClick(v);
                }
                dismiss();
            }
        });
        setContentView(contentView);

        if (getWindow() != null) {
            WindowManager.LayoutParams wl = getWindow().getAttributes();
            wl.gravity = Gravity.CENTER;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        setCanceledOnTouchOutside(true);
        // Every dismissal records a close, whether from the close icon, the open button, a touch
        // outside or dismiss() from code. This replaces any dismiss listener set before the first
        // show.
        dealDismiss();
    }

    protected void toNotificationSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent();
            // This opens the general system settings screen, not a notification page for this app.
            intent.setAction(Settings.ACTION_SETTINGS);
            // NEW_TASK is needed because mContext may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * Returns -1 when the package name is empty or the package info cannot be read.
     */
    private int getVersionCode(Context context) {
        int versionCode;
        String strPackage = context.getPackageName();
        if (strPackage == null || "".equals(strPackage)) {
            return -1;
        }
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(strPackage, 0);
        } catch (PackageManager.NameNotFoundException e) {
            SuningLog.e(this, e);
        }
        if (pi != null) {
            versionCode = pi.versionCode;
        } else {
            versionCode = -1;
        }
        return versionCode;
    }

    public void setLsnOpen(View.OnClickListener lsnOpen) {
        this.lsnOpen = lsnOpen;
    }

    public void setLsnCloseButton(View.OnClickListener lsnCloseButton) {
        this.lsnCloseButton = lsnCloseButton;
    }

    /**
     * Takes effect only if set before the first show, because the text is applied in onCreate.
     */
    public void setOpenButtonText(String strOpen) {
        this.strOpen = strOpen;
    }

    public void setSPOnDismiss() {
        SuningSP.getInstance().putPreferencesVal(SP_HAS_CLOSED, "yes");
        SuningSP.getInstance().putPreferencesVal(SP_LAST_VERSION, getVersionCode(mContext));
        SuningSP.getInstance().putPreferencesVal(SP_CLOSED_TIME, System.currentTimeMillis());
    }

    @Override
    public void show() {
        // If the switch is missing it defaults to "0", which means show() never displays anything.
        // Use displayDialog to skip all checks.
        if (!"1".equals(SwitchConfigManager.getInstance(mContext).getSwitchValue(SWITCH_KEY_PUSH_NOTIFI, "0"))) {
            return;
        }
        String hasClosed = (String) SuningSP.getInstance().getPreferencesVal(SP_HAS_CLOSED, "");
        // These casts rely on the close handlers storing the version as an int and the time as a
        // long. Changing either stored type breaks them.
        int lastVer = (Integer) SuningSP.getInstance().getPreferencesVal(SP_LAST_VERSION, -1);
        long lastTime = (Long) SuningSP.getInstance().getPreferencesVal(SP_CLOSED_TIME, 0L);

        // The dialog shows when it was never closed, or when it was closed under a different
        // version code. Under the same version, it waits for the configured number of days.
        if (!"yes".equals(hasClosed)) {
            super.show();
        } else if (getVersionCode(mContext) == lastVer) {
            // 同一版本已关闭：距上次关闭超过配置的天数后再次显示
            final long current = System.currentTimeMillis();
            final SwitchConfigManager manager = SwitchConfigManager.getInstance(mContext);
            String mReoppenDays = manager.getSwitchValue(KEY_CONFIGGED_REOPEN_DAYS, "");
            if (TextUtils.isEmpty(mReoppenDays)) {
                SuningNetTask<JSONObject> switchReopenTask = new SwitchConfigTask("ApushAlertTimeInterval");
                switchReopenTask.setLoadingType(0);
                switchReopenTask.setOnResultListener(new SuningNetTask.OnResultListener() {
                    @Override
                    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                        // On a failed or empty fetch, str stays "" and parses to the 15-day
                        // default. Nothing is cached then, so the next show() fetches again.
                        String str = "";
                        if (result != null && result.isSuccess()) {
                            JSONObject jo = (JSONObject) result.getData();
                            if (jo != null) {
                                str = jo.optString("switchname1");
                                // Caching the value sends later calls to the synchronous branch
                                // below.
                                manager.putString(KEY_CONFIGGED_REOPEN_DAYS, str);
                                manager.saveSwitchConfigPreference();
                            }
                        }
                        // Multiplying by 1L first keeps the math in long. For example, 60 days is
                        // 5,184,000,000 ms, which would overflow an int; the default 15 days is
                        // 1,296,000,000 ms.
                        long readyTime = accessReopenOverDays(str) * 1L * 24L * 60L * 60L * 1000L;
                        if ((current - lastTime) > readyTime) {
                            if (mContext instanceof Activity) {
                                Activity activity = (Activity) mContext;
                                if (!activity.isFinishing()) {
                                    // The fetch completes after show() has returned, so the dialog
                                    // is shown only when the context is an Activity that is not
                                    // finishing. With any other context this path never shows it.
                                    RemindOpenNotifiDialog.super.show();
                                }
                            }
                        }
                    }
                });
                switchReopenTask.execute();
            } else {
                long readyTime = accessReopenOverDays(mReoppenDays) * 1L * 24L * 60L * 60L * 1000L;
                if ((current - lastTime) > readyTime) {
                    super.show();
                }
            }
        } else {
            super.show();
        }
    }

    /**
     * Returns the configured day count, limited to 1..60. Unparsable or out-of-range input gives
     * 15: "30" gives 30, while "0", "61" or "abc" give 15.
     */
    private int accessReopenOverDays(String configged) {
        int days = 0;
        try {
            days = Integer.parseInt(configged);
        } catch (NumberFormatException e) {
            SuningLog.e(this, e);
            days = DEF_DAYS_FOR_REOPEN;
        }
        if (days > 60 || days < 1) {
            days = DEF_DAYS_FOR_REOPEN;
        }
        return days;
    }

    /**
     * Shows the dialog without the switch, close-flag or day checks.
     */
    public void displayDialog() {
        super.show();
    }

    /**
     * 乐视手机判断
     *
     * @return true - 乐视
     */
    private boolean deviceIsLeTV() {
        return android.os.Build.BRAND.startsWith("Letv") && android.os.Build.MODEL.startsWith("X900") && Build.DEVICE.startsWith("max1");
    }
}
