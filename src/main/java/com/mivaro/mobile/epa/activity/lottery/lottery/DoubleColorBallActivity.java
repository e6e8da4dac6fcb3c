package com.mivaro.mobile.epa.activity.lottery.lottery;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.adapter.lottery.BallGridAdapter;
import com.mivaro.mobile.epa.model.lottery.BetOrder;
import com.mivaro.mobile.epa.utils.BallUtils;
import com.mivaro.mobile.epa.utils.BetCalculator;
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
 * Double color ball betting screen: red balls 1 to 33 and blue balls 1 to 16, with the bet count
 * capped by maxAmount.
 */
public class DoubleColorBallActivity extends BaseLotteryActivity implements BettingChangeListener, GridSetupListener {

    /**
     * 投注注数上限
     */
    private int maxAmount;
    /**
     * 红色投注球列表框
     */
    private BettingGridView redGrid;
    /**
     * 蓝色投注球列表框
     */
    private BettingGridView blueGrid;
    /**
     * 已选择的红色球数
     */
    private TextView selectedRedText;
    /**
     * 已选择的蓝色球数
     */
    private TextView selectedBlueText;
    /***
     * 机选一注按钮
     */
    private Button randomButton;
    /**
     * 红色投注球列表适配器
     */
    private BallGridAdapter redAdapter;
    /**
     * 蓝色投注球列表适配器
     */
    private BallGridAdapter blueAdapter;
    /**
     * 投注球列表
     */
    private List redNumbers;
    private List blueNumbers;
    /**
     * 机选按钮点击事件监听器
     */
    View.OnClickListener onClickListener = new ColorBallClickListener(this);

