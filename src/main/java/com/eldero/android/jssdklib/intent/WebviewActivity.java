/*
 * Activity that shows one web page in a Cordova WebView, with a top bar for back, close, refresh
 * and title. startWebview packs the URL, title and flags into an Intent. onCreate sets the user
 * agent preference and the layout, and Cordova's init calls makeWebView and then createViews,
 * after which initViews reads the extras, loads the URL and wires the bar. PageWebViewClient
 * shares loadFailed and errorUrl with the refresh button, so it can show the error view and retry
 * the failed address. It also intercepts payment, attachment and "/back" URLs.
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.jssdklib.R;
import com.mivaro.mobile.epa.kits.utils.StatusBarUtil;

import location.JsConstants;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * 内嵌页面组件
 */
public class WebviewActivity extends CordovaActivity {

	private SystemWebView webView;
	private RelativeLayout errorLayout;
	private String url = "";
	private String title = "";
	/**
	 * "1" makes the back button close the page; any other value walks the WebView history first.
	 */
	private String goBackFlag = "";
	/**
	 * "1" hides the top bar; any other value shows it.
	 */
	private String topType = "";
	private boolean hasShare = false;
	private TextView titleView;
	private ImageView closeView;
	/**
	 * Set by onReceivedError, then read and cleared by onPageFinished to decide whether the error
	 * view shows.
	 */
	private boolean loadFailed = false;
	/**
	 * Last failing URL; when it is set, refresh loads it instead of calling reload(), and a
	 * successful page clears it.
	 */
	private String errorUrl;

	@Override
	protected void createViews() {
		appView.getView().requestFocusFromTouch();
		webView.setWebViewClient(new PageWebViewClient((SystemWebViewEngine)appView.getEngine()));
		webView.setDownloadListener(new PayPwdClickListener(this));
	}

