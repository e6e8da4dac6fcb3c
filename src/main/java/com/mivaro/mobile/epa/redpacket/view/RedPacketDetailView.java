package com.mivaro.mobile.epa.redpacket.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.hall.DetailController;
import com.mivaro.mobile.epa.redpacket.model.RedPacketTaskDetail;

/**
 * 红包详情页内容
 */
public class RedPacketDetailView {

    public interface DetailListener {
        void showCancelledState(boolean cancelled);
    }

    private Context context;
    private View numberContent;
    private TextView tipLabel, contentLabel;
    private TextView singleContent, detailButton;
    private CheckBox protocolCheck;
    private LinearLayout protocolLayout;
    private DetailListener listener;
    private TextView detailUnit, getMoneyTip;
    private TextView errorTip,errorContent;

    public RedPacketDetailView(Context context, View rootView, DetailListener listener) {
        this.context = context;
        this.listener = listener;
        numberContent = rootView.findViewById(R.id.redpackets_detail_number_content);
        tipLabel = (TextView) rootView.findViewById(R.id.lab_tip);
        contentLabel = (TextView) rootView.findViewById(R.id.lab_content);
        detailUnit = (TextView) rootView.findViewById(R.id.detail_unit);
        singleContent = (TextView) rootView.findViewById(R.id.single_lab_content);
        detailButton = (TextView) rootView.findViewById(R.id.btn_detail);
        protocolCheck = (CheckBox) rootView.findViewById(R.id.check);
        protocolLayout = (LinearLayout) rootView.findViewById(R.id.protacalLay);
        getMoneyTip = (TextView) rootView.findViewById(R.id.get_money_tip);
        errorTip = (TextView) rootView.findViewById(R.id.error_lab_tip);
        errorContent  = (TextView) rootView.findViewById(R.id.error_lab_content);
    }


    /**
     * 绑定红包详情数据
     */
    public void bindDetail(RedPacketTaskDetail detail) {
        numberContent.setVisibility(View.VISIBLE);
        errorContent.setVisibility(View.INVISIBLE);
        errorTip.setVisibility(View.INVISIBLE);
        protocolCheck.setChecked(true);
        // 判断查询用户是否领取过红包

        if (detail.getQueryUserIsPartake().equals("0")) {
            //查询用户未领取：
            if ("111".equals(detail.getStatus()) || "113".equals(detail.getStatus())) {
                setLabelsVisible(true);
                singleContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                singleContent.setText(R.string.red_packet_redpackets_detail_status_finish);
                if ("113".equals(detail.getStatus())) {
                    singleContent.setText(R.string.red_packet_redpackets_detail_status_release_success);
                }
                setDetailButton(R.string.red_packet_redpackets_detail_status_close, false);
                protocolLayout.setVisibility(View.INVISIBLE);
            } else if ("112".equals(detail.getStatus()) || "114".equals(detail.getStatus())) {
                setLabelsVisible(true);
                singleContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                singleContent.setText(R.string.red_packet_redpackets_detail_status_fail_and_refund_success);
                setDetailButton(R.string.red_packet_redpackets_detail_status_fail_and_refund_success_button_text, false);
                protocolLayout.setVisibility(View.INVISIBLE);

            } else {   //领取
                setLabelsVisible(false);
                tipLabel.setText(R.string.red_packet_redpackets_detail_label);
                String gmoneyStr = AmountUtils.convertF2Y("" + detail.getMaxGetAmount());
                contentLabel.setText(gmoneyStr);
                setDetailButton(R.string.red_packet_redpackets_detail_status_label1, true);
                protocolLayout.setVisibility(View.VISIBLE);
            }
        } else {
            //查询用户已领取：
            protocolLayout.setVisibility(View.INVISIBLE);
            if (detail.getQueryUserSubTaskStatus().equals("14")) {
                setLabelsVisible(true);
                if (detail.getQueryUserFailReason().length() > 13) {
                    singleContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                } else {
                    singleContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                }
                singleContent.setText(detail.getQueryUserFailReason());
                setDetailButton(R.string.red_packet_redpackets_detail_status_label7, false);
                getMoneyTip.setText(R.string.red_packet_detail_refund_fail_tip);
                getMoneyTip.setVisibility(View.VISIBLE);
            } else if (detail.getQueryUserSubTaskStatus().equals("11")) {
                if (detail.getStatus().equals("111")) {
                    setLabelsVisible(true);
                    singleContent.setText(R.string.red_packet_redpackets_detail_status_label8);
                    setDetailButton(R.string.red_packet_redpackets_detail_status_label3, true);
                } else {
                    setLabelsVisible(false);
                    tipLabel.setText(R.string.red_packet_redpackets_detail_label);
                    String gmoneyStr = AmountUtils.convertF2Y("" + detail.getMaxGetAmount());
                    contentLabel.setText(gmoneyStr);
                    setDetailButton(R.string.red_packet_redpackets_detail_status_label2, false);
                }
            } else if (detail.getQueryUserSubTaskStatus().equals("13")) {//领取完成
                setLabelsVisible(false);
                tipLabel.setText(R.string.red_packet_redpackets_detail_get_label);
                String gmoneyStr = AmountUtils.convertF2Y("" + detail.getQueryUserGetAmount());
                contentLabel.setText(gmoneyStr);
                //判断是否是最佳红包
                if ("0".equals(detail.getQueryUserIsBest())) {
                    setDetailButton(R.string.red_packet_redpackets_detail_status_label5, false);
                } else {
                    setDetailButton(R.string.red_packet_redpackets_detail_status_label4, false);
                }
                getMoneyTip.setText("已为您存入示例钱包余额账户");
                getMoneyTip.setVisibility(View.VISIBLE);
            } else if (detail.getQueryUserSubTaskStatus().equals("15")) {
                setLabelsVisible(false);
                tipLabel.setText(R.string.red_packet_redpackets_detail_getting_label);
                String gmoneyStr = AmountUtils.convertF2Y("" + detail.getQueryUserGetAmount());
                contentLabel.setText(gmoneyStr);
                //判断是否是最佳红包
                if ("0".equals(detail.getQueryUserIsBest())) {
                    setDetailButton(R.string.red_packet_redpackets_detail_status_label5, false);
                } else {
                    setDetailButton(R.string.red_packet_redpackets_detail_status_label4, false);
                }
                getMoneyTip.setText("奖金发放中，请稍后再次查看");
                getMoneyTip.setVisibility(View.VISIBLE);
            } else if (detail.getQueryUserSubTaskStatus().equals("12")) {
                setLabelsVisible(true);
                singleContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                singleContent.setText(detail.getQueryUserFailReason());
                setDetailButton(R.string.red_packet_text_task_status_tip3, false);
                getMoneyTip.setText(R.string.red_packet_detail_refund_fail_tip);
                getMoneyTip.setVisibility(View.VISIBLE);
            }
        }
    }

