package com.mivaro.mobile.epa.activity.lottery.lottery;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.adapter.lottery.BallGridAdapter;
import com.mivaro.mobile.epa.model.lottery.BetOrder;
import com.mivaro.mobile.epa.utils.BallUtils;
import com.mivaro.mobile.epa.utils.BetCalculator;
import com.mivaro.mobile.epa.utils.LotteryType;
import com.mivaro.mobile.epa.utils.ToastUtil;
import com.mivaro.mobile.epa.view.BettingChangeListener;
import com.mivaro.mobile.epa.view.BettingGridView;

import java.util.List;

public class WelfareActivity extends BaseLotteryActivity implements BettingChangeListener {
    private RadioButton mDirectElectionButton;
    private RadioButton mDirectElectionValueButton;
    private RadioButton mGroupThreeButton;
    private RadioButton mGroupThreeValueButton;
    private RadioButton mGroupSixButton;
    private RadioButton mGroupSixValueButton;

    private TextView mTagText;
    private LinearLayout mDirectElectionLayout;
    private BettingGridView mHundredGrid;
    private BettingGridView mDecadeGrid;
    private BettingGridView mUnitGrid;
    private BettingGridView mOtherGrid;
    private LinearLayout mOtherLayout;

    private BallGridAdapter mHundredAdapter;
    private BallGridAdapter mDecadeAdapter;
    private BallGridAdapter mUnitAdapter;
    private BallGridAdapter mGroupThreeAdapter;
    private BallGridAdapter mGroupSixAdapter;
    private BallGridAdapter mDirectValueAdapter;
    private BallGridAdapter mGroupThreeValueAdapter;
    private BallGridAdapter mGroupSixValueAdapter;

    private List mHundredNumbers;
    private List mDecadeNumbers;
    private List mUnitNumbers;
    private List mGroupThreeNumbers;
    private List mGroupSixNumbers;
    private List mDirectValueNumbers;
    private List mGroupThreeValueNumbers;
    private List mGroupSixValueNumbers;

    /**
     * All five non-positional play types share one grid, so switching types only swaps the adapter
     * on it. Each adapter keeps its own list, so earlier picks survive.
     */
    private void showOtherAdapter(BallGridAdapter adapter, int from, int to, LotteryType at) {
        mOtherGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mDirectElectionLayout.setVisibility(View.GONE);
        mOtherLayout.setVisibility(View.VISIBLE);
    }

    LotteryType currentType = LotteryType.welfare_director_election;
    private int betCount = 0;
    private int surplusNum = 1000;

