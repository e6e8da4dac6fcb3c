package com.mivaro.mobile.epa.launcher.loan.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.launcher.home.HomeCardClickInterface;
import com.mivaro.mobile.epa.launcher.home.model.CommonAdvertInfo;
import com.mivaro.mobile.epa.launcher.home.model.HomeCardClickHolder;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.launcher.home.view.CarouselView;
import com.mivaro.mobile.epa.launcher.loan.LoanMallAdapter;
import com.mivaro.mobile.epa.launcher.loan.model.CommonLoanInfoModel;
import com.mivaro.mobile.epa.launcher.loan.model.ConsumeAdvertList;
import com.mivaro.mobile.epa.launcher.loan.model.LoanHomeModel;
import com.mivaro.mobile.epa.launcher.loan.model.LoanMallModel;

import java.util.List;

/**
 * Consumer loan section: adverts, mall carousel and loan product entries.
 */

public class LoanConsumeView extends LinearLayout {

    private Context context;
    private View advertRoot;
    private View singleAdvertView;
    private LinearLayout threeAdvertLayout;
    private View advertItem1;
    private View advertItem2;
    private View advertItem3;
    private LinearLayout mallLayout;
    private CarouselView mallCarousel;
    private LoanMallAdapter mallAdapter;
    private LinearLayout zjItemLayout;
    private LinearLayout jyfqItemLayout;
    private LinearLayout ptdItemLayout;

    private HomeCardClickInterface itemClickListener;
    private boolean exposed = false;

    private CommonAdvertInfo singleAdvert;
    private ConsumeAdvertList threeAdverts;

    public LoanConsumeView(Context context) {
        super(context);
        initViews(context);
    }

    public LoanConsumeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LoanConsumeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * This clears the exposure flag, so the next reportExposure that finds the view on screen
     * reports everything again. It also resets the mall adapter's scroll state.
     */
    public void reset() {
        exposed = false;
        mallAdapter.resetScrollState();
    }

    /**
     * Every constructor runs this, so all child views and the adapter exist from construction on.
     * Child order is fixed: the advert block, then the mall carousel, then the zj, jyfq and ptd
     * entries. Everything except the advert block starts GONE until it is bound.
     */
    private void initViews(Context ctx) {
        context = ctx;
        advertRoot = LinearLayout.inflate(ctx, R.layout.layout_newloan_consume_advert, null);
        singleAdvertView = advertRoot.findViewById(R.id.newloan_consume_advert_single);
        threeAdvertLayout = (LinearLayout)advertRoot.findViewById(R.id.newloan_consume_advert_three);
        advertItem1 = LinearLayout.inflate(ctx, R.layout.layout_newloan_consume_advert_item, null);
        advertItem2 = LinearLayout.inflate(ctx, R.layout.layout_newloan_consume_advert_item, null);
        advertItem3 = LinearLayout.inflate(ctx, R.layout.layout_newloan_consume_advert_item, null);
        mallLayout = (LinearLayout)LinearLayout.inflate(ctx, R.layout.layout_newloan_consume_mall, null);
        zjItemLayout = (LinearLayout)LinearLayout.inflate(ctx, R.layout.layout_newloan_consume_item, null);
        jyfqItemLayout = (LinearLayout)LinearLayout.inflate(ctx, R.layout.layout_newloan_consume_item, null);
        ptdItemLayout = (LinearLayout)LinearLayout.inflate(ctx, R.layout.layout_newloan_consume_item, null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 2dp gap is converted with the screen density. At density 3.0 that gives 6px.
        params.topMargin = (int)(2 * App_Config.APP_MOBILE_DENSITY);
        addView(advertRoot, params);

        // A width of 0 with weight 1 gives each of the three advert items exactly a third of the
        // row.
        LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        weightParams.weight = 1;
        threeAdvertLayout.addView(advertItem1, weightParams);
        threeAdvertLayout.addView(advertItem2, weightParams);
        threeAdvertLayout.addView(advertItem3, weightParams);

        // The carousel has a fixed height of 102dp. At density 2.0 that is 204px.
        int height = (int)(102 * App_Config.APP_MOBILE_DENSITY);
        LinearLayout.LayoutParams carouseParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height);
        carouseParams.topMargin = (int)(2 * App_Config.APP_MOBILE_DENSITY);
        addView(mallLayout, carouseParams);
        mallCarousel = (CarouselView)mallLayout.findViewById(R.id.newloan_consume_mall_carouse);
        mallCarousel.setIndicatorMargin((int)(18 * App_Config.APP_MOBILE_DENSITY));
        mallCarousel.initView();
        mallCarousel.setIndicatorColor(CommonUtils2.getAppColorById(R.color.color_247CF0), CommonUtils2.getAppColorById(R.color.key_line));
        mallAdapter = new LoanMallAdapter(context);
        // The adapter is attached with no data. The mall section stays hidden until bindMall
        // receives items.
        mallAdapter.setData(null);
        mallCarousel.setUpAdapter(mallAdapter);
        mallLayout.setVisibility(GONE);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(zjItemLayout, params1);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(jyfqItemLayout, params2);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(ptdItemLayout, params3);
        zjItemLayout.setVisibility(GONE);
        jyfqItemLayout.setVisibility(GONE);
        ptdItemLayout.setVisibility(GONE);
    }

