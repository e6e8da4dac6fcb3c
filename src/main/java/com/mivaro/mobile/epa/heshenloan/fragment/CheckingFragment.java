package com.mivaro.mobile.epa.heshenloan.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.heshenloan.ui.HSLoanActivity;
import com.mivaro.mobile.epa.hsloan.LoanResult;
import com.mivaro.mobile.heshenloan.R;

public class CheckingFragment extends BaseStatisticsFragment implements View.OnClickListener {
    private TextView confirmButton;
    private int countdownSeconds = 2;
    private Handler countdownHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(countdownSeconds == 0){
                getActivity().finish();
                return;
            }
            confirmButton.setText(getString(R.string.hsloan_confirm)+"("+countdownSeconds+"");
            countdownSeconds --;
            countdownHandler.sendEmptyMessageDelayed(1,1000);
        }
    };

    @Override
    public void onClick(View v) {
        EpaCommonUtils.trackClick(getString(R.string.hsloan_statistics_page_checking),getString(R.string.hsloan_modid_checking),getString(R.string.hsloan_click_page_checking));
        getActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        initPageName(getString(R.string.hsloan_statistics_page_checking),getString(R.string.hsloan_statistics_page_checking_title));
        View root = inflater.inflate(R.layout.hsloan_fragment_checking,null);

        confirmButton = (TextView)root.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);

        ((HSLoanActivity)getActivity()).setResultCode(LoanResult.PENGDING_REVIEW);

        countdownHandler.sendEmptyMessage(1);
        return root;
    }

    @Override
    public void onDestroy() {
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
