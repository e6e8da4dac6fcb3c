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
 * Lotto betting screen: red (front) balls 1 to 35 and blue (back) balls 1 to 12. At least 5 red
 * and 2 blue are needed, and at most 12 red.
 */
public class LottoActivity extends BaseLotteryActivity implements BettingChangeListener, GridSetupListener {

    /**
     * 已选择的红色球数
     */
    private TextView selectedRedText;
    /**
     * 已选择的蓝色球数
     */
    private TextView selectedBlueText;
    /**
     * 红色投注球列表框
     */
    private BettingGridView redGrid;
    /**
     * 蓝色投注球列表框
     */
    private BettingGridView blueGrid;
    /***
     * 机选
     */
    private Button randomButton;
    /**
     * 投注票种
     */
    private LotteryType ballType = LotteryType.lottobetting;
    /**
     * 红色投注球列表适配器
     */
    private BallGridAdapter redAdapter;
    /**
     * 蓝色投注球列表适配器
     */
    private BallGridAdapter blueAdapter;
    /**
     * 投注参数集合
     */
    private List redNumbers = new ArrayList();
    private List blueNumbers = new ArrayList();
    /**
     * 投注注数
     */
    private int amount = 0;
    /**
     * 投注注数上限
     */
    private int maxAmount = 1000;
    /**
     * 机选
     */
    View.OnClickListener onClickListener = new BallClickListener(this);

    /**
     * Picks redSum of the 35 red and blueSum of the 12 blue balls at random, then redraws both
     * grids.
     */
    private void refreshBalls(int redSum, int blueSum) {
        randomSelect(redNumbers, 35, redSum);
        randomSelect(blueNumbers, 12, blueSum);
        redAdapter.clear();
        redAdapter.setNumbers(redNumbers);
        blueAdapter.clear();
        blueAdapter.setNumbers(blueNumbers);
        redAdapter.notifyDataSetChanged();
        blueAdapter.notifyDataSetChanged();
    }

    /***
     * 初始化视图
     */
    private void initViews() {
        this.selectedRedText = (TextView) this.findViewById(R.id.tv_selectedRedBalls);
        this.selectedBlueText = (TextView) this.findViewById(R.id.tv_selectedBlueBalls);
        this.redGrid = (BettingGridView) this.findViewById(R.id.grid_red_balls);
        this.blueGrid = (BettingGridView) this.findViewById(R.id.grid_blue_balls);
        this.redGrid.setListener(this);
        this.blueGrid.setListener(this);
        this.showBlueTips(this.blueGrid);
        this.showRedTips(this.redGrid);
        this.randomButton = (Button) this.findViewById(R.id.cp_btn_random);
        this.randomButton.setOnClickListener(this.onClickListener);
    }


    /***
     * 初始化数据
     */
    private void initData() {
        redNumbers = new ArrayList();
        blueNumbers = new ArrayList();
        Bundle extras = getIntent().getExtras();
        // This is the remaining amount that can still be sold in the current period, used as the
        // bet cap when positive; zero or a missing value falls back to 1000. Throws if the intent
        // has no extras.
        int CurrentSurplusNum = extras.getInt("CurrentSurplusNum");//当期剩余可销售额

        if (CurrentSurplusNum > 0) {
            maxAmount = CurrentSurplusNum;
        } else {
            maxAmount = 1000;
        }

        this.redAdapter = new BallGridAdapter(this, LotteryColor.red);
        this.redGrid.setAdapter(redAdapter);
        // This replaces the empty lists created above with the full ball sets.
        redNumbers = BallUtils.createBalls(1, 35, LotteryType.lottobetting);
        this.redAdapter.setNumbers(redNumbers);
        this.redAdapter.notifyDataSetChanged();

        this.blueAdapter = new BallGridAdapter(this, LotteryColor.blue);
        this.blueGrid.setAdapter(this.blueAdapter);
        blueNumbers = BallUtils.createBalls(1, 12, LotteryType.lottobetting);
        this.blueAdapter.setNumbers(blueNumbers);
        this.blueAdapter.notifyDataSetChanged();
    }

