package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.adapter.PriceTabPagerAdapter;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.coupon.GroupChargeApi;
import com.mivaro.mobile.epa.mobilerecharge.coupon.RechargeDataRequester;
import com.mivaro.mobile.epa.mobilerecharge.listeners.SpellQuickFragment;
import com.mivaro.mobile.epa.mobilerecharge.model.FacePriceListResponse;
import com.mivaro.mobile.epa.mobilerecharge.model.KeyValueItem;
import com.mivaro.mobile.epa.mobilerecharge.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class SpellQuickTourListActivity extends MrBaseActivity {

    private PagerSlidingTabStrip tabStrip;

    ViewPager viewPager;

    private LinearLayout emptyView;
    private View errorView;

    SpellQuickFragment currentFragment;

    private PriceTabPagerAdapter pagerAdapter;

    private GroupChargeApi model;

    private String bubbleSwitch;
    private KeyValueItem cityInfo;
    private String mobileNo = "";
    private String businessType;

    List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private int currentIndex = 0;

    boolean initialized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_charge_spell_quick_tour_activity);
        setHeadTitle(R.string.mobile_charge_spell_quick_tour);
        setHeadLeftBtn(R.drawable.mobile_charge_btn_webview_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "");

        setHeadRightBtn(R.string.mobile_charge_spell_charge_about, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpellQuickTourListActivity.this, SpellChargeOrderDetailsActivity.class);
                startActivity(intent);
            }
        });

        if (getIntent() != null) {
            mobileNo = getIntent().getStringExtra("mobileNo");
            businessType = getIntent().getStringExtra("businessType");
            bubbleSwitch = getIntent().getStringExtra("bubbleSwitch");
            cityInfo = ((KeyValueItem) getIntent().getSerializableExtra("cityInfoModel"));
        }
        model = new GroupChargeApi(this);
        new RechargeDataRequester(this);

        emptyView = (LinearLayout) findViewById(R.id.ll_quick_empty);
        viewPager = (ViewPager) findViewById(R.id.view_pager_quick_tour);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.quick_tour_tab);
        errorView = findViewById(R.id.spell_charge_quick_error_view);
        errorView.setOnClickListener(new QuickTourErrorClickListener(this));
        loadTabs();

        tabStrip.setOnTabClickListener(new TabSelectListener(this));
        viewPager.addOnPageChangeListener(new QuickTourPageChangeListener(this));
    }

    final void loadTabs() {
        model.getFaceValueTitleList(mobileNo, businessType, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                FacePriceListResponse list = (FacePriceListResponse) response;
                if (list == null || list.facePriceList.size() <= 0) {
                    tabStrip.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    tabStrip.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);
                    SpellQuickTourListActivity activity = SpellQuickTourListActivity.this;
                    activity.titles.clear();
                    // A reload drops the pages of the last load, which the pager would else
                    // attach again in place of the new ones under the same tags.
                    for (Fragment old : activity.fragments) {
                        activity.getSupportFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
                    }
                    activity.fragments.clear();
                    activity.titles.addAll(list.facePriceList);
                    for (int i = 0; i < activity.titles.size(); i++) {
                        Fragment fragment = new SpellQuickFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", activity.titles.get(i));
                        bundle.putString("mobileNo", activity.mobileNo);
                        bundle.putString("businessType", businessType);
                        bundle.putString("bubbleSwitch", bubbleSwitch);
                        bundle.putSerializable("cityInfoModel", cityInfo);
                        fragment.setArguments(bundle);
                        activity.fragments.add(fragment);
                    }

                    activity.pagerAdapter = new PriceTabPagerAdapter(
                            activity.getSupportFragmentManager(), activity.fragments,
                            activity.titles, businessType);
                    activity.viewPager.setAdapter(activity.pagerAdapter);

                    viewPager.setOffscreenPageLimit(1);
                    tabStrip.setViewPager(viewPager);

                    viewPager.setCurrentItem(currentIndex);
                    currentFragment = ((SpellQuickFragment) fragments.get(currentIndex));
                }

            }

            @Override
            public void onError(VolleyError e) {

                ToastUtil.showMessage(SpellQuickTourListActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                LogUtils.e("SpellChargeLogHelp", TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                tabStrip.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        });
    }

    public static void start(Context context, String mobileNo,
                             String businessType,
                             KeyValueItem cityInfo,
                             String bubbleSwitch) {
        Intent intent = new Intent(context, SpellQuickTourListActivity.class);
        intent.putExtra("mobileNo", mobileNo);
        intent.putExtra("businessType", businessType);
        intent.putExtra("cityInfoModel", cityInfo);
        intent.putExtra("bubbleSwitch", bubbleSwitch);
        context.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChargeHelper.onPagePause(this, "", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChargeHelper.onPageResume(this, "", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 999 && resultCode == RESULT_OK) {
            loadTabs();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (currentFragment != null) {
            currentFragment.onBackPressed();
        } else {
            finish();
        }
    }
}