    /**
     * Each entry is shown only when the model has data under its key, and is hidden otherwise. A
     * null model returns without touching the entries, so whatever was bound before stays.
     */
    public void bindLoanItems(LoanHomeModel loanHomeModel) {
        if(loanHomeModel == null) {
            return;
        }
        if(loanHomeModel.getModel("zj") != null) {
            zjItemLayout.setVisibility(VISIBLE);
            CommonLoanInfoModel zjModel = loanHomeModel.getModel("zj");
            ImageView iconView = (ImageView)zjItemLayout.findViewById(R.id.newloan_consume_item_icon);
            TextView titleView = (TextView)zjItemLayout.findViewById(R.id.newloan_consume_item_title);
            TextView descView = (TextView)zjItemLayout.findViewById(R.id.newloan_consume_item_desc);
            // The overdue badge is set in both directions because the same entry view is rebound
            // on every call.
            if(zjModel.overdue) {
                zjItemLayout.findViewById(R.id.newloan_consume_item_overdue).setVisibility(VISIBLE);
            }else {
                zjItemLayout.findViewById(R.id.newloan_consume_item_overdue).setVisibility(GONE);
            }
            LoadImageSetBackground.loadFloorImageByVolley(iconView, zjModel.icon);
            titleView.setText(zjModel.name);
            descView.setText(zjModel.desc);
            HomeCardClickHolder holder = new HomeCardClickHolder();
            holder.link = zjModel.url;
            holder.trackpoint = zjModel.productType;
            // The index string chooses the tracking branch in clickListener, so it must match the
            // strings checked there.
            holder.index = "tag_zj";
            // The holder uses the plain tag with no key, which is what clickListener reads.
            zjItemLayout.setTag(holder);
            zjItemLayout.setOnClickListener(clickListener);
        }else {
            zjItemLayout.setVisibility(GONE);
        }
        if(loanHomeModel.getModel("jyfq") != null) {
            jyfqItemLayout.setVisibility(VISIBLE);
            CommonLoanInfoModel jyfqModel = loanHomeModel.getModel("jyfq");
            ImageView iconView = (ImageView)jyfqItemLayout.findViewById(R.id.newloan_consume_item_icon);
            TextView titleView = (TextView)jyfqItemLayout.findViewById(R.id.newloan_consume_item_title);
            TextView descView = (TextView)jyfqItemLayout.findViewById(R.id.newloan_consume_item_desc);
            if(jyfqModel.overdue) {
                jyfqItemLayout.findViewById(R.id.newloan_consume_item_overdue).setVisibility(VISIBLE);
            }else {
                jyfqItemLayout.findViewById(R.id.newloan_consume_item_overdue).setVisibility(GONE);
            }
            LoadImageSetBackground.loadFloorImageByVolley(iconView, jyfqModel.icon);
            titleView.setText(jyfqModel.name);
            descView.setText(jyfqModel.desc);
            HomeCardClickHolder holder = new HomeCardClickHolder();
            holder.link = jyfqModel.url;
            holder.trackpoint = jyfqModel.productType;
            holder.index = "tag_jyfq";
            jyfqItemLayout.setTag(holder);
            jyfqItemLayout.setOnClickListener(clickListener);
        }else {
            jyfqItemLayout.setVisibility(GONE);
        }
        if(loanHomeModel.getModel("ptd") != null) {
            ptdItemLayout.setVisibility(VISIBLE);
            CommonLoanInfoModel ptdModel = loanHomeModel.getModel("ptd");
            ImageView iconView = (ImageView)ptdItemLayout.findViewById(R.id.newloan_consume_item_icon);
            TextView titleView = (TextView)ptdItemLayout.findViewById(R.id.newloan_consume_item_title);
            TextView descView = (TextView)ptdItemLayout.findViewById(R.id.newloan_consume_item_desc);
            if(ptdModel.overdue) {
                ptdItemLayout.findViewById(R.id.newloan_consume_item_overdue).setVisibility(VISIBLE);
            }else {
                ptdItemLayout.findViewById(R.id.newloan_consume_item_overdue).setVisibility(GONE);
            }
            LoadImageSetBackground.loadFloorImageByVolley(iconView, ptdModel.icon);
            titleView.setText(ptdModel.name);
            descView.setText(ptdModel.desc);
            HomeCardClickHolder holder = new HomeCardClickHolder();
            holder.link = ptdModel.url;
            holder.trackpoint = ptdModel.productType;
            holder.index = "tag_ptd";
            ptdItemLayout.setTag(holder);
            ptdItemLayout.setOnClickListener(clickListener);
        }else {
            ptdItemLayout.setVisibility(GONE);
        }
    }

