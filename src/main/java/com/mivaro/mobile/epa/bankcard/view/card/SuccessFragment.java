package com.mivaro.mobile.epa.bankcard.view.card;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.bankcard.view.BCBaseActivity;
import com.mivaro.mobile.epa.bankcard.view.BCBaseFragment;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * 描述：  开卡成功页面
 */
public class SuccessFragment extends BCBaseFragment {

    private Button confirmButton;
    private TextView bankInfoText;
    private String pageName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bc_fragment_open_quickcard_success, container, false);
        // A clickable root consumes touches so they do not fall through to views beneath this
        // fragment.
        v.setClickable(true);

        confirmButton = (Button) v.findViewById(R.id.bcm_open_success_btn);
        bankInfoText = (TextView) v.findViewById(R.id.textview_bank_info);

        confirmButton.setOnClickListener(new SuccessButtonListener(SuccessFragment.this));

        // Arguments are required, and a missing bundle throws. Without "bankName" the text keeps
        // its layout default. Example: "A" and "1234" give "A  尾号1234".
        if(getArguments().getString("bankName") != null){
            String bankInfo = getArguments().getString("bankName") + "  尾号" + getArguments().get("cardNum");
            bankInfoText.setText(bankInfo);
        }

        setActivityTitle(getString(R.string.bc_add_bankcard_success));
        SuccessBackListener backListener = new SuccessBackListener(this);

        Activity activity = getActivity();
        // The back button is wired only when the host is a BCBaseActivity.
        if (activity instanceof BCBaseActivity) {
            ((BCBaseActivity) activity).setLeftButton(0, backListener, "");
        }

        pageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.bc_sa_add_success_pageId),getString(R.string.bc_sa_add_success_pagetitle),null);
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPauseForSA(this.getActivity(),"","",pageName,"");
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResumeForSA(this.getActivity(),"",pageName,null);
    }
}
