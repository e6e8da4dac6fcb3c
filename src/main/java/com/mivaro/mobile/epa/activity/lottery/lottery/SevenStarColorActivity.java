package com.mivaro.mobile.epa.activity.lottery.lottery;

import android.os.Bundle;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.adapter.lottery.BallGridAdapter;
import com.mivaro.mobile.epa.model.lottery.BetOrder;
import com.mivaro.mobile.epa.utils.BallUtils;
import com.mivaro.mobile.epa.utils.BetCalculator;
import com.mivaro.mobile.epa.utils.LotteryType;
import com.mivaro.mobile.epa.utils.ToastUtil;
import com.mivaro.mobile.epa.view.BettingChangeListener;
import com.mivaro.mobile.epa.view.BettingGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 七星彩
 */
public class SevenStarColorActivity extends BaseLotteryActivity implements BettingChangeListener {

    private BettingGridView gridOne; // 第一个数字

    private BettingGridView gridTwo; // 第二个数字

    private BettingGridView gridThree; // 第三个数字

    private BettingGridView gridFour; // 第四个数字

    private BettingGridView gridFive; // 第五个数字

    private BettingGridView gridSix; // 第六个数字

    private BettingGridView gridSeven; // 第七个数字

    private BallGridAdapter adapterOne; // 第一个数字适配器

    private BallGridAdapter adapterTwo; // 第二个数字适配器

    private BallGridAdapter adapterThree; // 第三个数字适配器

    private BallGridAdapter adapterFour; // 第四个数字适配器

    private BallGridAdapter adapterFive; // 第五个数字适配器

    private BallGridAdapter adapterSix; // 第六个数字适配器

    private BallGridAdapter adapterSeven; // 第七个数字适配器

    /**
     * There is one list per digit position, each holding the numbers 0 to 9, and each list is
     * shared with its adapter.
     */
    private List<Integer> numbersOne = new ArrayList<Integer>();

    private List<Integer> numbersTwo = new ArrayList<Integer>();

    private List<Integer> numbersThree = new ArrayList<Integer>();

    private List<Integer> numbersFour = new ArrayList<Integer>();

    private List<Integer> numbersFive = new ArrayList<Integer>();

    private List<Integer> numbersSix = new ArrayList<Integer>();

    private List<Integer> numbersSeven = new ArrayList<Integer>();

    private LotteryType colorType = LotteryType.severstarcolor;

    /**
     * Set only when an order is submitted or the board is cleared; openRules does not update it.
     */
    private int selectedCount = 0;

