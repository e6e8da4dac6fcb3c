package com.mivaro.mobile.epa.launcher.newfinance;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.launcher.LauncherPagerAdapter;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.launcher.newfinance.model.FinanceEntry;
import com.mivaro.mobile.epa.launcher.newfinance.model.FinanceItem;
import com.mivaro.mobile.epa.launcher.newfinance.model.FinanceSection;
import com.mivaro.mobile.epa.launcher.newfinance.model.ProsConsItem;
import com.mivaro.mobile.epa.launcher.newfinance.model.QuoteInfo;
import com.mivaro.mobile.epa.utils.DisplayUtils;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专属于新理财轨道的ViewPagerAdapter
 */
public class FinanceTrainPagerAdapter extends LauncherPagerAdapter {

    private final Context context;
    private LayoutInflater inflater;
    private final Map<String, LinearLayout> layoutCache = new HashMap<String, LinearLayout>();
    private List<FinanceItem> items = new ArrayList<FinanceItem>();
    private int currentPosition = 0;
    private List<String> reportedKeys = new ArrayList<String>();
    private FinanceEntry topicListener;

    private ItemClickListener itemClickCallback;
    private int itemWidth;
    private int itemHeight;
    private int sidePadding;
    private int containerWidth;

    public FinanceTrainPagerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        sidePadding = DisplayUtils.dpToPx(this.context, 16.0F);
        containerWidth = App_Config.getAppMobileWidth() - DisplayUtils.dpToPx(this.context, 24.0F);
        // 计算卡片尺寸：高度按(宽度-16dp)的130:210比例计算
        itemWidth = (int) (containerWidth/1.4f+0.5f);
        int actualPaddingBottom = itemWidth - DisplayUtils.dpToPx(this.context, 16.0F);
        itemHeight = (int) (actualPaddingBottom * 130f / 210f + 0.5f);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (null != object && object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // An empty cache means setFinanceData just ran, so every page is reported as gone and
        // re-instantiated with fresh layouts. Otherwise existing pages are kept, and refreshItem
        // rebinds them directly instead.
        if (layoutCache == null || layoutCache.size() == 0) {
             return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    /**
     * 此处指定了子View的宽度占比。
     */
    @Override
    public float getPageWidth(int position) {
        // Each page takes about 1/1.4 of the pager width, so part of the next card stays visible;
        // 720 / 1008.5 is about 0.714.
        return itemWidth / (containerWidth + 0.5f);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // This holds the most recently instantiated position, which can be a preloaded neighbour
        // rather than the card on screen.
        currentPosition = position;
        String s = new StringBuilder().append("position = ").append(position).toString();
        LinearLayout itemView;
        synchronized (layoutCache) {
            // Views are cached per position and kept after destroyItem removes them from the
            // pager, so returning to a page reattaches and rebinds the same layout.
            if (layoutCache.get(String.valueOf(position)) != null) {
                itemView = layoutCache.get(String.valueOf(position));
            } else {
                // 从缓存加载item，缓存未命中才inflate一个新的layout
                itemView = (LinearLayout) inflater.inflate(R.layout.layout_finance_train_item, null);
                layoutCache.put(String.valueOf(position), itemView);
            }
        }
        if (position >= 0 && position < getCount()) {
            FinanceItem item = items.get(position);
            if (null != item) {
                // 曝光统计
                viewStatisc(position);
                // 将 FinanceItem 中的信息绑定到 View 上。
                bindItemView(itemView, item, position);
            }
        }
        container.addView(itemView);

        // The params must be read after addView: the view was inflated with a null parent, so it
        // has none until the ViewPager assigns its own ViewPager.LayoutParams.
        ViewPager.LayoutParams itemViewlp = (ViewPager.LayoutParams) itemView.getLayoutParams();
        itemViewlp.width = itemWidth;
        itemViewlp.height = itemHeight;
        itemView.setLayoutParams(itemViewlp);

        // The first card has 16dp on the left and the last 16dp on the right. Middle cards split
        // it, with any odd pixel going right (45px gives 22 and 23). A single card counts as
        // first, so it has left padding only.
        if (position == 0) {
            itemView.setPadding(sidePadding, 0, 0, 0);
        } else if (position == getCount() - 1) {
            itemView.setPadding(0, 0, sidePadding, 0);
        } else {
            itemView.setPadding(sidePadding / 2, 0, sidePadding - sidePadding / 2, 0);
        }
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void viewStatisc(int position) {
        // 从数据中以位置信息获取此卡片要曝光给哪个产品
        if (null != items && position >= 0 && position < items.size()) {
            FinanceItem item = items.get(position);
            String key = item.code;
            // 1. 此卡片是否已经曝光过
            // 2. 本卡片是否有跳转链接
            if (null != reportedKeys && !reportedKeys.contains(key)
                    && !TextUtils.isEmpty(item.linkUrl)) {
                reportedKeys.add(key);
                CommonUtils2.trackFinanceExposure(
                        "JR010202001100010001",
                        "index_Through",
                        key,
                        null,
                        item.upDown,
                        null,
                        null,
                        item.url,
                        null);
            }
        }
    }

    /**
     * 重置已曝光列表
     */
    @Override
    public void resetScrollState() {
        if (null != reportedKeys) {
            reportedKeys.clear();
        }
    }

    /**
     * 更新数据集
     */
    public void setFinanceData(FinanceSection data) {
        synchronized (items) {
            if (null != data && data.products != null && data.products.size() > 0) {
                items.clear();
                items.addAll(data.products);
            } else {
                // With no products a single placeholder is shown, so getCount stays at least 1. It
                // has no type, so bindItemView leaves the inflated layout as is, and with an empty
                // linkUrl it gets no click handler.
                FinanceItem empty = new FinanceItem();
                empty.iconUrl = "";
                empty.linkUrl = "";
                items.clear();
                items.add(empty);
            }
        }
        synchronized (layoutCache) {
            // The cache is cleared so the next instantiateItem inflates new layouts, and
            // getItemPosition returns POSITION_NONE until it refills.
            layoutCache.clear();
        }
    }

    public void setItemClickCallback(ItemClickListener listener) {
        itemClickCallback = listener;
    }

    /**
     * @param listener 需要用户操作事件的Fragment
     */
    public void setActionListener(FinanceEntry listener) {
        topicListener = listener;
    }


    /**
     * 刷新topic卡的竞猜结果和参与人数等属性值。
     * 这里使用了notifyDataSetChanged。
     */
    public void refreshItem(int position, FinanceItem data) {

        FinanceItem target = null;
        synchronized (items) {
            if (null != items && position >= 0 && position < items.size()) {
                target = items.get(position);
                // Only topic cards are updated, and then data and both of its options must be
                // non-null. The rebind below still runs for any non-null item at this position.
                if (null != target && "topic".equals(target.type)) {
                    target.topicResult = data.topicResult;
                    target.joinCount = data.joinCount;
                    target.leftOption.detail = data.leftOption.detail;
                    target.rightOption.detail = data.rightOption.detail;
                }
            }
        }
        if (null != target) {
            // A position with no cached view is not inflated here. It binds the updated item when
            // it is next instantiated.
            if (layoutCache.get(String.valueOf(position))!= null) {
                // 只是从缓存中读取，如果未命中也不新增
                bindItemView(layoutCache.get(String.valueOf(position)), target, position);
                notifyDataSetChanged();
            }
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * 将一个 FinanceItem 中的信息绑定到一个 View 上。如果不认识这个类型，这里忽略掉。
     */
    private void bindItemView(View itemView, FinanceItem info, int position) {
        if (null == itemView || null == info)
            return;
        // 获取三种卡片View
        // 基金
        View jijinView = itemView.findViewById(R.id.train_item_jijin);
        // 大学
        View collegeView = itemView.findViewById(R.id.train_item_college);
        // 竞猜
        View topicView = itemView.findViewById(R.id.train_item_topic);

        // 理财，基金，黄金合并成一类卡片
        if ("licai".equals(info.type) ||
                "jijin".equals(info.type) ||
                "gold".equals(info.type)) {
            topicView.setVisibility(View.GONE);
            collegeView.setVisibility(View.GONE);
            jijinView.setVisibility(View.VISIBLE);
            QuoteInfo quoteInfo = new QuoteInfo();
            if (!TextUtils.isEmpty(info.linkUrl)) {
                // 记录点击统计和跳转所需数据
                quoteInfo.code = info.code;
                quoteInfo.upDown = info.upDown;
                quoteInfo.url = info.url;
                // QuoteInfo fields carry other data here: name holds the built jump URL, which
                // itemClickListener passes on to the callback.
                quoteInfo.name = FinanceUrlBuilder.getInstance().buildUrl(info.linkUrl, quoteInfo.code, quoteInfo.url);
                jijinView.setTag(R.id.home_blank, quoteInfo);
                jijinView.setOnClickListener(itemClickListener);
            }
            ImageView icon = (ImageView) jijinView.findViewById(R.id.train_jijin_icon);
            TextView iconDesc = (TextView) jijinView.findViewById(R.id.train_jijin_icon_desc);
            TextView mainTitle = (TextView) jijinView.findViewById(R.id.train_jijin_main_title);
            TextView rate = (TextView) jijinView.findViewById(R.id.train_jijin_rate);
            TextView rateUnit = (TextView) jijinView.findViewById(R.id.train_jijin_rate_unit);
            TextView rateTxt = (TextView) jijinView.findViewById(R.id.train_jijin_rate_txt);
            TextView period = (TextView) jijinView.findViewById(R.id.train_jijin_period);
            TextView periodUnit = (TextView) jijinView.findViewById(R.id.train_jijin_period_unit);
            TextView periodTxt = (TextView) jijinView.findViewById(R.id.train_jijin_period_txt);
            TextView button = (TextView) jijinView.findViewById(R.id.train_jijin_button);
            if (!TextUtils.isEmpty(info.iconUrl)) {
                LoadImageSetBackground.loadLayoutBgByVolley(icon, info.iconUrl);
            }
            if (!TextUtils.isEmpty(info.backgroundUrl)) {
                LoadImageSetBackground.loadLayoutBgByVolley(jijinView, info.backgroundUrl);
            }
            if (!TextUtils.isEmpty(info.buttonBgUrl)) {
                LoadImageSetBackground.loadLayoutBgByVolley(button, info.buttonBgUrl);
            }
            iconDesc.setText(info.iconDesc);
            mainTitle.setText(info.mainTitle);
            // Fund cards hide the whole period group, so only the rate is shown.
            if ("jijin".equals(info.type)) {
                // 基金卡片元素
                rate.setText(info.rate);
                rate.setTextColor(CommonUtils2.getAppColorById(R.color.color_ff5500));
                rateTxt.setText(info.rateDesc);
                rateUnit.setVisibility(View.GONE);

                period.setVisibility(View.GONE);
                periodTxt.setVisibility(View.GONE);
                periodUnit.setVisibility(View.GONE);
            } else if ("gold".equals(info.type)) {
                // 黄金
                rate.setText(info.goldRate);
                rate.setTextColor(CommonUtils2.getAppColorById(R.color.color_b68c4f));
                rateTxt.setText(String.format(CommonUtils2.getAppStringById(R.string.finance_recommend_gold), info.goldRecommend));
                rateUnit.setVisibility(View.VISIBLE);

                period.setText(info.rate);
                period.setTextColor(CommonUtils2.getAppColorById(R.color.color_ff5500));
                periodTxt.setText(info.rateDesc);
                periodUnit.setVisibility(View.GONE);
            } else {
                // 理财卡片元素
                rate.setText(info.rate);
                rate.setTextColor(CommonUtils2.getAppColorById(R.color.color_ff5500));
                rateTxt.setText(info.rateDesc);
                rateUnit.setVisibility(View.GONE);

                period.setText(info.period);
                period.setTextColor(CommonUtils2.getAppColorById(R.color.color_333333));
                periodTxt.setText(info.periodDesc);
                periodUnit.setText(info.periodUnit);
            }
        } else if ("college".equals(info.type)) {
            topicView.setVisibility(View.GONE);
            jijinView.setVisibility(View.GONE);
            collegeView.setVisibility(View.VISIBLE);
            QuoteInfo quoteInfo = new QuoteInfo();
            if (!TextUtils.isEmpty(info.linkUrl)) {
                // 记录点击统计和跳转所需数据
                quoteInfo.code = info.code;
                quoteInfo.upDown = info.upDown;
                quoteInfo.url = info.url;
                quoteInfo.name = FinanceUrlBuilder.getInstance().buildUrl(info.linkUrl, quoteInfo.code, quoteInfo.url);
                collegeView.setTag(R.id.home_blank, quoteInfo);
                collegeView.setOnClickListener(itemClickListener);
            }
            if (!TextUtils.isEmpty(info.backgroundUrl)) {
                LoadImageSetBackground.loadLayoutBgByVolley(collegeView, info.backgroundUrl);
            }
        } else if ("topic".equals(info.type)) {
            jijinView.setVisibility(View.GONE);
            collegeView.setVisibility(View.GONE);
            topicView.setVisibility(View.VISIBLE);

            // 竞猜模块整体点击
            QuoteInfo quoteInfo = new QuoteInfo();
            if (!TextUtils.isEmpty(info.linkUrl)) {
                // 记录点击统计和跳转所需数据
                quoteInfo.code = info.code;
                quoteInfo.upDown = info.upDown;
                quoteInfo.url = info.url;
                quoteInfo.name = FinanceUrlBuilder.getInstance().buildUrl(info.linkUrl, quoteInfo.code, quoteInfo.url);
                topicView.setTag(R.id.home_blank, quoteInfo);
                topicView.setOnClickListener(itemClickListener);
            }
            ImageView icon = (ImageView) topicView.findViewById(R.id.train_topic_icon);
            TextView iconDesc = (TextView) topicView.findViewById(R.id.train_topic_icon_desc);
            TextView mainTitle = (TextView) topicView.findViewById(R.id.train_topic_main_title);
            if (!TextUtils.isEmpty(info.iconUrl)) {
                LoadImageSetBackground.loadLayoutBgByVolley(icon, info.iconUrl);
            }
            if (!TextUtils.isEmpty(info.backgroundUrl)) {
                LoadImageSetBackground.loadLayoutBgByVolley(topicView, info.backgroundUrl);
            }
            iconDesc.setText(info.iconDesc);
            mainTitle.setText(info.mainTitle);

            // 竞猜卡片内有两套子布局，需要进行切换
            View topic_options = topicView.findViewById(R.id.train_topic_options);
            View topic_result = topicView.findViewById(R.id.train_topic_result);
            // The option buttons are shown only while there is no result and showResult is false.
            // Otherwise the result layout is used, even when the user has not voted.
            if (TextUtils.isEmpty(info.topicResult) && !info.showResult) {
                // 未参与竞猜，显示选项按钮
                topic_result.setVisibility(View.GONE);
                topic_options.setVisibility(View.VISIBLE);
                TextView sub_title = (TextView) topic_options.findViewById(R.id.train_topic_sub_title);
                TextView btn_left = (TextView) topic_options.findViewById(R.id.train_topic_btn_left);
                TextView btn_right = (TextView) topic_options.findViewById(R.id.train_topic_btn_right);
                sub_title.setText(String.format(CommonUtils2.getAppStringById(R.string.finance_topic_join),
                        info.joinCount));
                ProsConsItem left = info.leftOption;
                ProsConsItem right = info.rightOption;
                btn_left.setText(left.text);
                btn_right.setText(right.text);
                // 左右选项按钮
                QuoteInfo infoLeft = new QuoteInfo();
                // For vote buttons, name carries the option type, count the adapter position and
                // upDownRate the topic id. optionClickListener reads them back.
                infoLeft.name = left.type;
                infoLeft.count = position;
                infoLeft.upDownRate = info.topicId;
                btn_left.setTag(R.id.home_blank, infoLeft);
                btn_left.setOnClickListener(optionClickListener);
                QuoteInfo infoRight = new QuoteInfo();
                infoRight.name = right.type;
                infoRight.count = position;
                infoRight.upDownRate = info.topicId;
                btn_right.setTag(R.id.home_blank, infoRight);
                btn_right.setOnClickListener(optionClickListener);
            } else {
                // 本卡片是竞猜之后的结果，要展示不同的界面。
                topic_options.setVisibility(View.GONE);
                topic_result.setVisibility(View.VISIBLE);
                TextView left_checked = (TextView) topic_result.findViewById(R.id.train_topic_result_left_checked);
                TextView left_uncheck = (TextView) topic_result.findViewById(R.id.train_topic_result_left_uncheck);
                TextView right_checked = (TextView) topic_result.findViewById(R.id.train_topic_result_right_checked);
                TextView right_uncheck = (TextView) topic_result.findViewById(R.id.train_topic_result_right_uncheck);
                TextView viewRe = (TextView) topic_result.findViewById(R.id.train_topic_view_result);
                View progress = topic_result.findViewById(R.id.train_topic_result_progress);
                View progress_left = progress.findViewById(R.id.progress_left);
                View progress_right = progress.findViewById(R.id.progress_right);
                if (!TextUtils.isEmpty(info.buttonBgUrl)) {
                    LoadImageSetBackground.loadLayoutBgByVolley(viewRe, info.buttonBgUrl);
                }
                float left_percent = 50.0F;
                float right_percent = 50.0F;
                ProsConsItem left = info.leftOption;
                ProsConsItem right = info.rightOption;
                // 按照设定比例设定进度条占比
                try {
                    // Details must be whole numbers. If the right one fails, only it falls back to
                    // 50: left "30" and right "x" give weights 30 and 50. If the left one fails,
                    // both stay 50.
                    left_percent = Integer.parseInt(left.detail) * 1.0f;
                    right_percent = Integer.parseInt(right.detail) * 1.0f;
                } catch (Exception e) {
                    right_percent = 50.0F;
                }
                ((LinearLayout.LayoutParams) progress_left.getLayoutParams()).weight = left_percent;
                ((LinearLayout.LayoutParams) progress_right.getLayoutParams()).weight = right_percent;
                // 根据返回结果显示不同的界面效果
                if (!TextUtils.isEmpty(info.topicResult)) {
                    // "0" marks the left option as chosen. Any other non-empty result marks the
                    // right.
                    if (info.topicResult.equals("0")) {
                        left_checked.setVisibility(View.VISIBLE);
                        right_checked.setVisibility(View.GONE);
                        left_uncheck.setVisibility(View.GONE);
                        right_uncheck.setVisibility(View.VISIBLE);
                        String lc = String.format(CommonUtils2.getAppStringById(R.string.finance_topic_check),
                                left.text, left.detail);
                        String ru = String.format(CommonUtils2.getAppStringById(R.string.finance_topic_uncheck),
                                right.text, right.detail);
                        left_checked.setText(lc + "%");
                        right_uncheck.setText(ru + "%");
                    } else {
                        left_checked.setVisibility(View.GONE);
                        right_checked.setVisibility(View.VISIBLE);
                        left_uncheck.setVisibility(View.VISIBLE);
                        right_uncheck.setVisibility(View.GONE);
                        String lu = String.format(CommonUtils2.getAppStringById(R.string.finance_topic_uncheck),
                                left.text, left.detail);
                        String rc = String.format(CommonUtils2.getAppStringById(R.string.finance_topic_check),
                                right.text, right.detail);
                        left_uncheck.setText(lu + "%");
                        right_checked.setText(rc + "%");
                    }
                } else {
                    left_checked.setVisibility(View.GONE);
                    right_checked.setVisibility(View.GONE);
                    left_uncheck.setVisibility(View.VISIBLE);
                    right_uncheck.setVisibility(View.VISIBLE);
                    String lu = String.format(CommonUtils2.getAppStringById(R.string.finance_topic_uncheck),
                            left.text, left.detail);
                    String ru = String.format(CommonUtils2.getAppStringById(R.string.finance_topic_uncheck),
                            right.text, right.detail);
                    left_uncheck.setText(lu + "%");
                    right_uncheck.setText(ru + "%");
                }
            }
        }
    }

    /**
     * 轨道点击跳转逻辑
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String s = new StringBuilder().append("onClick = ").append(v.getTag(R.id.home_blank)).toString();
            if (null != v.getTag(R.id.home_blank) &&
                    (v.getTag(R.id.home_blank) instanceof QuoteInfo)) {
                QuoteInfo info = (QuoteInfo) v.getTag(R.id.home_blank);
                CommonUtils2.trackFinanceClick(
                        "JR010202001100010001",
                        "index_Through",
                        info.code,
                        null,
                        info.upDown,
                        null,
                        null,
                        info.url);
                String url = info.name;
                if (null != itemClickCallback) {
                    // itemClickCallback must be a FragmentItemClickHandler, or this cast throws.
                    FragmentItemClickHandler handler =
                            (FragmentItemClickHandler)itemClickCallback;
                    handler.onItemClick(url);
                }
            }
        }
    };


    /**
     * 轨道上的竞猜状态点击事件
     */
    private View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String s = new StringBuilder().append("onClick = ").append(v.getTag(R.id.home_blank)).toString();
            if (null != v.getTag(R.id.home_blank) &&
                    (v.getTag(R.id.home_blank) instanceof QuoteInfo)) {
                QuoteInfo info = (QuoteInfo) v.getTag(R.id.home_blank);
                String upDownRate = info.upDownRate;
                String nameType = info.name;
                int count = info.count;
                if (null != topicListener) {
                    // topicListener must be a FinanceTrainListener, or this cast throws.
                    FinanceTrainListener listener = (FinanceTrainListener) topicListener;
                    // A vote is sent only while the fragment is usable, the topic id and option
                    // type are present and the presenter exists.
                    if (!CommonUtils2.isActivityOrFragmentInvalid(listener.fragment.getActivity(),
                            listener.fragment) &&
                            !TextUtils.isEmpty(upDownRate) && !TextUtils.isEmpty(nameType) &&
                            null != listener.fragment.topicPresenter) {
                        if (LogonProxyUtil.getInstance().hasValidToken()) {
                            // 显示进度条后提交竞猜
                            CrossProgressDialog.show(listener.fragment.getFragmentManager());
                            listener.fragment.topicPresenter.submitTopicVote(upDownRate, nameType, count,
                                    listener.fragment.topicVoteCallback);
                        } else {
                            // Without a valid token, the login check runs first and the same vote
                            // arguments are handed to ResponseCallback.
                            LogonProxyUtil.getInstance().checkChannelEvent(listener.fragment.getActivity(),
                                    new ResponseCallback(listener, upDownRate, nameType, count));
                        }
                    }
                }
            }
        }
    };
}
