package com.mivaro.mobile.epa.redpacket.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.hall.RedPacketHallFragment;

/**
 * 领任务入口
 * 
 */
public class TaskHallActivity extends BaseTaskHallActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initListener();// 按钮
	}

	@Override
	protected void setupTitleView(TextView title) {
		initTitle(title);
		title.setTextColor(getResources().getColor(R.color.redpackets_white_ffffff));
		title.setTextSize(16);
		title.setText(R.string.redpackets_title_receive_red_packet_title);

	}

	@Override
	protected native void setupRightButton(Button btnRight);

	/**
	 * The title bar's own setting before this screen's colour, size and text; it has none of its
	 * own here, as RedPacketsNewHomeActivity's initTitle.
	 */
	protected void initTitle(TextView title) {
	}

	/**
	 * The hall's buttons: the hall fragment, which holds them, is shown under its tag and handed
	 * this screen.
	 */
	protected void initListener() {
		RedPacketHallFragment fragment = new RedPacketHallFragment();
		fragment.activity = this;
		showFragmentWithTag(fragment, RedPacketHallFragment.class.getName());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}
}
