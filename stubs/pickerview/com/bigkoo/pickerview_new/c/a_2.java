// Stand-in for the bigkoo Android-PickerView library (com.bigkoo.pickerview_new, obfuscated names):
// CustomListener under its obfuscated name.
package com.bigkoo.pickerview_new.c;

import com.bigkoo.pickerview_new.listener.CustomListener;

public interface a_2 extends CustomListener {
}
