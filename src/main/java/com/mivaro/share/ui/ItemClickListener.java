package com.mivaro.share.ui;

import android.view.View;
import android.widget.AdapterView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.share.R;
import com.mivaro.share.bean.ShareItem;
import com.mivaro.share.platform.QQFriendShare;
import com.mivaro.share.platform.QQZoneShare;
import com.mivaro.share.platform.ShareBase;
import com.mivaro.share.platform.WXShareHandler;
import com.mivaro.share.platform.WXTimelineShare2;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final ShareActivity shareActivity;

    ItemClickListener(ShareActivity shareActivity2) {
        this.shareActivity = shareActivity2;
    }

    /**
     * The position is mapped to the adapter's ShareItem. Its targetClass must have an accessible
     * no-arg constructor and extend ShareBase.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ShareItem shareItem = (ShareItem) this.shareActivity.adapter.getItem(i);
        CustomStatisticsProxy.setCustomEvent("comclick", this.shareActivity.buildEventParams(shareItem.label));
        try {
            ShareBase shareHandler = (ShareBase) shareItem.targetClass.newInstance();
            shareHandler.setActivity(this.shareActivity);
            // WX handlers other than WXTimelineShare2 share a mini program using wxMiniParams.
            // Every other handler goes through doShare.
            if (!(shareHandler instanceof WXShareHandler) || (shareHandler instanceof WXTimelineShare2)) {
                // QQ friend and QQ zone shares first show a storage permission dialog and return.
                // The share and finish happen later in the callbacks, so the activity stays open
                // until then.
                if ((shareHandler instanceof QQFriendShare) || (shareHandler instanceof QQZoneShare)) {
                    ProductPermissionUtil.showProductPermissionDialog(this.shareActivity, this.shareActivity.getFragmentManager(), "android.permission.WRITE_EXTERNAL_STORAGE", "QQ_SHARE", R.string.share_sdk_tip, new ProductPermissionCallback(this, shareHandler));
                    return;
                }
                shareHandler.doShare(this.shareActivity.shareBean);
                this.shareActivity.finish();
                return;
            }
            ((WXShareHandler) shareHandler).shareMiniProgram(this.shareActivity.shareBean, this.shareActivity.wxMiniParams);
            this.shareActivity.finish();
        } catch (InstantiationException e) {
            LogUtils.e(e);
        } catch (IllegalAccessException e2) {
            LogUtils.e(e2);
        }
    }
}
