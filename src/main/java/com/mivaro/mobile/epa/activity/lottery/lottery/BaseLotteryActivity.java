package com.mivaro.mobile.epa.activity.lottery.lottery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.RootActivity;
import com.mivaro.mobile.epa.model.lottery.BetItem;
import com.mivaro.mobile.epa.model.lottery.BetOrder;
import com.mivaro.mobile.epa.model.lottery.LotteryTicket;
import com.mivaro.mobile.epa.utils.BallUtils;
import com.mivaro.mobile.epa.view.BettingGridView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * 投注界面基类
 */
public abstract class BaseLotteryActivity extends RootActivity implements ShakeListener {

    /**
     * 彩种实体类
     */
    LotteryTicket ticket;
    /**
     * 震动
     */
    private Vibrator vibrator;
    /**
     * 传感器
     */
    private ShakeHelper sensorHelper;
    /**
     * 标题
     */
    private TextView titleText;
    /**
     * 右方按钮
     */
    private Button rightButton;
    /**
     * 上期期号
     */
    TextView prePeriodText;
    /**
     * 上期开奖号码
     */
    TextView preBallText;
    /**
     * 投注期数
     */
    TextView curPeriodText;
    /**
     * 截止日期
     */
    TextView closingDateText;
    /**
     * 投注注数和金额
     */
    private TextView amountText;
    /**
     * 投注界面红色小球提示容器
     */
    private TextView redTipText;
    /**
     * 投注界面蓝色小球提示容器
     */
    private TextView blueTipText;
    /**
     * 删除按钮
     */
    private ImageView clearImage;
    /**
     * 确认按钮
     */
    private Button confirmButton;
    /**
     * 底部视图
     */
    private RelativeLayout bottomLayout;
    /**
     * 获取以前期号任务
     */
    private PreDrawTask preDrawTask;
    /**
     * 获取当前期号任务
     */
    private CurDrawTask curDrawTask;
    protected boolean isBusy;

    /**
     * 底部视图触摸事件
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Pressing shows the confirm button and the alternate image; lifting restores
                    // both, so the button is visible only while the bar is held down.
                    clearImage.setImageResource(R.drawable.hand_and_random);
                    clearImage.setPadding(0, 5, 0, 5);
                    confirmButton.setVisibility(View.VISIBLE);
                    break;
                case MotionEvent.ACTION_UP:
                    clearImage.setImageResource(R.drawable.submit_button_image);
                    clearImage.setPadding(0, 0, 0, 0);
                    confirmButton.setVisibility(View.GONE);
                    break;
            }
            // Returning false leaves the event unconsumed, so the bottom bar's children still get
            // their clicks after the image and confirm button are swapped.
            return false;
        }
    };

    /**
     * 单击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imageview_clear:// 清空
                    onSelectionCleared();
                    break;
                case R.id.imageview_confirm:// 确定
                    // true asks subclasses to restore the selection, the same value used for a
                    // shake.
                    onSelectionChanged(true);
                    refresh();
                    break;
                case R.id.btn_title_bar_right:
                    openRules();
                    break;
            }
        }
    };

    /**
     * 投注单跳转至玩法规则页面
     */
    private void openRules() {
        Intent intent = new Intent(this, LotteryRuleActivity.class);
        Bundle ticketBundle = new Bundle();
        ticketBundle.putSerializable("lotteryTicket", ticket);
        intent.putExtras(ticketBundle);
        startActivity(intent);
    }

    /**
     * 统计选中的投注项
     */
    protected int countSelected(List betItemList) {
        // Counts BetItem entries whose selected flag is set; an empty list gives 0.
        int selected = 0;
        for (int i = 0; i < betItemList.size(); ++i) {
            BetItem item = (BetItem) betItemList.get(i);
            if (item.isSelected()) {
                ++selected;
            }
        }
        return selected;
    }

    /**
     * 设置选择投注注数和中奖金额
     **/
    protected void setAmountText(int sumOfMoney) {
        amountText.setText(sumOfMoney);
    }

    /**
     * When opened from the betting list, the order goes back with result code 1, which
     * BettingListActivity.onActivityResult checks; otherwise a new list is started. Either way
     * this screen finishes.
     */
    protected void openBettingList(BetOrder lottery) {
        Intent intent = new Intent(this, BettingListActivity.class);
        Bundle planBundle = new Bundle();
        boolean fromBettingList = getIntent().getBooleanExtra("fromBettingList", false);
        planBundle.putSerializable("lotteryTicket", ticket);
        planBundle.putSerializable("lottery", lottery);
        intent.putExtra("fromBetting", planBundle);
        if (fromBettingList) {
            setResult(1, intent);
        } else {
            startActivity(intent);
        }
        finish();
    }

    protected abstract void refresh();

    /**
     * 显示红球说明
     */
    protected void showRedTips(BettingGridView gridView) {
        gridView.setTipView(redTipText);
    }

    protected void setAmountTextFromString(String amount) {
        amountText.setText(amount);
    }

    /**
     * 从前 end 个投注项中随机选中 count 个
     */
    protected void randomSelect(List betItems, int end, int count) {
        // The set keeps drawn indexes unique, so exactly count distinct items are selected.
        // Requires count <= end and end <= betItems.size(), or the loop never ends or get() goes
        // out of range.
        HashSet<Integer> set = new HashSet<Integer>();
        Random random = new Random();
        while (set.size() < count) {
            set.add(random.nextInt(end));
        }

        // Only sets items to selected; items already selected stay selected, so callers clear
        // first if they want exactly count.
        for (Integer number : set) {
            BetItem item = (BetItem) betItems.get(number);
            item.setSelected(true);
        }
    }

    /**
     * 投注项数量改变回调函数
     */
    protected abstract void onSelectionChanged(boolean shouldRestore);

