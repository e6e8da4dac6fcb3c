package com.mivaro.mobile.epa.logon.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.logon.activity.LogonSdkH5Activity;
import com.mivaro.mobile.epa.logon.urls.LogonUrls;
import com.mivaro.mobile.epa.logon.view.BottomPopupWindow;

class ProtocolPopupListener implements BottomPopupWindow.ItemClickListener {
    final BindRegisterFragment fragment;

    ProtocolPopupListener(BindRegisterFragment f) {
        this.fragment = f;
    }

    @Override
    public void onItemClick(int position) {
        String url;
        // Inside the host package, the URL is sent by local broadcast for the host to open.
        // Otherwise this SDK's H5 activity opens it with type "logon_help".
        boolean isHost = TextUtils.equals("com.mivaro.mobile.epa", this.fragment.getActivity().getPackageName());
        Intent intent = isHost
                ? new Intent("com.mivaro.mobile.epa.intent.action.PLUGIN_NOTICE_GOTO_HOST")
                : new Intent(this.fragment.getActivity(), LogonSdkH5Activity.class);
        // Positions follow the item order set in BindRegisterFragment. Any position other than 0–2
        // yields an empty URL.
        if (position == 0) {
            LogonUrls.getInstance().getProtocolUrl();
            url = "https://pay.example/clientApp/accountDoc/AccountProtocol.html";
        } else if (position == 1) {
            String url2 = LogonUrls.getInstance().getMemberDocUrl();
            url = url2;
        } else if (position != 2) {
            url = "";
        } else {
            String url3 = LogonUrls.getInstance().getPrivacyUrl();
            url = url3;
        }
        if (isHost) {
            intent.putExtra("url", url);
            LocalBroadcastManager.getInstance(EpaKitsApplication.getInstance()).sendBroadcast(intent);
        } else {
            Bundle params = new Bundle();
            params.putString("url", url);
            params.putString("type", "logon_help");
            intent.putExtras(params);
            this.fragment.startActivity(intent);
        }
        // The popup is dismissed after either dispatch path. It is always non-null here, because
        // the click came from it.
        this.fragment.protocolPopup.dismiss();
    }
}
