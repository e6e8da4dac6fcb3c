package com.mivaro.mobile.epa.redpacket.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.model.RedPacketTaskDetail.SubTaskItem;
import text.CommonUtils2;

public class MemberListAdapter extends BaseListAdapter<SubTaskItem> {
	private LayoutInflater inflater;
	private int[] headIcons = new int[] { R.drawable.redpackets_head_1,R.drawable.redpackets_head_2,
			R.drawable.redpackets_head_3, R.drawable.redpackets_head_4,R.drawable.redpackets_head_5,
			R.drawable.redpackets_head_6,R.drawable.redpackets_head_7,R.drawable.redpackets_head_8,
			R.drawable.redpackets_head_9, R.drawable.redpackets_head_10 };
	private String packetNo;

	public MemberListAdapter(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setPacketNo(String packetNo) {
		this.packetNo = packetNo;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MemberViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.redpackets_hall_detail_list_item,null);
			holder = new MemberViewHolder();
			holder.spaceView = convertView.findViewById(R.id.view_space);
			holder.photoImage = (ImageView) convertView.findViewById(R.id.member_photo);
			holder.bestPhotoImage = (ImageView) convertView.findViewById(R.id.member_photo_best);
			holder.meImage = (ImageView) convertView.findViewById(R.id.member_me);
			holder.bestIcon = (ImageView) convertView.findViewById(R.id.member_best_icon);
			holder.accountText = (TextView) convertView.findViewById(R.id.account);
			holder.timeText = (TextView) convertView.findViewById(R.id.time);
			holder.moneyText = (TextView) convertView.findViewById(R.id.money);
			convertView.setTag(holder);
		} else {
			holder = (MemberViewHolder) convertView.getTag();
		}
		final SubTaskItem subTask = items.get(position);
		int index = position % 10;
		holder.photoImage.setBackgroundResource(headIcons[index]);
		holder.accountText.setText(subTask.alias);
		if (subTask.payedTime.equals("")) {
			holder.timeText.setText("");
		} else {
			holder.timeText.setText(subTask.payedTime);
		}
		String userNo = subTask.userNo;
		if (EPAModule.getIntance(null).getAccount_interface().getAccountNo().equals(userNo)) {
			holder.meImage.setVisibility(View.VISIBLE);
		} else {
			holder.meImage.setVisibility(View.GONE);
		}
		if (subTask.bestFlag.equals("0")) {
			if (subTask.subTaskStatus.equals("13")
					|| subTask.subTaskStatus.equals("15")) {
				if (subTask.isParentFull()
						|| subTask.userNo.equals(EPAModule.getIntance(null).getAccount_interface()
										.getAccountNo())) {
					holder.bestPhotoImage.setVisibility(View.VISIBLE);
					holder.bestIcon.setVisibility(View.VISIBLE);
					holder.spaceView.setVisibility(View.VISIBLE);
				} else {
					holder.bestPhotoImage.setVisibility(View.GONE);
					holder.spaceView.setVisibility(View.GONE);
					holder.bestIcon.setVisibility(View.INVISIBLE);
				}
			} else {
				holder.bestPhotoImage.setVisibility(View.GONE);
				holder.spaceView.setVisibility(View.GONE);
				holder.bestIcon.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.bestPhotoImage.setVisibility(View.GONE);
			holder.spaceView.setVisibility(View.GONE);
			holder.bestIcon.setVisibility(View.INVISIBLE);
		}
		
		
		if (packetNo.equals("111") || packetNo.equals("113")
				|| packetNo.equals("112") || packetNo.equals("114")) {
			if (subTask.subTaskStatus.equals("12")
					|| subTask.subTaskStatus.equals("14")) {
				holder.moneyText.setVisibility(View.VISIBLE);
				if (subTask.failCode.equals("0207")) {
					holder.moneyText.setText(R.string.red_packet_text_join_excess);
				} else {
					holder.moneyText.setText("");
				}
			}else {
				bindStatus(holder, subTask);
			}
		} else {
			bindStatus(holder, subTask);
		}
		return convertView;
	}
	
	private void bindStatus(MemberViewHolder holder, final SubTaskItem subTask) {
		if(subTask.amount == 0){
			// 0元的都不显示
			holder.moneyText.setVisibility(View.INVISIBLE);
			return;
		}
		
		if(subTask.isParentPartaking()){
			if(subTask.isParentFinished()){
				if (subTask.subTaskStatus.equals("13") || subTask.subTaskStatus.equals("15")) {
					String moneyStr = AmountUtils.convertF2Y(subTask.amount + "") + "";
					holder.moneyText.setVisibility(View.VISIBLE);
					CommonUtils2.setTextConcat(moneyStr, "", holder.moneyText);
				} else {
					holder.moneyText.setVisibility(View.INVISIBLE);
				}
			}else{
				holder.moneyText.setVisibility(View.INVISIBLE);
			}
		}else{
			if (subTask.subTaskStatus.equals("13") || subTask.subTaskStatus.equals("15")) {
				String moneyStr = AmountUtils.convertF2Y(subTask.amount + "") + "";
				holder.moneyText.setVisibility(View.VISIBLE);
				CommonUtils2.setTextConcat(moneyStr, "", holder.moneyText);
			} else {
				holder.moneyText.setVisibility(View.INVISIBLE);
			}
		}
	}

	private class MemberViewHolder {
		private View spaceView;
        private ImageView photoImage, bestPhotoImage, meImage, bestIcon;
        private TextView accountText, timeText, moneyText;
    }
}
