package com.mivaro.mobile.epa.activity.lottery.mylottery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.RootActivity;
import com.mivaro.mobile.epa.adapter.lottery.BettingDetailAdapter;
import com.mivaro.mobile.epa.adapter.lottery.ChaseListAdapter;
import com.mivaro.mobile.epa.activity.logon.LogonMainActivity;
import com.mivaro.mobile.epa.activity.lottery.LotteryHomeActivity;
import com.mivaro.mobile.epa.activity.lottery.lottery.BettingListActivity;
import com.mivaro.mobile.epa.model.lottery.ChaseNumber;
import com.mivaro.mobile.epa.model.lottery.ChaseOrderDetail;
import com.mivaro.mobile.epa.model.lottery.LotteryTicket;
import com.mivaro.mobile.epa.model.lottery.OrderDetail;
import com.mivaro.mobile.epa.utils.ColorTextUtils;
import com.mivaro.mobile.epa.utils.LotteryUtils;
import com.mivaro.mobile.epa.view.BettingListview;
import com.mivaro.mobile.epa.view.LoadingView;
import com.mivaro.mobile.epa.view.MyExpandableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Screen for one lottery order, opened with extras "hid", "gid", "flag" and "isFromPaySuccess". A
 * flag of "11" shows a chase order with its issue list, and any other flag shows a single
 * proxy-buy order with its winning numbers.
 */
public class LotteryOrderDetailActivity extends RootActivity implements OnClickListener {

	private String getResString(int id) {
		return this.getResources().getString(id);
	}

	private void initViews() {
		loadingView = new LoadingView(this, R.id.fl_orderdetail_layout);
		shopNameView = (TextView) findViewById(R.id.textview_order_shop_name);
		orderNumberView = (TextView) findViewById(R.id.textview_order_number_detail);
		bettingTimeView = (TextView) findViewById(R.id.textview_betting_time_detail);
		bettingMoneyView = (TextView) findViewById(R.id.textview_betting_money_detail);
		orderStatusView = (TextView) findViewById(R.id.textview_order_status_detail);
		progressView = (TextView) findViewById(R.id.textview_lottery_progess);
		progressWzView = (TextView) findViewById(R.id.textview_lottery_progess_wz);
		winNumberView = (TextView) findViewById(R.id.textview_lottery_win_number);
		titleView = (TextView) findViewById(R.id.tv_title_bar_title);
		noDataMsgView = (TextView) findViewById(R.id.textview_mylottery_detail_nodata_msg);
		buyButton = (Button) findViewById(R.id.btn_lottery_buy);
		chaseListView = (MyExpandableListView) findViewById(R.id.exlistview_chaseno);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headerView = inflater.inflate(R.layout.item_mylottery_chaseno_avigation, null, true);
		chaseListView.addHeaderView(headerView);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		chasenoLayout = (LinearLayout) findViewById(R.id.linearlayout_chaseno_number);
		winingLayout = (LinearLayout) findViewById(R.id.linearlayout_wining_number);
		lotteryTypeView = (TextView) findViewById(R.id.textview_lottery_type_desc);
		bettingListView = (BettingListview) findViewById(R.id.listview_order_betting_detail);
		buyButton.setOnClickListener(this);
	}

	private void showChaseOrder(ChaseOrderDetail mImpModel){
		String createTime = mImpModel.getCreateTime();//订单时间
		String compliteifyNum = mImpModel.getCompletedCount();//已完成期数
		String UnCompliteifyNum = mImpModel.getUncompletedCount();//剩余期数
		totalIssues = mImpModel.getTotalIssues();//总共期数
		String orderNo = mImpModel.getOrderNo();//订单编号
		String orderStatus = mImpModel.getOrderStatus();//订单状态
		String ProgessInfo = mImpModel.getAmount();//订单金额

		// The "completed" count shown is the completed count. For example, with 2 completed and
		// 3 remaining out of 5, the text reads "完成2期/共5期".
		int complietedNum = 0;
		complietedNum += LotteryUtils.parseInt(compliteifyNum);
		String progress = "完成"+complietedNum+"期/共"+totalIssues+"期";//进度

		// gameId comes from the intent extras, so an unknown id leaves lotteryName at its previous
		// value, which starts as "".
		for (int i = 0; i < lotteryTypes.length; i++) {
			if (lotteryTypes[i][0].equals(gameId)) {
				lotteryName = lotteryTypes[i][1];
				break;
			}
		}

		// Only status "1" counts as finished, and a null or any other value shows the chase as
		// still running.
		if (orderStatus != null && orderStatus.equals("1")) {
			orderStatusView
					.setText(getResString(R.string.mylottery_order_chaseno_over));
		} else {
			orderStatusView
					.setText(getResString(R.string.mylottery_order_chaseno_ing));
		}
		progressView.setText(progress);
		bettingMoneyView.setText(ProgessInfo + "元");
		shopNameView.setText(lotteryName + "-追号");
		orderNumberView.setText(orderNo);
		bettingTimeView.setText(createTime);
	}