    /**
     * The single advert and the three-advert row are bound independently. The stored singleAdvert
     * and threeAdverts are kept for reportExposure, which reports them only while their views are
     * VISIBLE.
     */
    public void bindAdverts(CommonAdvertInfo singleAdvertModel, ConsumeAdvertList threeAdvertModel) {
        if(singleAdvertModel != null) {
            this.singleAdvert = singleAdvertModel;
            singleAdvertView.setVisibility(VISIBLE);
            ImageView iconView = (ImageView)singleAdvertView.findViewById(R.id.newloan_consume_advert_single_img);
            TextView titleView = (TextView)singleAdvertView.findViewById(R.id.newloan_consume_advert_single_title);
            TextView descView = (TextView)singleAdvertView.findViewById(R.id.newloan_consume_advert_single_desc);
            LoadImageSetBackground.loadFloorImageByVolley(iconView, singleAdvertModel.imgUrl);
            titleView.setText(singleAdvertModel.contentTitle);
            descView.setText(singleAdvertModel.contentDesc);
            HomeCardClickHolder holder = new HomeCardClickHolder();
            holder.link = singleAdvertModel.linkUrl;
            holder.trackpoint = singleAdvertModel.trickPoint;
            holder.adid = singleAdvertModel.adid;
            holder.guestid = singleAdvertModel.customerId;
            holder.index = "tag_advert_1";
            singleAdvertView.setTag(holder);
            singleAdvertView.setOnClickListener(clickListener);
        }else {
            singleAdvertView.setVisibility(GONE);
        }

        // The row is shown only for exactly three adverts. Two or four entries hide the whole row.
        if(threeAdvertModel == null || threeAdvertModel.adverts == null || threeAdvertModel.adverts.size() != 3) {
            threeAdvertLayout.setVisibility(GONE);
            return;
        }else {
            this.threeAdverts = threeAdvertModel;
            threeAdvertLayout.setVisibility(VISIBLE);
            ImageView iconView1 = (ImageView)advertItem1.findViewById(R.id.newloan_consume_advert_item_icon);
            TextView titleView1 = (TextView)advertItem1.findViewById(R.id.newloan_consume_advert_item_title);
            ImageView iconView2 = (ImageView)advertItem2.findViewById(R.id.newloan_consume_advert_item_icon);
            TextView titleView2 = (TextView)advertItem2.findViewById(R.id.newloan_consume_advert_item_title);
            ImageView iconView3 = (ImageView)advertItem3.findViewById(R.id.newloan_consume_advert_item_icon);
            TextView titleView3 = (TextView)advertItem3.findViewById(R.id.newloan_consume_advert_item_title);
            // A null entry is skipped, so that item keeps its image, title and tag from an earlier
            // bind.
            CommonAdvertInfo model1 = threeAdvertModel.getAdvert(0);
            CommonAdvertInfo model2 = threeAdvertModel.getAdvert(1);
            CommonAdvertInfo model3 = threeAdvertModel.getAdvert(2);
            if(model1 != null) {
                LoadImageSetBackground.loadFloorImageByVolley(iconView1, model1.imgUrl);
                titleView1.setText(model1.contentTitle);
                HomeCardClickHolder holder1 = new HomeCardClickHolder();
                holder1.link = model1.linkUrl;
                holder1.trackpoint = model1.trickPoint;
                holder1.adid = model1.adid;
                holder1.guestid = model1.customerId;
                // For these items the index "1", "2" or "3" is sent as the position in the click
                // tracking (the else branch of clickListener).
                holder1.index = "1";
                advertItem1.setTag(holder1);
                advertItem1.setOnClickListener(clickListener);
            }
            if(model2 != null) {
                LoadImageSetBackground.loadFloorImageByVolley(iconView2, model2.imgUrl);
                titleView2.setText(model2.contentTitle);
                HomeCardClickHolder holder2 = new HomeCardClickHolder();
                holder2.link = model2.linkUrl;
                holder2.trackpoint = model2.trickPoint;
                holder2.adid = model2.adid;
                holder2.guestid = model2.customerId;
                holder2.index = "2";
                advertItem2.setTag(holder2);
                advertItem2.setOnClickListener(clickListener);
            }
            if(model3 != null) {
                LoadImageSetBackground.loadFloorImageByVolley(iconView3, model3.imgUrl);
                titleView3.setText(model3.contentTitle);
                HomeCardClickHolder holder3 = new HomeCardClickHolder();
                holder3.link = model3.linkUrl;
                holder3.trackpoint = model3.trickPoint;
                holder3.adid = model3.adid;
                holder3.guestid = model3.customerId;
                holder3.index = "3";
                advertItem3.setTag(holder3);
                advertItem3.setOnClickListener(clickListener);
            }
        }

    }

