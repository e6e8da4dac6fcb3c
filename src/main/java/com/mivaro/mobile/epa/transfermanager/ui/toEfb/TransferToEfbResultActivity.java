package com.mivaro.mobile.epa.transfermanager.ui.toEfb;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.BaseActivity;

public class TransferToEfbResultActivity extends BaseActivity {

    private Button nextButton;

    /**
     * System back reports RESULT_OK, the same as the next button. The title-bar back button only
     * calls finish(), so the caller gets the default RESULT_CANCELED from that path.
     */
    @Override
    public void onBackPressed() {

        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_manager_activity_t_result_efb);

        setHeadTitle(R.string.transfer_to_efb_success);

        setHeadLeftBtn(R.drawable.transfer_manager_title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "");

        nextButton = (Button)findViewById(R.id.next_btn);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
