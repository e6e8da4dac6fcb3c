package com.mivaro.mobile.epa.launcher.newfinance;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.launcher.newfinance.model.ProductData;
import com.mivaro.mobile.epa.launcher.newfinance.model.ProductDetail;
import com.mivaro.mobile.epa.launcher.newfinance.model.ProductSection;
import com.mivaro.mobile.epa.launcher.newfinance.model.QuoteInfo;
import com.mivaro.mobile.epa.utils.CommonUtils2;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页推荐模块使用的PagerAdapter
 */
public class RecommendPagerAdapter extends PagerAdapter {

    final private Context context;
    private final Map<String, LinearLayout> layoutCache = new HashMap<>();
    private List<ProductSection> items = new ArrayList<>();
    private List<String> reportedKeys = new ArrayList<>();// 已统计过曝光的位置，用于避免重复统计
    private int currentPosition = 0;

    private ItemClickListener clickCallback;

    // 缓存通用内容
    private LayoutInflater inflater;
    private int coverHeight;
    private int itemWidth;// 推荐下方的Item宽度，三等分显示
    private int titleMaxWidth;// 基金名称的宽度，最大是小卡片名称宽度的0.7左右

    public RecommendPagerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The derived sizes use the screen width once, at construction, and are not recomputed if
        // the width later changes.
        int screenWidth = App_Config.getAppMobileWidth();
        coverHeight = (int) (text.CommonUtils2.scaleDivideAdd(screenWidth - CommonUtils2.dpToPx(context, 56), 56, 319, 0.5f));
        // Integer division happens before the +.5f, so the result is truncated. At 1080px and 3x
        // density: (1080 - 216) / 3 = 288. Three cards plus two 8dp gaps fill screenWidth - 56dp,
        // the same width the cover height is based on.
        itemWidth = (int) (((screenWidth - CommonUtils2.dpToPx(context, 72)) / 3) + .5f);
        // Rounded twice. At 1080px and 3x density: (1080 - 210) * 0.7 = 609, then 609 * 0.7 =
        // 426.3, which gives 426.
        titleMaxWidth = (int) (((int) ((screenWidth - CommonUtils2.dpToPx(context, 70)) * 0.7f + .5f)) * .7f + .5f);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the pager's child is removed. The page stays in layoutCache, so it can be re-added
        // later for the same position.
        if (object != null && object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // An empty cache (right after setData) makes every page report POSITION_NONE. The pager
        // then rebuilds all pages on the next data-set change instead of keeping stale views.
        return null == layoutCache || layoutCache.size() == 0 ? POSITION_NONE : super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Items is never null here. A position outside the list throws.
        return items == null ? "" : items.get(position).title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // This is the last position instantiated, which is not necessarily the page on screen,
        // since neighbouring pages are instantiated too.
        currentPosition = position;
        text.CommonUtils2.discardConcatInt("position = ", position);
        LinearLayout view;
        synchronized (layoutCache) {
            // Pages are cached by position, not by content. setData clears the cache so a position
            // is not reused with old data.
            if (layoutCache.get(String.valueOf(position)) != null) {
                view = layoutCache.get(String.valueOf(position));
            } else {
                view = (LinearLayout) inflater.inflate(R.layout.layout_finance_recommend_item, null);
                layoutCache.put(String.valueOf(position), view);
            }
        }
        if (position >= 0 && position < getCount()) {
            ProductSection item = items.get(position);
            // 一些基础属性值
            if (item != null && view != null) {
                View up = view.findViewById(R.id.recommend_up_container);
                // 拿到数据，进行内容填充
                // 1.1 背景
                LoadImageSetBackground.loadLayoutBgByVolley(up, item.imageUrl);
                // 1.2 标题部分
                TextView upTitle = (TextView) up.findViewById(R.id.recommend_up_1);
                TextView upContent = (TextView) up.findViewById(R.id.recommend_up_2);
                upTitle.setText(item.mainText);
                upContent.setText(item.subText);
                if (!TextUtils.isEmpty(item.textColor)) {
                    // parseColor throws on an unrecognized color string. In that case both texts
                    // keep their layout colors.
                    try {
                        upTitle.setTextColor(Color.parseColor(item.textColor));
                        upContent.setTextColor(Color.parseColor(item.textColor));
                    } catch (Exception e) {
                    }
                }
                // 2 动态填充底部数据
                LinearLayout down = (LinearLayout) view.findViewById(R.id.recommend_down_container);
                // A type not listed below leaves the bottom container with whatever children it
                // already has.
                if ("product-list-29".equals(item.sectionType)) {
                    // 只显示前三个数据
                    if (item.details != null && item.details.size() >= 3) {
                        // 移除原有的子view
                        down.removeAllViews();// 先执行清理
                        down.setOrientation(LinearLayout.HORIZONTAL);
                        down.setGravity(Gravity.CENTER_VERTICAL);
                        List<ProductDetail> nodes = item.details;
                        String code = item.code;
                        // 循环添加子节点
                        for (int i = 0; i < 3; i++) {
                            ProductDetail node = nodes.get(i);
                            if (node != null) {
                                final View child = inflater.inflate(R.layout.layout_finance_recommend_lq, null);
                                TextView name = (TextView) child.findViewById(R.id.item_name);
                                TextView rate = (TextView) child.findViewById(R.id.item_rate);
                                TextView rateDesc = (TextView) child.findViewById(R.id.item_rate_desc);
                                TextView label = (TextView) child.findViewById(R.id.item_reason);
                                name.setText(node.name);
                                rate.setText(node.rate);
                                rateDesc.setText(node.rateDesc);
                                label.setText(node.reason);
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                                // The first card has no left margin, so the 8dp gaps fall only
                                // between cards.
                                if (i == 0) {
                                    lp.leftMargin = 0;
                                } else {
                                    lp.leftMargin = CommonUtils2.dpToPx(context, 8);
                                }
                                down.addView(child, lp);
                                QuoteInfo info = new QuoteInfo();
                                // The click listener reads this tag back to report the click and
                                // to get the link to open.
                                info.last = "index_Product";// 本次曝光的标识
                                info.code = code;// 片段的code码
                                info.upDown = node.upDown;// 点击上报元素的eleid码
                                // The section code is passed as eleid and the detail's source as
                                // lccode.
                                info.name = FinanceUrlBuilder.getInstance().buildUrl(node.link, code, node.source);
                                child.setTag(R.id.home_blank, info);
                                child.setOnClickListener(itemClickListener);
                            }
                        }
                    }
                } else if ("product-list-02".equals(item.sectionType)) {
                    // 只显示前两个数据
                    if (item.details != null && item.details.size() >= 2) {
                        // 移除原有的子view
                        down.removeAllViews();// 先执行清理
                        down.setOrientation(LinearLayout.VERTICAL);
                        List<ProductDetail> nodes = item.details;
                        String code = item.code;
                        // 循环添加子节点
                        for (int i = 0; i < 2; i++) {
                            ProductDetail node = nodes.get(i);
                            if (node != null) {
                                final View child = inflater.inflate(R.layout.layout_finance_recommend_lc, null);
                                TextView rate = (TextView) child.findViewById(R.id.item_rate);
                                TextView rate_desc = (TextView) child.findViewById(R.id.item_rate_desc);
                                TextView name = (TextView) child.findViewById(R.id.item_name);
                                TextView reason = (TextView) child.findViewById(R.id.item_reason);
                                TextView btn = (TextView) child.findViewById(R.id.item_btn);
                                rate.setText(node.rate);
                                rate_desc.setText(node.rateDesc);
                                name.setText(node.lcName);
                                reason.setText(node.reason);
                                LoadImageSetBackground.loadLayoutBgByVolley(btn, node.imageUrl);
                                // Height 0 with weight 1 makes the two rows share the container
                                // height equally.
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lp.weight = 1.0f;
                                down.addView(child, lp);
                                QuoteInfo info = new QuoteInfo();
                                info.last = "index_Product";// 本次曝光的标识
                                info.code = code;// 片段的code码
                                info.upDown = node.upDown;// 点击上报元素的eleid码
                                info.name = FinanceUrlBuilder.getInstance().buildUrl(node.link, code, node.source);
                                child.setTag(R.id.home_blank, info);
                                child.setOnClickListener(itemClickListener);
                            }
                        }
                    }
                } else if ("product-list-30".equals(item.sectionType)) {
                    // 只显示前两个数据
                    if (item.details != null && item.details.size() >= 2) {
                        // 移除原有的子view
                        down.removeAllViews();// 先执行清理
                        down.setOrientation(LinearLayout.VERTICAL);
                        List<ProductDetail> nodes = item.details;
                        String code = item.code;
                        // 循环添加子节点
                        for (int i = 0; i < 2; i++) {
                            ProductDetail node = nodes.get(i);
                            if (node != null) {
                                final View child = inflater.inflate(R.layout.layout_finance_recommend_zz, null);
                                TextView rate = (TextView) child.findViewById(R.id.item_rate);
                                TextView rate_desc = (TextView) child.findViewById(R.id.item_rate_desc);
                                TextView name = (TextView) child.findViewById(R.id.item_name);
                                TextView tag = (TextView) child.findViewById(R.id.item_tag);
                                TextView desc = (TextView) child.findViewById(R.id.item_desc);
                                // 名称过长时限制其最大宽度
                                try {
                                    // The name is measured with a 14dp bold paint. If it is wider
                                    // than titleMaxWidth, its view width is capped. Each child is
                                    // freshly inflated, so the cap never carries over to another
                                    // item.
                                    TextPaint paint = new TextPaint();
                                    paint.setTextSize(CommonUtils2.dpToPx(context, 14));
                                    paint.setTypeface(Typeface.DEFAULT_BOLD);
                                    int width = (int) (Layout.getDesiredWidth(node.name, paint) + 0.5f);
                                    if (width > titleMaxWidth) {
                                        name.getLayoutParams().width = titleMaxWidth;
                                    }
                                } catch (Exception e) {
                                }

                                rate.setText(node.rate);
                                rate_desc.setText(node.rateDesc);
                                name.setText(node.name);
                                desc.setText(node.desc);
                                tag.setText(node.tag);
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lp.weight = 1.0f;
                                down.addView(child, lp);
                                QuoteInfo info = new QuoteInfo();
                                info.last = "index_Product";// 本次曝光的标识
                                info.code = code;// 片段的code码
                                info.upDown = node.upDown;// 点击上报元素的eleid码
                                info.name = FinanceUrlBuilder.getInstance().buildUrl(node.link, code, node.source);
                                child.setTag(R.id.home_blank, info);
                                child.setOnClickListener(itemClickListener);
                            }
                        }
                    }
                }
            }
        }
        // The page view gets the listener but no QuoteInfo tag here, so clicks on its background
        // are ignored by the listener.
        container.addView(view);
        view.setOnClickListener(itemClickListener);
        ((LinearLayout.LayoutParams) (view.findViewById(R.id.recommend_up_container).getLayoutParams())).height = coverHeight;
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void resetScrollState() {
        // Clearing the keys lets every page report its exposure once more.
        if (null != reportedKeys) {
            reportedKeys.clear();
        }
    }

    /**
     * Exposure is reported once per page until resetScrollState. Every non-null detail is
     * reported, not only the two or three that are shown.
     */
    public void viewStatisc(int position) {
        if (items != null && (position >= 0) && position < items.size()) {
            ProductSection item = items.get(position);
            // This string is the de-duplication key for the page, built from its position.
            String number = text.CommonUtils2.appendSum(position, 1, text.CommonUtils2.newBuilderString(""));// 其实就是每个部分的排序位置
            if (reportedKeys != null && !reportedKeys.contains(number) && item != null) {
                reportedKeys.add(number);
                if (item.details != null && item.details.size() > 0) {
                    for (int i = 0, length = item.details.size(); i < length; i++) {
                        ProductDetail node = item.details.get(i);
                        if (node != null) {
                            // 统计模块下的内容曝光
                            com.mivaro.mobile.epa.common.helper.CommonUtils2.trackFinanceExposure("JR010202001100010001", "index_Product", item.code, null, node.upDown, null, null, node.source, null);
                        }
                    }
                }
            }
        }
    }

    public void setData(ProductData data) {
        synchronized (items) {
            // Null or empty data keeps the previous items. The cache is still cleared, so pages
            // are rebuilt from the old items.
            if (data != null && data.sections != null && data.sections.size() > 0) {
                items.clear();
                items.addAll(data.sections);
            }
        }
        synchronized (layoutCache) {
            layoutCache.clear();
        }
    }

    // 条目点击：上报统计并回调跳转链接
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only views tagged with a QuoteInfo respond. The link opened is the one built earlier
            // into info.name.
            if (null != v && v.getTag(R.id.home_blank) != null && v.getTag(R.id.home_blank) instanceof QuoteInfo) {
                QuoteInfo info = (QuoteInfo) v.getTag(R.id.home_blank);// 用于外面统计
                com.mivaro.mobile.epa.common.helper.CommonUtils2.trackFinanceClick("JR010202001100010001", info.last, info.code, null, info.upDown, null, null, info.url);
                String url = info.name;
                // 页面跳转
                if (null != clickCallback) {
                    clickCallback.onItemClick(url);
                }
            }
        }
    };

    public void setClickCallback(ItemClickListener clickCallback) {
        this.clickCallback = clickCallback;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