    /**
     * Randomly picks rcount of the 33 red and ucount of the 16 blue balls, then rebinds both
     * adapters so the grids redraw.
     */
    private void refreshBalls(int rcount, int ucount) {
        randomSelect(redNumbers, 33, rcount);
        randomSelect(blueNumbers, 16, ucount);
        redAdapter.clear();
        redAdapter.setNumbers(redNumbers);

        blueAdapter.clear();
        blueAdapter.setNumbers(blueNumbers);


        redAdapter.notifyDataSetChanged();
        blueAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onSelectionChanged(boolean clearRules) {
        // Only a true flag resets anything; openRules passes isBusy here, so an over-limit
        // selection is wiped only while refresh is running.
        if (clearRules) {
            this.clearSelection(this.redNumbers);
            this.clearSelection(this.blueNumbers);
            // Setting the adapter again makes the grid rebuild its ball views from the cleared
            // lists.
            this.redGrid.setAdapter(this.redAdapter);
            this.redAdapter.notifyDataSetChanged();
            this.blueGrid.setAdapter(this.blueAdapter);
            this.blueAdapter.notifyDataSetChanged();
            this.selectedRedText.setText("0");
            this.selectedBlueText.setText("0");
            this.setAmountText(R.string.shake_phone);
        }
    }

    /**
     * 提交投注单
     *
     * @param redCount  红色球数量
     * @param blueCount 蓝色球数量
     */
    private void submitOrder(int redCount, int blueCount) {
        // The bet count comes from the number of picked balls only, not from which balls are
        // picked.
        int amount = BetCalculator.calculate(LotteryType.doublecolorball, null, new int[]{redCount, blueCount});
        BetOrder order = new BetOrder();
        order.setAmount(amount);
        order.setRedNumbers(joinSelectedNumbers(redNumbers));
        order.setBlueNumbers(joinSelectedNumbers(blueNumbers));
        order.setLotteryType(LotteryType.doublecolorball);
        this.openBettingList(order);
    }

    /***
     * 初始化视图
     */
    private void initViews() {
        this.selectedRedText = (TextView) this.findViewById(R.id.tv_selectedRedBalls);
        this.selectedBlueText = (TextView) this.findViewById(R.id.tv_selectedBlueBalls);
        this.redGrid = (BettingGridView) this.findViewById(R.id.grid_red_balls);
        this.blueGrid = (BettingGridView) this.findViewById(R.id.grid_blue_balls);
        this.randomButton = (Button) this.findViewById(R.id.cp_btn_random);
        this.randomButton.setOnClickListener(this.onClickListener);
        this.redGrid.setListener(this);
        this.blueGrid.setListener(this);
        this.showRedTips(this.redGrid);
        this.showBlueTips(this.blueGrid);
    }

    /***
     * 初始化数据
     */
    private void initData() {
        redNumbers = new ArrayList();
        blueNumbers = new ArrayList();
        this.maxAmount = 1000;
        this.redAdapter = new BallGridAdapter(this, LotteryColor.red);
        this.redGrid.setAdapter(this.redAdapter);
        redNumbers = BallUtils.createBalls(1, 33, LotteryType.doublecolorball);
        this.redAdapter.setNumbers(redNumbers);
        this.redAdapter.notifyDataSetChanged();

        this.blueAdapter = new BallGridAdapter(this, LotteryColor.blue);
        this.blueGrid.setAdapter(this.blueAdapter);
        blueNumbers = BallUtils.createBalls(1, 16, LotteryType.doublecolorball);
        this.blueAdapter.setNumbers(blueNumbers);
        this.blueAdapter.notifyDataSetChanged();
    }

    /**
     * 机选页面设置
     */
    final void showSelectionDialog() {
        // The arguments 6, 1, 12 and 16 match this screen's minimum red, minimum blue, maximum red
        // and blue pool size.
        QuickPickDialog dlg = new QuickPickDialog(this, 6, 1,
                12, 16, R.style.FullHeightDialog);
        dlg.show();
    }

    /*
     * 机选
	 */
    @Override
    protected void refresh() {
        // A quick pick is always 6 red and 1 blue. isBusy is set around openRules so that an
        // over-limit result clears the selection only in this path.
        this.refreshBalls(6, 1);
        this.isBusy = true;
        this.openRules();
        this.isBusy = false;
    }

    /**
     * Grid改变事件
     */
    @Override
    public void onBallsChanged(int redIndex, int blueIndex) {
        // Grid indexes are offsets from the minimums; for example index 0 and 0 gives 6 red and 1
        // blue.
        int rcount = redIndex + 6;
        int ucount = blueIndex + 1;
        int amount = BetCalculator.calculate(LotteryType.doublecolorball, null, new int[]{rcount, ucount});
        // Over the limit, the toast is shown and the current selection is kept unchanged.
        if (amount > this.maxAmount) {
            ToastUtil.show(R.string.welfare_error_msg);
        } else {
            this.onSelectionChanged(true);
            this.refreshBalls(redIndex + 6, blueIndex + 1);
            // Each bet costs 2 yuan; for example 7 bets shows a total of 14.
            this.setAmountTextFromString("共:" + amount + "注" + ",总额:" + amount * 2 + "元");
            this.selectedRedText.setText(String.valueOf(rcount));
            this.selectedBlueText.setText(String.valueOf(ucount));
        }
    }

    /**
     * Returns true when the selection is rejected (more than 12 red or over maxAmount), and false
     * when the totals were shown.
     */
    @Override
    public boolean openRules() {
        int redCount = this.countSelected(this.redNumbers);
        int blueCount = this.countSelected(this.blueNumbers);
        int amount = BetCalculator.calculate(LotteryType.doublecolorball, null, new int[]{redCount, blueCount});
        boolean rs = true;
        // More than 12 red balls only shows a toast; the amount and count texts are not updated.
        if (redCount > 12) {
            ToastUtil.show(R.string.select_red_num_max);
        } else {
            if (amount > this.maxAmount) {
                this.onSelectionChanged(isBusy);
                ToastUtil.show(R.string.welfare_error_msg);
            } else {
                this.setAmountTextFromString("共:" + amount + "注" + ",总额:" + amount * 2 + "元");
                this.selectedRedText.setText(String.valueOf(redCount));
                this.selectedBlueText.setText(String.valueOf(blueCount));
                rs = false;
            }
        }
        return rs;
    }

    @Override
    protected void onSelectionCleared() {
        int redCount = this.countSelected(redNumbers);
        int blueCount = this.countSelected(blueNumbers);
        // These checks run in order; an order is submitted only with 6 to 12 red and at least one
        // blue. Zero red and fewer than 6 red show the same message.
        if (redCount == 0) {
            ToastUtil.show(R.string.ball_all_rule_msg);
        } else if (redCount < 6) {
            ToastUtil.show(R.string.ball_all_rule_msg);
        } else if (redCount > 12) {
            ToastUtil.show(R.string.select_red_num_max);
        } else if (blueCount == 0) {
            ToastUtil.show(R.string.ball_all_rule_msg);
        } else {
            this.submitOrder(redCount, blueCount);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_betting);
        this.initViews();
        this.initData();//加截和投注列表框绑定
    }


}
