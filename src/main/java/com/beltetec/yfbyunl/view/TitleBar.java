package com.beltetec.yfbyunl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

/**
 * Title bar inflated from R.layout.titlebar, exposing its left button, right button and title as
 * public fields.
 */
public class TitleBar extends RelativeLayout {

    public ImageButton leftButton;
    public Button rightButton;
    public TextView titleView;

    public TitleBar(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        LayoutInflater layoutinflater = (LayoutInflater) context.getSystemService("layout_inflater");
        // Inflates with this as parent and attaches, so the layout's views become children of this
        // RelativeLayout.
        layoutinflater.inflate(R.layout.titlebar, this);
        leftButton = (ImageButton) findViewById(R.id.titlebar_button_left);
        // Cast to Button, so the view with this id must be a Button or this throws
        // ClassCastException.
        rightButton = (Button) findViewById(R.id.tb_ibtn_right_of_left);
        titleView = (TextView) findViewById(R.id.tb_tv_title);
    }
}