	/**
	 * A null query returns without touching the views, so they keep their layout defaults.
	 */
	final void showOrderDetail(List details, OrderDetail query) {
		if (query != null) {
			orderNumber = query.getOrderNumber();
			progressInfo = query.getProgressInfo();
			issueNo = query.getIssueNo();
			gameId = query.getGameId();
			ccodes = query.getCcodes();
			multiple = query.getMultiple();
			betMoney = query.getBetMoney();
			bettingTime = query.getBettingTime();
			winNumbers = query.getWinNumbers();
			issueCount = query.getIssueCount();
			winStatus = query.getWinStatus(); 
			winMoney = query.getWinMoney();

			bettingList = LotteryUtils.parseBettingCodes(ccodes, gameId);
			bettingAdapter = new BettingDetailAdapter(this);
			bettingAdapter.setBettingList(bettingList);
			bettingAdapter.setMultiple(multiple);
			bettingAdapter.setFlag(flag);
			bettingListView.setAdapter(bettingAdapter);
			bettingAdapter.notifyDataSetChanged();
			
			// The second element of computeStatus overwrites the progress text set just below it,
			// so progressView ends up showing the win amount.
			String[] temp = computeStatus(LotteryUtils.parseInt(query.getOrderStatus()), LotteryUtils.parseInt(issueCount), LotteryUtils.parseDouble(winMoney));
			String orderStatus = temp[0];
			String win = temp[1];

			bettingTimeView.setText(bettingTime);
			orderNumberView.setText(orderNumber);
			progressView.setText(progressInfo);
			bettingMoneyView.setText(betMoney + "元");
			orderStatusView.setText(orderStatus);
			progressView.setText(win);

			for (int i = 0; i < lotteryTypes.length; i++) {
				if (lotteryTypes[i][0].equals(gameId)) {
					lotteryName = lotteryTypes[i][1];
					break;
				}
			}

			shopNameView.setText(lotteryName + "-第" + issueNo + "期-代购");

			// Winning numbers are shown only when winStatus is "2" and the string is non-empty.
			// Commas become spaces, and "|" is passed to ColorTextUtils as the separator for its
			// two highlight colours.
			if (winStatus != null && winStatus.equals("2")
					&& winNumbers != null && winNumbers.length() > 0) {
				String winNums = winNumbers.replace(",", " ");

				SpannableStringBuilder style = ColorTextUtils.highlightNumbers(winNums, "|",
						getResources().getColor(R.color.red),
						getResources().getColor(R.color.blue));

				winNumberView.setText(style);
			} else {
				winNumberView.setText("等待开奖");
			}

		} else {
			return;
		}
	}
	private void showChaseList(List chasenoList, List chasenoOpenList,
			List numArray) {
		// A null or empty chasenoList leaves the betting list and chase list untouched. Only the
		// first entry supplies multiple and ccodes.
		if (chasenoList != null && chasenoList.size() > 0) {
			this.chaseList = chasenoOpenList;
			this.chaseDetails = numArray;
			ChaseNumber chasenoModel = (ChaseNumber) chasenoList.get(0);
			multiple = chasenoModel.getMultiple();
			ccodes = chasenoModel.getCcodes();
			// This relies on gameId, which initData has already set from the "gid" extra.
			bettingList = LotteryUtils.parseBettingCodes(ccodes, gameId);

			bettingAdapter = new BettingDetailAdapter(this);
			bettingAdapter.setBettingList(bettingList);
			bettingAdapter.setFlag(flag);
			bettingListView.setAdapter(bettingAdapter);
			bettingAdapter.notifyDataSetChanged();
			setupChaseList();
		}
	}

	String orderId, gameId, flag = null;
	private String bettingTime, orderNumber,
			issueNo, ccodes, multiple, betMoney, winNumbers, winMoney,
			progressInfo, winStatus, issueCount;

	private String lotteryName = "";
	private TextView orderNumberView, bettingTimeView, shopNameView,
			bettingMoneyView, orderStatusView, progressView, progressWzView,
			winNumberView;
	ScrollView scrollView;
	private ListView bettingListView;
	private Button buyButton;
	private TextView titleView;
	TextView noDataMsgView;
	MyExpandableListView chaseListView;
	LoadingView loadingView;
	private OrderDetailTask loadTask;
	private BettingDetailAdapter bettingAdapter;
	ChaseListAdapter chaseAdapter;
	private View headerView;
	private List bettingList;
	List chaseList;
	private List chaseDetails;
	/**
	 * This defaults to "1" so a non-chase order passes a single issue count to
	 * BettingListActivity.
	 */
	private String totalIssues = "1";
	private TextView lotteryTypeView;
	private LinearLayout chasenoLayout;
	private LinearLayout winingLayout;

	boolean isTicketsLoaded = false, isChaseLoaded = false;

	private boolean fromPaySuccess = false;

