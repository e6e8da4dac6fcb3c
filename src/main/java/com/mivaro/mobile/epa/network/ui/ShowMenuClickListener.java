package com.mivaro.mobile.epa.network.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mivaro.mobile.epa.network.R;

/**
 * Builds a new share/save popup under the tapped view on every tap. The item listeners dismiss it.
 */
class ShowMenuClickListener implements View.OnClickListener {
    final NetworkQueryIPActivity activity;

    @Override
    public void onClick(View arg0) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.network_detection_sdk_pop_menu, null, true);
        // Focusable, so taps outside it or the back key close it. The transparent background lets
        // outside touches dismiss it.
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Shown 10 px above the default drop-down position.
        popupWindow.showAsDropDown(arg0, 0, -10);

        view.findViewById(R.id.network_detection_sdk_wxshare_ll).setOnClickListener(new QueryIpWxShareListener(activity, popupWindow));
        view.findViewById(R.id.network_detection_sdk_save_picture_ll).setOnClickListener(new QueryIpSavePictureListener(activity, popupWindow));
    }

    ShowMenuClickListener(NetworkQueryIPActivity activity) {
        this.activity = activity;
    }
}