    public boolean isVisible() {
        return numberContent.getVisibility() == View.VISIBLE;
    }

    /**
     * 查询数据失败，需要隐藏UI
     */
    public void showQueryError() {
        protocolLayout.setVisibility(View.INVISIBLE);
        tipLabel.setVisibility(View.INVISIBLE);
        contentLabel.setVisibility(View.INVISIBLE);
        detailUnit.setVisibility(View.INVISIBLE);
        singleContent.setVisibility(View.INVISIBLE);
        errorContent.setVisibility(View.VISIBLE);
        errorTip.setVisibility(View.VISIBLE);
        setDetailButton(R.string.red_packet_redpackets_detail_time_query_fail_btn_str, true);
        ((DetailController) listener).showCancelledState(true);
    }

    private void setLabelsVisible(boolean isVisible) {
        if (isVisible) {
            tipLabel.setVisibility(View.INVISIBLE);
            contentLabel.setVisibility(View.INVISIBLE);
            detailUnit.setVisibility(View.INVISIBLE);
            singleContent.setVisibility(View.VISIBLE);
        } else {
            singleContent.setVisibility(View.INVISIBLE);
            tipLabel.setVisibility(View.VISIBLE);
            contentLabel.setVisibility(View.VISIBLE);
            detailUnit.setVisibility(View.VISIBLE);
        }
    }

    private void setDetailButton(int resID, boolean isPurple) {
        detailButton.setVisibility(View.VISIBLE);
        detailButton.setText(resID);
        if (isPurple) {
            detailButton.setTextColor(ResUtil.getColor(context, R.color.colorWhite));
            detailButton.setBackgroundResource(R.drawable.redpackets_btn_03);
        } else {
            detailButton.setTextColor(ResUtil.getColor(context, R.color.redpackets_detail_content_tip_color));
            detailButton.setBackgroundResource(R.drawable.redpackets_detail_content_btnbg);
        }
    }

    public boolean toggleCheck() {
        protocolCheck.setChecked(!protocolCheck.isChecked());
        if (protocolCheck.isChecked()) {
            detailButton.setTextColor(ResUtil.getColor(context, R.color.redpackets_detail_bg_color));
            detailButton.setBackgroundResource(R.drawable.redpackets_btn_03);
        } else {
            detailButton.setTextColor(ResUtil.getColor(context, R.color.colorWhite));
            detailButton.setBackgroundResource(R.drawable.redpackets_btn_05);
        }
        return protocolCheck.isChecked();
    }

}
