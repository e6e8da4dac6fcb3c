package com.mivaro.mobile.epa.ui.home.downloadapp;

import android.os.Bundle;
import android.widget.Button;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.utils.ResourceUtils;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * DownloadClickListener reads downloadButton directly. The field must stay package-visible and be
 * assigned before the listener is attached.
 */
public class DownloadAppActivity extends BaseActivity {

    Button downloadButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloadapp);
        downloadButton = (Button)findViewById(R.id.install_btn);
        downloadButton.setText(ResourceUtils.getString(R.string.suning_install));
        downloadButton.setOnClickListener(new DownloadClickListener(this));
    }
}
