package com.mivaro.mobile.epa.activity.lottery.lottery;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.adapter.lottery.BallGridAdapter;
import com.mivaro.mobile.epa.model.lottery.BetOrder;
import com.mivaro.mobile.epa.utils.BallUtils;
import com.mivaro.mobile.epa.utils.BetCalculator;
import com.mivaro.mobile.epa.utils.LayoutAdjuster;
import com.mivaro.mobile.epa.utils.LotteryColor;
import com.mivaro.mobile.epa.utils.LotteryType;
import com.mivaro.mobile.epa.utils.ToastUtil;
import com.mivaro.mobile.epa.view.BettingChangeListener;
import com.mivaro.mobile.epa.view.BettingGridView;
import com.mivaro.mobile.epa.view.GridSetupListener;
import com.mivaro.mobile.epa.view.QuickPickDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 七乐彩
 */
public class SevenHappyColorActivity extends BaseLotteryActivity implements OnClickListener, BettingChangeListener,
        GridSetupListener {

    private BettingGridView ballGridView;
    private BallGridAdapter ballAdapter;
    private Button machineSelectionButton;
    private List<Integer> selectedNumbers; // 选择的球
    private TextView tagView;
    /**
     * Upper bound on how many bets one order may hold; a bet count above it is refused with a
     * toast.
     */
    private int surplusLimit; // 剩余注数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sevenhappycolor);
        initViews();
        initData();
    }

    private void initViews() {

        tagView = (TextView) findViewById(R.id.severhappycolor_textview_tag);
        machineSelectionButton = (Button) findViewById(R.id.severhappycolor_button_machine_selection);
        ballGridView = (BettingGridView) findViewById(R.id.severhappycolor_gridview_other);
        ballGridView.setBettingChangeListener(this);
        machineSelectionButton.setOnClickListener(this);

        // 创建时，注册该GridView的值发生变化事件通知
        showRedTips(ballGridView);
    }

    private void initData() {
        selectedNumbers = new ArrayList<Integer>();
        Bundle bundle = getIntent().getExtras();
        int surplusNum = bundle.getInt("CurrentSurplusNum");
        // A missing or non-positive extra falls back to a fixed limit of 1000 bets.
        if (surplusNum > 0) {
            surplusLimit = surplusNum;
        } else {
            surplusLimit = 1000;
        }
        tagView.setText(String.format(getResources().getString(R.string.severhappycolor_tag), 0));
        ballAdapter = new BallGridAdapter(this, LotteryColor.red);
        ballGridView.setAdapter(ballAdapter);
        // The grid holds the numbers 1 to 30, and the adapter shares this same list object.
        selectedNumbers = BallUtils.createNumbers(1, 30, LotteryType.severhappycolor);
        ballAdapter.setNumbers(selectedNumbers);
        ballAdapter.notifyDataSetChanged();
    }

    /**
     * 机选对话框
     */
    private void showSelectionDialog() {
        // 机选参数 7：最少个数 12：最多个数
        (new QuickPickDialog(this, 7, 12, R.style.FullHeightDialog, true)).show();
    }

    @Override
    protected void refresh() {
        // Seven is the smallest pick that forms a bet, so the random fill uses exactly seven
        // numbers.
        fillRandomNumbers(7);
        // isBusy is set only around openRules so that an over-limit random pick clears the board,
        // while a manual pick is left as it is.
        isBusy = true;
        openRules();
        isBusy = false;
    }

    /**
     * 点击数字
     */
    @Override
    public void onBallSelected(int selectedCount, int maxCount) {
        // selectedCount is added to the minimum of seven, so 0 gives 7 numbers and 5 gives 12;
        // anything above 12 is refused.
        int count = selectedCount + 7;
        if (count > 12) {
            ToastUtil.showToast(R.string.welfare_error_msg);
        } else {
            int money = BetCalculator.calculateBetCount(LotteryType.severhappycolor, null, new int[]{count});
            // The limit is checked before the board is cleared, so a refused choice keeps the
            // current selection.
            if (money > surplusLimit) {
                ToastUtil.showToast(R.string.welfare_error_msg);
            } else {
                // The board is cleared first so the random fill starts from an empty selection.
                onSelectionChanged(true);// 清空选中的号码
                // 机选
                fillRandomNumbers(count);

                // Each bet costs 2 yuan, so 8 bets show a total of 16.
                setAmountTextFromString("共:" + money + "注,总额:" + money * 2 + "元");
                tagView.setText(String.format(getResources().getString(R.string.severhappycolor_tag), count));
            }
        }

    }

    @Override
    protected void onSelectionChanged(boolean isNumberEqual) {
        // Only a true argument clears anything; false leaves the selection and the amount text
        // untouched.
        if (isNumberEqual) {
            clearSelection(selectedNumbers);
            // Setting the adapter again forces the grid to redraw the cleared balls.
            ballGridView.setAdapter(ballAdapter);
            tagView.setText(String.format(getResources().getString(R.string.severhappycolor_tag), 0));
            setAmountText(R.string.shake_phone);
        }
    }

    public void fillRandomNumbers(int count) {
        randomSelect(selectedNumbers, 30, count);
        ballAdapter.reset();
        ballAdapter.setNumbers(selectedNumbers);// 重新设置被选择的数字
        ballAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean openRules() {
        // Returns true when the bet count exceeds surplusLimit.
        boolean outOfLimit = true;
        int count = countSelected(selectedNumbers);
        int money = BetCalculator.calculateBetCount(LotteryType.severhappycolor, null, new int[]{count});
        if (money > surplusLimit) {
            // The selection is cleared only when isBusy is set, which happens during refresh.
            onSelectionChanged(isBusy);
            ToastUtil.showToast(R.string.welfare_error_msg);
        } else {
            setAmountTextFromString("共:" + money + "注,总额:" + money * 2 + "元");
            tagView.setText(String.format(getResources().getString(R.string.severhappycolor_tag), count));
            outOfLimit = false;
        }
        return outOfLimit;
    }

    @Override
    protected void onSelectionCleared() {
        int count = countSelected(selectedNumbers);
        // Fewer than seven selected numbers cannot form a bet, so no order is created.
        if (count < 7) {
            ToastUtil.showToast(R.string.seven_happay_msg);
        } else {
            BetOrder order = new BetOrder();
            order.setLotteryType(LotteryType.severhappycolor);
            order.setCodes(joinSelectedNumbers(selectedNumbers));
            order.setBetCount(BetCalculator.calculateBetCount(LotteryType.severhappycolor, null, new int[]{count}));
            openBettingList(order);
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped so that only one dialog opens.
        if (!LayoutAdjuster.isFastDoubleClick()) {
            showSelectionDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
