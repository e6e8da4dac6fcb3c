package com.mivaro.mobile.epa.activity.lottery.lottery;

import android.os.Bundle;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.adapter.lottery.BallAdapter;
import com.mivaro.mobile.epa.model.lottery.LotteryBet;
import com.mivaro.mobile.epa.utils.BallUtils;
import com.mivaro.mobile.epa.utils.BetCalculator;
import com.mivaro.mobile.epa.utils.LotteryType;
import com.mivaro.mobile.epa.utils.ToastUtil;
import com.mivaro.mobile.epa.view.BettingChangeListener;
import com.mivaro.mobile.epa.view.BettingGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 排列5
 * 
 */
public class ArrangeFiveActivity extends BaseLotteryActivity implements BettingChangeListener {
	/** 彩种 */
	private LotteryType lotteryType = LotteryType.arrangefive;
	/** 万位-集合 */
	private List tenThousandNumbers = new ArrayList();
	/** 千位-集合 */
	private List thousandNumbers = new ArrayList();
	/** 个位-集合 */
	private List unitNumbers = new ArrayList();
	/** 十位-集合 */
	private List decadeNumbers = new ArrayList();
	/** 百位-集合 */
	private List hundredNumbers = new ArrayList();
	/** 当前选注数 */
	private int betCount = 0;
	/** 当前剩余容量 */
	private int surplusNum = 1000;
	/** 万位-网格 */
	private BettingGridView gridTenThousand;
	/** 千位-网格 */
	private BettingGridView gridThousand;
	/** 百位-网格 */
	private BettingGridView gridHundred;
	/** 十位-网格 */
	private BettingGridView gridDecade;
	/** 个位-网格 */
	private BettingGridView gridUnit;
	/** 万位-适配器 */
	private BallAdapter tenThousandAdapter;
	/** 千位-适配器 */
	private BallAdapter thousandAdapter;
	/** 百位-适配器 */
	private BallAdapter hundredAdapter;
	/** 十位-适配器 */
	private BallAdapter decadeAdapter;
	/** 个位-适配器 */
	private BallAdapter unitAdapter;

	/**
	 * A missing or non-positive "CurrentSurplusNum" falls back to a capacity of 1000 bets, so 0
	 * can never block every selection.
	 */
	private void loadSurplusNum() {
		int sSurplusNum = getIntent().getExtras().getInt("CurrentSurplusNum");
		if (sSurplusNum > 0) {
			surplusNum = sSurplusNum;
		} else {
			surplusNum = 1000;
		}
	}

	/**
	 * Each of the five positions gets its own list of balls 0 to 9 and its own adapter, so a
	 * selection in one grid never changes another.
	 */
	private void initViews() {
		gridTenThousand = (BettingGridView) findViewById(R.id.arrangefive_gridview_ten_thousand);
		gridThousand = (BettingGridView) findViewById(R.id.arrangefive_gridview_thousand);
		gridHundred = (BettingGridView) findViewById(R.id.arrangefive_gridview_hundred);
		gridDecade = (BettingGridView) findViewById(R.id.arrangefive_gridview_decade);
		gridUnit = (BettingGridView) findViewById(R.id.arrangefive_gridview_unit);
		showRedTips(gridTenThousand);
		showRedTips(gridThousand);
		showRedTips(gridHundred);
		showRedTips(gridDecade);
		showRedTips(gridUnit);

		tenThousandNumbers = BallUtils.createBalls(0, 9, LotteryType.arrangefive);
		thousandNumbers = BallUtils.createBalls(0, 9, LotteryType.arrangefive);
		hundredNumbers = BallUtils.createBalls(0, 9, LotteryType.arrangefive);
		decadeNumbers = BallUtils.createBalls(0, 9, LotteryType.arrangefive);
		unitNumbers = BallUtils.createBalls(0, 9, LotteryType.arrangefive);
		tenThousandAdapter = new BallAdapter(this);
		thousandAdapter = new BallAdapter(this);
		hundredAdapter = new BallAdapter(this);
		decadeAdapter = new BallAdapter(this);
		unitAdapter = new BallAdapter(this);
		tenThousandAdapter.setBalls(tenThousandNumbers);
		thousandAdapter.setBalls(thousandNumbers);
		hundredAdapter.setBalls(hundredNumbers);
		decadeAdapter.setBalls(decadeNumbers);
		unitAdapter.setBalls(unitNumbers);
		gridTenThousand.setAdapter(tenThousandAdapter);
		gridThousand.setAdapter(thousandAdapter);
		gridHundred.setAdapter(hundredAdapter);
		gridDecade.setAdapter(decadeAdapter);
		gridUnit.setAdapter(unitAdapter);
	}