    /**
     * Default limit of 1000, replaced only by a positive CurrentSurplusNum extra.
     */
    private int surplusLimit = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_severstarcolor);
        initViews();
    }

    private void initViews() {
        gridOne = (BettingGridView) findViewById(R.id.severstarcolor_gridview_one);
        gridTwo = (BettingGridView) findViewById(R.id.severstarcolor_gridview_two);
        gridThree = (BettingGridView) findViewById(R.id.severstarcolor_gridview_three);
        gridFour = (BettingGridView) findViewById(R.id.severstarcolor_gridview_four);
        gridFive = (BettingGridView) findViewById(R.id.severstarcolor_gridview_five);
        gridSix = (BettingGridView) findViewById(R.id.severstarcolor_gridview_six);
        gridSeven = (BettingGridView) findViewById(R.id.severstarcolor_gridview_sever);
        numbersOne = BallUtils.createNumbers(0, 9, colorType);
        numbersTwo = BallUtils.createNumbers(0, 9, colorType);
        numbersThree = BallUtils.createNumbers(0, 9, colorType);
        numbersFour = BallUtils.createNumbers(0, 9, colorType);
        numbersFive = BallUtils.createNumbers(0, 9, colorType);
        numbersSix = BallUtils.createNumbers(0, 9, colorType);
        numbersSeven = BallUtils.createNumbers(0, 9, colorType);
        adapterOne = new BallGridAdapter(this);
        adapterTwo = new BallGridAdapter(this);
        adapterThree = new BallGridAdapter(this);
        adapterFour = new BallGridAdapter(this);
        adapterFive = new BallGridAdapter(this);
        adapterSix = new BallGridAdapter(this);
        adapterSeven = new BallGridAdapter(this);
        adapterOne.setNumbers(numbersOne);
        adapterTwo.setNumbers(numbersTwo);
        adapterThree.setNumbers(numbersThree);
        adapterFour.setNumbers(numbersFour);
        adapterFive.setNumbers(numbersFive);
        adapterSix.setNumbers(numbersSix);
        adapterSeven.setNumbers(numbersSeven);
        gridOne.setAdapter(adapterOne);
        gridTwo.setAdapter(adapterTwo);
        gridThree.setAdapter(adapterThree);
        gridFour.setAdapter(adapterFour);
        gridFive.setAdapter(adapterFive);
        gridSix.setAdapter(adapterSix);
        gridSeven.setAdapter(adapterSeven);

        // 创建时，注册该GridView的值发生变化事件通知
        gridOne.setBettingChangeListener(this);
        gridTwo.setBettingChangeListener(this);
        gridThree.setBettingChangeListener(this);
        gridFour.setBettingChangeListener(this);
        gridFive.setBettingChangeListener(this);
        gridSix.setBettingChangeListener(this);
        gridSeven.setBettingChangeListener(this);
        showRedTips(gridOne);
        showRedTips(gridTwo);
        showRedTips(gridThree);
        showRedTips(gridFour);
        showRedTips(gridFive);
        showRedTips(gridSix);
        showRedTips(gridSeven);
        // getExtras can return null, and this code does not check for it before reading the limit.
        Bundle bundle = getIntent().getExtras();
        int surplusNum = bundle.getInt("CurrentSurplusNum");
        if (surplusNum > 0) {
            surplusLimit = surplusNum;
        }
    }

    private void randomizeAll() {
        // Each position gets one random digit out of 10, so a random pick is always a single bet.
        numbersOne = BallUtils.randomPick(numbersOne, 10, 1);
        numbersTwo = BallUtils.randomPick(numbersTwo, 10, 1);
        numbersThree = BallUtils.randomPick(numbersThree, 10, 1);
        numbersFour = BallUtils.randomPick(numbersFour, 10, 1);
        numbersFive = BallUtils.randomPick(numbersFive, 10, 1);
        numbersSix = BallUtils.randomPick(numbersSix, 10, 1);
        numbersSeven = BallUtils.randomPick(numbersSeven, 10, 1);
        // The adapters are notified without a new setNumbers call. The new values show only if
        // randomPick returns the same list object the adapter already holds.
        adapterOne.notifyDataSetChanged();
        adapterTwo.notifyDataSetChanged();
        adapterThree.notifyDataSetChanged();
        adapterFour.notifyDataSetChanged();
        adapterFive.notifyDataSetChanged();
        adapterSix.notifyDataSetChanged();
        adapterSeven.notifyDataSetChanged();
    }

    private int calculateCount() {
        // All seven positions are passed in order. A position with nothing selected should
        // normally give a count of 0, and a count of 0 means nothing can be submitted.
        int count = BetCalculator.calculateBetCount(colorType, null, new int[]{countSelected(numbersOne),
                countSelected(numbersTwo), countSelected(numbersThree), countSelected(numbersFour),
                countSelected(numbersFive), countSelected(numbersSix), countSelected(numbersSeven)});
        return count;
    }

    @Override
    protected void refresh() {
        randomizeAll();
        // isBusy is on only while openRules runs, so a random pick over the limit is cleared,
        // while an over-limit manual pick is kept.
        isBusy = true;
        openRules();
        isBusy = false;
    }

    @Override
    protected void onSelectionChanged(boolean isNumberEqual) {
        if (isNumberEqual) {
            clearSelection(numbersOne);
            clearSelection(numbersTwo);
            clearSelection(numbersThree);
            clearSelection(numbersFour);
            clearSelection(numbersFive);
            clearSelection(numbersSix);
            clearSelection(numbersSeven);
            adapterOne.notifyDataSetChanged();
            adapterTwo.notifyDataSetChanged();
            adapterThree.notifyDataSetChanged();
            adapterFour.notifyDataSetChanged();
            adapterFive.notifyDataSetChanged();
            adapterSix.notifyDataSetChanged();
            adapterSeven.notifyDataSetChanged();
            selectedCount = 0;
            setAmountText(R.string.shake_phone);
        }
    }

    @Override
    public boolean openRules() {
        boolean outOfLimit = true;
        int count = calculateCount();
        // The bet count, not the money amount, is compared against the limit.
        if (count > surplusLimit) { // 串票最大注数 = 当前余量
            onSelectionChanged(isBusy);
            ToastUtil.showToast(R.string.welfare_error_msg);
        } else {
            // Each bet costs 2 yuan, so a count of 3 shows a total of 6.
            setAmountTextFromString("共:" + count + "注,总额:" + count * 2 + "元");
            outOfLimit = false;
        }
        return outOfLimit;
    }

    @Override
    protected void onSelectionCleared() {
        selectedCount = calculateCount();
        // A count of 0 means some position has no digit selected, and the tag message is shown
        // instead of an order.
        if (selectedCount == 0) {
            ToastUtil.showToast(R.string.severstarcolor_tag);
        } else {
            StringBuffer codes = new StringBuffer();
            // Positions are joined in order one to seven with "|" between them, giving seven
            // segments.
            codes.append(BallUtils.joinNumbers(numbersOne)).append("|")
                    .append(BallUtils.joinNumbers(numbersTwo)).append("|")
                    .append(BallUtils.joinNumbers(numbersThree)).append("|")
                    .append(BallUtils.joinNumbers(numbersFour)).append("|")
                    .append(BallUtils.joinNumbers(numbersFive)).append("|")
                    .append(BallUtils.joinNumbers(numbersSix)).append("|")
                    .append(BallUtils.joinNumbers(numbersSeven));
            BetOrder order = new BetOrder();
            order.setBetCount(selectedCount);
            order.setCodes(codes.toString());
            order.setLotteryType(LotteryType.severstarcolor);
            openBettingList(order);
        }
    }

}
