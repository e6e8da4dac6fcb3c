package com.mivaro.mobile.epa.raffle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.myaccount.recharge.RechargeActivity;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.raffle.result.RaffleResultBean;
import com.mivaro.mobile.epa.raffle.result.RaffleTicketBean;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

/**
 * Shows a recharge raffle result and offers re-query, recharge again and sharing. The "tag" extra
 * picks the flow, "balance" or "broken_money". With any other tag the retry and recharge-again
 * taps do nothing.
 */
public class RechargeRaffleResultActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout mainLayout;
	private LinearLayout btnLayout;
	private LinearLayout successLayout;
	private LinearLayout failLayout;
	private LinearLayout netLayout;
	/**
	 * The three result panels are mutually exclusive, and showLayout keeps exactly one visible. A
	 * new panel must be added here or it is never hidden.
	 */
	private View[] resultLayouts;
	private Button chargeAgainButton;
	private Button shareButton;
	private ImageView sparkImage;
	private AnimationDrawable sparkAnimation;
	private TextView amountText;
	private TextView failInfoText;
	private TextView requestText;
	private TextView closeText;
	private TextView queryPathText;

	private String tag;
	private String orderNo;
	private String activeCode;
	private String ticketCode;
	private String ticketMoney;
	private String payOrderId;

	PopupWindow sharePopup;

	private RechargeNetHelper netHelper;
	private BalanceListener balanceListener = new BalanceListener();
	private BrokenMoneyListener brokenMoneyListener = new BrokenMoneyListener();
	/** 分享url**/
	String shareUrl = EndpointConfig.getInstance().couponsShareUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_raffle_result);
		sparkImage = (ImageView) findViewById(R.id.spark);
		chargeAgainButton = (Button) findViewById(R.id.charge_again);
		shareButton = (Button) findViewById(R.id.to_share);
		closeText = (TextView) findViewById(R.id.close);
		failInfoText = (TextView) findViewById(R.id.fail_info2);
		amountText = (TextView) findViewById(R.id.amount);
		requestText = (TextView) findViewById(R.id.request);
		queryPathText = (TextView) findViewById(R.id.query_path);
		btnLayout = (LinearLayout) findViewById(R.id.btn_layout);
		successLayout = (LinearLayout) findViewById(R.id.success_layout);
		failLayout = (LinearLayout) findViewById(R.id.fail_layout);
		netLayout = (LinearLayout) findViewById(R.id.net_layout);
		mainLayout = (LinearLayout) findViewById(R.id.main_layout);
		requestText.setOnClickListener(this);
		chargeAgainButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		closeText.setOnClickListener(this);
		// Must be filled before showTicketResult or showLayout run below, since both iterate this
		// array.
		resultLayouts = new View[] { netLayout, failLayout, successLayout };

		// Each tag registers only its own listener with the helper; the other one stays null.
		netHelper = new RechargeNetHelper();
		Bundle data = getIntent().getExtras();
		if (data != null) {
			tag = data.getString("tag");
			//余额查询
			if ("balance".equals(tag)) {
				netHelper.setQueryListener(balanceListener);
			} else if ("broken_money".equals(tag)) {
				orderNo = data.getString("orderNo");
				activeCode = data.getString("activeCode");
				netHelper.setChangeListener(brokenMoneyListener);
			}
			// Read for every tag; in the balance flow its emptiness later picks the query flag.
			payOrderId = data.getString("payOrderId");
			//00：表示正常的抽奖信息
			//01：网络error状态
			String code = data.getString("resultCode");
			// "00" carries both ticket code and amount. "01" means the earlier request failed, so
			// only the network panel with its retry link is shown and the action buttons are
			// hidden.
			if("00".equals(code)){
				ticketCode = data.getString("ticketCode");
				ticketMoney = data.getString("ticketMoney");
				showTicketResult(ticketCode);
			}else if("01".equals(code)){
				showLayout(netLayout);
				btnLayout.setVisibility(View.GONE);
			}else{
				// Any other result code, including none, still shows the ticket result but reads
				// no amount.
				ticketCode = data.getString("ticketCode");
				showTicketResult(ticketCode);
			}
		}

	}

	/**
	 * 显示抽奖结果
	 */
	private void showTicketResult(String ticketCode) {
		// A null, empty or non-numeric ticket code ends up as -1 and shows the generic message.
		// Only code 1 counts as a win.
		int resultCode = -1;
		String result = -1 + "";
		if (!TextUtils.isEmpty(ticketCode)) {
			result = ticketCode;
		}
		// Parse failures are swallowed on purpose so resultCode keeps -1.
		try {
			resultCode = Integer.parseInt(result);
		} catch (Exception e) {
		}
		switch (resultCode) {
		case -2:
			showMessage(CommonUtils2
					.getAppStringById(R.string.ticketCode_2_));
			// For -2, 3, 15 and 16 the query-path hint is hidden. INVISIBLE keeps its space, and
			// nothing here shows it again.
			queryPathText.setVisibility(View.INVISIBLE);
			break;
		case 0:
			showMessage(CommonUtils2.getAppStringById(R.string.ticketCode_0));
			break;
		case 1:
			// The win path swaps the background, shows the amount converted by fenToYuan and makes
			// the buttons visible.
			mainLayout.setBackgroundResource(R.drawable.own_prize);
			String str = String.format(
					CommonUtils2.getAppStringById(R.string.win_info),
					CommonUtils2.fenToYuan(ticketMoney));
			amountText.setText(str);
			showLayout(successLayout);
			btnLayout.setVisibility(View.VISIBLE);
			// The spark image's drawable must be an AnimationDrawable or this cast fails. Stopping
			// first makes a repeated win restart from the first frame.
			sparkAnimation = (AnimationDrawable) sparkImage.getDrawable();
			sparkAnimation.stop();
			sparkAnimation.start();
			sparkImage.setVisibility(View.VISIBLE);
			break;
		case 3:
			showMessage(CommonUtils2.getAppStringById(R.string.ticketCode_3));
			queryPathText.setVisibility(View.INVISIBLE);
			break;
		case 8:
			showMessage(CommonUtils2.getAppStringById(R.string.ticketCode_8));
			break;
		case 15:
			showMessage(CommonUtils2.getAppStringById(R.string.ticketCode_15));
			queryPathText.setVisibility(View.INVISIBLE);
			break;
		case 16:
			showMessage(CommonUtils2.getAppStringById(R.string.ticketCode_16));
			queryPathText.setVisibility(View.INVISIBLE);
			break;
		default:
			showMessage(CommonUtils2.getAppStringById(R.string.ticketCode_other));
			break;
		}
	}

	/**
	 * 显示结果
	 * 
	 * @param layout
	 */
	private void showLayout(View layout) {
		// Views are matched by identity; a view outside resultLayouts hides all three.
		for (View v : resultLayouts) {
			if (v == layout) {
				layout.setVisibility(View.VISIBLE);
			} else {
				v.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 显示提示
	 * 
	 * @param message
	 */
	private void showMessage(String message) {
		// Every non-winning code ends on the fail panel.
		failInfoText.setText(message);
		showLayout(failLayout);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close:
			finish();
			break;
		// Re-queries in the current flow. The flow's listener dismisses the progress dialog shown
		// here.
		case R.id.request:
			if ("balance".equals(tag)) {
				// An empty payOrderId is sent as query flag "1", a present one as "2". The helper
				// attaches a different error listener for each.
				if(TextUtils.isEmpty(payOrderId)){
					netHelper.queryRechargeCoupons("1", payOrderId);
				}else{
					netHelper.queryRechargeCoupons("2", payOrderId);
				}
				ProgressDialogManager.getInstance().showProgressWithMessage(this,
						R.string.prompt_dialog_message);
			} else if ("broken_money".equals(tag)) {
				netHelper.queryChangeCouponsResult(orderNo, activeCode);
				ProgressDialogManager.getInstance().showProgressWithMessage(this,
						R.string.prompt_dialog_message);
			}
			break;
		case R.id.charge_again:
			// Restarts the matching entry screen with the coupon hidden, and finishes this one so
			// it does not stay on the back stack.
			if ("balance".equals(tag)) {
				Intent intent = new Intent(this, RechargeActivity.class);
				intent.putExtra("hideCoupon", "isHide");
				startActivity(intent);
				finish();
			} else if ("broken_money".equals(tag)) {
				Intent intent = new Intent(this, RechargeActivity.class);
				intent.putExtra("changeAgain", "changeAgain");
				intent.putExtra("hideCoupon", "isHide");
				startActivity(intent);
				finish();
			}
			break;
		case R.id.to_share:
			// The share popup is built on first tap and reused afterwards.
			if (sharePopup == null) {
				GridView gv = new GridView(this);
				gv.setNumColumns(3);
				gv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
				gv.setGravity(Gravity.CENTER);
				String[] data = new String[3];
				data[0] = CommonUtils2.getAppStringById(R.string.wx);
				data[1] = CommonUtils2.getAppStringById(R.string.wx_time_line);
				data[2] = CommonUtils2.getAppStringById(R.string.weibo);
				int[] icons = new int[3];
				icons[0] = R.drawable.wxchat;
				icons[1] = R.drawable.wxcircle;
				icons[2] = R.drawable.weibo;
				RechargeShareItemClickListener shareItemClickListener = new RechargeShareItemClickListener(this);
				gv.setOnItemClickListener(shareItemClickListener);
				// A transparent selector removes the default grid highlight.
				gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
				gv.setAdapter(new PrizeAdapter(icons, data));
				// Focusable, so the grid receives the back key and RechargeKeyListener can close
				// the popup.
				sharePopup = new PopupWindow(gv,
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
				// A background drawable lets PopupWindow handle outside touches and dismiss.
				sharePopup.setBackgroundDrawable(new BitmapDrawable());
				sharePopup.setAnimationStyle(R.style.PopAnim);
				sharePopup.setFocusable(true);
				gv.setOnKeyListener(new RechargeKeyListener(this));
				sharePopup.setTouchable(true);
				sharePopup.setTouchInterceptor(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						// Returning false leaves the popup's own touch handling in place.
						if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
							if (sharePopup != null && sharePopup.isShowing()) {
								sharePopup.dismiss();
							}
						}
						return false;
					}
				});
				sharePopup.setOutsideTouchable(true);
				// Anchored to the root of the layout set in onCreate.
				View rootView = ((ViewGroup) findViewById(android.R.id.content))
						.getChildAt(0);
				sharePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
			} else {
				sharePopup.showAtLocation(
						((ViewGroup) findViewById(android.R.id.content))
								.getChildAt(0), Gravity.BOTTOM, 0, 0);
			}
			break;
		case R.id.failure_ok:
			finish();
			break;
		case R.id.failure_cancel:
			finish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes an open share popup first.
		if (sharePopup != null && sharePopup.isShowing()) {
			sharePopup.dismiss();
			return;
		}
		// On the network panel back exits at once; otherwise it asks first. The positive button
		// only closes the dialog and the negative one finishes.
		if (netLayout.getVisibility() != View.VISIBLE) {
			new AlertDialog.Builder(this)
					.setTitle("是否退出花币兑换?")
					.setMessage("后面的流程就不能继续了哦!")
					.setPositiveButton("继续兑换",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							})
					.setNegativeButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									finish();
								}
							}).show();
		} else {
			finish();
		}
	}

	/**
	 * Share grid adapter. iconIds and titles are parallel arrays of equal length, and the count
	 * comes from iconIds. Clicks are dispatched by position only, so getItem and getItemId return
	 * placeholders.
	 */
	private class PrizeAdapter extends BaseAdapter {
		private int[] iconIds;
		private String[] titles;
		private LayoutInflater inflater;
		private ViewHolder holder;

		public PrizeAdapter(int[] iconIds, String[] titles) {
			this.iconIds = iconIds;
			this.titles = titles;
			this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return iconIds.length;
		}

		@Override
		public Object getItem(int location) {
			return null;
		}

		@Override
		public long getItemId(int id) {
			return 0;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			// The holder is stored as the view's tag and reused when a view is recycled.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.ask_giftshop_share_item, null);
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.share_image);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.share_title);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.iconView.setImageResource(iconIds[index]);
			holder.titleView.setText(titles[index]);
			return convertView;
		}

		private class ViewHolder {
			public ImageView iconView;
			public TextView titleView;
		}

	}

	/**
	 * Handles the balance-flow query result.
	 */
	private class BalanceListener implements UpdateCallback {

		@Override
		public void onUpdate(Object data) {
			ApiResponse resp = (ApiResponse) data;
			// The dialog is dismissed before the finishing check so it never outlives the screen.
			ProgressDialogManager.getInstance().dismissProgress();
			if (isFinishing()) {
				return;
			}
			// A null response comes from a network error and shows the network panel.
			if (resp == null) {
				showLayout(netLayout);
				btnLayout.setVisibility(View.GONE);
			} else {
				String code = resp.getErrorCode();
				// "5015" triggers login and leaves the current panel unchanged.
				if ("5015".equals(code)) {
					CommonUtils2.logonIfNeeded(RechargeRaffleResultActivity.this);
					return;
				}
				// The helper attaches data only when the server reported success, so an
				// unsuccessful query also lands on the network panel.
				if ((resp.getData() == null)
						|| !(resp.getData() instanceof RaffleTicketBean)) {
					showLayout(netLayout);
					btnLayout.setVisibility(View.GONE);
					return;
				}
				RaffleTicketBean bean = (RaffleTicketBean) resp.getData();
				if (bean == null) {
					showLayout(netLayout);
					btnLayout.setVisibility(View.GONE);
				}else{
					ticketCode = bean.getTicketCode();
					ticketMoney = bean.getTicketMoney();
					showTicketResult(ticketCode);
				}
			}
		}

	}

	/**
	 * Same handling for broken_money; code and amount come from RaffleResultBean.
	 */
	private class BrokenMoneyListener implements UpdateCallback {

		@Override
		public void onUpdate(Object data) {
			ApiResponse resp = (ApiResponse) data;
			ProgressDialogManager.getInstance().dismissProgress();
			if (isFinishing()) {
				return;
			}
			if (resp == null) {
				showLayout(netLayout);
				btnLayout.setVisibility(View.GONE);
			} else {
				String code = resp.getErrorCode();
				if ("5015".equals(code)) {
					CommonUtils2.logonIfNeeded(RechargeRaffleResultActivity.this);
					return;
				}
				// The helper passes null instead of a response when the JSON is missing.
				if ((resp.getData() == null)
						|| !(resp.getData() instanceof RaffleResultBean)) {
					showLayout(netLayout);
					btnLayout.setVisibility(View.GONE);
					return;
				}
				RaffleResultBean bean = (RaffleResultBean) resp.getData();
				if (bean == null) {
					showLayout(netLayout);
					btnLayout.setVisibility(View.GONE);
				}else{
					ticketCode = bean.getResultCode();
					ticketMoney = bean.getTicketAmount();
					showTicketResult(ticketCode);
				}
			}
		}

	}

}
