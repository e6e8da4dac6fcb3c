package com.mivaro.mobile.epa.redpacket.hall;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.share.ShareContext;
import com.mivaro.mobile.epa.kits.share.WBShare;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.activity.CreateSuccessShardTwoActivity;
import com.mivaro.mobile.epa.redpacket.activity.MyRedPacketsActivity;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * Success page shown after publishing or joining a task. It reads the host activity's intent to
 * fill the title, the clickable content link, the secret code and the share text.
 */
public class PublishSuccessFragment extends BaseRedPacketFragment implements View.OnClickListener {


    private TextView titleView;
    private TextView contentView;

    private TextView countersignView;
    private LinearLayout countersignLayout;
    private LinearLayout weixinButton;
    private LinearLayout weiboButton;

    private LinearLayout copyLinkButton;


    /**
     * Set by the host activity. While null, the WeChat button still checks the secret code but
     * opens no picture page.
     */
    public CreateSuccessShardTwoActivity activity;




    private String secretCode;
    private String shareUrl;
    private String shareContent;
    /**
     * "0" selects the publish title and "1" selects the join title. initData resets it, so a
     * missing or empty extra falls back to "0".
     */
    private String taskType ="0";

    @Override
    protected int getLayoutId() {
        return R.layout.redpackets_fragment_redpackets_publish_or_join_success_shard_two;
    }

    @Override
    protected void initData() {
        String expText = ResUtil.getString(getActivity(),R.string.red_packet_right_name);
        String defaultContentStr = ResUtil.getString(getActivity(),R.string.red_packet_share_two_publish_success_content);
        int startPositon = defaultContentStr.indexOf(expText);
        SpannableString text = new SpannableString(defaultContentStr);
        // The span is only added when the link text appears after the first character. A match at
        // index 0, or no match (-1), leaves the text plain.
        if(startPositon>0) {
            ClickableSpan clickSpan = new ClickableSpan(){

                @Override
                public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), MyRedPacketsActivity.class);
                        startActivity(intent);
                    CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_redpackets_sharetwo_wdhb));


                }

                // Draws the link in the protocol colour and removes ClickableSpan's default
                // underline.
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.colorprotocal));
                    ds.setUnderlineText(false);
                }
            };
            text.setSpan(clickSpan,startPositon,startPositon+expText.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        contentView.setText(text);
        // Without LinkMovementMethod the TextView never passes clicks to the ClickableSpan.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        String maxAmount = null;
        Intent intent = getActivity().getIntent();
        taskType = "0";
        if(intent!=null) {
            String taskTypeVale =  intent.getStringExtra("task_type");
            if(!TextUtils.isEmpty(taskTypeVale)) {
                taskType = taskTypeVale;
            }
            secretCode = intent.getStringExtra("secretCode");
            shareUrl = intent.getStringExtra("shareUrl");
            maxAmount =  intent.getStringExtra("maxMoney");
        }
        // The share text depends on whether the link points at the receive path. A non-empty
        // maxMoney below then replaces either choice with the amount formatted into a resource
        // string.
        if (!TextUtils.isEmpty(shareUrl) && shareUrl.contains("path=red-receive")) {
            shareContent = ResUtil.getString(getActivity(), R.string.red_packet_red_packets_shard_content_one);
        }else{
            shareContent = ResUtil.getString(getActivity(), R.string.red_packet_red_packets_shard_content_two);
        }
        if(!TextUtils.isEmpty(maxAmount)) {
            shareContent = ResUtil.getString(getActivity(), R.string.red_packet_redpackets_detail_status_no_open, maxAmount);

        }



        String titlePublish = ResUtil.getString(getActivity(),R.string.red_packet_share_two_publish_success_title);
        String titleJion = ResUtil.getString(getActivity(),R.string.red_packet_share_two_join_success_title);
        String title= titlePublish;
        if("1".equals(taskType)) {
            title = titleJion;
        }
        titleView.setText(title);




        // With no secret code the whole countersign row is hidden rather than shown empty.
        if(TextUtils.isEmpty(secretCode)){
            countersignLayout.setVisibility(View.GONE);
        }else{
            countersignLayout.setVisibility(View.VISIBLE);
            countersignView.setText(secretCode);
        }
    }

    @Override
    protected void bindListeners() {
        weixinButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        copyLinkButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.redpackets_publish_or_join_success_shard_two_weixin) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno",getString(R.string.statistics_redpackets_sharetwo_wx));
            // The picture share draws the secret code onto an image, so it is refused with a toast
            // when there is no code.
            if(TextUtils.isEmpty(secretCode)){
                ToastUtil.showMessage(getActivity(),R.string.red_packet_red_packets_publish_or_join_success_shard_two_no_countersign_mag);
                return ;
            }
            WeixinSharePictureFragment fragment = new WeixinSharePictureFragment();
            if(activity!=null) {
                activity.replaceFragment(fragment, PublishSuccessFragment.class.getName(), true);
            }

        } else if (id == R.id.redpackets_publish_or_join_success_shard_two_xinlangweibo) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno",getString(R.string.statistics_redpackets_sharetwo_wb));
            // Uses the shareContent and shareUrl set in initData, so initData must have run first.
            final WBShare wbShare = new WBShare(getActivity(), "示例支付拼手气红包", shareContent, shareUrl, BitmapFactory.decodeResource(getResources(), R.drawable.redpackets_share_sina_weibo));
            new ShareContext(wbShare).share();
        }else if (id == R.id.redpackets_publish_or_join_success_shard_two_fuzhilianjie) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno",getString(R.string.statistics_redpackets_sharetwo_fzlj));
            FunctionUtil.setClipboard(getActivity(),shareUrl);
            // ConfirmDialogFragment keeps its text in static state. setData must come before
            // showDialog.
            ConfirmDialogFragment.setData("链接复制成功", "是", "您可以将链接发送给好友，\nTa通过点击此链接参与任务。");
            ConfirmDialogFragment.showDialog(getFragmentManager());
        }

    }

    @Override
    protected void onFragmentTouch(MotionEvent ev) {

    }

    @Override
    protected void initViews(View view) {
        // initData and bindListeners dereference these fields, so every id must exist in the
        // layout.
        titleView = (TextView) view.findViewById(R.id.redpackets_publish_or_join_success_shard_two_title);
        contentView = (TextView) view.findViewById(R.id.redpackets_publish_or_join_success_shard_two_content);
        countersignView = (TextView) view.findViewById(R.id.redpackets_publish_or_join_success_shard_two_countersign);
        countersignLayout = (LinearLayout) view.findViewById(R.id.redpackets_publish_or_join_success_shard_two_countersign_layout);
        weixinButton = (LinearLayout) view.findViewById(R.id.redpackets_publish_or_join_success_shard_two_weixin);
        weiboButton = (LinearLayout) view.findViewById(R.id.redpackets_publish_or_join_success_shard_two_xinlangweibo);
        copyLinkButton = (LinearLayout) view.findViewById(R.id.redpackets_publish_or_join_success_shard_two_fuzhilianjie);
    }



}
