package com.mivaro.mobile.epa.launcher.newhome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.launcher.newhome.adapter.HomeBannerAdapter;
import com.mivaro.mobile.epa.launcher.newhome.model.BannerItem;
import com.mivaro.mobile.epa.launcher.newhome.model.ChosenItem;
import com.mivaro.mobile.epa.launcher.newhome.model.ContentDetail;
import com.mivaro.mobile.epa.launcher.newhome.model.FinanceSectionInfo;
import com.mivaro.mobile.epa.launcher.newhome.model.ItemClickListener;

import java.util.List;

/**
 * Home section with a title, an optional banner carousel and at most three product rows. Every
 * bindData call rebuilds the rows from scratch.
 */
public class ChosenView extends LinearLayout {

    private Context context;
    private TextView titleView;
    private TextView subTitleView;
    private TextView moreView;
    private BannerCarouselView bannerView;
    private LinearLayout itemContainer;
    private HomeBannerAdapter bannerAdapter;
    private ItemClickListener itemClickListener;
    private LayoutInflater inflater;
    private int itemSpacing;

    public ChosenView(Context context) {
        super(context);
        init(context);
    }

    public ChosenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChosenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // The spacing below the banner is half of this (10dp) when product rows follow, and the
        // full 20dp when none do.
        itemSpacing = com.mivaro.mobile.epa.utils.CommonUtils2.dpToPx(this.context, 20.0F);
        View main = LinearLayout.inflate(context, R.layout.layout_new_home_chosen, this);
        titleView = (TextView) main.findViewById(R.id.title);
        subTitleView = (TextView) main.findViewById(R.id.sub_title);
        moreView = (TextView) main.findViewById(R.id.more);
        titleView.setText(CommonUtils2.getAppStringById(R.string.new_home_chosen_title));
        // The subtitle stays empty until bindData supplies one.
        subTitleView.setText("");
        moreView.setText(CommonUtils2.getAppStringById(R.string.new_home_chosen_change));
        moreView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.new_home_chosen_change, 0, 0, 0);
        moreView.setCompoundDrawablePadding(com.mivaro.mobile.epa.utils.CommonUtils2.dpToPx(this.context, 5.0F));
        // This view hides the "more" link here and never shows it again.
        moreView.setVisibility(GONE);
        bannerView = (BannerCarouselView) main.findViewById(R.id.new_home_chosen_banner);
        bannerView.initCarousel();
        // The banner keeps a 327:100 width-to-height ratio over the screen width minus 48dp. For
        // example, a 1080px screen at 3x density gives (1080 - 144) * 100 / 327 = 286.2, truncated
        // to 286px.
        int imgHeight = (int) ((App_Config.getAppMobileWidth()
                - com.mivaro.mobile.epa.utils.CommonUtils2.dpToPx(this.context, 48.0F)) * 100.0F / 327.0F);
        // This writes straight into the inflated layout params before the first layout pass, so no
        // requestLayout call is needed.
        bannerView.getLayoutParams().height = imgHeight;
        bannerAdapter = new HomeBannerAdapter(this.context);
        bannerView.setCarouselAdapter(bannerAdapter);
        itemContainer = (LinearLayout) main.findViewById(R.id.new_home_chosen_container);
    }

    public void setChosenListener(ChosenListener listener) {
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
        // Banner taps and product-row taps go to the same listener. The adapter always exists at
        // this point because init creates it.
        bannerAdapter.setItemClickListener(itemClickListener);
    }

    /**
     * A null section leaves everything as it was. An empty title keeps the current title, but an
     * empty subtitle clears the subtitle.
     */
    public void bindData(FinanceSectionInfo sectionInfo) {
        if (sectionInfo == null) {
            return;
        }
        if (!CommonUtils2.isNullOrEmpty(sectionInfo.title)) {
            titleView.setText(sectionInfo.title);
        }
        if (!CommonUtils2.isNullOrEmpty(sectionInfo.subTitle)) {
            subTitleView.setText(sectionInfo.subTitle);
        } else {
            subTitleView.setText("");
        }
        List<BannerItem> bannerItems = sectionInfo.banners;
        // The banner shows only for a non-empty list. The carousel is stopped before the banner is
        // hidden.
        if (bannerItems != null && bannerItems.size() > 0) {
            bannerView.setVisibility(VISIBLE);
            // The adapter takes the whole section, not just the banner list.
            bannerAdapter.setData(sectionInfo);
            bannerAdapter.notifyDataSetChanged();
            bannerView.startCarousel();
        } else {
            bannerView.stopCarousel();
            bannerView.setVisibility(GONE);
        }
        List<ChosenItem> items = sectionInfo.products;
        if (items != null && items.size() > 0) {
            // This reads the banner visibility set just above, so the banner block must run first.
            if (bannerView != null && bannerView.getVisibility() == VISIBLE) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
                // Adding the rows below triggers a relayout, which applies this margin change.
                layoutParams.bottomMargin = itemSpacing / 2;
            }
            itemContainer.setVisibility(VISIBLE);
            // Clearing first keeps repeated binds from stacking rows.
            itemContainer.removeAllViews();
            // Only the first three products are used. Any extra entries are ignored.
            int length = sectionInfo.products.size();
            if (length > 3) {
                length = 3;
            }
            for (int i = 0; i < length; i++) {
                ChosenItem item = sectionInfo.products.get(i);
                // A null entry still uses up one of the three slots. If the entry at the last
                // index is null, the row before it keeps its divider.
                if (item == null) {
                    continue;
                }
                // Every row draws a divider except the one at the last index.
                boolean showLine = i != length - 1;
                ContentDetail featureInfo = new ContentDetail();
                featureInfo.first = item.redirectUrl;
                // Each of positions 1 to 3 maps to a fixed tracking id. With at most three rows,
                // the default branch is not reached.
                switch (i + 1) {
                    case 1:
                        featureInfo.fifth = "pit20200721111950862";
                        break;
                    case 2:
                        featureInfo.fifth = "pit20200721112001985";
                        break;
                    case 3:
                        featureInfo.fifth = "pit20200721112008753";
                        break;
                    default:
                        featureInfo.fifth = "";
                        break;
                }
                featureInfo.second = item.productName;
                featureInfo.fourth = item.productId;
                // Exposure is tracked for every non-null item, including items whose type below
                // matches no layout.
                CommonUtils2.trackCommonExposure("JR010505002100010002", "div20200721111909009",
                        featureInfo.fifth, null, featureInfo.second, featureInfo.fourth, featureInfo.third, null);
                // The type is matched case-sensitively. Any other type adds no row.
                if ("licai".equals(item.type)) {
                    View licaiItem = inflater.inflate(R.layout.item_new_home_chosen_licai, null);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    itemContainer.addView(licaiItem, layoutParams);
                    // itemClickHandler reads this tag under the same R.id.home_blank key, so
                    // the two keys must stay in step.
                    licaiItem.setTag(R.id.home_blank, featureInfo);
                    licaiItem.setOnClickListener(itemClickHandler);
                    View titleBg = licaiItem.findViewById(R.id.chosen_licai_head);
                    TextView leftTitle = (TextView) licaiItem.findViewById(R.id.chosen_title_left);
                    TextView rightTitle = (TextView) licaiItem.findViewById(R.id.chosen_title_right);
                    TextView midTitle = (TextView) licaiItem.findViewById(R.id.chosen_title_name);
                    titleBg.setBackgroundResource(R.drawable.bg_new_home_chosen_head_licai);
                    leftTitle.setTextColor(CommonUtils2.getAppColorById(R.color.color_cfab6a));
                    rightTitle.setTextColor(CommonUtils2.getAppColorById(R.color.color_cfab6a));
                    midTitle.setTextColor(CommonUtils2.getAppColorById(R.color.color_cfab6a));
                    TextView rate = (TextView) licaiItem.findViewById(R.id.item_rate);
                    TextView rateDesc = (TextView) licaiItem.findViewById(R.id.item_rate_desc);
                    TextView name = (TextView) licaiItem.findViewById(R.id.item_name);
                    TextView nameDesc = (TextView) licaiItem.findViewById(R.id.item_name_desc);
                    midTitle.setText(item.headTitle);
                    rate.setText(item.interestRate);
                    rateDesc.setText(item.rateText);
                    name.setText(item.productName);
                    nameDesc.setText(item.subText);
                    View line = licaiItem.findViewById(R.id.item_line);
                    if (showLine) {
                        line.setVisibility(VISIBLE);
                    } else {
                        line.setVisibility(GONE);
                    }
                } else if ("baoxian".equals(item.type)) {
                    View baoxianItem = inflater.inflate(R.layout.item_new_home_chosen_baoxian, null);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    itemContainer.addView(baoxianItem, layoutParams);
                    baoxianItem.setTag(R.id.home_blank, featureInfo);
                    baoxianItem.setOnClickListener(itemClickHandler);
                    View titleBg = baoxianItem.findViewById(R.id.chosen_baoxian_head);
                    TextView leftTitle = (TextView) baoxianItem.findViewById(R.id.chosen_title_left);
                    TextView rightTitle = (TextView) baoxianItem.findViewById(R.id.chosen_title_right);
                    TextView midTitle = (TextView) baoxianItem.findViewById(R.id.chosen_title_name);
                    titleBg.setBackgroundResource(R.drawable.bg_new_home_chosen_head_baoxian);
                    leftTitle.setTextColor(CommonUtils2.getAppColorById(R.color.color_00ca74));
                    rightTitle.setTextColor(CommonUtils2.getAppColorById(R.color.color_00ca74));
                    midTitle.setTextColor(CommonUtils2.getAppColorById(R.color.color_00ca74));
                    ImageView logo = (ImageView) baoxianItem.findViewById(R.id.chosen_baoxian_img);
                    TextView productName = (TextView) baoxianItem.findViewById(R.id.item_name);
                    TextView productDesc = (TextView) baoxianItem.findViewById(R.id.item_name_desc);
                    TextView price = (TextView) baoxianItem.findViewById(R.id.item_price);
                    LoadImageSetBackground.loadLayoutBgByVolley(logo, item.imageUrl);
                    midTitle.setText(item.headTitle);
                    productName.setText(item.productName);
                    productDesc.setText(item.subText);
                    price.setText(item.showPrice);
                    View line = baoxianItem.findViewById(R.id.item_line);
                    if (showLine) {
                        line.setVisibility(VISIBLE);
                    } else {
                        line.setVisibility(GONE);
                    }
                } else if ("sncard".equals(item.type)) {
                    // "sncard" reuses the baoxian row layout with its own header background and
                    // colour.
                    View snItem = inflater.inflate(R.layout.item_new_home_chosen_baoxian, null);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    itemContainer.addView(snItem, layoutParams);
                    snItem.setTag(R.id.home_blank, featureInfo);
                    snItem.setOnClickListener(itemClickHandler);
                    View titleBg = snItem.findViewById(R.id.chosen_baoxian_head);
                    TextView leftTitle = (TextView) snItem.findViewById(R.id.chosen_title_left);
                    TextView rightTitle = (TextView) snItem.findViewById(R.id.chosen_title_right);
                    TextView midTitle = (TextView) snItem.findViewById(R.id.chosen_title_name);
                    titleBg.setBackgroundResource(R.drawable.bg_new_home_chosen_head_sncard);
                    leftTitle.setTextColor(CommonUtils2.getAppColorById(R.color.color_2e7de6));
                    rightTitle.setTextColor(CommonUtils2.getAppColorById(R.color.color_2e7de6));
                    midTitle.setTextColor(CommonUtils2.getAppColorById(R.color.color_2e7de6));
                    ImageView logo = (ImageView) snItem.findViewById(R.id.chosen_baoxian_img);
                    TextView productName = (TextView) snItem.findViewById(R.id.item_name);
                    TextView productDesc = (TextView) snItem.findViewById(R.id.item_name_desc);
                    TextView price = (TextView) snItem.findViewById(R.id.item_price);
                    LoadImageSetBackground.loadLayoutBgByVolley(logo, item.imageUrl);
                    midTitle.setText(item.headTitle);
                    productName.setText(item.productName);
                    productDesc.setText(item.subText);
                    // The price field is hidden for this type.
                    price.setVisibility(GONE);
                    View line = snItem.findViewById(R.id.item_line);
                    if (showLine) {
                        line.setVisibility(VISIBLE);
                    } else {
                        line.setVisibility(GONE);
                    }
                }
            }
        } else {
            if (bannerView != null && bannerView.getVisibility() == VISIBLE) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
                // With no product rows below, the banner gets the full spacing.
                layoutParams.bottomMargin = itemSpacing;
            }
            itemContainer.removeAllViews();
            itemContainer.setVisibility(GONE);
        }
    }

    /**
     * Taps on views without a ContentDetail tag are ignored. The click is tracked before the URL
     * is forwarded, and with no listener set only tracking happens.
     */
    private View.OnClickListener itemClickHandler = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == null || v.getTag(R.id.home_blank) == null
                    || !(v.getTag(R.id.home_blank) instanceof ContentDetail)) {
                return;
            }
            ContentDetail featureInfo = (ContentDetail) v.getTag(R.id.home_blank);
            CommonUtils2.trackCommonClick("JR010505002100010002", "div20200721111909009",
                    featureInfo.fifth, null, featureInfo.second, featureInfo.fourth, featureInfo.third);
            String url = featureInfo.first;
            if (itemClickListener != null) {
                itemClickListener.onItemClick(url);
            }
        }
    };

    public interface ChosenListener {
    }
}
