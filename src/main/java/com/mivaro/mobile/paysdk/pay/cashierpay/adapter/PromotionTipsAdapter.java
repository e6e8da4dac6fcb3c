package com.mivaro.mobile.paysdk.pay.cashierpay.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PromotionTipsDetail;

import java.util.ArrayList;

public class PromotionTipsAdapter extends BaseAdapter{

	private ArrayList<PromotionTipsDetail> tipsDetails;

	private LayoutInflater inflater;
	
	public PromotionTipsAdapter(Activity activity, ArrayList<PromotionTipsDetail> tipsDetails) {
		inflater = LayoutInflater.from(activity);
		this.tipsDetails = tipsDetails;
	}
	
	@Override
	public int getCount() {
		return tipsDetails == null ? 0 : tipsDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return tipsDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		if (convertView == null) {
			view = inflater.inflate(R.layout.sheet_paysdk_promotion, null);
			holder = new ViewHolder();
			holder.nameText = view.findViewById(R.id.heet_promotion_name);
			holder.nameNewText = view.findViewById(R.id.heet_promotion_name_new);
			holder.valueText = view.findViewById(R.id.heet_promotion_val);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		PromotionTipsDetail promotionTipsDetail = (PromotionTipsDetail) getItem(position);
		// Colour and strikethrough are reset each bind because a recycled row may still carry an
		// unavailable item's grey struck-through style.
		holder.nameText.setTextColor(VoiceUtils.getKernelColor(R.color.paysdk_color_little_gray));
		// Clears only the strikethrough bit and keeps the other paint flags.
		holder.nameText.setPaintFlags(holder.nameText.getPaintFlags()&(~ Paint.STRIKE_THRU_TEXT_FLAG));
		TextView nameText = holder.nameText;
		//行1
		if(!TextUtils.isEmpty(promotionTipsDetail.getActivityDescription())){
			// The description line is hidden when empty, so an unavailable item with no
			// description shows only its reason.
			VoiceUtils.setTextOrEmpty(nameText, promotionTipsDetail.getActivityDescription());
			nameText.setVisibility(View.VISIBLE);
		}else {
			nameText.setVisibility(View.GONE);
		}
		//行2
		if("F".equals(promotionTipsDetail.getActivityStatus())){
			// Only status "F" counts as unavailable. Any other value, null included, is shown as
			// available with its amount.
			holder.valueText.setVisibility(View.GONE);
			//不可用将行1文字改为灰色并加删除线
			if(!TextUtils.isEmpty(promotionTipsDetail.getActivityDescription())) {
				holder.nameText.setTextColor(VoiceUtils.getKernelColor(R.color.paysdk_color_CACACA));
				// OR adds the strikethrough without dropping other paint flags.
				holder.nameText.setPaintFlags(holder.nameText.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
			}
			//不可用利益点原因
			TextView nameNewtext =  holder.nameNewText;
			if(!TextUtils.isEmpty(promotionTipsDetail.getDisabledReason())){
				VoiceUtils.setTextOrEmpty(nameNewtext, promotionTipsDetail.getDisabledReason());
				nameNewtext.setVisibility(View.VISIBLE);
			}else{
				nameNewtext.setVisibility(View.GONE);
			}
		}else{//可用
			holder.valueText.setVisibility(View.VISIBLE);
			VoiceUtils.setTextOrEmpty(holder.valueText, promotionTipsDetail.getActivityAmount());
			// The reason line is hidden for available items so a recycled row's reason doesn't
			// linger.
			holder.nameNewText.setVisibility(View.GONE);
		}

		return view;
	}

	class ViewHolder {
		TextView nameText;
		TextView nameNewText;
		TextView valueText;
	}

}
