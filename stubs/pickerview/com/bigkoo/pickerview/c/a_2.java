// Stand-in for the bigkoo Android-PickerView library (com.bigkoo.pickerview, obfuscated names):
// told when a picker closes.
package com.bigkoo.pickerview.c;

public interface a_2 {
    /** The picker closed; o is the picker. */
    void a(Object o);
}
