package com.mivaro.mobile.epa.activity.lottery.lottery;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.RootActivity;
import com.mivaro.mobile.epa.adapter.lottery.BettingListAdapter;
import com.mivaro.mobile.epa.activity.logon.LogonMainActivity;
import com.mivaro.mobile.epa.model.lottery.BetOrder;
import com.mivaro.mobile.epa.model.lottery.LotteryTicket;
import com.mivaro.mobile.epa.utils.AppLogger;
import com.mivaro.mobile.epa.utils.BallUtils;
import com.mivaro.mobile.epa.utils.BetCalculator;
import com.mivaro.mobile.epa.utils.BetCodeUtil;
import com.mivaro.mobile.epa.utils.LotteryNumbers;
import com.mivaro.mobile.epa.utils.LotteryType;
import com.mivaro.mobile.epa.utils.ToastUtil;
import com.mivaro.mobile.epa.view.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 投注单
 */
public class BettingListActivity extends RootActivity implements View.OnClickListener {
    /**
     * 彩种实体
     */
    LotteryTicket ticket;
    /**
     * 自定义的投注单适配器
     */
    private BettingListAdapter betAdapter;
    /**
     * 投注列表
     */
    List bets = new ArrayList();
    /**
     * 投注类型
     */
    private LotteryType lotteryType;
    /**
     * 自定义的标题标题
     */
    private TextView titleText;
    /**
     * 期数信息
     */
    TextView programsText;
    /**
     * 投注注数
     */
    private TextView bettingNumText;
    /**
     * 投注总额
     */
    private TextView sumText;
    /**
     * 代理购买
     */
    private TextView agentText;
    /**
     * 手选按钮
     */
    private Button handButton;
    /**
     * 机选按钮
     */
    private Button machineButton;
    /**
     * 确定跳至支付界面按钮
     */
    private Button sureButton;
    /**
     * 倍数编辑框
     */
    EditText multipleEdit;
    /**
     * 追号期数编辑狂
     */
    EditText chaseEdit;
    /**
     * 刷新按钮
     */
    ImageView refreshImage;
    /**
     * 底部安全复选框
     */
    private CheckBox securityCheck;
    /**
     * 追期中奖停止复选框
     */
    private CheckBox zflagCheck;
    /**
     * 组列表
     */
    private ListView listView;
    /**
     * 默认倍数
     */
    private int multiple = 1;
    /**
     * 默认追号期数
     */
    private int chases = 1;
    /**
     * 总符数
     */
    private int totalSum;
    /**
     * 投注总额
     */
    private int totalMoney;
    /**
     * 期号
     */
    String periodCode;
    /**
     * 投注页面传来的内容
     */
    private Bundle fromBettingBundle;
    /**
     * 追号方案传回的内容
     */
    private Bundle ticketBundle;
    /**
     * 彩种编号
     */
    String ticketId;
    /**
     * 期次信息
     */
    String periodInfo;
    /**
     * 将要跳转选号页面的标识
     */
    private Class targetActivity;
    /**
     * 是否是追号状态
     */
    private boolean chaseMode;
    /**
     * 获取期号任务
     */
    PeriodLoadTask loadPeriodTask;
    /**
     * 投注页面传来的投注
     */
    private BetOrder lottery;


