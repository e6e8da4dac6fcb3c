package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;

/**
 * Guide page for fast pay. The package-visible fields are read by the click listeners and are
 * filled from the activity intent in onCreateView.
 */
public class FastPayGuideFragment extends PayBaseFragment {
    private Button payButton;
    private TextView cancelLabel;
    private TextView helpLabel;
    private TextView protocolLabel;
    String helpUrl;
    String protocolUrl;
    String pwdType;
    String resultPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.paysdk_fragment_fastpayguide, null);
        interceptViewClickListener(contentView);
        this.payButton = (Button) contentView
                .findViewById(R.id.paysdk_fastpay_btn);
        this.cancelLabel = (TextView) contentView
                .findViewById(R.id.paysdk_fastpay_cancel_lab);
        this.helpLabel = (TextView) contentView
                .findViewById(R.id.paysdk_fastpay_help_lab);
        this.protocolLabel = (TextView) contentView
                .findViewById(R.id.paysdk_fastpay_protocal_lab);
        // When getActivity() returns null, all four fields stay null. The pay button then only
        // reports the click, and cancel takes the no-resultPath branch.
        Activity context = getActivity();
        if (context != null) {
            Intent intent = context.getIntent();
            this.helpUrl = intent.getStringExtra("helpUrl");
            // The extra key is spelled "protocalUrl", matching the key FastPayActivity saves and
            // restores.
            this.protocolUrl = intent.getStringExtra("protocalUrl");
            this.pwdType = intent.getStringExtra("pwdType");
            this.resultPath = intent.getStringExtra("resultPath");
            // Only the "showCashier" path stores preFastPaySwitch as true in the SDK preferences.
            if ((this.resultPath != null)
                    && ("showCashier".equals(this.resultPath))) {
                VoiceUtils.putSdkBoolean(PaySdkContext.getApplication(), "preFastPaySwitch", true);
            }
        }
        this.payButton.setOnClickListener(new FastPayGuideCloseListener(this));
        this.protocolLabel.setOnClickListener(new FastPayProtocolClickListener(this));

        this.helpLabel.setOnClickListener(new FastPayHelpClickListener(this));

        this.cancelLabel.setOnClickListener(new FastPayCancelClickListener(this));
        return contentView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume report this page under the same statistics name.
        DeviceStatisticsUtil.pauseFragment(this,
                VoiceUtils.getPayString(R.string.sdk_static_pay_fastpay_guide),
                "FastPayFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceStatisticsUtil.onFragmentResume(this,
                VoiceUtils.getPayString(R.string.sdk_static_pay_fastpay_guide));
    }
}
