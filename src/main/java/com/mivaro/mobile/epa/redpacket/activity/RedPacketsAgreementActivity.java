package com.mivaro.mobile.epa.redpacket.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import com.mivaro.mobile.epa.redpacket.hall.ServiceAgreementFragment;

public class RedPacketsAgreementActivity extends BaseActivity {

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    showFragment(new ServiceAgreementFragment());
  }

  @Override protected void setupTitleView(TextView title) {

  }

  @Override protected void setupRightButton(Button rightButton) {
  }

}
