package com.mivaro.mobile.paysdk.pay.cashierpay.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayAddCardSaleInfos;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.NewEppSalseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.common.result.AmountFormatter;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SdkSalseLayout;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import com.mivaro.mobile.paysdk.kernel.wap.WapActivity;

import java.util.ArrayList;

/**
 *  支付中心， 支付渠道列表的adapter
 */

public class ChannelListAdapter extends PayListAdapter<PayChannelInfoBean> {
    /**
     * With the defaults (false, 0), row 0 shows the selected icon until setSelection is called.
     */
    private boolean selectDisabled;
    private int selectedPosition;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 余额格式
     */
    private String balanceFormat = VoiceUtils.getPayString(R.string.paysdk2_str_format_brace);
    /**
     * 余额及消费金额格式
     */
    private String consumeBalanceFormat = VoiceUtils.getPayString(R.string.paysdk2_xfj_str_format_brace);
    /**
     * 单笔限额格式
     */
    private String eppLimitFormat = VoiceUtils.getPayString(R.string.paysdk2_str_limit_epp);
    /**
     * 单日限额格式
     */
    private String stampTimeFormat = VoiceUtils.getPayString(R.string.paysdk2_str_limit_stamp_time);
    /**
     * 添加卡提示格式
     */
    private String addCardTipFormat = VoiceUtils.getPayString(R.string.paysdk_pay_addcard_tip);
    /**
     * 绑卡活动信息
     */
    private ArrayList<PayAddCardSaleInfos> addCardSaleInfos;
    /**
     * 绑卡是否加载中
     */
    private boolean loading;
    /**
     * 布局转换
     */
    private LayoutInflater inflater;
    /**
     * 跳易付通页面
     * appId为120001时直接打开目标地址，否则带上restrict参数跳转
     */
    private View.OnClickListener eppPortalListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, WapActivity.class);
            LogUtils2.logDebug("EppPortalclickListener", "appId: " + AmountFormatter.getCachedValue());
            // The literal is compared against the cached value, so a null appId takes the restrict
            // branch.
            if ("120001".equals(AmountFormatter.getCachedValue())) {
                intent.putExtra("url", UrlConfig.getInstance().shiftUrl);
            } else {
                intent.putExtra("url", UrlConfig.getInstance().loginUrl2 + "?mode=restrict&sysCode=epp&targetUrl=" + UrlConfig.getInstance().shiftUrl);
            }
            intent.putExtra("shift", true);
            context.startActivity(intent);
        }
    };

    /**
     * 初始化数据
     *
     * @param context           Activity对象
     * @param addCardSaleInfos  渠道活动信息列表
     */
    public ChannelListAdapter(Context context, ArrayList<PayAddCardSaleInfos> addCardSaleInfos) {
        // Starting with an empty list lets getCount return 0 before any channel is added.
        this.items = new ArrayList<PayChannelInfoBean>();
        this.context = context;
        this.addCardSaleInfos = addCardSaleInfos;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 设置绑卡部分数据为加载中, 主要如下：
     * 加载中进度条进入页面, 箭头隐藏
     */
    public void showAddCardLoading() {
        // Only rows with pay type "2007" read the loading flag, but every visible row is rebound.
        loading = true;
        notifyDataSetChanged();
    }

    /**
     * 列表项视图缓存
     */
    class ViewHolder {
        LinearLayout salesContainer;
        // 支付中心的准备支付方式 ,标准是比如说易付宝，或者是一个银行卡的名字
        TextView typeText;
        // 限额或补充提示
        TextView bottomBalanceText;
        // 余额
        TextView balanceText;
        // 选中状态图标
        ImageView icon;
        //  restLayout 银行卡布局
        LinearLayout bankLayout;
        //  restLayout 银行卡名字
        TextView bankName;
        //  restLayout 银行卡尾号
        TextView bankTail;
        //红点
        ImageView redDot;
        //箭头
        ImageView arrow;
        //易付宝入口
        TextView bottomText;
        //绑卡加载进度条
        ProgressBar progressBar;
    }

    /**
     * 绑定列表项
     *
     * @param position
     * @param convertView 缓存试图
     * @param parent      获取一个根布局, 然而并没有使用
     * @return View
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Rows are recycled, so each block below must set every view state it uses on both
        // branches. Otherwise a row keeps the values of the channel it showed before.
        if (convertView == null) {
            // With a null parent, the layout params on the item's XML root are ignored.
            convertView = inflater.inflate(R.layout.paysdk2_channel_checked_msg_item, null);
            holder = new ViewHolder();
            holder.salesContainer = (LinearLayout) convertView.findViewById(R.id.sdk_channel_salse_container);
            holder.typeText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_checked_type2);
            holder.balanceText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_checked_balance2);
            holder.bottomBalanceText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg__bottom_checked_balance2);
            holder.icon = (ImageView) convertView.findViewById(R.id.sdk2_channel_msg_checked_icon2);
            holder.bankLayout = (LinearLayout) convertView.findViewById(R.id.sdk2_channel_msg_checked_bank_);
            holder.bankName = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_checked_bank_name);
            holder.bankTail = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_checked_bank_tail);
            holder.redDot = (ImageView) convertView.findViewById(R.id.paysdk2_channel_red_dot);
            RelativeLayout rxf_sale_layout = (RelativeLayout) convertView.findViewById(R.id.paysdk2_channel_item_rxf_sale);
            holder.arrow = (ImageView) convertView.findViewById(R.id.paysdk2_channel_arrow);
            holder.bottomText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_bottom_checked_balance3);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.paysdk2_channel_addCard_load);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 设置显示易付宝Tips
        if (!TextUtils.isEmpty(getItem(position).getHighlightTips()) && "EPP_BALANCE".equals(getItem(position).getPayTypeCode())) {
            holder.bottomText.setVisibility(View.VISIBLE);
            holder.bottomText.setText(getItem(position).getHighlightTips());
            holder.bottomText.setOnClickListener(eppPortalListener);
        } else {
            holder.bottomText.setVisibility(View.GONE);
        }


        // 渠道不可用原因按钮
        if (!TextUtils.isEmpty(getItem(position).getBofNoUseReason())) {
            final PayChannelInfoBean item = getItem(position);
            holder.bottomText.setVisibility(View.VISIBLE);
            holder.bottomText.setText(item.getBofNoUseButton());
            holder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    CustomDialog2.putTitle(bundle, R.string.paysdk_channel_bof_dialog_title);
                    CustomDialog2.putTitleColor(bundle, R.color.paysdk_color_333333);
                    bundle.putBoolean("isTitleBold", true);
                    CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_channel_bof_dialog_text);
                    bundle.putString("content", item.getBofNoUseReason());
                    CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CustomDialog2.dismissDialog();
                        }
                    });
                    CustomDialog2.showDialog(((FragmentActivity) context).getSupportFragmentManager(), bundle);
                }
            });
        } else if (TextUtils.isEmpty(getItem(position).getHighlightTips()) || !"EPP_BALANCE".equals(getItem(position).getPayTypeCode())) {
            holder.bottomText.setVisibility(View.GONE);
        }

        //补充提示
        if (!TextUtils.isEmpty(getItem(position).getTips())) {
            holder.bottomBalanceText.setVisibility(View.VISIBLE);
        } else {
            holder.bottomBalanceText.setVisibility(View.GONE);
        }

        // The branches below compare the formatted strings with "0", so a zero limit must format
        // to exactly "0".
        String qpay_limit_day = AmountFormatter.fenToYuanForChannel(getItem(position).getDayLimit());
        String qpay_limit_single = AmountFormatter.fenToYuanForChannel(getItem(position).getSingleLimit());
        // Text priority: tips for an unusable channel, then tips for credit or loan when both
        // limits are zero, then limit text for rows with a qpay stamp.
        if (!getItem(position).isIsUsable() && !TextUtils.isEmpty(getItem(position).getTips())) {
            holder.bottomBalanceText.setText(getItem(position).getTips());
        } else if ("0".equals(qpay_limit_single) && "0".equals(qpay_limit_day)) {
            if (FunctionUtils2.isCreditOrLoanPayment(getItem(position).getPayTypeCode())
                    && !TextUtils.isEmpty(getItem(position).getTips())) {
                holder.bottomBalanceText.setText(getItem(position).getTips());
            } else {
                holder.bottomBalanceText.setVisibility(View.GONE);
            }
        } else {
            holder.bottomBalanceText.setVisibility(View.VISIBLE);
            if (null != getItem(position).getQpayStamp()) {
                String singleAndDayLimit = "";
                // Single limit only gives "single", both give "single,day", and day only gives
                // "day" with no leading comma.
                if (!"0".equals(qpay_limit_single)) { // 初始为空，只有返回为非0时才进行翻译
                    singleAndDayLimit = new StringBuilder("").append(String.format(eppLimitFormat, qpay_limit_single)).toString();
                }
                if (!"0".equals(qpay_limit_day)) { // 初始为空，只有返回为非0时才进行翻译
                    singleAndDayLimit = TextUtils.isEmpty(singleAndDayLimit) ? singleAndDayLimit
                            : singleAndDayLimit + ",";
                    singleAndDayLimit = new StringBuilder(singleAndDayLimit).append(String.format(stampTimeFormat, qpay_limit_day)).toString();
                }
                // Both limits cannot be "0" in this branch, so the prefix is always followed by at
                // least one limit.
                holder.bottomBalanceText.setText(VoiceUtils.getPayString(R.string.paysdk2_str_limit_trip) + singleAndDayLimit);
            } else {
                holder.bottomBalanceText.setVisibility(View.GONE);
            }
        }


        String name;
        if (getItem(position).getQpayStamp() != null) {
            name = getItem(position).getQpayStamp().getBankName();
        } else {
            name = getItem(position).getName();
        }
        holder.typeText.setText(name);

        if (selectDisabled) {
            holder.icon.setImageDrawable(null);
        } else {
            if (selectedPosition == position) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.paysdk2_sel_icon);
            } else {
                holder.icon.setImageDrawable(null);
            }
        }

        // Hiding the container here tells addSalesLabel to drop labels left from a recycled row
        // before adding this row's first label.
        holder.salesContainer.setVisibility(View.GONE);

        //渠道未启用处理
        if (!getItem(position).isIsUsable()) {
            holder.bankName.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_color_CACACA));
            holder.bankTail.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_color_CACACA));
            holder.typeText.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_color_CACACA));
            convertView.setClickable(false);
            holder.balanceText.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_color_CACACA));
        } else {
            holder.bankName.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_color_333333));
            holder.bankTail.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_color_909090));
            holder.typeText.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_color_333333));
            holder.balanceText.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_color_909090));

            // 渠道优惠活动
            if (getItem(position).getPromotion() != null) {
                boolean isShowEppSales = false;
                // 渠道立减
                if (null != getItem(position).getPromotion().getEppSalesInfoV2()) {
                    //显示了渠道立减活动后，不再显示随机立减
                    SalesModeBean mode = null;
                    // The channel-cut label is shown only when there is no instalment mode. It
                    // uses the first sale marked as a channel sale with no instalment periods.
                    if (FunctionUtils2.findFirstInstalmentMode(getItem(position).getPromotion().getEppSalesInfoV2()) == null) {//非分期显示
                        NewEppSalseInfo info = getItem(position).getPromotion().getEppSalesInfoV2();
                        if (info != null && info.getSalesInfo() != null) {
                            ArrayList<SalesModeBean> list = info.getSalesInfo();
                            int len = list.size();
                            for (int i = 0; i < len; i++) {
                                if (list.get(i).isIsChannelSale() && list.get(i).getInstalmentPeriods() == null) {
                                    mode = list.get(i);
                                    break;
                                }
                            }
                        }
                        if (mode != null) {
                            addSalesLabel(context, 1, mode.getActivityName(), holder, "");
                            isShowEppSales = true;
                        }
                    }
                }

                // 随机立减
                if (!isShowEppSales) {
                    if (null != getItem(position).getPromotion().getChannelRandomSales() && getItem(position).getPromotion().getChannelRandomSales().isIsChannelRandomSales()) {
                        addSalesLabel(context, 1, getItem(position).getPromotion().getChannelRandomSales().getActivityName(), holder, "");
                    }
                }

                // 渠道优惠券
                if (null != getItem(position).getPromotion().getEppCouponsInfo()
                        && null != getItem(position).getPromotion().getEppCouponsInfo().getCouponsInfo()
                        && getItem(position).getPromotion().getEppCouponsInfo().getCouponsInfo().size() > 0) {
                    // Credit, loan and quick-pay instalment rows show coupons only when they
                    // cannot instalment. All other rows always show them.
                    if (FunctionUtils2.isCreditOrLoanPayment(getItem(position).getPayTypeCode())
                            || getItem(position).isSupportQuickPayInstallment()) {// 是否支持分期
                        if (!getItem(position).isCanInstallment()) {// 不分期
                            addCouponSales(position, holder);
                        }
                    } else {
                        addCouponSales(position, holder);
                    }
                }
            }
        }


        //银行卡类
        if (getItem(position).getQpayStamp() != null) {
            holder.typeText.setText(getItem(position).getQpayStamp().getBankName());
            setViewVisible(true, holder.bankLayout);
            setViewVisible(false, holder.balanceText);
            String tip = context.getResources().getString(R.string.paysdk2_str_format_tail);
            //银行卡名称
            holder.bankName.setText(getItem(position).getQpayStamp().getTypecn());
            //银行卡尾号
            String tail = getItem(position).getQpayStamp().getEndNum();
            // The text after the last '*' is the tail, e.g. "****1234" gives "1234". With no '*',
            // lastIndexOf returns -1 and the whole string is kept. endNum must not be null here.
            holder.bankTail.setText(String.format(tip, tail.substring(tail.lastIndexOf("*") + 1)));
        } else {
            setViewVisible(false, holder.bankLayout);
            setViewVisible(true, holder.balanceText);
        }

        // 默认显示为隐藏红点和箭头
        holder.arrow.setVisibility(View.INVISIBLE);
        holder.redDot.setVisibility(View.INVISIBLE);
        holder.progressBar.setVisibility(View.GONE);


        // sdkActive is global; once hideRedDot clears it, no row shows the dot on later binds.
        if (getItem(position).isIsUsable() && FunctionUtils2.isFlagOne(getItem(position).getPayModeRedPointFlag())
                && PayResultUtils.sdkActive) {
            holder.redDot.setVisibility(View.VISIBLE);
        }
        //可分期时显示箭头
        if (FunctionUtils2.isCreditOrLoanPayment(getItem(position).getPayTypeCode())
                && getItem(position).isIsUsable() && getItem(position).isCanInstallment()) {
            holder.arrow.setVisibility(View.VISIBLE);
        }
        //快捷分期
        if (getItem(position).isSupportQuickPayInstallment() && getItem(position).isIsUsable()) {
            holder.arrow.setVisibility(View.VISIBLE);
        }
        //绑卡 刻画
        if ("2007".equals(getItem(position).getPayTypeCode())) {
            if (loading) {
                holder.arrow.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
            } else {
                holder.arrow.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
            }
            // "01" gets the cut icon. "02" gets a coupon tag, using its own label or "电子券" when
            // empty. Any other type gets a coupon tag labelled "支付返".
            if (addCardSaleInfos != null && addCardSaleInfos.size() > 0) {
                for (PayAddCardSaleInfos info : addCardSaleInfos) {
                    if ("01".equals(info.getActivityType())) {
                        addSalesLabel(context, 1, info.getActivityName(), holder, "");
                    } else if ("02".equals(info.getActivityType())) {
                        if (TextUtils.isEmpty(info.getCouponLable())) {
                            addSalesLabel(context, 2, info.getActivityName(), holder, "电子券");
                        } else {
                            addSalesLabel(context, 2, info.getActivityName(), holder, info.getCouponLable());
                        }
                    } else {
                        addSalesLabel(context, 2, info.getActivityName(), holder, "支付返");
                    }
                }
            } else {
                // With no add-card activities, labels left from a recycled row are removed.
                if (holder.salesContainer.getChildCount() > 0) {
                    holder.salesContainer.removeAllViews();
                }
                holder.salesContainer.setVisibility(View.GONE);
            }
            // The add-card row never shows the selected icon, whatever setSelection chose.
            holder.icon.setImageDrawable(null);
            if (!TextUtils.isEmpty(getItem(position).getBankNotice())) {
                holder.balanceText.setVisibility(View.VISIBLE);
                holder.balanceText.setGravity(Gravity.FILL_VERTICAL);
                holder.balanceText.setText(String.format(addCardTipFormat, getItem(position).getBankNotice()));
            } else {
                holder.balanceText.setVisibility(View.GONE);
            }
        }

        //余额部分
        try {
            String balance = getItem(position).getBalance();
            // isNull ends true only when balance is non-empty and not the text "null" in any
            // letter case, e.g. "1000" gives true and "NULL" gives false.
            boolean isNull = false;
            if (!TextUtils.isEmpty(balance)) {
                if (balance != null) {
                    String balanceMedium = balance.toLowerCase();
                    if (!balanceMedium.equals("null")) {
                        isNull = true;
                    } else {
                        isNull = false;
                    }
                } else {
                    isNull = true;
                }
            }
            if (isNull) {
                holder.balanceText.setVisibility(View.VISIBLE);
                String consumeAmount = getItem(position).getConsumeAmount();
                if (TextUtils.isEmpty(consumeAmount)) {
                    holder.balanceText.setText(String.format(balanceFormat, AmountFormatter.fenToYuan(balance)));
                } else {
                    holder.balanceText.setText(String.format(consumeBalanceFormat, AmountFormatter.fenToYuan(balance), AmountFormatter.fenToYuan(consumeAmount)));
                }
            } else {
                // The add-card row keeps the balanceText state set by the bank notice block above.
                if (!"2007".equals(getItem(position).getPayTypeCode())) {
                    holder.balanceText.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any exception while formatting is swallowed, and the row is returned with the state
            // set so far.
            KernelConfig.isDebugEnabled();
        }
        return convertView;
    }


    /**
     * 增加虚拟券显示
     *
     * @param position
     * @param holder
     */
    private void addCouponSales(int position, ViewHolder holder) {
        // The caller has already checked that promotion, coupons info and its list are non-null
        // and non-empty. Only channel coupons are shown, with "电子券" when a coupon has no label.
        ArrayList<VirtualTicketBean> list = getItem(position).getPromotion().getEppCouponsInfo().getCouponsInfo();
        for (VirtualTicketBean bean : list) {
            if (bean.isIsChannelCoupon()) {
                if (!TextUtils.isEmpty(bean.getCouponLable())) {
                    addSalesLabel(context, 2, bean.getCouponName(), holder, bean.getCouponLable());
                } else {
                    addSalesLabel(context, 2, bean.getCouponName(), holder, "电子券");
                }
            }
        }
    }

    /**
     * 添加活动标签
     */
    private void addSalesLabel(Context context, int type, String label, ViewHolder holder, String bgLabel) {
        // Type 1 uses the cut icon without a background label. Type 2 uses the ticket background
        // with bgLabel. Other types add the view without calling updateItem.
        SdkSalseLayout salesView = new SdkSalseLayout(context);
        switch (type) {
            case 1:
                salesView.updateItem(R.drawable.paysdk_channel_new_lj, label, 1, "");
                break;
            case 2:
                salesView.updateItem(R.drawable.paysdk_virtual_ticket_bg, label, 2, bgLabel);
                break;
            default:
                break;
        }
        // The first label of a bind finds the container hidden, clears the previous row's children
        // and shows it. Later labels in the same bind are appended.
        if (holder.salesContainer.getVisibility() != View.VISIBLE) {
            holder.salesContainer.setVisibility(View.VISIBLE);
            if (holder.salesContainer.getChildCount() > 0) {
                holder.salesContainer.removeAllViews();
            }
        }
        holder.salesContainer.addView(salesView);
    }

    /**
     * 取消绑卡部分的加载中状态
     */
    public void hideAddCardLoading() {
        loading = false;
        notifyDataSetChanged();
    }

    /**
     * 设置当前选中的数据对象
     *
     * @param position     当前的数据索引
     * @param selectedstat true 代表不显示选中图标
     */
    public void setSelection(int position, boolean selectedstat) {
        // selectedstat true hides the selected icon on every row, whatever the position.
        selectedPosition = position;
        selectDisabled = selectedstat;
        notifyDataSetChanged();
    }

    /**
     * 隐藏红点
     *
     * @param convertView
     */
    public void hideRedDot(View convertView) {
        // The global flag is cleared first so later rebinds keep the dot hidden. convertView must
        // be a row from this adapter's getView, whose tag is a ViewHolder.
        PayResultUtils.sdkActive = false;
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.redDot.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置显影设置
     *
     * @param show 显示当前
     * @param view 显示相应的view对象
     */
    private void setViewVisible(boolean show, View view) {
        // Hiding uses GONE, so the hidden view takes no layout space.
        if (show) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
