package com.mivaro.mobile.epa.redpacket.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

/**
 * onCreate is empty and skips all of BaseActivity's setup.
 */
public class RedPacketsAgreementActivity extends BaseActivity {

  @Override public void onCreate(Bundle savedInstanceState) {
  }

  @Override protected void setupTitleView(TextView title) {

  }

  @Override protected void setupRightButton(Button rightButton) {
  }

}
