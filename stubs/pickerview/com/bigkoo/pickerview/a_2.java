// Stand-in for the bigkoo Android-PickerView library (com.bigkoo.pickerview): the options picker
// under its obfuscated name, with its selection listener a_3.
package com.bigkoo.pickerview;

import android.content.Context;

public class a_2<T> extends OptionsPickerView<T> {
    /** Told of the options picked (a(int, int, int)) or of a cancel (a()). */
    public interface a_3 {
        void a(int options1, int options2, int options3);

        void a();
    }

    public a_2(Context context) {
        super(context);
    }
}
