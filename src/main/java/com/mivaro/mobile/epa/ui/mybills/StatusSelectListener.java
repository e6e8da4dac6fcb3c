package com.mivaro.mobile.epa.ui.mybills;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * A status chosen in the filter's status panel goes straight to the bill list (its filterState and
 * a reload, message 102) and closes the filter. The leading "all" entry clears the status.
 */
class StatusSelectListener implements BillStatusAdapter.StatusClickListener {
    private final BillFilterFragment fragment;

    StatusSelectListener(BillFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatusClick(int position) {
        CommonUtils2.trackCommonClick("jw1", "status", "confirm", null, null, null, null);
        if (fragment.callback != null) {
            MyBillsFragment outer = ((BillFilterCallback) fragment.callback).outer;
            String id = fragment.statusAdapter.getId(position);
            outer.filterState.statusCode = id;
            outer.filterState.statusName = id.length() == 0 ? "" : fragment.statusAdapter.getName(position);
            if (outer.handler.hasMessages(102)) {
                outer.handler.removeMessages(102);
            }
            outer.handler.sendEmptyMessage(102);
        }
        fragment.callback = null;
        fragment.getActivity().onBackPressed();
    }
}