    /**
     * 加减按钮及刷新按钮点击事件
     */
    private View.OnClickListener buttonListener = new View.OnClickListener() {
        // The refresh image resets multiple and chase count to 1; setText fires the text watchers,
        // which revalidate and refresh the summary.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.refresh:
                    multiple = 1;
                    chases = 1;
                    multipleEdit.setText(multiple + "");
                    chaseEdit.setText(chases + "");
                    break;
                case R.id.btn_decrease_multiple:
                    adjustCount(multipleEdit, false);
                    break;
                case R.id.btn_increase_multiple:
                    adjustCount(multipleEdit, true);
                    break;
                case R.id.btn_decrease_chase:
                    adjustCount(chaseEdit, false);
                    break;
                case R.id.btn_increase_chase:
                    adjustCount(chaseEdit, true);
                    break;
            }
        }
    };

    /**
     * 倍数输入框输入监听
     */
    private TextWatcher multipleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Validation runs first so multiple and chases hold the clamped values before the
            // summary is recomputed.
            validateInput(s, multipleEdit, true);
            refreshSummary(false);
        }
    };

    /**
     * 追号期数输入框输入监听
     */
    private TextWatcher chaseWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            validateInput(s, chaseEdit, false);
            // true means an over-limit total here does not remove the newest bet, because it was
            // the chase count that changed.
            refreshSummary(true);
        }
    };

    /**
     * 读取传入的投注信息
     *
     * @param intent
     */
    private void readIntent(Intent intent) {
        // "fromBetting" comes from a bet-selection screen with one new order; "bundle" comes from
        // a chase plan and turns on chase mode.
        fromBettingBundle = intent.getBundleExtra("fromBetting");
        ticketBundle = intent.getBundleExtra("bundle");
        if (fromBettingBundle != null) {
            ticket = (LotteryTicket) fromBettingBundle.get("lotteryTicket");
            lottery = (BetOrder) fromBettingBundle.get("lottery");
            ticketId = ticket.getLotteryId();// 获得彩票编号
            periodCode = ticket.getClosingTime();
            // Drops the last three characters of the closing time, as the bet screens do.
            periodCode = periodCode.substring(0, periodCode.length() - 3);
            periodInfo = new StringBuilder(String.valueOf(ticket.getCurPeriod())).append(getResources().getString(R.string.program)).append(getResources().getString(R.string.deadline)).append(periodCode).toString();
            lotteryType = lottery.getType();
            // New bets are always inserted at index 0, so index 0 is always the newest.
            bets.add(0, lottery);
        }

        if (ticketBundle != null) {
            chaseMode = true;
            ticket = (LotteryTicket) ticketBundle.get("lotteryTicket");
            ticketId = ticket.getLotteryId();
            loadPeriodTask = new PeriodLoadTask(this);
            loadPeriodTask.execute(new Void[0]);
            // The chase plan's bet codes are parsed back into orders, and the first one decides
            // the lottery type for random picks.
            bets = BetCodeUtil.parse(ticketBundle.getString("ccodes"), ticketId);
            lotteryType = ((BetOrder) bets.get(0)).getType();
            multiple = Integer.valueOf(ticketBundle.getString("mulity"));
            chases = Integer.valueOf(ticketBundle.getString("pnums"));

            // 追号期数大于1时将投注倍数和追号期数重置为1
            if (chases > 1) {
                multiple = 1;
                chases = 1;
            }
        }
        setTargetActivity(ticketId);
        titleText.setText(new StringBuilder(String.valueOf(ticket.getName())).append(getResources().getString(R.string.bet_list)).toString());
        programsText.setText(periodInfo);
        multipleEdit.setText(String.valueOf(multiple));
        chaseEdit.setText(String.valueOf(chases));

        // 投注列表适配器
        betAdapter = new BettingListAdapter(this);
        betAdapter.setData(bets);
        listView.setAdapter(betAdapter);
        refreshSummary(chaseMode);// 注数信息的刷新
    }

    /**
     * 输入框动态输入验证
     *
     * @param edit       输入框
     * @param isReserved true 为倍数输入框，false 为追号期数输入框
     */
    final void validateInput(Editable s, EditText edit, boolean isReserved) {
        // isReserved true means the multiple box; temp then holds the other factor (chases), and
        // the reverse for the chase box.
        int temp = isReserved ? chases : multiple;
        int value = 0;
        if (TextUtils.isEmpty(s)) {
            edit.setHint("1");
            edit.setHintTextColor(Color.RED);
            value = 1;
        } else if ("0".equals(s.toString())) {
            edit.setHint("1");
            edit.setHintTextColor(Color.RED);
            edit.setTextKeepState("1");
            edit.setSelection(edit.getText().length());
            value = 1;
        } else {
            value = Integer.valueOf(s.toString());
            int max = sumBetMultiples(bets);
            // The cap is 99 for multiple and 13 for chases, lowered to 1000 / (bets * other
            // factor). E.g. 5 bets and 2 chases give 1000/10 = 100, so the cap stays 99.
            int min = (isReserved) ? 99 : 13;
            if (0 != max) {
                min = Math.min(1000 / (max * temp), min);
            }
            // max now holds bets * value * other factor, the total bet count. E.g. 5 bets, value
            // 120, 2 chases gives 1200 > 1000, so the toast shows and value is clamped to 99.
            max *= value * temp;
            if (max > 1000 || value > min) { // 超过允许上限或超过最大限值
                if (temp * (value * sumBetMultiples(bets)) > 1000) {
                    ToastUtil.show(R.string.sum_warn_text2);
                }
                value = min;
                // setTextKeepState re-enters this watcher with the clamped text, which then passes
                // the check.
                edit.setTextKeepState(String.valueOf(value));
            }
        }
        edit.setSelection(edit.length());
        if (isReserved) {
            multiple = value;
        } else {
            chases = value;
        }
    }

    /**
     * 加减框自动计数方法
     *
     * @param v
     */
    final void adjustCount(EditText v, boolean up) {
        // An empty box counts as 0, so increasing gives 1; decreasing never goes below 1.
        String temp = v.getText().toString();
        int value = 0;
        if (!TextUtils.isEmpty(temp)) {
            value = Integer.valueOf(temp);
        }
        if (up) {
            value++;
        } else {
            if (value > 1) {
                value--;
            }
        }

        // setText fires the box's TextWatcher, so the new value is validated and the summary
        // refreshed.
        v.setText(String.valueOf(value));
    }

    /**
     * 根据彩种编号找到对应活页面的标识
     *
     * @param ticketId
     */
    private void setTargetActivity(String ticketId) {
        // Maps the lottery id to its bet-selection screen; an unlisted id leaves targetActivity
        // unchanged.
        if (ticketId.equals("01")) {
            targetActivity = DoubleColorBallActivity.class;// 双色球
        }
        if (ticketId.equals("03")) {
            targetActivity = WelfareActivity.class;// 福彩3D
        }
        if (ticketId.equals("50")) {
            targetActivity = LottoActivity.class;// 大乐透
        }
        if (ticketId.equals("51")) {
            targetActivity = SevenStarColorActivity.class;// 七星彩
        }
        if (ticketId.equals("07")) {
            targetActivity = SevenHappyColorActivity.class;// 七乐彩
        }
        if (ticketId.equals("53")) {
            targetActivity = ArrangeThreeActivity.class; // 排列三
        }
        if (ticketId.equals("52")) {
            targetActivity = ArrangeFiveActivity.class;// 排列五
        }
    }

    /**
     * 刷新注数信息
     */
    private void refreshSummary(boolean lastAdded) {
        // Each bet counts as 2 yuan. E.g. 3 bets at multiple 2 over 1 period give totalSum 6 and
        // totalMoney 12.
        totalSum = sumBetMultiples(bets) * multiple * chases; // 所有投注对象符数之和
        totalMoney = totalSum * 2; // 投注总额
        // Over the 1000 limit, unless the chase count caused it, the newest bet (index 0) is
        // dropped and the totals are recomputed once.
        if (totalSum > 1000) {
            ToastUtil.show(R.string.sum_warn_text2);
            if (!lastAdded) {
                bets.remove(0);
                betAdapter.removeItem(0);
            }
            betAdapter.notifyDataSetChanged();
            totalSum = sumBetMultiples(bets) * multiple * chases; // 所有投注对象符数之和
            totalMoney = totalSum * 2;
        }
        // The count line shows bets only, without multiple or chases; the money line includes
        // both.
        bettingNumText.setText(new StringBuilder(String.valueOf(getResources().getString(R.string.text1))).append(sumBetMultiples(bets)).append(getResources().getString(R.string.text2)).toString());
        sumText.setText(new StringBuilder(String.valueOf(getResources().getString(R.string.text4))).append(totalMoney).append(getResources().getString(R.string.yuan)).toString());
    }

    /**
     * 绑定UI控件
     */
    private void bindViews() {
        titleText = (TextView) findViewById(R.id.tv_title_bar_title);// 标题信息
        programsText = (TextView) findViewById(R.id.text_programs); // 期数信息
        sumText = (TextView) findViewById(R.id.text_sum); //投注总额
        bettingNumText = (TextView) findViewById(R.id.text_betting_num); // 投注注数
        agentText = (TextView) findViewById(R.id.text_agent); // 代理购买
        handButton = (Button) findViewById(R.id.btn_hand); // 手选
        machineButton = (Button) findViewById(R.id.btn_machine); // 机选
        sureButton = (Button) findViewById(R.id.btn_sure); // 确定
        multipleEdit = (EditText) findViewById(R.id.edit_multiple); // 投注倍数
        chaseEdit = (EditText) findViewById(R.id.edit_chase); // 追号期数
        listView = (ListView) findViewById(R.id.list);
        listView.setDivider(null);
        securityCheck = (CheckBox) findViewById(R.id.checkbox01);
        zflagCheck = (CheckBox) findViewById(R.id.checkbox02);
        refreshImage = (ImageView) findViewById(R.id.refresh);
        refreshImage.setVisibility(View.VISIBLE);
        Button decreaseMultiple = (Button) findViewById(R.id.btn_decrease_multiple); // 递减投注倍数
        Button increaseMultiple = (Button) findViewById(R.id.btn_increase_multiple); // 递增投注倍数
        Button decreaseChase = (Button) findViewById(R.id.btn_decrease_chase); // 递减追号期数
        Button increaseChase = (Button) findViewById(R.id.btn_increase_chase); // 递增追号期数
        // 减少投注倍数
        decreaseMultiple.setOnClickListener(buttonListener);
        // 增加投注倍数
        increaseMultiple.setOnClickListener(buttonListener);
        // 减少追号期数
        decreaseChase.setOnClickListener(buttonListener);
        // 增加追号期数
        increaseChase.setOnClickListener(buttonListener);
        // 刷新
        refreshImage.setOnClickListener(buttonListener);
    }

    /**
     * 绑定控件事件监听
     */
    private void bindListeners() {
        handButton.setOnClickListener(this);
        machineButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        agentText.setOnClickListener(this);
        multipleEdit.addTextChangedListener(multipleWatcher);
        chaseEdit.addTextChangedListener(chaseWatcher);
    }

    /**
     * 添加机选后的Bet
     */
    private void addBet() {
        BetOrder bet = new BetOrder();
        int combos = 1;
        List box = LotteryNumbers.randomNumbers(lotteryType); // 投注机选号码
        // Double color ball and lotto store red and blue balls separately, counted as one bet.
        if (lotteryType == LotteryType.doublecolorball || lotteryType == LotteryType.lottobetting) {
            // 红球
            bet.setCodes(BallUtils.join((List) box.get(0)).trim());
            // 蓝球
            bet.setBlueCodes(BallUtils.join((List) box.get(1)).trim());
            combos = 1;
        } else {
            StringBuffer sb = new StringBuffer();// 投注号码
            List lines = new ArrayList();// 各组号码
            for (int i = 0; i < box.size(); ++i) {
                sb.append(BallUtils.join((List) box.get(i)));
                lines.add(BallUtils.join((List) box.get(i)));
            }
            String codes = sb.toString().trim();
            if (lines.size() > 0) {
                switch (lotteryType) {
                    case welfare_director_election:
                    case severstarcolor:
                    case arrangefive:
                        // Positional games separate each position's number with " |".
                        codes = codes.replace(" ", " |");
                        combos = 1;
                        break;
                    case welfare_group_three:
                        // A random group-three pick counts as 2 bets; the *_value types have their
                        // count computed from the drawn lines.
                        combos = 2;
                        break;
                    case welfare_group_six:
                        combos = 1;
                        break;
                    case welfare_director_election_value:
                    case welfare_group_three_value:
                    case welfare_group_six_value:
                        combos = BetCalculator.countBets(lotteryType, lines, null);
                        break;
                    case severhappycolor:
                        combos = 1;
                        break;
                    default:
                        // Unlisted types, or no drawn lines, give a bet count of 0, which adds
                        // nothing to the totals.
                        combos = 0;
                        break;
                }
            } else {
                combos = 0;
            }
            bet.setCodes(codes);
        }
        bet.setBetCount(combos);
        bet.setType(lotteryType);
        // The list and adapter get the same insert, so their indexes stay aligned for removeBet.
        bets.add(0, bet);
        betAdapter.addItem(0, bet);
    }

    /***
     * 构造返回Bundle
     */
    private Bundle buildResultBundle() {
        // The stop-on-win flag and multiple are passed as strings, while chases and money are
        // ints.
        int zflag = zflagCheck.isChecked() ? 1 : 0;
        Bundle result = new Bundle();
        result.putString("betString", BetCodeUtil.format(bets));
        AppLogger.ErrorReporter.log("code---->>>>" + result.getString("betString"));
        result.putInt("money", totalMoney);
        result.putSerializable("lotteryTicket", ticket);
        result.putString("multiple", String.valueOf(multiple));
        result.putString("zflag", String.valueOf(zflag));// 追期中奖停止标识
        result.putInt("chases", chases);
        return result;
    }

    /**
     * 退出确认
     */
    private void confirmExit() {
        String title = getResources().getString(R.string.hint_system);
        String msg = chaseMode ? getResources().getString(R.string.lottery_dialog_msg3) : getResources().getString(R.string.lottery_dialog_msg);
        // Confirmation is asked only when there are bets to lose; an empty list exits at once.
        if (null != bets && bets.size() > 0) {
            ConfirmDialog dialog = new ConfirmDialog(this, title, msg);
            dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onSure() {
                    finish();
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            finish();
        }
    }

    /**
     * 计算投注注数
     */
    protected int sumBetMultiples(List bets) {
        // Sums each order's bet count, without multiple or chases.
        int sum = 0;
        for (int i = 0; i < bets.size(); i++) {
            BetOrder bet = (BetOrder) bets.get(i);
            sum += bet.getBetCount();
        }
        return sum;
    }

    /**
     * 删除一组号码
     */
    public void removeBet(final int index) {
        // The list and adapter are changed together so their positions stay in step.
        bets.remove(index); // 删除选中列表中的号码组合
        betAdapter.removeItem(index);
        betAdapter.notifyDataSetChanged();
        refreshSummary(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 is what BaseLotteryActivity.openBettingList sets when it returns a new
        // order.
        if (resultCode == 1) { // 选号页面返回
            Bundle bundle = data.getBundleExtra("fromBetting");
            BetOrder lottery2 = (BetOrder) bundle.get("lottery");
            ticket = (LotteryTicket) bundle.get("lotteryTicket");
            // Period info is loaded only if still missing, either from the returned ticket or from
            // PeriodLoadTask.
            if (TextUtils.isEmpty(periodCode)) {
                String ballGroup = ticket.getClosingTime();// 获得本期截止时间
                if (TextUtils.isEmpty(ballGroup)) {
                    // 为空则开启获取期号任务
                    loadPeriodTask = new PeriodLoadTask(this);
                    loadPeriodTask.execute(new Void[0]);
                } else {
                    ticketId = ticket.getCurPeriod();
                    periodCode = ticket.getClosingTime();
                    periodCode = periodCode.substring(0, periodCode.length() - 3);
                    periodInfo = new StringBuilder(String.valueOf(ticketId)).append(getResources().getString(R.string.program)).append(getResources().getString(R.string.deadline)).append(periodCode).toString();
                    programsText.setText(periodInfo);
                }
            }
            lotteryType = lottery2.getType();
            bets.add(0, lottery2);
            betAdapter.addItem(0, lottery2);
            betAdapter.notifyDataSetChanged();
            // false lets refreshSummary drop this just-added order if it pushes the total over
            // 1000.
            refreshSummary(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_hand:// 手选按钮
                // Remaining bets that fit under 1000 at the current multiple and chases. E.g.
                // totalSum 400, multiple 2, chases 3 give 600 / 6 = 100.
                int leftSum = (1000 - totalSum) / (multiple * chases);
                if (leftSum > 0) {
                    Intent intent = new Intent(this, targetActivity);
                    intent.putExtra("CurrentSurplusNum", leftSum);
                    intent.putExtra("lotteryTicket", ticket);
                    intent.putExtra("fromBettingList", true);
                    intent.putExtra("currentType", lotteryType);
                    startActivityForResult(intent, 0);
                } else {
                    ToastUtil.show(R.string.sum_warn_text2);
                }
                break;
            case R.id.btn_machine:// 随机注码
                addBet();
                betAdapter.notifyDataSetChanged();
                refreshSummary(false);
                break;
            case R.id.text_agent:// 代理购买
                Intent intent2 = new Intent(this, LotteryRuleActivity.class);
                LotteryTicket tempTicket = ticket;
                // tempTicket is the same object as ticket, so the rule type is also set on the
                // ticket this screen later submits.
                tempTicket.setRuleType("0");
                intent2.putExtra("lotteryTicket", tempTicket);
                startActivity(intent2);
                break;
            case R.id.btn_sure:
                // Checks, in order, the total limit, a non-empty list, known period info, then the
                // security box, before payment or login.
                if (totalSum > 1000) {
                    ToastUtil.show(R.string.sum_warn_text2);
                    break;
                }
                Intent intent = new Intent();
                if (null == bets || bets.size() <= 0) {
                    ToastUtil.show(R.string.toast_text4);
                    break;
                }
                if (TextUtils.isEmpty(periodCode)) {
                    ToastUtil.show("您未获得当前期次信息，请刷新后重试");
                    break;
                }
                intent.putExtras(buildResultBundle());
                if (securityCheck.isChecked()) {
                    // Without a login the same extras go to the login screen instead of the
                    // purchase screen.
                    if (EPApp.getInstance().isLogin()){ //验证是否登录
                        intent.setClass(this, LotteryBuyActivity.class);
                        startActivity(intent);
                    } else { //跳至登录页
                        intent.setClass(this, LogonMainActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.show(R.string.lottery_confirm_security);
                }
                break;
        }
    }


    /**
     * 当活动第一次被创建的时候会调用onCreate()方法，你应当在这个方法内完成所有的静态设置，
     * 如创建视图和绑定数据等操作，这个方法会传递给我们一个Bundle对象，它包含了上次活动被销毁之前的状态。
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_betting_list);
        // Reset before readIntent, which may replace them from a chase plan.
        multiple = 1;
        chases = 1;
        bindViews();
        readIntent(getIntent());
        bindListeners();
    }

    /**
     * 在onDestroy()方法内，你应当释放所有不再使用的资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        multiple = 1;
        chases = 1;
        if (null != loadPeriodTask) {
            loadPeriodTask.cancel(true);
        }
    }

    /**
     * 当按下手机返回键时进行提示，提示用户是否返回选号界面重新选号
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event, not auto-repeats, opens the exit confirmation.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            confirmExit();
        }
        return false;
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
