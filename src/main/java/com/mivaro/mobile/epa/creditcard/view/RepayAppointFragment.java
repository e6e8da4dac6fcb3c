package com.mivaro.mobile.epa.creditcard.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.base.CreditCardBaseFragment;
import com.mivaro.mobile.epa.creditcard.config.UrlConfig;
import com.mivaro.mobile.epa.creditcard.helper.BankIconLoader;
import com.mivaro.mobile.epa.creditcard.model.CreateTaskModel;
import com.mivaro.mobile.epa.creditcard.model.CreateTaskParamModel;
import com.mivaro.mobile.epa.creditcard.reminder.RepayTaskRequest;
import com.mivaro.mobile.epa.creditcard.reminder.ResultCallback;
import com.mivaro.mobile.epa.creditcard.widget.OnSubmitListener;
import com.mivaro.mobile.epa.creditcard.widget.PeriodPickerDialog;
import com.mivaro.mobile.epa.creditcard.widget.WheelPickerDialog;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Booking a repayment of the card chosen on the repayment page: the amount, once or every month
 * (and for how many months), the day, and the agreement to the booking rules. The arguments hold
 * the card as the repayment page's buildRepayBundle gives it.
 */
public class RepayAppointFragment extends CreditCardBaseFragment {

    static final String FRAGMENT_TAG = "RepayAppointFragment";

    /** the booking being filled in */
    final CreateTaskParamModel repayInfo = new CreateTaskParamModel();

    /** shown while an amount is typed */
    View amountTipView;

    private TextView periodText;
    private View periodNumLayout;
    private TextView periodNumText;
    private TextView dateText;
    private CheckBox agreementCheckBox;
    private Button confirmButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.creditcard_repayment_fragment_repay_appoint, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        repayInfo.remindId = args.getString("remindId");

        BankIconLoader.loadIcon((ImageView) root.findViewById(R.id.credit_appoint_bank_icon), args.getString("iconUrl"));
        ((TextView) root.findViewById(R.id.credit_appoint_bank_name)).setText(
                args.getString("bankName", "") + "(" + args.getString("cardNoLast", "") + ")");
        ((TextView) root.findViewById(R.id.credit_appoint_bank_holder)).setText(args.getString("cardHolderName", ""));

        EditText amountEdit = (EditText) root.findViewById(R.id.credit_appoint_repay_amount);
        amountTipView = root.findViewById(R.id.credit_appoint_fee_tip_layout);
        amountTipView.setVisibility(View.GONE);
        amountEdit.addTextChangedListener(new RepayAmountWatcher(this, 8));
        amountEdit.setOnFocusChangeListener(new StatFocusListener(this));

        periodText = (TextView) root.findViewById(R.id.credit_appoint_repay_period);
        periodNumLayout = root.findViewById(R.id.credit_appoint_repay_period_num_layout);
        periodNumText = (TextView) root.findViewById(R.id.credit_appoint_repay_period_num);
        dateText = (TextView) root.findViewById(R.id.credit_appoint_repay_date);
        periodNumLayout.setVisibility(View.GONE);
        periodText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePeriod();
            }
        });
        periodNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePeriodCount();
            }
        });
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDay();
            }
        });

        agreementCheckBox = (CheckBox) root.findViewById(R.id.credit_appoint_agreement_checkbox);
        agreementCheckBox.setOnCheckedChangeListener(new RepayCheckedListener(this));
        root.findViewById(R.id.credit_appoint_agreement_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EpaCommonUtils.gotoPage(getActivity(), UrlConfig.getInstance().paymentReservationRuleUrl);
            }
        });

        confirmButton = (Button) root.findViewById(R.id.credit_appoint_confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        updateConfirmButton(this);
        return root;
    }

    /**
     * The booking can be sent once it has an amount, a kind, a day (and a number of months for a
     * monthly one) and the rules are agreed to.
     */
    static void updateConfirmButton(RepayAppointFragment fragment) {
        CreateTaskParamModel info = fragment.repayInfo;
        boolean complete = !TextUtils.isEmpty(info.repayAmount) && info.taskType > 0
                && !TextUtils.isEmpty(info.repayDay)
                && (info.taskType == 1 || !TextUtils.isEmpty(info.totalPeriods))
                && fragment.agreementCheckBox.isChecked();
        fragment.confirmButton.setEnabled(complete);
    }

    private void choosePeriod() {
        PeriodPickerDialog dialog = new PeriodPickerDialog();
        dialog.setOnPeriodSelectedListener(new PeriodPickerDialog.OnPeriodSelectedListener() {
            @Override
            public void onPeriodSelected(int per, String value) {
                repayInfo.taskType = per;
                periodText.setText(value);
                periodNumLayout.setVisibility(per == 2 ? View.VISIBLE : View.GONE);
                updateConfirmButton(RepayAppointFragment.this);
            }
        });
        dialog.show(getFragmentManager(), "");
    }

    private void chooseDay() {
        final List<String> days = new ArrayList<String>();
        for (String day : RemindDayOptions.DAYS) {
            days.add(day);
        }
        int selected = days.indexOf(repayInfo.repayDay);
        new WheelPickerDialog(getActivity(), days, Math.max(selected, 0), new OnSubmitListener() {
            @Override
            public void onSubmit(Map<String, String> params) {
                repayInfo.repayDay = params.get("data");
                dateText.setText(repayInfo.repayDay);
                updateConfirmButton(RepayAppointFragment.this);
            }
        }).showAtLocation(dateText, android.view.Gravity.BOTTOM, 0, 0);
    }

    private void choosePeriodCount() {
        final List<String> counts = new ArrayList<String>();
        for (int i = 1; i <= 12; i++) {
            counts.add(String.valueOf(i));
        }
        int selected = counts.indexOf(repayInfo.totalPeriods);
        new WheelPickerDialog(getActivity(), counts, Math.max(selected, 0), new OnSubmitListener() {
            @Override
            public void onSubmit(Map<String, String> params) {
                repayInfo.totalPeriods = params.get("data");
                periodNumText.setText(repayInfo.totalPeriods);
                updateConfirmButton(RepayAppointFragment.this);
            }
        }).showAtLocation(periodNumText, android.view.Gravity.BOTTOM, 0, 0);
    }

    private void submit() {
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        new RepayTaskRequest().createRepayTask(repayInfo, new ResultCallback<CreateTaskModel>() {
            @Override
            public void onResult(CreateTaskModel result, String code, String message) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                    return;
                }
                if (result != null && result.isSuccess()) {
                    getActivity().finish();
                } else {
                    ToastUtil.showMessage(message);
                }
            }
        });
    }
}