	private void bindGridListeners() {
		gridTenThousand.setBettingChangeListener(this);
		gridThousand.setBettingChangeListener(this);
		gridHundred.setBettingChangeListener(this);
		gridDecade.setBettingChangeListener(this);
		gridUnit.setBettingChangeListener(this);
	}

	/**
	 * Picks one random ball out of ten in every position, which always yields exactly one bet, for
	 * example 1×1×1×1×1 = 1.
	 */
	private void rotateNumbers() {
		tenThousandNumbers = BallUtils.randomSelect(tenThousandNumbers, 10, 1);
		thousandNumbers = BallUtils.randomSelect(thousandNumbers, 10, 1);
		hundredNumbers = BallUtils.randomSelect(hundredNumbers, 10, 1);
		decadeNumbers = BallUtils.randomSelect(decadeNumbers, 10, 1);
		unitNumbers = BallUtils.randomSelect(unitNumbers, 10, 1);
		tenThousandAdapter.notifyDataSetChanged();
		thousandAdapter.notifyDataSetChanged();
		hundredAdapter.notifyDataSetChanged();
		decadeAdapter.notifyDataSetChanged();
		unitAdapter.notifyDataSetChanged();
	}

	/**
	 * isBusy is raised only around the check, so a random pick that overflows the capacity clears
	 * its own selection, while a manual pick that overflows keeps the balls and only shows the
	 * toast.
	 */
	@Override
	protected void refresh() {
		rotateNumbers();
		isBusy = true;
		openRules();
		isBusy = false;

	}

	/**
	 * Only a random pick clears the grids and the bet count; a manual change leaves the selection
	 * alone.
	 */
	@Override
	protected void onSelectionChanged(boolean isRandom) {
		if (isRandom) {
			clearSelection(tenThousandNumbers);
			clearSelection(thousandNumbers);
			clearSelection(hundredNumbers);
			clearSelection(decadeNumbers);
			clearSelection(unitNumbers);
			tenThousandAdapter.notifyDataSetChanged();
			thousandAdapter.notifyDataSetChanged();
			hundredAdapter.notifyDataSetChanged();
			decadeAdapter.notifyDataSetChanged();
			unitAdapter.notifyDataSetChanged();
			betCount = 0;
			setAmountText(R.string.shake_phone);
		}
	}

	/**
	 * Returns true when the selection holds more bets than the remaining capacity, otherwise shows
	 * the count and price at 2 yuan per bet, for example 2×1×3×1×1 = 6 bets, 12 yuan.
	 */
	@Override
	public boolean openRules() {
		boolean error = false;

		int tenThousandNum = countSelected(tenThousandNumbers);
		int thousandNum = countSelected(thousandNumbers);
		int hundredNum = countSelected(hundredNumbers);
		int decadeNum = countSelected(decadeNumbers);
		int unitNum = countSelected(unitNumbers);

		int betNum = BetCalculator.calculate(lotteryType,
				null, new int[] { tenThousandNum, thousandNum, hundredNum, decadeNum, unitNum });
		if (betNum > surplusNum) {
			onSelectionChanged(isBusy);
			ToastUtil.show(R.string.welfare_error_msg);
			error = true;
		} else {
			setAmountTextFromString("共:" + betNum + "注,总额:" + (betNum * 2) + "元");
			error = false;
		}
		return error;

	}

	/**
	 * Builds the bet from the current selection; with zero bets, meaning some position has no
	 * ball, it only shows a hint and opens nothing.
	 */
	@Override
	protected void onSelectionCleared() {

		int tenThousandNum = countSelected(tenThousandNumbers);
		int thousandNum = countSelected(thousandNumbers);
		int hundredNum = countSelected(hundredNumbers);
		int decadeNum = countSelected(decadeNumbers);
		int unitNum = countSelected(unitNumbers);

		betCount = BetCalculator.calculate(lotteryType, null,
				new int[] { tenThousandNum, thousandNum, hundredNum, decadeNum, unitNum });

		if (betCount == 0) {
			ToastUtil.show(R.string.severstarcolor_tag);
		} else {
			// Content is the five positions from ten thousands down to units, joined by "|" in
			// that fixed order.
			StringBuffer content = new StringBuffer();
			content.append(BallUtils.formatSelected(tenThousandNumbers)).append("|").append(BallUtils.formatSelected(thousandNumbers)).append("|").append(BallUtils.formatSelected(hundredNumbers)).append("|").append(BallUtils.formatSelected(decadeNumbers))
					.append("|").append(BallUtils.formatSelected(unitNumbers));
			LotteryBet bet = new LotteryBet();
			bet.setLotteryType(lotteryType);
			bet.setBetCount(betCount);
			bet.setContent(content.toString());
			openBettingList(bet);
		}
	}

	/**
	 * loadSurplusNum needs the intent extras to be present, because getExtras() is dereferenced
	 * without a check.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_arrangefive);
		initViews();
		loadSurplusNum();
		bindGridListeners();
	}

}
