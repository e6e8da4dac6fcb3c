package com.mivaro.mobile.epa.ui.moreinfo.securitycenter.closeAccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.moreinfo.securitycenter.bean.GuideResultBean;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CloseAccountFailFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = CloseAccountFailFragment.class.getSimpleName();
    private ListView reasonList;
    private TextView moreButton;
    private List<GuideResultBean> reasons;
    private TextView chatButton;
    String pageName;

    /**
     * Shows at most count reasons. With 5 reasons and count 3, the first 3 appear with the more
     * button and no chat button; showReasons(5) then shows all 5 and swaps the two buttons.
     */
    private void showReasons(int count){

        if(reasons.size() <= count){
            reasonList.setAdapter(new CloseAccountReasonAdapter(getActivity(),reasons));
            moreButton.setVisibility(View.GONE);
            chatButton.setVisibility(View.VISIBLE);
        }else{
            moreButton.setVisibility(View.VISIBLE);
            chatButton.setVisibility(View.GONE);
            List<GuideResultBean> reasonShow = new LinkedList<>();
            for(int i = 0;i < count;i++){
                reasonShow.add(reasons.get(i));
            }
            reasonList.setAdapter(new CloseAccountReasonAdapter(getActivity(),reasonShow));
        }
    }
    /**
     * A null array leaves the previous list untouched; otherwise the list is rebuilt. A bad
     * element stops parsing, and the entries read before it are kept.
     */
    public void loadReasons(JSONArray array){
        if(array == null)
            return;
        if(reasons == null){
            reasons = new LinkedList<>();
        }else{
            reasons.clear();
        }
        try {
            for(int i = 0;i < array.length();i++){
                reasons.add(new GuideResultBean(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_closeaccount_fail, container, false);

        pageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.unregister_unable_pageid), getString(R.string.unregister_unable_pagetitle),null);

        moreButton = (TextView) v.findViewById(R.id.ca_fail_more);
        moreButton.setOnClickListener(this);

        reasonList = (ListView) v.findViewById(R.id.failReasons);

        chatButton = (TextView) v.findViewById(R.id.closeaccount_chat);
        chatButton.setOnClickListener(this);
        // Three reasons are shown at first. loadReasons must have run before the view is created,
        // since showReasons reads the list.
        showReasons(3);
        return v;
    }
    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.ca_fail_more){
            CustomStatisticsProxy.setCustomEvent("click", "clickno",CommonUtils2.getAppStringById(R.string.statistics_setting_sc_more));
            // With no reasons, pressing more only hides the more button.
            if (reasons != null && reasons.size() > 0) {
                showReasons(reasons.size());
            }
            moreButton.setVisibility(View.GONE);
        }else if(v.getId() == R.id.closeaccount_chat){
            PageRouterUtil.getInstance().gotoPageWithFlag(getActivity(),"com.example.app://?key=customerService",true);

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPauseForSA(this,"","",pageName,"");
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResumeForSA(this,"",pageName,null);
    }
}
