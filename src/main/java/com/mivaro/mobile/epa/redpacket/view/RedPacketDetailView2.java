package com.mivaro.mobile.epa.redpacket.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.TimeUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.hall.DetailController;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;
import com.mivaro.mobile.epa.redpacket.model.RedPacketTaskDetail;
import com.mivaro.mobile.epa.redpacket.util.AnimationHelper;
import text.CommonUtils2;

/**
 * Drives the red packet detail panel from one RedPacketTaskDetail. Each state shows either the
 * countdown with its tip or the publish tip, and either the join button or the rob button, never
 * both of a pair.
 */
public class RedPacketDetailView2 implements TimerTextView.TimerCallback {

    private Context context;
    private RedPacketTaskDetail packetInfo;
    private DetailListener listener;

    private View contentLayout;
    private TextView timeLabel;
    private TextView timeContent;
    private TextView timeUnit;
    private TimerTextView timerText;
    private TextView timeTip;
    private TextView joinButton;
    private CheckBox agreeCheck;
    private LinearLayout protocolLayout;
    private TextView publishTip, moneyTimeTip;
    private TextView robButton;
    private ImageView stampImage;

    /**
     * The listener must be a DetailController, because bindData, showQueryError and
     * refreshStatus cast it and would throw ClassCastException otherwise. DetailListener declares
     * the status callback.
     */
    public RedPacketDetailView2(Context context, View rootView, DetailListener listener) {
        this.context = context;
        this.listener = listener;

        contentLayout = rootView.findViewById(R.id.redpackets_detail_time_content);
        timeLabel = (TextView) rootView.findViewById(R.id.lab_time_lab);
        timeContent = (TextView) rootView.findViewById(R.id.lab_time_content);
        timeUnit = (TextView) rootView.findViewById(R.id.detail_time_unit);
        timerText = (TimerTextView) rootView.findViewById(R.id.lab_time);
        timeTip = (TextView) rootView.findViewById(R.id.lab_time_tip);
        joinButton = (TextView) rootView.findViewById(R.id.btn_join);
        agreeCheck = (CheckBox) rootView.findViewById(R.id.time_check);
        protocolLayout = (LinearLayout) rootView.findViewById(R.id.time_protacalLay);
        publishTip = (TextView) rootView.findViewById(R.id.lab_publish_tip);
        moneyTimeTip = (TextView) rootView.findViewById(R.id.get_money_time_tip);
        robButton = (TextView) rootView.findViewById(R.id.btn_rob);
        stampImage = (ImageView) rootView.findViewById(R.id.honor_stamp);
    }