    private View.OnClickListener clickListener3 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.welfare_textview_direct_election:
                    currentType = LotteryType.welfare_director_election;
                    break;
                case R.id.welfare_textview_direct_election_and_value:
                    currentType = LotteryType.welfare_director_election_value;
                    break;
                case R.id.welfare_textview_group_three:
                    currentType = LotteryType.welfare_group_three;
                    break;
                case R.id.welfare_textview_group_three_and_value:
                    currentType = LotteryType.welfare_group_three_value;
                    break;
                case R.id.welfare_textview_group_six:
                    currentType = LotteryType.welfare_group_six;
                    break;
                case R.id.welfare_textview_group_six_and_value:
                    currentType = LotteryType.welfare_group_six_value;
                    break;
            }
            // An id outside these cases leaves currentType as it was, but the panels and summary
            // are still refreshed.
            selectType(false);
        }

    };

    private void selectType(boolean hasRefresh) {
        // The two arrays are parallel: the button at index i stands for the type at the same
        // index. Reordering one without the other checks the wrong button.
        RadioButton[] buttons = {mDirectElectionButton, mDirectElectionValueButton, mGroupThreeButton, mGroupThreeValueButton, mGroupSixButton, mGroupSixValueButton};
        LotteryType[] types = {LotteryType.welfare_director_election, LotteryType.welfare_director_election_value, LotteryType.welfare_group_three, LotteryType.welfare_group_three_value, LotteryType.welfare_group_six, LotteryType.welfare_group_six_value};
        // Every button is set explicitly, so exactly one stays checked, even if the buttons are
        // not in a shared RadioGroup.
        for (int i = 0; i < types.length; i++) {
            if (types[i] == currentType) {
                buttons[i].setChecked(true);
            } else {
                buttons[i].setChecked(false);
            }
        }
        refreshPanels();
        // loadArguments passes true, so the first render shows no bet summary. A tap on a play
        // type passes false and recomputes the total for the newly shown selection.
        if (!hasRefresh) {
            updateBetSummary();
        }
    }

    private void initViews() {
        mDirectElectionButton = (RadioButton) findViewById(R.id.welfare_textview_direct_election);
        mDirectElectionValueButton = (RadioButton) findViewById(R.id.welfare_textview_direct_election_and_value);
        mGroupThreeButton = (RadioButton) findViewById(R.id.welfare_textview_group_three);
        mGroupThreeValueButton = (RadioButton) findViewById(R.id.welfare_textview_group_three_and_value);
        mGroupSixButton = (RadioButton) findViewById(R.id.welfare_textview_group_six);
        mGroupSixValueButton = (RadioButton) findViewById(R.id.welfare_textview_group_six_and_value);
        mTagText = (TextView) findViewById(R.id.welfare_textview_tag);
        mDirectElectionLayout = (LinearLayout) findViewById(R.id.welfare_linearlayout_director_election);
        mHundredGrid = (BettingGridView) findViewById(R.id.welfare_gridview_hundred);
        mDecadeGrid = (BettingGridView) findViewById(R.id.welfare_gridview_decade);
        mUnitGrid = (BettingGridView) findViewById(R.id.welfare_gridview_unit);
        mOtherGrid = (BettingGridView) findViewById(R.id.welfare_gridview_other);
        mOtherLayout = (LinearLayout) findViewById(R.id.welfare_linearlayout_other);
        showRedTips(mHundredGrid);
        showRedTips(mDecadeGrid);
        showRedTips(mUnitGrid);
        showRedTips(mOtherGrid);
        mHundredGrid.setBettingChangeListener(this);
        mDecadeGrid.setBettingChangeListener(this);
        mUnitGrid.setBettingChangeListener(this);
        mOtherGrid.setBettingChangeListener(this);
        mDirectElectionButton.setOnClickListener(clickListener3);
        mDirectElectionValueButton.setOnClickListener(clickListener3);
        mGroupThreeButton.setOnClickListener(clickListener3);
        mGroupThreeValueButton.setOnClickListener(clickListener3);
        mGroupSixButton.setOnClickListener(clickListener3);
        mGroupSixValueButton.setOnClickListener(clickListener3);
    }

    private void loadArguments() {
        Bundle argument = this.getIntent().getExtras();
        int currentSurplusNum = argument.getInt("CurrentSurplusNum");
        // The incoming type is read only when a positive allowance is passed. Otherwise the screen
        // keeps the default allowance of 1000 bets and opens on direct election.
        if (currentSurplusNum > 0) {
            surplusNum = currentSurplusNum;
            currentType = (LotteryType) argument.get("currentType");
        }
        selectType(true);
    }

    private void refreshPanels() {
        // Adapters are created once, and the number lists are built only when still null.
        // Switching back to a play type therefore restores its earlier picks instead of resetting
        // them.
        initAdapters();
        switch (currentType) {
            case welfare_director_election: {
                mTagText.setText(R.string.welfare_direct_election_tag);
                mHundredGrid.setAdapter(mHundredAdapter);
                mDecadeGrid.setAdapter(mDecadeAdapter);
                mUnitGrid.setAdapter(mUnitAdapter);
                mDirectElectionLayout.setVisibility(View.VISIBLE);
                mOtherLayout.setVisibility(View.GONE);
                if (mHundredNumbers == null) {
                    mHundredNumbers = BallUtils.createBalls(0, 9, currentType);
                    mHundredAdapter.setData(mHundredNumbers);
                }
                if (mDecadeNumbers == null) {
                    mDecadeNumbers = BallUtils.createBalls(0, 9, currentType);
                    mDecadeAdapter.setData(mDecadeNumbers);
                }
                if (mUnitNumbers == null) {
                    mUnitNumbers = BallUtils.createBalls(0, 9, currentType);
                    mUnitAdapter.setData(mUnitNumbers);
                }
                mHundredAdapter.notifyDataSetChanged();
                mDecadeAdapter.notifyDataSetChanged();
                mUnitAdapter.notifyDataSetChanged();
            }
            break;
            case welfare_group_three: {
                mTagText.setText(R.string.welfare_group_three_tag);
                if (mGroupThreeNumbers == null) {
                    mGroupThreeNumbers = BallUtils.createBalls(0, 9, currentType);
                    mGroupThreeAdapter.setData(mGroupThreeNumbers);
                }
                showOtherAdapter(mGroupThreeAdapter, 0, 9, currentType);
            }
            break;
            case welfare_group_six: {
                mTagText.setText(R.string.welfare_group_six_tag);
                if (mGroupSixNumbers == null) {
                    mGroupSixNumbers = BallUtils.createBalls(0, 9, currentType);
                    mGroupSixAdapter.setData(mGroupSixNumbers);
                }
                showOtherAdapter(mGroupSixAdapter, 0, 9, currentType);
            }
            break;
            case welfare_director_election_value: {
                mTagText.setText(R.string.welfare_value_tag);
                if (mDirectValueNumbers == null) {
                    // Sum values run from 0 to 27, which is 28 balls. clearNumbers passes the same
                    // count to randomSelect.
                    mDirectValueNumbers = BallUtils.createBalls(0, 27, currentType);
                    mDirectValueAdapter.setData(mDirectValueNumbers);
                }
                showOtherAdapter(mDirectValueAdapter, 0, 27, currentType);
            }
            break;
            case welfare_group_three_value: {
                mTagText.setText(R.string.welfare_value_tag);
                if (mGroupThreeValueNumbers == null) {
                    // Range 1 to 26 gives 26 balls, matching the count used in clearNumbers.
                    mGroupThreeValueNumbers = BallUtils.createBalls(1, 26, currentType);
                    mGroupThreeValueAdapter.setData(mGroupThreeValueNumbers);
                }
                showOtherAdapter(mGroupThreeValueAdapter, 1, 26, currentType);
            }
            break;
            case welfare_group_six_value: {
                mTagText.setText(R.string.welfare_value_tag);
                if (mGroupSixValueNumbers == null) {
                    // Range 3 to 24 gives 22 balls, matching the count used in clearNumbers.
                    mGroupSixValueNumbers = BallUtils.createBalls(3, 24, currentType);
                    mGroupSixValueAdapter.setData(mGroupSixValueNumbers);
                }
                showOtherAdapter(mGroupSixValueAdapter, 3, 24, currentType);
            }
            break;
        }
    }

    /**
     * Safe to call on every refresh, because each adapter is created only while its field is null.
     */
    private void initAdapters() {
        if (mHundredAdapter == null)
            mHundredAdapter = new BallGridAdapter(this);
        if (mUnitAdapter == null)
            mUnitAdapter = new BallGridAdapter(this);
        if (mDecadeAdapter == null)
            mDecadeAdapter = new BallGridAdapter(this);

        if (mGroupThreeAdapter == null)
            mGroupThreeAdapter = new BallGridAdapter(this);
        if (mGroupSixAdapter == null)
            mGroupSixAdapter = new BallGridAdapter(this);
        if (mDirectValueAdapter == null)
            mDirectValueAdapter = new BallGridAdapter(this);
        if (mGroupThreeValueAdapter == null)
            mGroupThreeValueAdapter = new BallGridAdapter(this);
        if (mGroupSixValueAdapter == null)
            mGroupSixValueAdapter = new BallGridAdapter(this);
    }

    private int countBets() {
        int count = 0;
        switch (currentType) {
            case welfare_director_election: {
                // Direct election passes one selected count per position: hundreds, tens, units.
                // The sum types below pass the selected numbers themselves and leave the count
                // array null.
                count = BetCalculator.calculate(LotteryType.welfare_director_election, null, new int[]{countSelected(mHundredNumbers), countSelected(mDecadeNumbers), countSelected(mUnitNumbers)});
            }
            break;
            case welfare_group_three: {
                count = BetCalculator.calculate(LotteryType.welfare_group_three, null, new int[]{countSelected(mGroupThreeNumbers)});
            }
            break;
            case welfare_group_six: {
                count = BetCalculator.calculate(LotteryType.welfare_group_six, null, new int[]{countSelected(mGroupSixNumbers)});
            }
            break;
            case welfare_director_election_value: {
                count = BetCalculator.calculate(LotteryType.welfare_director_election_value, BallUtils.getSelectedNumbers(mDirectValueNumbers), null);
            }
            break;
            case welfare_group_three_value: {
                count = BetCalculator.calculate(LotteryType.welfare_group_three_value, BallUtils.getSelectedNumbers(mGroupThreeValueNumbers), null);
            }
            break;
            case welfare_group_six_value: {
                count = BetCalculator.calculate(LotteryType.welfare_group_six_value, BallUtils.getSelectedNumbers(mGroupSixValueNumbers), null);
            }
            break;
        }
        return count;
    }

    // Random pick, then refresh the bet summary while the busy flag is set.
    @Override
    protected void onShake() {
        clearNumbers();
        // isBusy is raised only around this summary. If the random pick goes over the allowance,
        // updateBetSummary then clears it through onSelectionChanged(true).
        this.isBusy = true;
        updateBetSummary();
        this.isBusy = false;
    }

    @Override
    protected void onSelectionChanged(boolean isSurplus) {
        // Only a true flag clears the picks of the current play type and resets the amount text.
        // Picks on other play types are left alone.
        if (isSurplus) {
            switch (currentType) {
                case welfare_director_election:
                    clearSelection(mHundredNumbers);
                    clearSelection(mDecadeNumbers);
                    clearSelection(mUnitNumbers);
                    mHundredAdapter.notifyDataSetChanged();
                    mDecadeAdapter.notifyDataSetChanged();
                    mUnitAdapter.notifyDataSetChanged();
                    break;
                case welfare_group_three:
                    clearSelection(mGroupThreeNumbers);
                    mGroupThreeAdapter.notifyDataSetChanged();
                    break;
                case welfare_group_six:
                    clearSelection(mGroupSixNumbers);
                    mGroupSixAdapter.notifyDataSetChanged();
                    break;
                case welfare_director_election_value:
                    clearSelection(mDirectValueNumbers);
                    mDirectValueAdapter.notifyDataSetChanged();
                    break;
                case welfare_group_three_value:
                    clearSelection(mGroupThreeValueNumbers);
                    mGroupThreeValueAdapter.notifyDataSetChanged();
                    break;
                case welfare_group_six_value:
                    clearSelection(mGroupSixValueNumbers);
                    mGroupSixValueAdapter.notifyDataSetChanged();
                    break;
            }
            // The stored count is reset together with the cleared picks, so it cannot keep a stale
            // value.
            betCount = 0;
            setAmountText(R.string.shake_phone);
        }
    }

    // Returns true when the bet count exceeds the remaining allowance.
    @Override
    public boolean updateBetSummary() {
        boolean isEndSurplus = false;
        int count = countBets();
        // A count equal to the remaining allowance is still accepted. Only a larger count is
        // rejected.
        if (count <= surplusNum) {
            // Each bet costs 2, so 5 bets show as 5 bets with a total of 10.
            String amount = "共:" + count + "注,总额:" + count * 2 + "元";
            setAmountTextFromString(amount);
        } else {
            // Passing isBusy means an over-limit result is cleared only during a shake. After a
            // manual tap, the picks stay and only the toast is shown.
            onSelectionChanged(isBusy);
            isEndSurplus = true;
            ToastUtil.showToast(R.string.welfare_error_msg);
        }
        return isEndSurplus;
    }

    @Override
    protected void onSelectionCleared() {
        // The count is computed fresh here, so the order never depends on an earlier summary.
        betCount = countBets();
        if (betCount == 0) {
            // With nothing picked, the play type's tag text is shown as a hint and no order is
            // opened.
            ToastUtil.showToastText(String.valueOf(mTagText.getText()));
        } else {
            BetOrder order = new BetOrder();
            order.setLotteryType(currentType);
            StringBuffer numbers = new StringBuffer();
            switch (currentType) {
                case welfare_director_election: {
                    // The three positions are joined with "|" in hundreds, tens, units order. This
                    // is the same order in which countBets passes the positional counts.
                    numbers.append(BallUtils.toNumberString(mHundredNumbers)).append("|").append(BallUtils.toNumberString(mDecadeNumbers)).append("|").append(BallUtils.toNumberString(mUnitNumbers));
                }
                break;
                case welfare_group_three: {
                    numbers.append(BallUtils.toNumberString(mGroupThreeNumbers));
                }
                break;
                case welfare_group_six: {
                    numbers.append(BallUtils.toNumberString(mGroupSixNumbers));
                }
                break;
                case welfare_director_election_value: {
                    numbers.append(BallUtils.toNumberString(mDirectValueNumbers));
                }
                break;
                case welfare_group_three_value: {
                    numbers.append(BallUtils.toNumberString(mGroupThreeValueNumbers));
                }
                break;
                case welfare_group_six_value: {
                    numbers.append(BallUtils.toNumberString(mGroupSixValueNumbers));
                }
                break;
            }
            order.setBetCount(betCount);
            order.setNumbers(numbers.toString());
            openBettingList(order);
        }
    }

    // Randomly selects balls: (list, number of balls, how many to pick).
    public void clearNumbers() {
        switch (currentType) {
            case welfare_director_election: {
                // Each position gets exactly one random ball out of its 10.
                mHundredNumbers = BallUtils.randomSelect(mHundredNumbers, 10, 1);
                mDecadeNumbers = BallUtils.randomSelect(mDecadeNumbers, 10, 1);
                mUnitNumbers = BallUtils.randomSelect(mUnitNumbers, 10, 1);
                mHundredAdapter.notifyDataSetChanged();
                mDecadeAdapter.notifyDataSetChanged();
                mUnitAdapter.notifyDataSetChanged();
            }
            break;
            case welfare_group_three: {
                // Group three picks 2 of the 10 numbers, and group six picks 3.
                mGroupThreeNumbers = BallUtils.randomSelect(mGroupThreeNumbers, 10, 2);
                mGroupThreeAdapter.notifyDataSetChanged();
            }
            break;
            case welfare_group_six: {
                mGroupSixNumbers = BallUtils.randomSelect(mGroupSixNumbers, 10, 3);
                mGroupSixAdapter.notifyDataSetChanged();
            }
            break;
            case welfare_director_election_value: {
                // Sum types pick a single value, and the ball count passed here must match the
                // size of the range built in refreshPanels.
                mDirectValueNumbers = BallUtils.randomSelect(mDirectValueNumbers, 28, 1);
                mDirectValueAdapter.notifyDataSetChanged();
            }
            break;
            case welfare_group_three_value: {
                mGroupThreeValueNumbers = BallUtils.randomSelect(mGroupThreeValueNumbers, 26, 1);
                mGroupThreeValueAdapter.notifyDataSetChanged();
            }
            break;
            case welfare_group_six_value: {
                mGroupSixValueNumbers = BallUtils.randomSelect(mGroupSixValueNumbers, 22, 1);
                mGroupSixValueAdapter.notifyDataSetChanged();
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_welfare);
        // Views must be bound before loadArguments, because selectType writes to the buttons,
        // grids and tag text.
        initViews();
        loadArguments();
    }
}
