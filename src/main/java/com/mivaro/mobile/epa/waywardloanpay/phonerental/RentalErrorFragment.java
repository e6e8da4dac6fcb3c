package com.mivaro.mobile.epa.waywardloanpay.phonerental;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

import text.CommonUtils2;

/**
 * @desc 开通租机错误界面
 */


public class RentalErrorFragment extends Fragment implements View.OnClickListener {
    /**
     * Both fields are filled from the "message" and "code" arguments in onCreateView.
     */
    private String message;
    private String errorCode;

    /**
     * 开通页面
     */
    final void openRentalPage() {
        // Opens the rental entry URL in the H5 web page.
        Intent intent = new Intent(getActivity(), H5UCBaseActivity.class);
        intent.putExtra("url", EndpointConfig.getInstance().rentalEntryUrl);
        intent.putExtra("isRecmdFromAccount", true);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                // The confirm button reaches this case only when the error code is not "1001". It
                // closes the hosting activity.
                getActivity().finish();
                break;
            case R.id.tel_text:
                Bundle bundle = new Bundle();
                bundle.putString("content", ResUtil.getString(getActivity(), R.string.settingsrexianNumber));
                bundle.putString("leftBtnTxt", ResUtil.getString(getActivity(), R.string.dialog_cancel));
                bundle.putString("rightBtnTxt", ResUtil.getString(getActivity(), R.string.dialog_call));
                HotLineDialog.showHotLine(getActivity().getSupportFragmentManager(), bundle);
                HotLineDialog.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(CommonUtils2.newBuilderString("tel:").append(ResUtil.getString(getActivity(), R.string.settingsrexianNumber)).toString()));
                        // ACTION_DIAL only fills in the dialer and needs no call permission. It
                        // starts only when an app can handle it, and the dialog is dismissed
                        // either way.
                        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                            startActivity(intent);
                        }
                        HotLineDialog.dismissDialog();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_rental_error, container, false);
        // Arguments must be set before the view is created. PhoneRentalActivity sets them on every
        // path.
        message = getArguments().getString("message");
        errorCode = getArguments().getString("code");


        //错误消息显示
        TextView errorMessage = (TextView) view.findViewById(R.id.error_message);
        // A null or empty message keeps the layout's own text.
        if (!TextUtils.isEmpty(message)) {
            errorMessage.setText(message);
        }

        Button confirmBtn = (Button) view.findViewById(R.id.confirm_btn);

        //判断是否需要进入开通页面了
        if ("1001".equals(errorCode)) {
            confirmBtn.setText("立即开通");
            confirmBtn.setOnClickListener(new OpenAccountClickListener(this));

        } else {
            confirmBtn.setOnClickListener(this);
        }
        TextView textView = (TextView) view.findViewById(R.id.tel_text);
        textView.setOnClickListener(this);
        // The error-page statistic is recorded each time the view is created.
        CustomStatisticsProxy.setCustomEvent("click",
                "clickno",
                getString(R.string.statistics_phone_rental_error));


        return view;
    }
}
