package com.mivaro.mobile.epa.raffle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.share.WBShare;
import com.mivaro.mobile.epa.kits.share.WXShare;
import com.mivaro.mobile.epa.kits.share.WXTimelineShare;
import com.mivaro.mobile.epa.screeninsurance.share.ShareLauncher;

/**
 * @ClassName：RechargeShareItemClickListener.java
 * @Description：分享点击事件
 */
class RechargeShareItemClickListener implements AdapterView.OnItemClickListener {
	
	final RechargeRaffleResultActivity activity;

	RechargeShareItemClickListener(RechargeRaffleResultActivity activity) {
		this.activity = activity;
	}

	/**
	 * Positions 0 to 2 follow the title and icon order built in RechargeRaffleResultActivity. Each
	 * decodes the share image on every tap and shares the fixed title and info with shareUrl;
	 * other positions do nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int index,
			long itemId) {
		Bitmap bitmap;
		switch (index) {
		case 0:
			bitmap = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.share_raffle);
			ShareLauncher wxShare = new ShareLauncher(new WXShare(
					activity, CommonUtils2.getAppStringById(R.string.recharge_share_title),
					CommonUtils2.getAppStringById(R.string.recharge_share_info), activity.shareUrl, bitmap));
			wxShare.launch();
			break;
		case 1:
			bitmap = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.share_raffle);
			ShareLauncher wxTimelineShare = new ShareLauncher(
					new WXTimelineShare(activity,
							CommonUtils2.getAppStringById(R.string.recharge_share_title),
							CommonUtils2.getAppStringById(R.string.recharge_share_info), activity.shareUrl, bitmap));
			wxTimelineShare.launch();
			break;
		case 2:
			bitmap = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.share_raffle);
			ShareLauncher wbShare = new ShareLauncher(new WBShare(
					activity, CommonUtils2.getAppStringById(R.string.recharge_share_title),
					CommonUtils2.getAppStringById(R.string.recharge_share_info), activity.shareUrl, bitmap));
			wbShare.launch();
			break;
		}
	}
}
