package com.mivaro.mobile.epa.register.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.register.R;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * 功能：协议查看弹窗
 */

public class RegisterProtocolDialog extends DialogFragment implements View.OnClickListener {

    private TextView protocolContentOne;
    private TextView protocolContentTwo;
    private ScrollView protocolScroll;
    String pageName;

    @Override
    public void onClick(View v) {
        // Each protocol link opens its page through the router. The privacy, finance and member
        // pages pick a production or pre-release host from isPrd. The service protocol always uses
        // the production host.
        if (R.id.tv_rm_register_service_protocol == v.getId()) {
            PageRouterProxy.getInstance().gotoPageRouter(getActivity(), PageRouterProxy.getPageRouterUrl("https://respay.example/eppClientApp/accountDoc/EppAccountProtocol.html"), null);
        } else if (R.id.tv_rm_register_privacy_protocol == v.getId()) {
            if (Environment_Config.getInstance().isPrd) {
                PageRouterProxy.getInstance().gotoPageRouter(getActivity(), PageRouterProxy.getPageRouterUrl("https://respay.example/eppClientApp/accountDoc/privacy.html"), null);
            } else {
                PageRouterProxy.getInstance().gotoPageRouter(getActivity(), PageRouterProxy.getPageRouterUrl("https://resappprexg.example/eppClientApp/accountDoc/privacy.html"), null);
            }
        } else if (R.id.tv_rm_register_epause_protocol == v.getId()) {
            if (Environment_Config.getInstance().isPrd) {
                PageRouterProxy.getInstance().gotoPageRouter(getActivity(), PageRouterProxy.getPageRouterUrl("https://respay.example/eppClientApp/accountDoc/PayFinance.html"), null);
            } else {
                PageRouterProxy.getInstance().gotoPageRouter(getActivity(), PageRouterProxy.getPageRouterUrl("https://respaypre.example/eppClientApp/accountDoc/PayFinance.html"), null);
            }
        } else if (R.id.tv_rm_register_snapp_protocol == v.getId()) {
            if (Environment_Config.getInstance().isPrd) {
                PageRouterProxy.getInstance().gotoPageRouter(getActivity(), PageRouterProxy.getPageRouterUrl("https://respay.example/eppClientApp/accountDoc/PayMember.html"), null);
            } else {
                PageRouterProxy.getInstance().gotoPageRouter(getActivity(), PageRouterProxy.getPageRouterUrl("https://respaypre.example/eppClientApp/accountDoc/PayMember.html"), null);
            }
        } else if (R.id.rl_rm_register_protocol_btn == v.getId()) {
            // The confirm button reports the click before closing only this dialog.
            RechargeUtil.reportComClick(getString(R.string.rm_protocal_pageid), getString(R.string.rm_protocal_modid), getString(R.string.rm_protocal_eleid));
            dismiss();
        } else if (R.id.iv_close == v.getId()) {
            // The close icon finishes the whole host activity, not just the dialog.
            getActivity().finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root layout params from the XML are not applied.
        View view = View.inflate(getActivity(), R.layout.rm_dialog_register_protocol, null);
        protocolContentOne = (TextView) view.findViewById(R.id.tv_rm_register_protocol_content_1);
        StringBuffer sb = new StringBuffer();
        // The <strong> tag opened here is closed in the next append, so the two parts must stay
        // together for Html.fromHtml to bold them.
        sb.append("  对于出租、出借、出售、购买支付账户，假冒他人身份或虚构代理关系开立支付账户的用户，<strong>示例钱包将在5年内暂停其支付账户所有业务并不再为其开立新户。");
        sb.append("您充分了解并清楚知晓出租、出借、出售、购买示例钱包账户的相关法律责任和惩戒措施，承诺依法合规开立和使用本人示例钱包账户。</strong>");
        protocolContentOne.setText(Html.fromHtml(sb.toString()));
        protocolContentTwo = (TextView) view.findViewById(R.id.tv_rm_register_protocol_content_2);
        sb = new StringBuffer();
        sb.append("  您在申请注册流程中点击同意前，");
        sb.append("<strong>请您务必审慎阅读、充分理解协议中相关条款内容，尤其是以粗体显示的部分。");
        sb.append("如果您不同意相关协议或其中任何条款约定，您应立即停止注册程序。</strong>");
        protocolContentTwo.setText(Html.fromHtml(sb.toString()));
        protocolScroll = (ScrollView) view.findViewById(R.id.scroll_protocol_content);
        // The scroll area is fixed at 70% of screen height, e.g. 1920 px gives 1344 px.
        int screenHeight = DeviceInfoUtil.getScreenHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = protocolScroll.getLayoutParams();
        layoutParams.height = (int) (screenHeight * 0.7f);
        protocolScroll.setLayoutParams(layoutParams);

        view.findViewById(R.id.tv_rm_register_service_protocol).setOnClickListener(this);
        view.findViewById(R.id.tv_rm_register_privacy_protocol).setOnClickListener(this);
        view.findViewById(R.id.tv_rm_register_epause_protocol).setOnClickListener(this);
        view.findViewById(R.id.tv_rm_register_snapp_protocol).setOnClickListener(this);
        view.findViewById(R.id.rl_rm_register_protocol_btn).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        // Computed here because onResume and onPause use it, and they run after the view is
        // created.
        pageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.rm_protocal_pageid), getString(R.string.rm_protocal_pagetitle), null);
        return view;
    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPauseForSA(this, "", "", pageName, "");
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResumeForSA(this, "", pageName, null);
        super.onResume();
    }

}
