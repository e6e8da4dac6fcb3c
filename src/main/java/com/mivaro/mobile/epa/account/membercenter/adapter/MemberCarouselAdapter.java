package com.mivaro.mobile.epa.account.membercenter.adapter;

import android.content.Context;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.membercenter3.Banner;
import com.mivaro.mobile.epa.ui.carousel.base.LoopPagerAdapter;
import com.mivaro.mobile.epa.ui.holder.ViewHolder;

/**
 * Pager adapter that binds only Banner pages and reports clicks with the position mapped back from
 * the looped one.
 */
public class MemberCarouselAdapter extends LoopPagerAdapter {

    private OnPageClickListener listener;

    public MemberCarouselAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(final ViewHolder holder, final Object object, final int position) {
        // Nothing is inflated or bound for objects that are not a Banner.
        if (object instanceof Banner) {
            final Banner banner = (Banner) object;
            holder.inflateLayout(R.layout.normal_carousel_page);
            holder.setImage(R.id.normal_carousel_img, banner.bannerImage, 0, 0);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (listener != null) {
                        // Map the looped page position back to the real item position
                        int realPosition = position;
                        // When getCount() is above 2, the first and last pages are treated as
                        // copies of the other ends. For example, with getCount() of 5, page 0
                        // reports 3, page 4 reports 1, and pages 1 to 3 report their own index.
                        if (getCount() > 2) {
                            if (realPosition == 0) {
                                realPosition = getCount() - 2;
                            } else if (realPosition == getCount() - 1) {
                                realPosition = 1;
                            }
                        }
                        listener.onItemClick(v, banner, realPosition);
                    }
                }
            });
        }
    }

    public void setListener(OnPageClickListener listener) {
        this.listener = listener;
    }

    public interface OnPageClickListener {
        void onItemClick(View v, Banner banner, int position);
    }
}
