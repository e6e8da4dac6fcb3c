// Stand-in for the bigkoo Android-PickerView library (com.bigkoo.pickerview_new, renamed): told of
// the view a picker inflated from the caller's own layout, so the caller can bind its buttons.
package com.bigkoo.pickerview_new.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View view);
}
