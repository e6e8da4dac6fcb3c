package com.mivaro.mobile.epa.trustlogin;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

public class ReverseRegisterActivity extends BaseActivity {
    EditText emailInput;
    Button submitButton;
    private ImageView backButton;
    Class<?> targetActivity;
    ReverseRegisterRequest registerRequest;
    
    @Override
    public void onBackPressed() {
        // Result code 200 is set on every exit: back key, back button and successful registration.
        setResult(200);
        finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_reverse_register_layout);
        emailInput = (EditText) findViewById(R.id.et_reverse_register_email);
        submitButton = (Button) findViewById(R.id.bt_reverse_register_submit);
        backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setOnClickListener(new BackClickListener(this));
        // Submit starts in its false state until InputWatcher sees a valid email.
        CommonUtils2.setButtonWhiteText(submitButton, false);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Activity opened after a successful registration. It stays null when the launching
            // intent has no extras.
            targetActivity = (Class<?>) extras.get("to_reverse_register_key");
        }
        emailInput.addTextChangedListener(new InputWatcher(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
        registerRequest = new ReverseRegisterRequest();
        registerRequest.setDataListener(new RegisterResponseListener(this));
    }
}
