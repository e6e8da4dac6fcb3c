package com.mivaro.mobile.epa.lifepaycost.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.lifepaycost.R;

/**
 * Shown when the life payment cannot go on in the chosen city: "error_title" is the reason,
 * "city_name" the city it was asked for. Error type 1 is a payment the city does not offer; any
 * other type is a failed request. The back button closes the screen.
 */
public class LifePaymentErrorActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lifepaycost_activity_error);
        Intent intent = getIntent();
        int errorType = intent.getIntExtra("error_type", 1);
        setHeadTitle(intent.getStringExtra("city_name"));
        ((ImageView) findViewById(R.id.error_image)).setImageResource(errorType == 1
                ? R.drawable.lifepaycost_error_not_find : R.drawable.lifepaycost_error_net);
        ((TextView) findViewById(R.id.error_text)).setText(intent.getStringExtra("error_title"));
        findViewById(R.id.goBack).setOnClickListener(new ErrorFinishListener(this));
    }
}
