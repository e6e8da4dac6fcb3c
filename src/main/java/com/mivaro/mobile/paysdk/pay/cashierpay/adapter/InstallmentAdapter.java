package com.mivaro.mobile.paysdk.pay.cashierpay.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentItem;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.CoupondsSalse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.view.SdkSalseLayout;
import text.CommonUtils2;

import java.util.ArrayList;

public class InstallmentAdapter extends BaseAdapter{

	private ArrayList<InstallmentItem> installmentItems;
	private LayoutInflater inflater;
	private int selectedIndex;
	private boolean feeEnabled; // 服务费开关
	private Activity activity;
	private String customTitle;

	/**
	 * selectedIndex is a list position. A value matching no position leaves every row
	 * unhighlighted.
	 */
	public InstallmentAdapter(Activity activity, boolean feeEnabled,ArrayList<InstallmentItem> installmentItems, int selectedIndex, String customTitle) {
		this.installmentItems = installmentItems;
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.selectedIndex = selectedIndex;
		this.feeEnabled = feeEnabled;
		this.customTitle = customTitle;
	}

	/**
	 * Redraws all rows so the old selection loses its highlight.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return installmentItems == null ? 0 : installmentItems.size();
	}

	@Override
	public Object getItem(int position) {
		return installmentItems.get(position);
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
			view = inflater.inflate(R.layout.paysdk2_list_item_installment, null);
			holder = new ViewHolder();
			holder.checkImage = view.findViewById(R.id.sdk2_installment_check);
			holder.numText = view.findViewById(R.id.sdk2_installment_num);// 总期数
			holder.payMoney = view.findViewById(R.id.sdk_pay_instalment_paymoney);//首次支付
			holder.serviceFee = view.findViewById(R.id.sdk_pay_instalment_sxf);// 每期手续费
			holder.freePeriod = view.findViewById(R.id.sdk_pay_instalment_mxq);// 免息期
			holder.finishText = view.findViewById(R.id.sdk_pay_instalment_finish);// 分期订单完成
			holder.installLayout = view.findViewById(R.id.sdk_pay_install_layout);
			holder.payOneText = view.findViewById(R.id.sdk_pay_one);
			holder.yearRateText = view.findViewById(R.id.sdk_pay_year_rate);
			holder.salesContainer = view.findViewById(R.id.sdk_installment_salse_container);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		// Hiding the container first makes the first addSalesView of this bind clear children left
		// by a recycled row. Without it, promotion tags from earlier items would pile up.
		holder.salesContainer.setVisibility(View.GONE);
		InstallmentItem installmentItem = (InstallmentItem) getItem(position);
		//分期一期不展示
		if(!"1".equals(installmentItem.getInstalments())){
			if(TextUtils.isEmpty(installmentItem.getFeeTips())){
				// Turns an empty fee tip into "" on the shared item itself, so the change outlives
				// this bind.
				installmentItem.setFeeTips("");
			}
			holder.numText.setText(String.format(VoiceUtils.getPayString(R.string.paysdk2_num_installment), installmentItem.getInstalments()));
			holder.payOneText.setVisibility(View.GONE);
			FunctionUtils2.showInstallmentItem(holder.installLayout,
					holder.freePeriod, holder.payMoney, holder.serviceFee,
					feeEnabled, installmentItem);
			// 逐步缩小字号，直到各元素能在一行内显示
			for (int i = 13; i > 9; i--) {
				// Tries 13, 12, 11, then 10 sp and stops at the first size whose texts fit on one
				// line. If none fits, the row stays at 10 sp.
				holder.payMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, i);
				holder.serviceFee.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						i);
				holder.freePeriod.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						i);
				holder.finishText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						i);

				// Widths are measured with each view's paint after its new size is set, so the sum
				// matches the size being tried.
				float textWidthSum = measureTextWidth(holder.payMoney,
						holder.payMoney.getText().toString());
				textWidthSum += measureTextWidth(holder.serviceFee,
						holder.serviceFee.getText().toString());
				textWidthSum += measureTextWidth(holder.freePeriod,
						holder.freePeriod.getText().toString());
				textWidthSum += measureTextWidth(holder.finishText,
						holder.finishText.getText().toString());
				// The texts fit when the screen's short side minus 85dp exceeds their total width.
				// For example, a 1080px side at density 3 leaves 1080 - 255 = 825px.
				if (DeviceStatisticsUtil.getScreenShortSide()
						- VoiceUtils.dpToPx2(activity, 85.0F) - (textWidthSum) > 0) {
					break;
				}
			}
			// Re-anchoring on every bind matters because addRule(BELOW) replaces the anchor a
			// recycled row kept.
			alignBelowAnchor(false,holder,TextUtils.isEmpty(installmentItem.getAnnualizedRateTips()));
		}else{//一期展不展示期数
			if (!TextUtils.isEmpty(customTitle)) {
				holder.numText.setText(customTitle);
			} else if (!TextUtils.isEmpty(installmentItem.getInstallmentName())) {
				holder.numText.setText(installmentItem.getInstallmentName());
			} else {
				holder.numText.setText(VoiceUtils.getPayString(R.string.paysdk2_installment_payment));
			}
			holder.installLayout.setVisibility(View.GONE);
			holder.payOneText.setVisibility(View.VISIBLE);
			// Only the amount is coloured; "支付" and "元" keep the view's colour.
			holder.payOneText.setText(Html.fromHtml(CommonUtils2.newBuilderString("支付<font color=\"#ff5a00\">")
					.append(installmentItem.getFinalAmount())
					.append("</font>元").toString()));
			alignBelowAnchor(true,holder,TextUtils.isEmpty(installmentItem.getAnnualizedRateTips()));
		}
		//年化利率显示
		if(!TextUtils.isEmpty(installmentItem.getAnnualizedRateTips())){
			holder.yearRateText.setVisibility(View.VISIBLE);
			holder.yearRateText.setText(installmentItem.getAnnualizedRateTips());
		}else{
			holder.yearRateText.setVisibility(View.GONE);
		}

		//优惠展示
		if(installmentItem.getPromotion()!=null){
			//分期优惠
			SalesModeBean salesModeBean = FunctionUtils2.findFirstInstalmentMode(installmentItem.getPromotion().getEppSalesInfoV2());
			if(salesModeBean!=null){
				// The instalment offer is shown only when this item's period count is listed in
				// the first instalment mode's periods.
				if(salesModeBean.getInstalmentPeriods().contains(installmentItem.getInstalments()))
					addSalesView(activity,1,salesModeBean.getActivityName(), holder,"");
			}

			//电子券
			if(installmentItem.getPromotion().getEppCouponsInfo()!=null&&installmentItem.getPromotion().getEppCouponsInfo().getCouponsInfo()!=null
					&&installmentItem.getPromotion().getEppCouponsInfo().getCouponsInfo().size()>0){
				// Every channel coupon adds its own tag. Its label falls back to "电子券" when it has
				// none.
				for (VirtualTicketBean v:installmentItem.getPromotion().getEppCouponsInfo().getCouponsInfo()) {
					if(v.isIsChannelCoupon()){
						//支持券类标签
						if(!TextUtils.isEmpty(v.getCouponLable())){
							addSalesView(activity,2,v.getCouponName(), holder,v.getCouponLable());
						}else{
							addSalesView(activity,2,v.getCouponName(), holder,"电子券");
						}
					}
				}
			}
			//云券
			if(installmentItem.getPromotion().getCouponInfos()!=null&&installmentItem.getPromotion().getCouponInfos().size()>0&&
					VoiceUtils.getSdkBoolean(PaySdkContext.getApplication(), "sdkSwitch", true)){
				// Only the first cloud coupon is shown, and only while the "sdkSwitch" flag is on
				// (default true).
				addSalesView(activity,2,((CoupondsSalse) installmentItem.getPromotion().getCouponInfos().get(0)).getCouponName(), holder,((CoupondsSalse) installmentItem.getPromotion().getCouponInfos().get(0)).getCouponTypeName());
			}
			//利息返利
			if(installmentItem.getPromotion().getInterestDiscount()!=null){
				addSalesView(activity,2,installmentItem.getPromotion().getInterestDiscount().getActivityName(), holder,installmentItem.getPromotion().getInterestDiscount().getActivityLable());
			}
		}
		// Background and check mark are set in both branches because views are recycled across
		// positions.
		if(selectedIndex == position){
			view.setBackgroundColor(VoiceUtils.getPayColor(R.color.paysdk_color_bg_letter));
			holder.checkImage.setVisibility(View.VISIBLE);
		} else {
			view.setBackgroundColor(VoiceUtils.getPayColor(R.color.paysdk_transparent));
			holder.checkImage.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * Type 1 uses the channel icon and ignores tipsStr. Type 2 uses the ticket background with
	 * tipsStr as its label. Any other type adds a layout that was never updated.
	 */
	private void addSalesView(Context ctx,int type,String content, ViewHolder holder,String tipsStr){
		SdkSalseLayout salsesLayout =  new SdkSalseLayout(ctx);
		switch (type){
			case 1:
				salsesLayout.updateItem(R.drawable.paysdk_channel_new_lj,content,1,"");
				break;
			case 2:
				salsesLayout.updateItem(R.drawable.paysdk_virtual_ticket_bg,content,2,tipsStr);
				break;
		}
		// Existing children are cleared only on the first tag added while hidden, so later tags in
		// the same bind are appended.
		if(holder.salesContainer.getVisibility()!= View.VISIBLE){
			holder.salesContainer.setVisibility(View.VISIBLE);
			if(holder.salesContainer.getChildCount()>0){
				holder.salesContainer.removeAllViews();
			}
		}
		holder.salesContainer.addView(salsesLayout);
	}

