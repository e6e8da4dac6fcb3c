/*
 * Drives the app's self-update. checkUpdate uses session and stored flags to decide whether to
 * prompt, and showUpdateDialog shows the version dialog. Its commit button calls startDownload,
 * which hands a full-package or patch download thread this manager and a progress dialog.
 * downloadHandler receives progress and completion messages, updates that dialog, and after a
 * short simulated finishing run dismisses it and calls installLatestApk. Update metadata comes
 * from the static AppConfigBean.DefaultValues and AppConfigBean.getConfig(), and the user's skip
 * choice is kept in PreferenceStore under "skipversion".
 */
package com.mivaro.mobile.epa.ui.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.toolbox.DownLoadConnection;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.VersionApkUrls;
import com.mivaro.mobile.epa.config2.PreferenceStore;
import com.mivaro.mobile.epa.dialog.ProgressDialog2;
import com.mivaro.mobile.epa.dialog.VersionUpdateDialog;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.FileUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.model.moreinfo.AppConfigBean;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.view.DownloadProgressDialog;
import com.mivaro.mobile.epa.ui.view.VersionUpdateProgressDialog;
import com.mivaro.mobile.epa.utils.SmartUpdateUtil;
import text.CommonUtils2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * App更新入口
 *
 */
public class AppUpdateManager {

    /**
     * Created lazily by showUpdateDialog unless supplied through setUpdateDialog; its ignored flag
     * is set when the user starts a download and cleared again by installApk.
     */
    private VersionUpdateDialog updateDialog;
    private VersionUpdateProgressDialog progressDialogCompat;
    Context context;

    /**
     * External cache directory, read once in the constructor; downloadApk writes the side-app APKs
     * here and every install method reads its file from here.
     */
    String cacheDirPath = "";