    /**
     * 显示蓝球说明
     */
    protected void showBlueTips(BettingGridView gridView) {
        gridView.setTipView(blueTipText);
    }

    /**
     * 清空所有已选投注项
     */
    protected void clearSelection(List betItemList) {
        // A null list is ignored rather than failing.
        if (null != betItemList) {
            for (Iterator iterator = betItemList.iterator(); iterator.hasNext(); ) {
                BetItem item = (BetItem) iterator.next();
                item.setSelected(false);
            }
        }
    }

    /**
     * 拼接已选号码，以空格分隔
     */
    protected String joinSelectedNumbers(List betItemList) {
        // Each selected number is followed by one space, e.g. 3, 8, 12 gives "3 8 12 " before
        // trimming.
        StringBuffer whoeCodes = new StringBuffer();
        for (int i = 0; i < betItemList.size(); i++) {
            BetItem item = (BetItem) betItemList.get(i);
            if (item.isSelected()) {
                whoeCodes.append(item.getNumber()).append(" ");
            }
        }
        String result = whoeCodes.toString();
        // Drops the trailing space. Needs at least one selected item: with none, result is empty
        // and substring(0, -1) throws.
        return result.substring(0, result.length() - 1);
    }

    /**
     * 方法功能:清空所有选择项回调 参数:无 返回值:无
     */
    protected abstract void onSelectionCleared();

    /**
     * 执行机选方法
     */
    @Override
    public void onShake() {
        // Shake detection is paused during the vibration, then resumed before the subclass makes a
        // random pick.
        sensorHelper.stop();
        vibrator.vibrate(200);
        sensorHelper.start();
        onSelectionChanged(true);
        refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
        sensorHelper = new ShakeHelper(this);
        sensorHelper.setOnShakeListener(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The tip view is added directly to the window's decor view, so it floats above whatever
        // layout the subclass sets.
        View tipView = inflater.inflate(R.layout.tipview, null);
        ViewGroup root = (ViewGroup) getWindow().getDecorView();
        redTipText = (TextView) tipView.findViewById(R.id.ball_tip_red);
        blueTipText = (TextView) tipView.findViewById(R.id.ball_tip_blue);
        root.addView(tipView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // sensorHelper is created in onCreate; the null checks only guard the order of lifecycle
        // calls.
        if (sensorHelper != null) {
            sensorHelper.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sensorHelper != null) {
            sensorHelper.start();
        }
    }

    @Override
    protected void onStart() {
        // The ticket is read from the intent only once; later onStart calls keep the existing
        // instance. The launching intent must carry "lotteryTicket" extras, or arg is null.
        if (ticket == null) {
            // 读取上一个页面的传递过来的彩票信息
            Intent intent = getIntent();
            Bundle arg = intent.getExtras();
            ticket = (LotteryTicket) arg.getSerializable("lotteryTicket");
        }

        // 动态获取整个屏幕布局所有控件
        titleText = (TextView) findViewById(R.id.tv_title_bar_title);
        clearImage = (ImageView) findViewById(R.id.imageview_clear);
        confirmButton = (Button) findViewById(R.id.imageview_confirm);
        amountText = (TextView) findViewById(R.id.textview_num_and_amount);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        rightButton = (Button) findViewById(R.id.btn_title_bar_right);
        // 动态获取投注单头部布局所有控件
        prePeriodText = (TextView) findViewById(R.id.tv_prePeriodNum);
        preBallText = (TextView) findViewById(R.id.tv_preBall);
        curPeriodText = (TextView) findViewById(R.id.tv_curPeriodNum);
        closingDateText = (TextView) findViewById(R.id.tv_curClosingDate);

        titleText.setText(ticket.getName());
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        clearImage.setOnClickListener(clickListener);
        bottomLayout.setOnTouchListener(touchListener);

        // 获得上期开奖号码
        String periodCode = ticket.getPreWinningNumbers();
        // An empty previous draw number triggers PreDrawTask to fetch it; otherwise the header is
        // filled from the ticket directly.
        if (TextUtils.isEmpty(periodCode)) {
            // 为空则开启获取上期开奖信息任务
            preDrawTask = new PreDrawTask(this);
            preDrawTask.execute(new Void[0]);
        } else {
            prePeriodText.setText(new StringBuilder(String.valueOf(ticket.getPrePeriod())).append(getResources().getString(R.string.program)).append(getResources().getString(R.string.award_code)).toString());
            preBallText.setText(BallUtils.colorize(periodCode, "|", getResources().getColor(R.color.red), getResources().getColor(R.color.dark_blue)));
        }

        String ballGroup = ticket.getClosingTime();// 获得本期截止时间

        // Same pattern for the current period: an empty closing time fetches it with CurDrawTask.
        if (TextUtils.isEmpty(ballGroup)) {
            //为空则开启获取投注期号任务
            curDrawTask = new CurDrawTask(this);
            curDrawTask.execute(new Void[0]);
        } else {
            curPeriodText.setText(new StringBuilder(String.valueOf(ticket.getCurPeriod())).append(getResources().getString(R.string.program)).append(getResources().getString(R.string.deadline)).toString());
            // Shows the closing time without its last three characters, so the value must have at
            // least three.
            String real_ballGroup = ballGroup.substring(0, ballGroup.length() - 3);
            closingDateText.setText(real_ballGroup);
        }
        // super.onStart runs last, after the ticket and views are set up.
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both tasks are cancelled on stop so they don't update views of a stopped screen; they
        // are recreated on the next onStart if still needed.
        if (null != preDrawTask) {
            preDrawTask.cancel(true);
        }
        if (null != curDrawTask) {
            curDrawTask.cancel(true);
        }
    }
}
