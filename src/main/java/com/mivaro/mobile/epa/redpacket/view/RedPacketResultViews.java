package com.mivaro.mobile.epa.redpacket.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.redpacket.R;

/**
 * 我的红包收支结果view
 */
public class RedPacketResultViews {
    /**
     * 展示结果图片
     */
    private ImageView statusImage;
    /**
     * 金额
     */
    private TextView amountView;
    /**
     * 单位
     */
    private TextView unitView;
    /**
     * 描述
     */
    private TextView describeView;
    private Context context;

    /**
     * 领取的红包金额
     */
    private TextView leftStatisticsView;

    /**
     * 发出的红包金额
     */
    private TextView rightStatisticsView;

    /**
     * 货币符号
     */
    private TextView moneyUnitView;
    /**
     * 正文搜索类型栏位
     */
    private TextView searchTypeView;
    private TextView yearText;


    public TextView getSearchTypeView() {
        return searchTypeView;
    }
    public RedPacketResultViews(View myRedPacketInfoView, Context context) {
        this.context = context;
        statusImage = (ImageView) myRedPacketInfoView
                .findViewById(R.id.win_or_fail_img);
        amountView = (TextView) myRedPacketInfoView.findViewById(R.id.compute_money);
        unitView = (TextView) myRedPacketInfoView.findViewById(R.id.win_fail_unit);
        describeView = (TextView) myRedPacketInfoView
                .findViewById(R.id.money_describe);
        yearText= (TextView) myRedPacketInfoView.findViewById(R.id.yearView);
        leftStatisticsView = (TextView) myRedPacketInfoView
                .findViewById(R.id.left_statistics);
        rightStatisticsView = (TextView) myRedPacketInfoView
                .findViewById(R.id.right_statistics);
        moneyUnitView = (TextView) myRedPacketInfoView
                .findViewById(R.id.money_unit);
        searchTypeView = (TextView) myRedPacketInfoView
                .findViewById(R.id.my_redpacket_search_type);

    }


    public void showResult(int getedAmount, int sendAmount) {
        try {
            //显示结果view
            statusImage.setVisibility(View.VISIBLE);
            amountView.setVisibility(View.VISIBLE);
            unitView.setVisibility(View.VISIBLE);
            leftStatisticsView.setVisibility(View.VISIBLE);
            rightStatisticsView.setVisibility(View.VISIBLE);
            moneyUnitView.setVisibility(View.VISIBLE);

            String rpAmount = ResUtil.getString(context, R.string.red_packet_text_getrpamount);
            String payAmout = ResUtil.getString(context, R.string.red_packet_text_payrpamount);
            String getRp = AmountUtils.convertF2Y(getedAmount + "");
            String sendRp = AmountUtils.convertF2Y(sendAmount + "");
            rpAmount = rpAmount.replaceAll("##", getRp);
            payAmout = payAmout.replaceAll("##", sendRp);

            leftStatisticsView.setText(rpAmount);
            rightStatisticsView.setText(payAmout);
            //计算金额
            int deffernetMoney = getedAmount - sendAmount;

            setDescription(deffernetMoney);
            if (deffernetMoney < 0) {//收入金额为负数，失败
                // 显示负
                unitView.setText("-");
                // 失败
                statusImage
                        .setBackgroundResource(R.drawable.redpackets_myredpackets_fail_img);
            } else {
                // 显示正
                unitView.setText("+");
                // 胜利
                statusImage
                        .setBackgroundResource(R.drawable.redpackets_myredpackets_win_img);
            }

            //显示绝对值
            float moneyAbs = Math.abs(deffernetMoney);

            amountView.setText(AmountUtils.convertF2Y(moneyAbs +""));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }


    /**
     * 显示描述
     *
     * @param deffernetMoney
     */
    private void setDescription(int deffernetMoney) {
        //转换元
        float money = deffernetMoney / 100f;
        //设置描述
        if (money >= 10000) {
            describeView
                    .setText(ResUtil.getString(context, R.string.red_packet_text_myrp_desc1));
        } else if (money >= 5000 && money < 10000) {
            describeView
                    .setText(ResUtil.getString(context, R.string.red_packet_text_myrp_desc2));
        } else if (money >= 1000 && money < 5000) {
            describeView
                    .setText(ResUtil.getString(context, R.string.red_packet_text_myrp_desc3));
        } else if (money >= 500 && money < 1000) {
            describeView
                    .setText(ResUtil.getString(context, R.string.red_packet_text_myrp_desc4));
        } else if (money >= 100 && money < 500) {
            describeView
                    .setText(ResUtil.getString(context, R.string.red_packet_text_myrp_desc5));
        } else if (money >= 50 && money < 100) {
            describeView
                    .setText(ResUtil.getString(context, R.string.red_packet_text_myrp_desc6));
        } else if (money >= 20 && money < 50) {
            describeView
                    .setText(ResUtil.getString(context, R.string.red_packet_text_myrp_desc7));
        } else if (money >= 10 && money < 20) {
            describeView
                    .setText(ResUtil.getString(context, R.string.red_packet_text_myrp_desc8));
        } else if (money >= 5 && money < 10) {
            describeView
                    .setText(ResUtil.getString(context, R.string.red_packet_text_myrp_desc9));
        } else if (money >= 1 && money < 5) {
            describeView
                    .setText(ResUtil.getString(context, R.string.red_packet_text_myrp_desc10));
        } else if (money >= 0 && money < 1) {
            describeView
                    .setText(ResUtil.getString(context, R.string.red_packet_text_myrp_desc11));
        } else if (money >= -1 && money < 0) {
            describeView
                    .setText(ResUtil.getString(context, R.string.red_packet_text_myrp_desc12));
        } else if (money >= -5 && money < -1) {
            describeView
                    .setText(ResUtil.getString(context, R.string.red_packet_text_myrp_desc13));
        } else if (money >= -10 && money < -5) {
            describeView
                    .setText(ResUtil.getString(context, R.string.red_packet_text_myrp_desc14));
        } else if (money >= -20 && money < -10) {
            describeView
                    .setText(ResUtil.getString(context, R.string.red_packet_text_myrp_desc15));
        } else if (money >= -50 && money < -20) {
            describeView
                    .setText(ResUtil.getString(context, R.string.red_packet_text_myrp_desc16));
        } else if (money >= -100 && money < -50) {
            describeView
                    .setText(ResUtil.getString(context, R.string.red_packet_text_myrp_desc17));
        } else if (money >= -500 && money < -100) {
            describeView
                    .setText(ResUtil.getString(context, R.string.red_packet_text_myrp_desc18));
        } else if (money >= -1000 && money < -500) {
            describeView
                    .setText(ResUtil.getString(context, R.string.red_packet_text_myrp_desc19));
        } else if (money >= -5000 && money < -1000) {
            describeView
                    .setText(ResUtil.getString(context, R.string.red_packet_text_myrp_desc20));
        } else if (money >= -10000 && money < -5000) {
            describeView
                    .setText(ResUtil.getString(context, R.string.red_packet_text_myrp_desc21));
        } else if (money < -10000) {
            describeView
                    .setText(ResUtil.getString(context, R.string.red_packet_text_myrp_desc22));
        }

    }

    public TextView getYearText() {
        return yearText;
    }

}
