package com.mivaro.mobile.epa.ui.mybills;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.share.ShareManager;

import support.base.shared.text.TextHelper;

/**
 * Send handler for the share dialog. It builds a page link from the base url, the trimmed dialog
 * text and the uploaded image url.
 */
class ShareClickListener implements android.view.View.OnClickListener {
    final BillShareHelper helper;
    final String imgUrl;

    ShareClickListener(BillShareHelper billShareHelper, String imgUrl) {
        this.helper = billShareHelper;
        this.imgUrl = imgUrl;
    }

    @Override
    public void onClick(View view) {
        BillShareDialog.dismissDialog();
        // The text can still be read after dismissing, because getContent uses the static edit
        // text reference.
        String desc = BillShareDialog.getContent();
        StringBuilder sb = new StringBuilder();
        TextHelper.appendFourStrings(sb, EndpointConfig.getInstance().eppClientBaseUrl, "html/weiChatShare/index.html?",
                "desc=", Uri.encode(desc));
        // desc is URL-encoded and imgUrl appended as it is. For desc "hi" and img "u" this gives
        // base + "html/weiChatShare/index.html?desc=hi&img=u".
        sb.append("&img=").append(imgUrl);
        ShareManager.share(helper.activity, 0, CommonUtils2.getAppStringById(R.string.bill_share_title),
                CommonUtils2.getAppStringById(R.string.bill_share_content),
                sb.toString(),
                BitmapFactory.decodeResource(helper.activity.getResources(), R.drawable.ic_bill_share),
                null, null, new ShareManager.ShareCallback() {
                    @Override
                    public void callBack(int code, String str) {
                        // Shows the returned message for every result code.
                        ToastUtil.showMessage(str);
                    }
                });
        BillShareDialog.dismissDialog();
    }
}
