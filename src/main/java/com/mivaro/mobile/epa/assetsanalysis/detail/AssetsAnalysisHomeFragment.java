package com.mivaro.mobile.epa.assetsanalysis.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.assetsanalysis.view.ControlableViewPager;
import com.mivaro.mobile.epa.assetsanalysis.view.CustomPageIndicator;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.dialog.InsuranceHintDialog;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseFragment;

public class AssetsAnalysisHomeFragment extends BaseFragment {

    private ControlableViewPager viewPager;
    private CustomPageIndicator pageIndicator;

    private static final int[] tabTitles = new int[]{R.string.asset_distribution_tab, R.string.income_analyse_tab};

    private String pageName = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assetsanalysis_home, container, false);
        pageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.sa_assetanalysis_pageid),getString(R.string.sa_assetanalysis_pagetitle),null);
        viewPager = (ControlableViewPager) view.findViewById(R.id.pager);
        pageIndicator = (CustomPageIndicator) view.findViewById(R.id.indicator);
        if(PreferenceUtil.isHintEnabled(EPApp.instance, ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo(), true)&&!getArguments().getBoolean(".assetsanalysis.AssetsAnalysisActivity.is_open_insurance")){
            CustomStatisticsProxy.setCustomEvent("click","clickno",CommonUtils2.getAppStringById(R.string.statistics_assets_analysis_dialog));
            PreferenceUtil.setHintEnabled(EPApp.instance, ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo(),false);
            InsuranceHintDialog.showHint(getFragmentManager(), new InsuranceLinkListener(this));
        }
        HomePagerAdapter pagerAdapter = new HomePagerAdapter(getFragmentManager());

        viewPager.setAdapter(pagerAdapter);

        pageIndicator.setTabLayoutRes(R.layout.fragment_assets_analysis_tab);
        pageIndicator.setupWithViewPager(viewPager, 0);
        pageIndicator.setOnTabSelectedListener(new PageIndicatorListener(this));
        return view;
    }



    class HomePagerAdapter extends FragmentPagerAdapter {
        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return CommonUtils2.getAppStringById(AssetsAnalysisHomeFragment.tabTitles[position]);
        }

        @Override
        public int getCount() {
            return AssetsAnalysisHomeFragment.tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new AssetsDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putAll(getArguments());
                    bundle.putString("index", position + "");
                    fragment.setArguments(bundle);

                    break;
                case 1:
                    fragment = new AssetsDetailFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("index", position + "");
                    fragment.setArguments(bundle1);
                    break;
                default:
                    break;
            }

            return fragment;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPauseForSA(this,CommonUtils2.getAppStringById(R.string.myassets_assetsanalysis_homepage), "", pageName, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResumeForSA(this, CommonUtils2.getAppStringById(R.string.myassets_assetsanalysis_homepage),pageName,null);
    }
}
