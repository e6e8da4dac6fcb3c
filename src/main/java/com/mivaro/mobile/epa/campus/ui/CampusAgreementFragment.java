package com.mivaro.mobile.epa.campus.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.campus.widget.CampusTopWidget;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.webview.listener.EmptyWebViewListener;
import com.mivaro.webview.view.CustomWebView;

/**
 * 开通校园卡协议
 */
public class CampusAgreementFragment extends BaseFragment implements CampusTopWidget.OnTopWidgetListener{

    /**
     * 协议地址
     */
    private final static String AGREEMENT_URL = text.CommonUtils2.appendTwoReturn(new StringBuilder(), EndpointConfig.getInstance().eppClientUrl,"collegeCard/SigningDoc/EPPCollegRechargeSigning.htm") ;

    private CampusTopWidget topWidget;

    private CustomWebView webView;

    private BaseActivity activity;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The head title is set here because the activity is guaranteed attached once
        // onActivityCreated runs.
        activity = (BaseActivity) getActivity();
        activity.setHeadTitle(R.string.auth_service_treaty);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.campus_fragment_agreement, container, false);
        interceptViewClickListener(view);
        webView = (CustomWebView) view.findViewById(R.id.camp_agreement_wv);
        topWidget = (CampusTopWidget) view.findViewById(R.id.camp_agreement_top);
        // AGREEMENT_URL is fixed when the class first loads. A later change to EndpointConfig's
        // baseUrl is not picked up.
        webView.initWebView(false, AGREEMENT_URL, "", new EmptyWebViewListener());
        webView.loadUrl(AGREEMENT_URL);
        // Item 0 (back) is shown and item 2 is hidden. onTopAction pops on code 0.
        topWidget.setItemVisibility(View.VISIBLE, 0);
        topWidget.setItemVisibility(View.GONE, 2);
        topWidget.setItemContent(CommonUtils2.getAppStringById(R.string.camp_charge_protocol),
                0, 1);
        topWidget.setTopWidgetListener(this);
        return view;
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTopAction(int actionCode) {
        if(actionCode == 0){
            getFragmentManager().popBackStack();
        }
    }

}
