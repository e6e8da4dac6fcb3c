package com.mivaro.mobile.epa.redpacket.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.model.TaskListModel;

/**
 * Adapter for sub-task rows. Each row keeps its child views in a ViewHolder stored in the view's
 * tag.
 */
public class RedPacketsAdapter extends BaseListAdapter<TaskListModel.SubTaskItem> {


    private LayoutInflater inflater;

    private Context context;


    public RedPacketsAdapter(Context context) {
        super();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled, so every value set below replaces what an earlier item left in the
        // same views.
        if (view == null) {
            view = inflater.inflate(R.layout.redpackets_myrp_list_item, null);
            holder = new ViewHolder();
            holder.canGetIcon = (ImageView) view.findViewById(R.id.canGet);
            holder.taskHideIcon = (ImageView) view.findViewById(R.id.task_hide_img);
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.timeView = (TextView) view.findViewById(R.id.time);
            holder.getMoneyView = (TextView) view.findViewById(R.id.get_money);
            holder.payMoneyView = (TextView) view.findViewById(R.id.pay_money);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        TaskListModel.SubTaskItem info = items.get(position);

        if (!TextUtils.isEmpty(info.hongbaoName)) {
            holder.nameView.setText(info.hongbaoName);

            // Drops a leading three-character "红包-" from the name. Requiring length > 3 keeps
            // substring(0, 3) in range and leaves at least one character, e.g. "红包-新人" shows "新人".
            if (info.hongbaoName.length() > 3 && "红包-".equals(info.hongbaoName.substring(0, 3))) {
                holder.nameView.setText(info.hongbaoName.substring(3));
            }

            // The left icon depends on hbType. "2" picks the time icon; any other value, including
            // null, keeps the person icon.
            Drawable tipDrawable = context.getResources().getDrawable(R.drawable.redpackets_my_person_icon);
            if ("2".equals(info.hbType)) {
                tipDrawable = context.getResources().getDrawable(R.drawable.redpackets_my_time_icon);
            }
            // setCompoundDrawables does not size drawables itself, so bounds are set first;
            // without them the icon draws at zero size.
            tipDrawable.setBounds(0, 0,
                    tipDrawable.getMinimumWidth(), tipDrawable.getMinimumHeight());
            Drawable hintDrawable = null;
            // The right hint icon appears only when showType is "0". A null drawable clears any
            // icon left from a recycled row.
            if ("0".equals(info.showType)) {
                hintDrawable = context.getResources().getDrawable(R.drawable.redpackets_my_hint_icon);
                hintDrawable.setBounds(0, 0,
                        hintDrawable.getMinimumWidth(), hintDrawable.getMinimumHeight());
            }
            holder.nameView.setCompoundDrawables(tipDrawable, null, hintDrawable, null);
        }


        holder.timeView.setText(info.createdTime);
        // subTaskStatus must not be null, since equals is called on it. A status not listed below
        // leaves getMoneyView's text and colour unchanged.
        if (info.subTaskStatus.equals("11")) {
            holder.getMoneyView.setTextColor(ResUtil.getColor(context, R.color.colorBlack));
            holder.getMoneyView.setText(ResUtil.getString(context, R.string.red_packet_text_task_status_tip1));
        } else if (info.subTaskStatus.equals("13") || info.subTaskStatus.equals("15")) {
            holder.getMoneyView.setTextColor(ResUtil.getColor(context, R.color.bg_title_red));
            // The amount is turned into a string, formatted by AmountUtils.convertF2Y, and shown
            // as "+<result>元".
            String money = AmountUtils.convertF2Y(info.getAmount + "");
            holder.getMoneyView.setText("+" + money + "元");
        } else if (info.subTaskStatus.equals("12")) {
            holder.getMoneyView.setTextColor(ResUtil.getColor(context, R.color.colorBlack));
            holder.getMoneyView.setText(ResUtil.getString(context, R.string.red_packet_text_task_status_tip3));
        } else if (info.subTaskStatus.equals("14")) {
            holder.getMoneyView.setTextColor(ResUtil.getColor(context, R.color.colorBlack));
            holder.getMoneyView.setText(ResUtil.getString(context, R.string.red_packet_text_task_status_tip2));
        } else if (info.subTaskStatus.equals("16") || info.subTaskStatus.equals("98")) {
            holder.getMoneyView.setTextColor(ResUtil.getColor(context, R.color.bg_title_red));
            holder.getMoneyView.setText("+0.00元");
        }

        Drawable giftDrawable = null;
        // The gift icon appears only when isReceive is "0", with the qiang icon for hbType "2" and
        // the chai icon otherwise. Otherwise it stays null, which clears the icon.
        if ("0".equals(info.isReceive)) {
            giftDrawable = context.getResources().getDrawable(R.drawable.redpackets_my_chai_icon);
            if ("2".equals(info.hbType)) {
                giftDrawable = context.getResources().getDrawable(R.drawable.redpackets_my_qiang_icon);
            }
            giftDrawable.setBounds(0, 0,
                    giftDrawable.getMinimumWidth(), giftDrawable.getMinimumHeight());
        }

        holder.getMoneyView.setCompoundDrawables(giftDrawable, null, null, null);

        // The paid amount is shown on every row, as "-<result>元".
        String money = AmountUtils.convertF2Y(info.payedAmount + "");
        holder.payMoneyView.setText("-" + money + "元");


        return view;
    }

    //内部类，对应每项中的View
    private class ViewHolder {
        private TextView nameView;
        private TextView timeView;
        private TextView getMoneyView;
        private TextView payMoneyView;
        private ImageView canGetIcon;
        private ImageView taskHideIcon;
    }

}
