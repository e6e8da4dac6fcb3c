package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

class LogoImageListener implements ImageLoader.ImageListener {
    final FastPayOpenPaySheetFragment fragment;

    LogoImageListener(FastPayOpenPaySheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Volley may first call back with an immediate empty container. Only a real bitmap
        // replaces the image, and errors keep the current one.
        if (response != null && response.getBitmap() != null) {
            Bitmap bitmap = response.getBitmap();
            fragment.logoView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