    /**
     * 机选
     */
    final void showSelectionDialog() {
        // The arguments 5, 2, 12 and 12 match the minimum red, minimum blue, maximum red and blue
        // pool size.
        QuickPickDialog dlg = new QuickPickDialog(this, 5, 2,
                12, 12, R.style.FullHeightDialog);
        dlg.show();
    }

    /**
     * 机选
     */
    @Override
    protected void refresh() {
        // A quick pick is always 5 red and 2 blue; isBusy lets an over-limit result clear the
        // picks.
        refreshBalls(5, 2);
        isBusy = true;
        openRules();
        isBusy = false;
    }

    /**
     * Grid改变事件
     */
    @Override
    public void onBallsChanged(int redIndex, int blueIndex) {
        // Indexes are offsets from the minimums; for example index 1 and 0 gives 6 red and 2 blue.
        int redSum = redIndex + 5;
        int blueSum = blueIndex + 2;
        int amount = BetCalculator.calculate(ballType, null, new int[]{redSum, blueSum});
        if (amount > this.maxAmount) {
            ToastUtil.show(R.string.welfare_error_msg);
        } else {
            this.onSelectionChanged(true);
            this.refreshBalls(redIndex + 5, blueIndex + 2);
            // Unlike the double color ball screen, the totals text is updated through openRules
            // here.
            this.openRules();
        }
    }


    @Override
    protected void onSelectionChanged(boolean clearRules) {
        // Unlike the double color ball screen, this does not call notifyDataSetChanged; resetting
        // the adapters is what redraws the grids.
        if (clearRules) {
            this.clearSelection(blueNumbers);
            this.clearSelection(redNumbers);
            this.redGrid.setAdapter(this.redAdapter);
            this.blueGrid.setAdapter(this.blueAdapter);
            this.selectedRedText.setText("0");
            this.selectedBlueText.setText("0");
            this.setAmountText(R.string.shake_phone);
        }
    }

    /**
     * 提交单
     *
     * @param redSum  红球数量
     * @param blueSum 蓝球数量
     */
    public void submitOrder(int redSum, int blueSum) {
        int amount = BetCalculator.calculate(ballType, null, new int[]{redSum, blueSum});
        // The last computed bet count is kept in the field as well as on the order.
        this.amount = amount;
        BetOrder order = new BetOrder();
        order.setLotteryType(ballType);
        order.setAmount(amount);
        order.setRedNumbers(joinSelectedNumbers(redNumbers));
        order.setBlueNumbers(joinSelectedNumbers(blueNumbers));
        this.openBettingList(order);
    }

    @Override
    public boolean openRules() {
        // true means the selection was rejected; false means the totals were shown.
        boolean success = true;
        int redSum = countSelected(redNumbers);
        int blueSum = countSelected(blueNumbers);
        int amount = BetCalculator.calculate(ballType, null, new int[]{redSum, blueSum});

        if (redSum > 12) {
            ToastUtil.show(R.string.select_red_num_max);
        } else {
            if (amount > maxAmount) {
                this.onSelectionChanged(isBusy);
                ToastUtil.show(R.string.welfare_error_msg);
            } else {
                this.amount = amount;
                this.setAmountTextFromString("共:" + amount + "注" + ",总额:" + amount * 2 + "元");
                this.selectedRedText.setText(String.valueOf(redSum));
                this.selectedBlueText.setText(String.valueOf(blueSum));
                success = false;
            }
        }

        return success;
    }

    @Override
    protected void onSelectionCleared() {
        int redSum = countSelected(redNumbers);
        int blueSum = countSelected(blueNumbers);
        // The minimums are checked before the red maximum, so the order is submitted only with 5
        // to 12 red and at least 2 blue.
        if (redSum < 5 || blueSum < 2) {
            ToastUtil.show(R.string.lotto_all_ball_rule);
        } else {
            if (redSum > 12) {
                ToastUtil.show(R.string.lotto_select_red_num_max);
            } else {
                this.submitOrder(redSum, blueSum);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_lotto);
        this.initViews();
        this.initData();
    }
}
