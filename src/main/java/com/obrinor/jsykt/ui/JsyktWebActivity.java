/*
 * Hosts the H5 page at JsyktCardEntrance.mInnerH5URL in a WebView and bridges it to the native NFC
 * card flows of the base class. The page calls a JavaScriptMethod object exposed as "jstClient",
 * which calls refreshWebView with a type code and a string. That callback either changes native
 * state (finish, NFC read mode, recharge order, page navigation) or builds a javascript: call that
 * is posted to the WebView. Card-read and recharge results from the base class go back to the page
 * as JSON arguments in getEntityCard and getRechargeResult. onCreate runs initWebView before
 * loadUrl so the bridge and the WebViewClient exist before the first page loads.
 */
package com.obrinor.jsykt.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.obrinor.jsykt.JsyktCardEntrance;
import com.obrinor.jsykt.R;
import com.obrinor.jsykt.constant.Constant;
import com.obrinor.jsykt.sdk.JsyktBaseResponse;
import com.obrinor.jsykt.sdk.request.JsyktEntityCardRechargeRequest;
import com.obrinor.jsykt.sdk.response.JsyktCardInfoResponse;
import com.obrinor.jsykt.ui.js.JavaScriptMethod;
import com.obrinor.jsykt.utils.JsonUtil;
import com.obrinor.jsykt.utils.LogUtil;
import com.obrinor.jsykt.utils.MemberPref;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 交通一卡通内置页面
 */

public class JsyktWebActivity extends AbsSwipeActivity {

