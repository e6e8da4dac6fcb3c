package com.mivaro.mobile.paysdk.pay.qpayfirst.banner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.paysdk.kernel.PayWapRouter;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.banner.BannerPager;
import com.mivaro.mobile.paysdk.pay.common.image.CachedImageLoader;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.BannerInfo;

import java.util.ArrayList;
import java.util.List;

import text.CommonUtils2;

/**
 * Class desc：banner Adapter
 */

public class BannerAdapter extends BannerPager.Adapter<BannerPager.ViewHolder> {
    List<BannerInfo> bannerInfos = new ArrayList<>();
    Context context;
    ApplyCallback listener;
    ImageLoader imageLoader;

    public BannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return bannerInfos.size();
    }

    /**
     * imageLoader is assigned only in createViewHolder, so this relies on that having run first.
     */
    @Override
    public void bindViewHolder(BannerPager.ViewHolder holder, int position) {
        final BannerInfo bannerInfo = bannerInfos.get(position);
        ImageView bannerImageView = (ImageView) holder.getView(R.id.banner_image);
        ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(bannerImageView, R.drawable.paysdk2_banner_view_bg, R.drawable.paysdk2_banner_view_bg);
        try {
            // Load failures are only logged, and the view keeps the placeholder drawable.
            imageLoader.get(bannerInfo.getBannerImage(), imageListener);
        } catch (Exception e) {
            CommonUtils2.logDebugException(e, CommonUtils2.buildLogMessage("BannerImage load exception "), "EPA_");
        }

        bannerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty apply URL, a tap does nothing.
                if (!TextUtils.isEmpty(bannerInfo.getApplyUrl())) {
                    // The parameter is joined with "&", so applyUrl is expected to already carry a
                    // query. A missing mark is sent as an empty value. context must be an Activity
                    // or the cast throws.
                    PayWapRouter.getInstance().openBanner((Activity) context, bannerInfo.getApplyUrl() + "&signWithOutCardNoUnimark="
                            + (TextUtils.isEmpty(bannerInfo
                            .getSignWithOutCardNoUnimark()) ? "" : bannerInfo.getSignWithOutCardNoUnimark()), true, new PayWapRouter.PayPageCallback() {
                        @Override
                        public void onPayResult(KernelConfig.PayResult payResult) {
                            // The listener is optional. With none set, the result is dropped. tips
                            // is always empty here.
                            if (null != listener) {
                                listener.onApplyResult(payResult, "");
                            }
                        }
                    }, true);
                }
            }
        });
    }

    @Override
    public BannerPager.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.paysdk2_banner_item, parent, false);
        // Each new holder replaces the shared loader.
        imageLoader = new CachedImageLoader();
        return new BannerPager.ViewHolder(view);
    }

    public void setListener(ApplyCallback callback) {
        listener = callback;
    }

    /**
     * Copies the given items into this adapter's own list. A null or empty input leaves the list
     * empty.
     */
    public void setBannerInfos(List<BannerInfo> bannerInfoList) {
        bannerInfos.clear();
        if (null != bannerInfoList && !bannerInfoList.isEmpty())
            bannerInfos.addAll(bannerInfoList);
    }

    public interface ApplyCallback {
        void onApplyResult(KernelConfig.PayResult result, String tips);
    }
}
