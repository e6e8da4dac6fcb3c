package com.mivaro.mobile.epa.launcher.finance;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.ToggleState;
import com.mivaro.mobile.epa.config2.ServerUrls;
import com.mivaro.mobile.epa.dialog.ProgressDialog2;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.launcher.home.NoNetworkMessageActivity;
import com.mivaro.mobile.epa.model.sdmbean.NoticeResponse;
import com.mivaro.mobile.epa.notice.FunctionNoticeRequest;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.view.NoNetworkView;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.CommonUtils2;
import com.mivaro.mobile.epa.utils.NotificationHelper;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;
import com.mivaro.webview.listener.EmptyWebViewListener;
import com.mivaro.webview.view.CustomWebView;
import com.uc.webview.export.WebView;

import java.util.Iterator;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 理财Tab首页
 */
public class FinanceHomeFragment extends BaseFragment {
    public static final String TAG = FinanceHomeFragment.class.getSimpleName();

    /*** 账号本地标识 */
    private static final String LOGON_COOKIE_IDS_KEY = "ids_epp_r_me";

    private CustomWebView customWebView;
    private LinearLayout errorLayout;
    private RelativeLayout layout_header;
    private Button rightBtn;
    private ImageView img;
    private TextView titleView;
    private ImageView backHome;
    protected ImageView moreButton;
    /***网络数据模型 */
    private FunctionNoticeRequest noticeNetHelper;
    /**业务是否开通状态返回 */
    private NoticeObserver noticeObserver;
    private ImageView mIvNeterror;
    private TextView mTvCheckNetworkInfo;

    /*** 账号标识 */
    private String mLogonCookieIdsValue;
	/**点击richtext按钮的tag标识*/
	private static final String TXT_BTN_TAG = "100";
	/**点击帮助中心的tag标识*/
	private static final String HELP_CENTER_TAG = "101";
	/**点击richtext按钮,获取到url含有的属性值*/
	private static final String URL_TAG = "navigationType=LinkClicked";

    /*** 当前显示dialog标识 */
    private boolean isDialogShowing = false;

    private boolean blockImage;

