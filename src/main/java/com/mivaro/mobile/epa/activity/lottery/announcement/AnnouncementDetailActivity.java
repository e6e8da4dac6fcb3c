package com.mivaro.mobile.epa.activity.lottery.announcement;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.RootActivity;
import com.mivaro.mobile.epa.adapter.lottery.AnnouncementDetailAdapter;
import com.mivaro.mobile.epa.model.lottery.LotteryTicket;
import com.mivaro.mobile.epa.view.LoadingView;

/**
 * 中奖详情
 */
public class AnnouncementDetailActivity extends RootActivity {
	/** 适配器 */
	transient AnnouncementDetailAdapter adapter;
	private transient AnnouncementDetailTask detailTask;
	/** 期号 */
	transient String ticketNo;
	/** 等待视图 */
	transient LoadingView loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_announcementdetail);
		TextView title = (TextView) findViewById(R.id.tv_title_bar_title);
		// The extra "lotteryType" is required; without it the next line throws, since nothing
		// checks for null.
		LotteryTicket lt = (LotteryTicket) getIntent().getSerializableExtra("lotteryTicket");
		title.setText(lt.getName());
		ticketNo = lt.getTicketNo();
		ListView announceAnnounceListFragment = (ListView) findViewById(R.id.lv_announce_detail);
		adapter=new AnnouncementDetailAdapter(this);
		announceAnnounceListFragment.setAdapter(adapter);
		loadingView=new LoadingView(this,R.id.announce_layout);
		detailTask=new AnnouncementDetailTask(this);
		detailTask.execute();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (detailTask == null) {
			detailTask = new AnnouncementDetailTask(this);
			detailTask.execute();
		}
	}

	/**
	 * Cancels the detail request when the screen is no longer visible, so the task does not keep
	 * running for a stopped activity.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (detailTask != null && detailTask.cancel(true)){
			detailTask = null;
		}
	}

}
