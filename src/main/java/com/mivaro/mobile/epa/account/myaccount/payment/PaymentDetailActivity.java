package com.mivaro.mobile.epa.account.myaccount.payment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.adapter.FragmentTabAdapter;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import java.util.ArrayList;

/**
 * 支付详情界面
 */
public class PaymentDetailActivity extends BaseActivity {

    public static final String TAG_AGREEMENT = "paymentServiceAgreement";
    public static final String TAG_FIXEDLINE = "fixedline";
    public static final String TAG_BROADBAND = "broadband";
    public static final String TAG_CELLPHONEBILL = "cellphonebill";
    public static final String PAY_TYPE_KEY = "str_payment_type";
    public static final int SDM_HELP_DESCRIPTION = 1;

    private ViewPager mPager;
    private ArrayList<Fragment> fragmentsList;
    private InputMethodManager imm;

    private TextView mIncomeDetail;//收益
    private TextView mOutDetail;//转出
    private TextView mInDetail;//转入

    private PaymentDetailFragment mIncomeFragment;
    private PaymentDetailFragment mOutFragment;
    private PaymentDetailFragment mInFragment;

    private int currIndex = 0;//当前页卡编号
    private int bottomLineWidth;//位移的图片宽度
    private int offset = 0;//平移动画的开始位置
    private int position_one;//页卡1 -> 页卡2 偏移量1
    private int position_two;//页卡2 -> 页卡3 偏移量2

    private FragmentManager mFragmentManager;

    /**
     * Type codes handed to PaymentDetailFragment.newInstance: INCOME "0", IN "1", OUT "-1".
     */
    public enum PayTypeCode {
        IN("1"),
        INCOME("0"),
        OUT("-1");

        PayTypeCode(String type) {
            this.type = type;
        }

        private String type;

