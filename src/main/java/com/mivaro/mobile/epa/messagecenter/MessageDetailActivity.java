package com.mivaro.mobile.epa.messagecenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * Shows one message taken from the extras "pubtime", "messagetitle", "messagecontent" and
 * "messageImage".
 */
public class MessageDetailActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleView;
	private TextView pubtimeView;
	private TextView contentView;
	private ImageView imageView;

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_btn) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_detail);
		pubtimeView = (TextView) findViewById(R.id.textview_message_pubtime);
		titleView = (TextView) findViewById(R.id.textview_message_title);
		contentView = (TextView) findViewById(R.id.textview_message_content);
		imageView = (ImageView) findViewById(R.id.textview_message_image);

		((TextView) findViewById(R.id.back_btn)).setOnClickListener(this);

		// Without extras, every view keeps its layout default and the image stays visible.
		if (getIntent().getExtras() != null) {
			pubtimeView.setText(getIntent().getExtras().getString("pubtime"));
			String messageTitle = getIntent().getExtras().getString("messagetitle");
			titleView.setText(messageTitle);
			contentView.setText("\u3000\u3000" + getIntent().getExtras().getString("messagecontent"));
			String imageUrl = getIntent().getExtras().getString("messageImage");
			// A null or empty image URL hides the image view; otherwise the image is loaded into
			// it.
			if (TextUtils.isEmpty(imageUrl)){
				imageView.setVisibility(View.GONE);
			}else {
				EPApp.instance.getImageLoader().loadImage(getIntent().getExtras().getString("messageImage"), imageView);
			}
		}
	}

	@Override
	public void onPause() {
		CustomStatisticsProxy.onPause(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		CustomStatisticsProxy.onResume(this, CommonUtils2.getAppStringById(R.string.setting_homepage_message_detail));
		super.onResume();
	}
}
