package com.mivaro.mobile.epa.eticket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.eticket.ETicketProxy;
import com.mivaro.mobile.epa.eticket.R;
import com.mivaro.mobile.epa.eticket.model.NewETicketBean;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for coupons. Each row shows one NewETicketBean, and its look depends on the
 * coupon's type code and status.
 */
public class ETicketCouponListAdapter extends BaseAdapter {

    private Context context;
    private List<NewETicketBean> list = new ArrayList<>();

    /**
     * Starts with an empty list, so getCount returns 0 until refreshData or setData supplies data.
     */
    public ETicketCouponListAdapter(Context context) {
        this.context = context;
        list =  new ArrayList<>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are recycled. The ViewHolder kept in the view's tag avoids repeated findViewById calls,
     * and initUI must reset every view state on each bind.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.eticket_item_layout, null);

            holder.leftPart = convertView.findViewById(R.id.eticket_left_part);
            holder.limit = convertView.findViewById(R.id.eticket_jiner_id);
            holder.benefitDetail = convertView.findViewById(R.id.eticket_youhuixiangqing_id);
            holder.rightPart = convertView.findViewById(R.id.eticket_right_part);
            holder.couponDetails = convertView.findViewById(R.id.eticket_quan_xiang_qing_id);
            holder.durationTime = convertView.findViewById(R.id.eticket_you_xiao_qi_id);
            holder.hint = convertView.findViewById(R.id.eticket_hint_id);
            holder.lastTV = convertView.findViewById(R.id.eticket_use_or_check);
            holder.lastTVImg = convertView.findViewById(R.id.eticket_check_img);
            holder.background = convertView.findViewById(R.id.item_layout);
            holder.eticket_new = convertView.findViewById(R.id.eticket_new);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        initUI(holder, position);
        return convertView;
    }

    /**
     * Binds one bean to a reused row. Each branch sets text, color, visibility and alpha
     * explicitly. Removing one of these resets would leave the previous row's state on screen.
     */
    private void initUI(ViewHolder holder, final int position) {
        final NewETicketBean bean = list.get(position);

        //第一行：券金额 取自券列表返回金额
        if (!TextUtils.isEmpty(bean.couponListAmount)) {
            holder.limit.setText(bean.couponListAmount);
        } else {
            holder.limit.setText("");
        }
        holder.limit.setTextColor(context.getResources().getColor(R.color.eticket_color_ffffff));

        //有效期
        if (TextUtils.isEmpty(bean.useBeginDate)) {
            // Missing dates become "" so the text below never shows "null". This writes back into
            // the bean. With both dates empty, the text is "有效期 -".
            bean.useBeginDate = "";
        }

        if (TextUtils.isEmpty(bean.useEndDate)) {
            bean.useEndDate = "";
        }

        String durationTineString = CommonUtils2.newBuilderString("有效期 ").append(bean.useBeginDate)
                .append("-").append(bean.useEndDate).toString();

        holder.durationTime.setText(durationTineString);

        //券标题
        if (!TextUtils.isEmpty(bean.couponName)) {
            holder.couponDetails.setText(bean.couponName);
        } else {
            holder.couponDetails.setText("");
        }

        //优惠详情
        if (!TextUtils.isEmpty(bean.discountDesc)) {
            holder.benefitDetail.setText(bean.discountDesc);
        } else {
            holder.benefitDetail.setText("");
        }

        // Drops any listener left over from a recycled row. Only the branch for a linked coupon
        // that is neither used nor expired sets a new one.
        holder.lastTV.setOnClickListener(null);

        // These type codes get the yellow left background and every other code gets blue. An
        // expired coupon then overrides this with grey.
        if ("1".equals(bean.couponTypeCode) || "10".equals(bean.couponTypeCode)|| "11".equals(bean.couponTypeCode)|| "001".equals(bean.couponTypeCode) || "000".equals(bean.couponTypeCode)
                || "002".equals(bean.couponTypeCode) || "003".equals(bean.couponTypeCode)) {
            holder.leftPart.setBackgroundResource(R.drawable.eticket_icon_yellow);
        } else {
            holder.leftPart.setBackgroundResource(R.drawable.eticket_icon_blue);
        }

        // Used coupons are dimmed to 0.6 alpha. The other branches set alpha back to 1.0 so a
        // recycled dimmed row looks normal again.
        if (bean.couponStatuss.equals("4")) {
            //已使用
            holder.lastTV.setVisibility(View.GONE);
            holder.lastTVImg.setVisibility(View.VISIBLE);
            holder.lastTVImg.setImageResource(R.drawable.eticket_has_used);
            holder.background.setAlpha(Float.valueOf("0.6"));
            holder.durationTime.setTextColor(context.getResources().getColor(R.color.eticket_color_CACACA));
            holder.couponDetails.setTextColor(context.getResources().getColor(R.color.etiket_color_999999));
            holder.benefitDetail.setTextColor(context.getResources().getColor(R.color.eticket_color_ffffff));
            holder.hint.setVisibility(View.GONE);
            holder.eticket_new.setVisibility(View.GONE);
        } else if (bean.couponStatuss.equals("5")) { // 已过期
            holder.background.setAlpha(Float.valueOf("1.0"));
            holder.lastTV.setVisibility(View.GONE);
            holder.lastTVImg.setVisibility(View.VISIBLE);
            holder.leftPart.setBackgroundResource(R.drawable.eticket_icon_grey);
            holder.lastTVImg.setImageResource(R.drawable.eticket_overtime);
            holder.durationTime.setTextColor(context.getResources().getColor(R.color.eticket_color_CACACA));
            holder.couponDetails.setTextColor(context.getResources().getColor(R.color.etiket_color_999999));
            holder.benefitDetail.setTextColor(context.getResources().getColor(R.color.eticket_color_ffffff));
            holder.hint.setVisibility(View.GONE);
            holder.eticket_new.setVisibility(View.GONE);
        } else {
            holder.background.setAlpha(Float.valueOf("1.0"));
            if (!TextUtils.isEmpty(bean.yfbLink)) { // 有链接
                holder.lastTV.setVisibility(View.VISIBLE);
                holder.lastTVImg.setVisibility(View.GONE);
                holder.lastTV.setText("去使用");
                holder.lastTV.setClickable(true);
                holder.lastTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The statistics event is sent on every click, before the status check.
                        CustomStatisticsProxy.setCustomEventOnClick("clickno","301001");
                        // The link opens only if the status is "2" at click time. For any other
                        // status the click only records the event.
                        if (!TextUtils.isEmpty(bean.yfbLink) && bean.couponStatuss.equals("2")) {
                            ETicketProxy.listener.ticketUse(bean.yfbLink);
                        }
                    }
                });
            } else { // 没有链接
                holder.lastTV.setVisibility(View.VISIBLE);
                holder.lastTVImg.setVisibility(View.GONE);
                holder.lastTV.setText("去查看");
                // Without a link the button is still shown, but it cannot be clicked and has no
                // listener.
                holder.lastTV.setClickable(false);
            }

            holder.durationTime.setTextColor(context.getResources().getColor(R.color.etiket_color_999999));
            holder.couponDetails.setTextColor(context.getResources().getColor(R.color.eticket_color_333333));
            holder.benefitDetail.setTextColor(context.getResources().getColor(R.color.eticket_color_ffffff));
            //是否显示提示语
            if (!TextUtils.isEmpty(bean.useableMsg)) {
                holder.hint.setVisibility(View.VISIBLE);
                holder.hint.setText(bean.useableMsg);
            } else {
                holder.hint.setVisibility(View.GONE);
            }

            //显示新券icon
            if ("1".equals(bean.showNewSign)) {
                holder.eticket_new.setVisibility(View.VISIBLE);
            } else {
                holder.eticket_new.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the current list in place unless it is the given list, so a different list passed in
     * earlier is emptied as well. The given
     * list is then held as is, not copied. A null argument leaves the adapter empty.
     */
    public void refreshData(List<NewETicketBean> list) {
        if (this.list != list) {
            this.list.clear();
        }
        if (list != null) {
            this.list = list;
        }
        notifyDataSetChanged();
    }


    /**
     * Unlike refreshData, a null argument is ignored: the current data stays and no refresh
     * happens. The given list is held, not copied.
     */
    public void setData(List<NewETicketBean> eTicketBeans) {
        if (eTicketBeans != null) {
            this.list = eTicketBeans;
            notifyDataSetChanged();
        }
    }


    /**
     * Caches a row's child views when it is first inflated.
     */
    private class ViewHolder {
        public LinearLayout leftPart;
        public RelativeLayout rightPart;
        public LinearLayout background;

        public TextView limit;
        public TextView benefitDetail;
        public TextView couponDetails;
        public TextView durationTime;
        public TextView hint;
        public TextView lastTV;
        public ImageView lastTVImg;
        public ImageView eticket_new;
    }
}
