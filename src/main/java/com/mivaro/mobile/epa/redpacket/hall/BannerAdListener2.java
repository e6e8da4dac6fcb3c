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

class BannerAdListener2 implements ImageCycleView.BannerListener {

    final JoinedHallFragment fragment;

    BannerAdListener2(JoinedHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final BannerItem item, final int position, final View imageView) {
        CommonUtils2.newBuilderString("info.linkUrl=")
                .append(item.id).append("   type").append(item.title).toString();
        // The statistics id is 409 plus the position, e.g. position 0 gives 409 and position 2
        // gives 411.
        CustomStatisticsProxy.setCustomEventOnClick("clickno", String.format(fragment.getResources().getString(R.string.statistics_redpackets_hall_ad_pre), 409 + position));
        // Clicks on items without an id are still counted but do not navigate.
        if (TextUtils.isEmpty(item.id)) {
            return;
        }
        fragment.gotoHostPage(item.id);
    }

    @Override
    public void loadImage(String url, final ImageView imageView, final int tag) {
        // The tag holds the index of the image already loaded into this view, so the same index is
        // not fetched again.
        if (imageView.getTag() instanceof Integer) {
            if (((Integer) imageView.getTag()).intValue() == tag)
                return;
        }

        VolleyRequestController.getInstance().getImageLoader().get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer arg0, boolean arg1) {
                // Volley can call back with a null bitmap before the fetch finishes; the tag is
                // set only once a bitmap arrives, so unfinished loads retry on the next call.
                if (arg0.getBitmap() != null) {
                    imageView.setImageBitmap(arg0.getBitmap());
                    imageView.setTag(Integer.valueOf(tag));
                }
            }

            // Errors leave the tag untouched, so the next call tries again.
            @Override
            public void onErrorResponse(VolleyError arg0) {

            }
        });
    }

}
