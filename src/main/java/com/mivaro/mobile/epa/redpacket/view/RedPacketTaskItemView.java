package com.mivaro.mobile.epa.redpacket.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.model.RedPacketTaskDetail;
import text.CommonUtils2;

/**
 * Fills one hall list row from a RedPacketTaskDetail.
 */
public class RedPacketTaskItemView {
    private TextView typeLabel;
    private RelativeLayout iconLayout;
    private TextView nameText;
    private TextView peopleName;//发包人
    private TextView perMoneyText;
    private TextView maxMoneyText;
    private TextView cipherText;
    private ProgressBar progressBar;
    private TextView progressText;
    private TextView timeLabel;
    private ImageView hideImage;

    private Context context;

    public RedPacketTaskItemView(Context context, View itemView) {
        this.context = context;

        iconLayout = (RelativeLayout) itemView.findViewById(R.id.icon_lay);
        typeLabel = (TextView) itemView.findViewById(R.id.task_type_lab);
        nameText = (TextView) itemView.findViewById(R.id.task_name);
        peopleName = (TextView) itemView.findViewById(R.id.people_name);
        perMoneyText = (TextView) itemView.findViewById(R.id.task_per_money);
        maxMoneyText = (TextView) itemView.findViewById(R.id.task_max_money);
        cipherText = (TextView) itemView.findViewById(R.id.text_cipher);
        progressBar = (ProgressBar) itemView.findViewById(R.id.task_progress);
        progressText = (TextView) itemView.findViewById(R.id.text_progress);
        timeLabel = (TextView) itemView.findViewById(R.id.text_time_lab);
        hideImage = (ImageView) itemView.findViewById(R.id.task_hide_img);
    }

    public void bind(RedPacketTaskDetail redPacketTaskDetail) {
        // hbType "1" selects the people style, and every other value gets the time style. A null
        // hbType throws.
        if (redPacketTaskDetail.getHbType().equals("1")) {
            typeLabel.setText(R.string.red_packet_text_tab_people);
            iconLayout.setBackgroundResource(R.drawable.redpackets_hall_listitem_icon);
        } else {
            typeLabel.setText(R.string.red_packet_text_tab_time);
            iconLayout.setBackgroundResource(R.drawable.redpackets_hall_listitem_time_icon);
        }
        nameText.setText(redPacketTaskDetail.getOrderName());//红包主题
        peopleName.setText(redPacketTaskDetail.getPromoterUserAlias());
        if (redPacketTaskDetail.getHbType().equals("1")) {
            // The progress max is the person count and the progress is the joined count, so 3 of
            // 10 fills 30%.
            progressBar.setMax(redPacketTaskDetail.getPersonNum());
            progressBar.setProgress(redPacketTaskDetail.getParticipatedNum());
            progressBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            timeLabel.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            progressText.setVisibility(View.INVISIBLE);
            timeLabel.setVisibility(View.VISIBLE);
        }
        String perBottomText = CommonUtils2.concatTwo(AmountUtils.convertF2Y(redPacketTaskDetail.getSingleAmount() + ""), "元参与");
        SpannableStringBuilder ssb = new SpannableStringBuilder(perBottomText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResUtil.getColor(context, R.color.bg_title_red));
        ForegroundColorSpan foregroundColorSpanGray = new ForegroundColorSpan(ResUtil.getColor(context, R.color.colorBlack));
        // index is where the unit sits in the per-person text. For "1.00元参与" it is 4, so red
        // covers 0–5 (amount and unit) and black covers 5–7. index + 3 fits because exactly two
        // characters follow the unit.
        int index = perBottomText.indexOf(ResUtil.getString(context, R.string.red_packet_red_packets_publish_time_theme_money_unit_str));
        ssb.setSpan(foregroundColorSpan, 0, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//第一个金额
        ssb.setSpan(foregroundColorSpanGray, index + 1, index + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        perMoneyText.setText(ssb);

        String completeMaxBottomText = CommonUtils2.concatThree("最高可得", AmountUtils.convertF2Y(redPacketTaskDetail.getMaxGetAmount() + ""), "元");
        SpannableStringBuilder sp = new SpannableStringBuilder(completeMaxBottomText);
        // "最高可得" is 4 characters long, so black covers 0–4 and red covers the amount and unit
        // after it.
        sp.setSpan(foregroundColorSpanGray, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(foregroundColorSpan, 4, completeMaxBottomText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        maxMoneyText.setText(sp);

        if (redPacketTaskDetail.getHbType().equals("1")) {
            progressText.setText(redPacketTaskDetail.getParticipatedNum() + "/" + redPacketTaskDetail.getPersonNum() + "人");
        } else {
            // A count of zero shows the progress_all text; otherwise "##" is replaced with the
            // count.
            if (redPacketTaskDetail.getRedPaperNum() == 0) {
                timeLabel.setText(R.string.red_packet_redpackets_detail_time_progress_all_str);
            } else {
                String freeText = ResUtil.getString(context, R.string.red_packet_redpackets_detail_time_progress_str).replace("##", redPacketTaskDetail.getRedPaperNum() + "");
                timeLabel.setText(freeText);
            }
        }
        if (!TextUtils.isEmpty(redPacketTaskDetail.getSecretCode())) {
            cipherText.setVisibility(View.VISIBLE);
            cipherText.setText(CommonUtils2.newBuilderString("暗号：").append(redPacketTaskDetail.getSecretCode()).toString());
        } else {
            cipherText.setVisibility(View.INVISIBLE);
        }

        // Keep this check last: a null showType returns early and leaves hideImage as it was.
        if (redPacketTaskDetail.getShowType() == null) {
            return;
        }
        if (redPacketTaskDetail.getShowType().equals("0")) {//隐藏显示图标
            hideImage.setVisibility(View.VISIBLE);
        } else {
            hideImage.setVisibility(View.INVISIBLE);
        }
    }
}
