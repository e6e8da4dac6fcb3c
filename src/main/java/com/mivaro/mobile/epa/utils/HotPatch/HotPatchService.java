/*
 * Checks for, downloads, verifies and applies a Robust hot patch each time the service is started.
 * onStartCommand sends the stored patch version to the server. HotPatchListener first verifies the
 * RSA signature over the reply fields and then acts on the status. Status "1" either re-applies
 * the file on disk when the versions match and its MD5 checks out, or downloads the patch on a
 * worker thread. Status "3" deletes the file and clears the stored version. The
 * "hot_patch_version" preference and patchMd5 are shared by the response handler, the download
 * thread and applyPatch, which hands the MD5 to HotPatchManipulate.
 */
package com.mivaro.mobile.epa.utils.HotPatch;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import com.meituan.robust.Patch;
import com.meituan.robust.PatchExecutor;
import com.meituan.robust.RobustCallback;
import com.mivaro.mobile.epa.NetworkKits.net.toolbox.DownLoadConnection;
import com.mivaro.mobile.epa.config2.CommonPreferences;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.ui.init.ApkUtils;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.log.EpaLogger;
import com.mivaro.mobile.epaencryption.RSAEncrypt;
import com.mivaro.mobile.paysdk.kernel.utils.RsaUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

/**
 * <p/>
 * 在线更新
 */

public class HotPatchService extends Service {
    /**
     * Ends with a separator so that file names can be appended directly.
     */
    public static final String hotPatchDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "SNEPA" + File.separator;
    /**
     * 补丁存放的全路径
     */
    public static final String hotPatchFile = hotPatchDir + "epa_hot_patch.jar";
    private PatchResultCallback robustCallback;
    private HotPatchNetHelper.HotPatchCallback updateListener;
    private boolean patchLoaded;
    private HotPatchNetHelper netHelper;
    private String localVersion;
    /**
     * Written by both the response handler and the download thread. applyPatch reads it to build
     * HotPatchManipulate.
     */
    private volatile String patchMd5;

    @Override
    public void onCreate() {
        super.onCreate();
        updateListener = new HotPatchListener();
        robustCallback = new PatchResultCallback();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Created once and reused; every start command still sends a fresh query.
        if (netHelper == null) {
            netHelper = new HotPatchNetHelper();
        }

        localVersion = (String) CommonPreferences.getInstance().getValue("hot_patch_version", "");
        // With no stored version, the app version name plus "_0" is sent. For example, a build
        // named "3.2.1" sends "3.2.1_0".
        if (TextUtils.equals("", localVersion)) {
            localVersion = EpaUtils.getVersionName(EpaKitsApplication.getInstance()) + "_0";
        }
        EpaLogger.info("HotPatch","HotPatchListener getHotPatch start");
        netHelper.fetchHotPatch(localVersion, updateListener);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so no binding interface is offered.
        return null;
    }

    /**
     * Any exception while building the File, such as from a null path, counts as the file not
     * existing.
     */
    private boolean fileExists(String filePath) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 校验已下载补丁文件的md5
     */
    private boolean loadPatch(String md5) {
        // An empty MD5 returns false without reading the file. Otherwise the result is checkMd5 on
        // hotPatchFile, and nothing is loaded here.
        if (TextUtils.isEmpty(md5)){
            return false;
        }
        return ApkUtils.checkMd5(hotPatchFile, md5);

    }


