/*
 * Shows the screen that follows a finished withdrawal or conversion. onCreateView reads the
 * "amount" argument, rounds it up to a whole multiple of 100 and shows it through
 * AmountUtils.convertF2Y. The one button opens the e-ticket screen through ETicketProxy, and the
 * callbacks passed there send the user either to logon or to a page.
 */
package com.mivaro.mobile.epa.redpacketenvelope.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.eticket.ETicketProxy;
import com.mivaro.mobile.epa.eticket.ETicketResult;
import com.mivaro.mobile.epa.eticket.IETicket;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.redpacketenvelope.R;
import com.mivaro.mobile.epa.redpacketenvelope.base.RedPacketEnvelopeBaseFragment;
import com.mivaro.mobile.epa.redpacketenvelope.utils.RedEnvelopeHelper;

/**
 * 提现完成页面
 */
public class RedEnvelopeFinishFragment extends RedPacketEnvelopeBaseFragment implements View.OnClickListener {
    /**
     * 提现金额
     */
    TextView amountView;
    /**
     * 传入的金额
     */
    String amount;
    /**
     * 查看电子券按钮
     */
    Button checkTicketButton;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.click2check_ticket) {
            // The empty string and the null arguments go to ETicketProxy unchanged. The anonymous
            // IETicket reads getActivity() each time it is called, so it acts on whatever activity
            // hosts the fragment at callback time.
            ETicketProxy.goToEticket(null, SourceConfig.SourceType.EPP_ANDROID, DeviceInfoUtil.getVerName(getActivity()), getActivity(), "", null, new IETicket() {
                @Override
                public void callBack(ETicketResult eTicketResult, String s) {
                    // callBack ignores both the result and the string it is given and always
                    // routes to the logon flow.
                    EPAModule.getIntance(getActivity()).getAccount_interface().gotoNeedLogon(getActivity());
                }

                @Override
                public void ticketUse(String ticketResult) {
                    // ticketUse hands the string it receives straight to
                    // RedEnvelopeHelper.gotoPage as the page to open.
                    RedEnvelopeHelper.gotoPage(getActivity(), ticketResult);
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.red_envelope_finish_fragment, null, true);
        amountView = (TextView) view.findViewById(R.id.redenvelope_amount);
        // Requires arguments holding an "amount" of decimal digits. A missing bundle, a missing
        // key or a non-numeric value makes this line or the parse below throw.
        amount = this.getArguments().getString("amount");
        int intAmount = Integer.parseInt(amount);
        // Rounds up to a whole hundred. For example, 1234 gives remainder 34, so the result is
        // 1234 / 100 + 1 = 13. 1200 gives 12. For a negative value the remainder is never above
        // zero, so it is only truncated toward zero.
        if (intAmount % 100 > 0) {
            amount = String.valueOf((intAmount / 100 + 1));
        } else {
            amount = String.valueOf((intAmount / 100));
        }
        // Appending "00" turns the rounded count back into hundredths: 13 becomes "1300" before
        // formatting.
        amountView.setText(AmountUtils.convertF2Y(amount + "00"));
        setHeadTitle(RechargeUtil.getResString(R.string.convert_success));
        checkTicketButton = (Button) view.findViewById(R.id.click2check_ticket);
        checkTicketButton.setOnClickListener(this);
        // The button is enabled as soon as the view is built; nothing here disables it again.
        RechargeUtil.setRechargeButtonState(checkTicketButton, true);
        return view;
    }
}
