package com.mivaro.mobile.epa.launcher.home.icon.iconaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.ui.moreinfo.aboutus.UserFeedbackActivity;

import java.util.Map;

/**
 * The feedback entry: an icon action and a page-router page, both opening UserFeedbackActivity
 * (the screen the web bridge's callUserFeedback opens). The page needs a log-on.
 */
public class FeedbackAction extends BaseIconAction {

    private static final String ROUTER_KEY = "feedback";

    public static void initRouterRegister() {
        PageRouterProxy.PageRouterRegister(ROUTER_KEY, new PageRouterProxy.IPageRouterInitParam() {
            @Override
            public String getKey() {
                return ROUTER_KEY;
            }

            @Override
            public PageRouterProxy.IPageRouterRegister getPageRouterRegister() {
                return new PageRouterProxy.IPageRouterRegister() {
                    @Override
                    public void pageJump(Context context, SourceConfig.SourceType sourceType, String pageKey,
                                         String pageUrl, Bundle extras, PageRouterProxy.PageRouterResultListener resultRouter) {
                        Intent intent = new Intent(context, UserFeedbackActivity.class);
                        if (extras != null) {
                            intent.putExtras(extras);
                        }
                        context.startActivity(intent);
                        if (resultRouter != null) {
                            resultRouter.callBack(PageRouterProxy.PageRouterResult.SUCCESS, null);
                        }
                    }
                };
            }

            @Override
            public String getRealNameSource() {
                return null;
            }

            @Override
            public boolean isNeedLogin() {
                return true;
            }

            @Override
            public boolean isNeedRealName() {
                return false;
            }

            @Override
            public Map<String, Object> getExtInfo() {
                return null;
            }
        });
    }

    @Override
    public void gotoTargetActivity(Activity activity, String switchKey, String functionKey, int actionFlag) {
        activity.startActivity(new Intent(activity, UserFeedbackActivity.class));
    }

    @Override
    public void gotoTargetActivityWithIcon(Activity activity, Icon icon, String functionKey, int actionFlag) {
        activity.startActivity(new Intent(activity, UserFeedbackActivity.class));
    }
}