    public void bindMall(LoanMallModel mallModel) {
        // A null or empty mall stops the auto scrolling before the section is hidden.
        if(mallModel == null|| mallModel.mallItems == null || mallModel.mallItems.size() <= 0) {
            mallCarousel.stopCarouse();
            mallLayout.setVisibility(GONE);
        }else {
            mallLayout.setVisibility(VISIBLE);
            mallAdapter.setData(mallModel);
            // The listener is handed to the adapter only here. A setItemClickListener call made
            // after bindMall reaches the mall items at the next bindMall.
            mallAdapter.setLinkClickListener(itemClickListener);
            mallAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The tracking call depends on the holder's index. Any index not listed, which means the
     * three-advert items, falls into the last branch with the index as its position. After
     * tracking, the link goes to itemClickListener when one is set.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            if(v == null || v.getTag() == null || !(v.getTag() instanceof HomeCardClickHolder)) {
                return;
            }
            HomeCardClickHolder tag = (HomeCardClickHolder)v.getTag();
            String index = tag.index;
            if("tag_zj".equals(index)) {
                CommonUtils2.trackCommonClick("rQB", "consumezj", "zj",
                        null, null,
                        null, null);
            }else if("tag_jyfq".equals(index)) {
                CommonUtils2.trackCommonClick("rQB", "education", "education",
                        null, null,
                        null, null);
            }else if ("tag_ptd".equals(index)) {
                CommonUtils2.trackCommonClick("rQB", "loanptd", "ptd",
                        null, null,
                        null, null);
            }else if("tag_advert_1".equals(index)) {
                CommonUtils2.trackCommonClick("rQB", "15Lxj3l9", "1",
                        tag.adid, tag.trackpoint,
                       null, tag.guestid);
            }else {
                CommonUtils2.trackCommonClick("rQB", "16E4FerU", index,
                        tag.adid, tag.trackpoint,
                        null, tag.guestid);
            }
            String url = tag.link;
            if (itemClickListener != null) {
                itemClickListener.onItemClick(url);
            }
        }
    };

