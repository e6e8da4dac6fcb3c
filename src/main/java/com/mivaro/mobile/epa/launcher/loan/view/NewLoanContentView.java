package com.mivaro.mobile.epa.launcher.loan.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.launcher.home.HomeCardClickInterface;
import com.mivaro.mobile.epa.launcher.home.model.CommonAdvertInfo;
import com.mivaro.mobile.epa.launcher.home.model.HomeCardClickHolder;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.launcher.loan.model.CommonLoanInfoModel;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.utils.DisplayUtils;

import org.apache.commons.lang.math.NumberUtils;

/**
 * [贷款首页内容]
 */
public class NewLoanContentView extends LinearLayout {

    private Context context = null;
    private View sjdView;
    private LinearLayout sjdHead;
    private TextView sjdTitle;
    private LinearLayout sjdTagLayout;
    private TextView sjdDesc;
    private TextView sjdQuota;
    private TextView sjdOpenButton;
    private LinearLayout sjdRepayLayout;
    private TextView sjdRepayTitle;
    private TextView sjdRepayOverdue;
    private View sjdRepayButton;
    private View sxjView;
    private LinearLayout sxjHead;
    private TextView sxjTitle;
    private LinearLayout sxjTagLayout;
    private TextView sxjDesc;
    private TextView sxjQuota;
    private TextView sxjOpenButton;
    private LinearLayout sxjRepayLayout;
    private TextView sxjRepayTitle;
    private TextView sxjRepayOverdue;
    private View sxjRepayButton;
    private View sxjExtraDesc;
    private View advertView;
    private ImageView advertIcon;
    private TextView advertTitle;
    private TextView advertDesc;
    private boolean trackReported = false;
    private HomeCardClickInterface itemClickListener;

    private CommonLoanInfoModel sjdLoanInfo;
    private CommonLoanInfoModel sxjLoanInfo;
    private CommonAdvertInfo advertInfo;

    public NewLoanContentView(Context context) {
        super(context);
        initViews(context);
    }

