package com.mivaro.mobile.epa.redpacket.hall;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * 服务协议
 */
public class ServiceAgreementFragment extends BaseRedPacketFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.redpackets_fragment_redpackets_service_agreement;
    }

    @Override
    protected void initData() {
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.loadUrl("https://res.pay.example/eppClientApp/html/hongbao/protocol/red-protocol.html");
    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(),
                ResUtil.getString(getActivity(), R.string.red_packet_redpackets_page_statistics_protocal));
        super.onResume();
    }

    private WebView webView;

    @Override
    protected void initViews(View v) {
        webView = (WebView) v.findViewById(R.id.redpackets_agreement_content);
    }


    @Override
    protected void onFragmentTouch(MotionEvent event) {

    }

    @Override
    protected void bindListeners() {

    }
}
