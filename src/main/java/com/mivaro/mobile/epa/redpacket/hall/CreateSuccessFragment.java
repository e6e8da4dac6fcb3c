package com.mivaro.mobile.epa.redpacket.hall;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.TimeUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.activity.CreateSuccessActivity;
import com.mivaro.mobile.epa.redpacket.activity.RedPacketsDetailActivity;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * Success screen shown after a red packet is published. initViews reads every value it needs from
 * the activity intent; initData and the click handlers use those fields.
 */
public class CreateSuccessFragment extends BaseRedPacketFragment implements
        View.OnClickListener {
    public CreateSuccessActivity publishActivity;

    String shareUrl;
    String secretCode;
    private String taskOrderNo;

    Button shareButton;
    Button createAgainButton;
    Button roomButton;
    TextView successLabel;
    private TextView countersignText;

    private String publishTaskType; //任务类型
    private long taskEndTime; //任务截止时间

    @Override
    protected int getLayoutId() {
        return R.layout.redpackets_fragment_redpackets_publish_success;
    }

    @Override
    protected void initData() {
        SpannableString spanString;
        String str = ResUtil.getString(getActivity(), R.string.red_packet_share_two_publish_success_content);
        // Type "2" is a time task. The end time reads "今天" when it falls on the same day as
        // RedPacketConfig's expireTime; any other day reads "明天".
        if ("2".equals(publishTaskType)) {
            String timeTip;
            if (TimeUtil.isSameDay(RedPacketConfig.getInstance().expireTime, taskEndTime)) {
                timeTip = "今天" + TimeUtil.getHourMinuteByDate(taskEndTime);
            } else {
                timeTip = "明天" + TimeUtil.getHourMinuteByDate(taskEndTime);
            }
            str = ResUtil.getString(getActivity(), R.string.red_packet_time_share_two_publish_success_content, timeTip);
            spanString = new SpannableString(str);
            String timeStr = ResUtil.getString(getActivity(), R.string.red_packet_redpackets_detail_time_rob_str);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.bg_title_red));
            // Both highlights use indexOf, so only the first occurrence of the time and of the rob
            // text is coloured.
            spanString.setSpan(colorSpan, str.indexOf(timeTip), str.indexOf(timeTip) + timeTip.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan spanTime = new ForegroundColorSpan(getResources().getColor(R.color.bg_title_red));
            spanString.setSpan(spanTime, str.indexOf(timeStr), str.indexOf(timeStr) + timeStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            String tip2 = ResUtil.getString(getActivity(), R.string.red_packet_right_name);
            // The link is added only for pos > 0, so the text gets no link if tip2 is missing or
            // sits at the very start.
            int pos = str.indexOf(tip2);
            spanString = new SpannableString(str);
            if (pos > 0) {
                // This link opens the share page with false; the room button passes true.
                spanString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (publishActivity != null) {
                            publishActivity.openSharePage(false);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.colorprotocal));
                        ds.setUnderlineText(false);
                    }
                }, pos, pos + tip2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }


        successLabel.setText(spanString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        successLabel.setMovementMethod(LinkMovementMethod.getInstance());

        // 口令
        if (TextUtils.isEmpty(secretCode)) {
            // An empty code hides the countersign line but keeps its space.
            countersignText.setVisibility(View.INVISIBLE);
        } else {
            String secret = this.secretCode;
            String checkSecret = ResUtil.getString(getActivity(), R.string.red_packet_redpacket_publish_success_countersign_text, secret);
            // Colours the first occurrence of the code inside the formatted sentence. For a code
            // "ab12" at index 5, the span covers 5 to 9.
            final int start = checkSecret.indexOf(secret);
            final int end = start + secret.length();
            SpannableStringBuilder style = new SpannableStringBuilder(checkSecret);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_title_red)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            countersignText.setVisibility(View.VISIBLE);
            countersignText.setText(style);
        }

        // Without an order number this button is hidden, since its click starts the details page
        // with taskOrderNo as "orderNo".
        if (TextUtils.isEmpty(taskOrderNo)) {
            createAgainButton.setVisibility(View.INVISIBLE);

        }

    }

    @Override
    protected void bindListeners() {
        shareButton.setOnClickListener(this);
        createAgainButton.setOnClickListener(this);
        roomButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_share) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_redpackets_yqhycy));
            ShareDialogFragment.show(getActivity(), getChildFragmentManager(), false, shareUrl, true);

        } else if (id == R.id.btn_createAgain) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_redpackets_psuccess_rwxq));
            Intent intent = new Intent(getActivity(), RedPacketsDetailActivity.class);
            intent.putExtra("orderNo", taskOrderNo);
            LogUtils.d("CreateSuccessFragment", " taskOrderNo = " + taskOrderNo);
            startActivity(intent);
        } else if (id == R.id.btn_room) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_redpackets_psuccess_rwdt));
            if (publishActivity != null) {
                publishActivity.openSharePage(true);
            }
        }
    }

    @Override
    protected void onFragmentTouch(MotionEvent event) {

    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(), ResUtil.getString(getActivity(), R.string.red_packet_redpackets_page_statistics_pbsuccess));
        super.onResume();
    }

    @Override
    protected void initViews(View view) {
        // Missing extras leave the strings null and taskEndTime at 0.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            shareUrl = intent.getStringExtra("shareUrl");
            taskOrderNo = intent.getStringExtra("taskOrderNo");
            secretCode = intent.getStringExtra("secretCode");
            publishTaskType = intent.getStringExtra("publish_taskType");
            taskEndTime = intent.getLongExtra("taskEndTime", 0);
        }

        // 判断是否显示分享的逻辑
        ShareDialogFragment.show(getActivity(), getChildFragmentManager(), false, shareUrl, true);
        shareButton = (Button) view.findViewById(R.id.btn_share);
        createAgainButton = (Button) view.findViewById(R.id.btn_createAgain);
        roomButton = (Button) view.findViewById(R.id.btn_room);
        successLabel = (TextView) view.findViewById(R.id.success_lab_2);
        countersignText = (TextView) view.findViewById(R.id.redpacket_publish_success_countersign);

    }
}
