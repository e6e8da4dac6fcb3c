package com.mivaro.mobile.epa.ui.mybills;

/**
 * The bill list that opened the filter: the filter writes its choice into outer's filterState and
 * asks outer's handler to reload (message 102).
 */
class BillFilterCallback implements BillFilterFragment.Callback2 {
    final MyBillsFragment outer;

    BillFilterCallback(MyBillsFragment outer) {
        this.outer = outer;
    }
}
