package com.mivaro.mobile.yunxin.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.NewSubscribeMsgActivity;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.NoticeUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.RoundImageView;

import text.CommonUtils2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeMsgAdapter extends BaseAdapter {
    private List<PushMsgEntity> coll;
    private Context ctx;
    private static final String TAG = "NoticeMsgAdapter";
    private LayoutInflater mInflater;
    private OnSubItemClickListener subItemClickListener;
    private OnSubLongItemClickListener subLongItemClickListener;
    private SuningBaseActivity mActivity;
    /**
     * Type constants are dense from 0 to 12 and pick the recycling pool for a row.
     * getViewTypeCount must stay one above the largest value.
     */
    public static final int NOTICE_SIGN = 0;
    public static final int NOTICE_SERVICE = 1; // 物流 通知服务消息
    public static final int SALES_HANDLER = 2; // 促销办理
    public static final int SALES_PROMOTION = 3; // 促销
    public static final int SALES_PUSHPROMOTION = 4; // 推送促销
    public static final int ONE_INCLUDE_N = 5; // 1+N
    public static final int RED_TYPE = 6; // 红包
    public static final int COUPON_TYPE = 7; // 优惠券
    public static final int ASK_ANSWER = 8;
    public static final int WELCOME_MSG = 9;// 欢迎语
    public static final int USER_GRADE = 10; // 会员导购
    public static final int NEW_SUBSCRIPTION = 11; // 大人号新模板
    public static final int TEMPLATE_12 = 12;
    /**
     * These strings are compared with the entity's expired mark. setPushExpiredStyle chooses a
     * badge for each one and shows none for any other value.
     */
    public static final String EXPIRED_STYLE_DISABLE = "1";// 无效
    public static final String EXPIRED_STYLE_EXPIRED = "2";// 已失效
    public static final String EXPIRED_STYLE_OVER = "3";// 已过期

    /**
     * The list is kept by reference, not copied, so changes made by the caller or by
     * notifyDelMsgByMsgId are shared. ctx supplies the inflater, colors and image loading, while
     * mActivity is used for navigation and starting screens.
     */
    public NoticeMsgAdapter(SuningBaseActivity mActivity, Context ctx, List<PushMsgEntity> coll) {
        this.ctx = ctx;
        this.mActivity = mActivity;
        this.coll = coll;
        this.mInflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every value returned by getItemViewType to lie between 0 and this
        // count minus one. The type constants run from NOTICE_SIGN (0) to TEMPLATE_12 (12), which
        // gives 13. A new type with value 13 needs this raised to 14, otherwise a recycled view
        // built for another layout can be handed back.
        return 13;
    }

    @Override
    public int getCount() {
        // A null list reads as empty. getItem and getView do not check for null and are only
        // reached for positions below this count.
        return coll == null ? 0 : coll.size();
    }

    @Override
    public Object getItem(int position) {
        return coll.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable. After notifyDelMsgByMsgId removes
        // an entry, every later row's id drops by one.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (coll != null && position >= 0 && position < coll.size()) {
            if (coll.get(position) != null) {
                if ("2".equals(coll.get(position).getMsgTemplet())) {
                    return NOTICE_SERVICE;
                } else if ("3".equals(coll.get(position).getMsgTemplet())) {
                    return SALES_HANDLER;
                } else if ("1".equals(coll.get(position).getMsgTemplet())) {
                    return NOTICE_SIGN;
                } else if ("101".equals(coll.get(position).getMsgTemplet())) {
                    return USER_GRADE;
                } else if ("5".equals(coll.get(position).getMsgTemplet())) {
                    return SALES_HANDLER;
                } else if ("4".equals(coll.get(position).getMsgTemplet())) {
                    return SALES_PROMOTION;
                } else if ("6".equals(coll.get(position).getMsgTemplet())) {
                    return ONE_INCLUDE_N;
                } else if ("102".equals(coll.get(position).getMsgTemplet())) {
                    return NEW_SUBSCRIPTION;
                } else if ("7".equals(coll.get(position).getMsgTemplet())) {
                    return RED_TYPE;
                } else if ("8".equals(coll.get(position).getMsgTemplet())) {
                    return COUPON_TYPE;
                } else if ("9".equals(coll.get(position).getMsgTemplet())) {
                    return ASK_ANSWER;
                } else if ("100".equals(coll.get(position).getMsgTemplet())) {
                    return WELCOME_MSG;
                } else if ("12".equals(coll.get(position).getMsgTemplet())) {
                    return TEMPLATE_12;
                }
            }
        }
        return NOTICE_SIGN;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final PushMsgEntity entity = coll.get(position);
        ViewHolder holder;
        int type = getItemViewType(position);
        if (view == null) {
            holder = new ViewHolder();
            if (type == NOTICE_SERVICE) {
                view = mInflater.inflate(R.layout.item_notice_service, null);
                holder.imgAvatar = (RoundImageView) view.findViewById(R.id.imgAvatar);
                holder.tvName = (TextView) view.findViewById(R.id.tvName);
                holder.headContent = view.findViewById(R.id.head_content);
                holder.tvTime = (TextView) view.findViewById(R.id.tv_time_s);
                holder.tvTitle = (TextView) view.findViewById(R.id.tv_notice_msg_title_s);
                holder.tvCenterTitle = (TextView) view.findViewById(R.id.tv_notice_msg_title_center_s);
                holder.ivImage = (ImageView) view.findViewById(R.id.iv_notice_goods_s);
                holder.tvContent = (TextView) view.findViewById(R.id.tv_notice_content_s);
                holder.ivOverDue = (ImageView) view.findViewById(R.id.iv_notice_overdue_s);
                holder.llBlack = (LinearLayout) view.findViewById(R.id.ll_notice_blank);
            } else if (type == SALES_HANDLER) {
                view = mInflater.inflate(R.layout.item_sales_handler, null);
                holder.tvTime = (TextView) view.findViewById(R.id.tv_time_h);
                holder.tvTitle = (TextView) view.findViewById(R.id.tv_notice_msg_title_h);
                holder.ivImage = (ImageView) view.findViewById(R.id.iv_notice_goods_h);
                holder.tvContent = (TextView) view.findViewById(R.id.tv_notice_content_h);
                holder.llOverDue = (LinearLayout) view.findViewById(R.id.ll_overdue_h);
                holder.llOverDueContent = (TextView) view.findViewById(R.id.tv_overdue_h);
                holder.llBlack = (LinearLayout) view.findViewById(R.id.ll_notice_blank);
            } else if (type == NOTICE_SIGN) {
                view = mInflater.inflate(R.layout.item_notice_sign, null);
                holder.tvTime = (TextView) view.findViewById(R.id.tv_time_n);
                holder.tvTitle = (TextView) view.findViewById(R.id.tv_notice_msg_title_n);
                holder.tvContent = (TextView) view.findViewById(R.id.tv_notice_content_n);
                holder.ivOverDue = (ImageView) view.findViewById(R.id.iv_notice_overdue_n);
                holder.llBlack = (LinearLayout) view.findViewById(R.id.ll_notice_blank);
            } else if (type == USER_GRADE) {
                view = mInflater.inflate(R.layout.item_notice_sign, null);
                holder.tvTime = (TextView) view.findViewById(R.id.tv_time_n);
                holder.tvTitle = (TextView) view.findViewById(R.id.tv_notice_msg_title_n);
                holder.tvContent = (TextView) view.findViewById(R.id.tv_notice_content_n);
                holder.ivOverDue = (ImageView) view.findViewById(R.id.iv_notice_overdue_n);
                holder.llBlack = (LinearLayout) view.findViewById(R.id.ll_notice_blank);
            } else if (type == SALES_PROMOTION) {
                view = mInflater.inflate(R.layout.item_sales_promotion, null);
                holder.tvTime = (TextView) view.findViewById(R.id.tv_time_h);
                holder.tvTitle = (TextView) view.findViewById(R.id.tv_notice_msg_title_h);
                holder.tvContent = (TextView) view.findViewById(R.id.tv_notice_content_h);
                holder.ivLeftImage = (ImageView) view.findViewById(R.id.iv_notice_goods_l);
                holder.ivRightImage = (ImageView) view.findViewById(R.id.iv_notice_goods_r);
                holder.llOverDue = (LinearLayout) view.findViewById(R.id.ll_overdue_l);
                holder.llOverDueContent = (TextView) view.findViewById(R.id.tv_overdue_l);
                holder.ll1verDue = (LinearLayout) view.findViewById(R.id.ll_overdue_h);
                holder.ll1verDueContent = (TextView) view.findViewById(R.id.tv_overdue_h);
                holder.llBlack = (LinearLayout) view.findViewById(R.id.ll_notice_blank);
            } else if (type == SALES_PUSHPROMOTION) {
                view = mInflater.inflate(R.layout.item_sales_pushpromotion, null);
                holder.tvTime = (TextView) view.findViewById(R.id.tv_time_h);
                holder.tvTitle = (TextView) view.findViewById(R.id.tv_notice_msg_title_h);
                holder.ivImage = (ImageView) view.findViewById(R.id.iv_notice_goods_h);
                holder.tvContent = (TextView) view.findViewById(R.id.tv_notice_content_h);
                holder.llOverDue = (LinearLayout) view.findViewById(R.id.ll_overdue_h);
                holder.llOverDueContent = (TextView) view.findViewById(R.id.tv_overdue_h);
                holder.llBlack = (LinearLayout) view.findViewById(R.id.ll_notice_blank);
            } else if (type == ONE_INCLUDE_N) {
                view = mInflater.inflate(R.layout.item_notice_one_n, null);
                holder.tvTime = (TextView) view.findViewById(R.id.tv_time_h);
                holder.relNotice = (RelativeLayout) view.findViewById(R.id.ll_notice_details_h);
                holder.llNoticeNoSub = (LinearLayout) view.findViewById(R.id.ll_notice_details_no_h);
                holder.tvTitle = (TextView) view.findViewById(R.id.tv_notice_msg_title_h);
                holder.tvNoSubTitle = (TextView) view.findViewById(R.id.tv_notice_msg_title_no_h);
                holder.ivImage = (ImageView) view.findViewById(R.id.iv_notice_goods_h);
                holder.ivNoSubImage = (ImageView) view.findViewById(R.id.iv_notice_goods_no_h);
                holder.tvTitle1 = (TextView) view.findViewById(R.id.tv_notice_msg_title1_h);
                holder.llSubItems = (LinearLayout) view.findViewById(R.id.sub_items);
                holder.ivImage1 = (ImageView) view.findViewById(R.id.iv_notice_goods1_h);
                holder.llNotice1 = (LinearLayout) view.findViewById(R.id.line_notice1);
                holder.llNotice2 = (LinearLayout) view.findViewById(R.id.line_notice2);
                holder.tvTitle2 = (TextView) view.findViewById(R.id.tv_notice_msg_title2_h);
                holder.ivImage2 = (ImageView) view.findViewById(R.id.iv_notice_goods2_h);
                holder.llNotice3 = (LinearLayout) view.findViewById(R.id.line_notice3);
                holder.tvTitle3 = (TextView) view.findViewById(R.id.tv_notice_msg_title3_h);
                holder.ivImage3 = (ImageView) view.findViewById(R.id.iv_notice_goods3_h);
                holder.llNotice4 = (LinearLayout) view.findViewById(R.id.line_notice4);
                holder.tvTitle4 = (TextView) view.findViewById(R.id.tv_notice_msg_title4_h);
                holder.ivImage4 = (ImageView) view.findViewById(R.id.iv_notice_goods4_h);
                holder.viewLine = view.findViewById(R.id.view_notice_n);
                holder.viewLine2 = view.findViewById(R.id.view_notice_n2);
                holder.viewLine3 = view.findViewById(R.id.view_notice_n3);
                holder.viewLine4 = view.findViewById(R.id.view_notice_n4);
                holder.llBlack = (LinearLayout) view.findViewById(R.id.ll_notice_blank);

            } else if (type == NEW_SUBSCRIPTION) {
                view = mInflater.inflate(R.layout.item_notice_subscription, null);
                holder.headAreaLL = (LinearLayout) view.findViewById(R.id.sub_head_area);
                holder.imgAvatar = (RoundImageView) view.findViewById(R.id.imgAvatar);
                holder.tvName = (TextView) view.findViewById(R.id.tvName);
                holder.headContent = view.findViewById(R.id.head_content);
                holder.tvTime = (TextView) view.findViewById(R.id.tv_time_h);
                holder.tvTitle = (TextView) view.findViewById(R.id.tv_notice_msg_title_h);
                holder.ivImage = (ImageView) view.findViewById(R.id.iv_notice_goods_h);
                holder.llSubItems = (LinearLayout) view.findViewById(R.id.sub_items);
                holder.llNotice1 = (LinearLayout) view.findViewById(R.id.line_notice1);
                holder.tvTitle1 = (TextView) view.findViewById(R.id.tv_notice_msg_title1_h);
                holder.ivImage1 = (ImageView) view.findViewById(R.id.iv_notice_goods1_h);
                holder.llNotice2 = (LinearLayout) view.findViewById(R.id.line_notice2);
                holder.tvTitle2 = (TextView) view.findViewById(R.id.tv_notice_msg_title2_h);
                holder.ivImage2 = (ImageView) view.findViewById(R.id.iv_notice_goods2_h);
                holder.llNotice3 = (LinearLayout) view.findViewById(R.id.line_notice3);
                holder.tvTitle3 = (TextView) view.findViewById(R.id.tv_notice_msg_title3_h);
                holder.ivImage3 = (ImageView) view.findViewById(R.id.iv_notice_goods3_h);
                holder.llNotice4 = (LinearLayout) view.findViewById(R.id.line_notice4);
                holder.tvTitle4 = (TextView) view.findViewById(R.id.tv_notice_msg_title4_h);
                holder.ivImage4 = (ImageView) view.findViewById(R.id.iv_notice_goods4_h);
                holder.viewLine2 = view.findViewById(R.id.view_notice_n2);
                holder.viewLine3 = view.findViewById(R.id.view_notice_n3);
                holder.viewLine4 = view.findViewById(R.id.view_notice_n4);
            } else if (type == RED_TYPE) {
                view = mInflater.inflate(R.layout.item_notice_red_coupon, null);
                holder.tvTime = (TextView) view.findViewById(R.id.tv_time_h);
                holder.llDetail = (LinearLayout) view.findViewById(R.id.ll_notice_details_h);
                holder.tvTitle = (TextView) view.findViewById(R.id.tv_notice_msg_title_h);
                holder.ivImage = (ImageView) view.findViewById(R.id.iv_notice_goods_h);
                holder.tvContent = (TextView) view.findViewById(R.id.tv_notice_content_n);
                holder.tvMark = (TextView) view.findViewById(R.id.tv_notice_msg_remark_h);
                holder.llBlack = (LinearLayout) view.findViewById(R.id.ll_notice_blank);
                holder.viewLine = view.findViewById(R.id.view_notice_n);
            } else if (type == COUPON_TYPE) {
                view = mInflater.inflate(R.layout.item_notice_red_coupon, null);
                holder.tvTime = (TextView) view.findViewById(R.id.tv_time_h);
                holder.llDetail = (LinearLayout) view.findViewById(R.id.ll_notice_details_h);
                holder.tvTitle = (TextView) view.findViewById(R.id.tv_notice_msg_title_h);
                holder.ivImage = (ImageView) view.findViewById(R.id.iv_notice_goods_h);
                holder.tvContent = (TextView) view.findViewById(R.id.tv_notice_content_n);
                holder.tvMark = (TextView) view.findViewById(R.id.tv_notice_msg_remark_h);
                holder.llBlack = (LinearLayout) view.findViewById(R.id.ll_notice_blank);
            } else if (ASK_ANSWER == type) {
                view = mInflater.inflate(R.layout.item_notice_ask_answer_layout, null);
                holder.llAskAnswerContent = (LinearLayout) view.findViewById(R.id.notice_ask_answer_content_layout);
                holder.tvTime = (TextView) view.findViewById(R.id.notice_ask_answer_time_tv);
                holder.tvTitle = (TextView) view.findViewById(R.id.notice_ask_answer_title_tv);
                holder.llNotice1 = view.findViewById(R.id.item_notice_ask_answer_layout1);
                holder.llNotice2 = view.findViewById(R.id.item_notice_ask_answer_layout2);
                holder.llNotice3 = view.findViewById(R.id.item_notice_ask_answer_layout3);
                holder.llNotice4 = view.findViewById(R.id.item_notice_ask_answer_layout4);
                holder.tvTitle1 = (TextView) view.findViewById(R.id.item_notice_ask_answer_name_tv1);
                holder.tvTitle2 = (TextView) view.findViewById(R.id.item_notice_ask_answer_name_tv2);
                holder.tvTitle3 = (TextView) view.findViewById(R.id.item_notice_ask_answer_name_tv3);
                holder.tvTitle4 = (TextView) view.findViewById(R.id.item_notice_ask_answer_name_tv4);
                holder.tvContent1 = (TextView) view.findViewById(R.id.item_notice_ask_answer_content_tv1);
                holder.tvContent2 = (TextView) view.findViewById(R.id.item_notice_ask_answer_content_tv2);
                holder.tvContent3 = (TextView) view.findViewById(R.id.item_notice_ask_answer_content_tv3);
                holder.tvContent4 = (TextView) view.findViewById(R.id.item_notice_ask_answer_content_tv4);
                holder.ivImage1 = (ImageView) view.findViewById(R.id.item_notice_ask_answer_header_img1);
                holder.ivImage2 = (ImageView) view.findViewById(R.id.item_notice_ask_answer_header_img2);
                holder.ivImage3 = (ImageView) view.findViewById(R.id.item_notice_ask_answer_header_img3);
                holder.ivImage4 = (ImageView) view.findViewById(R.id.item_notice_ask_answer_header_img4);
                holder.llBlack = view.findViewById(R.id.notice_ask_answer_black_view);
            } else if (TEMPLATE_12 == type) {
                view = mInflater.inflate(R.layout.item_notice_template_12, null);
                holder.tvTitle = (TextView) view.findViewById(R.id.tv_notice_msg_title_h);
                holder.tvTime = (TextView) view.findViewById(R.id.tv_time_h);
                holder.tvContent = (TextView) view.findViewById(R.id.tv_notice_content_n);
                holder.tvMark = (TextView) view.findViewById(R.id.tv_notice_msg_remark_h);
                holder.ivLogo = (ImageView) view.findViewById(R.id.iv_notice_goods_h);
            } else if (getItemViewType(position) == WELCOME_MSG) {
                view = mInflater.inflate(R.layout.item_notice_welcome, null);
                holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
                holder.tvContent = (TextView) view.findViewById(R.id.tv_notice_content_n);
                holder.ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
                holder.llBlack = (LinearLayout) view.findViewById(R.id.ll_notice_blank);
                // Welcome rows get a long-press listener that returns false. Unlike the other
                // templates, a welcome row never calls OnSubLongItemClickListener, and the press
                // is reported as unhandled.
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        return false;
                    }
                });
            } else {
                view = mInflater.inflate(R.layout.item_notice_sign, null);
                holder.tvTime = (TextView) view.findViewById(R.id.tv_time_n);
                holder.tvTitle = (TextView) view.findViewById(R.id.tv_notice_msg_title_n);
                holder.tvContent = (TextView) view.findViewById(R.id.tv_notice_content_n);
                holder.ivOverDue = (ImageView) view.findViewById(R.id.iv_notice_overdue_n);
                holder.llBlack = (LinearLayout) view.findViewById(R.id.ll_notice_blank);
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // 只有最后一条显示底部间距
        if (position == coll.size() - 1) {
            ViewUtils.setViewVisibility(holder.llBlack, View.VISIBLE);
        } else {
            // GONE must be set explicitly because a recycled view may have been the last row
            // before.
            ViewUtils.setViewVisibility(holder.llBlack, View.GONE);
        }
        // The binding chain switches on msgTemplet again rather than on the computed type. Each
        // template string must therefore lead to the same layout here as it does in
        // getItemViewType. If the two disagree, the code binds holder fields that this layout
        // never filled.
        if ("2".equals(coll.get(position).getMsgTemplet())) {// 通知推送：
            if (ctx != null) {
                YXImageUtils.loadImage(ctx, holder.imgAvatar, entity.getSubscriptionLogo(), R.drawable.ic_subscription_defult);
            }
            holder.tvName.setText(TextUtils.isEmpty(entity.getSubscriptionName()) ? "订阅号" : entity.getSubscriptionName());
            if (null != holder.headContent) {
                holder.headContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startSubscribeMsgActivity(entity);
                    }
                });
            }
            // The header with avatar and name shows only when the category type is positive and
            // the avatar is not suppressed. Both outcomes are set because the row may be recycled.
            if (coll.get(position).getCategoryType() > 0 && !coll.get(position).isUnDisplayAvatar()) {
                holder.headContent.setVisibility(View.VISIBLE);
            } else {
                holder.headContent.setVisibility(View.GONE);
            }

            String msgExpand;
            final String msgIsExpired = PushUtils.getMsgIsExpired(entity.getExpireTime());
            // A result of "0" from PushUtils.getMsgIsExpired is the expired case. That case uses a
            // muted title color, shows the overdue badge, and lets expireAction in msgExpand
            // replace the normal action. Any other result, including null, takes the live style
            // and the plain msgAction.
            if ("0".equals(msgIsExpired)) {

                msgExpand = getPushAction(true, entity);

                holder.tvTitle.setTextColor(
                        ctx.getResources().getColor(R.color.yx_notice_text_nomal));
                holder.tvContent.setTextColor(
                        ctx.getResources().getColor(R.color.yx_notice_text_overdue));
                holder.ivOverDue.setVisibility(View.VISIBLE);
                String msgExpiredMark = entity.getMsgExpiredMark();
                setPushExpiredStyle(holder.ivOverDue, msgExpiredMark);

            } else {
                holder.ivOverDue.setVisibility(View.GONE);
                holder.tvTitle.setTextColor(
                        ctx.getResources().getColor(R.color.yx_notice_text_title));
                holder.tvContent.setTextColor(
                        ctx.getResources().getColor(R.color.yx_notice_text_nomal));
                msgExpand = getPushAction(false, entity);
            }

            showOrHidePushDetail(msgExpand, holder);

            holder.tvTime.setText(DataUtils.getMsgShowDate(entity.getMsgTime()));

            // 通知消息，标题居中显示
            if (TextUtils.isEmpty(entity.getMsgContent())) {
                holder.tvContent.setVisibility(View.GONE);
                holder.tvTitle.setVisibility(View.GONE);
                holder.tvCenterTitle.setVisibility(View.VISIBLE);
                holder.tvCenterTitle.setText(entity.getMsgTitle());
            } else {
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(entity.getMsgContent());
                holder.tvTitle.setVisibility(View.VISIBLE);
                holder.tvCenterTitle.setVisibility(View.GONE);
                holder.tvTitle.setText(entity.getMsgTitle());
            }

            // Only the first of possibly several comma-separated URLs is shown. When there is
            // none, the placeholder is set directly so an image loaded for a recycled row does not
            // stay.
            String imgUrl = getMsgImage(entity.getMsgImgs());

            if (!TextUtils.isEmpty(imgUrl)) {
                if (ctx != null) {
                    Meteor.with(ctx)
                            .loadImage(imgUrl, holder.ivImage,
                                    R.drawable.default_notice_background_small);
                }
            } else {
                holder.ivImage.setImageResource(R.drawable.default_notice_background_small);
            }
        } else if ("3".equals(coll.get(position).getMsgTemplet())) { // 大图
            String msgExpand;
            final String msgIsExpired = PushUtils.getMsgIsExpired(entity.getExpireTime());
            if ("0".equals(msgIsExpired)) {
                msgExpand = getPushAction(true, entity);
                holder.tvTitle.setTextColor(
                        ctx.getResources().getColor(R.color.yx_notice_text_nomal));
                holder.tvContent.setTextColor(
                        ctx.getResources().getColor(R.color.yx_notice_text_overdue));
                holder.llOverDue.setVisibility(View.VISIBLE);

                // Clearing the text to "" instead of leaving it is needed because the overlay may
                // still show the mark of the message this row showed before.
                if (!TextUtils.isEmpty(entity.getMsgExpiredMark())) {
                    holder.llOverDueContent.setText(entity.getMsgExpiredMark());
                } else {
                    holder.llOverDueContent.setText("");
                }

            } else {
                holder.llOverDue.setVisibility(View.GONE);
                holder.tvTitle.setTextColor(
                        ctx.getResources().getColor(R.color.yx_notice_text_title));
                holder.tvContent.setTextColor(
                        ctx.getResources().getColor(R.color.yx_notice_text_nomal));
                msgExpand = getPushAction(false, entity);
            }

            showOrHidePushDetail(msgExpand, holder);

            holder.tvTime.setText(DataUtils.getMsgShowDate(entity.getMsgTime()));
            holder.tvTitle.setText(entity.getMsgTitle());
            holder.tvContent.setText(entity.getMsgContent());

            final String imageUrl = getMsgImage(entity.getMsgImgs());
            holder.ivImage.setTag(imageUrl);
            if (!TextUtils.isEmpty(imageUrl)) {
                if (ctx != null) {
                    Meteor.with(ctx)
                            .loadImage(imageUrl, holder.ivImage,
                                    R.drawable.default_notice_background_large);
                }
            } else {
                holder.ivImage.setImageResource(R.drawable.default_notice_background_large);
            }
        } else if ("1".equals(coll.get(position).getMsgTemplet())) {// 纯文本
            String msgExpand;
            final String msgIsExpired = PushUtils.getMsgIsExpired(entity.getExpireTime());
            if ("0".equals(msgIsExpired)) {
                msgExpand = getPushAction(true, entity);
                holder.tvTitle.setTextColor(
                        ctx.getResources().getColor(R.color.yx_notice_text_nomal));
                holder.tvContent.setTextColor(
                        ctx.getResources().getColor(R.color.yx_notice_text_overdue));
                holder.ivOverDue.setVisibility(View.VISIBLE);
                String msgExpiredMark = entity.getMsgExpiredMark();
                setPushExpiredStyle(holder.ivOverDue, msgExpiredMark);

            } else {
                holder.ivOverDue.setVisibility(View.GONE);
                holder.tvTitle.setTextColor(
                        ctx.getResources().getColor(R.color.yx_notice_text_title));
                holder.tvContent.setTextColor(
                        ctx.getResources().getColor(R.color.yx_notice_text_nomal));
                msgExpand = getPushAction(false, entity);
            }
            showOrHidePushDetail(msgExpand, holder);
            holder.tvTime.setText(DataUtils.getMsgShowDate(entity.getMsgTime()));
            holder.tvTitle.setText(entity.getMsgTitle());
            holder.tvContent.setText(entity.getMsgContent());
        } else if ("101".equals(coll.get(position).getMsgTemplet())) {
            String msgExpand;
            final String msgIsExpired = PushUtils.getMsgIsExpired(entity.getExpireTime());
            if ("0".equals(msgIsExpired)) {
                msgExpand = getPushAction(true, entity);
                holder.tvTitle.setTextColor(
                        ctx.getResources().getColor(R.color.yx_notice_text_nomal));
                holder.tvContent.setTextColor(
                        ctx.getResources().getColor(R.color.yx_notice_text_overdue));
                holder.ivOverDue.setVisibility(View.VISIBLE);
                String msgExpiredMark = entity.getMsgExpiredMark();
                setPushExpiredStyle(holder.ivOverDue, msgExpiredMark);
            } else {
                holder.ivOverDue.setVisibility(View.GONE);
                msgExpand = getPushAction(false, entity);
            }

            showOrHidePushDetail(msgExpand, holder);
            holder.tvTime.setText(DataUtils.getMsgShowDate(entity.getMsgTime()));
            holder.tvTitle.setText(entity.getMsgTitle());
            holder.tvContent.setText(entity.getMsgContent());
        } else if ("4".equals(coll.get(position).getMsgTemplet())) {
            String msgExpand;
            final String msgIsExpired = PushUtils.getMsgIsExpired(entity.getExpireTime());
            if ("0".equals(msgIsExpired)) {
                msgExpand = getPushAction(true, entity);

                holder.tvTitle.setTextColor(
                        ctx.getResources().getColor(R.color.yx_notice_text_nomal));
                holder.tvContent.setTextColor(
                        ctx.getResources().getColor(R.color.yx_notice_text_overdue));
                holder.llOverDue.setVisibility(View.VISIBLE);

                // This layout has two overdue overlays, one per image, and both get the same mark.
                // Both are shown together and hidden together.
                holder.ll1verDue.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(entity.getMsgExpiredMark())) {
                    holder.llOverDueContent.setText(entity.getMsgExpiredMark());
                    holder.ll1verDueContent.setText(entity.getMsgExpiredMark());
                } else {
                    holder.llOverDueContent.setText("");
                    holder.ll1verDueContent.setText("");

                }

            } else {
                holder.llOverDue.setVisibility(View.GONE);
                holder.ll1verDue.setVisibility(View.GONE);
                holder.tvTitle.setTextColor(
                        ctx.getResources().getColor(R.color.yx_notice_text_title));
                holder.tvContent.setTextColor(
                        ctx.getResources().getColor(R.color.yx_notice_text_nomal));
                msgExpand = getPushAction(false, entity);
            }
            showOrHidePushDetail(msgExpand, holder);
            holder.tvTime.setText(DataUtils.getMsgShowDate(entity.getMsgTime()));
            holder.tvTitle.setText(entity.getMsgTitle());
            holder.tvContent.setText(entity.getMsgContent());

            // getMsg2Images always returns two slots. A missing second URL is null, which
            // TextUtils.isEmpty treats as empty, so the right image falls back to the placeholder.
            String imageUrls[] = getMsg2Images(entity.getMsgImgs());
            holder.ivLeftImage.setTag(imageUrls[0]);
            if (!TextUtils.isEmpty(imageUrls[0])) {
                if (ctx != null) {
                    Meteor.with(ctx)
                            .loadImage(imageUrls[0], holder.ivLeftImage,
                                    R.drawable.default_notice_background_center);
                }
            } else {
                holder.ivLeftImage.setImageResource(R.drawable.default_notice_background_center);
            }

            holder.ivRightImage.setTag(imageUrls[1]);
            if (!TextUtils.isEmpty(imageUrls[1])) {
                if (ctx != null) {
                    Meteor.with(ctx)
                            .loadImage(imageUrls[1], holder.ivRightImage,
                                    R.drawable.default_notice_background_center);
                }
            } else {
                holder.ivRightImage.setImageResource(R.drawable.default_notice_background_center);
            }
        } else if ("5".equals(coll.get(position).getMsgTemplet())) {
            String msgExpand;
            final String msgIsExpired = PushUtils.getMsgIsExpired(entity.getExpireTime());
            if ("0".equals(msgIsExpired)) {
                msgExpand = getPushAction(true, entity);
                holder.tvTitle.setTextColor(
                        ctx.getResources().getColor(R.color.yx_notice_text_nomal));
                holder.tvContent.setTextColor(
                        ctx.getResources().getColor(R.color.yx_notice_text_overdue));
                holder.llOverDue.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(entity.getMsgExpiredMark())) {
                    holder.llOverDueContent.setText(entity.getMsgExpiredMark());
                } else {
                    holder.llOverDueContent.setText("");
                }
            } else {
                holder.llOverDue.setVisibility(View.GONE);
                holder.tvTitle.setTextColor(
                        ctx.getResources().getColor(R.color.yx_notice_text_title));
                holder.tvContent.setTextColor(
                        ctx.getResources().getColor(R.color.yx_notice_text_nomal));
                msgExpand = getPushAction(false, entity);
            }
            showOrHidePushDetail(msgExpand, holder);
            holder.tvTime.setText(DataUtils.getMsgShowDate(entity.getMsgTime()));
            holder.tvTitle.setText(entity.getMsgTitle());
            holder.tvContent.setText(entity.getMsgContent());

            String imgUrl = getMsgImage(entity.getMsgImgs());

            holder.ivImage.setTag(imgUrl);
            if (!TextUtils.isEmpty(imgUrl)) {
                if (ctx != null) {
                    Meteor.with(ctx)
                            .loadImage(imgUrl, holder.ivImage,
                                    R.drawable.default_notice_background_large);
                }
            } else {
                holder.ivImage.setImageResource(R.drawable.default_notice_background_large);
            }

        } else if ("6".equals(coll.get(position).getMsgTemplet())) {
            String msgExpand;
            msgExpand = getPushAction(false, entity);
            // This call sets viewLine from the resolved action. The msgItems check just below sets
            // viewLine again, so the item count, not the action, decides its final visibility for
            // this template.
            showOrHidePushDetail(msgExpand, holder);

            holder.tvTime.setText(DataUtils.getMsgShowDate(entity.getMsgTime()));
            JSONArray jsonArray = null;

            // The items string is parsed here only to choose between the single-card layout and
            // the 1+N layout. A parse failure is logged and treated the same as an empty list.
            try {
                jsonArray = new JSONArray(entity.getMsgItems());
            } catch (Exception e) {
                CommonUtils2.logInfoException(e, new StringBuilder("jsonArray = new JSONArray="),
                        TAG);
            }

            if (TextUtils.isEmpty(entity.getMsgItems()) || jsonArray == null
                    || jsonArray.length() == 0) {
                holder.relNotice.setVisibility(View.GONE);
                holder.viewLine.setVisibility(View.GONE);
                holder.llSubItems.setVisibility(View.GONE);
                holder.llNoticeNoSub.setVisibility(View.VISIBLE);
                holder.tvNoSubTitle.setText(entity.getMsgTitle());

                String imgUrl = getMsgImage(entity.getMsgImgs());
                holder.ivNoSubImage.setTag(imgUrl);
                if (!TextUtils.isEmpty(imgUrl)) {
                    if (ctx != null) {
                        Meteor.with(ctx)
                                .loadImage(imgUrl, holder.ivNoSubImage,
                                        R.drawable.default_notice_background_large);
                    }
                } else {
                    holder.ivNoSubImage.setImageResource(R.drawable.default_notice_background_large);
                }
                // Returns early so the 1+N header and sub-rows are not bound; the visibility calls
                // above have already hidden them and shown the single card.
                return view;
            } else {
                holder.relNotice.setVisibility(View.VISIBLE);
                holder.viewLine.setVisibility(View.VISIBLE);
                holder.llSubItems.setVisibility(View.VISIBLE);
                holder.llNoticeNoSub.setVisibility(View.GONE);
            }

            holder.tvTitle.setText(entity.getMsgTitle());

            String imgUrl = getMsgImage(entity.getMsgImgs());

            holder.ivImage.setTag(imgUrl);
            if (!TextUtils.isEmpty(imgUrl)) {
                if (ctx != null) {
                    Meteor.with(ctx)
                            .loadImage(imgUrl, holder.ivImage,
                                    R.drawable.default_notice_background_large);
                }
            } else {
                holder.ivImage.setImageResource(R.drawable.default_notice_background_large);
            }
            // Kept in a final local so every sub-row listener reports the parent message id. The
            // sub-item's own JSON is never asked for an id.
            final String msgId = entity.getMsgId();

            try {
                // Parsed a second time from the same string. This point is reached only when the
                // first parse gave a non-empty array, so the result is the same array.
                JSONArray jsonItems = new JSONArray(entity.getMsgItems());
                JSONObject obj;
                // Only one to four sub-items are laid out. Each case shows rows 2..n with their
                // divider lines and hides the rest; llNotice1 is never hidden in this branch.
                // Listeners are bound again every time because a recycled row still holds the
                // previous message's listeners. A length above four reaches default, so no sub-row
                // is bound and the rows keep what the recycled view showed.
                switch (jsonItems.length()) {
                    case 1:
                        holder.viewLine2.setVisibility(View.GONE);
                        holder.viewLine3.setVisibility(View.GONE);
                        holder.viewLine4.setVisibility(View.GONE);
                        holder.llNotice2.setVisibility(View.GONE);
                        holder.llNotice3.setVisibility(View.GONE);
                        holder.llNotice4.setVisibility(View.GONE);
                        // getJSONObject throws when the element is not a JSON object. The catch
                        // below only logs it. Rows bound before the failure show the new message,
                        // and rows after it keep the recycled content.
                        obj = jsonItems.getJSONObject(0);
                        holder.tvTitle1.setText(obj.optString("itemTitle"));
                        final String path1 = getSubMsgImage(obj.optString("itemImgs"));
                        final String action = obj.optString("action");
                        final String href = obj.optString("href");
                        final String adId = obj.optString("adId");
                        if (!TextUtils.isEmpty(path1)) {
                            if (ctx != null) {
                                Meteor.with(ctx)
                                        .loadImage(path1, holder.ivImage1,
                                                R.drawable.default_notice_background_small);
                            }
                        } else {
                            holder.ivImage1.setImageResource(R.drawable.default_notice_background_small);
                        }
                        // The item's action, href and adId reach OnSubItemClickListener as its
                        // action, path and param arguments, in that order, together with the
                        // parent msgId. If no listener has been set, a tap does nothing.
                        holder.llNotice1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != subItemClickListener) {
                                    subItemClickListener.onClick(action, href, adId, msgId);
                                }
                            }
                        });
                        // A long press on a sub-row reports the parent message id and the whole
                        // list row, so the callback cannot tell which sub-item was pressed.
                        setOnLongClickListener(holder.llNotice1, entity, view);
                        break;
                    case 2:
                        holder.viewLine2.setVisibility(View.VISIBLE);
                        holder.viewLine3.setVisibility(View.GONE);
                        holder.viewLine4.setVisibility(View.GONE);
                        holder.llNotice2.setVisibility(View.VISIBLE);
                        holder.llNotice3.setVisibility(View.GONE);
                        holder.llNotice4.setVisibility(View.GONE);
                        obj = jsonItems.getJSONObject(0);
                        holder.tvTitle1.setText(obj.optString("itemTitle"));
                        final String path2 = getSubMsgImage(obj.optString("itemImgs"));
                        final String action2 = obj.optString("action");
                        final String href2 = obj.optString("href");
                        final String adId2 = obj.optString("adId");
                        if (!TextUtils.isEmpty(path2)) {
                            if (ctx != null) {
                                Meteor.with(ctx)
                                        .loadImage(path2, holder.ivImage1,
                                                R.drawable.default_notice_background_small);
                            }
                        } else {
                            holder.ivImage1.setImageResource(R.drawable.default_notice_background_small);
                        }
                        holder.llNotice1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != subItemClickListener) {
                                    subItemClickListener.onClick(action2, href2, adId2, msgId);
                                }
                            }
                        });
                        setOnLongClickListener(holder.llNotice1, entity, view);
                        obj = jsonItems.getJSONObject(1);
                        holder.tvTitle2.setText(obj.optString("itemTitle"));
                        final String path5 = getSubMsgImage(obj.optString("itemImgs"));
                        final String action5 = obj.optString("action");
                        final String href5 = obj.optString("href");
                        final String adId5 = obj.optString("adId");
                        if (!TextUtils.isEmpty(path5)) {
                            if (ctx != null) {
                                Meteor.with(ctx)
                                        .loadImage(path5, holder.ivImage2,
                                                R.drawable.default_notice_background_small);
                            }
                        } else {
                            holder.ivImage2.setImageResource(R.drawable.default_notice_background_small);
                        }
                        holder.llNotice2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != subItemClickListener) {
                                    subItemClickListener.onClick(action5, href5, adId5, msgId);
                                }
                            }
                        });
                        setOnLongClickListener(holder.llNotice2, entity, view);
                        break;
                    case 3:
                        holder.viewLine2.setVisibility(View.VISIBLE);
                        holder.viewLine3.setVisibility(View.VISIBLE);
                        holder.viewLine4.setVisibility(View.GONE);
                        holder.llNotice2.setVisibility(View.VISIBLE);
                        holder.llNotice3.setVisibility(View.VISIBLE);
                        holder.llNotice4.setVisibility(View.GONE);
                        obj = jsonItems.getJSONObject(0);
                        holder.tvTitle1.setText(obj.optString("itemTitle"));
                        final String path3 = getSubMsgImage(obj.optString("itemImgs"));
                        final String action3 = obj.optString("action");
                        final String href3 = obj.optString("href");
                        final String adId3 = obj.optString("adId");
                        if (!TextUtils.isEmpty(path3)) {
                            if (ctx != null) {
                                Meteor.with(ctx)
                                        .loadImage(path3, holder.ivImage1,
                                                R.drawable.default_notice_background_small);
                            }
                        } else {
                            holder.ivImage1.setImageResource(R.drawable.default_notice_background_small);
                        }
                        holder.llNotice1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != subItemClickListener) {
                                    subItemClickListener.onClick(action3, href3, adId3, msgId);
                                }
                            }
                        });
                        setOnLongClickListener(holder.llNotice1, entity, view);
                        obj = jsonItems.getJSONObject(1);
                        holder.tvTitle2.setText(obj.optString("itemTitle"));
                        final String path6 = getSubMsgImage(obj.optString("itemImgs"));
                        final String action6 = obj.optString("action");
                        final String href6 = obj.optString("href");
                        final String adId6 = obj.optString("adId");
                        if (!TextUtils.isEmpty(path6)) {
                            if (ctx != null) {
                                Meteor.with(ctx)
                                        .loadImage(path6, holder.ivImage2,
                                                R.drawable.default_notice_background_small);
                            }
                        } else {
                            holder.ivImage2.setImageResource(R.drawable.default_notice_background_small);
                        }
                        holder.llNotice2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != subItemClickListener) {
                                    subItemClickListener.onClick(action6, href6, adId6, msgId);
                                }
                            }
                        });
                        setOnLongClickListener(holder.llNotice2, entity, view);
                        obj = jsonItems.getJSONObject(2);
                        holder.tvTitle3.setText(obj.optString("itemTitle"));
                        final String path7 = getSubMsgImage(obj.optString("itemImgs"));
                        final String action7 = obj.optString("action");
                        final String href7 = obj.optString("href");
                        final String adId7 = obj.optString("adId");
                        if (!TextUtils.isEmpty(path7)) {
                            if (ctx != null) {
                                Meteor.with(ctx)
                                        .loadImage(path7, holder.ivImage3,
                                                R.drawable.default_notice_background_small);
                            }
                        } else {
                            holder.ivImage3.setImageResource(R.drawable.default_notice_background_small);
                        }
                        holder.llNotice3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != subItemClickListener) {
                                    subItemClickListener.onClick(action7, href7, adId7, msgId);
                                }
                            }
                        });
                        setOnLongClickListener(holder.llNotice3, entity, view);
                        break;
                    case 4:
                        holder.viewLine2.setVisibility(View.VISIBLE);
                        holder.viewLine3.setVisibility(View.VISIBLE);
                        holder.viewLine4.setVisibility(View.VISIBLE);
                        holder.llNotice2.setVisibility(View.VISIBLE);
                        holder.llNotice3.setVisibility(View.VISIBLE);
                        holder.llNotice4.setVisibility(View.VISIBLE);
                        holder.llNotice2.setVisibility(View.VISIBLE);
                        holder.llNotice3.setVisibility(View.VISIBLE);
                        holder.llNotice4.setVisibility(View.VISIBLE);
                        obj = jsonItems.getJSONObject(0);
                        holder.tvTitle1.setText(obj.optString("itemTitle"));
                        final String path4 = getSubMsgImage(obj.optString("itemImgs"));
                        final String action4 = obj.optString("action");
                        final String href4 = obj.optString("href");
                        final String adId4 = obj.optString("adId");
                        if (!TextUtils.isEmpty(path4)) {
                            if (ctx != null) {
                                Meteor.with(ctx)
                                        .loadImage(path4, holder.ivImage1,
                                                R.drawable.default_notice_background_small);
                            }
                        } else {
                            holder.ivImage1.setImageResource(R.drawable.default_notice_background_small);
                        }
                        holder.llNotice1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != subItemClickListener) {
                                    subItemClickListener.onClick(action4, href4, adId4, msgId);
                                }
                            }
                        });
                        setOnLongClickListener(holder.llNotice1, entity, view);
                        obj = jsonItems.getJSONObject(1);
                        holder.tvTitle2.setText(obj.optString("itemTitle"));
                        final String path8 = getSubMsgImage(obj.optString("itemImgs"));
                        final String action8 = obj.optString("action");
                        final String href8 = obj.optString("href");
                        final String adId8 = obj.optString("adId");
                        if (!TextUtils.isEmpty(path8)) {
                            if (ctx != null) {
                                Meteor.with(ctx)
                                        .loadImage(path8, holder.ivImage2,
                                                R.drawable.default_notice_background_small);
                            }
                        } else {
                            holder.ivImage2.setImageResource(R.drawable.default_notice_background_small);
                        }
                        holder.llNotice2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != subItemClickListener) {
                                    subItemClickListener.onClick(action8, href8, adId8, msgId);
                                }
                            }
                        });
                        setOnLongClickListener(holder.llNotice2, entity, view);
                        obj = jsonItems.getJSONObject(2);
                        holder.tvTitle3.setText(obj.optString("itemTitle"));
                        final String path9 = getSubMsgImage(obj.optString("itemImgs"));
                        final String action9 = obj.optString("action");
                        final String href9 = obj.optString("href");
                        final String adId9 = obj.optString("adId");
                        if (!TextUtils.isEmpty(path9)) {
                            if (ctx != null) {
                                Meteor.with(ctx)
                                        .loadImage(path9, holder.ivImage3,
                                                R.drawable.default_notice_background_small);
                            }
                        } else {
                            holder.ivImage3.setImageResource(R.drawable.default_notice_background_small);
                        }
                        holder.llNotice3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != subItemClickListener) {
                                    subItemClickListener.onClick(action9, href9, adId9, msgId);
                                }
                            }
                        });
                        setOnLongClickListener(holder.llNotice3, entity, view);
                        obj = jsonItems.getJSONObject(3);
                        holder.tvTitle4.setText(obj.optString("itemTitle"));
                        final String path10 = getSubMsgImage(obj.optString("itemImgs"));
                        final String action10 = obj.optString("action");
                        final String href10 = obj.optString("href");
                        final String adId10 = obj.optString("adId");
                        if (!TextUtils.isEmpty(path10)) {
                            if (ctx != null) {
                                Meteor.with(ctx)
                                        .loadImage(path10, holder.ivImage4,
                                                R.drawable.default_notice_background_small);
                            }
                        } else {
                            holder.ivImage4.setImageResource(R.drawable.default_notice_background_small);
                        }
                        holder.llNotice4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != subItemClickListener) {
                                    subItemClickListener.onClick(action10, href10, adId10, msgId);
                                }
                            }
                        });
                        setOnLongClickListener(holder.llNotice4, entity, view);
                        break;
                    default:
                        break;
                }
            } catch (Exception ex) {
                // Only logged. Sub-rows bound before the failure show the new message; later ones
                // keep the recycled content.
                SuningLog.i(TAG, "TEMPLET_IMAGE_ONE_N ex= " + ex);
            }
        } else if ("102".equals(entity.getMsgTemplet())) { // 大人号
            if (ctx != null) {
                YXImageUtils.loadImage(ctx, holder.imgAvatar, entity.getSubscriptionLogo(), R.drawable.ic_subscription_defult);
            }
            holder.tvName.setText(TextUtils.isEmpty(entity.getSubscriptionName()) ? "订阅号" : entity.getSubscriptionName());

            holder.tvTime.setText(DataUtils.getMsgShowDate(entity.getMsgTime()));

            if (null != holder.headContent) {
                holder.headContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startSubscribeMsgActivity(entity);
                    }
                });
            }
            // The avatar header shows only when the category type is positive and the entity does
            // not ask to hide it. Both outcomes are set because the row may be recycled from a
            // message that had the other one.
            if (!entity.isUnDisplayAvatar() && entity.getCategoryType() > 0) {
                holder.headContent.setVisibility(View.VISIBLE);
            } else {
                holder.headContent.setVisibility(View.GONE);
            }

            // A header tap routes by subscription type, keyed by shopCode: 3 opens the shop and 1
            // goes through gotoDaRen. Any other type does nothing on tap, though the long-press
            // handler attached below still applies.
            holder.headAreaLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SuningLog.i(TAG, "getSubscriptionType : " + entity.getSubscriptionType());
                    if (entity.getSubscriptionType() == 3) {
                        ActivityJumpUtils.gotoShop(mActivity, entity.getShopCode());
                    } else if (entity.getSubscriptionType() == 1) {
                        ActivityJumpUtils.gotoDaRen(mActivity, entity.getShopCode());
                    }
                }
            });
            setOnLongClickListener(holder.headAreaLL, entity, view);

            if (!TextUtils.isEmpty(entity.getMsgTitle())) {
                ViewUtils.setViewVisibility(holder.tvTitle, View.VISIBLE);
                holder.tvTitle.setText(entity.getMsgTitle());
            } else {
                ViewUtils.setViewVisibility(holder.tvTitle, View.GONE);
            }

            final String imageUrl = getMsgImage(entity.getMsgImgs());
            holder.ivImage.setTag(imageUrl);
            if (!TextUtils.isEmpty(imageUrl)) {
                if (ctx != null) {
                    Meteor.with(ctx).loadImage(imageUrl, holder.ivImage, R.drawable.default_notice_background_large);
                }
            } else {
                holder.ivImage.setImageResource(R.drawable.default_notice_background_large);
            }
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the detail also cancels the system notification posted for this
                    // message id. The same tap both navigates and dismisses.
                    ActivityJumpUtils.analysisPushDetailAction(mActivity, entity, 9, false);
                    NoticeUtil.cancelNotice(mActivity, entity.getMsgId());
                }
            });
            setOnLongClickListener(holder.ivImage, entity, view);

            JSONArray msgsArray = null;
            try {
                msgsArray = new JSONArray(entity.getMsgItems());
            } catch (Exception e) {
                CommonUtils2.logInfoException(e, new StringBuilder("jsonArray = new JSONArray="), TAG);

            }

            // Empty, unparsable or zero-length items hide the whole sub-item block and end
            // binding. The header, title and large image are already bound above, so returning
            // here loses nothing.
            if (TextUtils.isEmpty(entity.getMsgItems()) || msgsArray == null || msgsArray.length() == 0) {
                holder.llSubItems.setVisibility(View.GONE);
                return view;
            } else {
                holder.llSubItems.setVisibility(View.VISIBLE);
            }

            final String msgId = entity.getMsgId();

            try {
                JSONArray jsonItems = msgsArray;
                JSONObject obj;
                // Same one-to-four rule as template "6": each case shows rows 2..n with their
                // dividers and rebinds every listener. A length above four binds nothing and
                // leaves the recycled rows as they were.
                switch (jsonItems.length()) {
                    case 1:
                        holder.viewLine2.setVisibility(View.GONE);
                        holder.viewLine3.setVisibility(View.GONE);
                        holder.viewLine4.setVisibility(View.GONE);
                        holder.llNotice2.setVisibility(View.GONE);
                        holder.llNotice3.setVisibility(View.GONE);
                        holder.llNotice4.setVisibility(View.GONE);
                        obj = jsonItems.getJSONObject(0);
                        holder.tvTitle1.setText(obj.optString("itemTitle"));
                        final String path1 = getSubMsgImage(obj.optString("itemImgs"));
                        final String action = obj.optString("action");
                        final String href = obj.optString("href");
                        final String adId = obj.optString("adId");
                        if (!TextUtils.isEmpty(path1)) {
                            if (ctx != null) {
                                Meteor.with(ctx)
                                        .loadImage(path1, holder.ivImage1,
                                                R.drawable.default_notice_background_small);
                            }
                        } else {
                            holder.ivImage1.setImageResource(R.drawable.default_notice_background_small);
                        }
                        holder.llNotice1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != subItemClickListener) {
                                    subItemClickListener.onClick(action, href, adId, msgId);
                                }
                            }
                        });
                        setOnLongClickListener(holder.llNotice1, entity, view);
                        break;
                    case 2:
                        holder.viewLine2.setVisibility(View.VISIBLE);
                        holder.viewLine3.setVisibility(View.GONE);
                        holder.viewLine4.setVisibility(View.GONE);
                        holder.llNotice2.setVisibility(View.VISIBLE);
                        holder.llNotice3.setVisibility(View.GONE);
                        holder.llNotice4.setVisibility(View.GONE);
                        obj = jsonItems.getJSONObject(0);
                        holder.tvTitle1.setText(obj.optString("itemTitle"));
                        final String path2 = getSubMsgImage(obj.optString("itemImgs"));
                        final String action2 = obj.optString("action");
                        final String href2 = obj.optString("href");
                        final String adId2 = obj.optString("adId");
                        if (!TextUtils.isEmpty(path2)) {
                            if (ctx != null) {
                                Meteor.with(ctx)
                                        .loadImage(path2, holder.ivImage1,
                                                R.drawable.default_notice_background_small);
                            }
                        } else {
                            holder.ivImage1.setImageResource(R.drawable.default_notice_background_small);
                        }
                        holder.llNotice1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != subItemClickListener) {
                                    subItemClickListener.onClick(action2, href2, adId2, msgId);
                                }
                            }
                        });
                        setOnLongClickListener(holder.llNotice1, entity, view);
                        obj = jsonItems.getJSONObject(1);
                        holder.tvTitle2.setText(obj.optString("itemTitle"));
                        final String path5 = getSubMsgImage(obj.optString("itemImgs"));
                        final String action5 = obj.optString("action");
                        final String href5 = obj.optString("href");
                        final String adId5 = obj.optString("adId");
                        if (!TextUtils.isEmpty(path5)) {
                            if (ctx != null) {
                                Meteor.with(ctx)
                                        .loadImage(path5, holder.ivImage2,
                                                R.drawable.default_notice_background_small);
                            }
                        } else {
                            holder.ivImage2.setImageResource(R.drawable.default_notice_background_small);
                        }
                        holder.llNotice2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != subItemClickListener) {
                                    subItemClickListener.onClick(action5, href5, adId5, msgId);
                                }
                            }
                        });
                        setOnLongClickListener(holder.llNotice2, entity, view);
                        break;
                    case 3:
                        holder.viewLine2.setVisibility(View.VISIBLE);
                        holder.viewLine3.setVisibility(View.VISIBLE);
                        holder.viewLine4.setVisibility(View.GONE);
                        holder.llNotice2.setVisibility(View.VISIBLE);
                        holder.llNotice3.setVisibility(View.VISIBLE);
                        holder.llNotice4.setVisibility(View.GONE);
                        obj = jsonItems.getJSONObject(0);
                        holder.tvTitle1.setText(obj.optString("itemTitle"));
                        final String path3 = getSubMsgImage(obj.optString("itemImgs"));
                        final String action3 = obj.optString("action");
                        final String href3 = obj.optString("href");
                        final String adId3 = obj.optString("adId");
                        if (!TextUtils.isEmpty(path3)) {
                            if (ctx != null) {
                                Meteor.with(ctx)
                                        .loadImage(path3, holder.ivImage1,
                                                R.drawable.default_notice_background_small);
                            }
                        } else {
                            holder.ivImage1.setImageResource(R.drawable.default_notice_background_small);
                        }
                        holder.llNotice1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != subItemClickListener) {
                                    subItemClickListener.onClick(action3, href3, adId3, msgId);
                                }
                            }
                        });
                        setOnLongClickListener(holder.llNotice1, entity, view);
                        obj = jsonItems.getJSONObject(1);
                        holder.tvTitle2.setText(obj.optString("itemTitle"));
                        final String path6 = getSubMsgImage(obj.optString("itemImgs"));
                        final String action6 = obj.optString("action");
                        final String href6 = obj.optString("href");
                        final String adId6 = obj.optString("adId");
                        if (!TextUtils.isEmpty(path6)) {
                            if (ctx != null) {
                                Meteor.with(ctx)
                                        .loadImage(path6, holder.ivImage2,
                                                R.drawable.default_notice_background_small);
                            }
                        } else {
                            holder.ivImage2.setImageResource(R.drawable.default_notice_background_small);
                        }
                        holder.llNotice2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != subItemClickListener) {
                                    subItemClickListener.onClick(action6, href6, adId6, msgId);
                                }
                            }
                        });
                        setOnLongClickListener(holder.llNotice2, entity, view);
                        obj = jsonItems.getJSONObject(2);
                        holder.tvTitle3.setText(obj.optString("itemTitle"));
                        final String path7 = getSubMsgImage(obj.optString("itemImgs"));
                        final String action7 = obj.optString("action");
                        final String href7 = obj.optString("href");
                        final String adId7 = obj.optString("adId");
                        if (!TextUtils.isEmpty(path7)) {
                            if (ctx != null) {
                                Meteor.with(ctx)
                                        .loadImage(path7, holder.ivImage3,
                                                R.drawable.default_notice_background_small);
                            }
                        } else {
                            holder.ivImage3.setImageResource(R.drawable.default_notice_background_small);
                        }
                        holder.llNotice3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != subItemClickListener) {
                                    subItemClickListener.onClick(action7, href7, adId7, msgId);
                                }
                            }
                        });
                        setOnLongClickListener(holder.llNotice3, entity, view);
                        break;
                    case 4:
                        holder.viewLine2.setVisibility(View.VISIBLE);
                        holder.viewLine3.setVisibility(View.VISIBLE);
                        holder.viewLine4.setVisibility(View.VISIBLE);
                        holder.llNotice2.setVisibility(View.VISIBLE);
                        holder.llNotice3.setVisibility(View.VISIBLE);
                        holder.llNotice4.setVisibility(View.VISIBLE);
                        holder.llNotice2.setVisibility(View.VISIBLE);
                        holder.llNotice3.setVisibility(View.VISIBLE);
                        holder.llNotice4.setVisibility(View.VISIBLE);
                        obj = jsonItems.getJSONObject(0);
                        holder.tvTitle1.setText(obj.optString("itemTitle"));
                        final String path4 = getSubMsgImage(obj.optString("itemImgs"));
                        final String action4 = obj.optString("action");
                        final String href4 = obj.optString("href");
                        final String adId4 = obj.optString("adId");
                        if (!TextUtils.isEmpty(path4)) {
                            if (ctx != null) {
                                Meteor.with(ctx)
                                        .loadImage(path4, holder.ivImage1,
                                                R.drawable.default_notice_background_small);
                            }
                        } else {
                            holder.ivImage1.setImageResource(R.drawable.default_notice_background_small);
                        }
                        holder.llNotice1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != subItemClickListener) {
                                    subItemClickListener.onClick(action4, href4, adId4, msgId);
                                }
                            }
                        });
                        setOnLongClickListener(holder.llNotice1, entity, view);
                        obj = jsonItems.getJSONObject(1);
                        holder.tvTitle2.setText(obj.optString("itemTitle"));
                        final String path8 = getSubMsgImage(obj.optString("itemImgs"));
                        final String action8 = obj.optString("action");
                        final String href8 = obj.optString("href");
                        final String adId8 = obj.optString("adId");
                        if (!TextUtils.isEmpty(path8)) {
                            if (ctx != null) {
                                Meteor.with(ctx)
                                        .loadImage(path8, holder.ivImage2,
                                                R.drawable.default_notice_background_small);
                            }
                        } else {
                            holder.ivImage2.setImageResource(R.drawable.default_notice_background_small);
                        }
                        holder.llNotice2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != subItemClickListener) {
                                    subItemClickListener.onClick(action8, href8, adId8, msgId);
                                }
                            }
                        });
                        setOnLongClickListener(holder.llNotice2, entity, view);
                        obj = jsonItems.getJSONObject(2);
                        holder.tvTitle3.setText(obj.optString("itemTitle"));
                        final String path9 = getSubMsgImage(obj.optString("itemImgs"));
                        final String action9 = obj.optString("action");
                        final String href9 = obj.optString("href");
                        final String adId9 = obj.optString("adId");
                        if (!TextUtils.isEmpty(path9)) {
                            if (ctx != null) {
                                Meteor.with(ctx)
                                        .loadImage(path9, holder.ivImage3,
                                                R.drawable.default_notice_background_small);
                            }
                        } else {
                            holder.ivImage3.setImageResource(R.drawable.default_notice_background_small);
                        }
                        holder.llNotice3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != subItemClickListener) {
                                    subItemClickListener.onClick(action9, href9, adId9, msgId);
                                }
                            }
                        });
                        setOnLongClickListener(holder.llNotice3, entity, view);
                        obj = jsonItems.getJSONObject(3);
                        holder.tvTitle4.setText(obj.optString("itemTitle"));
                        final String path10 = getSubMsgImage(obj.optString("itemImgs"));
                        final String action10 = obj.optString("action");
                        final String href10 = obj.optString("href");
                        final String adId10 = obj.optString("adId");
                        if (!TextUtils.isEmpty(path10)) {
                            if (ctx != null) {
                                Meteor.with(ctx)
                                        .loadImage(path10, holder.ivImage4,
                                                R.drawable.default_notice_background_small);
                            }
                        } else {
                            holder.ivImage4.setImageResource(R.drawable.default_notice_background_small);
                        }
                        holder.llNotice4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != subItemClickListener) {
                                    subItemClickListener.onClick(action10, href10, adId10, msgId);
                                }
                            }
                        });
                        setOnLongClickListener(holder.llNotice4, entity, view);
                        break;
                    default:
                        break;
                }
            } catch (Exception ex) {
                // Only logged. Sub-rows bound before the failure keep their new content; later
                // ones keep whatever the recycled row showed.
                SuningLog.i(TAG, "TEMPLATE_SUBSCRIPTION ex= " + ex);
            }
        } else if ("7".equals(coll.get(position).getMsgTemplet())) {// 红包
            holder.tvTime.setText(DataUtils.getMsgShowDate(entity.getMsgTime()));
            holder.tvTitle.setText(entity.getMsgTitle());
            holder.tvContent.setText(entity.getMsgContent());
            holder.tvMark.setText(entity.getMsgRemark());
            // Red-packet rows hide the divider. Coupon rows share this layout but their holder
            // never gets viewLine, so the divider stays as inflated there.
            holder.viewLine.setVisibility(View.GONE);
            holder.ivImage.setImageResource(R.drawable.template_red);
        } else if ("8".equals(coll.get(position).getMsgTemplet())) {// 优惠券
            holder.tvTime.setText(DataUtils.getMsgShowDate(entity.getMsgTime()));
            holder.tvTitle.setText(entity.getMsgTitle());
            holder.tvContent.setText(entity.getMsgContent());
            holder.tvMark.setText(entity.getMsgRemark());
            holder.ivImage.setImageResource(R.drawable.template_coupon);
        } else if ("100".equals(coll.get(position).getMsgTemplet())) {// 欢迎语
            holder.tvContent.setText(entity.getMsgContent());
            holder.tvTime.setText(DataUtils.getMsgShowDate(entity.getMsgTime()));
            if (ctx != null) {
                Meteor.with(ctx).loadImage(entity.getMsgHeaderUrl(), holder.ivLogo,
                        R.drawable.ic_subscription_defult);
            }
        } else if (ASK_ANSWER == type) {
            ViewUtils.setViewText(holder.tvTime, DataUtils.getMsgShowDate(entity.getMsgTime()));
            ViewUtils.setViewText(holder.tvTitle, entity.getMsgTitle());
            final String action = entity.getMsgAction();
            // The message params travel as adId, which OnSubItemClickListener receives as its
            // param argument. msgPath arrives as path.
            final String adId = entity.getMsgParams();
            final String href = entity.getMsgPath();
            // All four answer rows are hidden first, and showAskAnswer then shows one row per
            // item. A message with fewer items therefore never shows rows left over from a
            // recycled view.
            ViewUtils.setViewVisibility(holder.llNotice1, View.GONE);
            ViewUtils.setViewVisibility(holder.llNotice2, View.GONE);
            ViewUtils.setViewVisibility(holder.llNotice3, View.GONE);
            ViewUtils.setViewVisibility(holder.llNotice4, View.GONE);
            holder.llAskAnswerContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != subItemClickListener) {
                        subItemClickListener.onClick(action, href, adId, entity.getMsgId());
                    }
                }
            });
            setOnLongClickListener(holder.llAskAnswerContent, entity, view);
            showAskAnswer(entity, holder);
        } else if ("12".equals(coll.get(position).getMsgTemplet())) {// 静态图文占位模板
            holder.tvTitle.setText(entity.getMsgTitle());
            holder.tvMark.setText(entity.getMsgRemark());
            holder.tvContent.setText(entity.getMsgContent());
            holder.tvTime.setText(DataUtils.getMsgShowDate(entity.getMsgTime()));
            if (ctx != null) {
                Meteor.with(ctx).loadImage(getMsgImage(entity.getMsgImgs()), holder.ivLogo, R.drawable.default_notice_background_small);
            }
        } else {// 通知推送：默认：
            String msgExpand;
            final String msgIsExpired = PushUtils.getMsgIsExpired(entity.getExpireTime());
            if ("0".equals(msgIsExpired)) {
                msgExpand = getPushAction(true, entity);
                holder.tvTitle.setTextColor(
                        ctx.getResources().getColor(R.color.yx_notice_text_nomal));
                holder.tvContent.setTextColor(
                        ctx.getResources().getColor(R.color.yx_notice_text_overdue));
                holder.ivOverDue.setVisibility(View.VISIBLE);
                String msgExpiredMark = entity.getMsgExpiredMark();
                setPushExpiredStyle(holder.ivOverDue, msgExpiredMark);
            } else {
                holder.ivOverDue.setVisibility(View.GONE);
                holder.tvTitle.setTextColor(
                        ctx.getResources().getColor(R.color.yx_notice_text_title));
                holder.tvContent.setTextColor(
                        ctx.getResources().getColor(R.color.yx_notice_text_nomal));
                msgExpand = getPushAction(false, entity);
            }

            showOrHidePushDetail(msgExpand, holder);
            holder.tvTime.setText(DataUtils.getMsgShowDate(entity.getMsgTime()));
            holder.tvTitle.setText(entity.getMsgTitle());
            holder.tvContent.setText(entity.getMsgContent());
        }

        return view;
    }

    /**
     * Removes only the first entry whose id equals msgId, and a null msgId matches nothing. The
     * adapter holds the caller's list, so the removal also changes that list.
     */
    public void notifyDelMsgByMsgId(String msgId) {
        PushMsgEntity delMsg = null;
        for (PushMsgEntity entity : coll) {
            if (entity.getMsgId().equals(msgId)) {
                delMsg = entity;
                break;
            }
        }
        if (delMsg != null) {
            SuningLog.e(TAG, new StringBuilder("Del Msg Id\ufffd\ufffd").append(delMsg.getMsgId()).toString());
            coll.remove(delMsg);
        }
        // Runs even when no entry matched, so observers are notified either way.
        this.notifyDataSetInvalidated();
    }

    public void setSubItemClickListener(OnSubItemClickListener subClickListener) {
        this.subItemClickListener = subClickListener;
    }

    public void setSubLongItemClickListener(OnSubLongItemClickListener subLongItemClickListener) {
        this.subLongItemClickListener = subLongItemClickListener;
    }

    /**
     * Fills up to four answer rows from msgItems, one per array index; later items are ignored.
     * Empty items leave every row hidden. Any failure is swallowed, including the null that
     * optJSONObject returns for a non-object element, and the rows not yet reached stay hidden.
     */
    private void showAskAnswer(PushMsgEntity entity, ViewHolder holder) {
        try {
            if (TextUtils.isEmpty(entity.getMsgItems())) {
                return;
            }
            JSONArray jsonArray = new JSONArray(entity.getMsgItems());
            int length = jsonArray.length();
            // The loop visits every element, but the switch binds only indexes 0 to 3. Longer
            // arrays cost parsing time and change nothing on screen.
            for (int k = 0; k < length; k++) {
                JSONObject object = jsonArray.optJSONObject(k);
                String itemTitle = object.optString("itemTitle");
                final String imgs = getSubMsgImage(object.optString("itemImgs"));
                final String content = object.optString("content");
                switch (k) {
                    case 0:
                        showAskAnswerItem(holder.llNotice1, holder.ivImage1, holder.tvContent1, holder.tvTitle1
                                , itemTitle, imgs, content);
                        break;
                    case 1:
                        showAskAnswerItem(holder.llNotice2, holder.ivImage2, holder.tvContent2, holder.tvTitle2
                                , itemTitle, imgs, content);
                        break;
                    case 2:
                        showAskAnswerItem(holder.llNotice3, holder.ivImage3, holder.tvContent3, holder.tvTitle3
                                , itemTitle, imgs, content);
                        break;
                    case 3:
                        showAskAnswerItem(holder.llNotice4, holder.ivImage4, holder.tvContent4, holder.tvTitle4
                                , itemTitle, imgs, content);
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable ignore) {
        }
    }

    private void showAskAnswerItem(View view, ImageView ivImage, TextView tvContent, TextView tvTitle
            , String title, String imgUrl, String content) {
        ViewUtils.setViewVisibility(view, View.VISIBLE);
        Meteor.with(ctx).loadImage(imgUrl, ivImage, R.drawable.icon_default_ask_answer_img);
        tvContent.setText(content);
        tvTitle.setText(title);
    }

    /**
     * The listener always returns true, so the press is consumed even when no
     * OnSubLongItemClickListener is set. It passes convertView, the whole list row, not the child
     * that was pressed, so the callback can act on the entire row.
     */
    private void setOnLongClickListener(View view, final PushMsgEntity entity, final View convertView) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != subLongItemClickListener) {
                    subLongItemClickListener.onLongClick(entity.getMsgId(), convertView);
                }
                return true;
            }
        });
    }

    /**
     * 推送，根据后台过期样式枚举值，更换过期样式
     */
    private void setPushExpiredStyle(ImageView ivOverDue, String msgExpiredMark) {
        // Maps the server's expired mark "1", "2" or "3" to its badge drawable. Any other mark,
        // including null, sets a transparent background so a badge from a recycled message does
        // not show through.
        if (EXPIRED_STYLE_DISABLE.equals(msgExpiredMark)) {
            ivOverDue.setBackgroundResource(R.drawable.push_disable);
        } else if (EXPIRED_STYLE_EXPIRED.equals(msgExpiredMark)) {
            ivOverDue.setBackgroundResource(R.drawable.push_expired);
        } else if (EXPIRED_STYLE_OVER.equals(msgExpiredMark)) {
            ivOverDue.setBackgroundResource(R.drawable.push_over);
        } else {
            ivOverDue.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * 获取单拆消息的图片路径，如果有多图，则获取第一个图片。
     */
    private String getSubMsgImage(String imgsStr) {
        // 后台返回的图片格式为 JSON 字符串数组: ["url1", "url2", ...]
        String imgUrl = "";
        // itemImgs is expected to be a JSON string array. It is flattened into a comma list and
        // the first entry is taken. ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg" and then "a.jpg"; []
        // becomes "" and gives an empty result.
        try {
            if (!TextUtils.isEmpty(imgsStr)) {
                JSONArray imgsArr = new JSONArray(imgsStr);
                String imgs = "";
                if (imgsArr.length() > 0) {
                    int count = imgsArr.length();
                    for (int i = 0; i < count; i++) {
                        if (i == 0) {
                            imgs = imgsArr.optString(0);
                        } else {
                            imgs = imgs + "," + imgsArr.optString(i);
                        }
                    }
                }
                imgsStr = imgs;
            }
        } catch (final Exception ex) {
            // When the text is not a JSON array, the exception is only logged and imgsStr keeps
            // its raw value. A plain "a.jpg,b.jpg" therefore still yields "a.jpg" below. Either
            // way, a URL containing a comma is cut at the comma.
            CommonUtils2.logInfoException(ex,
                    new StringBuilder("fun=getSubMsgImage:"), TAG);
        }

        if (!TextUtils.isEmpty(imgsStr)) {
            String[] imgs = imgsStr.split(",");
            if (imgs != null && imgs.length > 0) {
                imgUrl = imgs[0];
            }
        }
        return imgUrl;
    }

    /**
     * 获取push消息的图片路径，如果有多图，则获取第一个图片。
     */
    private String getMsgImage(String imageUrl) {
        // Returns the first comma-separated entry. "a.jpg,b.jpg" gives "a.jpg", ",b.jpg" gives ""
        // because the leading piece is empty, and null or empty input gives "".
        String imgUrl = "";
        if (!TextUtils.isEmpty(imageUrl)) {
            String[] imgs = imageUrl.split(",");
            if (imgs != null && imgs.length > 0) {
                imgUrl = imgs[0];
            }
        }
        return imgUrl;
    }

    /**
     * The null checks are required because only the 1+N and red-packet/coupon layouts assign
     * viewLine or llDetail. For every other layout this call does nothing.
     */
    private void hidePushDetail(ViewHolder holder) {
        if (null != holder.viewLine) {
            holder.viewLine.setVisibility(View.GONE);
        }
        if (null != holder.llDetail) {
            holder.llDetail.setVisibility(View.GONE);
        }
    }

    private void showOrHidePushDetail(String msgExpand, ViewHolder holder) {
        // Only the action values "1" and "2" show the detail row. Anything else, including null or
        // an empty string, hides it.
        if ("1".equals(msgExpand) || "2".equals(msgExpand)) {
            showPushDetail(holder);
        } else {
            hidePushDetail(holder);
        }
    }

    /**
     * Same null checks as hidePushDetail, so calling it for a layout without these views is
     * harmless.
     */
    private void showPushDetail(ViewHolder holder) {
        if (null != holder.viewLine) {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        if (null != holder.llDetail) {
            holder.llDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 启动订阅号消息列表
     */
    private void startSubscribeMsgActivity(PushMsgEntity entity) {
        // The channel id travels under the key "categoryCode" and the shop code under
        // "subscriptionShopId". The screen is started through the host activity's
        // startPluginActivity, not startActivity.
        Intent intent = new Intent(mActivity, NewSubscribeMsgActivity.class);
        intent.putExtra("categoryType", entity.getCategoryType());
        intent.putExtra("categoryCode", entity.getChannelId());
        intent.putExtra("subscriptionShopId", entity.getShopCode());
        mActivity.startPluginActivity(intent);
    }

    /**
     * Arguments arrive as action, path, param, msgId. getView passes href or msgPath as path, and
     * adId or msgParams as param.
     */
    public interface OnSubItemClickListener {
        void onClick(String action, String path, String param, String msgId);
    }

    /**
     * msgId is the parent message id even when a sub-row was pressed. convertView is the whole
     * list row.
     */
    public interface OnSubLongItemClickListener {
        void onLongClick(String msgId, View convertView);
    }

    /**
     * One holder class serves every layout. Each branch of getView fills only its own subset, so
     * on any given row the fields of other layouts are null.
     */
    static class ViewHolder {
        private View headContent;
        private LinearLayout headAreaLL;
        private RoundImageView imgAvatar;
        private TextView tvName;
        private TextView time;
        private TextView tvTime;
        private TextView tvTitle;
        private TextView tvCenterTitle;
        private TextView tvContent;
        private TextView tvMark;
        private ImageView ivImage;
        private ImageView ivLeftImage;
        private ImageView ivRightImage;
        private ImageView ivLogo;
        private ImageView ivOverDue;
        private View viewLine;
        private View viewLine2;
        private View viewLine3;
        private View viewLine4;
        private RoundImageView rivImage;
        private LinearLayout llDetail;
        private View llBlack;
        private LinearLayout llOverDue;
        private TextView llOverDueContent;
        private LinearLayout ll1verDue;
        private TextView ll1verDueContent;
        // 1+n
        private RelativeLayout relNotice;
        private TextView tvTitle1;
        private TextView tvTitle2;
        private TextView tvTitle3;
        private TextView tvTitle4;
        private TextView tvContent1;
        private TextView tvContent2;
        private TextView tvContent3;
        private TextView tvContent4;
        private TextView tvNoSubTitle;
        private ImageView ivImage1;
        private ImageView ivImage2;
        private ImageView ivImage3;
        private ImageView ivImage4;
        private ImageView ivNoSubImage;
        private View llNotice1;
        private View llNotice2;
        private View llNotice3;
        private View llNotice4;
        private LinearLayout llAskAnswerContent;
        private LinearLayout llSubItems;
        private LinearLayout llNoticeNoSub;
    }

    /**
     * For an expired message, a non-empty expireAction in the msgExpand JSON replaces msgAction.
     * For example, msgExpand {"expireAction":"2"} yields "2". An empty msgExpand, a missing key
     * (getString throws) or malformed JSON falls back to msgAction. A live message always uses
     * msgAction.
     */
    private String getPushAction(boolean isOverDue, PushMsgEntity entity) {
        String msgAction = "";
        if (isOverDue) {
            if (TextUtils.isEmpty(entity.getMsgExpand())) {
                msgAction = entity.getMsgAction();
            } else {
                try {
                    JSONObject object = new JSONObject(entity.getMsgExpand());
                    String itemAction = object.getString("expireAction");
                    if (!TextUtils.isEmpty(itemAction)) {
                        msgAction = itemAction;
                    } else {

                        msgAction = entity.getMsgAction();
                    }
                } catch (Exception e) {
                    SuningLog.e(TAG, "fun#getPushAction :" + e);
                    msgAction = entity.getMsgAction();
                }
            }
        } else {
            msgAction = entity.getMsgAction();
        }
        return msgAction;
    }

    private String[] getMsg2Images(String imageUrl) {
        // Always two slots, left then right. "l.jpg,r.jpg,x.jpg" gives [l.jpg, r.jpg], "l.jpg"
        // gives [l.jpg, null], and null or empty input gives [null, null]; callers must handle
        // null slots.
        String imgUrl[] = new String[2];
        if (!TextUtils.isEmpty(imageUrl)) {
            String[] imgs = imageUrl.split(",");
            if (imgs != null) {
                if (imgs.length > 1) {
                    // 左图
                    imgUrl[0] = imgs[0];
                    // 右图
                    imgUrl[1] = imgs[1];
                } else if (imgs.length == 1) {
                    // 左图
                    imgUrl[0] = imgs[0];
                }
            }
        }
        return imgUrl;
    }

}
