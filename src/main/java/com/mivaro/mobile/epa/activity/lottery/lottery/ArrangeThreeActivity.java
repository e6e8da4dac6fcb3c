package com.mivaro.mobile.epa.activity.lottery.lottery;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.adapter.lottery.BallAdapter;
import com.mivaro.mobile.epa.model.lottery.LotteryBet;
import com.mivaro.mobile.epa.utils.BallUtils;
import com.mivaro.mobile.epa.utils.BetCalculator;
import com.mivaro.mobile.epa.utils.LotteryType;
import com.mivaro.mobile.epa.utils.ToastUtil;
import com.mivaro.mobile.epa.view.BettingChangeListener;
import com.mivaro.mobile.epa.view.BettingGridView;

import java.util.List;

/**
 * 排列三
 * 
 */
public class ArrangeThreeActivity extends BaseLotteryActivity implements BettingChangeListener {
	/** 直选按钮 */
	private RadioButton directElectionButton;
	/** 直选/和值按钮 */
	private RadioButton directElectionValueButton;
	/** 组三按钮 */
	private RadioButton groupThreeButton;
	/** 组六按钮 */
	private RadioButton groupSixButton;
	/** 类型标签 */
	private TextView tagText;
	/** 布局-直选 */
	private LinearLayout directElectionLayout;
	/** 网格-百位 */
	private BettingGridView hundredGrid;
	/** 网格-十位 */
	private BettingGridView decadeGrid;
	/** 网格-个位 */
	private BettingGridView unitGrid;
	/** 网格-其他 */
	private BettingGridView otherGrid;
	/** 布局-其他 */
	private LinearLayout otherLayout;
	/** 适配器-百位 */
	private BallAdapter hundredAdapter;
	/** 适配器-十位 */
	private BallAdapter decadeAdapter;
	/** 适配器-个位 */
	private BallAdapter unitAdapter;
	/** 适配器-组三 */
	private BallAdapter groupThreeAdapter;
	/** 适配器-组六 */
	private BallAdapter groupSixAdapter;
	/** 适配器-和值 */
	private BallAdapter valueAdapter;
	/** 百位-集合 */
	private List hundredNumbers;
	/** 十位-集合 */
	private List decadeNumbers;
	/** 个位-集合 */
	private List unitNumbers;
	/** 组三-集合 */
	private List groupThreeNumbers;
	/** 组六-集合 */
	private List groupSixNumbers;
	/** 和值-集合 */
	private List valueNumbers;
	/** 彩种 */
	LotteryType lotteryType = LotteryType.welfare_director_election;
	/** 当前选注数 */
	private int betCount = 0;
	/** 当前剩余容量 */
	private int surplusNum = 1000;

	/**
	 * One shared listener handles all four play type buttons.
	 */
	private  View.OnClickListener clickListener2 = new PlayTypeClickListener(this);

