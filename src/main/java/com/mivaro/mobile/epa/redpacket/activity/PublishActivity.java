package com.mivaro.mobile.epa.redpacket.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.hall.RedPacketsHomeFragment;

public class PublishActivity extends BaseActivity {

    /**
     * Read only in the right-button click handler.
     */
    private RedPacketsHomeFragment publishPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        publishPresenter = new RedPacketsHomeFragment();
        publishPresenter.publishActivity = this;
        showFragment(publishPresenter);
    }

    @Override
    protected void setupTitleView(TextView title) {
    }

    @Override
    protected void setupRightButton(Button rightButton) {
        // The base title bar hides nothing here. This screen makes the right button visible and
        // turns it into an icon.
        rightButton.setVisibility(View.VISIBLE);
        // Width and height take the same dimension, which gives a square icon button.
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.comm_padding_size_4);
        rightButton.setWidth(dimensionPixelSize);
        rightButton.setHeight(dimensionPixelSize);
        int i = R.drawable.redpackets_publish_information_icon;
        int sdkInt = Build.VERSION.SDK_INT;
        rightButton.setBackground(getResources().getDrawable(i));
        // The click opens the agreement page through publishPresenter, so that field must be set
        // before the button is tapped.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishPresenter.showAgreementPage();
            }
        });
    }



}
