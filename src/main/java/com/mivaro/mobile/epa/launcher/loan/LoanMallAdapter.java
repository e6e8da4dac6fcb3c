package com.mivaro.mobile.epa.launcher.loan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.launcher.LauncherPagerAdapter;
import com.mivaro.mobile.epa.launcher.home.HomeCardClickInterface;
import com.mivaro.mobile.epa.launcher.home.model.CommonAdvertInfo;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.launcher.loan.model.LoanMallModel;

import java.util.HashSet;
import java.util.Set;

/**
 * Pages of the consumer mall carousel, one goods item each with its price and instalments. A tap
 * hands the item's link to the link listener; each item's exposure is reported once until
 * resetScrollState.
 */
public class LoanMallAdapter extends LauncherPagerAdapter {
    private final Context context;
    private LoanMallModel data;
    private HomeCardClickInterface linkClickListener;
    private final Set<Integer> exposed = new HashSet<>();

    public LoanMallAdapter(Context context) {
        this.context = context;
    }

    public void setData(LoanMallModel data) {
        this.data = data;
        this.exposed.clear();
    }

    public void setLinkClickListener(HomeCardClickInterface listener) {
        this.linkClickListener = listener;
    }

    private CommonAdvertInfo getItem(int position) {
        if (data == null || data.mallItems == null || position < 0 || position >= data.mallItems.size()) {
            return null;
        }
        return data.mallItems.get(position);
    }

    @Override
    public int getCount() {
        return data == null || data.mallItems == null ? 0 : data.mallItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.layout_loan_mall_item, container, false);
        ImageView image = (ImageView) page.findViewById(R.id.loan_mall_item_img);
        TextView title = (TextView) page.findViewById(R.id.loan_mall_item_title);
        TextView price = (TextView) page.findViewById(R.id.loan_mall_item_price);
        TextView periods = (TextView) page.findViewById(R.id.loan_mall_item_periods);
        final CommonAdvertInfo item = getItem(position);
        if (item != null) {
            LoadImageSetBackground.loadFloorImageByVolley(image, item.imgUrl);
            title.setText(item.contentTitle);
            price.setText(item.mallPrice);
            periods.setText(item.mallPeriods);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils2.trackClick("", "loan_mall", "loan_mall_" + (position + 1), null, item.trickPoint, null, null);
                    if (linkClickListener != null) {
                        linkClickListener.onItemClick(item.linkUrl);
                    }
                }
            });
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void resetScrollState() {
        exposed.clear();
    }

    @Override
    public void viewStatisc(int position) {
        CommonAdvertInfo item = getItem(position);
        if (item == null || !exposed.add(position)) {
            return;
        }
        CommonUtils2.trackExposure("", "loan_mall", "loan_mall_" + (position + 1), null, item.trickPoint, null, null, null);
    }
}
