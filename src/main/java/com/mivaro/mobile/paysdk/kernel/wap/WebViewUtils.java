package com.mivaro.mobile.paysdk.kernel.wap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.mivaro.mobile.epa.kits.utils.BitmapUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.OssManager;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.dnscache.util.HttpDnsUtils;
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

import text.CommonUtils2;

/**
 * WAP同步cookie工具类
 *
 */
public class WebViewUtils {

    static String bucket;
    static String compressFlag;

    /**
     * 动态获取域名
     */
    private static String normalizeDomain(String url) {
        String urlDomian;
        if (TextUtils.isEmpty(url)) {
            urlDomian = HttpDnsUtils.extractHost(UrlConfig.getInstance().sdkServiceUrl);
        } else {
            urlDomian = HttpDnsUtils.extractHost(url);
        }
        String domain = urlDomian;
        if (TextUtils.isEmpty(domain) || !domain.matches("")) {
            int firstDotIndex = domain.indexOf('.');
            int lastDotIndex = domain.lastIndexOf('.');
            int position = 0;
            // 定位倒数第二个点之后的位置
            while (firstDotIndex < lastDotIndex) {
                position = firstDotIndex + 1;
                firstDotIndex = domain.indexOf('.', position);
            }

            if (position > 0) {
                domain = CommonUtils2.newBuilderString(".").append(domain.substring(position)).toString();
            }
        }

        return domain;
    }

    /**
     * webView只同步登录cookie
     */
    public synchronized static void syncLoginCookies(Context context) {
        syncCookiesFor(context, null, true);
    }

    static void uploadImage(Activity context, Uri filePathUri, File file, UploadResultHandler callback) {
        String filePath = "";

        if (file == null) {
            filePath = BitmapUtil.getPath(context, filePathUri);
            if (filePath == null) {
                callback.onFailure("图片文件处理异常");
                return;
            }
            if (!filePath.endsWith("jpg") && !filePath.endsWith("jpeg")
                    && !filePath.endsWith("png") && !filePath.endsWith("gif")) {
                callback.onFailure("图片文件格式错误");
                return;
            }
            file = new File(filePath);
        } else {
            filePath = file.getPath();
        }
        if (file.exists() && file.length() > 10 * 1024 * 1024) {
            callback.onFailure("图片文件太大了");
            return;
        }
        ProgressViewDialog.getInstance().showProgressDialog(context);
        ProgressViewDialog.getInstance().setCannotDissmis();
        if ("1".equals(compressFlag) && file.length() > 1024 * 1024) {// 图片大于1M且允许压缩，则进行压缩
            int degree = BitmapUtil.readPictureDegree(file.getAbsolutePath());
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = true;
            int fromWidth = 480;
            int fromHeigth = 800;
            // 先缩
            option.inSampleSize = BitmapUtil.calculateInSampleSize(option, fromWidth,
                    fromHeigth);
            option.inJustDecodeBounds = false;
            Bitmap bitmap;
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), option);
            if (Math.abs(degree) > 0)
                bitmap = BitmapUtil.rotaingImageView(degree, bitmap);
            String fileTemp = CommonUtils2.appendStoragePath(new StringBuilder(), "");// 压缩之后的图片文件存放路径
            File tempFile = new File(fileTemp);
            if (!tempFile.exists()) {
                tempFile.mkdirs();
            }
            tempFile = new File(tempFile, file.getName());
            try {
                FileOutputStream fos = new FileOutputStream(tempFile);
                int rowBytes = bitmap.getRowBytes();
                int height = bitmap.getHeight();
                int bytes = rowBytes * height;
                float kb = bytes / 1024.f / 1024.f;
                if (kb > 1) {
                    int quality = (int) (100 / kb);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                }
                bitmap.recycle();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            file = tempFile;
        }
        ArrayList<String> fileNames = new ArrayList<>();
        fileNames.add("image.jpg");
        Map<String, byte[]> serverIds = new HashMap<>();
        byte[] read_buffer = null;
        int BUFFER_SIZE = 1000;
        try {
            FileInputStream file_in = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(BUFFER_SIZE);
            byte[] b = new byte[BUFFER_SIZE];
            int i = 0;
            while ((i = file_in.read(b)) != -1) {
                bos.write(b, 0, i);
            }
            file_in.close();
            bos.close();
            read_buffer = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        serverIds.put("serverId", read_buffer);
        OssManager.getInstance().uploadBatch(bucket, fileNames, serverIds,
                new OssUploadSuccessCallback(callback, filePath),
                new OssUploadFailCallback(callback));
    }

    /**
     * 动态获取cookie信息同步
     *
     * @param context
     */
    public synchronized static void syncCookies(Context context) {
        syncCookiesFor(context, null, false);
    }

    public synchronized static void syncCookiesFor(Context context,
                                                   String domain, boolean loginOnly) {
        String domain_final = normalizeDomain(domain);
        String domain_cookie = TextUtils.isEmpty(domain) ? domain_final
                : HttpDnsUtils.extractHost(domain);
        CookieStore cookieStore;
        if (loginOnly) {
            cookieStore = PayKernelApplication.getCookieStoreC();
        } else {// 全部cookie同步
            cookieStore = PayKernelApplication.getLoggedCookieStore();
        }
        if (cookieStore == null)
            return;
        List<Cookie> cookieList = new ArrayList<>(cookieStore.getCookies());
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);// 同步cookie
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);// 允许cookie
        for (Cookie c : cookieList) {
            String domain_trained = c.getDomain();
            if (TextUtils.isEmpty(domain_trained)) {
                domain_trained = domain_final;// 无域名时使用当前域名
            }
            LogUtils2.logDebug("WebViewUtils", c.getName()
                    + "_domain=" + domain_trained);
            // 过滤不需要同步的cookie
            if ("JSESSIONID".equalsIgnoreCase(c.getName().trim())
                    || "".equalsIgnoreCase(c.getName().trim())
                    || c.getName().contains("-1002")
                    || c.getValue().contains("DEL"))
                continue;
            cookieManager.setCookie(domain_trained, c.getName() + "="
                    + c.getValue());
        }
        LogUtils2.logDebug("WebViewUtils", "cookie synced for " + domain_cookie);
        cookieSyncManager.sync();
    }
}