    private String mInitUrl = ServerUrls.getInstance().licaiUrl;
    private String mLoadUrl = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_finance_uc_home, null);
        interceptViewClickListener(contentView);

        customWebView = (CustomWebView) contentView.findViewById(R.id.finance_webview);
        initView(contentView);
		return contentView;
	}



	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Takes the login cookie value as the baseline that onHiddenChanged compares against.
		mLogonCookieIdsValue = getLogonCookieIDSValue();
		initWebView();
		initNetDataHelper();
		// 发起业务通知接口
		noticeNetHelper.sendNoticeActivateRequest("conductFinancial");
		super.onActivityCreated(savedInstanceState);
	}

    private void initNetDataHelper() {
        noticeNetHelper = new FunctionNoticeRequest();
        noticeObserver = new NoticeObserver();
        noticeNetHelper.setNoticeObserver(noticeObserver);
    }

    private void initView(View contentView) {
        layout_header = (RelativeLayout) contentView.findViewById(R.id.layout_header);
        EpaUtils.adjustViewTopMargin(getActivity(), layout_header);
        rightBtn = (Button) contentView.findViewById(R.id.btn_right);
        img = (ImageView) contentView.findViewById(R.id.head_image_help);
        titleView = (TextView) contentView.findViewById(R.id.title);
        backHome = (ImageView) contentView.findViewById(R.id.imageView_exitWebView);
        backHome.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customWebView != null && customWebView.canGoBack()) {
                    customWebView.goBack();
                }
            }
        });
        moreButton = (ImageView) contentView.findViewById(R.id.more_image);
        errorLayout = (LinearLayout) contentView.findViewById(R.id.neterror_layout);
        mIvNeterror = (ImageView) contentView.findViewById(R.id.iv_neterror);
        mTvCheckNetworkInfo = (TextView) contentView.findViewById(R.id.tv_check_network_info);
        mIvNeterror.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry does nothing while offline, so the error layout stays visible.
                if (CommonUtils2.isNetworkConnected()) {
                    customWebView.resetPageState();
                    customWebView.reload();
                    customWebView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    noticeNetHelper.sendNoticeActivateRequest("conductFinancial");
                }
            }
        });

        mTvCheckNetworkInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NoNetworkMessageActivity.class));
            }
        });

    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The web view receives activity results after the fragment's own handling.
		customWebView.handleActivityResult(requestCode, resultCode, data);
	}


    private class NoticeObserver implements UpdateCallback {
        NoticeObserver() {
        }

        @Override
        public void onUpdate(Object bean) {
            NoticeResponse response = (NoticeResponse) bean;
            // The callback can arrive after the fragment has left its activity. Without this
            // check, getActivity() would be used while null or finishing.
            if (getActivity() == null || getActivity().isFinishing() || isDetached() || (response == null)) {
                return;
            }

            // A notice is shown only for response code "0000" with non-empty notice text.
            if ("0000".equals(response.getResponseCode()) && !TextUtils.isEmpty(response.getNoticeInfo())) {
                NotificationHelper.showNotice(getActivity(), response, R.id.layout_Finance_notice_frament);
            }
        }
    }

    /**
     * The text is cleared as well as hidden, so stale text cannot reappear if the button is shown
     * again.
     */
    private void hideRightBtn() {
        rightBtn.setVisibility(View.GONE);
        rightBtn.setText("");
        moreButton.setVisibility(View.GONE);
        img.setVisibility(View.GONE);
    }

    private void setHeadRightBtn(String title, OnClickListener listener) {
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(title);
        rightBtn.setOnClickListener(listener);
        moreButton.setVisibility(View.GONE);
    }

    /**
     * Maps page requests onto this fragment's header, navigation and permission handling. The
     * empty overrides ignore those requests.
     */
    private class WebViewCallback extends EmptyWebViewListener {

        @Override
        public void startActivityForResultWebView(Intent intent, int requestCode) {
            // A null intent is ignored.
            if (intent != null) {
                startActivityForResult(intent, requestCode);
            }
        }

        @Override
        public void hideLeftWidget() {
            backHome.setVisibility(View.GONE);
        }

        @Override
        public void hideTitleBarRightWidget() {
            hideRightBtn();
        }

        @Override
        public void setTitle(String title) {
            FinanceHomeFragment.this.setHeadTitle(title);
        }

        @Override
        public void setRightBtn(String title, String actionType, String method, String param) {
			// Only "100" (text button) and "101" (help icon) are handled. Any other actionType
			// leaves the header unchanged.
			if( TXT_BTN_TAG.equals(actionType) ){
				setHeadRightBtn(title, new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Calls the page's function with actionType as a numeric literal. For
						// example, method "f" with actionType "100" loads "javascript:f(100)".
						customWebView.loadUrl("javascript:" + method + "(" + actionType + ")");
					}
				});
			}else if( HELP_CENTER_TAG.equals(actionType) ){
				setHeadRightImageBtn(R.drawable.help_btn_icon, new OnClickListener() {
					@Override
					public void onClick(View v) {
						customWebView.loadUrl("javascript:" + method + "(" + actionType + ")");
					}
				});
			}
        }

        @Override
        public void setRightMoreBtn() {
            moreButton.setVisibility(View.VISIBLE);
            customWebView.bindCloseButton(moreButton);
        }

        @Override
        public void showNetErrorPage(String reason) {
            customWebView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void showOrHideTitleBar(boolean show) {
            if (show) {
                layout_header.setVisibility(View.VISIBLE);
            } else {
                layout_header.setVisibility(View.GONE);
            }
        }

        @Override
        public void requestPermissionsWebView(String[] permissions, int requestCode) {
            // A null or empty permission array is not forwarded.
            if (permissions != null && permissions.length > 0) {
                requestPermissions(permissions, requestCode);
            }
        }

        @Override
        public void onWebViewPageFinished(CustomWebView view, String url) {
            if (blockImage) {
                customWebView.getSettings().setBlockImage(false);
                blockImage = false;
            }
        }

        @Override
        public void callBackAction() {
        }

        @Override
        public void callCustomBackAction(boolean custom, String action) {
        }

        @Override
        public void destroyActivity() {
        }

        @Override
        public void hideRightBtnRedDot() {
        }

        @Override
        public void resetTitleBarBgAndTextColor() {
        }

        @Override
        public void setTitleBarBgAndTextColor(String bgColor, String textColor) {
        }

        @Override
        public void showBackBtn() {
        }

        @Override
        public void showNavRightButtonRedDot() {
        }

        @Override
        public void showRightBtnRedDot() {
        }

        @Override
        public void videoFullScreenClose(View view) {
        }

        @Override
        public void videoFullScreenOpen(View view) {
        }

    }

    /**
     * Only one right-side widget is visible at a time: the text and more buttons are hidden before
     * the icon is shown.
     */
    private void setHeadRightImageBtn(int resId,OnClickListener listener) {
		rightBtn.setVisibility(View.GONE);
		rightBtn.setText("");
		moreButton.setVisibility(View.GONE);
		img.setVisibility(View.VISIBLE);
		img.setImageResource(resId);
        img.setOnClickListener(listener);
	}

    /**
     * Created together with the fragment, so it already exists when initWebView passes it to the
     * web view.
     */
    private CustomWebView.ActivityResultHost externalListener = new WebViewCallback();

    /***
     * 获取登录返回的cookie ids_epp_r_me值作为登录标识
     */
    private String getLogonCookieIDSValue() {
        if (EPApp.instance == null) {
            return "";
        }
        CookieStore cookieStore = RequestManager.getInstance().getCookieStore();
        if (cookieStore == null) {
            return "";
        }
        Iterator<Cookie> iterator = cookieStore.getCookies().iterator();
        try {
            while (iterator.hasNext()) {
                Cookie cookie = iterator.next();
                // Matches by substring, not equality, and the first matching cookie wins. An empty
                // return value means no login cookie was found.
                if (cookie != null && cookie.getName() != null && cookie.getName().contains(LOGON_COOKIE_IDS_KEY)) {
                    return cookie.getValue();
                }
            }
        } catch (NullPointerException e) {
            return "";
        }
        return "";
    }

    private void initWebView() {
        // Set before the first load. onWebViewPageFinished clears it and calls
        // setBlockImage(false) only once, after the first page finishes.
        blockImage = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.b(false);
        }

        // Returning true consumes the long press, so the web view never receives it.
        customWebView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 屏蔽长按事件
                return true;
            }
        });

        hideRightBtn();
        backHome.setVisibility(View.GONE);
        // A URL set through setLoadUrl before the view exists replaces the default licaiUrl as the
        // start page.
        if (!TextUtils.isEmpty(mLoadUrl)) {
            mInitUrl = mLoadUrl;
        }
        customWebView.initWebView(true, mInitUrl, "", externalListener);
        customWebView.setUrlInterceptor(urlInterceptListener);
        customWebView.loadUrl(mInitUrl);
    }

    private void toH5UCBaseActivity(String url) {
        Intent intent = new Intent(getActivity(), H5UCBaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * 拦截含有URL_TAG的链接，在新页面中打开
     **/
    private CustomWebView.WebViewPageListener urlInterceptListener = new CustomWebView.WebViewPageListener() {
        @Override
        public boolean urlIntercept(WebView view, String url) {
            // An empty URL shows a toast and returns false, so it is not intercepted here.
            if (TextUtils.isEmpty(url)) {
                ToastUtil.showMessage("url不能为空，稍后重试！");
                return false;
            } else if (url.contains(URL_TAG)) {
				/**跳到H5UCBaseActivity页面，根据url加载指定页面*/
                toH5UCBaseActivity(url);
                return true;
            }
            return false;
        }
    };

    /*
     * 处理返回键 回退上一步
     *
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        String m = keyCode + "";
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back navigates the web view only while it is shown and has history. Otherwise
                // returning false leaves the key to the caller.
                if (customWebView != null && customWebView.canGoBack() && customWebView.isShown()) {
                    customWebView.goBack();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {// 重新显示/进入到到此界面
            // 统计
            if (customWebView != null && !TextUtils.isEmpty(customWebView.getTitle())) {
                CustomStatisticsProxy.onResumeOnlyForTrack(this, customWebView.getTitle());
            }

            // 刷新页面和标题
            String tempLogonCookieIdsValue = getLogonCookieIDSValue();
            // Compares the login cookie saved at the last check with the current one. Stored empty
            // and current non-empty means a login. Stored non-empty with current empty or
            // different (ignoring case) means a logout or an account switch. Either change resets
            // the header and reloads the page so it matches the new account.
            if (TextUtils.isEmpty(mLogonCookieIdsValue)) {
                if (!TextUtils.isEmpty(tempLogonCookieIdsValue)) {
                    mLogonCookieIdsValue = tempLogonCookieIdsValue;
                    hideRightBtn();
                    backHome.setVisibility(View.GONE);
                    customWebView.reload();
                }
            } else {
                if (TextUtils.isEmpty(tempLogonCookieIdsValue) ||
                        !mLogonCookieIdsValue.equalsIgnoreCase(tempLogonCookieIdsValue)) {
                    mLogonCookieIdsValue = tempLogonCookieIdsValue;
                    hideRightBtn();
                    backHome.setVisibility(View.GONE);
                    customWebView.reload();
                }
            }
            // A URL passed to setLoadUrl while the tab is hidden takes effect here. Comparing it
            // with mInitUrl means the same URL is not loaded twice. History is cleared first so
            // back cannot return to the previous start page.
            if (!TextUtils.isEmpty(mLoadUrl) && !mInitUrl.equals(mLoadUrl)) {
                mInitUrl = mLoadUrl;
                customWebView.clearHistory();
                customWebView.loadUrl(mInitUrl);
            }
        } else {// 再次离开此界面
            // 统计
            if (customWebView != null && !TextUtils.isEmpty(customWebView.getTitle())) {
                CustomStatisticsProxy.onPauseOnlyForTrack(this, customWebView.getTitle(), "", "",
                        "");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Hides any notice still on screen and releases the web view before the fragment is
        // destroyed.
        NotificationHelper.hideNotice();
        if (customWebView != null) {
            customWebView.releaseResources();
        }
        super.onDestroy();
    }

    /**
     * 设置当前标题
     */
    @Override
    public void setHeadTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (customWebView != null && !TextUtils.isEmpty(customWebView.getTitle())) {
            CustomStatisticsProxy.onResumeOnlyForTrack(this, customWebView.getTitle());
        }
        // Registration here is paired with unregister in onPause. EventBus throws if the same
        // subscriber is registered twice, so the pair must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkStatusChanged(ToggleState event) {
        // Only the reconnect event is handled. When the network drops, nothing changes here.
        if (event.getEnabled()) {// 有网
            if (NoNetworkView.getInstance().isShowing()) {// 隐藏no network view
                NoNetworkView.getInstance().hideView(false);
            }

            // 刷新webview
            customWebView.resetPageState();
            customWebView.reload();
            customWebView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

            // 发起业务通知接口
            noticeNetHelper.sendNoticeActivateRequest("conductFinancial");
        }
    }

    @Override
    public void onPause() {
        // Dismisses the progress dialog this fragment marked as shown before the fragment pauses.
        if (isDialogShowing) {
            ProgressDialog2.dismissProgress();
            isDialogShowing = false;
        }
        super.onPause();

        //统计
        if (customWebView != null && !TextUtils.isEmpty(customWebView.getTitle())) {
            CustomStatisticsProxy.onPauseOnlyForTrack(this, customWebView.getTitle(), "", "", "");
        }
        EventBus.getDefault().unregister(this);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        customWebView.handlePermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Empty values are ignored, so the stored URL can be replaced but never cleared.
     */
    public void setLoadUrl(String loadUrl) {
        if (!TextUtils.isEmpty(loadUrl)) {
            mLoadUrl = loadUrl;
        }
    }

}
