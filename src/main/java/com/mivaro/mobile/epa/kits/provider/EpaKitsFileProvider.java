package com.mivaro.mobile.epa.kits.provider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.StringUtil;

import java.io.File;

/**
 * Gives file Uris that go through this FileProvider on API 24 and above, and plain file Uris on
 * older versions.
 */
public class EpaKitsFileProvider extends FileProvider{
    /** 默认 authority 的后缀，拼接在包名之后 */
    private static final String AUTH_PATH = ".kits.fileprovider";

    /**
     * 获取Uri的getdata 全适配方法，兼容 api 7.0  (API LEVEL 24)
     * @param context
     * @param file 文件
     * @return uri
     */
    public static Uri getUriForFileAdaptAll(Context context, @NonNull File file) {
        if(context == null){
            // A null context falls back to the application instance. If that is also null, the API
            // 24+ branch returns null.
            context = EpaKitsApplication.getInstance();
        }
        Uri uri;
        if(file == null){
            return null;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if(context == null) return null;
            // The default authority is the package name plus AUTH_PATH, e.g.
            // "com.example.app.kits.fileprovider". It must match a provider declared for this app,
            // or getUriForFile throws.
            uri = EpaKitsFileProvider.getUriForFileAdaptAll(context, context.getPackageName() + AUTH_PATH, file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * 获取Uri的getdata 全适配方法，兼容 api 7.0  (API LEVEL 24)
     * 单独适配authoritys路径
     * @param context
     * @param uri 权限
     * @param file 文件
     * @return uri
     */
    public static Uri getUriForFileAdaptAll(Context context, String uri, @NonNull File file) {
        if(context == null){
            context = EpaKitsApplication.getInstance();
        }
        Uri uri_valult;
        if(file == null){
            return null;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if(context == null) return null;
            String uris = uri;
            // A null or empty authority falls back to the default one.
            if(StringUtil.isEmptyOrNull(uri)){
                uris = context.getPackageName() + AUTH_PATH;
            }
            // Throws IllegalArgumentException when the file lies outside the paths configured for
            // this authority.
            uri_valult = FileProvider.getUriForFile(context, uris, file);
        } else {
            uri_valult = Uri.fromFile(file);
        }
        return uri_valult;
    }




    /**
     * 跳转安装程序时的处理，全适配方法，兼容 api 7.0  (API LEVEL 24)
     * @param context
     * @param intent
     * @param apkfile  apk文件
     * @param readandwrite 是否同时授予写权限
     * @param zipBoolean 数据的 MIME 类型
     */
    public static void setIntentDataAndTypeAdaptAll(Context context, @NonNull Intent intent
            ,@NonNull String zipBoolean, @NonNull File apkfile, boolean readandwrite) {
        // A missing intent, file or MIME type leaves the intent untouched.
        if(intent == null|| apkfile == null || StringUtil.isEmptyOrNull(zipBoolean)){
            return;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Uses the default authority. The data may end up null when no context can be
            // resolved.
            uri = getUriForFileAdaptAll(context, apkfile);
            intent.setDataAndType(uri, zipBoolean);
            // 授予目录临时共享权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Read access is always granted on API 24+, because the receiver cannot open the
            // content Uri without it. Write access is granted only on request.
            if(readandwrite){
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            // Below API 24 no grant flags are set, since the receiver gets the file path itself.
            uri = Uri.fromFile(apkfile);
            intent.setDataAndType(uri, zipBoolean);
        }
    }

    /**
     * 跳转安装程序时的处理，全适配方法，兼容 api 7.0  (API LEVEL 24)
     * 单独适配authoritys路径
     * @param context
     * @param intent
     * @param apkfile  apk文件
     * @param readandwrite 是否同时授予写权限
     * @param authoritys 权限路径，为空时使用默认值
     * @param zipBoolean 数据的 MIME 类型
     */
    public static void setIntentDataAndTypeAdaptAll(Context context, @NonNull Intent intent
            ,@NonNull String zipBoolean, @NonNull String authoritys, File apkfile, boolean readandwrite) {
        if(intent == null|| apkfile == null || StringUtil.isEmptyOrNull(zipBoolean)){
            return;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // An empty authoritys value is replaced by the default inside getUriForFileAdaptAll.
            uri = getUriForFileAdaptAll(context, authoritys, apkfile);
            intent.setDataAndType(uri, zipBoolean);
            // 授予目录临时共享权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if(readandwrite){
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            uri = Uri.fromFile(apkfile);
            intent.setDataAndType(uri, zipBoolean);
        }
    }



}