    /**
     * Runs again on each refresh, so every branch sets the visibility of what it uses. Any partake
     * value other than "0" counts as joined, and a null value throws.
     */
    public void bindData(RedPacketTaskDetail packetInfo) {
        this.packetInfo = packetInfo;
        contentLayout.setVisibility(View.VISIBLE);
        // The agreement box is checked again on every bind, which also resets the state that
        // toggleAgree flips.
        agreeCheck.setChecked(true);
        if (packetInfo.getQueryUserIsPartake().equals("0")) {//未参与
            if (packetInfo.getRedPaperGrapTime() > 0 || "113".equals(packetInfo.getStatus())) {//已结束或结束领完
                setTimeVisible(false);
                publishTip.setVisibility(View.VISIBLE);
                String publishStr = ResUtil.getString(context, R.string.red_packet_redpackets_detail_time_task_close_str).replace("##", packetInfo.getCloseTime() + "");
                publishTip.setText(publishStr);
                setJoinButton(R.string.red_packet_text_join_success_publish, true);
                ((DetailController) listener).onRobStatusChanged(DetailStatus.STATUS_PUBLISH);
                protocolLayout.setVisibility(View.INVISIBLE);
            } else {
                if ("112".equals(packetInfo.getStatus()) || "114".equals(packetInfo.getStatus())) {//已失败或失败退款成功
                    setTimeVisible(false);
                    publishTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    publishTip.setText(R.string.red_packet_redpackets_detail_status_fail_and_refund_success);
                    setJoinButton(R.string.red_packet_redpackets_detail_status_fail_and_refund_success_button_text, false);
                    protocolLayout.setVisibility(View.INVISIBLE);
                } else {
                    // expireTime serves as the current time here, and closeTime is in minutes. For
                    // example, closeTime 30 adds 1,800,000 ms; if the sum passes taskEndTime,
                    // joining is shown as already closed.
                    if (RedPacketConfig.getInstance().expireTime + packetInfo.getCloseTime() * 60 * 1000 > packetInfo.getTaskEndTime()) {
                        setTimeVisible(false);
                        String publishStr = ResUtil.getString(context, R.string.red_packet_redpackets_detail_time_task_close_str).replace("##", packetInfo.getCloseTime() + "");
                        publishTip.setText(publishStr);
                        protocolLayout.setVisibility(View.INVISIBLE);
                        setJoinButton(R.string.red_packet_text_join_success_publish, true);
                        ((DetailController) listener).onRobStatusChanged(DetailStatus.STATUS_PUBLISH);
                    } else {
                        setTimeVisible(true);
                        // Order matters here. replaceFirst fills the first "##" with the publish
                        // time, then "###" gets the close minutes. A global replace of "##" done
                        // first would also consume the start of "###". This relies on "##" coming
                        // before "###" in the string resource.
                        String timeStr = ResUtil.getString(context, R.string.red_packet_redpackets_detail_time_tip_str).
                                replaceFirst("##", formatPublishTime(packetInfo)).replace("###", packetInfo.getCloseTime() + "");
                        timeTip.setText(timeStr);
                        setJoinButton(R.string.red_packet_redpackets_detail_status_label1, true);
                        protocolLayout.setVisibility(View.VISIBLE);
                        // The guard keeps repeated binds from restarting a countdown that is
                        // already running.
                        if (!timerText.isRunning()) {
                            timerText.setCountdown(TimeUtil.parseTimeSpan(RedPacketConfig.getInstance().expireTime,
                                    packetInfo.getTaskEndTime()), packetInfo.getTaskEndTime(), packetInfo.getCloseTime(), this);
                            timerText.start();
                        }
                    }
                }
            }
        } else {//已参与
            // The joined branch hides the amount row first, and only status 13 or 15 shows it
            // again.
            protocolLayout.setVisibility(View.INVISIBLE);
            timeLabel.setVisibility(View.INVISIBLE);
            timeContent.setVisibility(View.INVISIBLE);
            timeUnit.setVisibility(View.INVISIBLE);
            if (packetInfo.getQueryUserSubTaskStatus().equals(14 + "")) {//抢红包成功,退款失败
                setTimeVisible(false);
                // Longer fail reasons get smaller text: over 19 chars gives 15sp, 14 to 19 chars
                // gives 17sp, and anything shorter gives 20sp. A 16-char reason gets 17sp.
                if (packetInfo.getQueryUserFailReason().length() > 19) {
                    publishTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                } else if (packetInfo.getQueryUserFailReason().length() > 13) {
                    publishTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                } else {
                    publishTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                }
                publishTip.setText(packetInfo.getQueryUserFailReason());
                setJoinButton(R.string.red_packet_redpackets_detail_status_label7, false);
                moneyTimeTip.setText(R.string.red_packet_detail_refund_fail_tip);
                moneyTimeTip.setVisibility(View.VISIBLE);
            } else if (packetInfo.getQueryUserSubTaskStatus().equals("" + 11)) {//未抢，倒计时后可抢
                // The rob time has already been reached, so the rob button is enabled at once and
                // no countdown is started.
                if (RedPacketConfig.getInstance().expireTime >= packetInfo.getTaskEndTime()) {//已经开始抢
                    setTimeVisible(true);
                    timerText.setText("00时00分00秒");
                    setRobButton(R.string.red_packet_redpackets_detail_time_rob_str, true);
                    timeTip.setText(R.string.red_packet_redpackets_detail_time_robbing_str);
                    AnimationHelper.startPulse(robButton);
                } else {//倒计时
                    setTimeVisible(true);
                    if (!timerText.isRunning()) {
                        timerText.setCountdown(TimeUtil.parseTimeSpan(RedPacketConfig.getInstance().expireTime,
                                packetInfo.getTaskEndTime()), packetInfo.getTaskEndTime(), packetInfo.getCloseTime(), this);
                        timerText.start();
                    }
                    setRobButton(R.string.red_packet_redpackets_detail_time_waiting_str, false);
                    String timeStr = ResUtil.getString(context, R.string.red_packet_redpackets_detail_time_rob_tip_str).
                            replace("##", formatPublishTime(packetInfo));
                    timeTip.setText(timeStr);
                }
            } else if (packetInfo.getQueryUserSubTaskStatus().equals("" + 13) || packetInfo.getQueryUserSubTaskStatus().equals("" + 15)) {//抢红包成功，退款中，发红包过红包但没被领完,显示成功金额和是否第一
                timeLabel.setVisibility(View.VISIBLE);
                timeContent.setVisibility(View.VISIBLE);
                timeUnit.setVisibility(View.VISIBLE);
                setTimeVisible(false);
                publishTip.setVisibility(View.INVISIBLE);
                timeLabel.setText(R.string.red_packet_redpackets_detail_get_label);
                String text = AmountUtils.convertF2Y(packetInfo.getQueryUserGetAmount()+"");
                timeContent.setText(text);
                if (packetInfo.getQueryUserIsBest().equals("0")) {
                    setJoinButton(R.string.red_packet_redpackets_detail_status_label5, false);
                } else {
                    setJoinButton(R.string.red_packet_redpackets_detail_status_label4, false);
                }
                moneyTimeTip.setVisibility(View.VISIBLE);
                if (!packetInfo.getQueryUserIsBest().equals("0")) {//手气最佳显示印章
                    stampImage.setVisibility(View.VISIBLE);
                    stampImage.setImageResource(R.drawable.redpackets_luck_stamp);
                } else {
                    // An amount of exactly 1 takes precedence over isFirst. When neither holds,
                    // the stamp's visibility is not set here.
                    if (packetInfo.getQueryUserGetAmount() == 1) {//手气一般
                        stampImage.setVisibility(View.VISIBLE);
                        stampImage.setImageResource(R.drawable.redpackets_tragedy_stamp);
                    } else if (packetInfo.isFirst()) {
                        stampImage.setVisibility(View.VISIBLE);
                        stampImage.setImageResource(R.drawable.redpackets_apm_stamp);
                    }
                }
            } else if (packetInfo.getQueryUserSubTaskStatus().equals("" + 12)) {//抢红包失败，退款失败
                setTimeVisible(false);
                if (packetInfo.getQueryUserFailReason().length() > 19) {
                    publishTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                } else if (packetInfo.getQueryUserFailReason().length() > 13) {
                    publishTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                } else {
                    publishTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                }
                publishTip.setText(packetInfo.getQueryUserFailReason());
                setJoinButton(R.string.red_packet_text_task_status_tip3, false);
                moneyTimeTip.setText(R.string.red_packet_detail_refund_fail_tip);
                moneyTimeTip.setVisibility(View.VISIBLE);
            } else if (packetInfo.getQueryUserSubTaskStatus().equals("" + 16) || packetInfo.getQueryUserSubTaskStatus().equals("" + 98)) {//已退款，失败关闭，已关闭(与红包过期)
                setTimeVisible(false);
                publishTip.setVisibility(View.VISIBLE);
                publishTip.setText(R.string.red_packet_redpackets_detail_time_end_str);
                setJoinButton(R.string.red_packet_text_join_success_publish, true);
                ((DetailController) listener).onRobStatusChanged(DetailStatus.STATUS_PUBLISH);
                protocolLayout.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Returns true once bindData has run, since nothing in this class hides contentLayout again.
     */
    public boolean isContentVisible() {
        return contentLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * The robbing state is read back from the rob button's visibility and text rather than kept in
     * a field. It matches only while the button shows the rob string.
     */
    public boolean isRobbing() {
        return robButton.getVisibility() == View.VISIBLE &&
                robButton.getText().equals(ResUtil.getString(context, R.string.red_packet_redpackets_detail_time_rob_str));
    }

    /**
     * The countdown is stopped before its view is reused for the failure text.
     */
    public void showQueryError() {
        setTimeVisible(true);
        timerText.stop();
        timerText.setText(R.string.red_packet_redpackets_detail_time_query_fail_str);
        timeTip.setGravity(Gravity.CENTER);
        timeTip.setText(R.string.red_packet_redpackets_detail_time_query_fail_tip_str);
        setJoinButton(R.string.red_packet_redpackets_detail_time_query_fail_btn_str, true);
        ((DetailController) listener).onRobStatusChanged(DetailStatus.STATUS_QUERY_ERROR);
        protocolLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * A hidden timer is left alone.
     */
    public void stopTimer() {
        if (timerText.getVisibility() == View.VISIBLE) {
            timerText.stop();
        }
    }

    /**
     * Requires bindData first, because packetInfo is read here. A user who has not joined is
     * always switched to the closed publish state, whatever canRob is. A joined user with canRob
     * false sees no change.
     */
    public void refreshStatus(boolean canRob) {
        if (packetInfo.getQueryUserIsPartake().equals("0")) {//未参与
            setTimeVisible(false);
            publishTip.setVisibility(View.VISIBLE);
            String timeStr = ResUtil.getString(context, R.string.red_packet_redpackets_detail_time_task_close_str).replace("##", packetInfo.getCloseTime() + "");
            publishTip.setText(timeStr);
            setJoinButton(R.string.red_packet_text_join_success_publish, true);
            ((DetailController) listener).onRobStatusChanged(DetailStatus.STATUS_PUBLISH);
            protocolLayout.setVisibility(View.INVISIBLE);
        } else {//已参与
            if (canRob) {
                timerText.setText("00时00分00秒");
                setRobButton(R.string.red_packet_redpackets_detail_time_rob_str, true);
                AnimationHelper.startPulse(robButton);
                timeTip.setText(R.string.red_packet_redpackets_detail_time_robbing_str);
                ((DetailController) listener).onRobStatusChanged(DetailStatus.STATUS_ROB);
            }
        }
    }

    /**
     * publishTip is always set to the opposite visibility of the timer and its tip.
     */
    private void setTimeVisible(boolean visible) {
        if (visible) {
            timerText.setVisibility(View.VISIBLE);
            timeTip.setVisibility(View.VISIBLE);
            publishTip.setVisibility(View.INVISIBLE);
        } else {
            timerText.setVisibility(View.INVISIBLE);
            timeTip.setVisibility(View.INVISIBLE);
            publishTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only an end time on the same day gets the today prefix, and any other day gets the next-day
     * prefix. The label therefore holds only while the end time is today or tomorrow.
     */
    private String formatPublishTime(RedPacketTaskDetail redPacketTaskDetail) {

        boolean isSameDay = TimeUtil.isSameDay(RedPacketConfig.getInstance().expireTime, redPacketTaskDetail.getTaskEndTime());

        if (isSameDay) {
            return CommonUtils2.newBuilderString("今天").append(TimeUtil.getHourMinuteByDate(redPacketTaskDetail.getTaskEndTime())).toString();
        } else {
            return CommonUtils2.newBuilderString("明天").append(TimeUtil.getHourMinuteByDate(redPacketTaskDetail.getTaskEndTime())).toString();
        }
    }

    /**
     * Hides the join button. Both states use white text, and only the background differs.
     */
    private void setRobButton(int resId, boolean canRob) {
        joinButton.setVisibility(View.INVISIBLE);
        robButton.setVisibility(View.VISIBLE);
        robButton.setText(resId);

        if (canRob) {
            robButton.setTextColor(ResUtil.getColor(context, R.color.colorWhite));
            robButton.setBackgroundResource(R.drawable.redpackets_rob_press);
        } else {
            robButton.setTextColor(ResUtil.getColor(context, R.color.colorWhite));
            robButton.setBackgroundResource(R.drawable.redpackets_rob_enable);
        }
    }

    /**
     * True for either of two labels: the publish label or status label1.
     */
    public boolean isJoinButtonPublish() {
        return joinButton.getVisibility() == View.VISIBLE &&
                (joinButton.getText().equals(ResUtil.getString(context, R.string.red_packet_text_join_success_publish)) ||
                joinButton.getText().equals(ResUtil.getString(context, R.string.red_packet_redpackets_detail_status_label1)));
    }

    /**
     * Hides the rob button, so isRobbing reports false afterwards.
     */
    private void setJoinButton(int resId, boolean active) {
        joinButton.setVisibility(View.VISIBLE);
        robButton.setVisibility(View.INVISIBLE);

        //在状态发生变更的时候，把动画取消掉
        AnimationHelper.stopAnimation();

        joinButton.setText(resId);
        if (active) {
            joinButton.setTextColor(ResUtil.getColor(context, R.color.colorWhite));
            joinButton.setBackgroundResource(R.drawable.redpackets_btn_03);

        } else {
            joinButton.setTextColor(ResUtil.getColor(context, R.color.redpackets_detail_content_tip_color));
            joinButton.setBackgroundResource(R.drawable.redpackets_detail_content_btnbg);

        }
    }

    /**
     * Flips the box, restyles the join button to match and returns the new checked state.
     */
    public boolean toggleAgree() {
        agreeCheck.setChecked(!agreeCheck.isChecked());

        if (agreeCheck.isChecked()) {
            joinButton.setTextColor(ResUtil.getColor(context, R.color.redpackets_detail_bg_color));
            joinButton.setBackgroundResource(R.drawable.redpackets_btn_03);
        } else {
            joinButton.setTextColor(ResUtil.getColor(context, R.color.colorWhite));
            joinButton.setBackgroundResource(R.drawable.redpackets_btn_05);
        }

        return agreeCheck.isChecked();
    }

    /**
     * Declares no methods; callbacks go through the cast to DetailController.
     */
    public interface DetailListener {
        void onRobStatusChanged(DetailStatus status);
    }

    public enum DetailStatus {
        STATUS_PUBLISH, STATUS_ROB, STATUS_QUERY_ERROR;
    }
}
