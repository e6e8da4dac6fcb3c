package com.mivaro.mobile.epa.messagecenter;

/**
 * Gives MessageAdapter an OnEmptyListener bound to the owning MessageActivity.
 */
class MessageActivityCallbackHolder implements MessageAdapter.OnEmptyListener {

    final MessageActivity activity;

    MessageActivityCallbackHolder(MessageActivity activity) {

        this.activity = activity;
    }
}
