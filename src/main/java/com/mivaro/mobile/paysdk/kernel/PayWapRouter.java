package com.mivaro.mobile.paysdk.kernel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.wap.PayAmlWapActivity;
import com.mivaro.mobile.paysdk.kernel.wap.PayFundUnfreezeWapActivity;
import com.mivaro.mobile.paysdk.kernel.wap.PayLotteryWapActivity;
import com.mivaro.mobile.paysdk.kernel.wap.PayNewAccountFreezeWapActivity;
import com.mivaro.mobile.paysdk.kernel.wap.PayPwdWapActivity;
import com.mivaro.mobile.paysdk.kernel.wap.SimpleH5WapActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import text.CommonUtils2;

public class PayWapRouter {

    private boolean launched;

    public interface PayPageCallback {
        void onPayResult(KernelConfig.PayResult result);
    }

    private PayPageCallback callback;

    private static PayWapRouter instance;

    private String getRealNameLoadUrl(String url) {
        StringBuilder build = new StringBuilder();
        String match_url_prefix = "?";
        String source = "1208";
        String backUrlEncoder = UrlConfig.getInstance().h5SuccessUrl;
        try {
            backUrlEncoder = URLEncoder.encode(backUrlEncoder, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (url.indexOf("source") == -1) {
            build.append(url).append(match_url_prefix);
            build.append("source=").append(source);
        } else {
            build.append(url);
        }
        build.append("&backUrl=").append(backUrlEncoder);
        LogUtils2.logDebug("getRealNameLoadUrl: ", build.toString());
        return build.toString();
    }

    public static synchronized PayWapRouter getInstance() {
        if (instance == null) {
            instance = new PayWapRouter();
        }
        return instance;
    }

    public boolean isLaunched() {
        return launched;
    }

    public void openNewAccountFreeze(Activity context, String url, PayPageCallback callback) {
        launched = true;
        this.callback = callback;
        Intent intent = new Intent(context, PayNewAccountFreezeWapActivity.class);
        intent.putExtra("url", buildLoadUrl(url, "", true, false));
        context.startActivity(intent);
    }

    public void openLotteryWap(Activity context, String url, PayPageCallback callback) {
        launched = true;
        this.callback = callback;
        CommonUtils2.startActivityWithExtra(context, PayLotteryWapActivity.class, "", url);
    }

    public void openPwdWap(Activity context, String url, PayPageCallback callback) {
        if (context == null) return;
        launched = true;
        this.callback = callback;
        Intent intent = new Intent(context, PayPwdWapActivity.class);
        intent.putExtra("url", buildLoadUrl(url, "", false, false));
        context.startActivity(intent);
    }


    public void openSimpleH5(Activity context, String url, PayPageCallback callback) {
        launched = true;
        this.callback = callback;
        Intent intent = new Intent(context, SimpleH5WapActivity.class);
        intent.putExtra("url", getRealNameLoadUrl(url));
        context.startActivity(intent);
    }

    public void openRxfH5(Activity context, String url, PayPageCallback callback) {
        launched = true;
        this.callback = callback;
        Intent intent = new Intent(context, SimpleH5WapActivity.class);
        intent.putExtra("isFromRxfOpen", true);
        intent.putExtra("url", getRealNameLoadUrl(url));
        context.startActivity(intent);
    }

    public void openFundUnfreeze(Activity context, String url, PayPageCallback callback) {
        launched = true;
        this.callback = callback;
        Intent intent = new Intent(context, PayFundUnfreezeWapActivity.class);
        intent.putExtra("url", buildLoadUrl(url, "", false, false));
        context.startActivity(intent);
    }


    public void openFundUnfreezeNoTrust(Activity context, String url, PayPageCallback callback) {
        launched = true;
        this.callback = callback;
        Intent intent = new Intent(context, PayFundUnfreezeWapActivity.class);
        String backUrl = UrlConfig.getInstance().h5SuccessUrl;
        String source = "2";
        try {
            backUrl = URLEncoder.encode(backUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        intent.putExtra("url", url + "&source=" + source + "&backUrl=" + backUrl);
        intent.putExtra("isNeedTrustLogin", false);
        context.startActivity(intent);
    }

    /**
     * @param url      路由路径
     * @param sceneKey 场景key
     */
    public void routeToSimpleH5(Activity context, String url, String sceneKey, boolean isShowHeadLeftButton, PayPageCallback callback) {
        CommonUtils2.logPrefixed("routeToSimpleH5Activity: ", url, "");
        launched = true;
        this.callback = callback;
        Intent intent = new Intent(context, SimpleH5WapActivity.class);
        intent.putExtra("url", buildLoadUrl(url, sceneKey, false, isShowHeadLeftButton));
        context.startActivity(intent);
    }

    private String buildLoadUrl(String url, String sceneCode, boolean isShowAuthResultFragment, boolean isShowHeadLeftButton) {

        StringBuilder build = new StringBuilder();

        String backUrlEncoder = UrlConfig.getInstance().h5SuccessUrl;
        try {
            backUrlEncoder = URLEncoder.encode(backUrlEncoder, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (isShowHeadLeftButton) {
            build.append(url).append("&source=");
        } else {
            build.append(url).append("?source=");
        }
        if (isShowAuthResultFragment) {
            build.append("08");
        } else {
            build.append("5");
        }
        //未设置场景时默认为1
        if (TextUtils.isEmpty(sceneCode)) {
            build.append("&sceneCode=1");
        } else {
            build.append("&sceneCode=" + sceneCode);
        }
        build.append("&backUrl=").append(backUrlEncoder);
        return CommonUtils2.logAndReturn(build, new StringBuilder().append("loadUrl: "), "");
    }


    /**
     * 关闭所有界面，结果通过callback返回
     *
     * @param result 结果
     */
    public void notifyResult(KernelConfig.PayResult result) {
        ActivityStack.getInstance().finishAllActivities();
        launched = false;
        if (callback != null) {
            callback.onPayResult(result);
        }
    }

    public void openBanner(Activity context, String url, boolean isFromBanner, PayPageCallback callback, boolean isShowHeadLeftButton) {
        launched = true;
        this.callback = callback;
        Intent intent = new Intent(context, SimpleH5WapActivity.class);
        intent.putExtra("url", buildLoadUrl(url, "", false, isShowHeadLeftButton));
        intent.putExtra("isFromBanner", isFromBanner);
        context.startActivity(intent);
    }

    public void reset() {
        launched = false;
        ActivityStack.getInstance().finishAllActivities();
    }

    public void openAml(Activity context, String url, PayPageCallback openPageResult) {
        launched = true;
        this.callback = openPageResult;
        Intent intent = new Intent(context, PayAmlWapActivity.class);
        intent.putExtra("url", buildLoadUrl(url, "", true, false));
        context.startActivity(intent);
    }

}
