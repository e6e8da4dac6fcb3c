// Stand-in for the bigkoo Android-PickerView library's OnDismissListener (com.bigkoo.pickerview.listener):
// told when a picker closes.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    /** The picker closed; o is the picker. */
    void onDismiss(Object o);
}
