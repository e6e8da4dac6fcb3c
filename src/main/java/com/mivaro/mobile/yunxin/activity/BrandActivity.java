package com.mivaro.mobile.yunxin.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.statusbar.TranslucentBarUtil;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.fragment.BrandSelectedFragment;
import com.mivaro.mobile.yunxin.activity.fragment.NewSubscribeMsgFragment;
import com.mivaro.mobile.yunxin.ui.activity.adapter.BrandViewPageAdapter;
import com.mivaro.mobile.yunxin.ui.base.BackHandledInterface;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.subscription.StickyLayoutView;
import com.mivaro.mobile.yunxin.ui.view.subscription.OnTitleVisibilityChangeListener;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

public class BrandActivity extends AbsSubscribeMsgActivity implements BackHandledInterface, View.OnClickListener {

    private static final String TAG = "BrandActivity";

    private BrandSelectedFragment mBrandSelectedFragment;
    private NewSubscribeMsgFragment mBrandMsgFragment;
    private List<Fragment> mListFragment;
    private ImageView mBrandImg;
    private TextView mBrandTitle;
    private TextView mBrandDes;
    private RelativeLayout mTabLeft;
    private RelativeLayout mTabRight;
    private TextView mTxtLeft;
    private TextView mTxtRight;
    private ImageView naviSetMenu;
    private ImageView naviGoShopMenu;
    private ViewPager mViewPager;
    private BrandViewPageAdapter mBrandViewPageAdapter;
    private ImageView mImgLeft;
    private ImageView mImgRight;
    private TextView mTitleView;
    private int mPosition = 0;
    private View mTabBottomLeft;
    private View mTabBottomRight;

    /**
     * titleLayout is resolved from this freshly inflated layout. Views inflated any other way
     * would leave it pointing elsewhere.
     */
    private View inflate(int resource) {
        addInnerLoadView();
        View inflaterView = getLayoutInflater().inflate(resource, null);
        titleLayout = inflaterView.findViewById(R.id.base_view_header);
        return inflaterView;
    }

    private void initData() {
        mListFragment = new ArrayList<>();
        // Fragment order sets the tab mapping: index 0 is messages (left tab), index 1 is the
        // selected page (right tab). showBottom and getStatisticsTitle rely on this.
        mBrandMsgFragment = new NewSubscribeMsgFragment(this);
        Bundle bundle = new Bundle();
        // The same Bundle, with the same subscription, is handed to both fragments.
        bundle.putParcelable("subscription", mSubscription);
        mBrandMsgFragment.setArguments(bundle);
        mListFragment.add(mBrandMsgFragment);
        mBrandSelectedFragment = new BrandSelectedFragment(this);
        mBrandSelectedFragment.setArguments(bundle);
        mListFragment.add(mBrandSelectedFragment);

        // The adapter is reused if one exists. Each call to initData still builds a new fragment
        // list and resets the pager to mPosition.
        if (mBrandViewPageAdapter == null) {
            mBrandViewPageAdapter = new BrandViewPageAdapter(getFragmentManager());
        }
        mBrandViewPageAdapter.setmFragmentList(mListFragment);
        mViewPager.setAdapter(mBrandViewPageAdapter);
        mViewPager.setCurrentItem(mPosition);
        showBottom(mPosition);

        // Header fields and the shop icon are filled only when a subscription is present. With
        // none, they keep their layout defaults.
        if (null != mSubscription) {
            mBrandTitle.setText(mSubscription.getSubscriptionName());
            mBrandDes.setText(mSubscription.getSubscriptionDesc());
            if (null != mContext) {
                Meteor.with(mContext)
                        .loadImage(mSubscription.getSubscriptionLogo(), mBrandImg, R.drawable.icon_default_contact_head);
            }
            // The shop shortcut appears only when a shop code exists. Its click handler also
            // checks for a null subscription.
            if (TextUtils.isEmpty(mSubscription.getShopCode())) {
                naviGoShopMenu.setVisibility(View.GONE);
            } else {
                naviGoShopMenu.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initTitle() {
        mTitleView = (TextView) mActivity.findViewById(R.id.title);
        mTitleView.setTextColor(ContextCompat.getColor(that, R.color.yx_white));
        mTitleView.setTextSize(16);
        mTitleView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        // The bar title starts hidden. The sticky layout reveals it once the header scrolls away.
        mTitleView.setVisibility(View.GONE);
        LinearLayout layoutBack = (LinearLayout) mActivity.findViewById(R.id.btn_back);
        layoutBack.setVisibility(View.VISIBLE);
        ImageView back = (ImageView) mActivity.findViewById(R.id.btn_back_img);
        back.setBackgroundResource(R.drawable.bg_festival_back);
        layoutBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // initData later toggles this view, so initTitle must run before a subscription arrives.
        naviGoShopMenu = (ImageView) mActivity.findViewById(R.id.navi_yi_2);
        naviGoShopMenu.setImageResource(R.drawable.yx_brand_shop);
        naviGoShopMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != mSubscription) {
                    ActivityJumpUtils.gotoShop(mActivity, mSubscription.getShopCode());
                }
            }
        });

