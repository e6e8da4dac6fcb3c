package com.mivaro.mobile.epa.heshenloan.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.hsloan.LoanResult;
import com.mivaro.mobile.epa.heshenloan.ui.HSLoanActivity;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.heshenloan.R;

/**
 * Final page. It records SUCCESS as the result and closes the activity after a short countdown or
 * on tap.
 */
public class SuccessFragment extends BaseStatisticsFragment implements View.OnClickListener {

    private TextView confirmButton;

    /**
     * Seconds left. The button shows 2s, then 1s, and the activity finishes about 2 seconds after
     * the view is created.
     */
    private int countdown = 2;

    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Checked before updating the text, so 0s is never shown; the tick that finds 0
            // finishes instead.
            if (countdown == 0) {
                getActivity().finish();
                return;
            }
            confirmButton.setText(getString(R.string.hsloan_confirm) + "(" + countdown + "s)");
            countdown--;
            countdownHandler.sendEmptyMessageDelayed(1, 1000);
        }
    };

    public SuccessFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        initPageName(getString(R.string.hsloan_statistics_page_success), getString(R.string.hsloan_statistics_page_success_title));
        View rootView = inflater.inflate(R.layout.hsloan_fragment_success, null);
        confirmButton = rootView.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
        ((HSLoanActivity) getActivity()).setResultCode(LoanResult.SUCCESS);
        // The result is set just before the countdown starts, so both the timed finish and the
        // button finish report success.
        countdownHandler.sendEmptyMessage(1);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Drops pending ticks so the handler does not call finish after the fragment is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // 数据埋点
        EpaCommonUtils.trackClickWithCategory(getString(R.string.hsloan_statistics_page_success), getString(R.string.hsloan_modid_success)
                , getString(R.string.hsloan_click_page_success));
        getActivity().finish();
    }
}