    public void setItemClickListener(HomeCardClickInterface itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // Reports exposure of the visible parts once, when the view scrolls into sight
    public void reportExposure(int heightPixels, int scrollY) {
        // The check compares positions in the scroll parent's coordinates, using this view's top
        // edge.
        int y = this.getTop();
        // The check fires once the top edge has scrolled above the bottom of the viewport. For
        // example, with top 2000 and heightPixels 1800 it fires when scrollY passes 200. The
        // exposed flag keeps it to one report until reset is called.
        if (!exposed && scrollY > y - heightPixels) {
            exposed = true;
            if(singleAdvertView != null && singleAdvertView.getVisibility() == VISIBLE) {
                if(singleAdvert != null) {
                    CommonUtils2.trackCommonExposure("rQB", "15Lxj3l9", "1",
                            singleAdvert.adid, singleAdvert.trickPoint,
                            null, singleAdvert.customerId, null);
                }
            }
            if(threeAdvertLayout != null && threeAdvertLayout.getVisibility() == VISIBLE) {
                if(threeAdverts != null) {
                    CommonAdvertInfo model1 = threeAdverts.getAdvert(0);
                    CommonAdvertInfo model2 = threeAdverts.getAdvert(1);
                    CommonAdvertInfo model3 = threeAdverts.getAdvert(2);
                    if(model1 != null) {
                        CommonUtils2.trackCommonExposure("rQB", "16E4FerU", "1",
                                model1.adid, model1.trickPoint,
                                null, model1.customerId, null);
                    }
                    if(model2 != null) {
                        CommonUtils2.trackCommonExposure("rQB", "16E4FerU", "2",
                                model2.adid, model2.trickPoint,
                                null, model2.customerId, null);
                    }
                    if(model3 != null) {
                        CommonUtils2.trackCommonExposure("rQB", "16E4FerU", "3",
                                model3.adid, model3.trickPoint,
                                null, model3.customerId, null);
                    }
                }

            }
            if(mallCarousel != null && mallCarousel.getVisibility() == VISIBLE) {
                mallCarousel.viewStatisc();
            }
            if(ptdItemLayout != null && ptdItemLayout.getVisibility() == VISIBLE) {
                CommonUtils2.trackCommonExposure("rQB", "loanptd", "ptd",
                        null, null,
                        null, null, null);
            }
            if(zjItemLayout != null && zjItemLayout.getVisibility() == VISIBLE) {
                CommonUtils2.trackCommonExposure("rQB", "consumezj", "zj",
                        null, null,
                        null, null, null);
            }
            if(jyfqItemLayout != null && jyfqItemLayout.getVisibility() == VISIBLE) {
                CommonUtils2.trackCommonExposure("rQB", "education", "education",
                        null, null,
                        null, null, null);
            }
        }
    }

    /**
     * This is true when at least one section is currently VISIBLE, whether it is an advert, the
     * mall or a loan entry.
     */
    public boolean isContentVisible() {
        return singleAdvertView.getVisibility() == VISIBLE || threeAdvertLayout.getVisibility() == VISIBLE
                || mallLayout.getVisibility() == VISIBLE || ptdItemLayout.getVisibility() == VISIBLE
                || zjItemLayout.getVisibility() == VISIBLE || jyfqItemLayout.getVisibility() == VISIBLE;
    }
}
