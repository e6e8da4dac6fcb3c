// Stand-in for the old Weibo share API's WeiboShareSDK (com.sina.weibo.sdk.api.share). Shares go
// through the Weibo app, which this stand-in cannot reach: registering and sending need the app
// installed and an app key, and even then nothing is sent (sendRequest answers false). A response
// is only what an intent brings back: the extras "_weibo_resp_errcode", "_weibo_resp_errstr" and
// "_weibo_transaction".
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class WeiboShareSDK {
    private static final String WEIBO_PACKAGE = "com.sina.weibo";

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return createWeiboAPI(context, appKey, true);
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey, boolean needDownloadWeibo) {
        return new Api(context, appKey);
    }

    private static final class Api implements IWeiboShareAPI {
        private final Context context;
        private final String appKey;
        private boolean registered;

        Api(Context context, String appKey) {
            this.context = context;
            this.appKey = appKey;
        }

        @Override
        public boolean isWeiboAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean registerApp() {
            registered = !TextUtils.isEmpty(appKey) && isWeiboAppInstalled();
            return registered;
        }

        @Override
        public boolean sendRequest(BaseRequest request) {
            return false;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || handler == null || !intent.hasExtra("_weibo_resp_errcode")) {
                return false;
            }
            BaseResponse response = new BaseResponse();
            response.errCode = intent.getIntExtra("_weibo_resp_errcode", 2);
            response.errMsg = intent.getStringExtra("_weibo_resp_errstr");
            response.transaction = intent.getStringExtra("_weibo_transaction");
            handler.onResponse(response);
            return true;
        }
    }
}
