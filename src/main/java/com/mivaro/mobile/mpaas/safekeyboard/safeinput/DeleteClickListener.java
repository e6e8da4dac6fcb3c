package com.mivaro.mobile.mpaas.safekeyboard.safeinput;

import android.view.View;

/**
 * deleteLast calls this before removing, even with empty input.
 */
public interface DeleteClickListener {
    void onDelClicked(View view);
}
