package com.mivaro.mobile.epa.ui.home.downloadapp;

import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.utils.ResourceUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.ui.init.AppUpdateManager;

class DownloadClickListener implements View.OnClickListener {
    final DownloadAppActivity activity;

    DownloadClickListener(DownloadAppActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.downloadButton.setBackgroundResource(R.drawable.suning_download);
        activity.downloadButton.setText(ResourceUtils.getString(R.string.suning_download));
        ToastUtil.showMessage(ResourceUtils.getString(R.string.suning_download_prompt));
        String url = "https://mapp.appstore.example/a.php?s=qrcode/offline&f=SMZF&pack=com.mivaro.mobile.ebuy";
        AppUpdateManager appUpdateManager = new AppUpdateManager(activity);
        try {
            appUpdateManager.downloadApk(url,"ebuy");
        } catch(Exception e){

        }

    }
}
