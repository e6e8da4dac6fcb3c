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
		RedPacketHallFragment fragment = new RedPacketHallFragment();
		fragment.activity = this;
		showFragmentWithTag(fragment, RedPacketHallFragment.class.getName());
	}

	@Override
	protected void setupTitleView(TextView title) {
		title.setTextColor(getResources().getColor(R.color.redpackets_white_ffffff));
		title.setTextSize(16);
		title.setText(R.string.redpackets_title_receive_red_packet_title);

	}

	@Override
	protected void setupRightButton(Button btnRight) {
		btnRight.setOnClickListener(new TaskHallClickListener(this));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}
}
