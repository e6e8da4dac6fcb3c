/*
 * Opens RedPacketsSettingActivity from the task hall activity it was built with whenever the view
 * it is set on is clicked.
 */
package com.mivaro.mobile.epa.redpacket.activity;

import android.content.Intent;
import android.view.View;

class TaskHallClickListener implements View.OnClickListener {
	final TaskHallActivity activity;

	TaskHallClickListener(TaskHallActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, RedPacketsSettingActivity.class));
	}
}
