package com.mivaro.mobile.yunxin.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;

/**
 * 最近联系人品牌号CShopFragment
 */
public class BrandSelectedFragment extends YunxinBaseFragment {

    public static final String TAG = "BrandSelectedFragment";
    private SuningBaseActivity mActivity;
    private Context mContext;

    private SubscriptionEntity mSubscription;

    private WebView mWebView;

    /**
     * Only this constructor sets mActivity. With the no-argument one, onCreateView finishes the
     * host activity.
     */
    @SuppressLint("ValidFragment")
    public BrandSelectedFragment(SuningBaseActivity parent) {
        super(parent);
        this.mActivity = parent;
    }

    public BrandSelectedFragment() {
    }

    @SuppressLint("InflateParams")
    private void initView(View view) {
        mWebView = (WebView) view.findViewById(R.id.webView);
    }

    /**
     * 获取页面名称
     */
    @Override
    public String getPagerStatistics() {
        return "";
    }

    @Override
    public String getStatisticsTitle() {
        // A statistics title is reported only for subscription type 5.
        if(mSubscription !=null && mSubscription.getSubscriptionType() == 5){
            return "云信消息中心/品牌号精选页";
        }else {
            return "";
        }
    }

    public void initData() {
        String url = "";
        Bundle bundle = getArguments();
        if(bundle !=null){

            // Without a "subscription" argument no page URL is built.
            mSubscription = bundle.getParcelable("subscription");
            if (mSubscription != null) {
                // The page URL is the configured prefix plus thirdPartId plus ".html". An id "123"
                // gives prefix + "123.html".
                url = YunxinChatConfig.getInstance(mContext).getBrandGoSelectPageUrl() + mSubscription.getThirdPartId() + ".html";
            }
        }

        // Links open inside this WebView instead of handing off to another app. Returning true
        // marks the URL as already handled by loadUrl.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the host.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuningLog.i(TAG, "_fun#onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_cshop, container, false);
        if (mActivity == null) {
            SuningLog.i(TAG, "mActivity is null");
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
        if (mActivity != null) {
            // mContext must be set before initData, which reads the chat config through it.
            mContext = mActivity.that;
            initView(view);
            initData();
        }

        return view;
    }

    @Override
    public void onDestroy() {
        SuningLog.i(TAG, "_fun#onDestroy");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        SuningLog.i(TAG, "_fun#onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        SuningLog.i(TAG, "_fun#onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        SuningLog.i(TAG, "_fun#onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }
}
