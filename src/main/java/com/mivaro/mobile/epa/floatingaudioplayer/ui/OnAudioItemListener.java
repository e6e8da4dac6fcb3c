package com.mivaro.mobile.epa.floatingaudioplayer.ui;

import com.mivaro.mobile.epa.model.contact.Contact;

/**
 * Callback for a change of the current audio item.
 */
public interface OnAudioItemListener {
    void onAudioItemChanged(Contact contact);
}
