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
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.TimeUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.activity.JoinResultInfoActivity;
import com.mivaro.mobile.epa.redpacket.activity.PublishActivity;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import text.CommonUtils2;

/**
 * Shows the outcome of joining a red-packet task. All content comes from the host activity's
 * intent extras, which initViews reads before initData runs.
 */
public class JoinResultFragment extends BaseRedPacketFragment implements
		View.OnClickListener {

	ImageView successImage;
	ImageView failedImage;
	TextView successTip;
	TextView successTip2;
	TextView failTip;
	TextView failTip1;
	Button successButton;
	Button failButton;

	boolean isSuccess;
	String shareUrl;
	private String taskType;
	private long taskEndTime;
	private String failCode;
	String secretCode;
	int closeTime;
	private TextView countersignView;
	private Button gotoDetailButton;
	/**
	 * Receives share-link clicks from the success tip. While null, those clicks do nothing.
	 */
	public JoinResultInfoActivity activity;

	@Override
	protected int getLayoutId() {
		return R.layout.redpackets_fragment_redpackets_join_result;
	}

	@Override
	protected void initData() {

		// isSuccess defaults to false when the intent or extra is absent, so the failure layout is
		// the fallback.
		if (isSuccess) {

			successImage.setVisibility(View.VISIBLE);
			successTip.setVisibility(View.VISIBLE);
			successTip2.setVisibility(View.VISIBLE);
			successButton.setVisibility(View.VISIBLE);
			countersignView.setVisibility(View.VISIBLE);

			gotoDetailButton.setVisibility(View.VISIBLE);

			String content = ResUtil
					.getString(
							getActivity(),
							R.string.red_packet_share_two_publish_success_content);
			SpannableString spanStr = null;
			String per = "";
			String keyWord1 = "";
			// Task type "2" gets a time-based message. Every other type gets the default content
			// with a clickable name.
			if ("2".equals(taskType)) {
				// Prefixes 今天 ("today") when taskEndTime falls on the same day as
				// RedPacketConfig's expireTime, otherwise 明天 ("tomorrow"). The hour and minute of
				// taskEndTime follow.
				if (TimeUtil.isSameDay(RedPacketConfig.getInstance().expireTime, taskEndTime)) {
					per = CommonUtils2.newBuilderString("今天")
							.append(TimeUtil.getHourMinuteByDate(
									taskEndTime)).toString();
				} else {
					per = CommonUtils2.newBuilderString("明天")
							.append(TimeUtil.getHourMinuteByDate(
									taskEndTime)).toString();
				}
				content = ResUtil.getString(getActivity(),
						R.string.red_packet_time_share_two_publish_success_content,
						per);
				spanStr = new SpannableString(content);
				keyWord1 = ResUtil.getString(getActivity(),
						R.string.red_packet_redpackets_detail_time_rob_str);

				ForegroundColorSpan colorSpan = new ForegroundColorSpan(
						getResources().getColor(R.color.bg_title_red));
				// Colours the inserted time text and the time keyword separately, since each is
				// located by its own indexOf in the formatted content.
				int start = content.indexOf(per);
				spanStr.setSpan(colorSpan, start, start
						+ per.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

				ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(
						getResources().getColor(R.color.bg_title_red));
				int start1 = content.indexOf(keyWord1);
				spanStr.setSpan(colorSpan1, start1, start1
						+ keyWord1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			} else {

				String defaultName = ResUtil.getString(getActivity(),
						R.string.red_packet_right_name);
				keyWord1 = defaultName;
				int start5 = content.indexOf(keyWord1);

				spanStr = new SpannableString(content);
				// The link span is added only when the name occurs after the first character.
				// Otherwise the tip is plain text.
				if (start5 > 0) {
					ClickableSpan auctionTipSpan = new ClickableSpan() {
						@Override
						public void onClick(View widget) {

							if (null != activity) {
								activity.openSharePage(false);
							}
						}

						@Override
						public void updateDrawState(TextPaint ds) {
							// Draws the link in the protocol colour without the default underline.
							ds.setColor(getResources().getColor(R.color.colorprotocal));
							ds.setUnderlineText(false);
						}

					};

					spanStr.setSpan(auctionTipSpan, start5,
							start5 + keyWord1.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}

			successTip2.setText(spanStr);
			// Without LinkMovementMethod the ClickableSpan would render but never receive clicks.
			successTip2.setMovementMethod(LinkMovementMethod.getInstance());
			
			// An empty secret code hides the countersign line but keeps its space, because it uses
			// INVISIBLE rather than GONE.
			if(TextUtils.isEmpty(secretCode)){
				countersignView.setVisibility(View.INVISIBLE);
			}else{
				String countersign = ResUtil.getString(getActivity(), R.string.red_packet_redpacket_publish_success_countersign_text, secretCode);
				int start3 = countersign.indexOf(secretCode);
				int end3 = start3 + secretCode.length();
				
				SpannableStringBuilder style=new SpannableStringBuilder(countersign);
				style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_title_red)),start3,end3,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				countersignView.setVisibility(View.VISIBLE);
				countersignView.setText(style);
			}

			// The share dialog opens automatically once on success. The success button reopens it.
			ShareDialogFragment.show(getActivity(),
					getChildFragmentManager(), false, shareUrl, false);

		} else {

			failedImage.setVisibility(View.VISIBLE);
			failTip.setVisibility(View.VISIBLE);
			failTip1.setVisibility(View.VISIBLE);
			failButton.setVisibility(View.VISIBLE);

			// Task type "2" with fail code "0256" is the only case that replaces the layout's
			// default failure texts.
			if ("2".equals(taskType)
					&& "0256".equals(failCode)) {
				failTip.setText(R.string.red_packet_redpackets_detail_time_join_fail_str);
				String failTip1 = ResUtil.getString(getActivity(),
						R.string.red_packet_redpackets_join_fail_result_tip);
				// "##" in the tip is replaced by closeTime. For example, closeTime 30 gives "30".
				// A missing extra gives "0".
				failTip1 = failTip1.replace("##", closeTime + "");
				this.failTip1.setText(failTip1);

			}

		}

	}

	@Override
	protected void bindListeners() {
		successButton.setOnClickListener(this);
		failButton.setOnClickListener(this);
		gotoDetailButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		int i = v.getId();
		// The click event is recorded before each action runs.
		if (i == R.id.btn_success_operation) {
			CustomStatisticsProxy.setCustomEventOnClick("clickno",
					getString(R.string.statistics_redpackets_joinsuccess_fxghy));
				ShareDialogFragment.show(getActivity(),
						getChildFragmentManager(), false, shareUrl, false);
				return;

		} else if (i == R.id.btn_fail_operation) {
			CustomStatisticsProxy.setCustomEventOnClick("clickno",
					getString(R.string.statistics_redpackets_joinfail_wyyfq));
			// Opens publishing on top of this screen without finishing it.
			Intent intent = new Intent(getActivity(), PublishActivity.class);
			getActivity().startActivity(intent);
		} else if (i == R.id.redpacket_join_success_goto_detail_button) {
			getActivity().finish();
		}
	}

	@Override
	protected void onFragmentTouch(MotionEvent event) {

	}

	@Override
	protected void initViews(View inflate) {

		// Extras are read before the views are found. initData later depends on both.
		Intent data = getActivity().getIntent();
		if (null != data) {
			shareUrl = data.getStringExtra("shareUrl");
			data.getStringExtra("taskOrderNo");
			secretCode = data.getStringExtra("secretCode");
			taskType = data.getStringExtra("publish_taskType");
			taskEndTime = data
					.getLongExtra(
							"taskEndTime",
							0l);

			isSuccess = data.getBooleanExtra("isSuccess", false);
			closeTime = data.getIntExtra("closeTime", 0);
			failCode = data.getStringExtra("failCode");
		}
		successImage = (ImageView) inflate.findViewById(R.id.successImg);

		failedImage = (ImageView) inflate.findViewById(R.id.failedImg);

		successTip = (TextView) inflate.findViewById(R.id.success_tip);

		successTip2 = (TextView) inflate.findViewById(R.id.success_tip_2);

		failTip = (TextView) inflate.findViewById(R.id.fail_tip);

		failTip1 = (TextView) inflate.findViewById(R.id.fail_tip1);

		successButton = (Button) inflate
				.findViewById(R.id.btn_success_operation);

		failButton = (Button) inflate.findViewById(R.id.btn_fail_operation);
		countersignView = (TextView)inflate.findViewById(R.id.redpacket_join_success_countersign);
		gotoDetailButton = (Button)inflate.findViewById(R.id.redpacket_join_success_goto_detail_button);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onPause() {
		CustomStatisticsProxy.onPause(getActivity());
		super.onPause();
	}
	
	@Override
	public void onResume() {
		
		if (isSuccess) {
			// The page name reported to statistics depends on whether the join succeeded.
			CustomStatisticsProxy.onResume(getActivity(), ResUtil.getString(getActivity(), R.string.red_packet_redpackets_page_statistics_joinsuccess));
		} else {
			CustomStatisticsProxy.onResume(getActivity(), ResUtil.getString(getActivity(), R.string.red_packet_redpackets_page_statistics_joinfail));
		}
		super.onResume();
	}
}
