package com.mivaro.mobile.epa.launcher.newhome;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.launcher.deeplink.DeeplinkParser;
import com.mivaro.mobile.epa.launcher.deeplink.DeeplinkRequest;
import com.mivaro.mobile.epa.launcher.deeplink.DeeplinkResponse;
import com.mivaro.mobile.epa.launcher.deeplink.DeeplinkToken;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

/**
 * The home tab of a logged-on user: the launcher's home page, with what the launcher asks of its
 * first tab. The first load can wait until the launcher's window has focus (initDelay), unless
 * the launcher marks it loaded (setInited); a page named by a clipboard token opens once the
 * window has focus (the clipboard is readable only then from Android Q on); permission results
 * that reach the launcher are handed on here.
 */
public class HomeFragment extends com.mivaro.mobile.epa.launcher.home.HomeFragment {
    private boolean inited;
    private boolean checkedDpLink;

    public void setInited() {
        this.inited = true;
    }

    public boolean hasInited() {
        return this.inited;
    }

    /**
     * Loads the top adverts once the page's views exist.
     */
    public void initDelay() {
        if (getView() == null) {
            return;
        }
        this.inited = true;
        sendAdsRequest();
    }

    public boolean hasCheckedDpLink() {
        return this.checkedDpLink;
    }

    /**
     * Reads the clipboard once; a token that the server knows opens its page.
     */
    public void checkDeepLink() {
        this.checkedDpLink = true;
        DeeplinkToken token = DeeplinkParser.parse(getActivity());
        if (token == null) {
            return;
        }
        new DeeplinkRequest().queryDeeplink(token.type, token.appCode, new DeeplinkRequest.DeeplinkCallback() {
            @Override
            public void querySuccess(DeeplinkResponse response) {
                Activity activity = getActivity();
                if (activity == null || activity.isFinishing() || response == null || TextUtils.isEmpty(response.scheme)) {
                    return;
                }
                PageRouterUtil.getInstance().gotoPageWithFlag(activity, response.scheme, true);
            }

            @Override
            public void queryFail(String errorCode, String errorMsg) {
            }
        });
    }

    public void processPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
