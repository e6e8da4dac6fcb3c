/*
 * Hosts a payment web page in a WebView and bridges it to native features. onCreate reads the url,
 * the backUrl query parameter and launch flags from the intent and builds the views. It then
 * either configures and loads the WebView at once, or first sends a trust-login request whose
 * handler receives this activity. The chrome client turns page alerts into dialogs and turns
 * prompt() messages into a JSON method dispatch that answers by running a JavaScript callback.
 * File picking spans several calls: the pending WebView or upload callbacks, cameraFile and
 * cameraUri are kept in fields across permission results and activity results, and onFileChosen
 * delivers the chosen file and clears those callbacks.
 */
package com.mivaro.mobile.paysdk.kernel.wap;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.facecheck.FaceCheckCallback;
import com.mivaro.mobile.epa.facecheck.FaceCheckManager;
import com.mivaro.mobile.epa.facecheck.FaceCheckResult;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.AppInfoUtil;
import com.mivaro.mobile.epa.kits.utils.FileUtil;
import com.mivaro.mobile.epa.kits.utils.PermissionUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.PayLoadManager;
import com.mivaro.mobile.paysdk.kernel.PayWapRouter;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.channel.SdkType;
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.FunctionUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.MediaFileUtil;
import com.mivaro.mobile.paysdk.kernel.utils.PayCommonJsParseUnit;
import com.mivaro.mobile.paysdk.kernel.view.popup.BottomPopupDialog;
import com.mivaro.statistics.tools.SNInstrumentation;
import text.CommonUtils2;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaySdkWapActivity extends BaseActivity {


    /**
     * Intent extra key whose value becomes defaultTitle, which updateTitle shows whenever the page
     * title is empty or has no Chinese characters.
     */
    public static final String DEFAULT_TITLE = "defTitle";
    private static final String TAG = "PaySdkWapActivity";
    /**
     * Video and photo capture ask for the same three permissions; each array goes to
     * checkPermissions with its own request code (111 video, 112 photo, 113 gallery), and
     * onRequestPermissionsResult matches on that code.
     */
    protected final String[] videoPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    protected final String[] photoPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Gallery picking needs storage access only, not the camera.
     */
    protected final String[] filePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    WebView webView;
    TextView titleView;
    RelativeLayout errorLayout;
    protected ImageView closeButton;
    protected ImageView backButton;
    /**
     * Set only by the chooseImageAndUpload bridge call. While non-null, a chosen image is uploaded
     * and the result goes back to the page instead of to a WebView file callback. Its own
     * onSuccess and onFailure reset it.
     */
    protected UploadResultHandler uploadCallback;
    /**
     * Pending callback from onShowFileChooser. It must be answered once; onFileChosen and the
     * request code 14 result deliver a value and then null it.
     */
    protected ValueCallback<Uri[]> fileChooserCallback;
    /**
     * Target Uri of a video capture, read back when request code 11 returns.
     */
    protected Uri cameraUri;
    /**
     * Single-Uri file callback; onFileChosen feeds it only below API 21, and it also receives the
     * request code 13 result.
     */
    protected ValueCallback<Uri> fileUploadCallback;
    /**
     * Temporary photo file from MediaFileUtil.captureImage. The request code 12 result turns it
     * into a Uri, and the upload handlers delete it when the upload ends.
     */
    protected File cameraFile;
    /**
     * Set by any button of the chooser dialog so the dismissal that follows does not send a second
     * empty result; every dismissal resets it so the reused dialog starts clean.
     */
    protected boolean dialogHandled;
    protected BottomPopupDialog chooseDialog;
    /**
     * Set to true by the closeNeedShowAlert bridge call when needShow is "1"; nothing in this
     * class sets it back to false.
     */
    protected boolean needShowAlert;
    /**
     * Starts as the intent's url; buildTrustLoginUrl replaces it with a login URL that wraps it,
     * and initWebview loads whatever it holds at that moment.
     */
    String url;
    private RelativeLayout wapLayout;
    private String defaultTitle;
    /**
     * Decoded value of the backUrl query parameter; shouldOverrideUrlLoading compares navigations
     * against it as a prefix.
     */
    private String backUrl;
    //启动是否需要可信登录，默认需要
    private boolean needTrustLogin = true;
    /**
     * Chooses which user-agent suffix initWebview appends and whether the close button is shown.
     */
    private boolean fromRxfOpen = false;

    @SuppressLint("AddJavascriptInterface")
    final void initWebview() {
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        //防止webview js后台漏洞问题，移除js接口
        try {
            // API 11–16 drops one named bridge, and API 18 and up drop three; API 17 matches
            // neither branch.
            if (currentApiVersion >= 11 && currentApiVersion <= 16) {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
            }
            if (currentApiVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibilityTraversal");
                webView.removeJavascriptInterface("accessibility");
            }
        } catch (Exception e) {

        }

        // When no default CookieHandler is installed, login cookies are first synced into the
        // WebView through WebViewUtils, so the first request already carries them.
        CookieHandler cookieHandler = CookieHandler.getDefault();
        if (cookieHandler == null) {
            LogUtils2.logDebug(TAG, "CookieHandler\u3000== null");
            WebViewUtils.syncLoginCookies(this);
        }

		/*
         * 首先需要激活webview中的一些属性
		 */
        WebSettings settings = webView.getSettings();
        // Needed because the page talks to native code through prompt() messages, which
        // PaySdkWebChromeClient routes to handleJsPrompt.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        webView.setHorizontalFadingEdgeEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // 使用宽屏
        settings.setLoadWithOverviewMode(true);
        // 默认让网页缩放到手机屏幕大小
        settings.setUseWideViewPort(true);
        // 禁止缩放
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        // LOAD_DEFAULT obeys the server's cache headers; DOM storage is turned on for pages that
        // keep state in localStorage.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        // 禁用webview自带的密码保存
        settings.setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, compatibility mode lets an https page load some http subresources
            // instead of blocking all of them.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Both branches append the client type and KernelConfig.productId to the stock user agent,
        // so the page can tell it runs inside this SDK; only the product token differs between the
        // two launch modes.
        if (fromRxfOpen) {
            settings.setUserAgentString(settings.getUserAgentString()
                    .concat(";ClientType/Android;SNYifubao/" + KernelConfig.productId));
            // 显示关闭按钮
            closeButton.setVisibility(View.VISIBLE);
        } else {
            // UA新增字段
            settings.setUserAgentString(settings.getUserAgentString()
                    .concat(";ClientType/Android;RenbeNixSdk/" + KernelConfig.productId));
        }
        // Returning true consumes long presses, so the WebView shows no text-selection or context
        // menu.
        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Clients are set before loading so the first page's title, prompts, file choosers and
        // errors already reach this activity.
        webView.setWebViewClient(new PaySdkWebViewClient());
        webView.setWebChromeClient(new PaySdkWebChromeClient());
        // The default title is read here rather than in onCreate, so any updateTitle call before
        // initWebview sees a null defaultTitle.
        defaultTitle = getIntent().getStringExtra(DEFAULT_TITLE);
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showMessage("网络地址为空");
            return;
        }
        LogUtils2.logInfo(TAG, "url:" + url);
        SNInstrumentation.loadUrl(webView, url);
    }

    /**
     * If storage permission is already granted, picks at once: a plain single pick for the
     * single-Uri callback, or the chooser variant for the array callback or an upload. If not,
     * only a toast is shown here; the request code 113 result then repeats the same choice or
     * reports no file.
     */
    private void openGallery() {
        if (checkPermissions(filePermissions, 113)) {
            if (fileUploadCallback != null) {
                MediaFileUtil.pickImage(this);
            } else if (fileChooserCallback != null) {
                MediaFileUtil.pickImageWithChooser(this);
            } else if (uploadCallback != null) {
                MediaFileUtil.pickImageWithChooser(this);
            }
        } else {
            ToastUtil.showMessage("当前应用没有读文件权限，请到设置中开启文件读取权限");
        }
    }

    /**
     * The dialog is built once and reused; its listeners are attached only when it is built, so
     * they always act on the current fields of this activity.
     */
    private void showImageChooser() {
        if (chooseDialog != null) {
            chooseDialog.show();
        } else {
            chooseDialog = new BottomPopupDialog(this);
            chooseDialog.setListener(new BottomPopupDialog.PopupActionListener() {
                @Override
                public void onChooseFromAlbum() {
                    // The flag is set before acting so the dismissal that follows does not also
                    // report an empty result.
                    dialogHandled = true;
                    openGallery();
                }

                @Override
                public void onTakePhoto() {
                    dialogHandled = true;
                    openCamera();
                }

                @Override
                public void onCancel() {
                    dialogHandled = true;
                    // Cancelling reports no file, which fails a pending upload and answers the
                    // WebView callback with an empty result.
                    onFileChosen(null);
                }
            });
            chooseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // A dismissal without any button, such as back or an outside tap, must still
                    // answer the pending callbacks, or the WebView keeps waiting on its file
                    // request.
                    if (!dialogHandled) {
                        onFileChosen(null);
                    }
                    dialogHandled = false;
                }
            });
            chooseDialog.show();
        }
    }

    /**
     * On success the photo comes back through onActivityResult with request code 12. A null
     * capture file is reported at once as no file. Without permission the request code 112 result
     * takes over.
     */
    private void openCamera() {
        if (checkPermissions(photoPermissions, 112)) {
            cameraFile = MediaFileUtil.captureImage(PaySdkWapActivity.this);
            if (cameraFile == null) {
                onFileChosen(null);
            }
        } else {
            ToastUtil.showMessage("当前应用没有拍照，请到设置中拍照权限");
        }
    }

    /**
     * The dialog cannot be cancelled, so only OK ends it; result.confirm() releases the page's
     * alert() call, which stays blocked until then.
     */
    private void showAlertDialog(String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        });

        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    /**
     * Only titles containing Chinese characters are shown. For example, a title of "Payment" or an
     * empty title falls back to defaultTitle, and if that is also empty the current text stays.
     */
    public void updateTitle(String title) {
        if (!TextUtils.isEmpty(title) && DeviceStatisticsUtil.containsChinese(title)) {
            titleView.setText(title);
        } else if (!TextUtils.isEmpty(defaultTitle)) {
            titleView.setText(defaultTitle);
        }
    }

    /**
     * Must run before initWebview and showErrorPage, which use the views found here; the close
     * button starts visible only when the isFromBanner extra is true.
     */
    protected void initView() {
        webView = (WebView) findViewById(R.id.wapview);
        errorLayout = (RelativeLayout) findViewById(R.id.error_lay);
        wapLayout = (RelativeLayout) findViewById(R.id.pay_common_wap_layout);
        // 提前设好背景色
        wapLayout.setBackgroundColor(Color.WHITE);

        titleView = (TextView) findViewById(R.id.sheet_pay_wapview_title_tv);
        titleView.setTextColor(Color.BLACK);
        titleView.setVisibility(View.VISIBLE);

        backButton = ((ImageView) findViewById(R.id.imageView_back));
        backButton.setImageDrawable(getResources().getDrawable(R.drawable.pay_kernel_header_back_black));

        closeButton = (ImageView) findViewById(R.id.imageView_close);
        if (getIntent().hasExtra("isFromBanner") && getIntent().getBooleanExtra("isFromBanner", false)) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The return value is inverted: false means the WebView went back one page and consumed the
     * action; true means it had no history or is not shown, so the caller should handle back
     * itself.
     */
    public boolean goBackInWebView() {
        if (webView != null && webView.canGoBack() && webView.isShown()) {
            webView.goBack();
            return false;
        }
        return true;
    }

    /**
     * With this default, a navigation to backUrl never reports success from this class.
     */
    public boolean isSuccessReturn() {
        // subclasses override this to treat a redirect to backUrl as success
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 13) {
            if (fileUploadCallback == null) {
                return;
            }
            // A cancel or an empty result is sent as null so the WebView still receives an answer.
            Uri uri = (null == data || RESULT_OK != resultCode) ? null : data.getData();
            fileUploadCallback.onReceiveValue(uri);
            fileUploadCallback = null;
        } else if (requestCode == 14) {
            // For a gallery pick, a pending upload takes priority; the WebView chooser callback is
            // then left untouched.
            if (uploadCallback != null){
                if ((RESULT_OK == resultCode) && (data != null)) {
                    // The camera file argument is null because a gallery image has no temporary
                    // file to delete afterwards.
                    WebViewUtils.uploadImage(this, data.getData(), null, uploadCallback);
                }else{
                    // A cancelled pick fails the upload with an empty message, which the page
                    // receives through its callback.
                    uploadCallback.onFailure("");
                }
                return;
            }

            if (fileChooserCallback == null) {
                return;
            }
            // A single picked Uri is wrapped in a one-element array; cancel sends null.
            Uri result = (null == data || RESULT_OK != resultCode) ? null : data.getData();
            if (result != null) {
                Uri[] results = new Uri[]{result};
                fileChooserCallback.onReceiveValue(results);
            } else {
                fileChooserCallback.onReceiveValue(null);
            }
            fileChooserCallback = null;
        } else if (requestCode == 12) {
            // The photo was written to cameraFile, so the Uri comes from the file rather than from
            // the returned intent; a cancel gives null.
            Uri uri = (null == cameraFile || RESULT_OK != resultCode) ? null : FileUtil.getUriForFile(PaySdkWapActivity.this, cameraFile);
            onFileChosen(uri);
        } else if (requestCode == 11) {
            Uri uri = (null == cameraUri || RESULT_OK != resultCode) ? null : cameraUri;
            // The video was recorded to cameraUri, which is passed on unless the capture was
            // cancelled.
            onFileChosen(uri);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = R.layout.pay_kernel_comm_webview;
        setContentView(layoutId);

        url = getIntent().getStringExtra("url");
        needTrustLogin = getIntent().getBooleanExtra("isNeedTrustLogin", true);
        fromRxfOpen = getIntent().getBooleanExtra("isFromRxfOpen", false);

        if (url != null) {
            if (url.contains("backUrl")) {
                try {
                    backUrl = URLDecoder.decode(FunctionUtils2.getQueryParam(url, "backUrl"), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    LogUtils2.logDebug(TAG, "UnsupportedEncodingException backUrl:" + backUrl);
                }
            }
        }
        LogUtils2.logDebug(TAG, "backUrl:" + backUrl);
        initView();
        // Loads at once in the EPA host or when trust login is turned off. Otherwise a PWDSDK
        // request goes through PayLoadManager, and loading is left to PaySdkResponseHandler, which
        // receives this activity.
        if (PayKernelApplication.isEpa() || !needTrustLogin) {
            initWebview();
        } else {
            PayLoadManager.getInstance().sendRequest(this, SdkType.PWDSDK, url,
                    new PaySdkResponseHandler(this));
        }
    }

    @Override
    public void onDestroy() {
        // History and cache are cleared before destroy(); the WebView cannot be used after
        // destroy(), so this comes before super.onDestroy().
        webView.clearHistory();
        webView.clearCache(true);
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 111) { //record video permission
            if (allGranted(grantResults)) {
                cameraUri = MediaFileUtil.captureVideo(PaySdkWapActivity.this);
                if (cameraUri == null) {
                    onFileChosen(null);
                }
            } else {
                onFileChosen(null);
            }
        } else if (requestCode == 112) { //photo permission
            if (allGranted(grantResults)) {
                cameraFile = MediaFileUtil.captureImage(PaySdkWapActivity.this);
                if (cameraFile == null) {
                    onFileChosen(null);
                }
            } else {
                onFileChosen(null);
            }
        } else if (requestCode == 113) {
            if (allGranted(grantResults)) {
                if (fileUploadCallback != null) {
                    MediaFileUtil.pickImage(this);
                } else if (fileChooserCallback != null || uploadCallback != null) {
                    MediaFileUtil.pickImageWithChooser(this);
                }
            } else {
                onFileChosen(null);
            }
        }
    }

    // 用可信登录地址包装当前url，原url作为targetUrl
    void buildTrustLoginUrl(String ticket, String snuid, String sysCode) {
        String targetUrl = url;
        try {
            targetUrl = URLEncoder.encode(targetUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        StringBuilder builder = new StringBuilder();
        CommonUtils2.appendFour(builder, UrlConfig.getInstance().trustLoginUrl, "?ticket=", ticket, "&agentType=android");
        CommonUtils2.appendFour(builder, "&snuid=", snuid, "&sysCode=", sysCode);
        url = CommonUtils2.appendThreeReturn(builder, "&sceneCode=2", "&targetUrl=", targetUrl);
    }

    /**
     * A prompt message is JSON with a methodName and usually a jsonValue object. Each handled
     * method replies, where it has a callback name, by loading "javascript:callback('json')", and
     * calls result.confirm() so the page's blocked prompt() returns. A JSONException at any point
     * is also confirmed. An empty message returns at once.
     */
    private void handleJsPrompt(String message, JsPromptResult result) {
        try {
            if (TextUtils.isEmpty(message)) {
                return;
            }

            JSONObject jsonObject = new JSONObject(message);
            String methodName = VoiceUtils.optJsonStringLogged(jsonObject, "methodName");
            LogUtils2.logInfo(TAG, "jsonObject:" + jsonObject.toString());
            LogUtils2.logInfo(TAG, "methodName:" + methodName);

            PayCommonJsParseUnit payCommonJsParseUnit = new PayCommonJsParseUnit(this, webView);
            if ("getFullDeviceInfo".equals(methodName)) {
                // Unlike the other methods, this one reads its callback name from the "callback"
                // key, not "cbFunc".
                String cbFunc = VoiceUtils.optJsonStringLogged(jsonObject.getJSONObject("jsonValue"), "callback");
                boolean isAgreePermission = VoiceUtils.getJsonBoolean(jsonObject.getJSONObject("jsonValue"), "isAgreePermission");
                JSONObject respJsonObject = new JSONObject();
                respJsonObject.put("terminal", "13");
                respJsonObject.put("clientIp", DeviceStatisticsUtil.getLocalIpAddress());
                String isRoot = DeviceStatisticsUtil.isRooted() ? "1" : "0";
                respJsonObject.put("isRoot", isRoot);
                String deviceId = DeviceStatisticsUtil.getDeviceId();
                respJsonObject.put("deviceId", deviceId);
                // imsi, ssid and wmac are filled only when the page passes isAgreePermission true;
                // otherwise they are empty strings. mobNum is always empty.
                String imsi = isAgreePermission ? DeviceStatisticsUtil.getSubscriberId2() : "";
                respJsonObject.put("imsi", imsi);
                String mobileNumber = "";
                respJsonObject.put("mobNum", mobileNumber);
                String ssid = isAgreePermission ? DeviceStatisticsUtil.getWifiSsid(PayKernelApplication.getApplication()) : "";
                respJsonObject.put("ssid", ssid);
                String wmac = isAgreePermission ? DeviceStatisticsUtil.getWifiBssid(PayKernelApplication.getApplication()) : "";
                respJsonObject.put("wmac", wmac);

                // Without a known location, both location fields are sent as empty strings.
                if (PayKernelApplication.getLocation() != null) {
                    respJsonObject.put("province", PayKernelApplication.getLocation().getCity());
                    respJsonObject.put("city", PayKernelApplication.getLocation().getAddress());
                } else {
                    respJsonObject.put("province", "");
                    respJsonObject.put("city", "");
                }
                String conType = DeviceStatisticsUtil.getNetworkType(PayKernelApplication.getApplication());
                respJsonObject.put("conType", conType);
                String devAlias = DeviceStatisticsUtil.getDeviceModel();
                respJsonObject.put("devAlias", devAlias);
                LogUtils2.logInfo(TAG, "respJsonString:" + respJsonObject.toString());
                // The JSON text is placed inside single quotes, so the page callback receives it
                // as a string to parse.
                webView.loadUrl("javascript:" + cbFunc + "('" + respJsonObject.toString() + "')");
                result.confirm();
                return;
            } else if ("callFaceCheckByIdName".equals(methodName)) {
                Map<String, String> callFaceParams = new HashMap<>();
                String merchantNo = VoiceUtils.optJsonStringLogged(jsonObject.getJSONObject("jsonValue"), "merchantNo");
                String idNo = VoiceUtils.optJsonStringLogged(jsonObject.getJSONObject("jsonValue"), "idNo");
                String name = VoiceUtils.optJsonStringLogged(jsonObject.getJSONObject("jsonValue"), "name");
                String sourceNo = VoiceUtils.optJsonStringLogged(jsonObject.getJSONObject("jsonValue"), "sourceNo");
                String sceneSource = VoiceUtils.optJsonStringLogged(jsonObject.getJSONObject("jsonValue"), "sceneSource");
                final String callback = VoiceUtils.optJsonStringLogged(jsonObject.getJSONObject("jsonValue"), "cbFunc");
                // 参数校验
                if (TextUtils.isEmpty(merchantNo) || TextUtils.isEmpty(idNo)
                        || TextUtils.isEmpty(name) || TextUtils.isEmpty(sourceNo)) {
                    // 错误回调
                    Map<String, String> params = new HashMap<>();
                    params.put("status", "2");
                    params.put("errorCode", "-1");
                    if (!TextUtils.isEmpty(callback) && webView != null) {
                        webView.loadUrl("javascript:" + callback + "('" + new JSONObject(params) + "')");
                    }
                    result.confirm();
                    return;
                } else {
                    callFaceParams.put("merchantNo", merchantNo);
                    callFaceParams.put("idNo", idNo);
                    callFaceParams.put("name", name);
                    callFaceParams.put("sourceNo", sourceNo);
                    callFaceParams.put("sceneSource", sceneSource);
                    JSONObject reqParams = new JSONObject(callFaceParams);
                    // Results map to status codes: SUCCESS gives status "1" with the message as
                    // token, FAILURE gives "2" with the message as errorCode, CANCEL gives "2"
                    // with a fixed errorCode, and NEEDLOGON gives "3". The host app's version code
                    // is passed along.
                    FaceCheckManager.instance.startFaceLiveness(PaySdkWapActivity.this, reqParams, new FaceCheckCallback() {
                        @Override
                        public void onResult(FaceCheckResult result, String msg) {
                            LogUtils2.logDebug(TAG, "faceCheckWithIdName: " + result.toString());
                            Map<String, String> params;
                            JSONObject respJsonObject;
                            switch (result) {
                                case SUCCESS:
                                    params = CommonUtils2.twoEntryMap("status", "1", "token", msg);
                                    if (!TextUtils.isEmpty(callback) && webView != null) {
                                        respJsonObject = new JSONObject(params);
                                        LogUtils2.logInfo(TAG, "respJsonString:" + respJsonObject.toString());
                                        webView.loadUrl(CommonUtils2.newBuilderString("javascript:")
                                                .append(callback).append("('").append(respJsonObject).append("')").toString());
                                    }
                                    break;
                                case FAILURE:
                                    params = CommonUtils2.twoEntryMap("status", "2", "errorCode", msg);
                                    if (!TextUtils.isEmpty(callback) && webView != null) {
                                        respJsonObject = new JSONObject(params);
                                        LogUtils2.logInfo(TAG, "respJsonString:" + respJsonObject.toString());
                                        webView.loadUrl(CommonUtils2.newBuilderString("javascript:")
                                                .append(callback).append("('").append(respJsonObject).append("')").toString());
                                    }
                                    break;
                                case CANCEL:
                                    params = CommonUtils2.twoEntryMap("status", "2", "errorCode","5015");
                                    if (!TextUtils.isEmpty(callback) && webView != null) {
                                        respJsonObject = new JSONObject(params);
                                        LogUtils2.logInfo(TAG, "respJsonString:" + respJsonObject.toString());
                                        webView.loadUrl(CommonUtils2.newBuilderString("javascript:")
                                                .append(callback).append("('").append(respJsonObject).append("')").toString());
                                    }
                                    break;
                                case NEEDLOGON:
                                    params = CommonUtils2.twoEntryMap("status", "3", "errorCode", msg);
                                    if (!TextUtils.isEmpty(callback) && webView != null) {
                                        respJsonObject = new JSONObject(params);
                                        LogUtils2.logInfo(TAG, "respJsonString:" + respJsonObject.toString());
                                        webView.loadUrl(CommonUtils2.newBuilderString("javascript:")
                                                .append(callback).append("('").append(respJsonObject).append("')").toString());
                                    }
                                    break;
                            }
                        }
                    }, SourceConfig.SourceType.EPP_ANDROID, String.valueOf(AppInfoUtil.getVerCode(this)));
                    result.confirm();
                    return;
                }
            } else if ("callPhoneNumber".equals(methodName)) {
                String phoneNum = VoiceUtils.optJsonStringLogged(jsonObject.getJSONObject("jsonValue"), "phoneNum");
                // ACTION_DIAL only opens the dialer with the number filled in; it places no call
                // and needs no call permission.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                startActivity(intent);
                result.confirm();
                return;
            } else if ("checkJsApi".equals(methodName)) {
                // The reply maps each requested name to the string "true" or "false"; the nine
                // names that report true are exactly the methodNames this method dispatches. For
                // example, ["getLocationInfo","foo"] gives
                // {"checkResult":{"getLocationInfo":"true","foo":"false"},"errMsg":""}.
                String cbFunc = VoiceUtils.optJsonStringLogged(jsonObject.getJSONObject("jsonValue"), "cbFunc");
                JSONArray jsApiList = null;
                try {
                    JSONObject jsonValue = jsonObject.getJSONObject("jsonValue");
                    if (jsonValue != null && !TextUtils.isEmpty("jsApiList")) {
                        // A missing or null jsApiList leaves the list null, so the loop is skipped
                        // and the reply has an empty checkResult.
                        if (!jsonValue.isNull("jsApiList")) {
                            jsApiList = jsonValue.getJSONArray("jsApiList");
                        }
                    }
                } catch (Exception e) {
                    LogUtils2.logInfo("EPA_", e.getMessage());
                }
                try {
                    JSONObject respJsonObject = new JSONObject();
                    JSONObject resultJsonObject = new JSONObject();
                    for (int i = 0; jsApiList != null && i < jsApiList.length(); i++) {
                        String js = (String) jsApiList.get(i);
                        LogUtils2.logInfo(TAG, "checkJsApi---checkJsApi:" + js);
                        if ("getFullDeviceInfo".equals(js)) {
                            resultJsonObject.put(js, "true");
                        } else if ("callFaceCheckByIdName".equals(js)) {
                            resultJsonObject.put(js, "true");
                        } else if ("callPhoneNumber".equals(js)) {
                            resultJsonObject.put(js, "true");
                        } else if ("getLocationInfo".equals(js)) {
                            resultJsonObject.put(js, "true");
                        } else if ("closeRewardCouponView".equals(js)) {
                            resultJsonObject.put(js, "true");
                        } else if ("openShakeRewardCoupon".equals(js)) {
                            resultJsonObject.put(js, "true");
                        } else if ("closeWebView".equals(js)) {
                            resultJsonObject.put(js, "true");
                        } else if ("closeNeedShowAlert".equals(js)) {
                            resultJsonObject.put(js, "true");
                        } else if ("chooseImageAndUpload".equals(js)) {
                            resultJsonObject.put(js, "true");
                        } else {
                            resultJsonObject.put(js, "false");
                        }
                    }

                    respJsonObject.put("checkResult", resultJsonObject);
                    respJsonObject.put("errMsg", "");
                    LogUtils2.logInfo(TAG, "respJsonString:" + respJsonObject.toString());
                    webView.loadUrl("javascript:" + cbFunc + "('" + respJsonObject.toString() + "')");
                    result.confirm();
                    return;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached only when building the reply throws a JSONException; the page then gets
                // no callback, but its prompt is still released.
                result.confirm();
                return;
            } else if ("getLocationInfo".equals(methodName)) {
                JSONObject jsonValue = jsonObject.getJSONObject("jsonValue");
                String cbFunc = VoiceUtils.optJsonStringLogged(jsonValue, "cbFunc");
                // Without a callback name there is nothing to reply to, so the prompt is only
                // confirmed.
                if (TextUtils.isEmpty(cbFunc)) {
                    result.confirm();
                    return;
                }
                Map<String, String> params = new HashMap<>();
                if (PayKernelApplication.getLocation() != null) {
                    // Coordinates are turned into strings by concatenation; with no known
                    // location, all four fields are empty strings.
                    params.put("longitude", "" + PayKernelApplication.getLocation().getLongitude());
                    params.put("latitude", "" + PayKernelApplication.getLocation().getLatitude());
                    params.put("province", PayKernelApplication.getLocation().getCity());
                    params.put("city", PayKernelApplication.getLocation().getAddress());
                } else {
                    params.put("longitude", "");
                    params.put("latitude", "");
                    params.put("province", "");
                    params.put("city", "");
                }
                JSONObject respJsonObject = new JSONObject(params);
                LogUtils2.logInfo(TAG, "respJsonString:" + respJsonObject.toString());
                webView.loadUrl("javascript:" + cbFunc + "('" + respJsonObject.toString() + "')");
                result.confirm();
                return;
            } else if ("closeRewardCouponView".equals(methodName)) {
                // The raw jsonValue text, not a parsed object, is handed to the parse unit.
                String jsonValue = VoiceUtils.optJsonStringLogged(jsonObject, "jsonValue");
                payCommonJsParseUnit.jumpToTargetUrl(jsonValue);
                result.confirm();
                return;
            } else if ("openShakeRewardCoupon".equals(methodName)) {
                String jsonValue = VoiceUtils.optJsonStringLogged(jsonObject, "jsonValue");
                payCommonJsParseUnit.startShakeDetection(jsonValue);
                result.confirm();
                return;
            } else if ("closeWebView".equals(methodName)) {
                 // The lottery subclass reports success and every other page reports an abort;
                 // this activity does not finish itself here.
                 if (this instanceof PayLotteryWapActivity) {
                     PayWapRouter.getInstance().notifyResult(KernelConfig.PayResult.SUCCESS);
                 }else{
                     PayWapRouter.getInstance().notifyResult(KernelConfig.PayResult.ABORT);
                 }
                result.confirm();
                return;
            } else if ("closeNeedShowAlert".equals(methodName)) {
                JSONObject jsonValue = jsonObject.getJSONObject("jsonValue");
                // getString throws if needShow is missing, and the outer catch then confirms the
                // prompt. Only "1" sets the flag; any other value leaves it as it was.
                String needShow = jsonValue.getString("needShow");
                if (!TextUtils.isEmpty(needShow) && "1".equals(needShow)) {
                    needShowAlert = true;
                }
                result.confirm();
                return;
            } else if ("chooseImageAndUpload".equals(methodName)) {
                // jsonValue is read as text and parsed again, so it works whether the page sent a
                // nested object or a JSON string.
                String jsonValue = jsonObject.optString("jsonValue");
                JSONObject jsonValueObj = new JSONObject(jsonValue);

                // These static settings are read by the upload in WebViewUtils; both handlers
                // clear them when an upload ends, so they do not carry over to the next request.
                WebViewUtils.bucket = jsonValueObj.optString("businessType");
                WebViewUtils.compressFlag = jsonValueObj.optString("sizeType");
                String sourceType = jsonValueObj.optString("sourceType");
                final String callback = jsonValueObj.optString("cbFunc");

                // The handler is installed before the camera, gallery or chooser opens, so
                // onFileChosen and onActivityResult send the image to upload. Both outcomes reset
                // the shared state and delete the temporary photo; cameraFile is set to null only
                // if the delete succeeds.
                uploadCallback = new UploadResultHandler() {
                    @Override
                    public void onSuccess(String serverId, String fileName) {
                        final JSONObject respJsonObject = new JSONObject();
                        try {
                            JSONArray serverIdsJsonArray = new JSONArray();
                            serverIdsJsonArray.put(serverId);
                            // On success the page receives
                            // {"serverIds":[id],"localIds":[fileName]}, each a one-element array.
                            respJsonObject.put("serverIds", serverIdsJsonArray);
                            JSONArray localIdsJsonArray = new JSONArray();
                            localIdsJsonArray.put(fileName);
                            respJsonObject.put("localIds", localIdsJsonArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        webView.loadUrl(CommonUtils2.appendJsonSegments(CommonUtils2.newBuilderString("javascript:"),
                                callback, "('", respJsonObject, "')"));

                        uploadCallback = null;
                        WebViewUtils.bucket = null;
                        WebViewUtils.compressFlag = null;
                        if (cameraFile != null && cameraFile.delete()) {
                            cameraFile = null;
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // On failure the error message itself is placed between the quotes instead
                        // of a JSON object.
                        webView.loadUrl(CommonUtils2.appendFourReturn(CommonUtils2.newBuilderString("javascript:"), callback,
                                "('", errorMessage, "')"));
                        uploadCallback = null;
                        WebViewUtils.bucket = null;
                        WebViewUtils.compressFlag = null;
                        if (cameraFile != null && cameraFile.delete()) {
                            cameraFile = null;
                        }
                    }
                };

                // "0" opens the camera, "1" the gallery and "2" the chooser dialog. A missing
                // sourceType reads as "" and reaches the default branch, which only logs and
                // leaves uploadCallback set.
                switch (sourceType) {
                    case "0":
                        openCamera();
                        break;
                    case "1":
                        openGallery();
                        break;
                    case "2":
                        showImageChooser();
                        break;
                    default:
                        LogUtils2.logDebug("EPA_", "参数不合法");
                        break;
                }
                result.confirm();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result.confirm();
            return;
        }
    }

    /**
     * Hides the WebView and shows the error layout. When resCode is not empty, it is added to the
     * message with a res_code label; otherwise only the message is shown.
     */
    void showErrorPage(String resCode, String message) {
        webView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        titleView.setText("找不到网页");
        ((TextView) findViewById(R.id.error_message_label))
                .setText(!TextUtils.isEmpty(resCode)
                        ? CommonUtils2.concatFour("网络开小差了", "( res_code=", resCode, " )")
                        : "网络开小差了");
    }

    /**
     * Returns false on the first result that is not granted; an empty array counts as granted.
     */
    private boolean allGranted(int[] grantResults) {
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Below API 23, permissions are granted at install time, so this returns true. From API 23 on,
     * any denied permission makes it false, and the request code is passed so the answer comes
     * back to onRequestPermissionsResult.
     */
    private boolean checkPermissions(String[] permissions, int code) {
        boolean hasPerms = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] denyPerms = PermissionUtil.checkAndApplyAppPermissions(this, code, permissions);
            if (denyPerms != null && denyPerms.length > 0) {
                hasPerms = false;
            }
        }
        LogUtils2.logDebug("EPA_", "hasPerms:" + hasPerms);
        return hasPerms;
    }

    /**
     * Delivers one chosen file, or null for none, to every pending consumer. An upload runs when
     * there is a file; with no file the upload fails with an empty message. The WebView callback
     * for the running API level is then answered and cleared. On API 21 and up, no file is sent as
     * an empty array, not null.
     */
    private void onFileChosen(Uri fileUri) {
        final Uri[] uriArray = fileUri != null ? new Uri[]{fileUri} : new Uri[0];
        if (uploadCallback != null && fileUri != null) {
            // upload
            WebViewUtils.uploadImage(PaySdkWapActivity.this, fileUri, cameraFile, uploadCallback);
        } else if (uploadCallback != null) {
            uploadCallback.onFailure("");
        }
        if (21 > Build.VERSION.SDK_INT) {
            if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(fileUri);
                fileUploadCallback = null;
            }
        } else {
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(uriArray);
                fileChooserCallback = null;
            }
        }
    }

    /**
     * Reports a success return and cancels pages with certificate errors; the other overrides only
     * log and defer to the default behaviour.
     */
    private class PaySdkWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            try {
                // Loading stops on the first resource error, which uses the activity's webView
                // field rather than the view argument.
                webView.stopLoading();
            } catch (Exception e) {
                KernelConfig.isDebugEnabled();
            }

            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            CommonUtils2.logPrefixed("shouldOverrideUrlLoading:", url, TAG);
            // A navigation whose URL starts with backUrl reports success only when
            // isSuccessReturn() is true; returning false then lets the WebView keep loading that
            // URL. Every other URL takes the default path.
            if (url != null) {
                if (backUrl != null) {
                    if (url.startsWith(backUrl)) {
                        if (isSuccessReturn()) {
                            LogUtils2.logDebug(TAG, "return SUCCESS");
                            PayWapRouter.getInstance().notifyResult(KernelConfig.PayResult.SUCCESS);
                            return false;
                        }
                    }
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            CommonUtils2.logPrefixed("onPageStarted: ", url, TAG);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            CommonUtils2.logPrefixed("onPageFinished: ", url, TAG);
            super.onPageFinished(view, url);
        }

        @Override
        @SuppressLint("NewApi")
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the request, so that page does not load.
            handler.cancel();
        }
    }

    /**
     * Returning true from the alert and prompt hooks means this class will answer them, so the
     * page's JavaScript stays blocked until confirm() is called.
     */
    private class PaySdkWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            showAlertDialog(message, result);
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            handleJsPrompt(message, result);
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtils2.logDebug("ChromeClient", "onReceivedTitle");
            super.onReceivedTitle(view, title);
            // The title is applied after the default handling, so titles without Chinese
            // characters fall back to the default.
            updateTitle(title);
        }

        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // An earlier request that was never answered is released with null before it is
            // replaced, because the WebView expects each callback to be answered exactly once.
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);
            }

            fileChooserCallback = filePathCallback;
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            if (acceptTypes != null && acceptTypes.length > 0 && "video/*".equals(acceptTypes[0])) {
                if (checkPermissions(videoPermissions, 111)) {
                    cameraUri = MediaFileUtil.captureVideo(PaySdkWapActivity.this);
                    if (cameraUri == null) {
                        onFileChosen(null);
                    }
                } else {
                    ToastUtil.showMessage("当前应用没有读文件权限，请到设置中开启文件读取权限");
                }
            } else {
                showImageChooser();
            }
            // Returning true tells the WebView that this class owns filePathCallback and will
            // answer it later.
            return true;
        }
    }
}
