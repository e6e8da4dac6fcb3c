package com.mivaro.mobile.epa.heshenloan.fragment;

import android.app.Fragment;

import com.mivaro.mobile.epa.hsloan.cache.LoanSession;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

public abstract class BaseStatisticsFragment extends Fragment {

    private String pageName;

    protected void initPageName(String pageName, String title){
        this.pageName = CustomStatisticsProxy.getSANewPageName(pageName,title, LoanSession.getExtras());
    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPauseForSA(this,"","",pageName,"");
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResumeForSA(this,"",pageName,null);
        super.onResume();
    }
}
