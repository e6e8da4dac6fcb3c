package com.mivaro.mobile.epa.network.ui;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.FileUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.network.R;

import org.json.JSONException;
import org.json.JSONObject;

public class NetWorkShowChannelActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.network_detection_sdk_activity_channel);
        TextView tvChannel = findViewById(R.id.tv_channel);

        // The channel comes from the manifest meta-data CHANNEL_ID. If that is absent, it comes
        // from the CHANNEL_ID key in config_channel.txt, with "paywallet" when the key is missing.
        // If the asset is not valid JSON, the channel stays null.
        String channel = null;
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(
                    getPackageName(),
                    PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                channel = appInfo.metaData.getString("CHANNEL_ID");
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logException(e);
        }

        if (TextUtils.isEmpty(channel)) {
            try {
                String channelJson = FileUtil.readAssetsfile(this, "config_channel.txt");
                JSONObject jsonObject = new JSONObject(channelJson);
                channel = jsonObject.optString("CHANNEL_ID", "paywallet");
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
        }

        // The preference value is shown next to the channel, not used in its place.
        String testChannel = PreferencesUtils.getString(this, "CHANNEL_ID");

        // The string resource takes two values, channel first.
        tvChannel.setText(String.format(getResources().getString(R.string.channel_show), channel, testChannel));
    }
}