    public NewLoanContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NewLoanContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);

    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(this.context);

        // The three children are inflated with no parent, so their layout params come only from
        // the addView calls below.
        sjdView = LinearLayout.inflate(context, R.layout.layout_newloan_loaninfo, null);
        sjdHead = (LinearLayout) sjdView.findViewById(R.id.newloan_loan_head);
        sjdTitle = (TextView) sjdView.findViewById(R.id.newloan_loan_title);
        sjdTagLayout = (LinearLayout) sjdView.findViewById(R.id.newloan_loan_tag_layout);
        sjdDesc = (TextView) sjdView.findViewById(R.id.newloan_loan_desc);
        sjdQuota = (TextView) sjdView.findViewById(R.id.newloan_loan_quota);
        sjdOpenButton = (TextView) sjdView.findViewById(R.id.newloan_loan_open);
        sjdRepayLayout = (LinearLayout) sjdView.findViewById(R.id.newloan_loan_repay);
        sjdRepayTitle = (TextView) sjdView.findViewById(R.id.newloan_loan_repay_title);
        sjdRepayOverdue = (TextView) sjdView.findViewById(R.id.newloan_loan_repay_overdue);
        sjdRepayButton = sjdView.findViewById(R.id.newloan_loan_repay_btn);

        // The same layout is inflated a second time for this card; only this copy makes the extra
        // description visible.
        sxjView = LinearLayout.inflate(context, R.layout.layout_newloan_loaninfo, null);
        sxjHead = (LinearLayout) sxjView.findViewById(R.id.newloan_loan_head);
        sxjTitle = (TextView) sxjView.findViewById(R.id.newloan_loan_title);
        sxjTagLayout = (LinearLayout) sxjView.findViewById(R.id.newloan_loan_tag_layout);
        sxjDesc = (TextView) sxjView.findViewById(R.id.newloan_loan_desc);
        sxjQuota = (TextView) sxjView.findViewById(R.id.newloan_loan_quota);
        sxjOpenButton = (TextView) sxjView.findViewById(R.id.newloan_loan_open);
        sxjRepayLayout = (LinearLayout) sxjView.findViewById(R.id.newloan_loan_repay);
        sxjRepayTitle = (TextView) sxjView.findViewById(R.id.newloan_loan_repay_title);
        sxjRepayOverdue = (TextView) sxjView.findViewById(R.id.newloan_loan_repay_overdue);
        sxjRepayButton = sxjView.findViewById(R.id.newloan_loan_repay_btn);
        sxjExtraDesc = sxjView.findViewById(R.id.newloan_sxj_desc);
        sxjExtraDesc.setVisibility(VISIBLE);

        advertView = LinearLayout.inflate(context, R.layout.layout_newloan_loan_advert, null);
        advertIcon = (ImageView) advertView.findViewById(R.id.newloan_loan_advert_icon);
        advertTitle = (TextView) advertView.findViewById(R.id.newloan_loan_advert_title);
        advertDesc = (TextView) advertView.findViewById(R.id.newloan_loan_advert_desc);

        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(sjdView, param1);

        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Converts 4dp to pixels and truncates: a density of 2.75 gives 11px.
        param2.topMargin = (int) (App_Config.APP_MOBILE_DENSITY * 4);
        addView(sxjView, param2);

        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param3.topMargin = (int) (App_Config.APP_MOBILE_DENSITY * 4);
        addView(advertView, param3);

        /**
         * 先加载默认的卡片数据，广告卡片先隐藏
         */
        CommonLoanInfoModel sjdInfo = new CommonLoanInfoModel();
        sjdInfo.productType = "smd";
        sjdInfo.name = CommonUtils2.getString(R.string.loantab_cashloan_sjd_desc);
        sjdInfo.desc = CommonUtils2.getString(R.string.loantab_cashloan_sjd_quota);
        sjdInfo.remark = CommonUtils2.getString(R.string.loantab_cashloan_sjd_tag);
        sjdInfo.url = EndpointConfig.getInstance().bankLoanUrl;
        sjdInfo.quotaFlag = false;
        sjdView.setVisibility(View.VISIBLE);
        sjdTitle.setText(CommonUtils2.getString(R.string.loantab_cashloan_sjd_title));


        CommonLoanInfoModel sxjInfo = new CommonLoanInfoModel();
        sxjInfo.productType = "sxj";
        sxjInfo.name = CommonUtils2.getString(R.string.loantab_cashloan_sxj_desc);
        sxjInfo.desc = CommonUtils2.getString(R.string.loantab_cashloan_sxj_quota);
        sxjInfo.remark = CommonUtils2.getString(R.string.loantab_cashloan_sxj_tag);
        sxjInfo.url = EndpointConfig.getInstance().darwAssetOverviewUrl;
        sxjInfo.quotaFlag = false;
        sxjView.setVisibility(View.VISIBLE);
        sxjTitle.setText(CommonUtils2.getString(R.string.loantab_cashloan_sxj_title));

        advertView.setVisibility(GONE);

        bindLoanInfo(sjdInfo, sxjInfo);
    }

    /*
     * 设置两张贷款卡片信息
     */
    public void bindLoanInfo(CommonLoanInfoModel sjd, CommonLoanInfoModel sxj) {
        if (sjd == null) {
            sjdView.setVisibility(GONE);
        } else {
            sjdView.setVisibility(VISIBLE);
            this.sjdLoanInfo = sjd;
            if (sjd.quotaFlag) {//有贷款信息
                sjdDesc.setText(sjd.originalName);
                // Dots are stripped only for the digit test; the original string is what gets
                // formatted. "200000.00" becomes "20000000", passes, and is shown with thousands
                // separators; a value with any non-digit besides dots is shown unchanged.
                String sjdQuotaAmount = sjd.subUsableCredit.replace(".", "");
                if(NumberUtils.isDigits(sjdQuotaAmount)) {
                    sjdQuota.setText(CommonUtils2.formatAmountWithCommas(sjd.subUsableCredit));
                } else {
                    sjdQuota.setText(sjd.subUsableCredit);
                }
                if (!TextUtils.isEmpty(sjd.buttonName)) {
                    sjdOpenButton.setText(sjd.buttonName);
                } else {
                    sjdOpenButton.setText(CommonUtils2.getString(R.string.loantab_cashloan_sjd_jq));
                }

                // The index string chosen here selects the tracking event in cardClickListener.
                // Its value has to match one of the strings compared there.
                HomeCardClickHolder clickTag = new HomeCardClickHolder();
                clickTag.link = sjd.url;
                clickTag.trackpoint = sjd.remark;
                clickTag.index = "sjd_borrow";
                sjdOpenButton.setTag(clickTag);
                sjdOpenButton.setOnClickListener(cardClickListener);

                // The repay strip appears only when h is non-empty and compares above "0.00";
                // reportExposure repeats this exact test to decide whether to report "return", so
                // keep the two in step.
                if (!TextUtils.isEmpty(sjd.needPayAmount) && CommonUtils2.compareAmount(sjd.needPayAmount, "0.00") > 0) {
                    sjdHead.setBackgroundResource(R.drawable.loan_common_bg_head);
                    sjdRepayLayout.setBackgroundResource(R.drawable.loan_common_bg_repay);
                    sjdRepayLayout.setVisibility(VISIBLE);
                    sjdRepayTitle.setText(CommonUtils2.formatAmountWithCommas(sjd.needPayAmount));//待还金额
                    if (sjd.overdue) {//逾期
                        sjdRepayOverdue.setVisibility(VISIBLE);
                    } else {
                        sjdRepayOverdue.setVisibility(GONE);
                    }
                    // A fresh holder is used for the repay button so its index differs from the
                    // open button's, even though both carry the same trackpoint k.
                    HomeCardClickHolder clickTag2 = new HomeCardClickHolder();
                    clickTag2.link = sjd.overdueUrl;
                    clickTag2.trackpoint = sjd.remark;
                    clickTag2.index = "sjd_repay";
                    sjdRepayButton.setTag(clickTag2);
                    sjdRepayButton.setOnClickListener(cardClickListener);
                    fillTags(sjdTagLayout, sjd.remark, sjd.bubble);
                } else {
                    // The cover background is used when nothing is to be repaid, since the repay
                    // strip below the head is hidden.
                    sjdHead.setBackgroundResource(R.drawable.loan_common_bg_cover);
                    sjdTagLayout.setVisibility(VISIBLE);
                    fillTags(sjdTagLayout, sjd.remark, sjd.bubble);
                    sjdRepayLayout.setVisibility(GONE);
                }

            } else {//无贷款信息
                sjdHead.setBackgroundResource(R.drawable.loan_common_bg_cover);
                sjdDesc.setText(sjd.name);
                // Same digit test as the other branch, but applied to f rather than i, so the card
                // without a loan shows f.
                String sjdQuotaAmount = sjd.desc.replace(".", "");
                if (NumberUtils.isDigits(sjdQuotaAmount)) {
                    sjdQuota.setText(CommonUtils2.formatAmountWithCommas(sjd.desc));
                } else {
                    sjdQuota.setText(sjd.desc);
                }
                sjdTagLayout.setVisibility(VISIBLE);
                fillTags(sjdTagLayout, sjd.remark, sjd.bubble);
                if (!TextUtils.isEmpty(sjd.originalButtonName)) {
                    sjdOpenButton.setText(sjd.originalButtonName);
                } else {
                    sjdOpenButton.setText(CommonUtils2.getString(R.string.loantab_cashloan_sjd_open));
                }
                sjdRepayLayout.setVisibility(GONE);

                HomeCardClickHolder clickTag = new HomeCardClickHolder();
                clickTag.link = sjd.url;
                clickTag.trackpoint = sjd.remark;
                clickTag.index = "sjd_open";
                sjdOpenButton.setTag(clickTag);
                sjdOpenButton.setOnClickListener(cardClickListener);
            }
        }

        if (sxj == null) {
            sxjView.setVisibility(GONE);
        } else {
            sxjView.setVisibility(VISIBLE);
            this.sxjLoanInfo = sxj;
            if (sxj.quotaFlag) {//有贷款信息
                sxjDesc.setText(sxj.originalName);
                String sxjQuotaAmount = sxj.subUsableCredit.replace(".", "");
                if(NumberUtils.isDigits(sxjQuotaAmount)) {
                    sxjQuota.setText(CommonUtils2.formatAmountWithCommas(sxj.subUsableCredit));
                } else {
                    sxjQuota.setText(sxj.subUsableCredit);
                }
                if (!TextUtils.isEmpty(sxj.buttonName)) {
                    sxjOpenButton.setText(sxj.buttonName);
                } else {
                    sxjOpenButton.setText(CommonUtils2.getString(R.string.loantab_cashloan_sxj_jq));
                }
                // Mirrors the first card's borrow binding, with sxj indices and sxj default
                // strings.
                HomeCardClickHolder clickTag = new HomeCardClickHolder();
                clickTag.link = sxj.url;
                clickTag.trackpoint = sxj.remark;
                clickTag.index = "sxj_borrow";
                sxjOpenButton.setTag(clickTag);
                sxjOpenButton.setOnClickListener(cardClickListener);

                if (!TextUtils.isEmpty(sxj.needPayAmount) && CommonUtils2.compareAmount(sxj.needPayAmount, "0.00") > 0) {
                    sxjHead.setBackgroundResource(R.drawable.loan_common_bg_head);
                    sxjRepayLayout.setBackgroundResource(R.drawable.loan_common_bg_repay);
                    sxjRepayLayout.setVisibility(VISIBLE);
                    sxjRepayTitle.setText(CommonUtils2.formatAmountWithCommas(sxj.needPayAmount));//待还金额
                    if (sxj.overdue) {// 逾期
                        sxjRepayOverdue.setVisibility(VISIBLE);
                    } else {
                        sxjRepayOverdue.setVisibility(GONE);
                    }

                    HomeCardClickHolder clickTag2 = new HomeCardClickHolder();
                    clickTag2.link = sxj.overdueUrl;
                    clickTag2.trackpoint = sxj.remark;
                    clickTag2.index = "sxj_repay";
                    sxjRepayButton.setTag(clickTag2);
                    sxjRepayButton.setOnClickListener(cardClickListener);
                    fillTags(sxjTagLayout, sxj.remark, sxj.bubble);
                } else {
                    sxjHead.setBackgroundResource(R.drawable.loan_common_bg_cover);
                    sxjTagLayout.setVisibility(VISIBLE);
                    fillTags(sxjTagLayout, sxj.remark, sxj.bubble);
                    sxjRepayLayout.setVisibility(GONE);
                }

                /**
                 * 判断是否存在可用的优惠券
                 */
                if (TextUtils.isEmpty(sxj.ticketCount)
                        || Integer.valueOf(sxj.ticketCount) <= 0) {
                    sxjView.findViewById(R.id.can_use_coupon).setVisibility(GONE);
                } else {
                    sxjView.findViewById(R.id.can_use_coupon).setVisibility(VISIBLE);
                }

            } else {//无贷款信息
                sxjHead.setBackgroundResource(R.drawable.loan_common_bg_cover);
                sxjDesc.setText(sxj.name);
                String sxjQuotaAmount = sxj.desc.replace(".", "");
                if (NumberUtils.isDigits(sxjQuotaAmount)) {
                    sxjQuota.setText(CommonUtils2.formatAmountWithCommas(sxj.desc));
                } else {
                    sxjQuota.setText(sxj.desc);
                }
                sxjTagLayout.setVisibility(VISIBLE);
                fillTags(sxjTagLayout, sxj.remark, sxj.bubble);
                if (!TextUtils.isEmpty(sxj.originalButtonName)) {
                    sxjOpenButton.setText(sxj.originalButtonName);
                } else {
                    sxjOpenButton.setText(CommonUtils2.getString(R.string.loantab_cashloan_sxj_open));
                }
                sxjRepayLayout.setVisibility(GONE);

                HomeCardClickHolder clickTag = new HomeCardClickHolder();
                clickTag.link = sxj.url;
                clickTag.trackpoint = sxj.remark;
                clickTag.index = "sxj_open";
                sxjOpenButton.setTag(clickTag);
                sxjOpenButton.setOnClickListener(cardClickListener);

                if (TextUtils.isEmpty(sxj.ticketCount)
                        || Integer.valueOf(sxj.ticketCount) <= 0) {
                    sxjView.findViewById(R.id.can_use_coupon).setVisibility(GONE);
                } else {
                    sxjView.findViewById(R.id.can_use_coupon).setVisibility(VISIBLE);
                }

            }
        }
    }

    // 设置小广告
    public void bindAdvert(CommonAdvertInfo advert) {
        // A null advert only hides the view; advertInfo and the click tag from the previous advert
        // stay set.
        if (advert == null) {
            advertView.setVisibility(GONE);
        } else {
            this.advertInfo = advert;
            advertView.setVisibility(VISIBLE);
            // Uses the same cover background as the loan cards that have no repay strip.
            advertView.setBackgroundResource(R.drawable.loan_common_bg_cover);
            LoadImageSetBackground.loadFloorImageByVolley(advertIcon, advert.imgUrl);
            advertTitle.setText(advert.contentTitle);
            advertDesc.setText(advert.contentDesc);
            HomeCardClickHolder clickTag = new HomeCardClickHolder();
            clickTag.link = advert.linkUrl;
            clickTag.trackpoint = advert.trickPoint;
            clickTag.adid = advert.adid;  // 广告点击时需要adid
            clickTag.guestid = advert.customerId; //广告点击时需要guestid
            clickTag.index = "tag_advert";
            advertView.setTag(clickTag);
            advertView.setOnClickListener(cardClickListener);
        }
    }

    // bubbleTags 显示为橙色标签，remarkTags 显示为蓝色标签，均以 # 分隔
    private void fillTags(LinearLayout layout, String remarkTags, String bubbleTags) {
        if (layout == null) {
            return;
        }
        // Views are cleared first because each bind calls this on the same layout; without it,
        // tags would pile up on every rebind.
        layout.removeAllViews();
        if(!TextUtils.isEmpty(bubbleTags)) {
            // String.split drops trailing empty strings, so "A#B#" yields two tags; an empty piece
            // between two '#' still yields an empty tag view.
            String[] textTags = bubbleTags.split("#");
            for(int i = 0; i < textTags.length; i++) {
                TextView tagView = new TextView(context);
                tagView.setText(textTags[i]);
                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The last orange tag gets no right margin because the first blue tag adds a 12dp
                // left margin when orange tags exist. With bubbleTags "A#B" and remarkTags "C",
                // the gaps are A 12dp B, then 12dp before C, then 12dp after C.
                if(i == textTags.length - 1) {
                    params.rightMargin = DisplayUtils.dpToPx(context, 0);
                } else {
                    params.rightMargin = DisplayUtils.dpToPx(context, 12);
                }
                // Opaque ARGB colours; the alpha byte FF means no transparency.
                tagView.setTextColor(0xFFFF8000);
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                tagView.setBackgroundResource(R.drawable.bg_newloan_tag_orange);
                tagView.setPadding(DisplayUtils.dpToPx(context, 6), DisplayUtils.dpToPx(context, 2), DisplayUtils.dpToPx(context, 6), DisplayUtils.dpToPx(context, 2));
                layout.addView(tagView, params);
            }
        }

        if(!TextUtils.isEmpty(remarkTags)) {
            String[] textTags = remarkTags.split("#");
            for(int i = 0; i < textTags.length; i++) {
                TextView tagView = new TextView(context);
                tagView.setText(textTags[i]);
                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = DisplayUtils.dpToPx(context, 12);
                // The left margin opens the 12dp gap after the orange group, since the last orange
                // tag carries no right margin.
                if(i == 0 && !TextUtils.isEmpty(bubbleTags)) {
                    params.leftMargin = DisplayUtils.dpToPx(context, 12);
                }
                tagView.setTextColor(0xFF028EE9);
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                tagView.setBackgroundResource(R.drawable.bg_newloan_tag_blue);
                tagView.setPadding(DisplayUtils.dpToPx(context, 6), DisplayUtils.dpToPx(context, 2), DisplayUtils.dpToPx(context, 6), DisplayUtils.dpToPx(context, 2));
                layout.addView(tagView, params);
            }
        }
    }

    //贷款banner点击事件处理
    private View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every clickable view here carries a HomeCardClickHolder tag set during binding.
            // Views without one are ignored entirely, so no tracking fires and no link is
            // forwarded.
            if(v != null && v.getTag() != null && v.getTag() instanceof HomeCardClickHolder) {
                HomeCardClickHolder holder = (HomeCardClickHolder) v.getTag();
                String index = holder.index;
                // sjd_open: 立即注册按钮
                if ("sjd_open".equals(index)) {
                    CommonUtils2.trackClick(
                            "rQB",
                            "kNpS",
                            "register",
                            null, null, null, null);
                }
                // sjd_borrow: 立即借款按钮
                else if ("sjd_borrow".equals(index)) {
                    CommonUtils2.trackClick(
                            "rQB",
                            "kNpS",
                            "borrow",
                            null, null, null, null);
                }
                // sjd_repay: 待还金额
                else if ("sjd_repay".equals(index)) {
                    CommonUtils2.trackClick(
                            "rQB",
                            "kNpS",
                            "return",
                            null, null, null, null);
                }
                // sxj_open: 注册按钮
                else if ("sxj_open".equals(index)) {
                    CommonUtils2.trackClick(
                            "rQB",
                            "sxd",
                            "register",
                            null, null, null, null);
                }
                // sxj_borrow: 借款按钮
                else if ("sxj_borrow".equals(index)) {
                    CommonUtils2.trackClick(
                            "rQB",
                            "sxd",
                            "borrow",
                            null, null, null, null);
                }
                // sxj_repay: 还款按钮
                else if ("sxj_repay".equals(index)) {
                    CommonUtils2.trackClick(
                            "rQB",
                            "sxd",
                            "return",
                            null, null, null, null);
                }
                // 广告点击
                else if ("tag_advert".equals(index)) {
                    // Unlike the loan buttons, the advert click also passes adid, trackpoint and
                    // guestid from the holder.
                    CommonUtils2.trackClick(
                            "rQB",
                            "13KoTCVE",
                            "1", holder.adid, holder.trackpoint, null, holder.guestid);
                }

                // Tracking runs before the link is handed on, and the link is forwarded for any
                // holder, even one whose index matches no branch above. A null link is passed
                // through as-is.
                String link = holder.link;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(link);
                }
            }
        }
    };

    public void setItemClickListener(HomeCardClickInterface listener) {
        itemClickListener = listener;
    }

    /**
     * Call this when the page becomes visible again so the next reportExposure or scroll check
     * reports afresh.
     */
    public void resetExposure() {
        trackReported = false;
    }

    /**
     * Reports each card once per cycle; resetExposure re-arms it. The events mirror the click
     * tracking in cardClickListener: "borrow" plus an optional "return" when g is true, otherwise
     * "register", which is also what happens when no info has been bound.
     */
    public void reportExposure() {
        if(trackReported) {
            return;
        }
        trackReported = true;

        //sjd 卡片数据埋点上报
        if (sjdLoanInfo != null && sjdLoanInfo.quotaFlag) {
            CommonUtils2.trackExposure("rQB", "kNpS",
                    "borrow",
                    null, null, null, null, null);
            if (!TextUtils.isEmpty(sjdLoanInfo.needPayAmount) && CommonUtils2.compareAmount(sjdLoanInfo.needPayAmount, "0.00") > 0) {
                CommonUtils2.trackExposure("rQB", "kNpS",
                        "return",
                        null, null, null, null, null);
            }
        } else {
            CommonUtils2.trackExposure("rQB", "kNpS",
                    "register",
                    null, null, null, null, null);
        }

        //sxj 卡片数据埋点
        if (sxjLoanInfo != null && sxjLoanInfo.quotaFlag) {
            CommonUtils2.trackExposure("rQB", "sxd",
                    "borrow",
                    null, null, null, null, null);
            if (!TextUtils.isEmpty(sxjLoanInfo.needPayAmount) && CommonUtils2.compareAmount(sxjLoanInfo.needPayAmount, "0.00") > 0) {
                CommonUtils2.trackExposure("rQB", "sxd",
                        "return",
                        null, null, null, null, null);
            }
        } else {
            CommonUtils2.trackExposure("rQB", "sxd",
                    "register",
                    null, null, null, null, null);
        }

        // The visibility check keeps a hidden advert from being reported. This matters because
        // bindAdvert(null) hides the view but leaves the earlier advertInfo in place.
        if (advertView != null && advertView.getVisibility() == VISIBLE && advertInfo != null) {
            CommonUtils2.trackExposure("rQB", "13KoTCVE",
                    "1", advertInfo.adid, advertInfo.trickPoint, null, advertInfo.customerId, null);
        }
    }

    /**
     * 滑动时，view 顶部进入可见区域则上报
     */
    public void reportExposureOnScroll(int scroll, int height) {
        int top = getTop();
        // Fires once the view's top edge enters the visible range: with top=1200 and height=800,
        // scroll=300 gives 800 > 900, false, while scroll=500 gives 800 > 700, true. It shares
        // trackReported with reportExposure, so only the first of the two to run reports until
        // resetExposure is called.
        if(!trackReported  && height > top - scroll) {
            trackReported = true;

            //sjd 卡片数据埋点上报
            if (sjdLoanInfo != null && sjdLoanInfo.quotaFlag) {
                CommonUtils2.trackExposure("rQB", "kNpS",
                        "borrow",
                        null, null, null, null, null);
                if (!TextUtils.isEmpty(sjdLoanInfo.needPayAmount) && CommonUtils2.compareAmount(sjdLoanInfo.needPayAmount, "0.00") > 0) {
                    CommonUtils2.trackExposure("rQB", "kNpS",
                            "return",
                            null, null, null, null, null);
                }
            } else {
                CommonUtils2.trackExposure("rQB", "kNpS",
                        "register",
                        null, null, null, null, null);
            }

            //sxj 卡片数据埋点
            if (sxjLoanInfo != null && sxjLoanInfo.quotaFlag) {
                CommonUtils2.trackExposure("rQB", "sxd",
                        "borrow",
                        null, null, null, null, null);
                if (!TextUtils.isEmpty(sxjLoanInfo.needPayAmount) && CommonUtils2.compareAmount(sxjLoanInfo.needPayAmount, "0.00") > 0) {
                    CommonUtils2.trackExposure("rQB", "sxd",
                            "return",
                            null, null, null, null, null);
                }
            } else {
                CommonUtils2.trackExposure("rQB", "sxd",
                        "register",
                        null, null, null, null, null);
            }

            if (advertView != null && advertView.getVisibility() == VISIBLE && advertInfo != null) {
                CommonUtils2.trackExposure("rQB", "13KoTCVE",
                        "1", advertInfo.adid, advertInfo.trickPoint, null, advertInfo.customerId, null);
            }
        }
    }
}
