package com.mivaro.mobile.epa.basic.components.refresh_layout.d;

import com.mivaro.mobile.epa.basic.components.refresh_layout.a.h_2;

/**
 * Told, under its short name a, when the content is pulled down and let go.
 */
public interface e_2 {
    void a(h_2 refreshlayout);
}
