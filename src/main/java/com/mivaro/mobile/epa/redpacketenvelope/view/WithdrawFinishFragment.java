package com.mivaro.mobile.epa.redpacketenvelope.view;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.redpacketenvelope.R;
import com.mivaro.mobile.epa.redpacketenvelope.base.RedPacketEnvelopeBaseFragment;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * Shows the withdrawn amount and opens the account page on click. The fragment must be created
 * with an "amount" argument, or onCreateView throws.
 */
public class WithdrawFinishFragment extends RedPacketEnvelopeBaseFragment implements View.OnClickListener {

    String amount;
    TextView amountView;
    Button checkButton;


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.click2check_amount) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", RechargeUtil.getResString(R.string.statistics_red_envelope_withdraw_check));
            Intent intent = new Intent();
            // The target activity is named only by a string, so a rename there is not caught at
            // compile time, and startActivity throws if no such activity is registered.
            ComponentName componentName = new ComponentName(getActivity(), "com.mivaro.mobile.epa.account.myaccount.MyAccountMainActivity");
            intent.setComponent(componentName);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root layout params of the inflated layout are dropped, and
        // attachToRoot has no effect.
        View view = inflater.inflate(R.layout.red_envelope_withdraw_finish_fragment, null, true);
        amountView = (TextView) view.findViewById(R.id.redenvelope_amount);
        amount = getArguments().getString("amount");
        setHeadTitle(RechargeUtil.getResString(R.string.red_envelope_withdraw_success));
        checkButton = (Button) view.findViewById(R.id.click2check_amount);
        checkButton.setOnClickListener(this);

        // The raw argument string goes through convertF2Y; only the converted text is displayed.
        amountView.setText(AmountUtils.convertF2Y(amount));

        RechargeUtil.setRechargeButtonState(checkButton,true);
        return view;
    }

}
