package com.mivaro.mobile.epa.ui.moreinfo.securitycenter.closeAccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.fingerprint.FingerprintManager2;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.yunxin.depend.YunxinChatManager;

public class CloseAccountSuccessFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = CloseAccountSuccessFragment.class.getSimpleName();

    private TextView tologinButton ;
    private TextView nextButton ;
    @Override
    public void onClick(View v) {
        // Both buttons log out with the tag "CLOSEACCOUNT_SUCCESS". "Next" then opens
        // LauncherActivity on the home app. "To login" opens the logon screen instead and finishes
        // the host activity.
        switch (v.getId()){
            case R.id.ca_success_next:
                CustomStatisticsProxy.setCustomEvent("click","clickno",CommonUtils2.getAppStringById(R.string.statistics_setting_sc_seeyou));
                HandlerLogonOperation.getInstance().logonOut("CLOSEACCOUNT_SUCCESS");
                Intent intent = new Intent(getActivity(), LauncherActivity.class);
                intent.putExtra("openApps","home");
                this.startActivity(intent);
            break;
            case R.id.ca_success_tologin:
                CustomStatisticsProxy.setCustomEvent("click","clickno",CommonUtils2.getAppStringById(R.string.statistics_setting_sc_relogin));
                // The account number is read from the current RandomPassManager info, which must
                // be an ExchangeRmdNumBean. It is read before logonOut is called.
                YunxinChatManager.getInstance().logout(EPApp.instance, ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
                HandlerLogonOperation.getInstance().logonOut("CLOSEACCOUNT_SUCCESS");
                CustomStatisticsProxy.setLogout();
                Bundle bundle = new Bundle();
                // toHome and openApps tell the logon screen to open home after logon.
                bundle.putBoolean("toHome" , true ) ;
                bundle.putString("openApps","home");
                LogonProxyUtil.getInstance().startLogonActivity(getActivity() , bundle , null);
                // The host activity finishes before the hotline dialog is dismissed.
                getActivity().finish();
                HotLineDialog.dismissDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate( R.layout.fragment_closeaccount_success, container, false);
        tologinButton = ((TextView) contentView.findViewById(R.id.ca_success_tologin));
        nextButton = (TextView) contentView.findViewById(R.id.ca_success_next);
        tologinButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Each time the view is created, the fingerprint module is handed the current logon info.
        FingerprintManager2.getInstance().updateLogonInfo(LogonUserInfoUtil.getUserLogonInfo());
        return contentView;

    }


    @Override
    public void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Statistics record this screen under the close-success page name while it is resumed.
        CustomStatisticsProxy.onResume(getActivity(),CommonUtils2.getAppStringById(R.string.securitycenter_closesuccess));
    }
}
