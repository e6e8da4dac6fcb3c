package com.mivaro.mobile.epa.campus.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.campus.widget.CampusTopWidget;
import com.mivaro.mobile.epa.ui.base.BaseFragment;

/**
 * 一卡通
 */
public class CampusAdvFragment extends BaseFragment implements CampusTopWidget.OnTopWidgetListener {

    private View rootView;

    private CampusTopWidget topWidget;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The title is the literal "一卡通活动". Items 0 and 1 are shown and item 2 is hidden.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.campus_fragment_adviment, null);
        interceptViewClickListener(rootView);
        topWidget = (CampusTopWidget) rootView.findViewById(R.id.camp_first_adv_top);
        topWidget.setItemContent("一卡通活动", 0, 1);
        topWidget.setItemVisibility(View.VISIBLE, 0);
        topWidget.setItemVisibility(View.VISIBLE, 1);
        topWidget.setItemVisibility(View.GONE, 2);
        topWidget.setTopWidgetListener(this);
        return rootView;
    }

    @Override
    public void onTopAction(int actionCode) {
        // Code 0 is the back action and pops this fragment.
        if(actionCode == 0){
            getFragmentManager().popBackStack();
        }
    }
}
