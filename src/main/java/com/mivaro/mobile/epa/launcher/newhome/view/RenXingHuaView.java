package com.mivaro.mobile.epa.launcher.newhome.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.newdiscovery.view.CustomHorizontalScrollView;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.launcher.newhome.model.ContentDetail;
import com.mivaro.mobile.epa.launcher.newhome.model.CouponGoodsInfo;
import com.mivaro.mobile.epa.launcher.newhome.model.CouponItem;
import com.mivaro.mobile.epa.launcher.newhome.model.GoodsItem;
import com.mivaro.mobile.epa.launcher.newhome.model.ItemClickListener;
import com.mivaro.mobile.epa.launcher.newhome.model.RenXingHuaCallback;
import com.mivaro.mobile.epa.utils.DateUtils;
import com.mivaro.mobile.epa.utils.DisplayUtils;
import com.mivaro.mobile.epa.utils.ServerTimeUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class RenXingHuaView extends LinearLayout {

    private LayoutInflater inflater;
    private Context context;
    private View rootView;
    private LinearLayout verticalContainer;
    private CustomHorizontalScrollView horizontalScroll;
    private LinearLayout horizontalContainer;
    private View mallFloor;
    private TextView mallMore;
    private LinearLayout mallContainer;
    private RenXingHandler handler;
    private int mallItemWidth;
    private int mallImageSize;
    private int quanItemWidth;
    private int quanItemHeight;
    private int threeItemWidth;
    private int threeItemHeight;
    private int manyItemWidth;
    private int manyItemHeight;
    private ItemClickListener itemClickListener;
    private RenXingHuaCallback quanReceiveListener;

    /**
     * Maps a couponCode to the card that shows it. The map is cleared on every render of a
     * non-empty coupon list. It is filled for open, unclaimed coupons, and for locked ones once
     * their timer fires.
     */
    private HashMap<String, QuanItemInfo> quanItems = new HashMap<>();

    private OnClickListener useClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // All clickable views here keep their ContentDetail under home_blank. A view without
            // one under that key is ignored.
            if (v != null && null != v.getTag(R.id.home_blank) && v.getTag(R.id.home_blank) instanceof ContentDetail) {
                ContentDetail content = (ContentDetail) v.getTag(R.id.home_blank);
                // The field fourth is the couponCode for whole coupon cards and is null for
                // buttons, goods items and "more".
                CommonUtils2.trackCommonClick("JR010505002100010002", "div20200924100636180",
                        content.fifth, null, content.second, content.fourth, null);

                // The field first holds what itemClickListener receives. It is the item id for a
                // coupon card, the coupon id for a "use" button, the goods url for a goods item,
                // and moreLink for the "more" link.
                String serviceCode = content.first;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(serviceCode);
                }
            }
        }
    };

    private OnClickListener receiveClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v != null && null != v.getTag(R.id.home_blank) && v.getTag(R.id.home_blank) instanceof ContentDetail) {
                ContentDetail content = (ContentDetail) v.getTag(R.id.home_blank);
                CommonUtils2.trackCommonClick("JR010505002100010002", "div20200924100636180",
                        content.fifth, null, content.second, null, null);

                // Claim buttons carry the couponCode in sixth and leave first unset.
                String couponCode = content.sixth;
                if (quanReceiveListener != null) {
                    // quanCallback is handed over so the claim result comes back through
                    // showQuanFull or showQuanReceive with the same code.
                    quanReceiveListener.onResult(couponCode, quanCallback);
                }
            }
        }
    };

    private QuanStateListener quanCallback = new QuanStateListener() {
        /**
         * 显示优惠券全部领完
         *
         * @param couponCode 券code
         */
        @Override
        public void showQuanFull(String couponCode) {
            // Empty codes and codes missing from quanItems are ignored. Missing codes include
            // claimed coupons and coupons that are still locked.
            if (!CommonUtils2.isNullOrEmpty(couponCode) && quanItems != null && quanItems.get(couponCode) != null) {
                View itemView = quanItems.get(couponCode).itemView;
                // A card from the left and right layout is recognised by having rx_quan_left. Any
                // other card falls back to the up and down ids.
                View bgView = itemView.findViewById(R.id.rx_quan_left);
                if (bgView != null) {
                    TextView btnView = (TextView) itemView.findViewById(R.id.rx_quan_right_btn);
                    bgView.setBackgroundResource(R.drawable.new_home_rx_quan_left);
                    bgView.setPadding(0, 0, 0, 0);
                    if (btnView != null) {
                        btnView.setText(CommonUtils2.getAppStringById(R.string.new_home_rx_quan_full));
                        btnView.setTextColor(CommonUtils2.getAppColorById(R.color.color_80ff5500));
                        btnView.setEnabled(false);
                    }
                } else {
                    bgView = itemView.findViewById(R.id.rx_quan_up);
                    TextView btnView = (TextView) itemView.findViewById(R.id.rx_quan_down_btn);
                    if (bgView != null && btnView != null) {
                        bgView.setBackgroundResource(R.drawable.new_home_rx_quan_up);
                        bgView.setPadding(0, 0, 0, 0);
                        btnView.setText(CommonUtils2.getAppStringById(R.string.new_home_rx_quan_full));
                        btnView.setTextColor(CommonUtils2.getAppColorById(R.color.color_80ff5500));
                        btnView.setEnabled(false);
                    }
                }
            }
        }

        /**
         * 显示领取成功
         *
         * @param couponCode 券code
         */
        @Override
        public void showQuanReceive(String couponCode) {
            // The lookup rules are the same as in showQuanFull. The button becomes "use" and its
            // tag is rebuilt, so the next tap goes to itemClickListener with the stored itemId
            // instead of requesting another claim.
            if (!CommonUtils2.isNullOrEmpty(couponCode) && quanItems != null && quanItems.get(couponCode) != null) {
                QuanItemInfo itemInfo = quanItems.get(couponCode);
                View itemView = itemInfo.itemView;
                View bgView = itemView.findViewById(R.id.rx_quan_left);
                if (bgView != null) {
                    TextView btnView = (TextView) itemView.findViewById(R.id.rx_quan_right_btn);
                    bgView.setBackgroundResource(R.drawable.new_home_rx_quan_left_lq);
                    bgView.setPadding(0, 0, 0, 0);
                    if (btnView != null) {
                        btnView.setText(CommonUtils2.getAppStringById(R.string.new_home_rx_quan_use));
                        ContentDetail detail2 = new ContentDetail();
                        detail2.first = itemInfo.itemId;
                        detail2.fifth = "pit20200924100846036";
                        detail2.second = CommonUtils2.getAppStringById(R.string.new_home_rx_quan_use);
                        btnView.setTag(R.id.home_blank, detail2);
                        btnView.setOnClickListener(useClickListener);
                    }
                } else {
                    bgView = itemView.findViewById(R.id.rx_quan_up);
                    TextView btnView = (TextView) itemView.findViewById(R.id.rx_quan_down_btn);
                    if (bgView != null && btnView != null) {
                        bgView.setBackgroundResource(R.drawable.new_home_rx_quan_up_lq);
                        bgView.setPadding(0, 0, 0, 0);
                        btnView.setText(CommonUtils2.getAppStringById(R.string.new_home_rx_quan_use));
                        ContentDetail detail2 = new ContentDetail();
                        detail2.first = itemInfo.itemId;
                        detail2.fifth = "pit20200924100846036";
                        detail2.second = CommonUtils2.getAppStringById(R.string.new_home_rx_quan_use);
                        btnView.setTag(R.id.home_blank, detail2);
                        btnView.setOnClickListener(useClickListener);
                    }
                }
            }
        }
    };

    public RenXingHuaView(Context context) {
        super(context);
        init(context);
    }

    public RenXingHuaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RenXingHuaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Finds the child views and works out every card size once, from the screen width. setData
     * only reuses these sizes.
     */
    private void init(Context context) {
        this.context = context;

        inflater = LayoutInflater.from(context);
        // With this view as root, inflate attaches the layout and returns this view, so rootView
        // is this view.
        rootView = inflate(context, R.layout.layout_new_home_renxing, this);
        verticalContainer = (LinearLayout) rootView.findViewById(R.id.renxing_quan_vertical_container);
        horizontalScroll = (CustomHorizontalScrollView) rootView.findViewById(R.id.renxing_quan_scroll_layout);
        horizontalContainer = (LinearLayout) rootView.findViewById(R.id.renxing_quan_horizontal_container);
        mallFloor = rootView.findViewById(R.id.renxing_mall_floor);
        mallMore = (TextView) rootView.findViewById(R.id.renxing_mall_more);
        CustomHorizontalScrollView mall_scroll = (CustomHorizontalScrollView) rootView.findViewById(R.id.renxing_mall_scroll_layout);
        mallContainer = (LinearLayout) rootView.findViewById(R.id.renxing_mall_container);

        int mobileWidth = App_Config.getAppMobileWidth();
        // Worked example on a 1080 px wide screen at 3 px per dp: (1080 - 150 + 0.5) / 2.6
        // truncates to 357 px per goods card. The usable width holds 2.6 cards, so the row scrolls
        // to show the rest.
        mallItemWidth = (int) ((mobileWidth - DisplayUtils.dpToPx(context, 50.0f) + 0.5f) / 2.6f);
        // Continuing the example, the square goods image is 357 - 72 = 285 px on each side.
        mallImageSize = mallItemWidth - DisplayUtils.dpToPx(context, 24.0f);

        quanItemWidth = mobileWidth - DisplayUtils.dpToPx(context, 48.0f);
        // Continuing the example, a full width coupon card is 1080 - 144 = 936 px wide and 936 *
        // 60 / 327 = 171 px tall after truncation, which keeps a 327:60 aspect ratio.
        quanItemHeight = (int) (quanItemWidth * 60f / 327f);

        // Continuing the example, (1080 - 192 + 0.5) / 3 truncates to 296 px, so exactly three
        // cards share the row.
        threeItemWidth = (int) ((mobileWidth - DisplayUtils.dpToPx(context, 64.0f) + 0.5f) / 3f);
        // Continuing the example, 296 * 107 / 104 truncates to 304 px, which keeps a 104:107
        // aspect ratio.
        threeItemHeight = (int) ((threeItemWidth) * 107f / 104f);

        // Continuing the example, (1080 - 180 + 0.5) / 3.5 truncates to 257 px. The width holds
        // three and a half cards, so the fourth card shows cut off at the edge.
        manyItemWidth = (int) ((mobileWidth - DisplayUtils.dpToPx(context, 60.0f) + 0.5f) / 3.5f);
        // Continuing the example, 257 * 107 / 90 truncates to 305 px, which keeps a 90:107 aspect
        // ratio.
        manyItemHeight = (int) ((manyItemWidth) * 107f / 90f);

        handler = new RenXingHandler(this);

        // The goods floor stays hidden until setData receives at least three goods.
        mallFloor.setVisibility(GONE);
    }

    /**
     * Either listener may be null. Clicks then still get reported, but nothing is opened or
     * claimed.
     */
    public void setListeners(ItemClickListener itemClickListener, RenXingHuaCallback quanReceiveListener) {
        this.itemClickListener = itemClickListener;
        this.quanReceiveListener = quanReceiveListener;
    }

    /**
     * 渲染数据
     *
     * @param couponGoodsInfo 人行花数据
     */
    public void setData(CouponGoodsInfo couponGoodsInfo) {
        // Null data leaves the view exactly as it was.
        if (couponGoodsInfo == null) {
            return;
        }

        List<CouponItem> quanList = couponGoodsInfo.coupons;
        // A null or empty coupon list skips the whole coupon section, so earlier coupon views and
        // quanItems stay unchanged.
        if (quanList != null && quanList.size() > 0) {
            quanList = couponGoodsInfo.coupons;
            if (quanList != null && quanList.size() > 0) {
                quanItems.clear();
                // The server time is read once, so every card in this pass is compared against the
                // same moment.
                String time = ServerTimeUtil.formatServerTime();
                int size = quanList.size();
                // Fewer than three coupons stack vertically at full width. Exactly three fill one
                // horizontal row. More than three scroll horizontally with narrower cards.
                if (size < 3) {
                    // Only one of the vertical list and the horizontal row is visible at a time;
                    // the other is hidden.
                    verticalContainer.setVisibility(VISIBLE);
                    horizontalScroll.setVisibility(GONE);
                    verticalContainer.removeAllViews();
                    for (int i = 0; i < size; i++) {
                        CouponItem item = quanList.get(i);
                        if (item != null) {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(quanItemWidth, quanItemHeight);
                            // The first card has no top margin; each later card sits 10 dp below
                            // the previous one.
                            if (i == 0) {
                                layoutParams.topMargin = 0;
                                layoutParams.bottomMargin = 0;
                            } else {
                                layoutParams.topMargin = DisplayUtils.dpToPx(context, 10.0f);
                                layoutParams.bottomMargin = 0;
                            }

                            // The item is inflated without a parent, so its root layout params are
                            // dropped and layoutParams alone sets the card size.
                            View itemView = inflater.inflate(R.layout.item_new_home_renxing_quan_hor, null);
                            TextView nameView = (TextView) itemView.findViewById(R.id.rx_quan_left_name);
                            nameView.setText(item.title);

                            TextView dollarView = (TextView) itemView.findViewById(R.id.rx_quan_left_dollar);
                            TextView termView = (TextView) itemView.findViewById(R.id.rx_quan_left_term);
                            TextView valueView = (TextView) itemView.findViewById(R.id.rx_quan_left_value);
                            // When valueType is "1", term is shown without the currency sign. Any
                            // other value shows amount with the currency sign.
                            if ("1".equals(item.valueType)) {
                                valueView.setText(item.term);
                                dollarView.setVisibility(GONE);
                                termView.setVisibility(VISIBLE);
                            } else {
                                valueView.setText(item.amount);
                                dollarView.setVisibility(VISIBLE);
                                termView.setVisibility(GONE);
                            }

                            TextView flagView = (TextView) itemView.findViewById(R.id.rx_quan_left_flag);
                            TextView btnView = (TextView) itemView.findViewById(R.id.rx_quan_right_btn);
                            View bgView = itemView.findViewById(R.id.rx_quan_left);
                            // A non-negative result is treated as the server time having reached
                            // the coupon's threshold, so the coupon can be claimed or used now.
                            // Otherwise the card is shown locked with its opening time.
                            if (CommonUtils2.compareAmount(time, item.threshold) >= 0) {
                                flagView.setText("");
                                flagView.setVisibility(INVISIBLE);
                                btnView.setEnabled(true);
                                btnView.setTextColor(CommonUtils2.getAppColorById(R.color.color_ffffff));
                                // A coupon that is already claimed gets a "use" button whose tag
                                // carries couponId in first. It is not put into quanItems.
                                if (item.received) {
                                    bgView.setBackgroundResource(R.drawable.new_home_rx_quan_left_lq);
                                    bgView.setPadding(0, 0, 0, 0);
                                    btnView.setText(CommonUtils2.getAppStringById(R.string.new_home_rx_quan_use));
                                    ContentDetail detail2 = new ContentDetail();
                                    detail2.first = item.couponId;
                                    detail2.fifth = "pit20200924100846036";
                                    detail2.second = CommonUtils2.getAppStringById(R.string.new_home_rx_quan_use);
                                    btnView.setTag(R.id.home_blank, detail2);
                                    btnView.setOnClickListener(useClickListener);
                                } else {
                                    bgView.setBackgroundResource(R.drawable.new_home_rx_quan_left);
                                    bgView.setPadding(0, 0, 0, 0);
                                    btnView.setText(CommonUtils2.getAppStringById(R.string.new_home_rx_quan_lq));

                                    QuanItemInfo quanItemInfo = new QuanItemInfo();
                                    String couponId = item.couponCode;
                                    String couponName = item.title;
                                    quanItemInfo.itemId = item.couponId;
                                    quanItemInfo.itemView = itemView;
                                    // pitCode follows the 1-based list position. Positions past 6
                                    // get an empty string from getPitId.
                                    quanItemInfo.pitCode = getPitId(i + 1);
                                    // Only open, unclaimed coupons are indexed by couponCode.
                                    // showQuanFull and showQuanReceive find their card through
                                    // this map. If two coupons share a code, the later put
                                    // replaces the earlier one, so only the last card with that
                                    // code gets updated.
                                    quanItems.put(item.couponCode, quanItemInfo);

                                    ContentDetail detail2 = new ContentDetail();
                                    detail2.sixth = item.couponCode;
                                    detail2.fifth = "pit20200924100839204";
                                    detail2.second = CommonUtils2.getAppStringById(R.string.new_home_rx_quan_lq);
                                    btnView.setTag(R.id.home_blank, detail2);
                                    btnView.setOnClickListener(receiveClickListener);
                                }
                            } else {
                                // While locked, the flag shows the hour and minute of threshold,
                                // and the button is disabled and dimmed.
                                flagView.setVisibility(VISIBLE);
                                flagView.setText(String.format(CommonUtils2.getAppStringById(R.string.new_home_rx_quan_flag),
                                        DateUtils.getHourMinute(item.threshold)));
                                btnView.setTextColor(CommonUtils2.getAppColorById(R.color.color_80ff5500));
                                btnView.setText(CommonUtils2.getAppStringById(R.string.new_home_rx_quan_start));
                                btnView.setEnabled(false);

                                QuanItemInfo quanItemInfo = new QuanItemInfo();
                                String couponId = item.couponCode;
                                String couponName = item.title;
                                quanItemInfo.itemId = item.couponId;
                                quanItemInfo.itemView = itemView;
                                // Only locked entries carry quanData; refreshQuanItem does nothing
                                // for an entry without it.
                                quanItemInfo.quanData = item;
                                quanItemInfo.pitCode = getPitId(i + 1);
                                // The value true marks a card inflated from
                                // item_new_home_renxing_quan_hor, which uses the left and right
                                // ids. refreshQuanItem picks its view ids from this flag rather
                                // than from the list size, so the flag must match the layout
                                // inflated above.
                                quanItemInfo.delayed = true;

                                Message msg = handler.obtainMessage(1);
                                msg.obj = quanItemInfo;
                                // The coupon is not open yet. A what = 1 message fires once the
                                // gap between threshold and the server time has passed;
                                // sendMessageDelayed reads that gap as milliseconds. The card only
                                // enters quanItems when refreshQuanItem runs, so claim results for
                                // this code are ignored until then.
                                handler.sendMessageDelayed(msg, DateUtils.getTimeDifference(item.threshold, time));
                            }
                            verticalContainer.addView(itemView, layoutParams);

                            ContentDetail detail = new ContentDetail();
                            detail.first = item.itemId;
                            detail.fifth = getPitId(i + 1);
                            detail.second = item.title;
                            detail.fourth = item.couponCode;
                            // A tap on the card opens item.itemId. The button has its own tag and
                            // listener, so a tap on it uses the button's data instead.
                            itemView.setTag(R.id.home_blank, detail);
                            itemView.setOnClickListener(useClickListener);

                            // Exposure is reported once per rendered coupon, with the same
                            // position id that its clicks report.
                            CommonUtils2.trackCommonExposure("JR010505002100010002", "div20200924100636180",
                                    detail.fifth, null, detail.second, detail.fourth, null, null);
                        }
                    }
                } else if (size == 3) {
                    verticalContainer.setVisibility(GONE);
                    horizontalScroll.setVisibility(VISIBLE);
                    // Old cards are removed before new ones are added, so a second call does not
                    // duplicate them.
                    horizontalContainer.removeAllViews();
                    for (int i = 0; i < size; i++) {
                        CouponItem item = quanList.get(i);
                        if (item != null) {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(threeItemWidth, threeItemHeight);
                            if (i == 0) {
                                layoutParams.leftMargin = 0;
                                layoutParams.rightMargin = 0;
                            } else {
                                // Horizontal cards after the first are spaced 8 dp apart.
                                layoutParams.leftMargin = DisplayUtils.dpToPx(context, 8.0f);
                                layoutParams.rightMargin = 0;
                            }

                            View itemView = inflater.inflate(R.layout.item_new_home_renxing_quan_ver, null);
                            TextView nameView = (TextView) itemView.findViewById(R.id.rx_quan_up_name);
                            nameView.setText(item.title);

                            TextView dollarView = (TextView) itemView.findViewById(R.id.rx_quan_up_dollar);
                            TextView termView = (TextView) itemView.findViewById(R.id.rx_quan_up_term);
                            TextView valueView = (TextView) itemView.findViewById(R.id.rx_quan_up_value);
                            if ("1".equals(item.valueType)) {
                                valueView.setText(item.term);
                                dollarView.setVisibility(GONE);
                                termView.setVisibility(VISIBLE);
                            } else {
                                valueView.setText(item.amount);
                                dollarView.setVisibility(VISIBLE);
                                termView.setVisibility(GONE);
                            }

                            TextView flagView = (TextView) itemView.findViewById(R.id.rx_quan_up_flag);
                            TextView btnView = (TextView) itemView.findViewById(R.id.rx_quan_down_btn);
                            View bgView = itemView.findViewById(R.id.rx_quan_up);
                            if (CommonUtils2.compareAmount(time, item.threshold) >= 0) {
                                flagView.setText("");
                                flagView.setVisibility(INVISIBLE);
                                btnView.setEnabled(true);
                                btnView.setTextColor(CommonUtils2.getAppColorById(R.color.color_ffffff));
                                if (item.received) {
                                    bgView.setBackgroundResource(R.drawable.new_home_rx_quan_up_lq);
                                    bgView.setPadding(0, 0, 0, 0);
                                    btnView.setText(CommonUtils2.getAppStringById(R.string.new_home_rx_quan_use));
                                    ContentDetail detail2 = new ContentDetail();
                                    detail2.first = item.couponId;
                                    detail2.fifth = "pit20200924100846036";
                                    detail2.second = CommonUtils2.getAppStringById(R.string.new_home_rx_quan_use);
                                    btnView.setTag(R.id.home_blank, detail2);
                                    btnView.setOnClickListener(useClickListener);
                                } else {
                                    bgView.setBackgroundResource(R.drawable.new_home_rx_quan_up);
                                    bgView.setPadding(0, 0, 0, 0);
                                    btnView.setText(CommonUtils2.getAppStringById(R.string.new_home_rx_quan_lq));

                                    QuanItemInfo quanItemInfo = new QuanItemInfo();
                                    String couponId = item.couponCode;
                                    String couponName = item.title;
                                    quanItemInfo.itemId = item.couponId;
                                    quanItemInfo.itemView = itemView;
                                    quanItemInfo.pitCode = getPitId(i + 1);
                                    quanItems.put(item.couponCode, quanItemInfo);

                                    ContentDetail detail2 = new ContentDetail();
                                    detail2.sixth = item.couponCode;
                                    detail2.fifth = "pit20200924100839204";
                                    detail2.second = CommonUtils2.getAppStringById(R.string.new_home_rx_quan_lq);
                                    btnView.setTag(R.id.home_blank, detail2);
                                    btnView.setOnClickListener(receiveClickListener);
                                }
                            } else {
                                flagView.setVisibility(VISIBLE);
                                flagView.setText(String.format(CommonUtils2.getAppStringById(R.string.new_home_rx_quan_flag),
                                        DateUtils.getHourMinute(item.threshold)));
                                btnView.setTextColor(CommonUtils2.getAppColorById(R.color.color_80ff5500));
                                btnView.setText(CommonUtils2.getAppStringById(R.string.new_home_rx_quan_start));
                                btnView.setEnabled(false);

                                QuanItemInfo quanItemInfo = new QuanItemInfo();
                                String couponId = item.couponCode;
                                String couponName = item.title;
                                quanItemInfo.itemId = item.couponId;
                                quanItemInfo.itemView = itemView;
                                quanItemInfo.quanData = item;
                                quanItemInfo.pitCode = getPitId(i + 1);
                                // The value false marks a card inflated from
                                // item_new_home_renxing_quan_ver, which uses the up and down ids
                                // that refreshQuanItem looks up for this flag.
                                quanItemInfo.delayed = false;

                                Message msg = handler.obtainMessage(1);
                                msg.obj = quanItemInfo;
                                handler.sendMessageDelayed(msg, DateUtils.getTimeDifference(item.threshold, time));
                            }
                            horizontalContainer.addView(itemView, layoutParams);

                            ContentDetail detail = new ContentDetail();
                            detail.first = item.itemId;
                            detail.fifth = getPitId(i + 1);
                            detail.second = item.title;
                            detail.fourth = item.couponCode;
                            itemView.setTag(R.id.home_blank, detail);
                            itemView.setOnClickListener(useClickListener);

                            CommonUtils2.trackCommonExposure("JR010505002100010002", "div20200924100636180",
                                    detail.fifth, null, detail.second, detail.fourth, null, null);
                        }
                    }
                } else {
                    verticalContainer.setVisibility(GONE);
                    horizontalScroll.setVisibility(VISIBLE);
                    horizontalContainer.removeAllViews();
                    for (int i = 0; i < size; i++) {
                        CouponItem item = quanList.get(i);
                        if (item != null) {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(manyItemWidth, manyItemHeight);
                            if (i == 0) {
                                layoutParams.leftMargin = 0;
                                layoutParams.rightMargin = 0;
                            } else {
                                layoutParams.leftMargin = DisplayUtils.dpToPx(context, 8.0f);
                                layoutParams.rightMargin = 0;
                            }

                            View itemView = inflater.inflate(R.layout.item_new_home_renxing_quan_ver, null);
                            TextView nameView = (TextView) itemView.findViewById(R.id.rx_quan_up_name);
                            nameView.setText(item.title);

                            TextView dollarView = (TextView) itemView.findViewById(R.id.rx_quan_up_dollar);
                            TextView termView = (TextView) itemView.findViewById(R.id.rx_quan_up_term);
                            TextView valueView = (TextView) itemView.findViewById(R.id.rx_quan_up_value);
                            if ("1".equals(item.valueType)) {
                                valueView.setText(item.term);
                                dollarView.setVisibility(GONE);
                                termView.setVisibility(VISIBLE);
                            } else {
                                valueView.setText(item.amount);
                                dollarView.setVisibility(VISIBLE);
                                termView.setVisibility(GONE);
                            }

                            TextView flagView = (TextView) itemView.findViewById(R.id.rx_quan_up_flag);
                            TextView btnView = (TextView) itemView.findViewById(R.id.rx_quan_down_btn);
                            View bgView = itemView.findViewById(R.id.rx_quan_up);
                            if (CommonUtils2.compareAmount(time, item.threshold) >= 0) {
                                flagView.setText("");
                                flagView.setVisibility(INVISIBLE);
                                btnView.setEnabled(true);
                                btnView.setTextColor(CommonUtils2.getAppColorById(R.color.color_ffffff));
                                if (item.received) {
                                    bgView.setBackgroundResource(R.drawable.new_home_rx_quan_up_lq);
                                    bgView.setPadding(0, 0, 0, 0);
                                    btnView.setText(CommonUtils2.getAppStringById(R.string.new_home_rx_quan_use));
                                    ContentDetail detail2 = new ContentDetail();
                                    detail2.first = item.couponId;
                                    detail2.fifth = "pit20200924100846036";
                                    detail2.second = CommonUtils2.getAppStringById(R.string.new_home_rx_quan_use);
                                    btnView.setTag(R.id.home_blank, detail2);
                                    btnView.setOnClickListener(useClickListener);
                                } else {
                                    bgView.setBackgroundResource(R.drawable.new_home_rx_quan_up);
                                    bgView.setPadding(0, 0, 0, 0);
                                    btnView.setText(CommonUtils2.getAppStringById(R.string.new_home_rx_quan_lq));

                                    QuanItemInfo quanItemInfo = new QuanItemInfo();
                                    String couponId = item.couponCode;
                                    String couponName = item.title;
                                    quanItemInfo.itemId = item.couponId;
                                    quanItemInfo.itemView = itemView;
                                    quanItemInfo.pitCode = getPitId(i + 1);
                                    quanItems.put(item.couponCode, quanItemInfo);

                                    ContentDetail detail2 = new ContentDetail();
                                    detail2.sixth = item.couponCode;
                                    detail2.fifth = "pit20200924100839204";
                                    detail2.second = CommonUtils2.getAppStringById(R.string.new_home_rx_quan_lq);
                                    btnView.setTag(R.id.home_blank, detail2);
                                    btnView.setOnClickListener(receiveClickListener);
                                }
                            } else {
                                flagView.setText(String.format(CommonUtils2.getAppStringById(R.string.new_home_rx_quan_flag),
                                        DateUtils.getHourMinute(item.threshold)));
                                flagView.setVisibility(VISIBLE);
                                btnView.setTextColor(CommonUtils2.getAppColorById(R.color.color_80ff5500));
                                btnView.setText(CommonUtils2.getAppStringById(R.string.new_home_rx_quan_start));
                                btnView.setEnabled(false);

                                QuanItemInfo quanItemInfo = new QuanItemInfo();
                                String couponId = item.couponCode;
                                String couponName = item.title;
                                quanItemInfo.itemId = item.couponId;
                                quanItemInfo.itemView = itemView;
                                quanItemInfo.quanData = item;
                                quanItemInfo.pitCode = getPitId(i + 1);
                                // The value false matches the up and down layout inflated above;
                                // refreshQuanItem depends on it.
                                quanItemInfo.delayed = false;

                                Message msg = handler.obtainMessage(1);
                                msg.obj = quanItemInfo;
                                handler.sendMessageDelayed(msg, DateUtils.getTimeDifference(item.threshold, time));
                            }
                            horizontalContainer.addView(itemView, layoutParams);

                            ContentDetail detail = new ContentDetail();
                            detail.first = item.itemId;
                            detail.fifth = getPitId(i + 1);
                            detail.second = item.title;
                            detail.fourth = item.couponCode;
                            itemView.setTag(R.id.home_blank, detail);
                            itemView.setOnClickListener(useClickListener);

                            CommonUtils2.trackCommonExposure("JR010505002100010002", "div20200924100636180",
                                    detail.fifth, null, detail.second, detail.fourth, null, null);
                        }
                    }
                }
            }
        }

        List<GoodsItem> mallList = couponGoodsInfo.goods;
        // The goods floor needs at least three goods; with fewer, or with null, the floor is
        // hidden.
        if (mallList != null && mallList.size() > 2) {
            mallFloor.setVisibility(VISIBLE);
            mallContainer.removeAllViews();

            // "More" is shown and reported only when moreLink is non-empty.
            if (!CommonUtils2.isNullOrEmpty(couponGoodsInfo.moreLink)) {
                mallMore.setVisibility(VISIBLE);

                ContentDetail detail = new ContentDetail();
                detail.first = couponGoodsInfo.moreLink;
                detail.fifth = "pit20200924101322708";
                detail.second = CommonUtils2.getAppStringById(R.string.new_home_rx_mall_more);
                mallMore.setTag(R.id.home_blank, detail);
                mallMore.setOnClickListener(useClickListener);

                CommonUtils2.trackCommonExposure("JR010505002100010002", "div20200924100636180",
                        detail.fifth, null, detail.second, null, null, null);
            } else {
                mallMore.setVisibility(GONE);
            }

            int size = couponGoodsInfo.goods.size();
            for (int i = 0; i < size; i++) {
                GoodsItem item = couponGoodsInfo.goods.get(i);
                if (item != null) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mallItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                    if (i == 0) {
                        layoutParams.leftMargin = 0;
                        layoutParams.rightMargin = 0;
                    } else {
                        layoutParams.leftMargin = DisplayUtils.dpToPx(context, 8.0f);
                        layoutParams.rightMargin = 0;
                    }

                    View itemView = inflater.inflate(R.layout.item_new_home_renxing_mall, null);
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.rx_mall_img);
                    LoadImageSetBackground.loadLayoutBgByVolley(imageView, item.pictureUrl);
                    TextView nameView = (TextView) itemView.findViewById(R.id.rx_mall_name);
                    nameView.setText(item.goodsName);

                    TextView priceView = (TextView) itemView.findViewById(R.id.rx_mall_price);
                    priceView.setText(item.perRepayAmt);
                    TextView termView = (TextView) itemView.findViewById(R.id.rx_mall_term);
                    termView.setText(String.format(CommonUtils2.getAppStringById(R.string.new_home_rx_mall_term), item.stagesTerm));

                    mallContainer.addView(itemView, layoutParams);

                    // The image's params are cast to LinearLayout.LayoutParams, so in
                    // item_new_home_renxing_mall the image's parent must be a LinearLayout. The
                    // image is then forced to a mallImageSize square.
                    LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParam.height = layoutParam.width = mallImageSize;
                    imageView.setLayoutParams(layoutParam);

                    ContentDetail detail = new ContentDetail();
                    detail.first = item.goodsUrl;
                    detail.second = item.goodsName;
                    String pitId = "";
                    // Only goods positions 1 to 6 have an id; later items are reported with an
                    // empty fifth.
                    switch (i + 1) {
                        case 1:
                            pitId = "pit20200924101219601";
                            break;
                        case 2:
                            pitId = "pit20200924101235782";
                            break;
                        case 3:
                            pitId = "pit20200924101250647";
                            break;
                        case 4:
                            pitId = "pit20200924101257763";
                            break;
                        case 5:
                            pitId = "pit20200924101307126";
                            break;
                        case 6:
                            pitId = "pit20200924101314201";
                            break;
                    }
                    detail.fifth = pitId;
                    itemView.setTag(R.id.home_blank, detail);
                    itemView.setOnClickListener(useClickListener);

                    CommonUtils2.trackCommonExposure("JR010505002100010002", "div20200924100636180",
                            detail.fifth, null, detail.second, null, null, null);
                }
            }
        } else {
            mallFloor.setVisibility(GONE);
        }
    }

    /**
     * Turns a locked card into a claimable one once its delay has passed. The view ids are chosen
     * by info.delayed. The card is then registered in quanItems under its couponCode so claim
     * results can reach it. Nothing happens unless info, quanData and itemView are all present.
     */
    private void refreshQuanItem(QuanItemInfo info) {
        if (info != null && info.quanData != null && info.itemView != null) {
            if (info.delayed) {
                TextView flagView = (TextView) info.itemView.findViewById(R.id.rx_quan_left_flag);
                TextView btnView = (TextView) info.itemView.findViewById(R.id.rx_quan_right_btn);
                View bgView = info.itemView.findViewById(R.id.rx_quan_left);
                flagView.setText("");
                flagView.setVisibility(INVISIBLE);
                btnView.setEnabled(true);
                btnView.setTextColor(CommonUtils2.getAppColorById(R.color.color_ffffff));
                bgView.setBackgroundResource(R.drawable.new_home_rx_quan_left);
                bgView.setPadding(0, 0, 0, 0);
                btnView.setText(CommonUtils2.getAppStringById(R.string.new_home_rx_quan_lq));

                QuanItemInfo quanItemInfo = new QuanItemInfo();
                CouponItem item = info.quanData;
                String couponId = item.couponCode;
                String couponName = item.title;
                quanItemInfo.itemId = item.couponId;
                quanItemInfo.pitCode = info.pitCode;
                quanItemInfo.itemView = info.itemView;
                // The new entry has no quanData, so it only serves the claim callbacks.
                quanItems.put(couponId, quanItemInfo);

                ContentDetail detail2 = new ContentDetail();
                detail2.sixth = info.quanData.couponCode;
                detail2.fifth = "pit20200924100839204";
                detail2.second = CommonUtils2.getAppStringById(R.string.new_home_rx_quan_lq);
                btnView.setTag(R.id.home_blank, detail2);
                btnView.setOnClickListener(receiveClickListener);
            } else {
                TextView flagView = (TextView) info.itemView.findViewById(R.id.rx_quan_up_flag);
                TextView btnView = (TextView) info.itemView.findViewById(R.id.rx_quan_down_btn);
                View bgView = info.itemView.findViewById(R.id.rx_quan_up);
                flagView.setText("");
                flagView.setVisibility(INVISIBLE);
                btnView.setEnabled(true);
                btnView.setTextColor(CommonUtils2.getAppColorById(R.color.color_ffffff));
                bgView.setBackgroundResource(R.drawable.new_home_rx_quan_up);
                bgView.setPadding(0, 0, 0, 0);
                btnView.setText(CommonUtils2.getAppStringById(R.string.new_home_rx_quan_lq));

                QuanItemInfo quanItemInfo = new QuanItemInfo();
                CouponItem item = info.quanData;
                String couponId = item.couponCode;
                String couponName = item.title;
                quanItemInfo.itemId = item.couponId;
                quanItemInfo.pitCode = info.pitCode;
                quanItemInfo.itemView = info.itemView;
                quanItems.put(couponId, quanItemInfo);

                ContentDetail detail2 = new ContentDetail();
                detail2.sixth = info.quanData.couponCode;
                detail2.fifth = "pit20200924100839204";
                detail2.second = CommonUtils2.getAppStringById(R.string.new_home_rx_quan_lq);
                btnView.setTag(R.id.home_blank, detail2);
                btnView.setOnClickListener(receiveClickListener);
            }
        }
    }

    /**
     * Maps a 1-based coupon position to its tracking id. Any index outside 1 to 6 returns an empty
     * string.
     */
    private String getPitId(int index) {
        String pitId = "";
        switch (index) {
            case 1:
                pitId = "pit20200924100724907";
                break;
            case 2:
                pitId = "pit20200924100741350";
                break;
            case 3:
                pitId = "pit20200924100752333";
                break;
            case 4:
                pitId = "pit20200924100816716";
                break;
            case 5:
                pitId = "pit20200924100824596";
                break;
            case 6:
                pitId = "pit20200924100831761";
                break;
        }
        return pitId;
    }

    /**
     * Built with no Looper argument, this handler uses the looper of the thread that constructed
     * the view, so refreshQuanItem runs on that thread.
     */
    class RenXingHandler extends Handler {

        RenXingHandler(RenXingHuaView view) {
            new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what = 1 messages carrying a QuanItemInfo are handled; anything else is
            // dropped.
            if (msg.what == 1) {
                if (msg.obj != null && msg.obj instanceof QuanItemInfo) {
                    QuanItemInfo quanItemInfo = (QuanItemInfo) msg.obj;
                    refreshQuanItem(quanItemInfo);
                }
            }
        }
    }

    /**
     * Links a coupon card's view to the data needed to update it later. delayed selects the left
     * and right ids (true) or the up and down ids (false).
     */
    public static class QuanItemInfo {
        /**
         * 是否为横向布局的券
         */
        public boolean delayed = false;

        public CouponItem quanData;

        public View itemView;

        public String pitCode;

        public String itemId;
    }

    /**
     * Receives the outcome of a claim started from receiveClickListener, keyed by couponCode.
     */
    public interface QuanStateListener {
        void showQuanFull(String couponCode);

        void showQuanReceive(String couponCode);
    }
}
