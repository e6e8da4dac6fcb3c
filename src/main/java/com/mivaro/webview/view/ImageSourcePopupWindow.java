package com.mivaro.webview.view;

import android.content.Context;
import android.view.View;

import com.mivaro.webview.R;

/**
 * The bottom popup that asks where an image comes from: the first row takes a photo, the second
 * picks one from the album; the other rows are hidden.
 */
public class ImageSourcePopupWindow extends SelectPopupWindow2 {

    public ImageSourcePopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context, itemsOnClick);
        firstImg.setVisibility(View.GONE);
        firstTxt.setText(R.string.webview_take_photo);
        secondImg.setVisibility(View.GONE);
        secondTxt.setText(R.string.webview_choose_from_album);
        thirdButton.setVisibility(View.GONE);
        forthButton.setVisibility(View.GONE);
    }
}