	public final String[][] lotteryTypes = { { "01", "双色球" }, { "50", "大乐透" },
			{ "03", "福彩3D" }, { "51", "七星彩" }, { "53", "排列三" },
			{ "52", "排列五" }, { "07", "七乐彩" } };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lottery_order_detail);
		initViews();
		initData();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	boolean initialized = true;

	private void initData() {
		Bundle bundle = getIntent().getExtras();
		// getExtras() is dereferenced directly, so the activity must be started with extras.
		orderId = bundle.getString("hid");
		gameId = bundle.getString("gid");
		flag = bundle.getString("flag");
		fromPaySuccess = bundle.getBoolean("isFromPaySuccess");

		// Flag "11" marks a chase order. It decides which of the two layouts is visible.
		final String WAITING_CODE = "11";
		if (flag != null && flag.equals(WAITING_CODE)) { // 追号
			chasenoLayout.setVisibility(View.VISIBLE);
			winingLayout.setVisibility(View.GONE);
			lotteryTypeView.setText("追号列表");
		} else {
			chasenoLayout.setVisibility(View.GONE);
			winingLayout.setVisibility(View.VISIBLE);
			lotteryTypeView.setText("开奖号码");
			progressWzView.setText("中奖金额：");
		}

		titleView.setText(getText(R.string.order_detail));
		// The lists are reset here because initData runs again after a successful login.
		chaseList = new ArrayList();
		chaseDetails = new ArrayList();

		// When not logged in, loading is deferred until login returns with request code 2, which
		// onActivityResult matches.
		if (EPApp.getInstance().isLogin()) {
			loadTask = new OrderDetailTask(this);
			loadTask.execute();
		} else {
			Intent intent = new Intent(this, LogonMainActivity.class);
			startActivityForResult(intent, 2);
		}
	}

	private void setupChaseList() {

		chaseAdapter = new ChaseListAdapter(this, chaseList, chaseDetails);

		chaseListView.setAdapter(chaseAdapter);

		chaseAdapter.notifyDataSetChanged();

		// A null or empty list skips auto-expansion. Only the first group can be auto-expanded.
		if (chaseList != null && chaseList.size() > 0) {
			Map chaseMap = (Map) chaseList.get(0);
			String isChaseInfo = (String) chaseMap.get("nocwininfo");
			if (isChaseInfo != null
					&& isChaseInfo.equals("0")) {
				// "nocwininfo" equal to "0" opens the first group and marks it with "show"="1" so
				// the adapter redraws it as open.
				chaseListView.expandGroup(0);

				Map map = (Map) chaseList.get(0);
				map.put("show", "1");
				chaseAdapter.setData(chaseList);
				chaseAdapter.notifyDataSetChanged();
			}

		}

		chaseListView
				.setOnGroupCollapseListener(new GroupCollapseListener(this));
		chaseListView.setOnGroupExpandListener(new GroupExpandListener(this));
		chaseListView.setOnGroupClickListener(new GroupClickListener(this));

	}

	/**
	 * The key is "mulity", not "multiple". totalIssues is sent as "pnums".
	 */
	private void openBettingList() {
		Intent intent = new Intent();

		Bundle bundle = new Bundle();
		bundle.putString("ccodes", ccodes);
		bundle.putString("mulity", multiple);
		bundle.putString("pnums", totalIssues);
		LotteryTicket ticket = new LotteryTicket();
		ticket.setGameId(gameId);
		ticket.setLotteryName(lotteryName);

		bundle.putSerializable("lotteryTicket", ticket);

		intent.putExtra("bundle", bundle);
		intent.setClass(this, BettingListActivity.class);
		startActivity(intent);
	}

	/**
	 * orderNumber here is the parsed issueCount. With status 3, a count above 2 wins over every
	 * win check and shows failure. Otherwise win status "2" splits on whether m is positive, for
	 * example 5.0 gives "已中奖" with winMoney appended. A status-3 order with a winStatus other than
	 * "0" or "2" falls through to the count check. Statuses 0 and 1 and the final fallback all
	 * show "出票中".
	 */
	public String[] computeStatus(Integer orderStatus, Integer orderNumber, Double m){
		String status = "";
		String money = "";
		if (orderStatus == 3 && orderNumber > 2) {
			status = "出票失败";
			money = "--";
		} else if ((orderStatus == 3) && "2".equals(winStatus) && (m > 0.0)) {
			status = "已中奖";
			money = winMoney + "元";
		} else if ((orderStatus == 3) && "2".equals(winStatus)) {
			status = "未中奖";
			money = "0元";
		} else if ((orderStatus == 3) && "0".equals(winStatus)) {
			/*
			 * 0未开奖
			 */
			status = "等待开奖";
			money = "--";
		} else if (orderStatus == 0) {
			status = "出票中";
			money = "--";
		} else if (orderStatus == 1) {
			status = "出票中";
			money = "--";
		} else if (orderNumber > 2) {
			status = "出票失败";
			money = "--";
		} else {
			status = "出票中";
			money = "--";
		}
		
		return new String[]{status, money};
	}
	@Override
	public void finish() {
		// When opened after a successful payment, closing goes to the lottery home screen instead
		// of back to the payment flow.
		super.finish();
		if (fromPaySuccess) {
			Intent backIntent = new Intent(this, LotteryHomeActivity.class);
			startActivity(backIntent);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				initData();
			}
		}
	}

	@Override
	public void onClick(View view) {
		// The buy button is the only view registered with this listener.
		openBettingList();
	}

}