	/**
	 * A pay-once row anchors below its amount text. Otherwise tags go below the rate line when
	 * rate tips exist, else below the instalment layout.
	 */
	private void alignBelowAnchor(boolean isPayOne,ViewHolder holder,boolean isRatesTipsEmpty){
		if(isPayOne){
			((RelativeLayout.LayoutParams)holder.salesContainer.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.sdk_pay_one);
		}else if(isRatesTipsEmpty){
			((RelativeLayout.LayoutParams)holder.salesContainer.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.sdk_pay_install_layout);
		}else{
			((RelativeLayout.LayoutParams)holder.salesContainer.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.sdk_pay_year_rate);
		}
	}

	/**
	 * Returns 0 for a missing view or empty text, so that element adds nothing to the width sum.
	 */
	private float measureTextWidth(TextView textView, String text) {
		if(textView == null || TextUtils.isEmpty(text)) {
			return 0;
		}

		TextPaint paint = textView.getPaint();
		return paint.measureText(text);
	}

	class ViewHolder {
		TextView numText;// 总期数
		TextView payMoney;//每期支付金额
		TextView serviceFee;// 每期手续费
		TextView freePeriod;// 免息期
		TextView finishText;// 可完成
		ImageView checkImage; // 选中勾勾
		LinearLayout installLayout;//支付一期外布局
		TextView payOneText;//支付一期
		TextView yearRateText;//年化利率
		LinearLayout salesContainer;
	}

}
