package com.mivaro.mobile.epa.redpacket.view.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.TimeUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;
import com.mivaro.mobile.epa.redpacket.model.RedPacketTaskList.TaskOrderItem;
import text.CommonUtils2;

public class TaskListAdapter extends BaseListAdapter<TaskOrderItem> {

	public enum TaskState {
		UNJOINED, CREATED, JOINED
	}

	private LayoutInflater inflater;
	private Context context;
	private boolean robEnabled;
	private TaskState taskState;
	private boolean selectable;

	public TaskListAdapter(Context context, TaskState state) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.taskState = state;
	}
	
	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public void setRobEnabled(boolean robEnabled) {
		this.robEnabled = robEnabled;
	}

	public boolean isRobEnabled() {
		return this.robEnabled;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TaskViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.redpackets_hall_list_item, null);
			holder = new TaskViewHolder();
			holder.iconLayout = (RelativeLayout) convertView.findViewById(R.id.icon_lay);
			holder.typeLabel = (TextView) convertView.findViewById(R.id.task_type_lab);
			holder.nameText = (TextView) convertView.findViewById(R.id.task_name);
			holder.perMoneyText = (TextView) convertView.findViewById(R.id.task_per_money);
			holder.peopleText = (TextView) convertView.findViewById(R.id.people_name);
			holder.maxMoneyText = (TextView) convertView.findViewById(R.id.task_max_money);
			holder.progressText = (TextView) convertView.findViewById(R.id.text_progress);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.task_progress);
			holder.actionImage = (ImageView) convertView.findViewById(R.id.task_action_img);
			holder.stampImage = (ImageView) convertView.findViewById(R.id.task_action_stamp);
			holder.hideImage = (ImageView) convertView.findViewById(R.id.task_hide_img);
			convertView.setTag(holder);
		} else {
			holder = (TaskViewHolder) convertView.getTag();
		}

		final TaskOrderItem task = items.get(position);
		holder.nameText.setText(task.orderName);
		holder.peopleText.setText(task.promoterUserAlias);
		String perMoneyStr = CommonUtils2.concatTwo(AmountUtils.convertF2Y(task.singleAmount + ""), "");
		SpannableStringBuilder perMoneySpannable = new SpannableStringBuilder(
				perMoneyStr);
		ForegroundColorSpan yellowSpan = new ForegroundColorSpan(ResUtil.getColor(context, R.color.bg_title_red));
		ForegroundColorSpan moneyUnitSpan = new ForegroundColorSpan(ResUtil.getColor(context, R.color.colorhelptext));
		int splitePos2 = perMoneyStr
				.indexOf(ResUtil.getString(context, R.string.red_packet_task_input_money_unit));
		perMoneySpannable.setSpan(yellowSpan, 0, splitePos2 + 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		perMoneySpannable.setSpan(moneyUnitSpan, splitePos2 + 1, splitePos2 + 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.perMoneyText.setText(perMoneySpannable);
		if (task.hbType.equals("1")) {
			holder.maxMoneyText.setVisibility(View.VISIBLE);
			int redPacketMaxNum = task.singleAmount * task.personNum;
			String maxMoneyStr = CommonUtils2.concatThree("", AmountUtils
					.convertF2Y((redPacketMaxNum + 1 - task.personNum) + ""),
					"");
			SpannableStringBuilder maxMoneySpannable = new SpannableStringBuilder(
					maxMoneyStr);
			maxMoneySpannable.setSpan(moneyUnitSpan, 0, 4,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			maxMoneySpannable.setSpan(yellowSpan, 4, maxMoneyStr.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.maxMoneyText.setText(maxMoneySpannable);
		} else {
			holder.maxMoneyText.setVisibility(View.INVISIBLE);
		}

		if (task.queryUserSubTaskStatus.equals("")) {
			holder.stampImage.setVisibility(View.INVISIBLE);
			holder.progressBar.setMax(task.personNum);
			holder.progressBar.setProgress(task.participatedNum);
			holder.progressText.setText((task.participatedNum) + "/"
					+ task.personNum + "");
		}
		else if (task.queryUserSubTaskStatus.equals("11")
				|| task.queryUserSubTaskStatus.equals("00")) {
			holder.stampImage.setVisibility(View.INVISIBLE);
			bindStatus(holder, task, false);
		}
		else if (task.queryUserSubTaskStatus.equals("13")
				|| task.queryUserSubTaskStatus.equals("15")
				|| task.queryUserSubTaskStatus.equals("16")
				|| task.queryUserSubTaskStatus.equals("98")) {
			holder.stampImage
					.setBackgroundResource(R.drawable.redpackets_status_complete);
			holder.stampImage.setVisibility(View.VISIBLE);
			bindStatus(holder, task, true);
		}
		else if (task.queryUserSubTaskStatus.equals("12")) {
			holder.stampImage
					.setBackgroundResource(R.drawable.redpackets_status_refunding);
			holder.stampImage.setVisibility(View.VISIBLE);
			bindStatus(holder, task, true);
		}
		else if (task.queryUserSubTaskStatus.equals("14")) {
			holder.stampImage
					.setBackgroundResource(R.drawable.redpackets_status_refund);
			holder.stampImage.setVisibility(View.VISIBLE);
			bindStatus(holder, task, true);
		} else {
			holder.stampImage.setVisibility(View.INVISIBLE);
			holder.progressBar.setMax(task.personNum);
			holder.progressBar.setProgress(task.participatedNum);
			holder.progressText.setText((task.participatedNum) + "/"
					+ task.personNum + "");
		}

		// 隐藏标记
		if (task.showType.equals("0")) {
			holder.hideImage.setVisibility(View.VISIBLE);
		} else {
			holder.hideImage.setVisibility(View.INVISIBLE);
		}

		// 类型图片+抢的状态
		if (task.hbType.equals("1")) {// 人群
			holder.typeLabel.setText(R.string.red_packet_text_tab_people);
			holder.iconLayout
					.setBackgroundResource(R.drawable.redpackets_hall_listitem_icon);
			switch (taskState) {
			case UNJOINED:
				holder.actionImage.setVisibility(View.INVISIBLE);
				break;
			case CREATED:
			case JOINED:
				if (task.openFlag.equals("0")) {
					holder.actionImage
							.setBackgroundResource(R.drawable.redpackets_tag);
					holder.actionImage.setVisibility(View.VISIBLE);
				} else {
					holder.actionImage.setVisibility(View.INVISIBLE);
				}
				break;
			default:
				break;
			}
		} else {// 时间
			holder.typeLabel.setText(R.string.red_packet_text_tab_time);
			holder.iconLayout
					.setBackgroundResource(R.drawable.redpackets_hall_listitem_time_icon);
			switch (taskState) {
			case UNJOINED:
				holder.actionImage.setVisibility(View.INVISIBLE);
				break;
			case CREATED:
			case JOINED:
				if (task.taskEndTime < RedPacketConfig.getInstance().expireTime
						&& (task.queryUserSubTaskStatus.equals("11") || task.queryUserSubTaskStatus
								.equals("00"))) {
					holder.actionImage
							.setBackgroundResource(R.drawable.redpackets_rob);
					holder.actionImage.setVisibility(View.VISIBLE);
				} else {
					holder.actionImage.setVisibility(View.INVISIBLE);
				}
				break;
			default:
				break;
			}
		}

		return convertView;
	}

	private void bindStatus(TaskViewHolder holder, final TaskOrderItem task,
			boolean isJoined) {
		if (isJoined) {
			holder.progressBar.setMax(10);
			holder.progressBar.setProgress(10);
			holder.progressText
					.setText(R.string.red_packet_text_task_status_complete);
		} else {
			if (task.hbType.equals("1")) {
				holder.progressBar.setMax(task.personNum);
				holder.progressBar.setProgress(task.participatedNum);
				holder.progressText.setText((task.participatedNum) + "/"
						+ task.personNum + "");
			} else {
				if (task.taskEndTime < RedPacketConfig.getInstance().expireTime) {
					holder.progressBar.setMax(10);
					holder.progressBar.setProgress(10);
					holder.progressText
							.setText(R.string.red_packet_text_task_status_robbing);
				} else {
					holder.progressBar.setMax((int) (task.taskTotalTime));
					long surplusTime = task.taskEndTime - RedPacketConfig.getInstance().expireTime;
					holder.progressText.setText(TimeUtil
							.formatTimeMillisToCountDown(surplusTime));
					holder.progressBar.setProgress((int) (task.taskTotalTime - surplusTime));
				}
			}
		}
	}

	private class TaskViewHolder {
		private RelativeLayout iconLayout;
		private TextView typeLabel, nameText, perMoneyText, peopleText,
				maxMoneyText, progressText;
		private ProgressBar progressBar;
		private ImageView actionImage, stampImage, hideImage;
	}

	public boolean isSelectable() {
        return selectable;
    }
}