	@Override
	protected CordovaWebView makeWebView() {
		// findViewById needs the layout already set, which is why onCreate calls setContentView
		// before init.
		webView = (SystemWebView) findViewById(R.id.cordova_webview);
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSavePassword(false);
		if (Build.VERSION.SDK_INT >= 21) {
			// HTTPS pages may not load HTTP subresources; the setting exists only from API 21.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before init so the Cordova engine built there sees the appended user agent.
		preferences.set("AppendUserAgent",JsConstants.appVersion);
		setContentView(R.layout.jssdk_webview);
		super.init();
		StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.jssdk_layout_top));
		initViews();
	}
	/**
	 * 启动页面组件
	 * @param activity	当前Activity
	 * @param url
	 * @param title		需要显示的标题
	 * @param isGoBack	1时直接关闭内嵌页面，0时返回上一个网页
	 * @param topType	0时显示顶部导航栏，1时不显示顶部导航栏
	 */
	public static void startWebview(Activity activity,String url,String title,String isGoBack,String topType){
		// The flags travel as strings; "TOP_TYOE" must match the key read in initViews exactly.
		Intent intent = new Intent();
		intent.setClass(activity, WebviewActivity.class);
		intent.putExtra("URL", url);
		intent.putExtra("TITLE", title);
		intent.putExtra("ISGOBACK", isGoBack);
		intent.putExtra("TOP_TYOE",topType);
		intent.putExtra("HAS_SHARE",false);
		intent.putExtra("SHARE_TITLE","");
		intent.putExtra("SHARE_TEXT","");
		intent.putExtra("SHARE_URL","");
		intent.putExtra("IMAGE_PATH","");
		intent.putExtra("IMAGE_URL","");
		activity.startActivity(intent);
	}
	public void initViews(){
		Intent intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra("URL");
			title = intent.getStringExtra("TITLE");
			goBackFlag = intent.getStringExtra("ISGOBACK");
			topType = intent.getStringExtra("TOP_TYOE");
			hasShare = intent.getBooleanExtra("HAS_SHARE",false);
			// These locals shadow the title field only inside this block; the setText below still
			// uses the field.
			String title = intent.getStringExtra("SHARE_TITLE");
			String text = intent.getStringExtra("SHARE_TEXT");
			String shareUrl = intent.getStringExtra("SHARE_URL");
			String imagePath = intent.getStringExtra("IMAGE_PATH");
			String imageUrl = intent.getStringExtra("IMAGE_URL");
		}
		
		loadUrl(url);
		
		errorLayout = (RelativeLayout)findViewById(R.id.error_rl);
		LayoutInflater inflater = LayoutInflater.from(this);
		View errorView = inflater.inflate(R.layout.jssdk_webview_errorview,errorLayout,false);
		errorLayout.addView(errorView);

		RelativeLayout topRl = (RelativeLayout) findViewById(R.id.top_rl);
		topRl.setVisibility("1".equals(topType)? View.GONE:View.VISIBLE);
		
		closeView = (ImageView)findViewById(R.id.top_close_iv);
		titleView = (TextView)findViewById(R.id.webview_title);
		titleView.setText(title);
		final ImageView shareView = (ImageView)findViewById(R.id.top_share_iv);
		shareView.setVisibility(hasShare? View.VISIBLE:View.INVISIBLE);
		
		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				WebviewActivity.this.finish();
			}
		});
		findViewById(R.id.top_refresh_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Clears the flag so that a successful retry hides the error view in
				// onPageFinished.
				loadFailed = false;
				if(errorUrl != null && !"".equals(errorUrl)){
					webView.loadUrl(errorUrl);
				}else{
					webView.reload();
				}
			}
		});
		findViewById(R.id.top_back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if("1".equals(goBackFlag)){
					WebviewActivity.this.finish();
				}else{
					// Goes back while history exists, and closes the page once it runs out.
					if(webView.canGoBack()){
						webView.goBack();
					}else{
						WebviewActivity.this.finish();
					}
				}
			}
		});
	}
	private class PageWebViewClient extends SystemWebViewClient {

		PageWebViewClient(SystemWebViewEngine parentEngine) {
			super(parentEngine);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// A page that finishes after onReceivedError shows the error view once; the flag is
			// reset so the next load starts clean.
			if(loadFailed){
				errorLayout.setVisibility(View.VISIBLE);
				loadFailed = false;
			}else{
				errorLayout.setVisibility(View.GONE);
				errorUrl = null;
			}
			if(view == null){
				return;
			}
			// The close icon appears only when there is history to go back through.
			if(view.canGoBack()){
				closeView.setVisibility(View.VISIBLE);
			}else{
				closeView.setVisibility(View.INVISIBLE);
			}
			// Without a title from the Intent, the page's own title is used.
			if(TextUtils.isEmpty(title)){
				titleView.setText(view.getTitle());
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			//错误后记录出错页面的网址，点击刷新时会调用
			errorUrl = failingUrl;
			loadFailed = true;
		}

		@Override
		public boolean shouldOverrideUrlLoading(final WebView webview, final String url) {
			// Any URL containing "alipays:" is parsed as an intent URI and started outside the
			// WebView; true is returned even when parsing or starting fails.
			if(url.contains("alipays:")){
				try {
					Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME );
					intent.addCategory("android.intent.category.BROWSABLE");
					// Clearing component and selector leaves the system to resolve the intent by
					// its action, data and categories, not by a target named in the URL.
					intent.setComponent(null);
					intent.setSelector(null);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}
			// Document and archive suffixes ask first and, on confirm, hand the URL to another app
			// with ACTION_VIEW; either way the WebView does not load it.
			if(url.endsWith(".xls")||url.endsWith(".doc")||url.endsWith(".ppt")||url.endsWith(".pdf")||url.endsWith(".xlsx")||url.endsWith(".docx")||url.endsWith(".pptx")||url.endsWith(".rar")||url.endsWith(".zip")){
				AlertDialog.Builder builder = new AlertDialog.Builder(WebviewActivity.this);
				builder.setTitle("是否下载此附件？");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.show();
				return true;
			}
			// Returning false lets the WebView load images itself; the check has no dot, so any
			// URL ending in those letters matches.
			if(url.endsWith("jpg")||url.endsWith("png")){
				return false;
			}
			// A URL ending in "/back" closes the activity instead of navigating.
			if(url.endsWith("/back")){
				WebviewActivity.this.finish();
				return true;
			}
			return super.shouldOverrideUrlLoading(webview, url);
		}
	}
}