        public String getType() {
            return type;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_account_detail);
        setHeadTitle(R.string.my_cash_detail_title);
        setHeadLeftBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentDetailActivity.this.finish();
            }
        }, "");
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mFragmentManager = getSupportFragmentManager();
        // initWidth runs before the pager is built so that the offsets used by onPageSelected are
        // already set.
        initWidth();
        init();
        initViewPager();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When onKeyBack returns false, super is skipped, so the activity's own handling of this
        // key does not run.
        if (!ProgressDialogManager.getInstance().onKeyBack(keyCode)) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 静态化显示电费宽带fragment
     *
     * @param fragment
     * @param needAddToBackStack
     */
    public void addSDMFragment(Fragment fragment, boolean needAddToBackStack) {
        addSDMFragment(fragment, null, needAddToBackStack);
    }

    /**
     * A null key adds the fragment without a tag. commitAllowingStateLoss does not throw after the
     * state is saved, but then the change can be lost when the activity is restored.
     */
    public void addSDMFragment(Fragment fragment, String key, boolean needAddToBackStack) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(R.id.fixedline_broadband_payment, fragment, key);
        if (needAddToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    private void init() {
        mIncomeDetail = (TextView) findViewById(R.id.income_detail);
        mInDetail = (TextView) findViewById(R.id.in_detail);
        mOutDetail = (TextView) findViewById(R.id.out_detail);
        /**
         * 默认显示为收益
         * 传入 choiceItem 标签时显示转入
         */

        if (getIntent() != null && getIntent().getStringExtra("choiceItem") != null) {

            mInDetail.setSelected(true);

        } else {
            mIncomeDetail.setSelected(true);

        }
        // Indices 0, 1 and 2 must match the order of fragmentsList in initViewPager: income, in,
        // out.
        mIncomeDetail.setOnClickListener(new MyOnClickListener(0));//收益
        mInDetail.setOnClickListener(new MyOnClickListener(1));//转入
        mOutDetail.setOnClickListener(new MyOnClickListener(2));//转出
    }


    private void initViewPager() {

        mPager = (ViewPager) findViewById(R.id.vPager);
        fragmentsList = new ArrayList<Fragment>();
        // A limit of 3 keeps all three pages alive, since only two other pages ever exist.
        mPager.setOffscreenPageLimit(3);
        mIncomeFragment = PaymentDetailFragment.newInstance(PayTypeCode.INCOME.getType());
        mInFragment = PaymentDetailFragment.newInstance(PayTypeCode.IN.getType());
        mOutFragment = PaymentDetailFragment.newInstance(PayTypeCode.OUT.getType());
        fragmentsList.add(mIncomeFragment);
        fragmentsList.add(mInFragment);
        fragmentsList.add(mOutFragment);
        mPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragmentsList));

        // This uses the same "choiceItem" check as init so the highlighted tab and the shown page
        // agree. It runs before the listener is attached, so onPageSelected is not called here and
        // currIndex stays 0 even when page 1 opens.
        if (getIntent() != null && getIntent().getStringExtra("choiceItem") != null) {
            mPager.setCurrentItem(1);
        } else {
            mPager.setCurrentItem(0);
        }

        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }


    /**
     * 头标点击监听
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mPager.setCurrentItem(index);
            switch (index) {
                case 0://收益
                    break;
                case 1://转入
                    break;
                case 2://转出
                    break;
            }
        }
    }


    /**
     * 页卡切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // The start point depends on the previous page in currIndex. The animation stays null
            // when the selected page equals currIndex.
            Animation animation = null;
            switch (arg0) {
                case 0://收益

                    if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one, 0, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(position_two, 0, 0, 0);
                    }
                    mIncomeDetail.setSelected(true);
                    mInDetail.setSelected(false);
                    mOutDetail.setSelected(false);

                    break;

                case 1://转入
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, position_one, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(position_two, position_one, 0, 0);
                    }
                    mIncomeDetail.setSelected(false);
                    mInDetail.setSelected(true);
                    mOutDetail.setSelected(false);

                    break;

                case 2://转出
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, position_two, 0, 0);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one, position_two, 0, 0);
                    }
                    mIncomeDetail.setSelected(false);
                    mInDetail.setSelected(false);
                    mOutDetail.setSelected(true);
                    break;

                default:
                    break;
            }
            // currIndex is updated only after the animation is chosen, because the start position
            // needs the old value.
            currIndex = arg0;
            if (animation != null) {
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(300);
            }

        }
    }

    /**
     * 设置顶部横线的长度
     */
    private void initWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        double screenW = dm.widthPixels;// 获取分辨率宽度
        // Example: for a screen 1080 px wide and a line width of 0, offset = (270 - 0) / 2 = 135,
        // position_one = 360 and position_two = 720.
        offset = (int) ((screenW / 4.0 - bottomLineWidth) / 2.0);// 计算偏移量//三个差值
        position_one = (int) (screenW / 3.0);
        position_two = position_one * 2;
    }

    public TextView getmOutDetail() {
        return mOutDetail;
    }

    public void setmOutDetail(TextView mOutDetail) {
        this.mOutDetail = mOutDetail;
    }

    public PaymentDetailFragment getmInFragment() {
        return mInFragment;
    }

    public void setmInFragment(PaymentDetailFragment mInFragment) {
        this.mInFragment = mInFragment;
    }

    public PaymentDetailFragment getmOutFragment() {
        return mOutFragment;
    }

    public void setmOutFragment(PaymentDetailFragment mOutFragment) {
        this.mOutFragment = mOutFragment;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumes reach this method, so tapping empty space hides
        // the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onResume() {

        // The page enter event is reported before super.onResume, and onPause reports the exit
        // before super.onPause. Both must use the same page name and code so the two events pair
        // up.
        CustomStatisticsProxy.onResumeForSA(this, "账户余额-收支明细", CustomStatisticsProxy.getSANewPageName("JR011010001100050004", "账户余额-收支明细", null), null);
        super.onResume();
    }

    @Override
    public void onPause() {

        CustomStatisticsProxy.onPauseForSA(this, "账户余额-收支明细", "", CustomStatisticsProxy.getSANewPageName("JR011010001100050004", "账户余额-收支明细", null), "", null);
        super.onPause();
    }
}
