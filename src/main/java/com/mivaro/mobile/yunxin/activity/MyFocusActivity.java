package com.mivaro.mobile.yunxin.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.FocusViewPageAdapter;
import com.mivaro.mobile.yunxin.activity.fragment.DaRenFragment;
import com.mivaro.mobile.yunxin.activity.fragment.ShopFragment;
import com.mivaro.mobile.yunxin.ui.base.BackHandledInterface;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Two followed lists on tabs: index 0 is the left tab showing DaRenFragment, index 1 is the right
 * tab showing ShopFragment.
 */
public class MyFocusActivity extends SuningBaseActivity implements BackHandledInterface, View.OnClickListener {
    private static final String TAG = "MyFocusActivity";
    private TextView mTitleView;
    //左侧界面
    private LinearLayout mTabLeft;
    private TextView mTxtLeft;           //tab名
    private View mTabBottomLeft;    //tab下的线

    //右侧界面
    private LinearLayout mTabRight;
    private TextView mTxtRight;
    private View mTabBottomRight;

    private ViewPager mViewPager;
    private DaRenFragment mDaRenFragment;
    private ShopFragment mShopFragment;



    /**
     * Currently shown tab. showTab treats any value other than 0 as the right tab.
     */
    private int mPosition = 0;
    private FocusViewPageAdapter mFocusViewPageAdapter;

    private SuningBaseActivity mActivity;

    private List<Fragment> mListFragment;
    private Context mContext;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuningLog.i(TAG, "onCreate");
        // The layout must be set before initView looks up views, and mActivity must be set first
        // too, since initView skips all setup when it is null.
        setContentView(R.layout.activity_focus, true);
        mActivity = this;
        mContext = that;

        initView();
        // Must follow initView, because mViewPager is read here.
        initData();
    }

    @Override
    public void setSelectedFragment(YunxinBaseFragment selectedFragment) {

    }

    /**
     * 数据加载
     */
    private void initData() {
        mListFragment = new ArrayList<Fragment>();
        mDaRenFragment = new DaRenFragment(this);
        mListFragment.add(mDaRenFragment);
        mShopFragment = new ShopFragment(this);
        mListFragment.add(mShopFragment);
        // Reuses an existing adapter rather than creating another.
        if (mFocusViewPageAdapter == null) {
            mFocusViewPageAdapter = new FocusViewPageAdapter(getFragmentManager());
        }
        mFocusViewPageAdapter.setmFragmentList(mListFragment);
        mViewPager.setAdapter(mFocusViewPageAdapter);
        // Page and tab styling are set together because the pager does not report the initial
        // page.
        mViewPager.setCurrentItem(mPosition);
        showTab(mPosition);
    }

    /**
     * 界面初始化
     */
    private void initView() {
        if (mActivity != null) {
            initTitle();
            mTabLeft = (LinearLayout) mActivity.findViewById(R.id.tab_left);
            mTabLeft.setOnClickListener(this);
            mTxtLeft = (TextView) mActivity.findViewById(R.id.txt_left);
            mTabBottomLeft = mActivity.findViewById(R.id.tab_bottom_left);
            mTabRight = (LinearLayout) mActivity.findViewById(R.id.tab_right);
            mTabRight.setOnClickListener(this);
            mTxtRight = (TextView) mActivity.findViewById(R.id.txt_right);
            mTabBottomRight = mActivity.findViewById(R.id.tab_bottom_right);
            mViewPager = (ViewPager) mActivity.findViewById(R.id.view_focus);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    getStatisticsTitle();
                    mPosition = position;
                    showTab(mPosition);
                    // The pager is already on this page, so this call does not select it again.
                    mViewPager.setCurrentItem(mPosition);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        SuningLog.i(TAG, "onRequestPermissionsResult requestCode = " + requestCode);
    }

    private void initTitle() {
        // The title bar may be absent, so it is only recoloured when present.
        if (mTitleLL != null) {
            mTitleLL.setBackgroundResource(R.color.yx_white);
        }
        LinearLayout button = (LinearLayout) mActivity.findViewById(R.id.btn_back);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen directly rather than going through onBackPressed.
                finish();
            }
        });

        mTitleView = (TextView) mActivity.findViewById(R.id.title);
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setTextColor(ContextCompat.getColor(that, R.color.yx_color_222222));
        // Size in sp, the TextView default unit.
        mTitleView.setTextSize(18);
        mTitleView.setText("我的关注");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Any other view keeps mPosition and just reapplies the current page.
        if (view.getId() == R.id.tab_left) {
            mPosition = 0;
            showTab(mPosition);
        } else if (view.getId() == R.id.tab_right) {
            mPosition = 1;
            showTab(mPosition);
        }
        getStatisticsTitle();
        mViewPager.setCurrentItem(mPosition);
    }

    private void showTab(int position) {
        if (position == 0) {
            mTxtLeft.setTextColor(ContextCompat.getColor(that, R.color.yx_commodity_price));
            mTabBottomLeft.setBackgroundColor(ContextCompat.getColor(that, R.color.yx_commodity_price));
            mTxtRight.setTextColor(ContextCompat.getColor(that, R.color.yx_color_222222));
            mTabBottomRight.setBackgroundColor(ContextCompat.getColor(that, R.color.yx_white));
        } else {
            mTxtLeft.setTextColor(ContextCompat.getColor(that, R.color.yx_color_222222));
            mTabBottomLeft.setBackgroundColor(ContextCompat.getColor(that, R.color.yx_white));
            mTxtRight.setTextColor(ContextCompat.getColor(that, R.color.yx_commodity_price));
            mTabBottomRight.setBackgroundColor(ContextCompat.getColor(that, R.color.yx_commodity_price));
        }
    }

    @Override
    public String getStatisticsTitle() {
        return "";
    }
}
