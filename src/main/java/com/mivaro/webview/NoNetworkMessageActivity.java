package com.mivaro.webview;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.mivaro.webview.base.RootActivity;

/**
 * 无网络提示页面
 */

public class NoNetworkMessageActivity extends RootActivity {
	/**
	 * The settings link opens the general system settings screen, not a network-specific page. The
	 * back icon only finishes this activity.
	 */
	private TextView settingsText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_activity_no_network_message);
		settingsText = (TextView) findViewById(R.id.tv_to_setting);

		findViewById(R.id.back_icon).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						NoNetworkMessageActivity.this.finish();
					}
				});
		/**
		 * 跳到手机系统设置页
		 */
		settingsText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NoNetworkMessageActivity.this.startActivity(new Intent(
						Settings.ACTION_SETTINGS));

			}
		});

	}
}
