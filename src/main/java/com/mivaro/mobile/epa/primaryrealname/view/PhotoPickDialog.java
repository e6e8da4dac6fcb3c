package com.mivaro.mobile.epa.primaryrealname.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.mivaro.mobile.epa.primaryrealname.R;

/**
 * 底部弹出框
 */
public class PhotoPickDialog extends SelectPopupWindow2 {

    private Context context;

    public PhotoPickDialog(Activity context, android.view.View.OnClickListener itemsOnClick) {
        // The superclass must create contentLayout and the button views before they are styled;
        // the first button is camera, the second album.
        super(context, itemsOnClick);
        this.context = context;
        // Anchors the popup content to the bottom.
        contentLayout.setGravity(Gravity.BOTTOM);// 放置弹框的位置
        firstBtnText.setText(this.context.getResources().getString(R.string.prn_sdk_with_camera));// 设置弹出框文字
        firstBtnIcon.setVisibility(View.GONE);// 隐藏图标
        firstBtnText.setTextColor(this.context.getResources().getColor(R.color.prn_sdk_color_228FFF));// 设置文字颜色

        secondBtnText.setText(this.context.getResources().getString(R.string.prn_sdk_with_album));// 设置弹出框文字
        secondBtnIcon.setVisibility(View.GONE);// 隐藏图标
        secondBtnText.setTextColor(this.context.getResources().getColor(R.color.prn_sdk_color_228FFF));// 设置文字颜色

        cancelButton.setText(this.context.getResources().getString(R.string.prn_sdk_cancel));
        cancelButton.setTextColor(this.context.getResources().getColor(R.color.prn_sdk_color_228FFF));
    }

}
