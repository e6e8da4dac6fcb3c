package com.mivaro.mobile.epa.basic.components.refresh_layout.d;

import com.mivaro.mobile.epa.basic.components.refresh_layout.a.h_2;

/**
 * Told, under its short name b, when the content asks for more at its bottom.
 */
public interface c_2 {
    void b(h_2 refreshlayout);
}
