package com.mivaro.mobile.epa.redpacket.hall;

import android.graphics.Bitmap;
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
 * Banner callbacks for HallCreateFragment ads: records each click, opens the host page and loads
 * item images through the Volley image loader.
 */
class BannerImageListener implements ImageCycleView.BannerListener {

    final HallCreateFragment fragment;

    BannerImageListener(HallCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BannerItem info, int index, View imageView) {
        CommonUtils2.newBuilder("info.linkUrl=").append(info.id).append("   type").append(info.title).toString();
        // The reported id is 409 plus the item index, e.g. index 0 is reported as 409 and index 2
        // as 411.
        CustomStatisticsProxy.setCustomEventOnClick("clickno", String.format(fragment.getResources().getString(R.string.statistics_redpackets_hall_ad_pre), 409 + index));
        // 点击后处理逻辑
        if (TextUtils.isEmpty(info.id)) {
            return;
        }
        fragment.gotoHostPage(info.id);
    }

    @Override
    public void loadImage(String url, final ImageView imageView, final int position) {
        // The tag holds the position whose bitmap the view already shows, so a repeat load is
        // skipped. The tag is set only after a non-null bitmap, so a failed load is retried.
        if (imageView.getTag() instanceof Integer && ((Integer)imageView.getTag()) == position) {
            return;
        }
        VolleyRequestController.getInstance().getImageLoader().get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer imageContainer, boolean b) {
                Bitmap image = imageContainer.getBitmap();
                // Volley may call this first with a null bitmap before the real image arrives.
                if (image != null) {
                    imageView.setImageBitmap(image);
                    imageView.setTag(position);
                }
            }
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }
}
