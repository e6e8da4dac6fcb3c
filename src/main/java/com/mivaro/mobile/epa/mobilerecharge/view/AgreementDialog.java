package com.mivaro.mobile.epa.mobilerecharge.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.model.ProtocolInfo;

/**
 * The recharge agreement, shown before the first group purchase of an agreement version. Agreeing
 * records the version in the recharge preferences (the value is the page's preference key), so
 * the dialog is not shown again for it; the agreement's name opens its page.
 */
public class AgreementDialog extends DialogFragment {

    static final String PREFERENCES = "com.mivaro.mobile.epa_mobile_recharge_preference";

    private ProtocolInfo agreement;
    private String preferenceKey;

    public static AgreementDialog newInstance() {
        AgreementDialog dialog = new AgreementDialog();
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.mobile_charge_dialog);
        return dialog;
    }

    public AgreementDialog setAgreement(ProtocolInfo agreement) {
        this.agreement = agreement;
        return this;
    }

    public AgreementDialog setPreferenceKey(String preferenceKey) {
        this.preferenceKey = preferenceKey;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mobile_charge_agreement_dialog, container, false);
        TextView nameView = (TextView) view.findViewById(R.id.mobile_charge_agreement_name);
        nameView.setText(agreement == null ? "" : agreement.protocolName);
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreement != null && getActivity() != null) {
                    ChargeHelper.routeToPage(getActivity(), agreement.protocolUrl);
                }
            }
        });
        view.findViewById(R.id.mobile_charge_agreement_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.mobile_charge_agreement_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreement != null && getActivity() != null) {
                    getActivity().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                            .putString(agreement.protocolVersion, preferenceKey).apply();
                }
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    public void show(FragmentManager manager) {
        manager.beginTransaction().add(this, "AgreementDialog").commitAllowingStateLoss();
    }
}
