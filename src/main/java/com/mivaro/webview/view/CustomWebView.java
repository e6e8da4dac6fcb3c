/*
 * A WebView subclass that sets up the browser engine for one page session, steers every navigation
 * through urlIntercept2 and serves a JavaScript bridge. Pages call native code through prompt():
 * handleJsPrompt parses a JSON message, runs the matching action and answers the prompt result.
 * Steps that need the hosting screen, such as activities for result, permission requests and title
 * bar changes, go through the ActivityResultHost. Replies come back through handleActivityResult
 * and handlePermissionResult. These two match the same request codes and pass results to page
 * callbacks as "javascript:" strings. Title bar and close actions are posted to a WebViewHandler
 * built in initWebView, so initWebView must run before any page loads. Callback names and
 * parameter beans live in fields between the bridge call and the result that uses them.
 */
package com.mivaro.webview.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.mivaro.mobile.epa.webview.WebPagePermissions;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ActivityLifecycleCallbackImpl;
import com.mivaro.mobile.epa.kits.utils.AppInfoUtil;
import com.mivaro.mobile.epa.kits.utils.BitmapUtil;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.FileUtil;
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.PermissionUtil;
import com.mivaro.mobile.epa.kits.utils.PhoneContactsUtil;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.kits.view.suspendview.SuspendViewBean;
import com.mivaro.mobile.epa.kits.view.suspendview.SuspendViewController;
import com.mivaro.mobile.epa.logon.ResultDispatchListener;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.utils.SecureDeviceId;
import com.mivaro.mobile.epa.vendor.VendorJsHandler;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.epaencryption.Md5Encrypt;
import com.mivaro.statistics.tools.JSUCWebChromeClient;
import com.mivaro.statistics.tools.SNUcInstrument;
import com.mivaro.webview.AudioPlayerAction;
import com.mivaro.webview.CloseType;
import com.mivaro.webview.H5UCBaseActivity;
import com.mivaro.webview.PhotoUploadActivity;
import com.mivaro.webview.R;
import com.mivaro.webview.WebBridge;
import com.mivaro.webview.bean.AlertBean;
import com.mivaro.webview.bean.ContactBean;
import com.mivaro.webview.bean.ImagePickParams;
import com.mivaro.webview.bean.ImageUploadParams;
import com.mivaro.webview.bean.JsApiName;
import com.mivaro.webview.bean.JsRequest;
import com.mivaro.webview.bean.PhotoParamBean;
import com.mivaro.webview.bean.PickedContact;
import com.mivaro.webview.bean.RedDotInfo;
import com.mivaro.webview.bean.SceneIdBean;
import com.mivaro.webview.bean.ShareParams;
import com.mivaro.webview.bean.TitleBarColorBean;
import com.mivaro.webview.bean.WebViewParams;
import com.mivaro.webview.config.PassportUrls;
import com.mivaro.webview.config.ServiceUrlsHolder;
import com.mivaro.webview.config.UrlListHolder;
import com.mivaro.webview.jsapi.ErrorReporter;
import com.mivaro.webview.jsapi.JsApiHandler;
import com.mivaro.webview.jsapi.UploadHelper;
import com.mivaro.webview.pagerouter.PageRouterLauncher;
import com.mivaro.webview.net.RemoteApi;
import com.mivaro.webview.resourcecache.ResourceCacheWebViewClient;
import com.uc.webview.export.WebView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * 自定义的WebView,用于统一WebView的设置，以及处理一些网络、重定向等事件
 */
public class CustomWebView extends EPAUCWebview {

    /**
     * Log tag shared by the LogUtils and ErrorReporter calls in this class.
     */
    private static final String TAG = "CustomWebView";

    /**
     * Title of the dialog openCamera shows when the camera permission is missing and no camera is
     * usable. The next constant is its body text.
     */
    private static final String CAMERA_PERMISSION_TITLE = "无法访问相机";
    private static final String CAMERA_PERMISSION_CONTENT = "请在\"设置>隐私\"中，设置为打开状态";

    /**
     * Event name under which urlIntercept2 logs and reports the return leg of a trust login.
     */
    private static final String TRUST_LOGIN_PAY_ORDER = "钱包信任商城";

    // Handler 消息类型
    private static final int WEB_VIEW_SET_RIGHT_BTN = 0;
    /**
     * releaseResources removes pending messages by the literal values 0 to 14, not by these names.
     * A new code, or a changed value, must be matched there to be dropped on release.
     */
    private static final int WEB_VIEW_ERROR_PAGE = 1;
    private static final int WEB_VIEW_CLOSE_WEBVIEW = 2;
    private static final int WEB_VIEW_SHOW_MENU = 3;
    private static final int SET_TITLE = 4;
    private static final int WEB_VIEW_HIDE_MENU = 6;
    private static final int WEB_VIEW_SEND_LOCATION_STATUS = 7;
    private static final int SET_JUMP_SYSTEM_PERMISSION = 8;
    private static final int WEB_VIEW_REFRESH_PAGE_INFO = 9;
    private static final int WEB_VIEW_JUMP_CONTACTS_CANCEL = 10;
    private static final int WEB_VIEW_H5_REFRACH_PAGE_INTERCEPT = 11;
    private static final int WEB_VIEW_SHOW_MENU_HIDDEN = 12;
    private static final int SHOW_OR_HIDE_BACK = 13;
    private static final int SHOW_NAV_RIGHT_BUTTON_RED_DOT = 14;
    private static final int SET_TITLEBAR_COLOR = 15;
    private static final int RESET_TITLEBAR_COLOR = 16;

    boolean legacyFlag;
    /**
     * Holds the document title from the first async callback in recordJsTitleAndUrl, so the second
     * callback can put it next to the URL.
     */
    private String documentTitle;
    // 页面列表
    private List<ShareParams> menuItems;
    // 红点列表
    private List<RedDotInfo> redDotItems;
    /**
     * Name of the page callback from bridge case 53. handlePermissionResult hands it to the
     * UploadHelper it builds for request codes 10004 and 10005.
     */
    String imageCallback;
    /**
     * UploadHelper built once a picture permission is granted. handleActivityResult runs it for
     * results 10001 and 10002 and then clears it on whatever result comes next, so it lives for
     * exactly one activity result.
     */
    UploadHelper permissionCallback;
    /**
     * JavaScript function that sendLocationStatus calls with {"status":...}. It is set by
     * handleLocationPermissionJs; while it is empty, status reports are dropped.
     */
    private String locationCallback;
    /**
     * Boxed flag that says whether the location settings guide dialog may be shown. It is null
     * until handleLocationPermissionJs or a 603 result sets it, and checkLocationEnabled and case
     * 10006 unbox it, so one of those must run first.
     */
    private Boolean locationPermissionFlag;
    ImageSourcePopupWindow photoPopup;
    /**
     * Photo request from bridge case 60. openCamera and pickPhotoFromAlbum record the source type,
     * path and uri on it, and handleActivityResult uses it for codes 10048, 10049 and 10050. It is
     * cleared after a successful upload callback or a denied permission.
     */
    PhotoParamBean photoUploadBean;
    /**
     * Callback returned by startPageForResult in case 82. It is consumed and nulled by request
     * code 10101 in handleActivityResult.
     */
    private String callbackForCamera;
    /**
     * Parsed request from case 92, kept until handlePermissionResult gets code 10009. A denial
     * nulls it.
     */
    private JsRequest jsRequest;
    /**
     * Page callback used when request code 10103 returns. Cleared after one delivery and by
     * resetPageState.
     */
    String callbackForResult;
    // 获取地址簿信息
    private ContactBean addressBookBean;
    /**
     * Callback for the system contact picker (case 99). Read when code 10105 returns and when
     * permission 10011 is denied.
     */
    private String contactsCallback;
    /**
     * Image save parameters from case 70, used when permission code 100012 returns.
     */
    ImageUploadParams storageBean;
    /**
     * Fullscreen video view and its exit callback, stored by onShowCustomView. exitFullScreen uses
     * the callback and onHideCustomView clears it.
     */
    private View fullScreenView;
    private com.uc.webview.export.i.a_2 fullScreenCallback;
    /**
     * Last URL the page started or finished loading. getCurrentUrl turns null into "".
     */
    private String currentUrl;
    //自定义关闭
    private String[] closeActionState;
    /**
     * Passed to initWebView. When true it turns on the extra cache settings there and skips the
     * a(true) step in releaseResources.
     */
    private boolean closeWebView;
    /**
     * Start URL kept for the trust-login check. While it contains the trust login address,
     * urlIntercept2 treats the next navigation as the login's return. It is then cleared, or
     * PendingLogonListener loads it once login succeeds.
     */
    private String pendingUrl;
    /**
     * The three login listeners are created lazily on first use and reused afterwards.
     * releaseResources drops the latter two.
     */
    private LogonRetryListener logonRetryListener;
    private PendingLogonListener pendingLogonListener;
    private AutoLogonListener autoLogonListener;
    /**
     * URL whose decoded target is loaded after a login succeeds. Set by requestLogonUrl and by the
     * pay login branch of urlIntercept2.
     */
    private String logonTargetUrl;
    /**
     * When a navigation URL contains this keyword and no "backUrl=", urlIntercept2 closes the
     * hosting screen instead of loading the URL.
     */
    private String jumpKeyword;
    /**
     * Optional host hook asked near the end of urlIntercept2. Returning true there stops the
     * default handling.
     */
    private WebViewPageListener urlInterceptor;
    /**
     * Hosting screen. Nearly every UI action, activity launch and permission request goes through
     * it, and each use is null-checked, so a missing host turns those actions into no-ops.
     */
    ActivityResultHost externalListener;
    /**
     * Created in initWebView. Every message send is guarded, so before that call title, menu and
     * close messages are lost.
     */
    private WebViewHandler handler;
    /**
     * Set by onReceivedError only when the device has no network, and cleared by the next
     * onPageStarted. While set, both title paths show the not-found string instead of the page
     * title.
     */
    private boolean loadErrorFlag;
    /**
     * Pending file chooser callbacks: the single-Uri form from openFileChooser and the array form
     * from onShowFileChooser. onFileChooserResult answers whichever is set and clears it.
     */
    ValueCallback<Uri> uploadCallback;
    ValueCallback<Uri[]> uploadCallbackArray;
    /**
     * Image source popup, created on first use and then reused.
     */
    ImageSourcePopupWindow imagePopup;
    // set while a choice made in imagePopup is being handled, so its dismissal sends no empty result
    boolean isPhotoPending;
    /**
     * Output uri of a capture started through UploadHelper. Request codes 10055 and 10057 deliver
     * it to the file chooser when the result is OK.
     */
    Uri cameraImageUri;
    /**
     * True while a login progress dialog is showing. Page finish, page error and each login
     * listener dismiss the dialog and clear the flag.
     */
    private boolean logonInProgress = false;
    /**
     * Reused two-key map. Each recordJsTitleAndUrl run overwrites "title" and "url" before logging
     * it.
     */
    private Map<String, Object> pageInfo = new HashMap<>(2);
    /**
     * Countdown length for the floating view, taken from the floating view bean.
     */
    private int countDownSeconds = 0;
    // 用以页面的统计
    private String pageName = "";
    // 添加悬浮view标志
    private boolean suspendViewAdded = false;
    //悬浮层对应的task页面
    private String showTaskUrl = "";
    /**
     * Last finished, started and matched page URLs. onH5BackPressed compares the matched URL,
     * where the floating view was added, with the started URL.
     */
    private String pageFinishedUrl = "";
    private String pageStartedUrl = "";
    private String pageMatchedUrl = "";
    /**
     * Cleared when a login URL is intercepted after the task page started. While it is false, the
     * next finish on the task page only re-arms the guards and does not show the view.
     */
    private boolean suspendFlagOn = true;
    /**
     * Set on the first start of the task page and cleared when the task page finishes, so a login
     * URL caught in between can clear suspendFlagOn.
     */
    private boolean suspendPageIntercepted = false;
    /**
     * Set when the task page fails to load. It stops onPageFinished from adding or reshowing the
     * floating view until resetSuspendState.
     */
    private boolean suspendLoadFailed = false;
    /**
     * Whether the location guide dialog shows its "don't ask again" checkbox. Copied from the last
     * location request.
     */
    private boolean showSceneCheckBox = true;
    /**
     * Snapshot of the rationale state taken before the location permission request. case 10006
     * compares it with the state after the user answers.
     */
    private boolean locationRationaleShown = false;
    /**
     * Context given to the constructor; a host screen is assumed wherever it is used for dialogs,
     * activities or the handler.
     */
    Context context;

    /**
     * Each constructor only stores the context. All setup happens later in initWebView.
     */
    public CustomWebView(Context context) throws RuntimeException {
        super(context);
        this.context = context;
    }

    public CustomWebView(Context context, boolean incognito) throws RuntimeException {
        super(context, incognito);
        this.context = context;
    }

    public CustomWebView(Context context, AttributeSet attrs) throws RuntimeException {
        super(context, attrs);
        this.context = context;
    }