    /**
     * Delete failures and exceptions are ignored; the caller clears the stored version either way.
     */
    private void deletePatch(String filePath) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return;
            }
            EpaLogger.debug("HotPatch","HotPatchListener patch deleted");
            file.delete();
        } catch (Exception e) {
        }
    }

    /**
     * 下载热修补丁文件
     *
     */
    public void downloadPatch(final String version, final String url, final String md5) {

        // Network and file I/O run on this thread. The outcome shows only in the log and in the
        // stored version.
        Thread thread = new Thread() {
            @Override
            public void run() {
                DownLoadConnection httpConnection = null;
                InputStream is = null;
                FileOutputStream fos = null;
                BufferedInputStream bis = null;
                try {
                    httpConnection = new DownLoadConnection(url);
                    is = httpConnection.getResponseContent(DownLoadConnection.Method.GET, null, 15000, null, null);
                    // When no stream comes back, the previous file is left in place and the MD5
                    // check below runs against it.
                    if (is != null) {

                        //先删除再更新
                        File hotPatch = new File(hotPatchDir, "epa_hot_patch.jar");
                        if (hotPatch.exists()) {
                            hotPatch.delete();
                        }
                        File parentDir = hotPatch.getParentFile();
                        // The directory may not exist yet, for example on a fresh install.
                        if (parentDir != null && !parentDir.exists()) {
                            parentDir.mkdirs();
                        }

                        fos = new FileOutputStream(hotPatch);
                        bis = new BufferedInputStream(is);
                        byte[] b = new byte[4096];

                        int len;
                        // Copies in 4 KB chunks until end of stream.
                        while ((len = bis.read(b)) != -1) {
                            fos.write(b, 0, len);
                        }
                        is.close();
                    }
                    // The MD5 from the reply decides whether the file just written is used. On a
                    // mismatch the file stays on disk but no version is stored, so the next query
                    // still sends the old version.
                    patchLoaded = loadPatch(md5);
                    if (patchLoaded) {
                        EpaLogger.info("HotPatch","HotPatch load success and execute");
                        //loadPatch成功的时候才记录是否应用过补丁
                        CommonPreferences.getInstance().putValue("hot_patch_version",version);
                        // Set before applyPatch, which reads it when building HotPatchManipulate.
                        patchMd5 = md5;
                        applyPatch();
                    }
                    // Reached only when nothing above throws; every exception in the block is
                    // dropped without logging.
                    httpConnection.closeConnect();
                } catch (Exception e) {
                } finally {
                    // fos is flushed and closed even after a failure; the stream closed through
                    // bis is the same one wrapped above.
                    try {
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                        }
                    } catch (IOException e) {
                    }
                    try {
                        if (bis != null) {
                            bis.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * Each call starts a new PatchExecutor with a fresh HotPatchManipulate bound to the current
     * patchMd5. That manipulator copies its patch file into the cache and checks it again before
     * Robust loads it.
     */
    private void applyPatch() {
        PatchExecutor patchExecutor = new PatchExecutor(getApplicationContext(), new HotPatchManipulate(patchMd5), robustCallback);
        patchExecutor.start();
    }



    /**
     * Rebuilds the signed text from the reply fields in a fixed order and checks the "singe"
     * signature with SHA1withRSA. url and md5 are included only when the status is "1", for
     * example "responseCode=0000&responseMsg=ok&url=U&md5=M&status=1&version=V". Other statuses
     * give "responseCode=…&responseMsg=…&status=…&version=…". An absent field is concatenated as
     * the text "null", so the signed text must contain it the same way.
     */
    private boolean verifyPatchResponse(HotPatchResponse hotPatchResponse){
        String responseCode = hotPatchResponse.getResponseCode();
        String responseMsg = hotPatchResponse.getResponseMsg();
        String status = hotPatchResponse.getStatus();
        String url = hotPatchResponse.getUrl();
        String status1 = hotPatchResponse.getStatus();
        String version = hotPatchResponse.getVersion();
        String md5 = hotPatchResponse.getMd5();
        String signature = hotPatchResponse.getSignature();
        String data = "responseCode=" + responseCode + "&responseMsg=" + responseMsg;
        if (TextUtils.equals("1", status)){
            data = data + "&url=" + url + "&md5=" + md5;
        }
        data = data +"&status="+status1+"&version="+version;

        final String tag = "verifyHotPatchFileRSA";
        String dataLog = tag + " data:" + data;
        boolean verifySuccess = false;
        try {

            // Which public key is fetched depends on whether the current network type is PRD.
            String rsa = RSAEncrypt.getFTISPublicKey(Environment_Config.NetType.PRD.equals(Environment_Config.mNetType));
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] SourceCode = data.getBytes();
            byte[] PubkeyStr =RsaUtils.base64Decode(rsa);
            X509EncodedKeySpec bobPubKeySpec = new X509EncodedKeySpec(PubkeyStr);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(bobPubKeySpec);
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(publicKey);
            sig.update(SourceCode);
            verifySuccess = sig.verify(RsaUtils.base64Decode(signature));
            String verifyLog = tag + " verifySuccess:" + verifySuccess;
        } catch (Exception e) {
            // Any exception, such as a signature that cannot be decoded, leaves verifySuccess
            // false, so the reply is rejected.
            e.printStackTrace();
        }
        return verifySuccess;
    }

    /**
     * 热修补丁服务回调
     */
    class HotPatchListener implements HotPatchNetHelper.HotPatchCallback {
        public void onPatchResponse(HotPatchResponse hotPatchResponse) {
            // Only response code "0000" is acted on; any other code is ignored without logging.
            if (TextUtils.equals("0000",hotPatchResponse.getResponseCode())) {
                String codeLog = "HotPatchListener code: " + hotPatchResponse.getResponseCode() + ", status: " + hotPatchResponse.getStatus() + ", localVersion: " + localVersion + ", serverVersion: " + hotPatchResponse.getVersion();
                EpaLogger.info("HotPatch","HotPatchListener onUpdate: " + hotPatchResponse.getResponseCode() + ", status: " + hotPatchResponse.getStatus() + ", localVersion: " + localVersion + ", serverVersion: " + hotPatchResponse.getVersion());
                if (!verifyPatchResponse(hotPatchResponse)){
                    EpaLogger.info("HotPatch","","","HotPatchListener verifyHotPatchFileRSA fail");
                    return;
                }

                // A status other than these three cases causes no action.
                switch (hotPatchResponse.getStatus()) {
                    case "1":
                        // A matching version means this patch was downloaded earlier. It is only
                        // re-applied from disk and never downloaded again here, so a missing file
                        // stays missing until the stored version changes.
                        if (TextUtils.equals(hotPatchResponse.getVersion(),localVersion)) {

                            //已经加载过补丁，并且项目没有重新安装
                            if (fileExists(hotPatchFile) && loadPatch(hotPatchResponse.getMd5())) {
                                EpaLogger.info("HotPatch","HotPatchListener patch exist");
                                patchMd5 = hotPatchResponse.getMd5();
                                applyPatch();
                            } else {
                                EpaLogger.info("HotPatch","HotPatchListener local patch don't exist");
                            }
                        } else {

                            //没有获取过版本号
                            if (!TextUtils.isEmpty(hotPatchResponse.getUrl())) {
                                EpaLogger.info("HotPatch","HotPatchListener load and apply patch");
                                // Version and MD5 travel with the URL so that the version is
                                // stored only after the downloaded file passes the MD5 check.
                                downloadPatch(hotPatchResponse.getVersion(), hotPatchResponse.getUrl(), hotPatchResponse.getMd5());
                            } else {
                                EpaLogger.info("HotPatch","","","enable fail");
                            }
                        }
                        break;
                    case "2":

                        //文件不适用
                        EpaLogger.debug("HotPatch","HotPatchListener file don't apply");
                        break;
                    case "3":
                        //文件失效
                        EpaLogger.info("HotPatch","HotPatchListener delete patch");
                        // Clearing the stored version makes the next start send the app version
                        // name plus "_0" again.
                        deletePatch(hotPatchFile);
                        CommonPreferences.getInstance().putValue("hot_patch_version","");
                        break;
                }
            }
        }

        public void onNetError(String tips) {
            // The tip is ignored; patch state stays as it was until the service is started again.
            EpaLogger.info("HotPatch","","","net error");
        }
    }

    /**
     * Logs what Robust reports while it loads and applies the patch.
     */
    class PatchResultCallback implements RobustCallback {
        @Override
        public void onPatchListFetched(boolean result, boolean isNet, List<Patch> patches) {
            EpaLogger.info("HotPatch", "patch list fetched: " + result);
        }

        @Override
        public void onPatchFetched(boolean result, boolean isNet, Patch patch) {
            EpaLogger.info("HotPatch", "patch fetched: " + result);
        }

        @Override
        public void onPatchApplied(boolean result, Patch patch) {
            EpaLogger.info("HotPatch", "patch applied: " + result);
        }

        @Override
        public void logNotify(String log, String where) {
            EpaLogger.info("HotPatch", where + ": " + log);
        }

        @Override
        public void exceptionNotify(Throwable throwable, String where) {
            // Exceptions reported by Robust are logged with their location and are not rethrown.
            EpaLogger.info("HotPatch", where + ": " + throwable);
        }
    }
}
