package com.mivaro.mobile.epa.account.membercenter2;

/**
 * Takes the title of a task group that was clicked.
 */
interface ValueHandler {
    void handleGroupClick(String title);
}
