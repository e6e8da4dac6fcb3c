package com.mivaro.mobile.epa.lifepaycost.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.lifepaycost.view.custom_view.AdvertItem;
import com.mivaro.mobile.epa.lifepaycost.view.custom_view.ImageCycleView;

class BannerImageListener implements ImageCycleView.OnBannerClickListener {


    final LifePaymentHistroyActivity holder;

    BannerImageListener(LifePaymentHistroyActivity holder) {
        this.holder = holder;
    }

    @Override
    public void onBannerClick(AdvertItem advertItem, int position, View view) {
        // The link target is carried in the item's title; an empty one means the banner does
        // nothing when tapped.
        String imageLinkUrl = advertItem.title;
        if (!TextUtils.isEmpty(imageLinkUrl)) {
            holder.openHostUrl(imageLinkUrl);
        }
    }

    @Override
    public void loadImage(String url, final ImageView imageView, final int position) {
        // The tag holds the position whose image is already in this view, so repeat calls for it
        // skip the request.
        if (imageView.getTag() instanceof Integer && ((Integer) imageView.getTag()).intValue() == position) {
            return;
        }
        VolleyRequestController.getInstance().getImageLoader().get(url, new ImageLoader.ImageListener() {

            // Errors are ignored: the view keeps its current image and stays untagged, so a later
            // call retries.
            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
                if (response.getBitmap() != null) {
                    imageView.setImageBitmap(response.getBitmap());
                    // The tag is set only after a bitmap arrives.
                    imageView.setTag(position);
                }
            }
        });
    }
}
