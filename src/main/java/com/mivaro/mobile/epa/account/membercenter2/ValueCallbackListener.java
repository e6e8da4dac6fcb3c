package com.mivaro.mobile.epa.account.membercenter2;

import com.mivaro.mobile.epa.account.membercenter.adapter.GroupedTaskAdapter;

/**
 * Passes a group title click from the adapter on to the ValueHandler.
 */
class ValueCallbackListener implements GroupedTaskAdapter.OnGroupClickListener {
    final ValueHandler handler;

    ValueCallbackListener(ValueHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onGroupClick(String title) {
        handler.handleGroupClick(title);
    }
}
