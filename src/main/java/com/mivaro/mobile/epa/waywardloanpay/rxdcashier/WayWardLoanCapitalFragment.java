package com.mivaro.mobile.epa.waywardloanpay.rxdcashier;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.billpay.CashierRepayRequest;
import com.mivaro.mobile.epa.billpay.PayCallback2;
import com.mivaro.mobile.epa.billpay.PaymentNavigator;
import com.mivaro.mobile.epa.billpay.RentalEvent;
import com.mivaro.mobile.epa.billpay.RxdInfo;
import com.mivaro.mobile.epa.coupon2.CouponAdapter;
import com.mivaro.mobile.epa.rxdplcommonsdk.faceverify.FaceVerifier;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.common.view.WayWardLoanGridViewItem;
import com.mivaro.mobile.epa.common.view.WayWardLoanRepayListItem;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WayWardLoanCapitalFragment extends BaseFragment implements PayCallback2 {

	private View promotionLayout;
	private TextView promotionAmount;
	private TextView promotionRandom;
	private ImageView arrowRight;
	private TextView orderAccountText;
	private String orderAmount;
	GridView choicesGrid;
	TextView shouldPayAccount;
	TextView choicesMore;
	TextView confirmButton;
	TextView confirmAmount;
	private TextView shouldPayAccountPrimary;
	RxdInfo rxdInfo;
	/**
	 * 支付订单号
	 */
	String merchantOrderId;
	/**
	 * 订单标识
	 */
	String orderFlag;
	CashierRepayRequest payRequester;
	private CheckBox checker;
	private TextView checkerAgreement;
	private View suningPayLayout;
	boolean pendingFlag = false;
	private View checkerLayout;
	InstallmentAdapter installmentAdapter = new InstallmentAdapter();
	RentalEvent repayPlan;
	private View repayPlanLayout;
	private TextView repayPlanText;
	boolean isPaymentCode = false;
	private View couponLayout;
	private TextView couponText;
	private ImageView rightIcon;
	int previousRowCount;
	int visibleRowCount = 2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_way_ward_loan_captial, null);
		// The intent must carry extras, and rxdInfo must be non-null because it is dereferenced
		// below.
		merchantOrderId = getActivity().getIntent().getExtras().getString("merchantOrderId");
		orderFlag = getActivity().getIntent().getExtras().getString("orderFlag");
		orderAmount = getActivity().getIntent().getExtras().getString("orderamt");
		rxdInfo = (RxdInfo) getActivity().getIntent().getExtras().getSerializable("rxdInfo");
		isPaymentCode = getActivity().getIntent().getExtras().getBoolean("isPaymentCode");
		payRequester = new CashierRepayRequest(this);

		orderAccountText = (TextView) view.findViewById(R.id.order_account_text);
		// orderamt is in fen and is shown converted to yuan.
		orderAccountText.setText(CommonUtils2.fenToYuan(orderAmount) + getString(R.string.yuan));

		promotionLayout = view.findViewById(R.id.promotion_text);
		promotionAmount = (TextView) view.findViewById(R.id.promotion_amount);
		promotionRandom = (TextView) view.findViewById(R.id.promotion_random);
		arrowRight = (ImageView) view.findViewById(R.id.arrow_right);

		promotionLayout.setOnClickListener(new RefreshClickListener(this));
		choicesGrid = (GridView) view.findViewById(R.id.wayward_choices);
		shouldPayAccount = (TextView) view.findViewById(R.id.should_pay_account);
		choicesMore = (TextView) view.findViewById(R.id.wayward_choices_more);
		confirmButton = (TextView) view.findViewById(R.id.wayward_pay_confirm);

		suningPayLayout = view.findViewById(R.id.suning_pay_layout);
		suningPayLayout.setOnClickListener(new PayChannelClickListener(this));

		// With no repayment plans, the selection UI is hidden and confirm is disabled. The
		// selected index stays -1, and the checker, coupon and plan views are never looked up.
		if (rxdInfo.getRepayPlans().size() == 0) {
			view.findViewById(R.id.choose_wardpay_title).setVisibility(View.GONE);
			view.findViewById(R.id.should_pay_text).setVisibility(View.GONE);
			shouldPayAccount.setVisibility(View.GONE);
			choicesGrid.setVisibility(View.GONE);
			choicesMore.setVisibility(View.GONE);
			confirmButton.setEnabled(false);
		} else {
			// Select the first plan before anything that reads getSelected(). Until then the index
			// is -1, and the amount, interest, promotion and principal helpers below would index
			// repayPlans with -1. This call also starts the trial-plan request, so orderAmount and
			// payRequester must already be set.
			installmentAdapter.select(0);
			shouldPayAccount.setText(getPayAmountText());
			// This lookup must come before updateInterestText(), which writes into this view.
			shouldPayAccountPrimary = (TextView) view.findViewById(R.id.should_pay_account_primary);
			updateInterestText();
			refreshPromotion();
			choicesGrid.setAdapter(installmentAdapter);
			choicesGrid.setOnItemClickListener(new InstallmentItemClickListener(this));
			// One or two plans fill a single row of the grid, so its fixed height is halved.
			if (rxdInfo.getRepayPlans().size() <= 2) {
				ViewGroup.LayoutParams layoutParams = choicesGrid.getLayoutParams();
				layoutParams.height = layoutParams.height / 2;
				choicesGrid.setLayoutParams(layoutParams);
			}
			choicesMore.setOnClickListener(new ExpandToggleClickListener(this));
			// Only more than four plans, i.e. more than two rows, need the expand toggle.
			if (rxdInfo.getRepayPlans().size() <= 4) {
				choicesMore.setVisibility(View.GONE);
			} else {
				choicesMore.setVisibility(View.VISIBLE);
			}
			confirmAmount = (TextView) view.findViewById(R.id.wayward_pay_confirm_amount);
			confirmAmount.setText(computePrincipalText() + getString(R.string.yuan));

			confirmButton.setOnClickListener(new PayClickListener(this));

			checker = (CheckBox) view.findViewById(R.id.wayward_checker);
			checker.setOnCheckedChangeListener(new AgreementCheckedListener(this));
			checkerAgreement = (TextView) view.findViewById(R.id.wayward_checker_agreement);
			checkerAgreement.setText(rxdInfo.getProtocolTitle());
			checkerAgreement.setOnClickListener(v -> {
				Intent i = new Intent(getActivity(), H5UCBaseActivity.class);
				// The link is joined with "&", so getProtocolLink() must already carry a query
				// string.
				String protocolLink = rxdInfo.getProtocolLink() + "&installmentNum=" + rxdInfo.getRepayPlans().get(installmentAdapter.getSelected()).getRepayTerm();
				String couponNo = "";
				// The last coupon marked selected wins; with none selected, no couponNo is added.
				for (RxdInfo.RxdCoupon rxdCoupon : rxdInfo.getRepayPlans().get(installmentAdapter.getSelected()).getCoupons()){
					if (rxdCoupon.isSelected())
						couponNo = rxdCoupon.getCouponId();
				}
				if (!TextUtils.isEmpty(couponNo))
					protocolLink += "&couponNo=" + couponNo;
				i.putExtra("url", protocolLink);
				i.putExtra("isRecmdFromAccount", true);
				startActivity(i);
			});

			repayPlanLayout = view.findViewById(R.id.wayward_pay_plan_layout);
			if ("R9925".equals(rxdInfo.getLoanType()))
				repayPlanLayout.setVisibility(View.GONE);
			else
				repayPlanLayout.setVisibility(View.VISIBLE);
			repayPlanLayout.setOnClickListener(new RepayPlanClickListener(this));
			repayPlanText = (TextView) view.findViewById(R.id.wayward_pay_plan);
			couponLayout = view.findViewById(R.id.layoutCoupon);
			couponLayout.setOnClickListener(new InstallmentCheckClickListener(this));
			couponText = (TextView) view.findViewById(R.id.tvCoupon);
			rightIcon = (ImageView) view.findViewById(R.id.right_icon);
			updateCouponLabel(installmentAdapter.getSelected());

			checkerLayout = view.findViewById(R.id.wayward_checker_layout);
			// Without both a title and a link, no agreement is shown and confirm keeps its current
			// state.
			if (TextUtils.isEmpty(rxdInfo.getProtocolTitle()) || TextUtils.isEmpty(rxdInfo.getProtocolLink())) {//协议为空
				checkerLayout.setVisibility(View.GONE);
			}else{
				if ("R9925".equals(rxdInfo.getLoanType())){//R9925 类型需要判断是否显示协议信息
					// For R9925 with showProtocol, the box starts unchecked and confirm stays
					// disabled until the checked listener changes it. Other loan types show the
					// agreement with the layout's default state.
					if (rxdInfo.isShowProtocol()){
						checker.setChecked(false);
						confirmButton.setEnabled(false);
					}else{
						checkerLayout.setVisibility(View.GONE);
					}
				}
			}
		}
		return view;
	}

	void updateCouponLabel(int position) {
		RxdInfo.PeriodInfo period = rxdInfo.getRepayPlans().get(position);
		// "0" means no discount and "1" a marketing discount, both without the arrow. "2" shows
		// the name of the selected coupon; the last selected one wins, and the label is unchanged
		// if none is selected. Any other value leaves the label and icon as they were.
		switch (period.getAbateType()) {
			case "0":
				couponText.setText("暂无优惠");
				rightIcon.setVisibility(View.GONE);
				break;
			case "2":
				for (RxdInfo.RxdCoupon coupon : period.getCoupons())
					if (coupon.isSelected())
						couponText.setText(coupon.getCouponName());
				rightIcon.setVisibility(View.VISIBLE);
				break;
			case "1":
				couponText.setText("营销活动优惠");
				rightIcon.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Principal in fen is the order amount minus the selected plan's discount. Example: "10000" -
	 * "500" = "9500", shown as yuan. An empty discount or the text "null" leaves the order amount
	 * unchanged.
	 */
	String computePrincipalText() {
		String principal = orderAmount;
		String amount = rxdInfo.getRepayPlans().get(installmentAdapter.getSelected()).getAmount();
		if (!TextUtils.isEmpty(amount) && !(amount.equalsIgnoreCase("null")))
			principal = String.valueOf(Integer.valueOf(principal) - Integer.valueOf(amount));
		return CommonUtils2.fenToYuan(principal);
	}

	@Override
	public void submitPay(String passwordString) {
		PaymentNavigator.getInstance().queryAndPay(passwordString, merchantOrderId, getActivity());
	}

	/**
	 * 记录展开/收起分期选项前后网格的行数，收起时恢复为两行
	 */
	void updateRowCount(boolean collapse) {
		// The expanded count adds onto the current count instead of replacing it, so calls are
		// expected to alternate with a collapse. Example: 7 plans gives 3 extra items, 3 / 2 = 1
		// row with a remainder, so 2 extra rows and 4 in all.
		previousRowCount = visibleRowCount;
		if (collapse) {
			visibleRowCount = 2;
		} else {
			int extraItems = rxdInfo.getRepayPlans().size() - 4;
			int rows = extraItems / 2;
			int extraRows = extraItems % 2 != 0 ? rows + 1 : rows;
			visibleRowCount += extraRows;
		}
	}

	void launchPay(String merchantOrderId, Boolean isPaymentCode) {
		PaymentNavigator.getInstance().payByMerchantOrder(merchantOrderId, isPaymentCode, getActivity());
	}

	class InstallmentAdapter extends BaseAdapter {
		/**
		 * -1 means no plan is selected yet.
		 */
		private int selectedIndex = -1;

		void select(int position) {
			// Set the index first, because computePrincipalText() below reads it.
			selectedIndex = position;
			// The R9925 loan type sends no trial-plan request, so repayPlan stays null and its
			// entry is hidden in onCreateView. For other types the principal is converted back
			// from yuan text to fen.
			if (!"R9925".equals(rxdInfo.getLoanType())) { //R9925 类型不需要此接口
				payRequester.requestTrialRepayPlan(CommonUtils2.yuanToFen(computePrincipalText()),
						rxdInfo.getRepayPlans().get(position).getRate(),
						rxdInfo.getRepayPlans().get(position).getRepayTerm(),
						rxdInfo.getLoanType(), "2", rxdInfo.getRepayPlans().get(position).getProjectCode());
				CrossProgressDialog.show(getFragmentManager());
			}
		}

		@Override
		public int getCount() {
			return rxdInfo.getRepayPlans().size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			WayWardLoanGridViewItem itemView;
			if (convertView == null) {
				itemView = new WayWardLoanGridViewItem(getActivity(), null);
			} else {
				itemView = (WayWardLoanGridViewItem) convertView;
			}
			RxdInfo.PeriodInfo period = rxdInfo.getRepayPlans().get(position);
			String primary = "¥ " + CommonUtils2.formatAmountWithCommas(period.getRepayAmt()) + "X" + period.getRepayTerm() + getString(R.string.qi);
			String secondary = period.getPerRepayAmtUnabate();
			// The rate is shown times 100 with four decimals, e.g. "0.0005" becomes "0.0500".
			// Double.valueOf throws on null or non-numeric rates.
			String tiny = getString(R.string.lilv) + new DecimalFormat("#0.0000").format(Double.valueOf(period.getRate()) * 100) + "%/" + getString(R.string.ri);
			String terminator = period.getRepayTerm();

			String strAbateType = period.getAbateType();
			// An interest-free value of "01" replaces both the amount line and the rate line. The
			// value is dereferenced, so it must not be null.
			if (period.getInterestFree().equals("01")) {
				primary = getString(R.string.free_loan);
				tiny = getString(R.string.free_loan_primary);
			}
			itemView.setData(primary, secondary, tiny, terminator, Double.valueOf(period.getRate()) == 0, strAbateType);

			// The highlight is recomputed from selectedIndex on every bind, so a selection change
			// only shows after notifyDataSetChanged().
			itemView.showSelected(selectedIndex == position);
			return itemView;
		}

		public int getSelected() {
			return selectedIndex;
		}
	}

	void refreshPromotion() {
		List<RxdInfo.RxdPromotion> promotions = rxdInfo.getRepayPlans().get(installmentAdapter.getSelected()).getDiscounts();
		String amt = rxdInfo.getRepayPlans().get(installmentAdapter.getSelected()).getAmount();
		// A null or empty discount list shows the "no promotion" text and makes the row
		// unclickable.
		if (promotions == null || promotions.size() == 0) {
			promotionAmount.setVisibility(View.VISIBLE);
			promotionAmount.setText(getString(R.string.wayward_pay_no_promotion));
			promotionRandom.setVisibility(View.GONE);
			promotionLayout.setClickable(false);
			arrowRight.setVisibility(View.GONE);
		} else {
			promotionLayout.setClickable(true);
			arrowRight.setVisibility(View.VISIBLE);
			boolean hasRandom = false;
			for (RxdInfo.RxdPromotion promotion : promotions)
				if ("1003".equals(promotion.getType()))
					hasRandom = true;
			if (hasRandom)
				promotionRandom.setVisibility(View.VISIBLE);
			else
				promotionRandom.setVisibility(View.GONE);

			// The empty check comes first so that Integer.valueOf is skipped when fenToYuan yields
			// nothing. A zero discount hides the amount.
			if (TextUtils.isEmpty(CommonUtils2.fenToYuan(amt)) || Integer.valueOf(amt) == 0) {
				promotionAmount.setVisibility(View.GONE);
			} else {
				promotionAmount.setVisibility(View.VISIBLE);
				promotionAmount.setText("-" + CommonUtils2.fenToYuan(amt) + getString(R.string.yuan));
			}
		}
	}

	/**
	 * Confirm starts face verification. "Other" pays the merchant order directly through
	 * PaymentNavigator.
	 */
	void showAlertDialog() {
		final Dialog dialog = new Dialog(getActivity(), R.style.dialog_fullscreen);
		View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_waywardpay_alert, null);
		dialog.setContentView(dialogView);
		dialogView.findViewById(R.id.wayward_dialog_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomStatisticsProxy.setCustomEvent("click", "clickno", getString(R.string.statistics_waywardloanpay_alert_confirm));
				verifyFace();
				dialog.dismiss();
			}
		});

		dialogView.findViewById(R.id.wayward_dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomStatisticsProxy.setCustomEvent("click", "clickno", getString(R.string.statistics_waywardloanpay_alert_cancel));
				dialog.dismiss();
			}
		});

		dialogView.findViewById(R.id.wayward_dialog_other).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomStatisticsProxy.setCustomEvent("click", "clickno", getString(R.string.statistics_waywardloanpay_alert_other));
				launchPay(merchantOrderId, isPaymentCode);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	void showPromotionDialog() {
		final Dialog dialog = new Dialog(getActivity(), R.style.dialog_fullscreen);
		View dialogView = getActivity().getLayoutInflater().inflate(R.layout.wayward_pay_promotion_dialog, null);
		dialog.setContentView(dialogView);
		dialog.setCancelable(true);
		dialogView.findViewById(R.id.wayward_pay_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ListView promotionsList = (ListView) dialogView.findViewById(R.id.promotion_list);
		promotionsList.setAdapter(new PromotionAdapter());
		dialogView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	void showCouponDialog() {
		final Dialog dialog = new Dialog(getActivity(), R.style.dialog_fullscreen);
		View dialogView = getActivity().getLayoutInflater().inflate(R.layout.wayward_pay_coupons_dialog, null);
		dialog.setContentView(dialogView);
		dialogView.findViewById(R.id.wayward_pay_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ArrayList<RxdInfo.RxdCoupon> coupons =rxdInfo.getRepayPlans().get(installmentAdapter.getSelected()).getCoupons();
		RecyclerView recyclerView = (RecyclerView)dialogView.findViewById(R.id.coupons_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false));
		couponAdapter = new CouponAdapter(coupons);
		couponAdapter.setOnItemClickListener(new CouponAdapter.OnCouponClickListener() {
			@Override
			public void onItemClick(@NotNull View view, int position) {
				// The tapped coupon's repay amount, rate, interest and total overwrite the
				// selected period's own values. The period does not keep its previous values, so
				// the grid, interest text and total all show the coupon's numbers from now on.
				updateCouponLabel(installmentAdapter.getSelected());
				RxdInfo.PeriodInfo period = rxdInfo.getRepayPlans().get(installmentAdapter.getSelected());
				RxdInfo.RxdCoupon coupon = period.getCoupons().get(position);
				period.setRepayAmt(coupon.getRepayAmount());
				period.setRate(coupon.getRate());
				period.setTotalInterest(coupon.getTotalInterest());
				period.setTotalMoney(coupon.getTotalMoney());
				updateInterestText();
				shouldPayAccount.setText(getPayAmountText());
				// The grid item shows repayAmt and rate, which were just replaced.
				installmentAdapter.notifyDataSetChanged();
				dialog.dismiss();
			}
		});
		recyclerView.setAdapter(couponAdapter);

		dialog.setCancelable(true);
		dialog.show();
	}

	void updateInterestText() {
		RxdInfo.PeriodInfo info = rxdInfo.getRepayPlans().get(installmentAdapter.getSelected());
		// Only an exact rate of zero is labelled interest-free.
		if (Double.valueOf(info.getRate()) == 0)
			shouldPayAccountPrimary.setText("(免利息)");
		else
			shouldPayAccountPrimary.setText("(含利息" + CommonUtils2.formatAmountWithCommas(info.getTotalInterest()) + getString(R.string.yuan) + ")");
	}

	String getPayAmountText() {
		return CommonUtils2.formatAmountWithCommas(rxdInfo.getRepayPlans().get(installmentAdapter.getSelected()).getTotalMoney()) + getString(R.string.yuan);
	}

	private class PromotionAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Discounts are read live from the currently selected plan, so the list follows the
			// selection at the moment it is drawn.
			return rxdInfo.getRepayPlans().get(installmentAdapter.getSelected()).getDiscounts().size();
		}

		@Override
		public Object getItem(int position) {
			return rxdInfo.getRepayPlans().get(installmentAdapter.getSelected()).getDiscounts().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View itemView;
			if (convertView == null)
				convertView = getActivity().getLayoutInflater().inflate(R.layout.wayward_pay_promotion_item, null);
			itemView = convertView;
			RxdInfo.RxdPromotion promotion = rxdInfo.getRepayPlans().get(installmentAdapter.getSelected()).getDiscounts().get(position);
			((TextView) itemView.findViewById(R.id.promotion_name)).setText(promotion.getName());
			TextView amount = (TextView) itemView.findViewById(R.id.promotion_amount);
			if ("1003".equals(promotion.getType()))
				amount.setText(getString(R.string.wayward_pay_random_amount));
			else
				amount.setText("-" + CommonUtils2.fenToYuan(promotion.getDiscountAmt()) + getString(R.string.yuan));
			return itemView;
		}
	}

	private class RepayPlanAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// repayPlan is null for R9925 loans and until a plan arrives, which gives an empty
			// list.
			return repayPlan != null ? repayPlan.getRepayTerms().size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return repayPlan.getRepayTerms().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View itemView;
			if (convertView == null)
				itemView = new WayWardLoanRepayListItem(getContext(), null);
			else
				itemView = convertView;
			RentalEvent.RepayItem repayItem = repayPlan.getRepayTerms().get(position);

			String displayDate = repayItem.getTermEndDate();
			// Dates come as yyyy-MM-dd and are shown in the device's long date format. If parsing
			// fails, the raw string is shown.
			DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd"); //input to date, output in formatted string
			Date date = null;
			try {
				date = inputFormat.parse(displayDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			if (date != null)
				displayDate = DateFormat.getDateInstance(DateFormat.LONG).format(date);
			((WayWardLoanRepayListItem) itemView).setData((position + 1) + "." + displayDate,
					repayItem.getTermAmountSum() + "元",
					"本金" + repayItem.getTermUnpaidPrincipal() + "元+利息" + repayItem.getTermUnpaidInterest() + "元");
			// Even rows are gray and odd rows white, giving striped rows.
			if (position % 2 == 0)
				((WayWardLoanRepayListItem) itemView).setItemBackground(R.color.gray_f8);
			else
				((WayWardLoanRepayListItem) itemView).setItemBackground(R.color.white);
			return itemView;
		}
	}

	void showRepayPlanDialog() {
		final Dialog dialog = new Dialog(getContext(), R.style.dialog_fullscreen);
		View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_wayward_loan_repay_plan, null);
		dialog.setContentView(view);
		view.findViewById(R.id.wayward_repay_plan_exit).setOnClickListener(new CancelDialogClickListener(this, dialog));
		RxdInfo.PeriodInfo periodInfo = rxdInfo.getRepayPlans().get(installmentAdapter.getSelected());
		((TextView) view.findViewById(R.id.wayward_repay_plan_term)).setText(periodInfo.getRepayTerm());
		((TextView) view.findViewById(R.id.wayward_repay_plan_amount)).setText(periodInfo.getTotalMoney());
		((TextView) view.findViewById(R.id.wayward_repay_plan_primary)).setText("本金"+computePrincipalText()+"元,利息"+periodInfo.getTotalInterest()+"元");
		ListView repayPlanList = (ListView) view.findViewById(R.id.wayward_repay_plan_list);
		repayPlanList.setAdapter(new RepayPlanAdapter());
		dialog.setCancelable(true);
		dialog.show();
	}

	private CouponAdapter couponAdapter;

	/**
	 * Asks the cashier for the order of the selected plan; its reply goes on to submitPay. Called
	 * straight from the pay button, or after face verification when the loan asks for it.
	 */
	void confirm() {
		// Same coupon rule as the agreement link: the last selected coupon id, or empty.
		String couponNo = "";
		for (RxdInfo.RxdCoupon rxdCoupon : rxdInfo.getRepayPlans().get(installmentAdapter.getSelected()).getCoupons()){
			if (rxdCoupon.isSelected())
				couponNo = rxdCoupon.getCouponId();
		}
		payRequester.requestCashierData(merchantOrderId, rxdInfo.getRepayPlans().get(installmentAdapter.getSelected()).getRepayTerm(),
				((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo(), rxdInfo.getVerifyId(), orderFlag, rxdInfo.isFaceJudge(), couponNo);
	}

	private void verifyFace() {
		FaceVerifier.INSTANCE.startFaceVerify(getActivity(), rxdInfo.getVerifyId(), new FaceVerifier.FaceVerifyResultListener() {
			@Override
			public void onFaceDetectSuccess() {
				com.sensetime.liveness.silent.session.SessionManager.getInstance().notifyClosing(getActivity());
				confirm();
			}

			@Override
			public void onFaceDetectFailed() {
				com.sensetime.liveness.silent.session.SessionManager.getInstance().notifyClosing(getActivity());
				// The progress dialog is closed before the failure dialog appears.
				CrossProgressDialog.dismissProgress();
				CustomStatisticsProxy.setCustomEvent("click", "clickno", getString(R.string.statistics_waywardloanpay_csi_face_alert));
				final Dialog dialog = new Dialog(getActivity(), R.style.dialog_fullscreen);
				View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_waywardpay_face_verify_fial, null);
				dialog.setContentView(dialogView);
				dialogView.findViewById(R.id.wayward_dialog_abort).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialogView.findViewById(R.id.wayward_dialog_again).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// "Again" restarts verification with no retry limit; each failure shows a
						// new dialog.
						verifyFace();
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
	}

	@Override
	public void onRepayPlanLoaded(RentalEvent event) {
		repayPlan = event;
		// An empty plan clears the summary. Otherwise the first term's date and amount are shown,
		// using the same date parsing as the plan list.
		if (repayPlan.getRepayTerms().isEmpty())
			repayPlanText.setText("");
		else {
			String displayDate = repayPlan.getRepayTerms().get(0).getTermEndDate();
			DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd"); //input to date, output in formatted string
			Date date = null;
			try {
				date = inputFormat.parse(displayDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			if (date != null)
				displayDate = DateFormat.getDateInstance(DateFormat.LONG).format(date);
			repayPlanText.setText("首次" + displayDate + "还" + repayPlan.getRepayTerms().get(0).getTermAmountSum() + "元");
		}
	}
}