	/**
	 * OpenSize, minValue and type are not used here; the range is fixed by the balls already set
	 * on the adapter.
	 */
	private void bindOtherGrid(BallAdapter adapter, int OpenSize, int minValue, LotteryType type) {
		otherGrid.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		directElectionLayout.setVisibility(View.GONE);
		otherLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Checks only the button whose type matches lotteryType, then rebuilds the grids. When
	 * defaultRefresh is true the rule check is skipped, so the first display shows no count or
	 * toast.
	 */
	private void selectType(boolean defaultRefresh) {
		RadioButton[] buttons = new RadioButton[] { directElectionButton, directElectionValueButton, groupThreeButton, groupSixButton };
		LotteryType[] types = new LotteryType[] { LotteryType.welfare_director_election, LotteryType.welfare_director_election_value,
				LotteryType.welfare_group_three, LotteryType.welfare_group_six };
		for (int j = 0; j < types.length; j++) {
			if (types[j] == lotteryType) {
				buttons[j].setChecked(true);
			} else {
				buttons[j].setChecked(false);
			}
		}
		refreshGrids();
		if (!defaultRefresh) {
			openRules();
		}
	}

	/**
	 * 绑定界面控件
	 */
	private void bindViews() {
		directElectionButton = (RadioButton) findViewById(R.id.welfare_textview_direct_election);
		directElectionValueButton = (RadioButton) findViewById(R.id.welfare_textview_direct_election_and_value);
		groupThreeButton = (RadioButton) findViewById(R.id.welfare_textview_group_three);
		groupSixButton = (RadioButton) findViewById(R.id.welfare_textview_group_six);
		tagText = (TextView) findViewById(R.id.welfare_textview_tag);
		directElectionLayout = (LinearLayout) findViewById(R.id.welfare_linearlayout_director_election);
		hundredGrid = (BettingGridView) findViewById(R.id.welfare_gridview_hundred);
		decadeGrid = (BettingGridView) findViewById(R.id.welfare_gridview_decade);
		unitGrid = (BettingGridView) findViewById(R.id.welfare_gridview_unit);
		otherGrid = (BettingGridView) findViewById(R.id.welfare_gridview_other);
		otherLayout = (LinearLayout) findViewById(R.id.welfare_linearlayout_other);
		showRedTips(hundredGrid);
		showRedTips(decadeGrid);
		showRedTips(unitGrid);
		showRedTips(otherGrid);
		hundredGrid.setBettingChangeListener(this);
		decadeGrid.setBettingChangeListener(this);
		unitGrid.setBettingChangeListener(this);
		otherGrid.setBettingChangeListener(this);
		directElectionButton.setOnClickListener(clickListener2);
		directElectionValueButton.setOnClickListener(clickListener2);
		groupThreeButton.setOnClickListener(clickListener2);
		groupSixButton.setOnClickListener(clickListener2);
	}

	/**
	 * 获取需要的参数
	 */
	private void readIntent() {
		// The play type is taken from the intent only together with a positive capacity; otherwise
		// the default direct election type stays.
		Bundle bundle = getIntent().getExtras();
		int sSurplusNum = bundle.getInt("CurrentSurplusNum");
		if (sSurplusNum > 0) {
			surplusNum = sSurplusNum;
			lotteryType = (LotteryType) bundle.get("currentType");
		}
		selectType(true);
	}

	/**
	 * Adapters and ball lists are created only once, so switching play types keeps each type's
	 * earlier selection.
	 */
	private void refreshGrids() {
		initAdapters();
		switch (lotteryType) {
		case welfare_director_election:
			tagText.setText(R.string.welfare_direct_election_tag);
			hundredGrid.setAdapter(hundredAdapter);
			decadeGrid.setAdapter(decadeAdapter);
			unitGrid.setAdapter(unitAdapter);
			directElectionLayout.setVisibility(View.VISIBLE);
			otherLayout.setVisibility(View.GONE);
			if (null == hundredNumbers) {
				hundredNumbers = BallUtils.createBalls(0, 9, lotteryType);
				hundredAdapter.setBalls(hundredNumbers);
			}
			if (null == decadeNumbers) {
				decadeNumbers = BallUtils.createBalls(0, 9, lotteryType);
				decadeAdapter.setBalls(decadeNumbers);
			}
			if (null == unitNumbers) {
				unitNumbers = BallUtils.createBalls(0, 9, lotteryType);
				unitAdapter.setBalls(unitNumbers);
			}
			hundredAdapter.notifyDataSetChanged();
			decadeAdapter.notifyDataSetChanged();
			unitAdapter.notifyDataSetChanged();
			break;
		case welfare_group_three:
			tagText.setText(R.string.welfare_group_three_tag);
			if (null == groupThreeNumbers) {
				groupThreeNumbers = BallUtils.createBalls(0, 9, lotteryType);
				groupThreeAdapter.setBalls(groupThreeNumbers);
			}
			bindOtherGrid(groupThreeAdapter, 0, 9, lotteryType);
			break;
		case welfare_group_six:
			tagText.setText(R.string.welfare_group_six_tag);
			if (null == groupSixNumbers) {
				groupSixNumbers = BallUtils.createBalls(0, 9, lotteryType);
				groupSixAdapter.setBalls(groupSixNumbers);
			}
			bindOtherGrid(groupSixAdapter, 0, 9, lotteryType);
			break;
		case welfare_director_election_value:
			tagText.setText(R.string.welfare_value_tag);
			if (null == valueNumbers) {
				// The sum value play offers the values 0 to 27, which is 28 balls; rotateNumbers
				// draws from all 28.
				valueNumbers = BallUtils.createBalls(0, 27, lotteryType);
				valueAdapter.setBalls(valueNumbers);
			}
			bindOtherGrid(valueAdapter, 0, 27, lotteryType);
			break;
		}
	}

	private void initAdapters() {
		if (null == hundredAdapter) {
			hundredAdapter = new BallAdapter(this);
		}
		if (null == unitAdapter) {
			unitAdapter = new BallAdapter(this);
		}
		if (null == decadeAdapter) {
			decadeAdapter = new BallAdapter(this);
		}
		if (null == groupThreeAdapter) {
			groupThreeAdapter = new BallAdapter(this);
		}
		if (null == groupSixAdapter) {
			groupSixAdapter = new BallAdapter(this);
		}
		if (null == valueAdapter) {
			valueAdapter = new BallAdapter(this);
		}
	}

	/**
	 * 计算注数
	 */
	private int calculateBetCount() {
		int num = 0;
		switch (lotteryType) {
		case welfare_director_election:
			int hundredNum = countSelected(hundredNumbers);
			int decadeNum = countSelected(decadeNumbers);
			int unitNum = countSelected(unitNumbers);
			num = BetCalculator.calculate(LotteryType.welfare_director_election, null, new int[] { hundredNum, decadeNum, unitNum });
			break;
		case welfare_group_six:
			int groupSixNum = countSelected(groupSixNumbers);
			num = BetCalculator.calculate(LotteryType.welfare_group_six, null, new int[] { groupSixNum });
			break;
		case welfare_group_three:
			int groupThreeNum = countSelected(groupThreeNumbers);
			num = BetCalculator.calculate(LotteryType.welfare_group_three, null, new int[] { groupThreeNum });
			break;
		case welfare_director_election_value:
			// The sum value play passes the selected values rather than counts, because the bet
			// count depends on which sums are chosen.
			num = BetCalculator.calculate(LotteryType.welfare_director_election_value, BallUtils.getSelectedValues(valueNumbers), null);
			break;
		}
		return num;
	}

	@Override
	protected void refresh() {
		rotateNumbers();
		isBusy = true;
		openRules();
		isBusy = false;
	}

	@Override
	protected void onSelectionChanged(boolean isRandom) {
		if (isRandom) {
			switch (lotteryType) {
			case welfare_director_election:
				clearSelection(hundredNumbers);
				clearSelection(decadeNumbers);
				clearSelection(unitNumbers);
				hundredAdapter.notifyDataSetChanged();
				decadeAdapter.notifyDataSetChanged();
				unitAdapter.notifyDataSetChanged();
				break;
			case welfare_group_three:
				clearSelection(groupThreeNumbers);
				groupThreeAdapter.notifyDataSetChanged();
				break;
			case welfare_group_six:
				clearSelection(groupSixNumbers);
				groupSixAdapter.notifyDataSetChanged();
				break;
			case welfare_director_election_value:
				clearSelection(valueNumbers);
				valueAdapter.notifyDataSetChanged();
				break;
			}
			betCount = 0;
			setAmountText(R.string.shake_phone);
		}

	}

	/**
	 * Same capacity rule as the other lottery screens: true means the selection exceeds
	 * surplusNum, and at 2 yuan per bet, 3 bets cost 6 yuan.
	 */
	@Override
	public boolean openRules() {
		boolean error = false;
		int betNum = calculateBetCount();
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

	@Override
	protected void onSelectionCleared() {

		betCount = calculateBetCount();
		if (betCount == 0) {
			// With nothing valid selected, the current play type hint in tagText is shown as the
			// toast.
			ToastUtil.show(tagText.getText() + "");
		} else {
			LotteryBet bet = new LotteryBet();
			bet.setLotteryType(lotteryType);
			StringBuilder content = new StringBuilder();
			switch (lotteryType) {
			case welfare_director_election:
				// Direct election content lists hundreds, tens and units, joined by "|" in that
				// order.
				content.append(BallUtils.formatSelected(hundredNumbers)).append("|").append(BallUtils.formatSelected(decadeNumbers)).append("|").append(BallUtils.formatSelected(unitNumbers));
				break;
			case welfare_group_three:
				content.append(BallUtils.formatSelected(groupThreeNumbers));
				break;
			case welfare_group_six:
				content.append(BallUtils.formatSelected(groupSixNumbers));
				break;
			case welfare_director_election_value:
				content.append(BallUtils.formatSelected(valueNumbers));
				break;
			}
			bet.setBetCount(betCount);
			bet.setContent(content.toString());
			openBettingList(bet);
		}

	}

	/**
	 * The number of random picks follows each play type: 1 per position for direct election, 2 for
	 * group three, 3 for group six and 1 of the 28 sums.
	 */
	public void rotateNumbers() {
		switch (lotteryType) {
		case welfare_director_election:
			hundredNumbers = BallUtils.randomSelect(hundredNumbers, 10, 1);
			decadeNumbers = BallUtils.randomSelect(decadeNumbers, 10, 1);
			unitNumbers = BallUtils.randomSelect(unitNumbers, 10, 1);
			hundredAdapter.notifyDataSetChanged();
			decadeAdapter.notifyDataSetChanged();
			unitAdapter.notifyDataSetChanged();
			break;
		case welfare_group_three:
			groupThreeNumbers = BallUtils.randomSelect(groupThreeNumbers, 10, 2);
			groupThreeAdapter.notifyDataSetChanged();
			break;
		case welfare_group_six:
			groupSixNumbers = BallUtils.randomSelect(groupSixNumbers, 10, 3);
			groupSixAdapter.notifyDataSetChanged();
			break;
		case welfare_director_election_value:
			valueNumbers = BallUtils.randomSelect(valueNumbers, 28, 1);
			valueAdapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_arrange_3);
		// bindViews must run before readIntent, because selectType uses the buttons and grids it
		// finds.
		bindViews();
		readIntent();
	}

}
