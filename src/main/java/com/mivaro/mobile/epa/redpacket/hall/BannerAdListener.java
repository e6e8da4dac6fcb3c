package com.mivaro.mobile.epa.redpacket.hall;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.utils.custom_view.BannerItem;
import com.mivaro.mobile.epa.redpacket.utils.custom_view.ImageCycleView;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import text.CommonUtils2;

/**
 * Handles clicks and image loading for the hall's ad banner.
 */
class BannerAdListener implements ImageCycleView.BannerListener{

	final UnjoinedHallFragment owner;
	
	BannerAdListener(UnjoinedHallFragment owner){
		this.owner = owner;
	}
	@Override
	public void onItemClick(BannerItem item, int position, View imageView) {
		CommonUtils2.newBuilderString("info.linkUrl=")
				.append(item.id).append("   type")
				.append(item.title).toString();
		
		// The click is recorded before the id check, so items without an id are still counted. The
		// reported index is position plus 409, e.g. position 0 reports 409.
		CustomStatisticsProxy.setCustomEventOnClick(
				"clickno", String.format(
						owner.getResources().getString(
								R.string.statistics_redpackets_hall_ad_pre),
						(position + 409)));
		if(TextUtils.isEmpty(item.id)){
			return;
		}
		owner.gotoHostPage(item.id);
	}

	@Override
	public void loadImage(String url, final ImageView imageView, final int position) {
		// The tag records which position this view already shows, so repeated calls for that
		// position skip the request.
		if(imageView.getTag() instanceof Integer && ((Integer)imageView.getTag()).intValue() == position){
				return;
		}
		VolleyRequestController.getInstance().getImageLoader().get(url, new ImageLoader.ImageListener() {
			
			@Override
			public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
				// Volley may first call back immediately with no bitmap. Because the tag is set
				// only after a bitmap arrives, a pending or failed load can be retried.
				if(container.getBitmap() == null){
					return;
				}
				imageView.setImageBitmap(container.getBitmap());
				imageView.setTag(Integer.valueOf(position));
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		
	}

}
