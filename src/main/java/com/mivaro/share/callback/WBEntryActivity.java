/*
 * Activity that receives share responses from the Weibo share SDK, both at creation and when a new
 * intent reaches an existing instance. It reports each response to the static
 * ShareManager.callback or, when none is set, as a ShareResultEvent on EventBus, and then finishes
 * itself.
 */
package com.mivaro.share.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.mivaro.share.R;
import com.mivaro.share.ShareManager;
import com.mivaro.share.bean.ShareResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @remark 微博分享回调处理
 */
public class WBEntryActivity extends Activity implements IWeiboHandler.Response {
    private IWeiboShareAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sp = getSharedPreferences("share_keys", Context.MODE_PRIVATE);
        // The app id comes from private preferences stored under these keys; when the key is
        // absent, the API is created with the default value.
        String wbAppId = sp.getString("wbAppId", "");
        api = WeiboShareSDK.createWeiboAPI(this, wbAppId);
        api.registerApp();
        api.handleWeiboResponse(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that getIntent afterwards returns this newest intent; the api
        // created in onCreate is reused.
        setIntent(intent);
        api.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        ShareManager.ShareCallback callback = ShareManager.callback;
        if (callback == null) {
            finish();
            // With no callback, the error code is wrapped as {"result": errCode} and broadcast;
            // the string stays empty if building the JSON throws.
            JSONObject object = new JSONObject();
            String string = "";
            try {
                object.put("result", baseResponse.errCode);
                string = object.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(new ShareResultEvent(string));
            return;
        }
        if (baseResponse != null) {
            // SDK codes 1 and 2 swap when passed on: SDK cancel 1 becomes callback 2 and SDK
            // failure 2 becomes callback 1, matching the codes QqShareListener uses.
            switch (baseResponse.errCode) {
                case 0: // 成功
                    callback.callBack(0, getResources().getString(R.string.share_sdk_share_success));
                    break;
                case 1: // 取消
                    callback.callBack(2, getResources().getString(R.string.share_sdk_share_cancel));
                    break;
                case 2: // 失败
                    callback.callBack(1, getResources().getString(R.string.share_sdk_share_fail));
                    break;
                default:
                    break;
            }
        }
        // The callback is cleared even when errCode matched no case, so such a response ends the
        // share without calling it.
        ShareManager.callback = null;
        finish();
    }
}
