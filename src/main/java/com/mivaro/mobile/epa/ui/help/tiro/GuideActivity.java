package com.mivaro.mobile.epa.ui.help.tiro;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.gesture.GestureManager;
import com.mivaro.mobile.epa.fingerprint.FingerprintManager2;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.logon.session.FingerprintData;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.moreinfo.gesturepwd.GestureLogonActivity;
import com.mivaro.mobile.epa.ui.view.viewpagerindicator.CirclePageIndicator;
import com.mivaro.mobile.epa.utils.EpaUtils;

/**
 * 引导页面
 */
public class GuideActivity extends BaseActivity {

    private ViewPager pager;
    private PagerAdapter pagerAdapter;
    @SuppressWarnings("deprecation")
    private CirclePageIndicator indicator;

    private boolean isClose;
    private ImageView experienceButton;
    private final int[] guideImages = new int[]{R.drawable.guide_one, R.drawable.guide_two, R.drawable.guide_three,
            R.drawable.guide_four, R.drawable.guide_five};

    /**
     * Despite their names, isExistDeviceName and isExsitPublicKey are true when the value is
     * empty. With no logon info both stay true. GestureLogonActivity is chosen only when both
     * values are present and gesture or fingerprint logon is enabled. Otherwise LauncherActivity
     * is chosen.
     */
    private void enterNextPage() {
        FingerprintManager2 fingerprintManager2 = FingerprintManager2.getInstance();
        GestureManager gestureManager = GestureManager.getInstance();
        boolean isFingerPrint = fingerprintManager2.isFingerprintOn();
        boolean isHandPwd = gestureManager.isGestureEnabled();
        boolean isExistDeviceName = true;
        boolean isExsitPublicKey = true;
        FingerprintData fpd = LogonUserInfoUtil.getUserLogonInfo();
        if (fpd != null) {
            isExistDeviceName = android.text.TextUtils.isEmpty(LogonUserInfoUtil.getUserLogonInfo().getDeviceName());
            isExsitPublicKey = android.text.TextUtils.isEmpty(LogonUserInfoUtil.getUserLogonInfo().getPublicKey());
        }
        Intent intent;
        if (isExistDeviceName || isExsitPublicKey || (!isHandPwd && !isFingerPrint)) {
            intent = new Intent(GuideActivity.this, LauncherActivity.class);
        } else {
            intent = new Intent(GuideActivity.this, GestureLogonActivity.class);
        }
        Intent sourceIntent = getIntent();
        if (sourceIntent != null) {
            // linkUrl is forwarded only when it is non-empty. isExternalPageRouter is always
            // forwarded, defaulting to false.
            String linkUrl = sourceIntent.getStringExtra("linkUrl");
            boolean isExternalPageRouter = sourceIntent.getBooleanExtra("isExternalPageRouter", false);
            if (!TextUtils.isEmpty(linkUrl)) {
                intent.putExtra("linkUrl", linkUrl);
            }
            intent.putExtra("isExternalPageRouter", isExternalPageRouter);
        }
        startActivity(intent);
        // Finishing here keeps Back from returning to the guide.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // From API 24 the status bar is transparent and the layout fits the system windows. Older
        // versions go full screen instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            EpaUtils.setTransparentStatusBar(this);
            EpaUtils.setFitsSystemWindows(this, true);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (getIntent() != null) {
            // When isClose is true, leaving the last page only closes the guide and does not
            // navigate on.
            isClose = getIntent().getBooleanExtra("isClose", false);
        }
        pager = (ViewPager) findViewById(R.id.pager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        experienceButton = (ImageView) findViewById(R.id.btn_experience_immediately);
        experienceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClose){
                    finish();
                } else {
                    enterNextPage();
                }
            }
        });
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // isScrolling records whether the latest drag turned into a settle, which means a page
            // flip happened.
            private boolean isScrolling = false;
            private int position = 0;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                this.position = position;
                // With five images the last index is 4. On that page the button replaces the dots.
                if (this.position == guideImages.length - 1) {
                    indicator.setVisibility(View.GONE);
                    experienceButton.setVisibility(View.VISIBLE);
                } else {
                    experienceButton.setVisibility(View.GONE);
                    indicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //拖拽时
                if (state == android.support.v4.view.ViewPager.SCROLL_STATE_DRAGGING) {
                    // Each new drag clears the flag, so only a drag that ends without a settle
                    // counts as swiping past the end.
                    isScrolling = false;
                }
                //惯性滑动时
                else if (state == android.support.v4.view.ViewPager.SCROLL_STATE_SETTLING) {
                    isScrolling = true;
                }
                //闲时: 在最后一页拖动且未发生翻页时进入下一步
                else if (state == android.support.v4.view.ViewPager.SCROLL_STATE_IDLE && position == guideImages.length - 1 && !isScrolling) {
                    if (isClose) {
                        finish();
                    } else {
                        enterNextPage();
                    }
                }
            }
        });
        pagerAdapter = new GuidePagerAdapter();
        pager.setAdapter(pagerAdapter);
        indicator.setViewPager(pager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    class GuidePagerAdapter extends android.support.v4.view.PagerAdapter {
        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("deprecation")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a full-size view (-1 is MATCH_PARENT). The view itself is the returned
            // key, which matches isViewFromObject.
            View view = new View(getApplicationContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setBackgroundResource(guideImages[position]);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
