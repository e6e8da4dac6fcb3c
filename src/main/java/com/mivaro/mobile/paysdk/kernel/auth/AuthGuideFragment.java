package com.mivaro.mobile.paysdk.kernel.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.AuthManager;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseFragment;

public class AuthGuideFragment extends BaseFragment {

    private Button authButton;
    private TextView authLabel;
    private String url;
    private boolean isNewAuth;
    private boolean isVerifying;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_kernel_fragment_authguide, null);
        interceptViewClickListener(view);
        authButton = (Button) view.findViewById(R.id.paysdk_auth_btn);
        authLabel = (TextView) view.findViewById(R.id.paysdk_auth_lab);
        authButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVerifying) {
                    getActivity().setResult(2);
                    getActivity().finish();
                } else if (isNewAuth) {
                    AuthManager.getInstance().startAuth(getActivity(), url);
                } else {
                    getActivity().setResult(2);
                    getActivity().finish();
                }
            }
        });
        Intent intent = getActivity().getIntent();
        isVerifying = intent.getBooleanExtra("isVerifying", false);
        isNewAuth = intent.getBooleanExtra("isNewAuth", false);
        url = intent.getStringExtra("url");
        String text = intent.getStringExtra("");
        if (!TextUtils.isEmpty(text)) {
            authLabel.setText(text);
        }
        if (isVerifying) {
            authButton.setText(R.string.paysdk_kernel_back_text);
        } else {
            authButton.setText(R.string.paysdk_kernel_auth_text);
        }
        return view;
    }
}