        naviSetMenu = (ImageView) mActivity.findViewById(R.id.navi_yi);
        naviSetMenu.setVisibility(View.VISIBLE);
        naviSetMenu.setImageResource(R.drawable.bg_festival_setting);
        naviSetMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SubscribeDetailsActivity.class);
                intent.putExtra("subscribe", mSubscription);
                if (null != mActivity) {
                    mActivity.startPluginActivityForResult(intent, REQUEST_DETAIL);
                }
            }
        });
    }

    private void initView() {
        // mActivity is assigned in onCreate. Without it, no views are bound and later calls on
        // these fields would find them unset.
        if (null == mActivity) {
            return;
        }

        initTitle();
        mBrandImg = (ImageView) mActivity.findViewById(R.id.band_img);
        mBrandTitle = (TextView) mActivity.findViewById(R.id.band_txt);
        mBrandDes = (TextView) mActivity.findViewById(R.id.band_des);
        mTabLeft = (RelativeLayout) mActivity.findViewById(R.id.tab_left);
        mTabLeft.setOnClickListener(this);
        mImgLeft = (ImageView) mActivity.findViewById(R.id.img_left);
        mTxtLeft = (TextView) mActivity.findViewById(R.id.txt_left);
        mTabBottomLeft = mActivity.findViewById(R.id.tab_bottom_left);
        mTabRight = (RelativeLayout) mActivity.findViewById(R.id.tab_right);
        mTabRight.setOnClickListener(this);
        mImgRight = (ImageView) mActivity.findViewById(R.id.img_right);
        mTxtRight = (TextView) mActivity.findViewById(R.id.txt_right);
        mTabBottomRight = mActivity.findViewById(R.id.tab_bottom_right);

        mViewPager = (ViewPager) mActivity.findViewById(R.id.id_stickynavlayout_viewpager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                getStatisticsTitle();
                mPosition = arg0;
                mViewPager.setCurrentItem(mPosition);
                // Keeps mPosition and the bottom bar in step with swipes. Tab clicks reach here
                // through setCurrentItem.
                showBottom(mPosition);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    private void setTitle() {
        // Falls back to the generic subscription name when there is no subscription or its name is
        // empty.
        if (null == mSubscription || TextUtils.isEmpty(mSubscription.getSubscriptionName())) {
            mTitleView.setText(mContext.getResources().getString(R.string.subscription_name));
        } else {
            mTitleView.setText(mSubscription.getSubscriptionName());
        }
    }

    /**
     * 显示底部
     *
     * @param position
     */
    private void showBottom(int position) {
        // The base-class bottom item bar shows only on the messages tab, and only when
        // showBottomItem allows it. Each tab's underline follows the position.
        if (position == 0) {
            if (showBottomItem) {
                ViewUtils.setViewVisibility(mBottomViewDivier, View.VISIBLE);
                ViewUtils.setViewVisibility(mBottomItemView, View.VISIBLE);
            } else {
                ViewUtils.setViewVisibility(mBottomViewDivier, View.GONE);
                ViewUtils.setViewVisibility(mBottomItemView, View.GONE);
            }
            ViewUtils.setViewVisibility(mTabBottomRight, View.GONE);
            ViewUtils.setViewVisibility(mTabBottomLeft, View.VISIBLE);
        } else {
            ViewUtils.setViewVisibility(mBottomViewDivier, View.GONE);
            ViewUtils.setViewVisibility(mBottomItemView, View.GONE);
            ViewUtils.setViewVisibility(mTabBottomRight, View.VISIBLE);
            ViewUtils.setViewVisibility(mTabBottomLeft, View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view leave mPosition unchanged and just reselect the current page.
        if (v.getId() == R.id.tab_left) {
            mPosition = 0;
        } else if (v.getId() == R.id.tab_right) {
            mPosition = 1;
        }
        getStatisticsTitle();
        mViewPager.setCurrentItem(mPosition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuningLog.i(TAG, "onCreate");
        mActivity = this;
    }

    @Override
    protected void onCreateViewPre() {
        setContentView(inflate(R.layout.yx_activity_brand));
        TranslucentBarUtil.setTranslucent(this, true);
        initView();
        StickyLayoutView mStickyNavLayout = (StickyLayoutView) mActivity.findViewById(R.id.brand_top);
        if (mStickyNavLayout != null) {
            mStickyNavLayout.setScrollTitleChangeListener(new OnTitleVisibilityChangeListener() {
                @Override
                public void onTitleVisibilityChanged(boolean isBackgroundAlphaShow) {
                    // The title and its text are refreshed together each time the sticky header
                    // changes visibility.
                    mTitleView.setVisibility(isBackgroundAlphaShow ? View.VISIBLE : View.GONE);
                    setTitle();
                }

                @Override
                public void onViewScrolled(int dis) {
                    if (null == backgroundView) {
                        return;
                    }
                    // Any positive scroll distance turns on the dark translucent header
                    // background. Zero or negative turns it off.
                    if (dis > 0) {
                        backgroundView.setHasBlackAlphaBg(true);
                    } else {
                        backgroundView.setHasBlackAlphaBg(false);
                    }
                }
            });
        }
    }

    @Override
    protected void onSubscriptionObtained() {
        initData();
    }

    @Override
    protected void onShowSubscriptionEnd() {

    }

    /**
     * 获取统计标题
     *
     * @return
     */
    @Override
    public String getStatisticsTitle() {
        // Any position other than 0 is reported as the selected page.
        if (mPosition == 0) {
            return "云信消息中心/品牌号主页";
        } else {
            return "云信消息中心/品牌号精选页";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the detail page reports an unfollow, the flag is passed on to this page's caller
        // and the page closes.
        if (requestCode == REQUEST_DETAIL && resultCode == Activity.RESULT_OK) {
            if (data.getBooleanExtra(UNFOLLOW, false)) {
                Intent intent = new Intent();
                intent.putExtra(UNFOLLOW, true);
                setPluginResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the request code is logged. No permission result is acted on here, and super is not
        // called.
        CommonUtils2.logInfoConcatInt("onRequestPermissionsResult requestCode = ", requestCode, TAG);
    }
}
