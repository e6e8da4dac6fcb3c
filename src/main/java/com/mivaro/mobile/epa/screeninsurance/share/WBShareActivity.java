package com.mivaro.mobile.epa.screeninsurance.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.share.ShareConstants;
import com.mivaro.mobile.epa.kits.share.WBShare;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

/**
 * Shares a page to Weibo for the web bridge: the title, description and address come as the
 * extras shareTitle, shareDescription and shareUrl, the picture through WBShare.staticBitmap.
 * Weibo answers through this activity's intent; the answer is shown and the activity closes.
 */
public class WBShareActivity extends Activity implements IWeiboHandler.Response {
    private IWeiboShareAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        api = WeiboShareSDK.createWeiboAPI(this, ShareConstants.getWBAppId());
        if (savedInstanceState == null) {
            WBShare share = new WBShare(this, intent.getStringExtra("shareTitle"),
                    intent.getStringExtra("shareDescription"), intent.getStringExtra("shareUrl"), WBShare.staticBitmap);
            share.setApi(api);
            new ShareLauncher(share).launch();
            // Without the Weibo app no answer comes back: WBShare has said so, and nothing is left to wait for.
            if (!api.isWeiboAppInstalled()) {
                finish();
            }
        } else {
            api.handleWeiboResponse(intent, this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse response) {
        if (response != null) {
            switch (response.errCode) {
                case 0:
                    ToastUtil.showMessage(R.string.share_sdk_share_success);
                    break;
                case 1:
                    ToastUtil.showMessage(R.string.share_sdk_share_cancel);
                    break;
                default:
                    ToastUtil.showMessage(R.string.share_sdk_share_fail);
                    break;
            }
        }
        finish();
    }
}
