package com.mivaro.mobile.epa.launcher.newhome.adapter;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.launcher.LauncherPagerAdapter;
import com.mivaro.mobile.epa.launcher.newhome.model.ContentDetail;
import com.mivaro.mobile.epa.launcher.newhome.model.HomeCardInfo;
import com.mivaro.mobile.epa.launcher.newhome.model.ItemClickListener;
import com.mivaro.mobile.epa.launcher.newhome.model.JdInfoSection;
import com.mivaro.mobile.epa.launcher.newhome.view.DigitScrollView;
import com.mivaro.mobile.epa.launcher.newhome.view.LoanLightningView;
import com.mivaro.mobile.epa.utils.DisplayUtils;

import util.text.builder.concat.StringConcatHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoanPagerAdapter extends LauncherPagerAdapter {
    private final Context context;
    private final Map<String, FrameLayout> layoutCache = new HashMap<>();
    private List<HomeCardInfo> loans = new ArrayList<>();
    private int pageWidthPx;
    private LayoutInflater inflater;
    private int fullWidth;
    private ItemClickListener listener;
    private int edgeMargin;
    private int gapMargin;
    private List<String> exposedKeys = new ArrayList<>();

    public LoanPagerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        int appMobileWidth = App_Config.getAppMobileWidth();
        // Card width is 90.67% of the app width plus 12dp. For 1080 px at density 3: 979 + 36 =
        // 1015 px. It is used when there is more than one card.
        pageWidthPx = (int) (appMobileWidth * 0.9066666666666666d) + DisplayUtils.dpToPx(context, 12.0f);
        // A single card spans the width minus 12dp on each side.
        fullWidth = appMobileWidth - DisplayUtils.dpToPx(context, 24.0f);
        edgeMargin = DisplayUtils.dpToPx(context, 12.0f);
        gapMargin = DisplayUtils.dpToPx(context, 4.0f);
    }

    @Override
    public int getCount() {
        return loans == null ? 0 : loans.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // Once setData has emptied the cache, every page reports POSITION_NONE. This makes
        // notifyDataSetChanged rebuild all pages instead of keeping the old bindings.
        if (layoutCache == null || layoutCache.size() == 0)
            return POSITION_NONE;
        return super.getItemPosition(object);
    }

    @Override
    public float getPageWidth(int position) {
        float appMobileWidth = App_Config.getAppMobileWidth();
        // Same formula as pageWidthPx, but as an untruncated fraction of the app width. For a
        // width of 1080 px at density 3: (979.2 + 36) / 1080 ≈ 0.94, so the next card peeks in.
        float pageWidthPx = (0.9066667f * appMobileWidth + DisplayUtils.dpToPx(context, 12.0f)) / appMobileWidth;
        if (getCount() > 1) {
            return pageWidthPx;
        } else {
            return 1.0f;//仅一项时占满全屏
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if ((null != object) && (object instanceof View)) {
            container.removeView((View)object);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        StringConcatHelper.discardConcatInt("position = ", position);
        FrameLayout v;
        synchronized (layoutCache) {
            if (layoutCache.get(String.valueOf(position)) != null) {
                v = layoutCache.get(String.valueOf(position));
            } else {
                v = (FrameLayout) inflater.inflate(R.layout.layout_new_home_loan_item, null);
                layoutCache.put(String.valueOf(position), v);
            }
        }
        // A position outside the loans still gets its view added and returned, but without data.
        if (position >= 0 && position < getCount()) {
            HomeCardInfo loan = loans.get(position);
            if(loan != null && v != null){
                // 渲染数据
                View imageView = v.findViewById(R.id.new_home_loan_image);
                View loanViewLayout = v.findViewById(R.id.loan_item);
                View loanViewFlag = v.findViewById(R.id.new_home_loan_flag);
                TextView loanViewTitle = (TextView)loanViewLayout.findViewById(R.id.new_home_loan_name);
                TextView loanViewButton = (TextView)loanViewLayout.findViewById(R.id.new_home_loan_btn);
                DigitScrollView loanViewNumber = (DigitScrollView)loanViewLayout.findViewById(R.id.new_home_loan_amount);
                TextView loanViewText = (TextView)loanViewLayout.findViewById(R.id.new_home_loan_desc);
                // INVISIBLE rather than GONE keeps the flag's space, so the layout does not shift
                // between cards.
                if ("rxf_overdue".equalsIgnoreCase(loan.name)||"rxd_overdue".equalsIgnoreCase(loan.name)){
                    loanViewFlag.setVisibility(View.VISIBLE);
                }else {
                    loanViewFlag.setVisibility(View.INVISIBLE);
                }
                // The first match wins, and any unlisted name gets the borrow text.
                if("no_open".equalsIgnoreCase(loan.name)){
                    loanViewButton.setText(CommonUtils2.getAppStringById(R.string.new_home_loan_view_quota));
                }else if("rxd_jqdh".equalsIgnoreCase(loan.name)||"rxd_overdue".equalsIgnoreCase(loan.name)){
                    loanViewButton.setText(CommonUtils2.getAppStringById(R.string.new_home_loan_rxd_pay));
                }else if("rxf_jqdh".equalsIgnoreCase(loan.name)||"rxf_overdue".equalsIgnoreCase(loan.name)){
                    loanViewButton.setText(CommonUtils2.getAppStringById(R.string.new_home_loan_rxf_pay));
                }else if("rxf_kyed".equalsIgnoreCase(loan.name)){
                    loanViewButton.setText(CommonUtils2.getAppStringById(R.string.new_home_loan_rxf_shopping));
                }else{
                    loanViewButton.setText(CommonUtils2.getAppStringById(R.string.new_home_loan_rxd_borrow));
                }
                // The fields are used crosswise: code fills the name, url fills the description,
                // and title is the amount fed to the digit view.
                loanViewTitle.setText(loan.code);
                loanViewText.setText(loan.url);
                loanViewNumber.setValue(loan.title);
                // Every margin is reassigned on each bind because the cached views are reused.
                // Inner edges get half of edgeMargin, so two neighbouring cards are edgeMargin
                // apart (6dp + 6dp at 12dp). Outer edges get the full edgeMargin. The flag's
                // margin sits gapMargin inside the card's margin.
                if (position == getCount()-1) {  //末尾
                    if (getCount() == 1) {  //仅一项时
                        ((FrameLayout.LayoutParams) loanViewLayout.getLayoutParams()).leftMargin = edgeMargin;
                        ((FrameLayout.LayoutParams) loanViewLayout.getLayoutParams()).rightMargin = edgeMargin;
                        ((FrameLayout.LayoutParams) loanViewFlag.getLayoutParams()).rightMargin = edgeMargin - gapMargin;
                    } else {
                        ((FrameLayout.LayoutParams) loanViewLayout.getLayoutParams()).leftMargin = edgeMargin/2;
                        ((FrameLayout.LayoutParams) loanViewLayout.getLayoutParams()).rightMargin = edgeMargin;
                        ((FrameLayout.LayoutParams) loanViewFlag.getLayoutParams()).rightMargin = edgeMargin - gapMargin;
                    }
                } else {
                    ((FrameLayout.LayoutParams) loanViewLayout.getLayoutParams()).leftMargin = edgeMargin;
                    ((FrameLayout.LayoutParams) loanViewLayout.getLayoutParams()).rightMargin = edgeMargin/2;
                    ((FrameLayout.LayoutParams) loanViewFlag.getLayoutParams()).rightMargin = edgeMargin/2 - gapMargin;
                }
                // "gray" is matched case-sensitively, unlike the names. Gray cards get no button
                // and no click tag.
                if("gray".equals(loan.subName)){
                    loanViewLayout.setBackgroundResource(R.drawable.new_home_gray_bg_common);
                    loanViewButton.setVisibility(View.GONE);
                }else{
                    ContentDetail tag = new ContentDetail();
                    // The click tag is attached only when signTxt is non-empty. signTxt becomes
                    // the link handed to the listener.
                    if(!CommonUtils2.isNullOrEmpty(loan.signTxt)){
                        tag.first = loan.signTxt;
                        // This name-to-pit mapping must match the one in viewStatisc, so that a
                        // card's click and its exposure report the same key.
                        if("no_open".equalsIgnoreCase(loan.name)){
                            tag.fifth = "pit20200721111546145";
                        }else if("rxd_jqdh".equalsIgnoreCase(loan.name)||"rxd_overdue".equalsIgnoreCase(loan.name)){
                            tag.fifth = "pit20200721111607811";
                        }else if("rxf_jqdh".equalsIgnoreCase(loan.name)||"rxf_overdue".equalsIgnoreCase(loan.name)){
                            tag.fifth = "pit20200721111620070";
                        }else if("rxd_kyed".equalsIgnoreCase(loan.name)){
                            tag.fifth = "pit20200721111640285";
                        }else{
                            tag.fifth = "pit20200721111648984";
                        }
                        loanViewButton.setTag(R.id.home_blank,tag);
                        loanViewButton.setOnClickListener(clickListener);
                    }
                    // Names outside both families keep the layout's own logo and background.
                    if("no_open".equalsIgnoreCase(loan.name) || "rxd_kyed".equalsIgnoreCase(loan.name) || "rxd_jqdh".equalsIgnoreCase(loan.name) || "rxd_overdue".equalsIgnoreCase(loan.name)){
                        imageView.setBackgroundResource(R.drawable.rxd_logo);
                        loanViewLayout.setBackgroundResource(R.drawable.rxd_card_bg);
                        loanViewButton.setTextColor(CommonUtils2.getAppColorById(R.color.orange));
                    }else if("rxf_kyed".equalsIgnoreCase(loan.name) || "rxf_jqdh".equalsIgnoreCase(loan.name) || "rxf_overdue".equalsIgnoreCase(loan.name)){
                        imageView.setBackgroundResource(R.drawable.rxf_logo);
                        loanViewLayout.setBackgroundResource(R.drawable.rxf_card_bg);
                        loanViewButton.setTextColor(CommonUtils2.getAppColorById(R.color.color_B28036));
                    }
                }
            }
        }
        // The view was inflated without a parent, so it has no layout params until addView
        // supplies ViewPager's defaults. The cast below depends on this order.
        container.addView(v);
        ViewPager.LayoutParams layoutParams = (ViewPager.LayoutParams) v.getLayoutParams();
        layoutParams.width = getCount() > 1 ? pageWidthPx : fullWidth;
        v.setLayoutParams(layoutParams);
        return v;
    }

    @Override
    public void resetScrollState() {
        if(exposedKeys != null) {
            exposedKeys.clear();
        }
    }
    @Override
    public void viewStatisc(int position){
        if(loans != null && position >= 0 && position < loans.size()){
            HomeCardInfo loan = loans.get(position);
            String key;
            if("no_open".equalsIgnoreCase(loan.name)){
                key = "pit20200721111546145";
            }else if("rxd_jqdh".equalsIgnoreCase(loan.name)||"rxd_overdue".equalsIgnoreCase(loan.name)){
                key = "pit20200721111607811";
            }else if("rxf_jqdh".equalsIgnoreCase(loan.name)||"rxf_overdue".equalsIgnoreCase(loan.name)){
                key = "pit20200721111620070";
            }else if("rxd_kyed".equalsIgnoreCase(loan.name)){
                key = "pit20200721111640285";
            }else{
                key = "pit20200721111648984";
            }
            // 每个坑位在重置前只曝光一次
            if(exposedKeys == null || exposedKeys.contains(key))
                return;
            exposedKeys.add(key);
            CommonUtils2.trackCommonExposure("JR010505002100010002", "div20200721111433709", key,
                    null, null, null, null, null);
            // The count-up and light animations play only on the first exposure of a key, and only
            // when the cache holds more than position entries.
            if (layoutCache != null && position < layoutCache.size()) {
                FrameLayout v = layoutCache.get(String.valueOf(position));
                if(v != null){
                    DigitScrollView loanViewNumber = (DigitScrollView)v.findViewById(R.id.new_home_loan_amount);
                    ValueAnimator moneyValueAnimator = loanViewNumber.createAnimator();
                    ValueAnimator lightValueAnimator = ((LoanLightningView) v.findViewById(R.id.loan_item_lightning)).getAnimator();
                    // Both animators are required. If either one is null, nothing plays.
                    if (moneyValueAnimator != null && lightValueAnimator != null) {
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(lightValueAnimator, moneyValueAnimator);
                        animatorSet.start();
                    }
                }
            }
        }
    }
    /**
     * Null or empty data keeps the previous loans. The cache is still cleared, so every page is
     * rebuilt either way.
     */
    public void setData(JdInfoSection data) {
        synchronized (loans) {
            if (data != null && data.items != null && data.items.size() > 0) {
                loans.clear();
                loans.addAll(data.items);
            }
        }
        synchronized (layoutCache) {
            layoutCache.clear();
        }
    }
    /**
     * Reads the ContentDetail tag: first is the link and fifth is the pit code for click tracking.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StringConcatHelper.newBuilderString("onClick = ").append(v.getTag(R.id.home_blank)).toString();
            if(v.getTag(R.id.home_blank) != null && v.getTag(R.id.home_blank) instanceof ContentDetail){
                ContentDetail content = (ContentDetail)v.getTag(R.id.home_blank);
                CommonUtils2.trackCommonClick("JR010505002100010002", "div20200721111433709", content.fifth, null, null, null, null);
                String linkURL = content.first;
                if (listener != null) {
                    listener.onItemClick(linkURL);
                }
            }


        }
    };
    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

}