    public CustomWebView(Context context, AttributeSet attrs, boolean incognito) throws RuntimeException {
        super(context, attrs, incognito);
        this.context = context;
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) throws RuntimeException {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public CustomWebView(Context context, AttributeSet attrs, boolean incognito, int defStyle) throws RuntimeException {
        super(context, attrs, incognito, defStyle);
        this.context = context;
    }

    /**
     * Prepares the view for one page session. It stores the start URL, keyword and host, builds
     * the WebViewHandler, applies the engine settings and user agent suffix, and installs the two
     * clients. The plain Handler constructor binds to the calling thread's Looper, so this must
     * run on a thread with a Looper, normally the main thread. It must also run before the first
     * load, because the clients and urlIntercept2 read the fields set here.
     */
    public synchronized void initWebView(boolean closeWebView, String url, String urlKeyWord, ActivityResultHost resultHost) {
        this.currentUrl = url;
        this.pendingUrl = url;
        this.jumpKeyword = urlKeyWord;
        this.closeWebView = closeWebView;
        this.externalListener = resultHost;
        this.handler = new WebViewHandler(context);

        com.uc.webview.export.m webSettings = k();
        webSettings.b(false);
        webSettings.c(false);
        webSettings.a(true);
        // 离线页面单独处理
        if (!StringUtil.isEmptyOrNull(this.pendingUrl) && this.pendingUrl.startsWith("file://")) {
            webSettings.k(false);
        } else {
            webSettings.k(true);
        }
        webSettings.j(true);
        webSettings.m(false);
        webSettings.n(false);
        webSettings.h(true);
        webSettings.l(true);
        webSettings.p(true);
        webSettings.f(true);
        webSettings.o(true);
        webSettings.i(true);
        // 设置数据库缓存路径
        webSettings.b(this.context.getDir("database", Context.MODE_PRIVATE).getPath());
        // 设置User-Agent
        String channelId = PreferenceManager.getDefaultSharedPreferences(EpaKitsApplication.getInstance()).getString("CHANNEL_ID", "paywallet");
        // For example, version code 120, channel "paywallet" and version name "1.2.0" give the
        // suffix "; versionCode/120; channelId/paywallet; PayWallet/1.2.0".
        StringBuilder sb = new StringBuilder();
        sb.append("; versionCode/");
        sb.append(AppInfoUtil.getVerCode(EpaKitsApplication.getInstance()));
        sb.append("; channelId/");
        sb.append(channelId);
        sb.append("; PayWallet");
        sb.append("/");
        sb.append(AppInfoUtil.getVerName(EpaKitsApplication.getInstance()));
        // The suffix is appended to the current value rather than replacing it.
        webSettings.c(webSettings.a().concat(sb.toString()));

        // This setting is applied only on API level 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.b(0);
        }

        setHorizontalFadingEdgeEnabled(true);
        setHorizontalScrollBarEnabled(true);

        // These extra cache settings apply only when the session was opened with closeWebView set
        // to true.
        if (closeWebView) {
            webSettings.a(8388608L);
            webSettings.a(this.context.getApplicationContext().getCacheDir().getAbsolutePath());
            webSettings.d(true);
            webSettings.a(-1);
        }

        int sdkVersion = Build.VERSION.SDK_INT;
        b("searchBoxJavaBridge_");
        b("accessibilityTraversal");
        b("accessibility");
        // Returning false leaves the long press unconsumed, so default handling still runs.
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        // 添加下载监听器
        a(new com.uc.webview.export.c_2() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                openExternalUrl(url);
            }
        });

        requestFocus();

        //设置WebViewClient和 CustomChromeClient
        CustomWebViewClient webViewClient = new CustomWebViewClient();
        CustomChromeClient chromeClient = new CustomChromeClient();
        this.a(webViewClient);
        this.a(chromeClient);
        SNUcInstrument.setWebViewListener(this, "UCWebView@" + context.getClass().getSimpleName(), webViewClient, chromeClient);
    }

    /**
     * 释放内部资源，不应在View销毁时使用，否则页面将无法显示。
     */
    public void releaseResources() {
        // Order matters: instrumentation is detached first, then the view is hidden and the engine
        // teardown calls run. Listeners and queued handler messages are dropped before f() at the
        // end. Clearing pendingUrl and jumpKeyword turns off the trust-login and keyword-close
        // checks in urlIntercept2.
        SNUcInstrument.quitWebView(this);
        setVisibility(GONE);
        e();
        if (!closeWebView) {
            a(true);
        }
        removeAllViews();

        if (pendingLogonListener != null) {
            pendingLogonListener = null;
        }

        if (urlInterceptor != null) {
            urlInterceptor = null;
        }

        if (autoLogonListener != null) {
            autoLogonListener = null;
        }

        if (handler != null) {
            handler.removeMessages(0);
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeMessages(3);
            handler.removeMessages(4);
            handler.removeMessages(6);
            handler.removeMessages(7);
            handler.removeMessages(8);
            handler.removeMessages(9);
            handler.removeMessages(10);
            handler.removeMessages(11);
            handler.removeMessages(12);
            handler.removeMessages(13);
            handler.removeMessages(14);
        }

        jumpKeyword = null;
        pendingUrl = null;
        f();
    }

    /**
     * Clears per-page callback state so that a late activity or permission result cannot call into
     * the next page. The file chooser callbacks and floating view state are left as they are.
     */
    public void resetPageState() {
        loadErrorFlag = false;

        // The array is reset in place, and only when it has exactly two entries.
        if (closeActionState != null && closeActionState.length == 2) {
            closeActionState[0] = "false";
            closeActionState[1] = "";
        }

        contactsCallback = "";
        addressBookBean = null;
        callbackForResult = "";
        jsRequest = null;
        photoUploadBean = null;
        permissionCallback = null;
        callbackForCamera = "";
    }

    /**
     * 退出全屏视频
     */
    public boolean exitFullScreen() {
        // Returns true only while onShowCustomView has stored a callback that onHideCustomView has
        // not yet cleared, so a caller can tell whether a back press was used to leave fullscreen.
        com.uc.webview.export.i.a_2 callback = this.fullScreenCallback;
        if (callback != null) {
            callback.a();
            return true;
        }
        return false;
    }

    public String getPageName() {
        return pageName;
    }

    /**
     * Never returns null; an unset URL comes back as "".
     */
    public String getCurrentUrl() {
        if (StringUtil.isEmptyOrNull(currentUrl)) {
            return "";
        }
        return currentUrl;
    }

    // 打开相册
    final void pickPhotoFromAlbum() {
        PhotoParamBean bean = photoUploadBean;
        if (bean == null) {
            return;
        }
        bean.setSourceType(1);
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        if (externalListener != null) {
            externalListener.startActivityForResultWebView(intent, 10049);
        }
    }

    // 拍照
    final void openCamera() {
        PhotoParamBean bean = photoUploadBean;
        if (bean == null) {
            return;
        }
        bean.setSourceType(0);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File dir = new File(CommonUtils2.buildStoragePath(new StringBuilder(), "//SNEPA"));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is the time to the second plus ".jpg", so two captures in the same second get
        // the same file.
        String fileName = DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        File imageFile = new File(CommonUtils2.buildStoragePath(new StringBuilder(), "//SNEPA"), fileName);
        photoUploadBean.setLocalId(imageFile.getPath());
        photoUploadBean.setImagePath(imageFile.getAbsolutePath());
        intent.putExtra("android.intent.extra.videoQuality", 1);
        intent.putExtra("android.intent.extra.sizeLimit", 1048576);
        // A content uri from FileUtil is passed as the output extra, with read and write grants,
        // so the camera app can write the file.
        Uri imageUri = FileUtil.getUriForFile(context, imageFile);
        photoUploadBean.setImageUri(imageUri);
        intent.putExtra("output", imageUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // With no activity to handle IMAGE_CAPTURE, the user gets a toast and the page gets no
        // callback.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // The settings dialog opens only when the CAMERA permission is missing and
            // UploadHelper.isCameraAvailable() also returns false. In every other case the capture
            // intent is launched with request code 10048.
            if (!PermissionUtil.hasSelfPermissions(context, android.Manifest.permission.CAMERA) && !UploadHelper.isCameraAvailable()) {
                final Activity activity = ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity();
                // If the front activity is gone, the method returns without telling the page.
                if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                    return;
                }
                CustomAlertDialog.showTitleTwoBtn(activity.getFragmentManager(), CAMERA_PERMISSION_TITLE,
                        CAMERA_PERMISSION_CONTENT, "取消", null, "去设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent settingIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                settingIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                activity.startActivity(settingIntent);
                            }
                        }, false);
            } else {
                if (externalListener != null) {
                    externalListener.startActivityForResultWebView(intent, 10048);
                }
            }
        } else {
            ToastUtil.showMessage("未检测到相机设备");
        }
    }

    // 获取通讯录信息
    private void fetchContacts() {
        String contactType = addressBookBean.getNameHandleType();
        String keyword = addressBookBean.getNumberHandleType();
        String sortType = addressBookBean.getNumberEncodeType();
        int limit = addressBookBean.getTimeOut();
        String returnFields = addressBookBean.getContactListHandleType();
        final String cbFunc = addressBookBean.getCbFunc();
        ErrorReporter.logStart("JS调用通讯录", "getContacts startTime: " + System.currentTimeMillis());
        PhoneContactsUtil.getPhoneContacts(ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity(), contactType, keyword,
                sortType, returnFields, limit, new PhoneContactsUtil.GetContactListener() {
                    @Override
                    public void onUpdate(JSONObject contactsJson, int size, String errorMsg) {
                        long endTime = System.currentTimeMillis();
                        String responseCode = contactsJson.optString("responseCode");
                        // Response code "0" is only logged at debug level; any other code is
                        // reported as an event with the list size and error text.
                        if (TextUtils.equals(responseCode, "0")) {
                            StringBuilder builder = CommonUtils2.startBuilder("getContacts cbFunc: ");
                            CommonUtils2.appendFour(builder, cbFunc, ", responseCode:", responseCode, ", ContactsListSize: ");
                            ErrorReporter.logDebug("JS调用通讯录", builder.append(size).append(", errorMsg: ").append(errorMsg)
                                    .append(", endTime: ").append(endTime).toString());
                        } else {
                            ErrorReporter.reportEvent("JS调用通讯录", cbFunc, responseCode,
                                    "ContactsListSize: " + size + ", errorMsg: " + errorMsg + ", endTime: " + endTime);
                        }
                        // If building or passing the callback throws, the page gets
                        // {"responseCode":"2"} instead, provided cbFunc is not empty.
                        try {
                            if (!TextUtils.isEmpty(cbFunc)) {
                                CustomWebView.this.a("javascript:" + cbFunc + "('" + contactsJson.toString().replace("'", "\\'") + "')");
                                ErrorReporter.logMessage(TAG, "getContacts over");
                            }
                        } catch (Exception e) {
                            ErrorReporter.logMessage(TAG, "getContacts exception");
                            Map<String, String> map = new HashMap<>();
                            map.put("responseCode", "2");
                            ErrorReporter.reportEvent("JS调用通讯录", cbFunc, "RETURN_EXCEPTION", "RETURN_EXCEPTION");
                            if (!TextUtils.isEmpty(cbFunc)) {
                                CustomWebView.this.a(CommonUtils2.startBuilder("javascript:").append(cbFunc).append("('")
                                        .append(new JSONObject(map).toString()).append("')").toString());
                            }
                        }
                    }
                });
    }

    // 打开系统通讯录
    private void openSystemContacts() {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("vnd.android.cursor.dir/phone_v2");
        if (externalListener != null) {
            externalListener.startActivityForResultWebView(intent, 10105);
        }
    }

    // 检查定位服务是否开启
    private void checkLocationEnabled() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled("gps");
        boolean networkEnabled = locationManager.isProviderEnabled("network");
        if (!gpsEnabled && !networkEnabled) {
            if (locationPermissionFlag) {
                showLocationPermissionDialog(false, showSceneCheckBox);
            } else {
                sendLocationStatus(false);
            }
        } else {
            sendLocationStatus(true);
        }
    }

    // 选择图片来源弹框
    private void showImageSourcePopup() {
        if (imagePopup == null) {
            imagePopup = new ImageSourcePopupWindow(context, new PopupOptionClickListener(this));
            imagePopup.setOnDismissListener(new PopupDismissListener(this));
        }
        imagePopup.showAtLocation(((ViewGroup) getRootView().findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Chrome client for this view. It handles geolocation prompts, alerts, prompt-based bridge
     * calls, titles, load timing, fullscreen video and file choosers.
     */
    public class CustomChromeClient extends JSUCWebChromeClient {
        /**
         * Elapsed time taken at progress 0; reset to 0 at progress 100.
         */
        private long startTime;
        /**
         * Last title the engine reported. handleJsPrompt uses it when it reports a malformed
         * bridge message.
         */
        private String pageTitleText;

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final com.uc.webview.export.d_2 callback) {
            LogUtils.d(TAG, "onGeolocationPermissionsShowPrompt");
            WebPagePermissions.askLocation(context, origin, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.a(origin, which == DialogInterface.BUTTON_POSITIVE, false);
                }
            });
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onHideCustomView() {
            if (externalListener == null) {
                return;
            }
            fullScreenCallback = null;
            CustomWebView.this.setVisibility(VISIBLE);
            externalListener.videoFullScreenClose(fullScreenView);
            super.onHideCustomView();
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, com.uc.webview.export.g_2 result) {
            CommonUtils2.logDebugConcat("onJsAlert: ", url, TAG);
            showJsAlert(message, result);
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, com.uc.webview.export.f_2 result) {
            CommonUtils2.logDebugConcat("onJsPrompt ", url, TAG);
            handleJsPrompt(message, result, url, pageTitleText);
            LogUtils.i(TAG, "message: " + message);
            LogUtils.i(TAG, "defaultValue: " + defaultValue);
            CustomStatisticsProxy.onSDkJSPromt(message, defaultValue);
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress != 100) {
                if (newProgress == 0) {
                    startTime = SystemClock.elapsedRealtime();
                }
            } else {
                if (startTime != 0L) {
                    LogUtils.d(TAG, "UCWebView打开网页时间：" + (SystemClock.elapsedRealtime() - startTime) + "ms");
                }
                startTime = 0L;
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            CommonUtils2.logDebugConcat("onReceivedTitle: ", title, TAG);
            super.onReceivedTitle(view, title);
            this.pageTitleText = title;
            String newTitle = loadErrorFlag ? ResUtil.getString(EpaKitsApplication.getInstance(), R.string.not_find_page) : title;
            sendSetTitleMessage(newTitle);
        }

        @Override
        public void onShowCustomView(View view, com.uc.webview.export.i.a_2 callback) {
            if (externalListener == null) {
                return;
            }
            fullScreenCallback = callback;
            fullScreenView = view;
            CustomWebView.this.setVisibility(GONE);
            externalListener.videoFullScreenOpen(view);
            super.onShowCustomView(view, callback);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, com.uc.webview.export.i.b_2 fileChooserParams) {
            LogUtils.d(TAG, "onShowFileChooser");
            uploadCallbackArray = filePathCallback;
            final String[] acceptTypes = fileChooserParams.a();

            VoiceUtils.showProductPermissionDialog("CAMERA_STORAGE", "_H5_FILE_CHOOSER",
                    R.string.webview_product_permission_file_chooser_camera_storage, new ProductPermissionUtil.ProductPermissionListener() {
                        @Override
                        public void onCancel() {
                            onFileChooserResult(null);
                        }

                        @Override
                        public void onConfirm() {
                            if (acceptTypes[0].equals("video/*")) {// 视频
                                if (Build.VERSION.SDK_INT >= 23) {
                                    if (externalListener != null) {
                                        String[] permissions = {android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                        externalListener.requestPermissionsWebView(permissions, 10003);
                                    }
                                } else {
                                    cameraImageUri = UploadHelper.startVideoCapture(context, externalListener);
                                }
                            } else {
                                showImageSourcePopup();
                            }
                        }
                    });
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> filePathCallback) {
            uploadCallback = filePathCallback;
            VoiceUtils.showProductPermissionDialog("CAMERA_STORAGE", "_H5_FILE_CHOOSER",
                    R.string.webview_product_permission_file_chooser_camera_storage,
                    new ProductPermissionUtil.ProductPermissionListener() {
                        @Override
                        public void onCancel() {
                            onFileChooserResult(null);
                        }

                        @Override
                        public void onConfirm() {
                            showImageSourcePopup();
                        }
                    });
        }
    }

    /**
     * Page client for this view: URL overriding, page start, finish and error, the floating view
     * tied to the task page, page statistics and titles.
     */
    public class CustomWebViewClient extends ResourceCacheWebViewClient {
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            if (view != null) {
                view.a("javascript:navigator.sakey = 2001;");
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            CommonUtils2.logDebugConcat("onPageFinished: ", url, TAG);
            currentUrl = url;
            pageFinishedUrl = url;

            if (SuspendViewController.Companion.getSington().isSNFMPShow() && SuspendViewController.Companion.getSington().getSuspendViewBean() != null) {
                String targetUrl = SuspendViewController.Companion.getSington().getSuspendViewBean().getTargetUrl();
                String taskUrl = SuspendViewController.Companion.getSington().getSuspendViewBean().getShowTaskUrl();
                LogUtils.d(TAG, "targetUrl: " + targetUrl + ", showTaskUrl: " + taskUrl);
                // An empty showTaskUrl in the bean falls back to its target URL, so the page the
                // floating view was opened for counts as the task page.
                showTaskUrl = TextUtils.isEmpty(taskUrl) ? targetUrl : taskUrl;
                countDownSeconds = SuspendViewController.Companion.getSington().getSuspendViewBean().getCountDownTime();
            }

            // After a login detour has cleared suspendFlagOn, the first finish on the task page
            // only re-arms the guards. The view is shown on a later finish.
            if (!TextUtils.isEmpty(showTaskUrl) && url.startsWith(showTaskUrl) && !suspendFlagOn) {
                // 重置异常流程保护
                suspendPageIntercepted = false;
                suspendFlagOn = true;
            } else if (SuspendViewController.Companion.getSington().isH5Show()) {
                if (!TextUtils.isEmpty(showTaskUrl) && url.startsWith(showTaskUrl)) {
                    // 重置异常流程保护
                    suspendPageIntercepted = false;
                    // On the first task page finish with no load failure, the matched URL is
                    // recorded and the view is added. Later finishes reshow it only if the
                    // controller reports it hidden.
                    if (!suspendViewAdded && !suspendLoadFailed) {
                        pageMatchedUrl = url;
                        suspendViewAdded = true;
                        addSuspendView();
                    } else if (!SuspendViewController.Companion.getSington().getShowStatus() && !suspendLoadFailed) {
                        LogUtils.d(TAG, "onPageFinished addView and show");
                        CustomStatisticsProxy.recordLogStatus("suspendView-onPageFinished", "addView and show");
                        SuspendViewController.Companion.getSington().addView(context);
                        SuspendViewController.Companion.getSington().show(countDownSeconds);
                    }
                } else {
                    // Finishing any page other than the task page while the H5 floating view is
                    // active removes the view.
                    LogUtils.d(TAG, "onPageFinished removeView");
                    CustomStatisticsProxy.recordLogStatus("suspendView-onPageFinished", "removeView");
                    SuspendViewController.Companion.getSington().removeView(true);
                }
            }

            if (logonInProgress) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                logonInProgress = false;
            }

            // 页面统计
            String pageNameString = buildStatisticsPageName(url);
            if (TextUtils.isEmpty(pageName)) {
                CustomStatisticsProxy.onResumeOnlyForTrack(context, pageNameString);
                pageName = pageNameString;
            } else if (!pageName.equals(pageNameString)) {
                CustomStatisticsProxy.onPauseOnlyForTrack(context, pageName, "", "", "");
                CustomStatisticsProxy.onResumeOnlyForTrack(context, pageNameString);
                pageName = pageNameString;
            }

            String webViewTitle;
            try {
                // The title lookup is guarded, and any exception leaves an empty title.
                webViewTitle = view.l();
            } catch (Exception e) {
                LogUtils.logException(e);
                webViewTitle = "";
            }
            String title = loadErrorFlag ? ResUtil.getString(context, R.string.not_find_page) : webViewTitle;

            sendSetTitleMessage(title);

            try {
                // Exceptions from the parent class are logged so that the host notification below
                // still runs.
                super.onPageFinished(view, url);
            } catch (Exception e) {
                LogUtils.logException(e);
            }

            if (externalListener != null) {
                externalListener.onWebViewPageFinished(CustomWebView.this, url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            CommonUtils2.logDebugConcat("onPageStarted: ", url, TAG);
            pageStartedUrl = url;
            currentUrl = url;
            loadErrorFlag = false;
            if (handler != null) {
                handler.sendEmptyMessage(WEB_VIEW_HIDE_MENU);
                handler.sendEmptyMessage(RESET_TITLEBAR_COLOR);
            }
            // showTaskUrl is not checked for emptiness here, and startsWith("") is true, so with
            // no task URL every page start sets the guard.
            if (url.startsWith(showTaskUrl) && !suspendPageIntercepted) {
                suspendPageIntercepted = true;
                suspendFlagOn = true;
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtils.d(TAG, "onReceivedError: " + failingUrl + ", errorCode: " + errorCode);
            if (logonInProgress) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                logonInProgress = false;
            }
            try {
                if (SuspendViewController.Companion.getSington().isH5Show()
                        && !TextUtils.isEmpty(showTaskUrl) && failingUrl.startsWith(showTaskUrl)) {
                    suspendLoadFailed = true;
                }

                view.p();
                if (!DeviceInfoUtil.isHaveInternet(EpaKitsApplication.getInstance())) {
                    loadErrorFlag = true;
                    if (handler != null) {
                        handler.sendEmptyMessage(WEB_VIEW_ERROR_PAGE);
                    }
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, com.uc.webview.export.h_2 sslErrorHandler, SslError error) {
            // 证书校验失败时使用默认处理，不继续加载
            super.onReceivedSslError(webView, sslErrorHandler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return urlIntercept2(view, url);
        }
    }

    /**
     * Answers only one pending chooser per call, with the single-Uri form first, and clears it. A
     * second call with nothing pending does nothing. A null result goes to the array form as a
     * null array.
     */
    void onFileChooserResult(Uri result) {
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        } else if (uploadCallbackArray != null) {
            if (result != null) {
                uploadCallbackArray.onReceiveValue(new Uri[]{result});
            } else {
                uploadCallbackArray.onReceiveValue(null);
            }
            uploadCallbackArray = null;
        }
    }

    // 记录当前页面的标题和地址
    private void recordJsTitleAndUrl(final String eventId) {
        if (!TextUtils.isEmpty(eventId) && Build.VERSION.SDK_INT >= 19) {
            try {
                a("javascript:document.title", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        documentTitle = value;
                    }
                });
                a("javascript:document.URL", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        pageInfo.put("title", documentTitle);
                        pageInfo.put("url", ErrorReporter.sanitizeUrl(value));
                        ErrorReporter.logMessage(eventId, new JSONObject(pageInfo).toString());
                    }
                });
            } catch (Exception e) {
                LogUtils.e("JSError", e.toString());
            }
        }
    }

    private String buildStatisticsPageName(String url) {
        if (!TextUtils.isEmpty(url)) {
            return CommonUtils2.concat("eppH5-", url);
        }
        return "eppH5";
    }

    /**
     * Opens the URL with ACTION_VIEW in another app. Any exception, such as no matching activity,
     * is logged and dropped.
     */
    private void openExternalUrl(String url) {
        try {
            Uri webUri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, webUri);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * The title goes in the bundle under "title", which the handler's SET_TITLE case reads, so the
     * host UI is changed from the handler's thread.
     */
    private void sendSetTitleMessage(String title) {
        Message msg = new Message();
        msg.what = SET_TITLE;
        Bundle data = new Bundle();
        data.putString("title", title);
        msg.setData(data);
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    /**
     * An empty button name sends nothing. The bundle keys match those read by the
     * WEB_VIEW_SET_RIGHT_BTN case.
     */
    private void sendRightBtnMessage(String buttonName, String buttonIndex, String callBackMethod, String imageUrl) {
        if (TextUtils.isEmpty(buttonName)) {
            return;
        }
        Message msg = new Message();
        msg.what = WEB_VIEW_SET_RIGHT_BTN;
        Bundle data = CommonUtils2.createStringBundle("buttonName", buttonName, "buttonIndex", buttonIndex);
        data.putString("callBackMethod", callBackMethod);
        data.putString("imageUrl", imageUrl);
        msg.setData(data);
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    /**
     * 通过信任登录地址打开目标页面
     *
     * @param url
     */
    private void requestLogonUrl(String url) {
        logonTargetUrl = url;
        try {
            String url2 = ErrorReporter.decodeTargetUrl(logonTargetUrl);
            String tempStr = PassportUrls.getInstance().trustLoginUrl + "&targetUrl=" + URLEncoder.encode(url2);
            a(tempStr);

        } catch (Exception e1) {
            LogUtils.logException(e1);
        }
    }

    /**
     * 绑定菜单按钮，菜单项带红点
     */
    public void bindBackButton(View button) {
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final TitleMenuPopup menuPopup = new TitleMenuPopup(context);
                    menuPopup.setItemClickListener(new TitleMenuPopup.OnMenuItemClickListener() {
                        @Override
                        public void onItemSelected(WebViewParams jsonObject) {
                            if ("102".equals(jsonObject.getLabel())) {
                                CustomWebView.this.o();
                            } else {
                                CustomWebView.this.a("javascript:" + jsonObject.getUrl() + "()");
                            }
                        }
                    });

                    menuPopup.addItemsWithRedDots(menuItems, redDotItems);
                    menuPopup.showAt(v);
                }
            });
        }
    }

    /**
     * 绑定菜单按钮
     */
    public void bindCloseButton(View closeButton) {
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    TitleMenuPopup menuPopup = new TitleMenuPopup(context);
                    menuPopup.setItemClickListener(new TitleMenuPopup.OnMenuItemClickListener() {
                        @Override
                        public void onItemSelected(WebViewParams jsonObject) {
                            if ("102".equals(jsonObject.getLabel())) {
                                CustomWebView.this.o();
                            } else {
                                CustomWebView.this.a("javascript:" + jsonObject.getUrl() + "()");
                            }
                        }
                    });

                    menuPopup.addItems(menuItems);
                    menuPopup.showAt(arg0);
                }
            });
        }
    }

    /**
     * If the page has set a close action ("true" plus a function name), that function is called
     * and the screen stays open. Otherwise the screen closes: from SplashActivity it switches
     * activity unless destroyed, and in all other cases it finishes. onClose(USER_CLOSE) is then
     * reported. The state is reset afterwards, so {"true","onClose"} runs javascript:onClose()
     * once and the next press closes.
     */
    public void closeWebPage(H5UCBaseActivity activity, String from) {
        // 触发 js回调函数
        if (closeActionState != null && closeActionState.length > 1) {
            if (TextUtils.equals("true", closeActionState[0]) && !closeActionState[1].isEmpty()) {
                String url = "javascript:" + closeActionState[1] + "()";
                a(url);
            } else {
                LogUtils.d(TAG, "customCloseAction fail: " + closeActionState[0] + ", " + closeActionState[1]);
                if (!TextUtils.isEmpty(from) && "SplashActivity".equals(from)) {
                    if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                        activity.switchActivity();
                    }
                } else {
                    activity.finish();
                }

                if (ServiceUrlsHolder.getInstance().getServiceUrls() != null) {
                    ServiceUrlsHolder.getInstance().getServiceUrls().onClose(CloseType.USER_CLOSE, null);
                }
            }
            closeActionState[0] = "false";
            closeActionState[1] = "";
        } else {

            // With no valid close action array, the screen closes the same way as the fallback
            // above.
            if (!TextUtils.isEmpty(from) && "SplashActivity".equals(from)) {
                if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                    activity.switchActivity();
                }
            } else {
                activity.finish();
            }
            if (ServiceUrlsHolder.getInstance().getServiceUrls() != null) {
                ServiceUrlsHolder.getInstance().getServiceUrls().onClose(CloseType.USER_CLOSE, null);
            }
        }
    }

    /**
     * share params have red dot
     *
     * @param shareParams
     * @param redDotInfoList
     * @return
     */
    private boolean hasRedDot(final ShareParams shareParams, final List<RedDotInfo> redDotInfoList) {
        if (shareParams == null || redDotInfoList == null || redDotInfoList.isEmpty()) {
            return false;
        } else {
            for (RedDotInfo dotInfo : redDotInfoList) {
                if (shareParams.getTitle().equals(dotInfo.getTitle()) && dotInfo.getRedDotVisible()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stores the bean and its task URL in the shared controller, resets its count and fetches the
     * image; the bitmap is recycled at once and a failure is ignored. Only targets with the router
     * prefix go further. If key is not "web", the native page is routed. If key is "web", the url
     * query value is loaded as an H5 task, and it becomes the task URL when none was given.
     */
    private void startSuspendCountdown(final SuspendViewBean map) {
        if (context == null) {
            return;
        }

        String targetUrl = map.getTargetUrl();
        showTaskUrl = map.getShowTaskUrl();

        Uri uri = Uri.parse(targetUrl);
        String key = uri.getQueryParameter("key");
        LogUtils.d(TAG, CommonUtils2.joinToBuilder("callTaskCountdown targetUrl: ", targetUrl, ",mShowTaskUrl: ").append(showTaskUrl).toString());
        SuspendViewController.Companion.getSington().setSuspendViewBean(map);
        SuspendViewController.Companion.getSington().setCount(0);
        RemoteApi.loadBitmap(map.getImageUrl(), new RemoteApi.BitmapCallback() {
            @Override
            public void success(Bitmap bitmap) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }

            @Override
            public void fail() {

            }
        });
        countDownSeconds = map.getCountDownTime();

        if (targetUrl.startsWith("com.shopapp.fin://t.shop.example")) {
            if (!"web".equals(key)) {
                SuspendViewController.Companion.getSington().setNativeShow(true);
                PageRouterLauncher.launch(ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity(), targetUrl);
            } else {
                String url = uri.getQueryParameter("url");
                if (TextUtils.isEmpty(showTaskUrl)) {
                    showTaskUrl = url;
                }
                SuspendViewController.Companion.getSington().setH5Show(true);
                // Clearing this lets the next task page finish add the view again.
                suspendViewAdded = false;
                a(url);
            }
        }
    }

    /**
     * Reads the location request. When the user has ticked "don't ask again", the guide dialog is
     * turned off. Without a product alert the permission state decides: granted checks location
     * services, API 23+ requests code 10006, and older levels show the guide or report false. With
     * a product alert the same steps run only after the user accepts a consent dialog.
     */
    private void handleLocationPermissionJs(JSONObject jsonObject) {
        AlertBean alertBean = new AlertBean(jsonObject);
        locationCallback = alertBean.getCbFunc();
        final boolean showCheckBox = alertBean.isShowSettingCheckBox();
        boolean showProductAlert = alertBean.isShowCustomAlert();
        showSceneCheckBox = showCheckBox;
        locationPermissionFlag = alertBean.isShowAlert();
        String flagKey = ResUtil.getString(context, R.string.webview_permission_guide_dialog_flag, android.Manifest.permission.ACCESS_FINE_LOCATION);
        //看过开关后 是否展示的开关
        if (PreferencesUtils.getBoolean(context, flagKey, false)) {
            locationPermissionFlag = false;
        }
        if (!showProductAlert) {
            if (PermissionUtil.hasSelfPermissions(context, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                checkLocationEnabled();
            } else if (Build.VERSION.SDK_INT >= 23) {
                if (externalListener != null) {
                    String[] permissions = {android.Manifest.permission.ACCESS_FINE_LOCATION};
                    externalListener.requestPermissionsWebView(permissions, 10006);
                }
            } else {
                if (locationPermissionFlag) {
                    showLocationPermissionDialog(true, showCheckBox);
                } else {
                    sendLocationStatus(false);
                }
            }
        } else {
            Context context2 = this.context;
            String module = alertBean.getModule();
            String scene = alertBean.getScene();
            int alertRes = R.string.webview_product_permission_location;
            int alertSceneRes = R.string.webview_product_permission_location_scene;
            boolean isShowCheckBox = alertBean.isShowSceneCheckBox();
            // Accepting runs the same permission steps as the branch without a product alert;
            // cancelling reports status false.
            ProductPermissionUtil.ProductPermissionListener listener = new ProductPermissionUtil.ProductPermissionListener() {
                @Override
                public void onCancel() {
                    sendLocationStatus(false);
                }

                @Override
                public void onConfirm() {
                    if (PermissionUtil.hasSelfPermissions(context, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                        checkLocationEnabled();
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        if (externalListener != null) {
                            String[] permissions = {android.Manifest.permission.ACCESS_FINE_LOCATION};
                            externalListener.requestPermissionsWebView(permissions, 10006);
                        }
                    } else {
                        if (locationPermissionFlag) {
                            showLocationPermissionDialog(true, showCheckBox);
                        } else {
                            sendLocationStatus(false);
                        }
                    }
                }
            };
            if (context2 != null) {
                String alertKey = "android.permission.ACCESS_FINE_LOCATION";
                String secondKey;
                String desc = TextUtils.isEmpty(scene) ?
                        ResUtil.getString(context2, alertRes) :
                        ResUtil.getString(context2, alertSceneRes, scene);
                // The second key needs both module and scene, for example module "pay" and scene S
                // give "_H5_pay_" plus the MD5 hex of S. If either is missing, the checkbox is
                // hidden and the key is "".
                if (!TextUtils.isEmpty(module) && !TextUtils.isEmpty(scene)) {
                    secondKey = CommonUtils2.joinToBuilder("_H5_", module, "_").append(Md5Encrypt.getMD5HexStr(scene)).toString();
                } else {
                    isShowCheckBox = false;
                    secondKey = "";
                }
                // If the front activity is gone, nothing is shown and the page gets no status.
                Activity activity = ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity();
                if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                    return;
                }
                String checkBoxDesc = "";
                if (isShowCheckBox) {
                    checkBoxDesc = ResUtil.getString(activity, R.string.webview_product_permission_dialog_checkbox_content);
                }
                ProductPermissionUtil.showProductPermissionDialog(activity, activity.getFragmentManager(),
                        alertKey, secondKey, desc, isShowCheckBox, checkBoxDesc, listener);
            }
        }
    }

    /**
     * Checks a navigation in a fixed order: empty URL, page state reset, trust login return, pay
     * login, login, external schemes, tel:, keyword close, router scheme, host hook, then the
     * final SDK check. The first match wins, so moving a block changes which rule handles URLs
     * that match several. Returning true means handled here.
     */
    private boolean urlIntercept2(WebView view, final String url) {
        LogUtils.d(TAG, "urlIntercept: " + url);
        // An empty URL shows a toast and returns false.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showMessage("url不能为空，稍后重试！");
            return false;
        }

        // Resets the close action so one set by the previous page does not apply to the new one.
        if (closeActionState != null && closeActionState.length == 2) {
            closeActionState[0] = "false";
            closeActionState[1] = "";
        }

        if (externalListener != null) {
            // The host is told about every navigation, including ones handled below.
            externalListener.callCustomBackAction(true, null);
        }

        Uri uri = Uri.parse(url);
        String urlAfterScheme = uri.getHost();
        String customUri = CommonUtils2.concatThree(uri.getScheme(), "://", urlAfterScheme);
        CommonUtils2.logDebugConcat("customUri: ", customUri, TAG);
        // 信任登录后返回的处理
        if (!TextUtils.isEmpty(pendingUrl) && pendingUrl.contains(PassportUrls.getInstance().trustLoginUrl)) {
            String query = uri.getQuery();
            if (!TextUtils.isEmpty(url)) {
                ErrorReporter.trackEvent(TRUST_LOGIN_PAY_ORDER);
                if (url.contains("res_code")) {
                    String[] arr = url.split("&");
                    for (String mArr : arr) {
                        if (mArr.contains("res_code")) {
                            ErrorReporter.reportEvent(TRUST_LOGIN_PAY_ORDER, "", mArr, ErrorReporter.sanitizeUrl(url));
                            break;
                        }
                    }
                } else {
                    // 正常情况
                    ErrorReporter.logDebug(TRUST_LOGIN_PAY_ORDER, ErrorReporter.sanitizeUrl(url));
                }
            }
            // PendingLogonListener loads pendingUrl once this login check succeeds.
            if (!TextUtils.isEmpty(query) && query.contains("res_code=4")) {
                ProgressViewDialog.getInstance().showProgressDialog(
                        ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity());
                logonInProgress = true;
                if (pendingLogonListener == null) {
                    pendingLogonListener = new PendingLogonListener();
                }

                WebBridge webBridge = PreferenceUtil.webBridge;
                if (webBridge != null) {
                    webBridge.checkLogon(context, pendingLogonListener, "CHANNEL_H5 || " + url);
                }
                return true;
            }

            pendingUrl = "";
        }

        // For the pay login address with gateway=true, auto login runs and its decoded target
        // loads on success, while false lets the login page load meanwhile. URLs with sysCode,
        // authCode or idsTrustFrom load normally. Any other pay login URL is kept in
        // logonTargetUrl and a login check runs under a progress dialog; AutoLogonListener then
        // loads the target.
        if (url.contains(PassportUrls.getInstance().payLoginUrl)) {
            if (url.contains("gateway=true")) {
                autoLogonThen(url, new LogonCallback() {
                    @Override
                    public void success() {
                        String targetUrl = ErrorReporter.decodeTargetUrl(url);
                        if (!TextUtils.isEmpty(targetUrl)) {
                            CustomWebView.this.a(targetUrl);
                        }
                    }
                });
                return false;
            }

            if (url.contains("sysCode=") || url.contains("authCode=") || url.contains("idsTrustFrom=")) {
                return false;
            }

            logonTargetUrl = url;
            LogUtils.d(TAG, "overTimeUrl: " + url);
            ProgressViewDialog.getInstance().showProgressDialog(
                    ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity());
            logonInProgress = true;

            if (autoLogonListener == null) {
                autoLogonListener = new AutoLogonListener();
            }
            WebBridge webBridge = PreferenceUtil.webBridge;
            if (webBridge != null) {
                webBridge.checkLogon(context, autoLogonListener, "CHANNEL_H5 || _" + url);
            }
            return true;

        }

        // Same pattern for the plain login address, with one difference: a valid auto login goes
        // straight to requestLogonUrl. When the task page started before this login, suspendFlagOn
        // is cleared so the floating view is not shown on the first return.
        if (url.contains(PassportUrls.getInstance().loginUrl)) {
            if (suspendPageIntercepted) {
                CommonUtils2.logDebugConcat("isSuspendPageIntercepted: ", url, TAG);
                suspendFlagOn = false;
            }

            if (url.contains("gateway=true")) {
                if (LogonHelper.isAutoLogonValid()) {
                    requestLogonUrl(url);
                    return true;
                }

                autoLogonThen(url, new LogonCallback() {
                    @Override
                    public void success() {
                        requestLogonUrl(url);
                    }
                });
                return false;
            }

            if (url.contains("sysCode=") || url.contains("authCode=") || url.contains("idsTrustFrom=")) {
                return false;
            }

            // Without a valid auto login, a login check runs first. The trust login loads only on
            // response "0000" while the context is alive; other codes show the response message.
            if (LogonHelper.isAutoLogonValid()) {
                requestLogonUrl(url);
            } else {
                WebBridge webBridge = PreferenceUtil.webBridge;
                if (webBridge != null) {
                    webBridge.checkLogon(context, new NetDataListener() {
                        @Override
                        public void onUpdate(Object obj) {
                            NetworkBean networkBean = (NetworkBean) obj;
                            if (!ActivityLifeCycleUtil.isActivityDestory(context) && networkBean != null) {
                                if ("0000".equals(networkBean.getResponseCode())) {
                                    requestLogonUrl(url);
                                } else {
                                    ToastUtil.showMessage(networkBean.getResponseMsg());
                                }
                            }
                        }
                    }, "CHANNEL_H5 || _" + url);
                }
            }

            return true;

        }

        if (url.equals("snbook://") || url.startsWith("shopapp://m.shop.example")
                || url.startsWith("pptv://page")
                || url.startsWith("pptvsports://page")
                || url.startsWith("szmetro://intent_shop_check")
                || (UrlListHolder.getUrlList() != null && UrlListHolder.getUrlList().contains(customUri))) {
            if (url.startsWith("shopapp://m.shop.example") && url.contains("key=doubleSign")) {
                CustomStatisticsProxy.recordLogStatus("doubleSign to ebuy", url);
            }
            openExternalUrl(url);
            return true;
        }

        if (url.contains("tel:")) {
            String phone = url.substring(url.indexOf("tel:"));
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(phone));
            context.startActivity(callIntent);
            return true;
        }

        // handleMessage is called directly, so the close runs at once on the current thread
        // instead of being queued. arg1 = 1 makes the handler report CALL_BACK_URL_CLOSE.
        if (!TextUtils.isEmpty(jumpKeyword) && !url.contains("backUrl=") && (url.contains(jumpKeyword) || url.contains("h5tonative.shop.example"))) {
            Message jumpMsg = new Message();
            jumpMsg.what = WEB_VIEW_CLOSE_WEBVIEW;
            jumpMsg.arg1 = 1;
            if (url.contains("h5tonative.shop.example") && url.contains("type=DHB")) {
                if (handler != null) {
                    handler.handleMessage(jumpMsg);
                }
            } else {
                if (handler != null) {
                    handler.handleMessage(jumpMsg);
                }
            }
            return true;
        }

        // Router URLs open native pages through PageRouterLauncher and never load in this view.
        if (url.startsWith("com.shopapp.fin://t.shop.example")) {
            if (url.contains("key=member")) {
                CustomStatisticsProxy.recordLogStatus("doubleSign to member", url);
            }
            PageRouterLauncher
                    .launch(ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity(), url);
            return true;
        }

        WebViewPageListener listener = urlInterceptor;
        if (listener != null) {
            if (listener.urlIntercept(view, url)) {
                return true;
            }
        }

        // When this check yields 0, the engine loads the URL itself; otherwise the SDK level
        // decides.
        WebView.a_2 webViewSettings = view.h();
        boolean loadState = true;
        if (webViewSettings != null) {
            if (webViewSettings.a() == 0) {
                loadState = false;
            }
        }
        if (!loadState) {
            return false;
        }

        // Below API 26 the URL is handed to view.a and true is returned; on 26 and above false
        // leaves the loading to the engine.
        boolean loadWebView = Build.VERSION.SDK_INT < 26;

        if (loadWebView) {
            view.a(url);
            return true;
        }
        return false;
    }

    // 自动登录成功后执行回调
    private void autoLogonThen(String url, final LogonCallback callback) {
        if (!DeviceInfoUtil.isHaveInternet(context)) {
            ToastUtil.showMessage(ResUtil.getString(context, R.string.no_network));
            return;
        }
        if (LogonHelper.isAutoLogonValid()) {
            WebBridge webBridge = PreferenceUtil.webBridge;
            if (webBridge == null) {
                return;
            }
            webBridge.gotoAutoLogin(new NetDataListener() {
                @Override
                public void onUpdate(Object obj) {
                    NetworkBean networkBean = (NetworkBean) obj;
                    ProgressViewDialog.getInstance().dismissProgressDialog();
                    if (!ActivityLifeCycleUtil.isActivityDestory(context) && networkBean != null) {
                        try {
                            if ("0000".equals(networkBean.getResponseCode()) && callback != null) {
                                callback.success();
                            }
                        } catch (Exception e) {
                            LogUtils.e(e);
                        }
                    }
                }
            }, "CHANNEL_H5 || " + url);
        }
    }

    /**
     * Replaces any earlier hook; pass null to remove it.
     */
    public void setUrlInterceptor(WebViewPageListener listener) {
        urlInterceptor = listener;
    }

    // 处理 H5 通过 prompt 调用的接口
    private void handleJsPrompt(String message, com.uc.webview.export.f_2 result, String url, String title) {
        if (TextUtils.isEmpty(message)) {
            sendPromptError(result, "9998", "no massage");
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(message);
        } catch (JSONException e) {
            LogUtils.logException(e);
            sendPromptError(result, "9999", e.getMessage());
            reportJsException("webJsException", url, title, message);
            return;
        }
        try {
            String methodName = GetJsonAttributeUtil.getString(jsonObject, "methodName");
            LogUtils.i(TAG, "methodName:" + methodName);
            // Logs page title and URL for every call, including unknown method names.
            recordJsTitleAndUrl(methodName);
            JsApiName apiName = JsApiName.fromName(methodName);
            if (apiName == null) {
                result.confirm();
                return;
            }
            // The switch uses ordinal(), so each case number is a position in JsApiName.
            // Reordering or inserting enum constants changes which action runs.
            switch (apiName.ordinal()) {
                case 0:
                case 1:
                    JsApiHandler.handleJsonForWeb(this, jsonObject.optString("jsonValue"));
                    result.confirm();
                    return;
                case 2: {
                    String jsonValue = GetJsonAttributeUtil.getString(jsonObject, "jsonValue");
                    LogUtils.i(TAG, "理财首页埋点数据" + jsonValue);
                    JsApiHandler.trackWealthHomeData(jsonValue);
                    result.confirm();
                    return;
                }
                case 3: {
                    // The menu list decides the right title bar widget. An empty list hides it;
                    // one item becomes a plain right button if it has a title; two or more show
                    // the "more" menu that bindBackButton and bindCloseButton use.
                    menuItems = JsApiHandler.parseMenuItems(GetJsonAttributeUtil.getString(jsonObject, "jsonValue"));
                    int size = menuItems.size();
                    if (handler != null) {
                        if (size == 0) {
                            handler.sendEmptyMessage(WEB_VIEW_HIDE_MENU);
                        } else if (size == 1) {
                            ShareParams item = menuItems.get(0);
                            String buttonName = item.getTitle();
                            if (!TextUtils.isEmpty(buttonName)) {
                                sendRightBtnMessage(buttonName, item.getParams(), item.getCallBack(), item.getImageUrl());
                            }
                        } else if (size > 1) {
                            handler.sendEmptyMessage(WEB_VIEW_SHOW_MENU);
                        }
                    }
                    result.confirm();
                    return;
                }
                case 4:
                    ErrorReporter.logMessage("PaySDKOne", "JsParseUnit H5开始调用1.0版本支付");
                    result.confirm();
                    return;
                case 5:
                case 6: {
                    String jsonValue = GetJsonAttributeUtil.getString(jsonObject, "jsonValue");
                    JsApiHandler.openWebPage(context, this, false, jsonValue);
                    result.confirm();
                    return;
                }
                case 7: {
                    String jsonValue = GetJsonAttributeUtil.getString(jsonObject, "jsonValue");
                    JsApiHandler.openNativePage(context, this, jsonValue);
                    result.confirm();
                    return;
                }
                case 8: {
                    String jsonValue = GetJsonAttributeUtil.getString(jsonObject, "jsonValue");
                    JsApiHandler.shareContent(context, this, jsonValue);
                    result.confirm();
                    return;
                }
                case 9: {
                    String jsonValue = GetJsonAttributeUtil.getString(jsonObject, "jsonValue");
                    JsApiHandler.showShareDialog(context, this, jsonValue);
                    result.confirm();
                    return;
                }
                case 10:
                    result.confirm();
                    return;
                case 11:
                    // Values are returned to the page as the prompt's return string through a(...)
                    // instead of confirm().
                    result.a(DeviceInfoUtil.getDeviceId(context));
                    return;
                case 12:
                    result.confirm();
                    JsApiHandler.refreshUserInfo(context, this);
                    return;
                case 13:
                    result.a(SecureDeviceId.getInstance().getEncryptedImei());
                    return;
                case 14: {
                    // The value is appended to "tel:" and opened in the dialer without placing the
                    // call.
                    Uri telUri = Uri.parse("tel:" + GetJsonAttributeUtil.getString(jsonObject, "jsonValue"));
                    Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
                    context.startActivity(intent);
                    result.confirm();
                    return;
                }
                case 15:
                    PageRouterLauncher.launch(ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity(),
                            "com.shopapp.fin://t.shop.example?key=accountbalance");
                    result.confirm();
                    return;
                case 16:
                    JsApiHandler.saveUserInfo(GetJsonAttributeUtil.getString(jsonObject, "jsonValue"));
                    result.confirm();
                    return;
                case 17:
                    // arg1 = 2 makes the handler report H5_JS_CLOSE when it closes the screen.
                    if (handler != null) {
                        Message closeMsg = new Message();
                        closeMsg.what = WEB_VIEW_CLOSE_WEBVIEW;
                        closeMsg.arg1 = 2;
                        handler.sendMessage(closeMsg);
                    }
                    result.confirm();
                    return;
                case 18:
                    result.a("Android");
                    return;
                case 19: {
                    // The right button needs exactly three parts (name, index, callback) and gets
                    // no image.
                    String[] buttonInfo = JsApiHandler.parseRightButton(GetJsonAttributeUtil.getString(jsonObject, "jsonValue"));
                    if (buttonInfo != null && buttonInfo.length == 3) {
                        sendRightBtnMessage(buttonInfo[0], buttonInfo[1], buttonInfo[2], "");
                    }
                    result.confirm();
                    return;
                }
                case 20:
                    PageRouterLauncher.launch(ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity(),
                            "com.shopapp.fin://t.shop.example?key=home");
                    result.confirm();
                    return;
                case 21: {
                    String jsonValue = GetJsonAttributeUtil.getString(jsonObject, "jsonValue");
                    JsApiHandler.copyToClipboard(context, jsonValue);
                    result.confirm();
                    return;
                }
                case 22:
                    JsApiHandler.recordStatistics(GetJsonAttributeUtil.getString(jsonObject, "jsonValue"));
                    result.confirm();
                    return;
                case 23:
                    // getJSONObject throws when jsonValue is missing or not an object. The outer
                    // catch then answers 9998.
                    JsApiHandler.handleJsonRequest(this, jsonObject.getJSONObject("jsonValue"));
                    result.confirm();
                    return;
                case 24:
                    JsApiHandler.handleJsonQuery(this, jsonObject.getJSONObject("jsonValue"));
                    result.confirm();
                    return;
                case 25:
                    JsApiHandler.handleJsonCallback(this, jsonObject.getJSONObject("jsonValue"));
                    result.confirm();
                    return;
                case 26:
                case 27: {
                    // callRealName uses type 0; the other constant sharing this case uses type 1.
                    String jsonValue = jsonObject.optString("jsonValue");
                    int realNameType = 1;
                    if (apiName == JsApiName.callRealName) {
                        realNameType = 0;
                    } else {
                        JsApiName callNewRealName = JsApiName.callNewRealName;
                    }
                    JsApiHandler.callRealName(context, this, jsonValue, realNameType);
                    result.confirm();
                    return;
                }
                case 28:
                    sendSetTitleMessage(GetJsonAttributeUtil.getString(jsonObject, "jsonValue"));
                    result.confirm();
                    return;
                case 29:
                    result.a(DeviceInfoUtil.getNetType(EpaKitsApplication.getInstance()));
                    return;
                case 30:
                    JsApiHandler.setPageBackAction(this, jsonObject.optString("jsonValue"));
                    result.confirm();
                    return;
                case 31:
                    JsApiHandler.saveLocalData(jsonObject.optString("jsonValue"));
                    result.confirm();
                    return;
                case 32:
                    JsApiHandler.clearLocalCache();
                    result.confirm();
                    return;
                case 33:
                    result.confirm();
                    return;
                case 34:
                    JsApiHandler.resetSession();
                    result.confirm();
                    return;
                case 35:
                    JsApiHandler.notifyPageReady();
                    result.confirm();
                    return;
                // Falls through to the close handling after the switch.
                case 36:
                    // 关闭页面，在 switch 之后处理
                    break;
                case 37:
                    JsApiHandler.openSettings(context, this);
                    result.confirm();
                    return;
                case 38:
                    JsApiHandler.updateConfig(jsonObject.optString("jsonValue"));
                    result.confirm();
                    return;
                case 39:
                    JsApiHandler.clearPageState();
                    result.confirm();
                    return;
                case 40:
                    JsApiHandler.openAccountPage(context, this);
                    result.confirm();
                    return;
                case 41: {
                    // The calls that need login share one LogonRetryListener. On success it loads
                    // the decoded logonTargetUrl, whatever that field last held.
                    if (logonRetryListener == null) {
                        logonRetryListener = new LogonRetryListener();
                    }
                    String jsonValue = jsonObject.optString("jsonValue");
                    JsApiHandler.requestLoginForPage(context, this, jsonValue, logonRetryListener);
                    result.confirm();
                    return;
                }
                case 42:
                    if (logonRetryListener == null) {
                        logonRetryListener = new LogonRetryListener();
                    }
                    JsApiHandler.requestLoginForCallback(this, jsonObject.optString("jsonValue"), logonRetryListener);
                    result.confirm();
                    return;
                case 43: {
                    String jsonValue = jsonObject.optString("jsonValue");
                    JsApiHandler.openThirdPartyApp(context, jsonValue);
                    result.confirm();
                    return;
                }
                case 44: {
                    String jsonValue = jsonObject.optString("jsonValue");
                    JsApiHandler.invokeNativeFunction(context, this, jsonValue);
                    result.confirm();
                    return;
                }
                case 45: {
                    String jsonValue = jsonObject.optString("jsonValue");
                    JsApiHandler.openDeepLink(context, jsonValue);
                    result.confirm();
                    return;
                }
                case 46:
                    // sendEmptyMessage leaves arg1 at 0, so the handler closes the screen but
                    // reports no onClose type.
                    JsApiHandler.saveResultData(jsonObject);
                    if (handler != null) {
                        handler.sendEmptyMessage(WEB_VIEW_CLOSE_WEBVIEW);
                    }
                    result.confirm();
                    return;
                case 47:
                    JsApiHandler.openCustomerService(context);
                    result.confirm();
                    return;
                case 48:
                    JsApiHandler.finishWithResult();
                    if (handler != null) {
                        handler.sendEmptyMessage(WEB_VIEW_CLOSE_WEBVIEW);
                    }
                    result.confirm();
                    return;
                case 49: {
                    // With the contacts permission, contacts are returned in the prompt reply.
                    // Without it the reply is {"responseCode":"1"} and no permission is requested.
                    if (PermissionUtil.hasSelfPermissions(context, android.Manifest.permission.READ_CONTACTS)) {
                        result.a(PhoneContactsUtil.getMobileContacts(ActivityLifecycleCallbackImpl.getInstance()
                                .getCurrentShowActivity()));
                        return;
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("responseCode", "1");
                    result.a(new JSONObject(map).toString());
                    return;
                }
                case 50:
                    JsApiHandler.getUserStatus(this, jsonObject.optString("jsonValue"));
                    result.confirm();
                    return;
                case 51: {
                    // optBoolean returns false when jsonValue is missing, which hides the title
                    // bar.
                    boolean isShowTitleBar = jsonObject.optBoolean("jsonValue");
                    Message titleBarMsg = new Message();
                    titleBarMsg.what = WEB_VIEW_SHOW_MENU_HIDDEN;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isShowTitleBar", isShowTitleBar);
                    titleBarMsg.setData(bundle);
                    if (handler != null) {
                        handler.sendMessage(titleBarMsg);
                    }
                    result.confirm();
                    return;
                }
                case 52:
                    PageRouterLauncher.launch(ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity(),
                            "com.shopapp.fin://t.shop.example?key=llcz");
                    result.confirm();
                    if (handler != null) {
                        handler.sendEmptyMessage(WEB_VIEW_CLOSE_WEBVIEW);
                    }
                    return;
                case 53: {
                    String jsonValue = jsonObject.optString("jsonValue");
                    // Stores the callback and asks for camera and storage consent.
                    // ImagePickPermissionListener continues with the pick type after that.
                    JSONObject paramJson = new JSONObject(jsonValue);
                    ImagePickParams pickParams = new ImagePickParams(paramJson);
                    imageCallback = pickParams.getCbFunc();
                    String pickType = pickParams.getPickType();
                    VoiceUtils.checkProductPermission(context, "CAMERA_STORAGE", pickParams.getModule(), pickParams.getScene(),
                            R.string.webview_product_permission_camera_storage,
                            R.string.webview_product_permission_camera_storage_scene,
                            new ImagePickPermissionListener(this, pickType));
                    result.confirm();
                    return;
                }
                case 54:
                    JsApiHandler.queryDeviceInfo(this, jsonObject.optString("jsonValue"));
                    result.confirm();
                    return;
                case 55:
                    JsApiHandler.queryAppInfo(this, jsonObject.optString("jsonValue"));
                    result.confirm();
                    return;
                case 56:
                    JsApiHandler.queryLocationInfo(this, jsonObject.optString("jsonValue"));
                    result.confirm();
                    return;
                case 57:
                case 58: {
                    String jsonValue = jsonObject.optString("jsonValue");
                    JSONObject paramJson = new JSONObject(jsonValue);
                    (new String[1])[0] = "android.permission.ACCESS_FINE_LOCATION";
                    // Taken before the request so case 10006 can tell a fresh denial from one that
                    // already had a rationale.
                    locationRationaleShown = VoiceUtils.shouldShowLocationRationale();
                    handleLocationPermissionJs(paramJson);
                    result.confirm();
                    return;
                }
                case 59: {
                    // A missing value reads as false and hides the back button.
                    boolean isShowBack = jsonObject.optBoolean("jsonValue");
                    Message backMsg = new Message();
                    backMsg.what = SHOW_OR_HIDE_BACK;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isShowBack", isShowBack);
                    backMsg.setData(bundle);
                    if (handler != null) {
                        handler.sendMessage(backMsg);
                    }
                    result.confirm();
                    return;
                }
                case 60: {
                    String jsonValue = jsonObject.optString("jsonValue");
                    JSONObject paramJson = new JSONObject(jsonValue);
                    // The new bean replaces any earlier photo request before the consent check.
                    // WebImagePermissionListener goes on with the chosen source.
                    photoUploadBean = new PhotoParamBean(paramJson);
                    String chooseType = photoUploadBean.getChooseType();
                    VoiceUtils.checkProductPermission(context, "CAMERA_STORAGE", photoUploadBean.getModule(), photoUploadBean.getScene(),
                            R.string.webview_product_permission_camera_storage,
                            R.string.webview_product_permission_camera_storage_scene,
                            new WebImagePermissionListener(this, chooseType));
                    result.confirm();
                    return;
                }
                case 61: {
                    String jsonValue = jsonObject.optString("jsonValue");
                    JsApiHandler.openAppStore(context, jsonValue);
                    result.confirm();
                    return;
                }
                case 62:
                    PageRouterLauncher.launch(ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity(),
                            "com.shopapp.fin://t.shop.example?key=rxd");
                    result.confirm();
                    return;
                case 63:
                    if (PreferenceUtil.webBridge != null) {
                        PreferenceUtil.webBridge.handleCallBillModule(ActivityLifecycleCallbackImpl.getInstance()
                                .getCurrentShowActivity(), jsonObject);
                    }
                    result.confirm();
                    return;
                case 64:
                    JsApiHandler.queryAccountInfo(this, jsonObject.optString("jsonValue"));
                    result.confirm();
                    return;
                case 65:
                    if (PreferenceUtil.webBridge != null) {
                        PreferenceUtil.webBridge.gotoModifyMobile(context, false);
                    }
                    result.confirm();
                    return;
                case 66:
                    JsApiHandler.openSecurityCenter();
                    result.confirm();
                    return;
                case 67: {
                    jsonObject.optString("jsonValue");
                    JsApiHandler.openPaymentCode();
                    result.confirm();
                    return;
                }
                case 68:
                    JsApiHandler.queryLoginStatus(this, jsonObject.optString("jsonValue"));
                    result.confirm();
                    return;
                case 69:
                    if (PreferenceUtil.webBridge != null) {
                        PreferenceUtil.webBridge.callUserFeedback(context);
                    }
                    result.confirm();
                    return;
                case 70: {
                    String jsonValue = jsonObject.optString("jsonValue");
                    result.confirm();
                    JSONObject paramJson = new JSONObject(jsonValue);
                    // Stored for permission code 100012, which either uploads the image or reports
                    // failure to its callback.
                    storageBean = new ImageUploadParams(paramJson);
                    VoiceUtils.checkProductPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE", storageBean.getModule(),
                            storageBean.getScene(), R.string.webview_product_permission_storage,
                            R.string.webview_product_permission_storage_scene, new FilePermissionListener(this));
                    return;
                }
                case 71:
                    PageRouterLauncher.launch(ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity(),
                            "com.shopapp.fin://t.shop.example?key=member");
                    result.confirm();
                    return;
                case 72:
                    JsApiHandler.saveShareData(jsonObject.optString("jsonValue"));
                    result.confirm();
                    return;
                case 73:
                    JsApiHandler.queryRiskInfo(this, jsonObject.optString("jsonValue"));
                    result.confirm();
                    return;
                case 74: {
                    String jsonValue = jsonObject.optString("jsonValue");
                    VendorJsHandler.getInstance().handleJsCall(context, this, jsonValue);
                    result.confirm();
                    return;
                }
                case 75:
                    JsApiHandler.recordEventData(jsonObject.optString("jsonValue"));
                    result.confirm();
                    return;
                case 76:
                    JsApiHandler.recordPageData(jsonObject.optString("jsonValue"));
                    result.confirm();
                    return;
                case 77:
                    JsApiHandler.handleJsonWithWeb(GetJsonAttributeUtil.getJSONObject(jsonObject, "jsonValue"), this);
                    result.confirm();
                    return;
                case 78:
                    if (PreferenceUtil.webBridge != null) {
                        PreferenceUtil.webBridge.callMemberTaskCenter(context);
                    }
                    result.confirm();
                    return;
                case 79:
                    JsApiHandler.queryUserInfo(this, jsonObject.optString("jsonValue"));
                    result.confirm();
                    return;
                case 80:
                    JsApiHandler.queryCardInfo(this, jsonObject.optString("jsonValue"));
                    result.confirm();
                    return;
                case 81:
                case 85: {
                    String jsonValue = jsonObject.optString("jsonValue");
                    // The result comes back as a WEB_VIEW_SEND_LOCATION_STATUS message with
                    // "callbackFunc" and "status" in its bundle.
                    JsApiHandler.checkPermissionStatus(context, this, jsonValue, handler, WEB_VIEW_SEND_LOCATION_STATUS);
                    result.confirm();
                    return;
                }
                case 82: {
                    String jsonValue = jsonObject.optString("jsonValue");
                    callbackForCamera = JsApiHandler.startPageForResult(context, this, externalListener, jsonValue);
                    result.confirm();
                    return;
                }
                case 83:
                    result.confirm();
                    JsApiHandler.queryNotificationStatus(this, jsonObject.optString("jsonValue"));
                    return;
                case 84:
                    result.confirm();
                    JsApiHandler.queryAppVersion(this, jsonObject.optString("jsonValue"));
                    return;
                case 86: {
                    result.confirm();
                    String jsonValue = jsonObject.optString("jsonValue");
                    // The result comes back as SET_JUMP_SYSTEM_PERMISSION with status, errorCode,
                    // message and cbFunc in its bundle.
                    JsApiHandler.jumpSystemPermission(context, this, jsonValue, handler, SET_JUMP_SYSTEM_PERMISSION);
                    return;
                }
                case 87: {
                    result.confirm();
                    String jsonValue = jsonObject.optString("jsonValue");
                    if (PreferenceUtil.webBridge != null) {
                        PreferenceUtil.webBridge.callAudioPlayer(jsonValue, context);
                    }
                    return;
                }
                case 88: {
                    result.confirm();
                    String jsonValue = jsonObject.optString("jsonValue");
                    if (PreferenceUtil.webBridge != null) {
                        PreferenceUtil.webBridge.callChangeAudioPlayerStatus(jsonValue, context);
                    }
                    return;
                }
                case 89: {
                    result.confirm();
                    String jsonValue = jsonObject.optString("jsonValue");
                    JsApiHandler.openMiniProgram(context, this, jsonValue);
                    return;
                }
                case 90:
                    result.confirm();
                    // Replaces the close action that closeWebPage checks.
                    closeActionState = JsApiHandler.parseCustomCloseAction(jsonObject.optString("jsonValue"));
                    return;
                case 91: {
                    result.confirm();
                    String jsonValue = jsonObject.optString("jsonValue");
                    JsApiHandler.closeMiniProgram(context, this, jsonValue);
                    return;
                }
                case 92:
                    result.confirm();
                    // On API 23+ the permission is requested only when the data type is "0", and
                    // the page opens from the 10009 result; any other type goes no further. Below
                    // API 23 the page opens at once.
                    jsRequest = JsApiHandler.parseJsRequest(jsonObject.optString("jsonValue"));
                    if (Build.VERSION.SDK_INT >= 23) {
                        if ("0".equals(jsRequest.getDataType()) && externalListener != null) {
                            externalListener.requestPermissionsWebView(new String[]{android.Manifest.permission.READ_CONTACTS}, 10009);
                        }
                        return;
                    }
                    JsApiHandler.openGeneralPage(context, this, jsRequest.getCbFunc());
                    return;
                case 93:
                    result.confirm();
                    JsApiHandler.queryNetworkInfo(this, jsonObject.optString("jsonValue"));
                    return;
                case 94:
                    result.confirm();
                    JsApiHandler.clearCookies();
                    return;
                case 95: {
                    result.confirm();
                    String jsonValue = jsonObject.optString("jsonValue");
                    JSONObject paramJson = new JSONObject(jsonValue);
                    // Camera consent for this scene; WebViewAssignListener receives the parsed
                    // parameters.
                    SceneIdBean cameraParams = new SceneIdBean(paramJson);
                    VoiceUtils.checkProductPermission(context, "android.permission.CAMERA", cameraParams.getModule(), cameraParams.getScene(),
                            R.string.webview_product_permission_camera,
                            R.string.webview_product_permission_camera_scene, new WebViewAssignListener(this, cameraParams));
                    return;
                }
                case 96:
                    result.confirm();
                    // The handler message is sent only when at least one red dot entry came back.
                    redDotItems = JsApiHandler.parseRedDotItems(jsonObject.optString("jsonValue"));
                    if (redDotItems.size() > 0 && handler != null) {
                        handler.sendEmptyMessage(SHOW_NAV_RIGHT_BUTTON_RED_DOT);
                    }
                    return;
                case 97:
                    JsApiHandler.recordClickData(jsonObject.optString("jsonValue"));
                    result.confirm();
                    return;
                case 98:
                    // With the permission, contacts are fetched at once. API 23+ requests code
                    // 10010. On older levels without the permission, the page gets no callback.
                    addressBookBean = new ContactBean(jsonObject.optJSONObject("jsonValue"));
                    if (PermissionUtil.hasSelfPermissions(context, android.Manifest.permission.READ_CONTACTS)) {
                        fetchContacts();
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        if (externalListener != null) {
                            externalListener.requestPermissionsWebView(new String[]{android.Manifest.permission.READ_CONTACTS}, 10010);
                        }
                    } else {
                        ErrorReporter.logMessage(TAG, "通讯录未授权");
                    }
                    result.confirm();
                    return;
                case 99:
                    // Same permission pattern with the system picker; request code 10011 opens it
                    // once granted.
                    contactsCallback = GetJsonAttributeUtil.getString(jsonObject.optJSONObject("jsonValue"), "cbFunc");
                    if (PermissionUtil.hasSelfPermissions(context, android.Manifest.permission.READ_CONTACTS)) {
                        openSystemContacts();
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        if (externalListener != null) {
                            externalListener.requestPermissionsWebView(new String[]{android.Manifest.permission.READ_CONTACTS}, 10011);
                        }
                    } else {
                        ErrorReporter.logMessage(TAG, "通讯录未授权");
                    }
                    result.confirm();
                    return;
                case 100:
                    result.confirm();
                    if (PreferenceUtil.webBridge != null) {
                        PreferenceUtil.webBridge.handleCheckCommonlyUsedKey(jsonObject, this);
                    }
                    return;
                case 101:
                    result.confirm();
                    if (PreferenceUtil.webBridge != null) {
                        PreferenceUtil.webBridge.handleAddCommonlyUsedKey(ActivityLifecycleCallbackImpl.getInstance()
                                .getCurrentShowActivity(), jsonObject, this);
                    }
                    return;
                case 102:
                    result.confirm();
                    JsApiHandler.queryWebData(this, jsonObject.optString("jsonValue"));
                    return;
                case 103: {
                    result.confirm();
                    String jsonValue = jsonObject.optString("jsonValue");
                    if (logonRetryListener == null) {
                        logonRetryListener = new LogonRetryListener();
                    }
                    JsApiHandler.checkLoginForCallback(this, jsonValue, logonRetryListener);
                    return;
                }
                case 104: {
                    result.confirm();
                    String jsonValue = jsonObject.optString("jsonValue");
                    JsApiHandler.openWebPage(context, this, true, jsonValue);
                    return;
                }
                case 105:
                    result.confirm();
                    JsApiHandler.queryPushStatus(this, jsonObject.optString("jsonValue"));
                    return;
                case 106:
                    result.confirm();
                    JsApiHandler.queryBindStatus(this, jsonObject.optString("jsonValue"));
                    return;
                case 107:
                    result.confirm();
                    JsApiHandler.queryAuthStatus(this, jsonObject.optString("jsonValue"));
                    return;
                case 108: {
                    result.confirm();
                    String jsonValue = jsonObject.optString("jsonValue");
                    JsApiHandler.handleVerifyRequest(context, jsonValue, this);
                    return;
                }
                case 109: {
                    result.confirm();
                    String jsonValue = jsonObject.optString("jsonValue");
                    JsApiHandler.handleScanRequest(context, jsonValue, this);
                    return;
                }
                case 110: {
                    result.confirm();
                    String jsonValue = jsonObject.optString("jsonValue");
                    JsApiHandler.handleCardRequest(context, jsonValue, this);
                    return;
                }
                case 111: {
                    result.confirm();
                    String jsonValue = jsonObject.optString("jsonValue");
                    JsApiHandler.handleFaceRequest(context, jsonValue, this);
                    return;
                }
                case 112: {
                    result.confirm();
                    String jsonValue = jsonObject.optString("jsonValue");
                    JsApiHandler.handleSignRequest(context, jsonValue, this);
                    return;
                }
                case 113: {
                    result.confirm();
                    String jsonValue = jsonObject.optString("jsonValue");
                    JsApiHandler.handleAuthRequest(context, jsonValue, this);
                    return;
                }
                case 114: {
                    result.confirm();
                    String jsonValue = jsonObject.optString("jsonValue");
                    JsApiHandler.handleBiometricRequest(context, jsonValue, this);
                    return;
                }
                case 115:
                    result.confirm();
                    JsApiHandler.handlePageNavigation(jsonObject.optString("jsonValue"), this, externalListener);
                    return;
                case 116:
                    result.confirm();
                    if (externalListener != null) {
                        externalListener.callBackAction();
                    }
                    return;
                case 117: {
                    result.confirm();
                    // A null bean ends the call without starting a countdown.
                    SuspendViewBean bean = JsApiHandler.parseSuspendViewBean(jsonObject.optString("jsonValue"));
                    if (bean != null) {
                        startSuspendCountdown(bean);
                    }
                    return;
                }
                case 118:
                    result.confirm();
                    JsApiHandler.saveTaskData(jsonObject.optString("jsonValue"));
                    return;
                case 119:
                    result.confirm();
                    JsApiHandler.queryCacheData(jsonObject.optString("jsonValue"), this);
                    return;
                case 120: {
                    result.confirm();
                    String jsonValue = jsonObject.optString("jsonValue");
                    JsApiHandler.openSystemBrowser(context, jsonValue);
                    return;
                }
                case 121: {
                    result.confirm();
                    // When both colours are empty nothing is sent, and the title bar keeps its
                    // colours.
                    TitleBarColorBean bean = JsApiHandler.parseTitleBarColor(jsonObject.optString("jsonValue"));
                    LogUtils.i(TAG, "bgColor:" + bean.getBgColor() + " textColor:" + bean.getTextColor());
                    if (TextUtils.isEmpty(bean.getBgColor()) && TextUtils.isEmpty(bean.getTextColor())) {
                        return;
                    }
                    Message colorMsg = new Message();
                    colorMsg.what = SET_TITLEBAR_COLOR;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("titleBarColorBean", bean);
                    colorMsg.setData(bundle);
                    if (handler != null) {
                        handler.sendMessage(colorMsg);
                    }
                    return;
                }
                case 122:
                    result.confirm();
                    JsApiHandler.showBottomDialog(context, this, jsonObject.optString("jsonValue"));
                    return;
                case 123:
                    result.confirm();
                    JsApiHandler.showActionSheet(context, this, jsonObject.optString("jsonValue"));
                    return;
                case 124:
                    result.confirm();
                    JsApiHandler.saveThemeData(jsonObject.optString("jsonValue"));
                    return;
                case 125: {
                    result.confirm();
                    String jsonValue = jsonObject.optString("jsonValue");
                    JsApiHandler.handleUcWebRequest(context, this, jsonValue);
                    return;
                }
                case 126: {
                    result.confirm();
                    String jsonValue = jsonObject.optString("jsonValue");
                    JsApiHandler.handleCustomRequest(context, this, jsonValue);
                    return;
                }
                case 127: {
                    result.confirm();
                    String jsonValue = jsonObject.optString("jsonValue");
                    JsApiHandler.handleCustomQuery(context, this, jsonValue);
                    return;
                }
                case 128: {
                    result.confirm();
                    String jsonValue = jsonObject.optString("jsonValue");
                    PreferenceUtil.webBridge.sendNewAudioPlayerCallBack(AudioPlayerAction.QUERY_PLAYER_STATUS,
                            context, this, jsonValue);
                    return;
                }
                case 129: {
                    result.confirm();
                    String jsonValue = jsonObject.optString("jsonValue");
                    PreferenceUtil.webBridge.sendNewAudioPlayerCallBack(AudioPlayerAction.START_PLAYER,
                            context, this, jsonValue);
                    return;
                }
                case 130: {
                    result.confirm();
                    String jsonValue = jsonObject.optString("jsonValue");
                    PreferenceUtil.webBridge.sendNewAudioPlayerCallBack(AudioPlayerAction.PAUSE_PLAYER,
                            context, this, jsonValue);
                    return;
                }
                default:
                    result.confirm();
                    return;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            sendPromptError(result, "9998", e.getMessage());
            return;
        }
        // 关闭页面，closeWeb 默认为 true
        boolean closeWeb = true;
        try {
            String jsonValue = GetJsonAttributeUtil.getString(jsonObject, "jsonValue");
            closeWeb = new JSONObject(jsonValue).optBoolean("closeWeb", true);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        try {
            // The close message has arg1 0, so no onClose type is reported.
            JsApiHandler.closeWeb(context, closeWeb, this);
            if (handler != null && closeWeb) {
                handler.sendEmptyMessage(WEB_VIEW_CLOSE_WEBVIEW);
            }
            result.confirm();
        } catch (Exception e) {
            LogUtils.logException(e);
            sendPromptError(result, "9998", e.getMessage());
        }
    }

    /**
     * Answers the prompt with an error object such as {"errorCode":"9998","errorMsg":"no
     * massage"}; the key order may vary. A null result is ignored.
     */
    private void sendPromptError(com.uc.webview.export.f_2 result, String errorCode, String errorMsg) {
        if (result == null) {
            return;
        }
        HashMap map = CommonUtils2.sizedTwoEntryMap(2, "errorCode", errorCode, "errorMsg", errorMsg);
        result.a(new JSONObject(map).toString());
    }

    /**
     * The message is cut to its first 100 characters, and the URL is sanitized before logging; a
     * null or empty message becomes "".
     */
    private void reportJsException(String from, String failingUrl, String title, String description) {
        if (TextUtils.isEmpty(from)) {
            return;
        }
        Map<String, String> eventMap = new HashMap<>(3);
        eventMap.put("title", title);
        eventMap.put("url", ErrorReporter.sanitizeUrl(failingUrl));
        if (!TextUtils.isEmpty(description) && description.length() > 100) {
            description = description.substring(0, 100);
        } else if (TextUtils.isEmpty(description)) {
            description = "";
        }
        eventMap.put("msg", description);
        try {
            ErrorReporter.logMessage(from, new JSONObject(eventMap).toString());
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    // 添加悬浮层
    private void addSuspendView() {

        LogUtils.d(TAG, "WebView add suspendView");
        CustomStatisticsProxy.recordLogStatus("CustomWebView", "WebView add suspendView");

        // When the countdown finishes, all floating view state is cleared, so the task must be
        // started again by case 117.
        SuspendViewController.Companion.getSington().addView(context, new SuspendViewController.ISuspendViewListener() {
            @Override
            public void onFinish(@NotNull SuspendViewBean bean) {
                LogUtils.d(TAG, "view countDown onFinish");
                resetSuspendState();
            }
        });
        SuspendViewController.Companion.getSington().setCount(0);
        SuspendViewController.Companion.getSington().show(countDownSeconds);
    }

    /**
     * Removes the floating view only when the page now starting is the one where it was added, for
     * example matched and started both equal to the task URL. Leaving any other page keeps it.
     */
    public void onH5BackPressed() {

        LogUtils.d(TAG, CommonUtils2.startBuilder("setH5BackPressed mPageMarchedUrl: ").append(pageMatchedUrl)
                .append(", mPageStartedUrl: ").append(pageStartedUrl).append(", mPageFinishedUrl: ").append(pageFinishedUrl).toString());

        if (!TextUtils.isEmpty(pageMatchedUrl) && !TextUtils.isEmpty(pageStartedUrl) && TextUtils.equals(pageMatchedUrl, pageStartedUrl)) {
            LogUtils.d(TAG, "setH5BackPressed removeView");
            CustomStatisticsProxy.recordLogStatus("CustomWebView", "setH5BackPressed removeView: " + pageMatchedUrl);
            SuspendViewController.Companion.getSington().removeView(true);
            resetSuspendState();
        }
    }

    // 清除悬浮层相关状态
    private void resetSuspendState() {
        // Clears the local fields and the controller's bean and flags together, so onPageFinished
        // cannot reshow a finished task.
        showTaskUrl = "";
        pageMatchedUrl = "";
        pageFinishedUrl = "";
        pageStartedUrl = "";
        suspendViewAdded = false;
        suspendLoadFailed = false;
        suspendPageIntercepted = false;
        suspendFlagOn = true;
        // 消息重置
        if (SuspendViewController.Companion.getSington().getSuspendViewBean() != null) {
            SuspendViewController.Companion.getSington().getSuspendViewBean().setTargetUrl("");
            SuspendViewController.Companion.getSington().getSuspendViewBean().setShowTaskUrl("");
            SuspendViewController.Companion.getSington().getSuspendViewBean().setImageUrl("");
            SuspendViewController.Companion.getSington().getSuspendViewBean().setEndMsg("");
            SuspendViewController.Companion.getSington().getSuspendViewBean().setBizContent("");
            SuspendViewController.Companion.getSington().getSuspendViewBean().setBizType("");
            SuspendViewController.Companion.getSington().getSuspendViewBean().setPageId("");
            SuspendViewController.Companion.getSington().getSuspendViewBean().setCountDownTime(0);
        }
        // 界面的状态
        SuspendViewController.Companion.getSington().setSNFMPShow(false);
        SuspendViewController.Companion.getSington().setNativeShow(false);
        SuspendViewController.Companion.getSington().setH5Show(false);
    }

    /**
     * Removes the view only for an active H5 task; native tasks are left to their own pages.
     */
    public void onActivityDestroy() {
        if (SuspendViewController.Companion.getSington().isH5Show()) {
            LogUtils.d(TAG, "ActivityOnDestroy removeView");
            CustomStatisticsProxy.recordLogStatus("CustomWebView", "OnDestroy removeView");
            SuspendViewController.Companion.getSington().removeView(true);
            resetSuspendState();
        }
    }

    /**
     * Pause hides and resume reshows the H5 floating view without changing its state.
     */
    public void onPauseHide() {
        if (SuspendViewController.Companion.getSington().isH5Show()) {
            CustomStatisticsProxy.recordLogStatus("CustomWebView", "OnPause hideView");
            SuspendViewController.Companion.getSington().hide();
        }
    }

    public void onResumeShow() {
        if (SuspendViewController.Companion.getSington().isH5Show()) {
            CustomStatisticsProxy.recordLogStatus("CustomWebView", "OnResume reshow");
            SuspendViewController.Companion.getSington().reshow();
        }
    }

    /**
     * 页面返回结果处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // 603 is the return from the settings screen. The guide flag is cleared so the dialog does
        // not reopen in a loop. Having either coarse or fine location permission moves on to the
        // location service check.
        if (requestCode == 603) {
            locationPermissionFlag = false;
            if (!PermissionUtil.hasSelfPermissions(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    && !PermissionUtil.hasSelfPermissions(context, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                sendLocationStatus(false);
            } else {
                checkLocationEnabled();
            }
        }
        UploadHelper helper = permissionCallback;
        if (helper != null) {
            if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
                helper.uploadCapturedPhoto();
            }
            if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
                permissionCallback.handleChosenImage(context, data);
            }
            // Cleared after any result, related or not, so the helper must be used by the next
            // result.
            permissionCallback = null;
        }
        if (requestCode == 10051) {
            if (uploadCallback == null) {
                return;
            }
            // The single-Uri chooser gets the picked uri only on RESULT_OK with data; otherwise it
            // gets null.
            Uri result = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
            return;
        }
        if (requestCode == 10052) {
            if (uploadCallbackArray == null) {
                return;
            }
            Uri result;
            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.getData();
            } else {
                result = null;
            }
            if (result != null) {
                uploadCallbackArray.onReceiveValue(new Uri[]{result});
            } else {
                uploadCallbackArray.onReceiveValue(null);
            }
            uploadCallbackArray = null;
            return;
        }
        // Both codes deliver the saved capture uri on RESULT_OK and null otherwise; cameraImageUri
        // itself is not cleared.
        if (requestCode == 10055) {
            Uri imageUri = cameraImageUri;
            onFileChooserResult(imageUri == null || resultCode != Activity.RESULT_OK ? null : imageUri);
            return;
        }
        if (requestCode == 10057) {
            Uri imageUri = cameraImageUri;
            onFileChooserResult(imageUri == null || resultCode != Activity.RESULT_OK ? null : imageUri);
            return;
        }
        PhotoParamBean photoBean = photoUploadBean;
        if (photoBean != null) {
            Uri imageUri = photoBean.getImageUri();
            String imagePath = photoUploadBean.getImagePath();
            String sizeType = photoUploadBean.getSizeType();
            String businessType = photoUploadBean.getBusinessType();
            int sourceType = photoUploadBean.getSourceType();
            // A finished camera capture goes to PhotoUploadActivity with the saved uri, path, size
            // type and optional business type; the upload result comes back as 10050.
            if (resultCode == Activity.RESULT_OK && requestCode == 10048) {
                if (photoUploadBean.getImageUri() == null) {
                    ToastUtil.showMessage(ResUtil.getString(context, R.string.photo_capture_error));
                    return;
                }
                Intent uploadIntent = new Intent(context, PhotoUploadActivity.class);
                uploadIntent.putExtra("uri_path", imageUri);
                uploadIntent.putExtra("image_file_path", imagePath);
                uploadIntent.putExtra("size_type", sizeType);
                if (!TextUtils.isEmpty(businessType)) {
                    uploadIntent.putExtra("business_type", businessType);
                }
                if (externalListener != null) {
                    externalListener.startActivityForResultWebView(uploadIntent, 10050);
                }
            }
            // An album pick is resolved to a file path through BitmapUtil, and that path also
            // replaces the one on the bean.
            if (resultCode == Activity.RESULT_OK && requestCode == 10049 && data != null) {
                Intent uploadIntent = new Intent(context, PhotoUploadActivity.class);
                Uri pickedUri = data.getData();
                uploadIntent.putExtra("uri_path", pickedUri);
                uploadIntent.putExtra("image_file_path", BitmapUtil.getPath(context, pickedUri));
                uploadIntent.putExtra("size_type", sizeType);
                if (!TextUtils.isEmpty(businessType)) {
                    uploadIntent.putExtra("business_type", businessType);
                }
                if (externalListener != null) {
                    externalListener.startActivityForResultWebView(uploadIntent, 10050);
                }
                photoUploadBean.setImagePath(BitmapUtil.getPath(context, pickedUri));
            }
            // A successful upload calls the page with {"serverIds":[id],"localIds":[localId]}, or
            // with {} when no data came back, and clears the bean. Result code 10001 repeats the
            // original source using sourceType. Any other result keeps the bean.
            if (requestCode == 10050) {
                if (resultCode == Activity.RESULT_OK) {
                    JSONObject json = new JSONObject();
                    if (data != null) {
                        try {
                            String serverId = data.getStringExtra("serverId");
                            JSONArray serverIds = new JSONArray();
                            serverIds.put(serverId);
                            json.put("serverIds", serverIds);
                            JSONArray localIds = new JSONArray();
                            localIds.put(photoUploadBean.getLocalId());
                            json.put("localIds", localIds);
                        } catch (JSONException e) {
                            LogUtils.logException(e);
                        }
                    }
                    a(CommonUtils2.startBuilder("javascript:").append(photoUploadBean.getCbFunc()).append("('").append(json.toString()).append("')")
                            .toString());
                    photoUploadBean = null;
                } else if (resultCode == 10001) {
                    if (sourceType == 0) {
                        openCamera();
                    } else if (sourceType == 1) {
                        pickPhotoFromAlbum();
                    }
                }
            }
        }
        // Sends resultCode and type, with 0 and 10 as defaults. The callback is cleared even when
        // no data came back.
        if (requestCode == 10101 && !TextUtils.isEmpty(callbackForCamera)) {
            if (data != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("resultCode", data.getIntExtra("code", 0));
                map.put("type", data.getIntExtra("type", 10));
                JSONObject json = new JSONObject(map);
                a(CommonUtils2.appendJson(CommonUtils2.startBuilder("javascript:"), callbackForCamera, "('", json, "')"));
            }
            callbackForCamera = null;
            return;
        }
        PickedContact contact = null;
        // Only RESULT_OK with data calls the page; the callback is then cleared.
        if (resultCode == Activity.RESULT_OK && requestCode == 10103 && !TextUtils.isEmpty(callbackForResult)) {
            if (data != null) {
                JSONObject json = new JSONObject();
                String fileUrl = data.getStringExtra("url");
                String ossId = data.getStringExtra("oss_id");
                String idType = data.getStringExtra("idType");
                try {
                    json.put("url", fileUrl);
                    json.put("id", ossId);
                    json.put("idType", idType);
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
                a(CommonUtils2.appendJson(CommonUtils2.startBuilder("javascript:"), callbackForResult, "('", json, "')"));
                callbackForResult = "";
            }
            return;
        }
        // The picked phone row is read through the data1 and display_name columns. Both values are
        // Base64 encoded on one line of the default charset's bytes, so "Li" becomes "TGk=".
        // Response code 0 means success and 2 means nothing was read. Here the JSON is passed as
        // an object literal, not a quoted string as in fetchContacts.
        if (requestCode == 10105 && !TextUtils.isEmpty(contactsCallback)) {
            LogUtils.d(TAG, "OPEN_SYSTEM_CONTACTS_ACTIVITY: resultCode=" + resultCode);
            String cbFunc = contactsCallback;
            LogUtils.d(TAG, "cbFunc: " + cbFunc);
            ErrorReporter.logMessage(TAG, "cbFunc: " + cbFunc);
            if (resultCode == Activity.RESULT_OK) {
                Uri contactUri = data.getData();
                String[] projection = {"data1", "display_name"};
                Cursor cursor = context.getContentResolver().query(contactUri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int numberIndex = cursor.getColumnIndex("data1");
                    int nameIndex = cursor.getColumnIndex("display_name");
                    String phoneNumber = cursor.getString(numberIndex);
                    String contactName = cursor.getString(nameIndex);
                    cursor.close();
                    contact = new PickedContact();
                    contact.setPhoneNumber(phoneNumber);
                    contact.setContactName(contactName);
                }
                if (contact != null) {
                    ErrorReporter.logMessage(TAG, "OPEN_SYSTEM_CONTACTS_ACTIVITY success");
                    Map<String, String> map = new HashMap<>();
                    map.put("responseCode", "0");
                    map.put("contactName", Base64.encodeToString(contact.getContactName().getBytes(), 2));
                    map.put("phoneNumber", Base64.encodeToString(contact.getPhoneNumber().getBytes(), 2));
                    JSONObject json = new JSONObject(map);
                    if (!TextUtils.isEmpty(cbFunc)) {
                        a("javascript:" + cbFunc + "(" + json + ")");
                    }
                } else {
                    ErrorReporter.logMessage(TAG, "OPEN_SYSTEM_CONTACTS_ACTIVITY fail");
                    LogUtils.d(TAG, "OPEN_SYSTEM_CONTACTS_ACTIVITY fail");
                    Map<String, String> map = new HashMap<>();
                    map.put("responseCode", "2");
                    map.put("contactName", "");
                    map.put("phoneNumber", "");
                    JSONObject json = new JSONObject(map);
                    if (!TextUtils.isEmpty(cbFunc)) {
                        a("javascript:" + cbFunc + "(" + json + ")");
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                ErrorReporter.logMessage(TAG, "OPEN_SYSTEM_CONTACTS_ACTIVITY cancel");
                LogUtils.d(TAG, "OPEN_SYSTEM_CONTACTS_ACTIVITY cancel");
                // Cancel answers responseCode 1 after a 500 ms delay through
                // WEB_VIEW_JUMP_CONTACTS_CANCEL.
                Message cancelMsg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("callback", cbFunc);
                cancelMsg.setData(bundle);
                cancelMsg.what = WEB_VIEW_JUMP_CONTACTS_CANCEL;
                if (handler != null) {
                    handler.sendMessageDelayed(cancelMsg, 500L);
                }
            }
        }
    }

    /**
     * 权限申请结果处理
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100012) {
            if (grantResults != null && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                JsApiHandler.uploadImageFromParams(context, this, storageBean);
            } else {
                if (storageBean != null) {
                    JsApiHandler.saveImageResult(this, storageBean.getCbFunc(), false);
                }
            }
            return;
        }
        switch (requestCode) {
            // Camera or video capture for the file chooser. An empty grant array counts as all
            // granted. A capture that cannot start, or any denial, answers the chooser with null;
            // a denial may also show the camera settings dialog.
            case 10001:
            case 10003:
                if (grantResults != null) {
                    boolean allGranted = true;
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            allGranted = false;
                            break;
                        }
                    }
                    if (allGranted) {
                        if (requestCode == 10001) {
                            cameraImageUri = UploadHelper.startCameraCapture(context, externalListener);
                        } else if (requestCode == 10003) {
                            cameraImageUri = UploadHelper.startVideoCapture(context, externalListener);
                        }
                        if (cameraImageUri == null) {
                            onFileChooserResult(null);
                        }
                    } else {
                        onFileChooserResult(null);
                        handlePermissionDenied(permissions, grantResults);
                    }
                }
                break;
            // Storage permission for the chooser: the single-Uri form uses openFileChooser and the
            // array form startImageChooser. A denial answers null.
            case 10002:
                if (grantResults != null && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (uploadCallback != null) {
                        UploadHelper.openFileChooser(externalListener);
                        break;
                    }
                    if (uploadCallbackArray != null) {
                        UploadHelper.startImageChooser(externalListener);
                    }
                    break;
                }
                onFileChooserResult(null);
                break;
            // Codes 10004 and 10005 build the one-shot UploadHelper with modes "0" and "1". Only
            // 10004 shows the denied dialog.
            case 10004:
                if (grantResults != null) {
                    boolean allGranted = true;
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            allGranted = false;
                            break;
                        }
                    }
                    if (allGranted) {
                        permissionCallback = new UploadHelper(context, externalListener, this, imageCallback, "0");
                    } else {
                        handlePermissionDenied(permissions, grantResults);
                    }
                }
                break;
            case 10005:
                if (grantResults != null && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionCallback = new UploadHelper(context, externalListener, this, imageCallback, "1");
                }
                break;
            // If the guide dialog is allowed, a denial shows it only when no rationale was
            // showable before or after the request. Example: a first denial with rationale now
            // showable reports false. A denial that still shows no rationale, as after "don't ask
            // again", opens the dialog.
            case 10006: {
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkLocationEnabled();
                    break;
                }
                boolean showLocationRationale = VoiceUtils.shouldShowLocationRationale();
                if (locationPermissionFlag) {
                    if (locationRationaleShown) {
                        sendLocationStatus(false);
                        break;
                    }
                    if (showLocationRationale) {
                        sendLocationStatus(false);
                        break;
                    }
                    showLocationPermissionDialog(true, showSceneCheckBox);
                    break;
                }
                sendLocationStatus(false);
                break;
            }
            // Photo camera and album: granted continues with openCamera or pickPhotoFromAlbum, and
            // a denial drops photoUploadBean.
            case 10007:
                if (grantResults != null) {
                    boolean allGranted = true;
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            allGranted = false;
                            break;
                        }
                    }
                    if (allGranted) {
                        openCamera();
                    } else {
                        photoUploadBean = null;
                        handlePermissionDenied(permissions, grantResults);
                    }
                }
                break;
            case 10008:
                if (grantResults != null && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickPhotoFromAlbum();
                    break;
                }
                photoUploadBean = null;
                break;
            case 10009:
                if (grantResults != null && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    JsRequest request = jsRequest;
                    if (request != null) {
                        JsApiHandler.openGeneralPage(context, this, request.getCbFunc());
                    }
                    break;
                }
                jsRequest = null;
                break;
            // Without a stored query there is nothing to answer, so it returns. A denial reports
            // responseCode 1 to the query's callback.
            case 10010: {
                if (addressBookBean == null) {
                    ErrorReporter.logMessage(TAG, "mJsGetAddressBookBean == null");
                    return;
                }

                if (grantResults != null && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ErrorReporter.logMessage(TAG, "申请联系人权限成功-获取通讯录信息");
                    fetchContacts();
                    break;
                }
                ErrorReporter.logMessage(TAG, "申请联系人权限失败-获取通讯录信息");
                String cbFunc = addressBookBean.getCbFunc();
                Map<String, String> map = new HashMap<>(1);
                map.put("responseCode", "1");
                if (!TextUtils.isEmpty(cbFunc)) {
                    a(CommonUtils2.joinToBuilder("javascript:", cbFunc, "('").append(new JSONObject(map).toString()).append("')")
                            .toString());
                }
                break;
            }
            // Grant opens the same picker as openSystemContacts. A denial answers responseCode 2.
            // An empty grant array answers nothing.
            case 10011:
                if (grantResults != null && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ErrorReporter.logMessage(TAG, "申请联系人权限成功-打开通讯录页面");
                    LogUtils.d(TAG, "申请联系人权限成功-打开通讯录页面");
                    Intent contactIntent = new Intent(Intent.ACTION_PICK);
                    contactIntent.setType("vnd.android.cursor.dir/phone_v2");
                    if (externalListener != null) {
                        externalListener.startActivityForResultWebView(contactIntent, 10105);
                    }
                    break;
                }
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    ErrorReporter.logMessage(TAG, "申请联系人权限失败-打开通讯录页面");
                    LogUtils.d(TAG, "申请联系人权限失败-打开通讯录页面");
                    String cbFunc = contactsCallback;
                    Map<String, String> map = CommonUtils2.twoEntryMap("responseCode", "2",
                            "contactName", "");
                    map.put("phoneNumber", "");
                    JSONObject contactsInfo = new JSONObject(map);
                    if (!TextUtils.isEmpty(cbFunc)) {
                        a("javascript:" + cbFunc + "(" + contactsInfo + ")");
                    }
                }
                break;
            default:
                break;
        }
    }

    // 相机权限被拒绝且不再询问时提示
    private void handlePermissionDenied(String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        for (int ii = 0; ii < permissions.length; ii++) {
            if (android.Manifest.permission.CAMERA.equals(permissions[ii])) {
                if (ii < grantResults.length && grantResults[ii] != PackageManager.PERMISSION_GRANTED) {
                    Activity activity = ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity();
                    if (ActivityLifeCycleUtil.isActivityDestory(activity)
                            || !PermissionUtil.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.CAMERA)) {
                        UploadHelper.showCameraDeniedDialog(context);
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * 权限被禁止或定位服务未开启时，弹出设置弹窗
     *
     * @param fromPermissionCallback
     * @param showSetting
     */
    private void showLocationPermissionDialog(final boolean fromPermissionCallback, final boolean showSetting) {
        String checkBoxContent = showSetting ? ResUtil.getString(context, R.string.webview_permission_guide_dialog_checkbox_content) : "";
        final String flagKey = ResUtil.getString(context, R.string.webview_permission_guide_dialog_flag, android.Manifest.permission.ACCESS_FINE_LOCATION);
        Activity activity = ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity();
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }
        CustomAlertDialog.showByMsgAndCheckBox(activity.getFragmentManager(), "是否打开“定位服务”", "打开“定位服务”来允许“云帆钱包”确定您的位置，获取更多贴心服务", checkBoxContent, "暂不", new CustomAlertDialog.ButtonClickListener() {
            @Override
            public void onClick(View view, boolean selected, HashMap<String, Object> map) {
                if (selected) {
                    PreferencesUtils.putBoolean(context, flagKey, selected);
                }
                sendLocationStatus(false);
            }
        }, "去设置", new CustomAlertDialog.ButtonClickListener() {
            @Override
            public void onClick(View view, boolean selected, HashMap<String, Object> map) {
                if (selected) {
                    PreferencesUtils.putBoolean(context, flagKey, selected);
                }
                Intent i = new Intent();
                if (fromPermissionCallback) {
                    i.setAction(android.provider.Settings.ACTION_SETTINGS);
                } else {
                    i.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                }
                if (externalListener != null) {
                    externalListener.startActivityForResultWebView(i, 603);
                }
            }
        }, false);
    }

    /**
     * 发送定位服务状态
     *
     * @param status
     */
    private void sendLocationStatus(Boolean status) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        if (!TextUtils.isEmpty(locationCallback)) {
            a(CommonUtils2.appendJson(CommonUtils2.startBuilder("javascript:"), locationCallback, "('", json, "')"));
        }
    }

    /**
     * 显示 H5 的 alert 弹框
     *
     * @param content
     * @param result
     */
    private void showJsAlert(String content, final com.uc.webview.export.g_2 result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(content);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        });
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    /**
     * Contract for the hosting screen. Results of startActivityForResultWebView and
     * requestPermissionsWebView must be routed back to handleActivityResult and
     * handlePermissionResult with the same request codes, or the pending page callbacks are never
     * answered.
     */
    public interface ActivityResultHost {

        void startActivityForResultWebView(Intent intent, int requestCode);

        void requestPermissionsWebView(String[] permission, int requestCode);

        void hideTitleBarRightWidget();

        void hideRightBtnRedDot();

        void showRightBtnRedDot();

        void showNavRightButtonRedDot();

        void setRightBtn(String btnText, String themeId, String cbId, String imageUrl);

        void setRightMoreBtn();

        void setTitle(String title);

        void showBackBtn();

        void hideLeftWidget();

        void showOrHideTitleBar(boolean isShow);

        void callBackAction();

        void destroyActivity();

        void showNetErrorPage(String str);

        void callCustomBackAction(boolean isActivityBack, String oldUrl);

        void videoFullScreenOpen(View fullScreenView);

        void videoFullScreenClose(View fullScreenView);

        void setTitleBarBgAndTextColor(String bgColor, String textColor);

        void resetTitleBarBgAndTextColor();

        void onWebViewPageFinished(CustomWebView mWebView, String pageAddress);
    }

    /**
     * Returning true from urlIntercept marks the URL as handled, and urlIntercept2 then returns
     * true.
     */
    public interface WebViewPageListener {
        boolean urlIntercept(WebView view, String url);
    }

    /**
     * Runs title bar, close and callback messages on the thread that built it. Only a weak
     * reference to the context is held, and messages are dropped once that activity is destroyed.
     */
    private class WebViewHandler extends Handler {

        private final WeakReference<Context> contextReference;

        public WebViewHandler(Context context) {
            contextReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            if (contextReference == null || ActivityLifeCycleUtil.isActivityDestory(contextReference.get())) {
                return;
            }
            switch (msg.what) {
                case WEB_VIEW_SET_RIGHT_BTN: {
                    if (externalListener == null) {
                        LogUtils.i(TAG, "SET_RIGHT_BTN mExternalListener == null");
                        return;
                    }

                    Bundle data = msg.getData();
                    if (data == null) {
                        return;
                    }
                    String buttonName = data.getString("buttonName");
                    String buttonIndex = data.getString("buttonIndex");
                    String callBackMethod = data.getString("callBackMethod");
                    String imageUrl = data.getString("imageUrl");

                    externalListener.setRightBtn(buttonName, buttonIndex, callBackMethod, imageUrl);
                    break;
                }
                case WEB_VIEW_ERROR_PAGE:
                    if (externalListener == null) {
                        LogUtils.i(TAG, "ERROR_PAGE mExternalListener == null");
                        return;
                    }
                    externalListener.showNetErrorPage(ResUtil.getString(
                            EpaKitsApplication.getInstance(), R.string.not_find_page));
                    break;
                // Destroys the host screen, then reports arg1 1 as CALL_BACK_URL_CLOSE and 2 as
                // H5_JS_CLOSE. Any other arg1 reports no close type.
                case WEB_VIEW_CLOSE_WEBVIEW:
                    if (externalListener == null) {
                        LogUtils.i(TAG, "CLOSE_WEBVIEW mExternalListener == null");
                        return;
                    }
                    externalListener.destroyActivity();
                    if (ServiceUrlsHolder.getInstance().getServiceUrls() != null) {
                        if (msg.arg1 == 1) {
                            ServiceUrlsHolder.getInstance().getServiceUrls().onClose(CloseType.CALL_BACK_URL_CLOSE, null);
                        } else if (msg.arg1 == 2) {
                            ServiceUrlsHolder.getInstance().getServiceUrls().onClose(CloseType.H5_JS_CLOSE, null);
                        }

                    }
                    break;
                case WEB_VIEW_SHOW_MENU:
                    if (externalListener == null) {
                        LogUtils.i(TAG, "SHOW_RIGHT_BTN_MENU mExternalListener == null");
                        return;
                    }
                    externalListener.setRightMoreBtn();
                    break;
                case SET_TITLE:
                    if (externalListener == null) {
                        LogUtils.i(TAG, "SET_TITLE mExternalListener == null");
                        return;
                    }
                    externalListener.setTitle(msg.getData().getString("title"));
                    break;
                case WEB_VIEW_HIDE_MENU:
                    if (externalListener == null) {
                        LogUtils.i(TAG, "HIDE_RIGHT_BTN mExternalListener == null");
                        return;
                    }
                    externalListener.hideTitleBarRightWidget();
                    break;
                // The status string from the bundle goes to the callback as a quoted JSON string;
                // an empty callback name sends nothing.
                case WEB_VIEW_SEND_LOCATION_STATUS:
                    try {
                        Bundle bundle = msg.getData();
                        if (bundle != null) {
                            String callbackFunc = bundle.getString("callbackFunc");
                            String status = bundle.getString("status");
                            JSONObject json = new JSONObject();
                            json.put("status", status);
                            if (!TextUtils.isEmpty(callbackFunc)) {
                                CustomWebView.this.a("javascript:" + callbackFunc + "('" + json.toString() + "')");
                            }
                        }
                    } catch (JSONException e) {
                        LogUtils.logException(e);
                    }

                    break;
                case SET_JUMP_SYSTEM_PERMISSION: {
                    Bundle b = msg.getData();
                    if (b != null) {
                        String status = b.getString("status");
                        String errCode = b.getString("errorCode");
                        String errMsg = b.getString("message");
                        String cbFunc = b.getString("cbFunc");
                        JsApiHandler.sendJsCallback(CustomWebView.this, cbFunc, status, errCode, errMsg);
                    }
                    break;
                }
                // Calls snfRefreshPageInfo only when the page defines it as a function.
                case WEB_VIEW_REFRESH_PAGE_INFO:
                    CustomWebView.this.a("javascript:if(typeof snfRefreshPageInfo === \"function\")  {snfRefreshPageInfo();}");
                    break;
                case WEB_VIEW_JUMP_CONTACTS_CANCEL: {
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        String callbackFunc = bundle.getString("callback");
                        LogUtils.d(TAG, "JUMP_CONTACTS_CANCEL: " + callbackFunc);
                        Map<String, String> map = new HashMap<>();
                        map.put("responseCode", "1");
                        map.put("contactName", "");
                        map.put("phoneNumber", "");
                        JSONObject json = new JSONObject(map);
                        if (!TextUtils.isEmpty(callbackFunc)) {
                            ErrorReporter.logMessage(TAG, "JUMP_CONTACTS_CANCEL call cancel");
                            CustomWebView.this.a("javascript:" + callbackFunc + "(" + json + ")");
                        } else {
                            LogUtils.d(TAG, "JUMP_CONTACTS_CANCEL fail");
                        }
                    }
                    break;
                }
                // Posted 100 ms after a successful second login, ahead of the page info refresh at
                // 500 ms.
                case WEB_VIEW_H5_REFRACH_PAGE_INTERCEPT:

                    CustomWebView.this.o();

                    break;
                case WEB_VIEW_SHOW_MENU_HIDDEN: {
                    if (externalListener == null) {
                        LogUtils.i(TAG, "SHOW_OR_HIDE_TITLEBAR mExternalListener == null");
                        return;
                    }

                    Bundle titlebarInfo = msg.getData();
                    if (titlebarInfo != null) {
                        boolean isShowTitleBar = titlebarInfo.getBoolean("isShowTitleBar");
                        externalListener.showOrHideTitleBar(isShowTitleBar);
                    }
                    break;
                }
                case SHOW_OR_HIDE_BACK: {
                    if (externalListener == null) {
                        LogUtils.i(TAG, "SHOW_OR_HIDE_BACK mExternalListener == null");
                        return;
                    }
                    Bundle titlebarBackInfo = msg.getData();
                    if (titlebarBackInfo == null) {
                        return;
                    }
                    boolean isShowBack = titlebarBackInfo.getBoolean("isShowBack");
                    if (isShowBack) {
                        externalListener.showBackBtn();
                    } else {
                        externalListener.hideLeftWidget();
                    }
                    break;
                }
                // Clears the button dot first, then decides again. An empty menu also clears the
                // red dot list. With one item, the button dot shows if that item has a visible red
                // dot. With more items, each match shows the button dot and the navigation dot
                // always shows.
                case SHOW_NAV_RIGHT_BUTTON_RED_DOT:
                    if (externalListener == null) {
                        LogUtils.i(TAG, "SHOW_NAV_RIGHT_BUTTON_RED_DOT mExternalListener == null");
                        return;
                    }
                    externalListener.hideRightBtnRedDot();
                    if (menuItems == null || menuItems.isEmpty()) {
                        if (redDotItems != null) {
                            redDotItems.clear();
                        }
                        return;
                    }

                    if (menuItems.size() == 1) {
                        if (hasRedDot(menuItems.get(0), redDotItems)) {
                            externalListener.showRightBtnRedDot();
                        }
                    } else {
                        for (ShareParams item : menuItems) {
                            if (hasRedDot(item, redDotItems)) {
                                externalListener.showRightBtnRedDot();
                            }
                        }
                        externalListener.showNavRightButtonRedDot();
                    }
                    break;

                // The colour bean travels as a Parcelable in the bundle; a missing bean or host
                // changes nothing.
                case SET_TITLEBAR_COLOR: {
                    Bundle bundle2 = msg.getData();
                    if (bundle2 != null) {
                        TitleBarColorBean colorBean = bundle2.getParcelable("titleBarColorBean");
                        if (colorBean != null && externalListener != null) {
                            externalListener.setTitleBarBgAndTextColor(colorBean.getBgColor(), colorBean.getTextColor());
                        }
                    }
                    break;
                }

                case RESET_TITLEBAR_COLOR:
                    if (externalListener != null) {
                        externalListener.resetTitleBarBgAndTextColor();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Callback that autoLogonThen runs after a successful auto login.
     */
    private interface LogonCallback {
        void success();
    }

    /**
     * Used by the bridge login calls. It dismisses the progress dialog, loads the decoded
     * logonTargetUrl on "0000" and otherwise shows the response message. Nothing runs once the
     * context is destroyed.
     */
    private class LogonRetryListener implements NetDataListener {

        @Override
        public void onUpdate(Object arg1) {
            NetworkBean data = (NetworkBean) arg1;
            if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                return;
            }
            try {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                logonInProgress = false;
                if ("0000".equals(data.getResponseCode())) {
                    String targetUrl = ErrorReporter.decodeTargetUrl(logonTargetUrl);
                    if (!TextUtils.isEmpty(targetUrl)) {
                        CustomWebView.this.a(targetUrl);
                    }
                } else {
                    if (!TextUtils.isEmpty(data.getResponseMsg())) {
                        ToastUtil.showMessage(data.getResponseMsg());
                    }
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }

    }

    /**
     * Answers the pay login check. Result code 2 schedules the page reload and page info refresh.
     * Otherwise "0000" loads the decoded logonTargetUrl, and other codes show the message; null
     * data is only logged.
     */
    private class AutoLogonListener extends ResultDispatchListener {

        @Override
        public void onResult(int resultCode, Object arg1) {
            // 二次登录成功则刷新页面
            NetworkBean data = (NetworkBean) arg1;
            if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                return;
            }

            ProgressViewDialog.getInstance().dismissProgressDialog();
            logonInProgress = false;
            if (2 == resultCode) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(WEB_VIEW_H5_REFRACH_PAGE_INTERCEPT, 100L);
                    handler.sendEmptyMessageDelayed(WEB_VIEW_REFRESH_PAGE_INFO, 500L);
                }
                return;
            }

            if (data == null) {
                LogUtils.d(TAG, "autoLogon data null");
                return;
            }

            try {
                if ("0000".equals(data.getResponseCode())) {
                    String targetUrl = ErrorReporter.decodeTargetUrl(logonTargetUrl);
                    LogUtils.d(TAG, "autoLogon success - " + targetUrl);
                    if (!TextUtils.isEmpty(targetUrl)) {
                        CustomWebView.this.a(targetUrl);
                    }
                } else {
                    if (!TextUtils.isEmpty(data.getResponseMsg())) {
                        LogUtils.d(TAG, "autoLogon fail - " + data.getResponseCode());
                        ToastUtil.showMessage(data.getResponseMsg());
                    }
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    }

    /**
     * Answers the trust login res_code=4 check. On "0000" it loads pendingUrl once and clears it;
     * otherwise it shows the response message.
     */
    private class PendingLogonListener implements NetDataListener {

        @Override
        public void onUpdate(Object arg1) {
            NetworkBean data = (NetworkBean) arg1;
            if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                return;
            }

            try {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                logonInProgress = false;
                if ("0000".equals(data.getResponseCode())) {
                    if (!TextUtils.isEmpty(pendingUrl)) {
                        CustomWebView.this.a(pendingUrl);
                        pendingUrl = "";
                    }
                } else {
                    if (!TextUtils.isEmpty(data.getResponseMsg())) {
                        ToastUtil.showMessage(data.getResponseMsg());
                    }
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }

    }

}
