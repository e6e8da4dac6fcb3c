package com.mivaro.mobile.epa.launcher.crowdfunding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config.AppConfig;
import com.mivaro.mobile.epa.net.callback.ResponseCallback;
import com.mivaro.mobile.epa.model.NetResponse;
import com.mivaro.mobile.epa.trustlogin.TrustLoginTask;
import com.mivaro.mobile.epa.ui.dialog.LoadingDialog;
import com.mivaro.mobile.epa.utils.DensityUtils;
import com.mivaro.mobile.epa.utils.LoginNavigator;
import com.mivaro.mobile.epa.utils.ToastUtils;
import com.mivaro.mobile.epa.utils.h5.EPAH5BaseActivity;
import com.mivaro.mobile.epa.utils.h5.web.H5WebManager;
import com.mivaro.mobile.epa.utils.ResUtil;

import org.json.JSONObject;

/**
 * 众筹
 */
public class CrowdFundingActivity extends EPAH5BaseActivity{
    /**
     * The start address, taken from the "url" extra in initWebView; the retry on the error layout
     * reloads it or loads it again.
     */
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void disposeHandlerMessage(Message msg) {
        // what 1 delegates to onHandlerBackCode, what 2 switches to the error view with the
        // not-found title, and any other value is ignored.
        switch (msg.what){
            case 1:
                onHandlerBackCode();
                break;
            case 2:
                // hasNetError is set together with the view swap and is cleared again by the retry
                // click.
                hasNetError = true;
                webView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                titleBar.setTitle(ResUtil.getString(R.string.not_find_page));
                break;
        }

    }


    @Override
    protected void onWebViewPageStarted(WebView webView, String url, Bitmap bitmap) {

    }

    @Override
    protected void onWebViewPageFinished(WebView webView, String url) {
    }
    @Override
    protected void initWebView() {
        super.initWebView();
        // The extra is stored for the retry path only; trustLogin does not read it and gets its
        // page address from the login response.
        url = getIntent().getStringExtra("url");
        trustLogin();
    }
    @Override
    protected boolean shouldWebViewOverrideUrlLoading(final WebView webView, final String url) {
        // A login link carrying sysCode restarts the trust login instead of navigating, and the
        // true returned below means the WebView never navigates on its own.
        if (url != null && url.contains("ids/login?") && url.contains("sysCode=")) {
            //H5嵌入式调用的登陆
            trustLogin();

        }else{
            if (url != null && url.equals("snbook://")) {
                loadUrlUseSystemBrowser(url);
            }else {
                this.webView.loadUrl(url);
            }
        }
        return true;
    }
    private void trustLogin(){
       TrustLoginTask task = new TrustLoginTask(AppConfig.getInstance().crowdFundingLoginUrl);
        task.setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the loading dialog is closed and the page is replaced by the
                // error layout, the same state that handler message 2 sets.
                LoadingDialog.dismiss();
                hasNetError = true;
                webView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                titleBar.setTitle(ResUtil.getString(R.string.not_find_page));
            }

        });
        task.setResponseCallback(new ResponseCallback<NetResponse>() {
            @Override
            public void onUpdate(NetResponse response) {
                // A response that arrives after the activity has started finishing is ignored, so
                // no toast or page load reaches a closing screen.
                if(!LoginNavigator.isActivityFinishing(CrowdFundingActivity.this)){
                    // A non-null error code means no ticket came back: known codes map to fixed
                    // messages, and an unknown code is shown as its raw text.
                    if (response.getErrorCode() != null){
                        if (response.getErrorCode().equals("badCredentials")) {
                            ToastUtils.show("系统繁忙，请稍后再试。");
                        } else if (response.getErrorCode().equals("maliciousRegister")) {
                            ToastUtils.show("您的示例钱包账号对应的示例商城账号处于异常状态，暂时无法使用该服务。请至电脑端登录示例商城，验证邮箱，解除异常。");
                        } else if (response.getErrorCode().equals("highRiskAccount")  ) {
                            ToastUtils.show("您的示例钱包账号对应的示例商城账号处于异常状态，暂时无法使用该服务。请至电脑端登录示例商城，验证邮箱，解除异常。");
                        }  else if (response.getErrorCode().equals("lockedBySystem")) {
                            ToastUtils.show("您的示例钱包账号对应的示例商城账号已被锁定，暂时无法使用该服务。请至示例商城官网通过找回登录密码进行解锁，或联系客服400-000-0000。");
                        } else if (response.getErrorCode().equals("lockedByManual")) {
                            ToastUtils.show("您的示例钱包账号对应的示例商城账号已被锁定，暂时无法使用该服务。请联系客服400-000-0000进行解锁。");
                        }
                        else if(response.getErrorCode().equals("trustLoginUserNotBinding")){
                            ToastUtils.show("请重新登录示例钱包");
                        }
                        else {
                            ToastUtils.show(response.getErrorCode());
                        }
                    } else {
                        // H5WebManager is attached only on success, before the ticket URL loads;
                        // onDestroy releases it.
                        H5WebManager.attach(CrowdFundingActivity.this);
                        try {
                            JSONObject obj = response.getData();
                            String urlLoging;
                            // The "service" value is followed by "&ticket=" and the "st" value;
                            // for example, service "p?a=1" with st "T1" gives "p?a=1&ticket=T1". A
                            // missing key throws a JSONException, which is only printed, and then
                            // no page loads.
                            urlLoging = obj.getString("service") + "&ticket=" + obj.getString("st");
                            webView.loadUrl(urlLoging);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        // If execute throws, its message is shown as a toast.
        try {
            task.execute();
        } catch (Exception e) {
            ToastUtils.show(e.getMessage());
        }
    }
    @Override
    protected void setErrorLayout() {
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without network, the tap does nothing and the error layout stays.
                if (DensityUtils.isNetworkAvailable()) {
                    hasNetError = false;
                    // The page is reloaded when there is history or the WebView already shows the
                    // start address; otherwise the start address is loaded fresh.
                    if (webView.canGoBack() || (webView.getUrl() != null && url.equals(webView.getUrl()))) {
                        webView.reload();
                    } else {
                        webView.loadUrl(url);
                    }
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        H5WebManager.release();
        super.onDestroy();
    }

}