    private WebView        mWebView;
    private LinearLayout   mLoadingView;
    /**
     * Set on the first onPageFinished so userLogin is injected only once per activity instance.
     */
    private boolean        isLogin     = false;
    /**
     * Called from the JavaScript bridge, which Android runs on a thread owned by the WebView
     * rather than the UI thread, so every WebView call below goes through post.
     */
    private JavaScriptMethod.RefreshCallback callback = new JavaScriptMethod.RefreshCallback() {
        @Override
        public void refreshWebView(final int type, final String jsonStr) {
            String jsMethodFunction;
            switch (type) {

                // 退出Jsykt流程
                case -1:
                    finish();
                    return;

                // 用户登录
                case 1:
                    // Passes the stored member token and CURRENT_APPID to the page's userLogin
                    // function as two quoted string arguments.
                    jsMethodFunction = "javascript:userLogin('" +
                            MemberPref.getInstance(JsyktWebActivity.this).getToken() + "','" + Constant
                            .CURRENT_APPID + "')";
                    break;
                // 校验实体卡发卡条件
                case 2:
                    // Cases 2 to 11 all wrap jsonStr in single quotes as the single argument of
                    // the named page function.
                    jsMethodFunction = "javascript:checkIssueConditions('" + jsonStr + "')";
                    break;
                // 查询SEID
                case 3:
                    jsMethodFunction = "javascript:querySeId('" + jsonStr + "')";
                    break;
                // 查询卡信息
                case 4:
                    jsMethodFunction = "javascript:queryCardInfo('" + jsonStr + "')";
                    break;
                // 实体卡发卡
                case 5:
                    jsMethodFunction = "javascript:issueCard('" + jsonStr + "')";
                    break;
                // 实体卡在线充值
                case 6:
                    jsMethodFunction = "javascript:recharge('" + jsonStr + "')";
                    break;
                // 扫描附近蓝牙设备
                case 7:
                    jsMethodFunction = "javascript:startScanBluetoothDevices('" + jsonStr + "')";
                    break;
                // 连接蓝牙设备
                case 8:
                    jsMethodFunction = "javascript:connectToBluetoothDevice('" + jsonStr + "')";
                    break;
                // 蓝牙硬件绑定
                case 9:
                    jsMethodFunction = "javascript:bindBluetoothCard('" + jsonStr + "')";
                    break;
                // 蓝牙硬件解绑
                case 10:
                    jsMethodFunction = "javascript:unbindBluetoothCard('" + jsonStr + "')";
                    break;
                // 查询已经绑定的蓝牙卡
                case 11:
                    jsMethodFunction = "javascript:queryBindedBluetoothCard('" + jsonStr + "')";
                    break;
                // 打开网页
                case 12:
                    // jsonStr is expected to be "target---referer": "A---B" gives urls[0]="A" and
                    // urls[1]="B", while any string that splits into a count other than two is
                    // dropped.
                    final String urls[] = jsonStr.split("---");
                    if (urls.length != 2) {
                        return;
                    }
                    // On releases 4.4.3 and 4.4.4 the referer is supplied by loading a small page
                    // whose base URL is urls[1] and which redirects by script, with
                    // JSONObject.quote escaping urls[0] into a JS string literal; other releases
                    // send a Referer header through loadUrl.
                    if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
                        mWebView.post(new Runnable() {
                            public void run() {
                                mWebView.loadDataWithBaseURL(urls[1],
                                        "<script>window.location.href=" + JSONObject.quote(urls[0]) + ";</script>", "text/html", "utf-8",
                                        null);
                            }
                        });
                    } else {
                        mWebView.post(new Runnable() {
                            public void run() {
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("Referer", urls[1]);
                                mWebView.loadUrl(urls[0], map);
                            }
                        });
                    }
                    // Navigation cases return here, so no page function is called.
                    return;
                // "1" turns on NFC read mode and any other value turns it off; the empty script
                // then posted does nothing.
                case 13:
                    // 记录是否使用NFC读取实体卡
                    if ("1".equals(jsonStr)) {
                        oprNFCType = TYPE_NFC_READ_CARD;
                    } else {
                        oprNFCType = TYPE_DONT_CARE_NFC;
                    }
                    jsMethodFunction = "";
                    break;
                // Switches the base class to recharge mode and stores the parsed order, with no JS
                // call; the recharge itself starts when a card is next tapped and processIntent
                // matches its number.
                case 14: // 在服务器下单成功,准备在线充值
                    LogUtil.i("client 执行实体卡充值~~~");
                    oprNFCType = TYPE_NFC_RECHARGE_CARD;
                    // 记录充值订单
                    mRequestInfo = (JsyktEntityCardRechargeRequest) JsonUtil.fromJson(jsonStr, JsyktEntityCardRechargeRequest.class);
                    return;
                default:
                    jsMethodFunction = "";
                    // Unknown types are logged and an empty script is posted.
                    LogUtil.i("invalid operate type : " + type);
                    break;
            }

            LogUtil.i("ready to exec js method : " + jsMethodFunction);
            final String scriptFuntion = jsMethodFunction;
            mWebView.post(new Runnable() {
                public void run() {
                    // Only the login call (type 1) is gated by the current page's host and scheme;
                    // every other script runs whatever page is loaded.
                    if (type == 1 && !isTrustedUrl(mWebView.getUrl())) {
                        return;
                    }
                    mWebView.evaluateJavascript(scriptFuntion, null);
                }
            });
        }
    };

    /**
     * 初始化WebView所需参数
     */
    private void initWebView() {

        WebSettings webSettings = mWebView.getSettings();

        // 启用js
        webSettings.setJavaScriptEnabled(true);
        // 禁止webview缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        // 设置允许使用DomStorage
        webSettings.setDomStorageEnabled(true);

        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 禁止从file url中访问文件
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // 缩放至屏幕大小,适应屏幕分辩率
        webSettings.setUseWideViewPort(true);

        // 禁止保存密码
        webSettings.setSavePassword(false);

        // 5.0+允许http和https混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 4.4+调试包开启远程调试,利于WebView开发
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // 支持语音播放，不需要用户操作
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // 添加JS接口
        JavaScriptMethod mJavaScriptMethod = new JavaScriptMethod(this, callback);
        // "jstClient" is the global name the page script uses to reach the native methods.
        mWebView.addJavascriptInterface(mJavaScriptMethod, "jstClient");

        mWebView.setWebViewClient(new WebViewClient() {

            // The first finished page hides the loading view and posts userLogin; isLogin is set
            // inside the posted runnable, and later page loads return early.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isLogin) {
                    return;
                }
                mWebView.post(new Runnable() {
                    public void run() {
                        isLogin = true;
                        mWebView.evaluateJavascript("javascript:userLogin('" + MemberPref.getInstance(
                                JsyktWebActivity.this).getToken() + "','" + Constant.CURRENT_APPID + "')", null);
                    }
                });
                mLoadingView.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // Always returns true, so the WebView never loads a URL itself. http(s) URLs whose
            // host and scheme match the inner page, and javascript: URLs, are loaded into this
            // view. Everything else goes to another app through ACTION_VIEW, and if that throws
            // (for example, when no app handles it), the exception is swallowed.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //  与内置页面同源的http或者https地址,内部处理
                if ((url.startsWith("http://") || url.startsWith("https://")) && isTrustedUrl(url)) {
                    view.loadUrl(url);
                } else if (url.startsWith("javascript:")) {
                    view.loadUrl(url);
                } else {
                    // 调起其它APP来处理
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception ignore) {
                    }
                }
                return true;
            }
        });
    }

    /**
     * Compares only host and scheme with the inner H5 URL, case-insensitively, ignoring port and
     * path. The same host with different case and a different path matches, while the same host
     * over http against an https inner URL does not. A null url, a null inner URL or a URL without
     * a host gives false.
     */
    private boolean isTrustedUrl(String url) {
        if (url == null || JsyktCardEntrance.mInnerH5URL == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri inner = Uri.parse(JsyktCardEntrance.mInnerH5URL);
        return target.getHost() != null && target.getHost().equalsIgnoreCase(inner.getHost())
                && target.getScheme() != null && target.getScheme().equalsIgnoreCase(inner.getScheme());
    }

    /**
     * Only shows a loading message in the page; the recharge itself waits for a card tap.
     */
    @Override
    protected void getCardAndStartRecharge() {
        mWebView.post(new Runnable() {
            public void run() {
                mWebView.evaluateJavascript("javascript:showLoading('实体卡充值中...')", null);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jsykt_web;
    }

    @Override
    protected void getEntityCard(JsyktCardInfoResponse info) {
        // Code -101 comes from the base class when no NFC mode is set, so the page hears nothing
        // about such taps.
        if ("-101".equals(info.getResultCd())) {
            LogUtil.w("当前不需要处理NFC标签信息");
            return;
        }

        final String jsMethodFunction = "javascript:getCardInfo('" + JsonUtil.toJson(info) + "')";
        mWebView.post(new Runnable() {
            public void run() {
                mWebView.evaluateJavascript(jsMethodFunction, null);
            }
        });
    }

    /**
     * Shows a native toast and also passes the full result as JSON to the page's
     * entityCardRechargeResult.
     */
    @Override
    protected void getRechargeResult(JsyktBaseResponse entity) {
        if ("0".equals(entity.getResultCd())) {
            showToast("充值成功");
        } else {
            showToast("充值失败:" + entity.getResultMsg());
        }
        final String jsMethodFunction = "javascript:entityCardRechargeResult('" + JsonUtil.toJson(entity) + "')";
        mWebView.post(new Runnable() {
            public void run() {
                mWebView.evaluateJavascript(jsMethodFunction, null);
            }
        });
    }

    /**
     * super is not called, so back navigation is left to the page's goBack, which can close the
     * activity through callback type -1.
     */
    @Override
    public void onBackPressed() {
        mWebView.post(new Runnable() {
            public void run() {
                mWebView.evaluateJavascript("javascript:goBack()", null);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super sets the content view and starts the NFC service, so the findViewById calls below
        // find the layout's views.
        super.onCreate(savedInstanceState);
        mWebView = (WebView) findViewById(R.id.webview_jsykt);
        mLoadingView = (LinearLayout) findViewById(R.id.view_loading);
        // The loading view stays visible and the WebView hidden until onPageFinished swaps them.
        mLoadingView.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.GONE);
        initWebView();
        mWebView.loadUrl(JsyktCardEntrance.mInnerH5URL);
    }


}