    FragmentManager fragmentManager;
    /**
     * Replaced on each startDownload call, so downloadHandler always acts on the most recent
     * dialog; cases 26 to 28 do nothing while it is still null.
     */
    DownloadProgressDialog progressDialog;
    /**
     * Close action for a non-forced prompt; when it is null, showUpdateDialog leaves the dialog's
     * close listener as it was.
     */
    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public AppUpdateManager(Context context) {
        new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 24: {
                        int process = (Integer) msg.obj;
                        progressDialogCompat.updatePercent(process);
                        break;
                    }
                    case 25:
                        if (AppUpdateManager.this.context != null) {
                            ((Activity) AppUpdateManager.this.context).finish();
                        }
                        break;
                    case 26: {
                        VersionUpdateProgressDialog compatDialog = progressDialogCompat;
                        break;
                    }
                    case 27:
                        if (AppUpdateManager.this.context instanceof Activity && ActivityLifeCycleUtil.isActivityDestory(AppUpdateManager.this.context)) {
                            return;
                        }
                        if (progressDialogCompat != null && progressDialogCompat.isShowing()) {
                            progressDialogCompat.dismiss();
                        }
                        break;
                    case 28: {
                        if (progressDialogCompat == null) {
                            break;
                        }
                        int tempSize = (Integer) msg.obj;
                        int totalSize = msg.arg1 + msg.arg2;
                        if (tempSize < 5) {
                            progressDialogCompat.setProgress(totalSize);
                            progressDialogCompat.updatePercent(totalSize);
                            Message message = new Message();
                            message.what = 28;
                            message.obj = tempSize + 1;
                            message.arg1 = totalSize;
                            message.arg2 = msg.arg2;
                            downloadHandler.sendMessageDelayed(message, 200L);
                        } else {
                            int totalBytes = progressDialog.getTotalBytes();
                            progressDialogCompat.setProgress(totalBytes);
                            progressDialogCompat.updatePercent(totalBytes);
                            if (AppUpdateManager.this.context instanceof Activity && !ActivityLifeCycleUtil.isActivityDestory(AppUpdateManager.this.context)) {
                                progressDialogCompat.dismiss();
                            }
                            installLatestApk(AppUpdateManager.this.context);
                        }
                    }
                    break;
                    case 515:
                        ProgressDialog2.dismissProgress();
                        break;
                    default:
                        break;
                }
            }
        };
        this.context = context;
        // context must have an external cache directory at this point, because the path is taken
        // straight from getExternalCacheDir() with no null check.
        cacheDirPath = context.getExternalCacheDir().getPath();
    }

    public void setUpdateDialog(VersionUpdateDialog updateDialog) {
        this.updateDialog = updateDialog;
    }

    /**
     * Built during field initialization with the no-argument Handler constructor, so it runs on
     * the Looper of the thread constructing this manager. That thread must have a Looper. Codes:
     * 24 progress, 25 finish the host activity, 26 show size text, 27 close the dialog, 28
     * finishing run, 515 dismiss the global progress dialog.
     */
    Handler downloadHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // obj carries the progress value as an Integer; the same value drives both the
                // percentage and the size text.
                case 24:
                    int process = (Integer) msg.obj;
                    progressDialog.updatePercent(process);
                    progressDialog.updateSizeText(process);
                    break;
                // downloadApk sends this after a side-app file has been written; context is cast
                // to Activity here without a type check.
                case 25:
                    if (AppUpdateManager.this.context != null) {
                        ((Activity) AppUpdateManager.this.context).finish();
                    }
                    break;
                case 26: // 绑定数据
                    if (progressDialog != null) {
                        progressDialog.showSizeText();
                    }
                    break;
                // Returns early for a destroyed activity, so no window call is made on a dialog
                // whose host is gone.
                case 27: // 成功并关闭窗体
                    if (AppUpdateManager.this.context instanceof Activity && ActivityLifeCycleUtil.isActivityDestory(AppUpdateManager.this.context)) {
                        return;
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    break;
                // obj counts steps, arg1 is the value last shown and arg2 the step size. Each
                // message shows arg1 + arg2 and reposts itself 200 ms later with the count raised
                // by one. So obj=0, arg1=100, arg2=50 shows 150, 200, 250, 300 and 350. The
                // message with obj=5 then jumps to getTotalBytes(), dismisses the dialog and
                // installs, about one second after the first step.
                case 28: {
                    // 由于显示数据过快,由此先构造假数据，依次显示
                    if (progressDialog == null) {
                        break;
                    }
                    int tempSize = (Integer) msg.obj;
                    int fileSize = msg.arg1;
                    int totalSize = fileSize + msg.arg2;
                    if (tempSize < 5) {
                        // 显示文件大小百分比
                        progressDialog.setProgress(totalSize);

                        progressDialog.updatePercent(totalSize);
                        progressDialog.updateSizeText(totalSize);
                        android.os.Message message = new android.os.Message();
                        message.what = 28;
                        message.obj = tempSize + 1;
                        message.arg1 = totalSize;
                        message.arg2 = msg.arg2;
                        downloadHandler.sendMessageDelayed(message, 200L);
                    } else {

                        int totalBytes = progressDialog.getTotalBytes();
                        progressDialog.setProgress(totalBytes);
                        progressDialog.updatePercent(totalBytes);
                        progressDialog.updateSizeText(totalBytes);
                        // The dismiss is skipped for a destroyed activity, but installLatestApk
                        // still runs; that method returns on its own only when context is null.
                        if (context instanceof Activity && !ActivityLifeCycleUtil.isActivityDestory(context)) {
                            progressDialog.dismiss();
                        }
                        installLatestApk(context);
                    }
                }
                break;
                // This is the code showUpdateDialog sends as 0x203.
                case 515:
                    ProgressDialog2.dismissProgress();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the update prompt and removes any earlier copy still registered under the same tag.
     * With force, the ignore option is hidden and the close button calls EPApp.instance.exit2();
     * otherwise the close button gets clickListener, if one is set.
     */
    public void showUpdateDialog(boolean force, FragmentManager fragmentManager) {

        // 0x203 equals 515, so the global ProgressDialog2 progress is dismissed before the prompt
        // appears.
        this.downloadHandler.sendEmptyMessage(0x203);

        this.fragmentManager = fragmentManager;
        // A dialog supplied through setUpdateDialog is reused, so its listeners, title and content
        // are overwritten below.
        if (updateDialog == null) {
            updateDialog = new VersionUpdateDialog();
        }
        final VersionUpdateDialog dialog = updateDialog;
        //升级按钮
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A download needs mounted external storage; otherwise only a toast is shown and
                // the dialog stays open.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    ToastUtil.showMessage(R.string.check_sdcard_toast);
                } else {
                    updateDialog.ignored = true;
                    dialog.dismiss();
                    startDownload();
                }

            }
        };

        //提示是否更新
        CompoundButton.OnCheckedChangeListener isChecked = new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!(buttonView instanceof CheckBox)) return;

                CheckBox cb = (CheckBox) buttonView;
                // Checking stores the current latestVersion as skipped, so checkUpdate and forced
                // openUpgradePage calls return early until the server names a different version.
                // Unchecking stores "0", which lifts the skip unless latestVersion is itself "0".
                if (cb.isChecked() == true) {
                    PreferenceStore.getInstance().putString("skipversion", AppConfigBean.DefaultValues.latestVersion);
                } else {
                    PreferenceStore.getInstance().putString("skipversion", "0");
                }
                PreferenceStore.getInstance().commit();
            }
        };

        //关闭更新弹框
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EPApp.instance.exit2();
            }
        };

        if (force) {
            dialog.setCloseListener(close);
        } else if (clickListener != null) {
            dialog.setCloseListener(clickListener);
        }
        dialog.setTitle(AppConfigBean.DefaultValues.updateTitle);
        dialog.setContent(AppConfigBean.DefaultValues.updateDesc);

        dialog.setCommitListener(listener);
        dialog.setIgnoreListener(isChecked);

        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
        // setCancelable here is overwritten by the updateFlag check further down, which decides
        // the final value; the hidden ignore option is what force keeps.
        if (force) {
            dialog.setHideIgnore(true);
            dialog.setCancelable(false);
        }
        // Marks the prompt as shown for this session; checkUpdate returns early while this stays
        // "1".
        AppConfigBean.DefaultValues.defaultFlag = "1";

        //为防止弹框生命周期问题，下面判断下dialog是否还存在
        VersionUpdateDialog versionUpdateDialog = (VersionUpdateDialog) fragmentManager.findFragmentByTag("version_update_dialog");

        // An IllegalStateException from executePendingTransactions or from the removal is
        // swallowed, and the new dialog is still added below.
        try {
            fragmentManager.executePendingTransactions();
            android.support.v4.app.FragmentTransaction cmtFt = null;

            if (versionUpdateDialog != null) {
                cmtFt = fragmentManager.beginTransaction();
            }
            if (cmtFt != null) {
                cmtFt.remove(versionUpdateDialog).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            String info = "Double remove of error dialog fragment: " + versionUpdateDialog;
        }

        // Final cancelability follows the server flag alone: only "02" makes the dialog
        // non-cancelable, whatever force was.
        if (AppConfigBean.DefaultValues.updateFlag.equals("02")) {
            dialog.setCancelable(false);
        } else {
            dialog.setCancelable(true);
        }

        // commitAllowingStateLoss lets the add go through even after the host has saved its state,
        // at the cost of the dialog possibly not being restored later.
        android.support.v4.app.FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(dialog, "version_update_dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * 获取应用的versionName
     *
     * @param ctx
     * @return
     */
    public static String getVersionName(Context ctx) {
        // Looks up a fixed package name rather than ctx.getPackageName(), and returns "" when the
        // lookup or anything else fails.
        String result = "";
        try {
            final PackageInfo pkgInfo = ctx.getPackageManager().getPackageInfo("com.mivaro.mobile.epa", 0);
            result = pkgInfo.versionName;
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Compares the latest version the server named with the installed one, part by part as
     * numbers: above 0 when the latest is newer, 0 when equal. A part that is no number counts as 0.
     */
    int compareVersion(Context context) {
        // For latest "2.10" and installed "2.9", the first parts give 0 and the second give 10 - 9
        // = 1, so 1 is returned. "3.1" against "3.1.0" pads the missing part with 0 and returns 0.
        // A negative result means the installed version is newer. An empty name from
        // getVersionName splits into one empty part, which counts as 0.
        String[] latest = AppConfigBean.DefaultValues.latestVersion.split("\\.");
        String[] current = getVersionName(context).split("\\.");
        for (int i = 0; i < Math.max(latest.length, current.length); i++) {
            int diff = versionPart(latest, i) - versionPart(current, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    /**
     * A missing index and an unparsable part, such as "1a" or "", both become 0.
     */
    private static int versionPart(String[] parts, int index) {
        try {
            return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 应用补丁升级文件
     *
     * @return
     */
    private int applyPatch(Context context) {
        // Passes the installed APK's source path, the target path for the full APK and the patch
        // file path to SmartUpdateUtil.patch, and returns its result unchanged.
        String sourceApkPath = ApkUtils.getApkSourceDir(context, context.getPackageName());
        String newApkPath = ApkUtils.externalStorageDir + "Efubao_android.apk";
        int applyResult = SmartUpdateUtil.patch(sourceApkPath, newApkPath, ApkUtils.patchFilePath);
        return applyResult;
    }

    /**
     * 校验已下载完成的APK文件摘要
     *
     * @param newMd5
     * @return
     */
    boolean verifyApkFile(String newMd5) {
        String apkPath = ApkUtils.externalStorageDir + "Efubao_android.apk";
        // A null or empty digest fails without reading the file; otherwise ApkUtils.checkMd5
        // decides.
        return !TextUtils.isEmpty(newMd5) && ApkUtils.checkMd5(apkPath, newMd5);
    }

    /**
     * 校验已下载完成的补丁文件摘要
     *
     * @param newMd5
     * @return
     */
    boolean verifyPatchApk(String newMd5) {
        // A missing digest fails before the patch file is touched.
        if (TextUtils.isEmpty(newMd5)) return false;

        String apkPath = ApkUtils.patchFilePath;
        return ApkUtils.checkMd5(apkPath, newMd5);
    }

    /**
     * 开始下载
     */
    public void startDownload() {
        // Each call builds a new non-cancelable progress dialog and stores it in progressDialog,
        // where downloadHandler finds it.
        progressDialog = new DownloadProgressDialog(context, R.style.catedialog);
        progressDialog.initView(context);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The channel falls back to "yifubao" when none is stored; the query adds the terminal
        // type and the installed version name.
        String channelId = PreferenceStore.getInstance().getString("CHANNEL_ID", "yifubao");
        String params = CommonUtils2.appendTwoReturn(
                new StringBuilder(), VersionApkUrls.upgradeUrl, channelId) + "&terminalType=EPP_ANDROID&eppVersion=" + AppUpdateManager.getVersionName(EPApp.instance);
        // An empty session token selects the full APK download; otherwise the patch thread also
        // receives the token and the device name.
        boolean isFullUpdate = TextUtils.isEmpty(RechargeUtil.sessionToken);
        // Anything thrown while creating or starting either thread is ignored.
        try {
            if (isFullUpdate) {//token为空时全量更新
                ApkDownloadThread downloadThread = new ApkDownloadThread(this, params,
                        progressDialog);
                downloadThread.start();
            } else {//patch
                String token = RechargeUtil.sessionToken;
                String devName = RechargeUtil.deviceName;
                PatchDownloadThread patchDownloadThread = new PatchDownloadThread(this, progressDialog, token, devName, params);
                patchDownloadThread.start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 重置自动升级状态
     */
    public void resetUpdateState() {
        // Clears the stored auto-update status and force flag; checkUpdate and openUpgradePage
        // call this when the latest version equals the skipped one.
        PreferenceStore.getInstance().putInt("autoUpdateStatus", 0);
        PreferenceStore.getInstance().putBoolean("forceUpdate", false);
        PreferenceStore.getInstance().commit();
    }

    /**
     * 下载文件
     */
    public void downloadApk(final String URL, final String appType) {
        // Each call runs on a new thread, so the blocking connection and the file copy stay off
        // the caller's thread; the result reaches the UI through downloadHandler.
        new Thread() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                BufferedInputStream bis = null;
                try {
                    // Gives this worker thread a Looper, which Android requires before a Handler
                    // or Toast can be created on it.
                    Looper.prepare();
                    DownLoadConnection connection = new DownLoadConnection(URL);
                    InputStream inputStream = connection.getResponseContent(DownLoadConnection.Method.GET, null,
                            15000, null, null);
                    if (inputStream != null) {
                        File myTempFile = null;
                        // "ebuy" selects Ebuy_android.apk; any other appType, null included,
                        // writes Lottery_android.apk, which matches installApk's choice.
                        if ("ebuy".equals(appType)) {
                            myTempFile = new File(cacheDirPath, "Ebuy_android.apk");
                        } else {
                            myTempFile = new File(cacheDirPath, "Lottery_android.apk");
                        }

                        fos = new FileOutputStream(myTempFile);
                        bis = new BufferedInputStream(inputStream);
                        byte[] buffer = new byte[1024];
                        int len;
                        // Copies in 1024-byte chunks until read returns -1 at end of stream; an
                        // existing file of the same name is overwritten.
                        while ((len = bis.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                        // Sends 25, so downloadHandler finishes the host activity.
                        Message m = new Message();
                        m.what = 25;
                        downloadHandler.sendMessage(m);
                        inputStream.close();
                    }
                    connection.closeConnect();
                    // Install runs only when a stream was returned. With no stream, no file is
                    // written, no message is sent and nothing is installed.
                    if (inputStream != null) {
                        installApk(context, appType);
                    }
                } catch (Exception e) {
                    // Any failure while connecting, writing or installing ends in the same failure
                    // toast, which depends on the Looper prepared above.
                    ToastUtil.showMessage(R.string.apk_download_failure_toast_message);

                } finally {
                    // Output is flushed and both streams are closed even after a failure; errors
                    // while closing are ignored.
                    if (fos != null) {
                        try {
                            fos.flush();
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                    if (bis != null) {
                        try {
                            bis.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * 安装应用
     */
    public void installApk(Context context, String appType) {
        // FLAG_ACTIVITY_NEW_TASK allows context to be a non-Activity context. The URI permission
        // flags let the installer open the file behind the URI from FileUtil.getUriForFile.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        updateDialog.ignored = false;
        if ("ebuy".equals(appType)) {
            intent.setDataAndType(FileUtil.getUriForFile(context, new File(
                    cacheDirPath, "Ebuy_android.apk")), "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(FileUtil.getUriForFile(context, new File(
                            cacheDirPath, "Lottery_android.apk")),
                    "application/vnd.android.package-archive");
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * 安装Apk
     *
     * @param context
     */
    public void installLatestApk(Context context) {
        // With a null context this returns without starting anything.
        if (context == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Always installs the file named Efubao_android.apk in the cache directory, regardless of
        // which download thread produced it.
        intent.setDataAndType(FileUtil.getUriForFile(context, new File(
                cacheDirPath, "Efubao_android.apk")),
                "application/vnd.android.package-archive");

        context.startActivity(intent);
    }

    /**
     * Checks in order: a prompt already shown this session, then a stored skip equal to the latest
     * version, which also resets the update state, then updateFlag. Any updateFlag other than "01"
     * or "02" shows nothing.
     */
    public void checkUpdate(android.support.v4.app.FragmentManager fragmentManager) {
        // 用default标志来判断当前session中是否已经提示过升级
        if (AppConfigBean.DefaultValues.defaultFlag.equals("1")) {//已经提示过
            return;
        } else {
            // SharedPreferences标志判断是否需要提示升级
            String skipversion = PreferenceStore.getInstance().getString("skipversion", "0");
            //latestVersion：最新版本
            if (AppConfigBean.DefaultValues.latestVersion.equals(skipversion)) {
                resetUpdateState();
                return;
            }
        }

        if (AppConfigBean.DefaultValues.updateFlag.equals("01")) { // 检测到有更新，但不强制升级
            showUpdateDialog(false, fragmentManager);
        } else if (AppConfigBean.DefaultValues.updateFlag.equals("02")) { // 强制升级
            showUpdateDialog(true, fragmentManager);
        } else {
            return;
        }

    }

    /**
     * 按版本升级
     *
     * @param context     上下文
     * @param forceUpdate 是否是强制升级
     */
    public void openUpgradePage(Activity context, boolean forceUpdate) {

        if (context == null) {
            return;
        }

        // The skip check applies only to forced upgrades; a non-forced call always opens
        // VersionUpCheckPreActivity.
        if (forceUpdate) {
            String skipversion = PreferenceStore.getInstance().getString("skipversion", "0");
            String latestVersion = AppConfigBean.getConfig().getLatestVersion();
            if (latestVersion.equals(skipversion)) { // 忽略本次升级
                resetUpdateState();
                return;
            }
        }

        String debugStr = "SwitchBean.getsUpdateDialogBean().getUpgradeType():" + AppConfigBean.getConfig().getUpgradeType();

        Intent intent2 = new Intent();
        intent2.setClass(context, VersionUpCheckPreActivity.class);
        // Passes the upgrade type from AppConfigBean.getConfig() as the "UpGradeType" extra.
        intent2.putExtra("UpGradeType", AppConfigBean.getConfig().getUpgradeType());
        context.startActivity(intent2);
    }

    /**
     * Reads the package name from the archive at the given value, used as a file path. Falls back
     * to "unknown" when the value is empty, the app instance or package manager is missing, or the
     * archive cannot be parsed. Then reports the name as a custom statistic labelled as an MD5
     * check failure of the upgrade package.
     */
    public void reportVerifyFailure(String downLoadFileurl) {
        String pkgName = "unknown";
        if (!TextUtils.isEmpty(downLoadFileurl) && EPApp.instance != null) {
            PackageManager pkgManager = EPApp.instance.getPackageManager();
            if (pkgManager != null) {
                PackageInfo info = pkgManager.getPackageArchiveInfo(downLoadFileurl, 0);
                if (info != null) {
                    pkgName = info.packageName;
                }
            }
        }
        CustomStatisticsProxy.setCustomData("IPCC", "SNmobile4",
                CommonUtils2.twoEntryMap("emodule", "升级包MD5校验失败", "eerrdetail", pkgName), true);
    }

}
