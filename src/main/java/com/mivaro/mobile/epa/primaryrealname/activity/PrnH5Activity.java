/*
 * Hosts a web page in a WebView and bridges its script to native features. The page sends JSON
 * through JavaScript prompt() calls, and handleJsPrompt reads its methodName to close the screen,
 * update the title, return a risk token, return device details, or pick and upload a photo. Photo
 * picking goes through a runtime permission request, then the camera or gallery, then
 * PrnPhotoUploadActivity. The upload result goes back to the page by loading a javascript: URL
 * that calls the callback name saved from the request. The fields callbackName, sizeType,
 * businessType, imagePath and pickerType carry state between these steps, so each new pick
 * overwrites the one before.
 */
package com.mivaro.mobile.epa.primaryrealname.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.webview.WebPagePermissions;
import com.mivaro.mobile.epa.webview.WebviewInterfaceImpl;
import com.mivaro.mobile.epa.utils.h5.web.H5WebManager;
import com.mivaro.mobile.epa.kits.utils.BitmapUtil;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.EditInputRuleUtil;
import com.mivaro.mobile.epa.kits.utils.FileUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.permission.PermissionHelper;
import com.mivaro.mobile.epa.permission.PermissionManagerImpl;
import com.mivaro.mobile.epa.permission.PermissionRequest;
import com.mivaro.mobile.epa.permission.PermissionResult;
import com.mivaro.mobile.epa.permission.PermissionResultListener;
import com.mivaro.mobile.epa.permission.dialog.PermissionDialogConfig;
import com.mivaro.mobile.epa.permission.reject.DialogRejectHandler;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.base.BaseActivity2;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameConfig;
import com.mivaro.mobile.epa.primaryrealname.view.PhotoPickDialog;
import text.CommonUtils2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrnH5Activity extends BaseActivity2 {

    /**
     * Package-private because the nested WebViewClient reaches it through the outer instance, for
     * example to stop loading on an error.
     */
    WebView webView;
    /**
     * Read from the launching intent's "url" extra. It is also the reference origin for
     * isLaunchOrigin, so only pages with the same origin as this first address get a risk token or
     * device details.
     */
    protected String url;
    /**
     * URL of the page that sent the latest prompt. onJsPrompt stores it before dispatching, so
     * origin checks apply to the page that is asking.
     */
    private String promptUrl;
    private ImageView backButton;
    private ImageView exitButton;
    private TextView titleView;
    private Button rightButton;
    /**
     * Created on first use by getPermissionManager. Requests and the system result callback both
     * go through that one instance.
     */
    private PermissionHelper permissionManager;
    private ImageView helpImage;
    /**
     * Prompt handling posts the close and title actions here instead of doing them inline. The
     * handler holds this activity only through a weak reference.
     */
    private final Handler handler = new PrnH5Handler(this);
    /**
     * 图片存储路径
     */
    private String imagePath;
    /**
     * Content URI for the same file as imagePath, handed to the camera app as its output target.
     */
    private Uri imageUri;
    /**
     * Name of the page function (cbFunc) that receives the upload result. Set by parseUploadParams
     * and read when the upload screen returns.
     */
    private String callbackName;
    private String businessType;
    /**
     * Passed unchanged to the upload screen as the "size_type" extra.
     */
    private String sizeType;
    private PhotoPickDialog popupWindow;
    /**
     * 0 after openCamera and 1 after openGallery. When the upload screen returns result code 51,
     * this value decides which picker opens again.
     */
    private int pickerType;

    @Override
    protected int getLayoutId() {
        return R.layout.prn_sdk_activity_h5;
    }

    /**
     * Finds the header views and configures the WebView. It then installs the two clients and
     * loads the "url" extra after syncing cookies through H5WebManager.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backButton = (ImageView) findViewById(R.id.imageView_backToPreviousPage);
        backButton.setOnClickListener(new H5BackClickListener(this));
        exitButton = (ImageView) findViewById(R.id.imageView_exitWebView);
        exitButton.setOnClickListener(new H5CloseClickListener(this));
        rightButton = (Button) findViewById(R.id.btn_right);
        titleView = (TextView) findViewById(R.id.title);
        helpImage = (ImageView) findViewById(R.id.head_image_help);
        webView = (WebView) findViewById(R.id.layout_prn_web);
        WebSettings webSettings;
        Bundle bunder = getIntent().getExtras();
        webSettings = webView.getSettings();
        // 如果访问的页面中有JavaScript，则WebView必须设置支持JavaScript：
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        // 设置自适应屏幕，两者合用
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // 将图片调整到适合WebView的大小
        webSettings.setUseWideViewPort(true);
        // 启用了内置的缩放机制，若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(true);
        // 支持缩放，默认为true。
        webSettings.setSupportZoom(true);
        //启用地理定位
        webSettings.setGeolocationEnabled(true);
        // General file access stays on, but pages loaded from file URLs may not read other files
        // or reach other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Geolocation data is kept in an app-private directory named "database".
        webSettings.setGeolocationDatabasePath(getDir("database", Context.MODE_PRIVATE).getPath());
        // Adds a suffix to the user agent, chosen by the configured client source. One source adds
        // the app version name and the other adds the app key. Any other source leaves the user
        // agent unchanged.
        if (PrimaryRealNameProxy.ClientSource.EPP_ANDROID.getValue().equals(RealNameConfig.getSourceCode())) {
            //给UA添加后缀
            String uaInfo = "; SNYifubao/" + DeviceInfoUtil.getVerName(getApplicationContext());
            webSettings.setUserAgentString(webSettings.getUserAgentString().concat(uaInfo));
        } else if (PrimaryRealNameProxy.ClientSource.SN_ANDROID.getValue().equals(RealNameConfig.getSourceCode())) {
            //给UA添加后缀
            String uaInfo = "; SNYifubaoPlugin/" + RealNameConfig.getAppKey();
            webSettings.setUserAgentString(webSettings.getUserAgentString().concat(uaInfo));
        }
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // Removes bridge objects that some older WebView versions expose to page script by
        // default.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        //屏蔽webview长按
        webView.setOnLongClickListener(new H5LongClickBlocker(this));
        webView.requestFocus();
        PrnH5WebViewClient viewClient = new PrnH5WebViewClient();
        PrnH5ChromeClient chromeClient = new PrnH5ChromeClient();
        webView.setWebViewClient(viewClient);
        webView.setWebChromeClient(chromeClient);
        // With no extras a toast is shown and nothing loads. With extras but an empty "url",
        // nothing loads and no message is shown.
        if (bunder != null) {
            url = bunder.getString("url");
            if (!TextUtils.isEmpty(url)) {
                H5WebManager.syncCookie(this);
                webView.loadUrl(url);
            }
        } else {
            ToastUtil.showMessage("稍后再试");
        }
        // The back arrow starts visible and the close button hidden. The close button appears only
        // after the user goes back in the page history with the back key.
        backButton.setVisibility(View.VISIBLE);
        exitButton.setVisibility(View.GONE);
    }

    /**
     * While the page has history and the WebView is shown, the back key goes back one page and
     * reveals the close button. In every other case the default key handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (webView != null && keyCode == KeyEvent.KEYCODE_BACK
                && webView.canGoBack()) {
            if (webView.isShown()) {
                webView.goBack();
                showExitButton();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hands the system's permission result to the same manager instance used by
     * requestCameraPermission, cast to its implementation type.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionHelper manager = getPermissionManager();
        ((PermissionManagerImpl) manager).handlePermissionResult(this, requestCode, permissions, grantResults);
    }

    /**
     * The chrome client calls this for page file inputs. Returning false tells the WebView the
     * file callback will not be used. The method is public, so a subclass can override it to
     * handle uploads.
     */
    public boolean handleFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }

    /**
     * Reads the JSON sent with chooseImageAndUpload. A sourceType of "2" shows the camera or
     * gallery pop-up, "1" opens the gallery and "0" opens the camera; any other value opens
     * nothing. sizeType and cbFunc are stored after the picker starts, and they are read only
     * later in onActivityResult. Malformed JSON is printed and opens nothing, and the earlier
     * stored values stay.
     */
    final void parseUploadParams(String uploadParams) {
        try {
            JSONObject params = new JSONObject(uploadParams);
            businessType = params.optString("businessType");
            String sourceType = params.optString("sourceType");
            // Example: {"sourceType":"0","sizeType":"s","cbFunc":"onUpload"} opens the camera,
            // stores "s" as sizeType and stores "onUpload" as callbackName.
            if ("2".equals(sourceType)) {
                popupWindow = new PhotoPickDialog(this, popupClickListener);
                View decorView = findViewById(R.id.Prn_sdk_h5_base_layout);
                popupWindow.showAtLocation(decorView, Gravity.BOTTOM, 0, 0);
            }
            if ("1".equals(sourceType)) {
                openGallery();
            }
            if ("0".equals(sourceType)) {
                openCamera();
            }
            sizeType = params.optString("sizeType");
            callbackName = params.optString("cbFunc");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 唤起相册
     */
    private void openGallery() {
        // Records the gallery as the source, so a retry result of 51 from the upload screen
        // reopens the gallery.
        pickerType = 1;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Request code 49 marks this as a gallery result in onActivityResult.
        startActivityForResult(intent, 49);
    }

    /**
     * 唤起相机
     */
    private void openCamera() {
        // Records the camera as the source, so a retry reopens the camera.
        pickerType = 0;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //指定文件名称
        File dir = new File(CommonUtils2.buildStoragePath(new StringBuilder(), "//SNEPA"));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name is the current time, formatted down to seconds, followed by ".jpg".
        String fileName = DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        File file = new File(CommonUtils2.buildStoragePath(new StringBuilder(), "//SNEPA"), fileName);
        // The path is saved before capture because the camera returns no path. The request-48
        // branch of onActivityResult reads it from here.
        imagePath = file.getAbsolutePath();
        //限定拍摄效果
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1024 * 1024);
        // The camera gets a content URI from FileUtil, and the flags below let it read and write
        // through that URI.
        imageUri = FileUtil.getUriForFile(this, file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // When no app can handle the capture intent, only a toast is shown and no result will
        // arrive.
        if (intent.resolveActivity(getPackageManager()) != null) {//是否有相机组件
            startActivityForResult(intent, 48);
        } else {
            ToastUtil.showMessage("未检测到相机设备");
        }
    }

    /**
     * Returns false in every case, so the WebView loads each URL itself; an empty URL only adds a
     * toast. The method is public so a subclass can intercept navigation.
     */
    public boolean handleUrlLoading(WebView view, String url) {
        LogUtils.d("WebViewClient", "loading");
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showMessage("url不能为空，稍后重试！");
            return false;
        }
        return false;
    }

    /**
     * 设置标题
     */
    public void setHeadTitle(String title) {
        //过长的title（>8） 且含有中文，取8个字 加...
        if (!TextUtils.isEmpty(title) && title.length() > 8 && EditInputRuleUtil.isHaveChinese(title)) {
            // Example: a 10-character title that contains Chinese becomes its first 8 characters
            // plus "...". A title with no Chinese is shown in full at any length.
            title = title.substring(0, 8).concat("...");
        }
        titleView.setText(title);
        LogUtils.d("setHeadTitle", title);
    }

    /**
     * 权限申请
     */
    private void requestCameraPermission(final String uploadParams) {
        // Requests the camera permission with request code 10012 and a dialog that cannot be
        // dismissed by touching outside it. A refusal is handled by DialogRejectHandler.
        PermissionHelper manager = getPermissionManager();
        PermissionRequest cameraRequest = new PermissionRequest(this);
        cameraRequest.addPermission(Manifest.permission.CAMERA);
        cameraRequest.setRequestCode(10012);
        cameraRequest.setRejectHandler(new DialogRejectHandler());
        PermissionDialogConfig dialogConfig = new PermissionDialogConfig();
        dialogConfig.setCancelableOutside(false);
        dialogConfig.setTipContent(R.string.prn_sdk_permission_camera_tip);
        dialogConfig.setAllowContent(R.string.prn_sdk_permission_camera_explain);
        dialogConfig.setSettingsContent(R.string.prn_sdk_permission_camera_explain_rejection);
        cameraRequest.setDialogConfig(dialogConfig);
        // A second request, for reading storage with code 10011 and its own dialog texts, is built
        // inside this listener. It therefore starts only after the camera request reports back,
        // and only for the request code tested below. Its H5PermissionCallback receives
        // uploadParams.
        cameraRequest.setResultListener(new PermissionResultListener() {
            @Override
            public void onPermissionResult(PermissionResult result) {
                if (result.requestCode == 10010) {
                    PermissionHelper manager = getPermissionManager();
                    PermissionRequest storageRequest = new PermissionRequest(PrnH5Activity.this);
                    storageRequest.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    storageRequest.setRequestCode(10011);
                    storageRequest.setRejectHandler(new DialogRejectHandler());
                    PermissionDialogConfig dialogConfig = new PermissionDialogConfig();
                    dialogConfig.setCancelableOutside(false);
                    dialogConfig.setTipContent(R.string.prn_sdk_permission_storage_tip);
                    dialogConfig.setAllowContent(R.string.prn_sdk_permission_storage_explain);
                    dialogConfig.setSettingsContent(R.string.prn_sdk_permission_storage_explain_rejection);
                    storageRequest.setDialogConfig(dialogConfig);
                    storageRequest.setResultListener(new H5PermissionCallback(PrnH5Activity.this, uploadParams));
                    ((PermissionManagerImpl) manager).requestPermission(storageRequest);
                }
            }
        });
        ((PermissionManagerImpl) manager).requestPermission(cameraRequest);
    }

    /**
     * Called from onKeyDown after the page goes back. Nothing here hides the button again.
     */
    protected void showExitButton() {
        exitButton.setVisibility(View.VISIBLE);
    }

    /**
     * Handles three request codes: 49 from the gallery, 48 from the camera and 50 from the upload
     * screen. The two picker results both start PrnPhotoUploadActivity with request code 50.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && requestCode == 49) {
            if (intent != null) {
                Intent uploadIntent = new Intent(this, PrnPhotoUploadActivity.class);
                Uri selectedImage = intent.getData();
                // For a gallery pick, the returned content URI is turned into a file path by
                // BitmapUtil, and that path replaces imagePath.
                imagePath = BitmapUtil.getPath(this, selectedImage);
                uploadIntent.putExtra("image_path", imagePath);
                uploadIntent.putExtra("size_type", sizeType);
                // business_type is sent only when the page supplied a non-empty value. image_path
                // and size_type are always sent.
                if (!TextUtils.isEmpty(businessType)) {
                    uploadIntent.putExtra("business_type", businessType);
                }
                startActivityForResult(uploadIntent, 50);
            }
        } else if (resultCode == RESULT_OK && requestCode == 48) {
            // imagePath is set in openCamera. If it is null here, for example when this instance
            // did not start the capture, the user is asked to retry.
            if (imagePath == null) {
                ToastUtil.showMessage("图片处理异常，请再试一次");
                return;
            }
            Intent uploadIntent = new Intent(this, PrnPhotoUploadActivity.class);
            uploadIntent.putExtra("image_path", imagePath);
            uploadIntent.putExtra("size_type", sizeType);
            if (!TextUtils.isEmpty(businessType)) {
                uploadIntent.putExtra("business_type", businessType);
            }
            startActivityForResult(uploadIntent, 50);
        }
        // On RESULT_OK the page callback receives serverIds holding the returned serverId and
        // localIds holding imagePath. If the intent is null, an empty JSON object is sent instead.
        // Result code 51 reopens the last picker. Any other result leaves the page without a call.
        if (requestCode == 50) {
            if (resultCode == RESULT_OK) {
                JSONObject params = new JSONObject();
                if (intent != null) {
                    try {
                        String serverId = intent.getStringExtra("serverId");
                        JSONArray serverIds = new JSONArray();
                        serverIds.put(serverId);
                        params.put("serverIds", serverIds);
                        JSONArray localIds = new JSONArray();
                        localIds.put(imagePath);
                        params.put("localIds", localIds);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The javascript: URL is built by passing CommonUtils2 the prefix, callbackName,
                // "('", the JSON and "')" in that order.
                webView.loadUrl(CommonUtils2.appendJsonSegments(CommonUtils2.newBuilderString("javascript:"), callbackName, "('", params, "')"));
            } else if (resultCode == 51) {
                if (pickerType == 0) {
                    openCamera();
                } else if (pickerType == 1) {
                    openGallery();
                }
            }
        }
    }

    /**
     * html中alert()用Dialog效果展示
     */
    private void showJsAlert(String message, final JsResult result) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("提示");
        alertBuilder.setMessage(message);
        alertBuilder.setPositiveButton(android.R.string.ok,
                new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
        alertBuilder.setCancelable(false);
        alertBuilder.create();
        alertBuilder.show();
    }

    /**
     * Resets the header when a page starts and sets the title when it finishes. It stops loading
     * on errors and refuses certificate errors.
     */
    private class PrnH5WebViewClient extends WebViewClient {

        public void onPageFinished(WebView webView, String url) {
            String htmlTitle = "";
            LogUtils.d("currentUrl pageFinish", url);
            // If reading the title throws, htmlTitle stays "" and the header is cleared.
            try {
                htmlTitle = webView.getTitle();
            } catch (Exception e) {
            }
            setHeadTitle(htmlTitle);
            try {
                super.onPageFinished(webView, url);
            } catch (Exception e) {
            }
        }

        /**
         * This older four-argument error callback only stops loading; no error page or message is
         * shown.
         */
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            try {
                PrnH5Activity.this.webView.stopLoading();
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }

        /**
         * Hides the right button and the help image and clears the button's text each time a page
         * starts loading.
         */
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            rightButton.setVisibility(View.GONE);
            rightButton.setText("");
            helpImage.setVisibility(View.GONE);
            LogUtils.d("currentUrl pageStart", url);
            super.onPageStarted(webView, url, bitmap);
        }

        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return handleUrlLoading(webView, url);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
            // Cancelling stops the load on any SSL error, without asking the user.
            handler.cancel();
        }
    }

    private class PrnH5ChromeClient extends WebChromeClient {

        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
        }

        /**
         * Title updates from the page also reach the header, so the header can be set here and
         * again in onPageFinished.
         */
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            setHeadTitle(title);
        }

        /**
         * Asks the user through the WebPagePermissions dialog. The origin is granted only when the
         * positive button is pressed, and the false argument means the choice is not remembered.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            LogUtils.d("onGeolocationPermissionsShowPrompt");
            WebPagePermissions.askLocation(PrnH5Activity.this, origin, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
                }
            });
            super.onGeolocationPermissionsShowPrompt(origin, callback);

        }

        /**
         * Returning true stops the WebView from showing its own dialog; showJsAlert confirms the
         * result instead.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            LogUtils.d("onJsAlert");
            showJsAlert(message, result);
            return true;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            return handleFileChooser(webView, filePathCallback, fileChooserParams);
        }

        /**
         * Returning true stops the WebView from showing its own prompt. handleJsPrompt confirms
         * the result on its normal paths and cancels it when it catches an exception.
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue,
                                  android.webkit.JsPromptResult promptResult) {
            LogUtils.d("onJsPrompt " + url);
            promptUrl = url;
            handleJsPrompt(message, promptResult);
            return true;
        }

    }

    /**
     * The prompt text must be JSON such as {"methodName":"updateTitle","jsonValue":"x"}. Text that
     * is not JSON throws, and the exception is logged and the prompt cancelled. An unknown
     * methodName is confirmed with no action.
     */
    private void handleJsPrompt(String prompt, JsPromptResult reault) {
        try {
            LogUtils.d(prompt);
            JSONObject jsonObject = new JSONObject(prompt);
            String methodName = RechargeUtil.optJsonString(jsonObject, "methodName");
            if ("closeWebView".equals(methodName)) {
                // Message 2 tells PrnH5Handler to finish this activity.
                this.handler.sendEmptyMessage(2);
                reault.confirm();
            } else if ("chooseImageAndUpload".equals(methodName)) {
                // jsonValue is forwarded as a string to the permission chain, so no picker opens
                // until permissions have been handled.
                String uploadParams = jsonObject.optString("jsonValue");
                requestCameraPermission(uploadParams);
                reault.confirm();
            } else if ("updateTitle".equals(methodName)) {
                String title = RechargeUtil.optJsonString(jsonObject, "jsonValue");
                Message message = new Message();
                // Message 4 carries the new title in its Bundle under "title" for PrnH5Handler.
                message.what = 4;
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                message.setData(bundle);
                this.handler.sendMessage(message);
                reault.confirm();
            } else if ("getRiskToken".equals(methodName)) {
                String hbParamStr = jsonObject.optString("jsonValue");
                // Only pages with the same origin as the launch URL get a script. The prompt is
                // answered first, and the callback script is loaded afterwards.
                String script = isLaunchOrigin(promptUrl) ? buildRiskTokenScript(hbParamStr) : "";
                reault.confirm();
                if (!TextUtils.isEmpty(script)) {
                    webView.loadUrl(script);
                }
            } else if ("getFullDeviceInfo".equals(methodName)) {
                // A sender from another origin only gets a confirm, with no data.
                if (!isLaunchOrigin(promptUrl)) {
                    reault.confirm();
                    return;
                }
                // jsonValue may hold {"callback":"name"}. If jsonValue is empty or has no
                // callback, the name defaults to deviceInfoHandler.
                String cbFunc = "";
                String params = jsonObject.optString("jsonValue");
                if (!TextUtils.isEmpty(params)) {
                    JSONObject object = new JSONObject(params);
                    cbFunc = object.optString("callback");
                }
                if (TextUtils.isEmpty(cbFunc)) {
                    cbFunc = "deviceInfoHandler";
                }
                // The name must pass WebviewInterfaceImpl.isCallbackName before it is placed into
                // a script; otherwise nothing is sent.
                if (!WebviewInterfaceImpl.isCallbackName(cbFunc)) {
                    reault.confirm();
                    return;
                }
                String clientIp = DeviceInfoUtil.getHostIp();
                String deviceId = DeviceInfoUtil.getDeviceId(PrnH5Activity.this);
                String isRoot = DeviceInfoUtil.isRoot() ? "1" : "0";
                String imsi = DeviceInfoUtil.getDeviceIMEI(PrnH5Activity.this);
                String mobNum = DeviceInfoUtil.getDevicePhoneNumber(PrnH5Activity.this);
                // The first array element is the SSID and the second is stored as wmac. The SSID
                // is Base64-encoded with line breaks removed, and an empty SSID becomes "".
                String[] wifiSSIDAndMacAddress = DeviceInfoUtil.getWifiSSIDAndBSSID(PrnH5Activity.this);
                String ssid = TextUtils.isEmpty(wifiSSIDAndMacAddress[0]) ? ""
                        : Base64.encodeToString(wifiSSIDAndMacAddress[0].getBytes(), android.util.Base64.DEFAULT).replace("\n", "");
                String wmac = wifiSSIDAndMacAddress[1];
                String devAlias = DeviceInfoUtil.getDeviceName();
                String conType = DeviceInfoUtil.getNetworkType(PrnH5Activity.this);
                String province = "";
                String city = "";
                Map<String, String> map = new HashMap<>();
                map.put("terminal", "13");
                // clientIp, deviceId and conType are replaced by "" when empty. The other values
                // go into the map as returned, and province and city are always "".
                map.put("clientIp", TextUtils.isEmpty(clientIp) ? "" : clientIp);
                map.put("deviceId", TextUtils.isEmpty(deviceId) ? "" : deviceId);
                map.put("isRoot", isRoot);
                map.put("imsi", imsi);
                map.put("mobNum", mobNum);
                map.put("wmac", wmac);
                map.put("ssid", ssid);
                map.put("devAlias", devAlias);
                map.put("conType", TextUtils.isEmpty(conType) ? "" : conType);
                map.put("province", province);
                map.put("city", city);
                JSONObject fullDeviceInfoJson = new JSONObject(map);
                String result = fullDeviceInfoJson.toString();
                LogUtils.d("H5UCBaseActivity", "getFullDeviceInfo = " + result);
                // The JSON is wrapped in single quotes as the one argument, giving for example
                // javascript:deviceInfoHandler('{"isRoot":"0",...}').
                webView.loadUrl("javascript:" + cbFunc + "('" + result + "')");
                reault.confirm();
            } else {
                reault.confirm();
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            reault.cancel();
        }
    }

    /**
     * Returns "" when jsonValue is empty, cbFunc is missing or empty, or the name fails
     * isCallbackName. Malformed JSON throws to the caller, which cancels the prompt. Example:
     * {"cbFunc":"tokenCb"} gives a script that calls tokenCb with the token from RiskTokenUtil
     * wrapped in ('…').
     */
    public String buildRiskTokenScript(String jsonValue) throws JSONException {
        if (!TextUtils.isEmpty(jsonValue)) {
            JSONObject object = new JSONObject(jsonValue);
            String methodName = "";
            if (object.has("cbFunc")) {
                methodName = object.getString("cbFunc");

            }
            if (!TextUtils.isEmpty(methodName) && WebviewInterfaceImpl.isCallbackName(methodName)) {
                String tokenString = RiskTokenUtil.getInstance().getToken();
                return CommonUtils2.concatFive("javascript:", methodName, "('", tokenString, "')");
            }
        }
        return "";
    }

    /**
     * Compares the prompting page with the URL from the launching intent, using
     * WebPagePermissions.isSameOrigin.
     */
    private boolean isLaunchOrigin(String pageUrl) {
        return WebPagePermissions.isSameOrigin(pageUrl, url);
    }

    public PermissionHelper getPermissionManager() {
        if (permissionManager == null) {
            permissionManager = new PermissionManagerImpl();
        }
        return permissionManager;
    }

    /**
     * Dismisses the pop-up first and then opens the chosen source. The cancel button only
     * dismisses it. As a field initializer it is ready before parseUploadParams builds the dialog.
     */
    View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            int id = v.getId();
            if (id == R.id.pop_btn_first) {//拍照
                openCamera();
            } else if (id == R.id.pop_btn_second) {//相册读取
                openGallery();
            } else if (id == R.id.pop_btn_cancel) {
                popupWindow.dismiss();
            }
        }
    };

    /**
     * Holds the activity through a weak reference, so queued messages do not keep a closed
     * activity alive. Messages that arrive after it has been collected are dropped.
     */
    static class PrnH5Handler extends Handler {
        /**
         * 外部类的弱引用
         */
        private final WeakReference<PrnH5Activity> activityRef;

        public PrnH5Handler(PrnH5Activity activity) {
            activityRef = new WeakReference<PrnH5Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef != null && activityRef.get() != null) {
                switch (msg.what) {
                    case 2:
                        activityRef.get().finish();
                    case 4:
                        activityRef.get().setHeadTitle(msg.getData().getString("title"));
                    default:
                        break;
                }
            }
        }
    }

}
