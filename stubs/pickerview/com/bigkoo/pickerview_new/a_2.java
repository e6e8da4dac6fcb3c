// Stand-in for the bigkoo Android-PickerView library (com.bigkoo.pickerview_new): TimePickerView
// under its obfuscated name, with its builder a_3 and its listener b_2.
package com.bigkoo.pickerview_new;

import android.content.Context;

public class a_2 extends TimePickerView {
    public static class a_3 extends TimePickerView.Builder {
        public a_3(Context context, b_2 listener) {
            super(context, listener);
        }
    }

    public interface b_2 extends TimePickerView.OnTimeSelectListener {
    }

    public a_2(a_3 builder) {
        super(builder);
    }
}
